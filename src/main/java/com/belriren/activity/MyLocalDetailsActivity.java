/*
 * Shows a details screen for the user's local, filled from one info request, and links out to
 * related screens, the dialer, email and the browser. Startup runs onCreate, then
 * registerFcmReceiver, then initViews, and initViews ends by calling requestLocalInfo.
 * LocalInfoResponse fills the header, logo, address, hours and contacts. Only when the counts it
 * returns are positive does it chain requestEvents and requestAnnouncements, whose callbacks fill
 * the events list and the marquee. One lazily created loadingDialog is shared by the info and
 * events requests. Contact views start with a placeholder and only become clickable once real data
 * is bound to them.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;
import app.common.SessionManager;
import app.common.UiUtils;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.belriren.R;
import com.belriren.adapter.MyLocalEventsAdapter2;
import com.belriren.fragments.LocalModuleNavigator;
import com.belriren.models.MyLocalAnnouncementModel;
import com.belriren.models.MyLocalEventsModel;
import com.belriren.models.MyLocalResModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.Objects;

/**
 * The screen itself. The view fields are bound once in initViews and then written by the response
 * callbacks, which Volley delivers on the main thread.
 */
public class MyLocalDetailsActivity extends AppCompatActivity {
    /**
     * Holds this same instance. Inner classes and helpers use it as the Context and to check
     * isFinishing before touching the dialog.
     */
    private Activity activity;
    AppCompatImageView logoView;
    AppCompatTextView titleView, subTitleView, marqueeView, businessHoursView, addressView, mainLineView, faxView,
            emailView,
            websiteView, recordNoView, dispatcherView, viewAllEventsView;
    RelativeLayout upcomingWorkLayout, officialsLayout, governanceLayout, onlineFormsLayout, localOverviewLayout;
    AppCompatImageView upcomingWorkInfoIcon, officialsInfoIcon, governanceInfoIcon, onlineFormsInfoIcon;
    RecyclerView eventsRecyclerView;

    /**
     * Shared image loader from the VolleyRequest singleton. LocalInfoResponse uses it to fetch the
     * logo.
     */
    ImageLoader imageLoader;
    ProgressBar progressBar;

    /**
     * Created on first use by requestLocalInfo or requestEvents, then reused. The response
     * callbacks close it again, which is why it is a field rather than a local.
     */
    private ProgressBarDialog loadingDialog;
    /**
     * One receiver per activity instance, so the object passed to registerReceiver is the same one
     * later passed to unregisterReceiver.
     */
    private final BroadcastReceiver fcmMessageReceiver = new FcmMessageReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_local_details);

        this.activity = this;
        // Registration happens here in onCreate, so every instance that reaches onDestroy has a
        // matching registration to remove.
        registerFcmReceiver();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException. This
        // relies on onCreate having called registerFcmReceiver first.
        unregisterReceiver(fcmMessageReceiver);
    }

    private void initViews() {
        ((AppCompatImageView) findViewById(R.id.img_back)).setOnClickListener(this::onBackClicked);
        marqueeView = findViewById(R.id.txt_marquee);
        progressBar = findViewById(R.id.pb_indeterminate);
        // Throws NullPointerException at startup if the VolleyRequest singleton is not available,
        // rather than failing later when the logo is requested.
        imageLoader = Objects.requireNonNull(VolleyRequest.getInstance()).getImageLoader();
        logoView = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
        businessHoursView = findViewById(R.id.tv_business_hours);
        addressView = findViewById(R.id.tv_address);
        // Each contact view starts with the dash placeholder. showContacts and showAddress
        // overwrite it only for fields with usable data, so missing fields keep showing the dash.
        addressView.setText(getString(R.string.txt_dash));
        mainLineView = findViewById(R.id.tv_main_line);
        mainLineView.setText(getString(R.string.txt_dash));
        faxView = findViewById(R.id.tv_fax);
        faxView.setText(getString(R.string.txt_dash));
        emailView = findViewById(R.id.tv_email);
        emailView.setText(getString(R.string.txt_dash));
        websiteView = findViewById(R.id.tv_website);
        websiteView.setText(getString(R.string.txt_dash));
        recordNoView = findViewById(R.id.tv_record_no);
        recordNoView.setText(getString(R.string.txt_dash));
        dispatcherView = findViewById(R.id.tv_dispatcher_direct);
        dispatcherView.setText(getString(R.string.txt_dash));

        upcomingWorkLayout = findViewById(R.id.rl_upcoming_work);
        upcomingWorkLayout.setOnClickListener(this::onUpcomingWorkClicked);
        upcomingWorkInfoIcon = findViewById(R.id.iv_info_upcoming_work);
        upcomingWorkInfoIcon.setOnClickListener(this::onUpcomingWorkInfoClicked);
        officialsLayout = findViewById(R.id.rl_officials_and_committees);
        officialsLayout.setOnClickListener(this::onOfficialsClicked);
        officialsInfoIcon = findViewById(R.id.iv_info_officials_and_committees);
        officialsInfoIcon.setOnClickListener(this::onOfficialsInfoClicked);
        governanceLayout = findViewById(R.id.rl_governance);
        governanceLayout.setOnClickListener(this::onGovernanceClicked);
        governanceInfoIcon = findViewById(R.id.iv_info_governance);
        governanceInfoIcon.setOnClickListener(this::onGovernanceInfoClicked);
        onlineFormsLayout = findViewById(R.id.rl_on_line_forms);
        onlineFormsLayout.setOnClickListener(this::onOnlineFormsClicked);
        onlineFormsInfoIcon = findViewById(R.id.iv_info_on_line_forms);
        onlineFormsInfoIcon.setOnClickListener(this::onOnlineFormsInfoClicked);
        localOverviewLayout = findViewById(R.id.rl_my_local_overview);
        localOverviewLayout.setOnClickListener(this::onLocalOverviewClicked);

        eventsRecyclerView = findViewById(R.id.recycler_View_events);
        // The list sits inside a scrolling parent. Turning off nested scrolling lets the outer
        // page scroll smoothly while the list scrolls sideways.
        eventsRecyclerView.setNestedScrollingEnabled(false);
        // Horizontal, non-reversed layout, so events appear as a sideways strip in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false);
        eventsRecyclerView.setLayoutManager(linearLayoutManager);
        viewAllEventsView = findViewById(R.id.txt_view_All_events);
        viewAllEventsView.setOnClickListener(this::onViewAllEventsClicked);
        // Issued last, so that every view and listener the response callback writes to is already
        // bound.
        requestLocalInfo();
    }

    /**
     * Builds a Volley ImageListener that puts the result into iv and hides pbar once loading ends.
     * pbar may be null; iv must not be. Both the error case and the no-bitmap case fall back to
     * the img_my_local_ila drawable.
     */
    public static ImageLoader.ImageListener createImageListener(final AppCompatImageView iv, final ProgressBar pbar) {
        return new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pbar != null) {
                    pbar.setVisibility(View.GONE);
                }
                iv.setImageResource(R.drawable.img_my_local_ila);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley's ImageLoader first calls onResponse immediately with isImmediate true,
                // and the bitmap is null when the image is not cached. In that case the fallback
                // drawable is shown and the progress bar stays visible until the second call
                // brings the bitmap.
                if (response.getBitmap() != null) {
                    if (pbar != null) {
                        pbar.setVisibility(View.GONE);
                    }
                    iv.setImageBitmap(response.getBitmap());
                } else {
                    iv.setImageResource(R.drawable.img_my_local_ila);
                }
            }
        };
    }

    /**
     * Fetches up to ten events, using offset zero and the list projection. It runs only from
     * LocalInfoResponse, once the info reports a positive event count.
     */
    private void requestEvents() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Skips show when the dialog is already up, which avoids a second show on the shared
        // dialog. It also skips when the activity is finishing, since showing a dialog on a
        // closing window can fail.
        if (!loadingDialog.isShowing() && !activity.isFinishing()) {
            loadingDialog.show();
        }
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET,
                "https://app.portal.example/portal/api/home-local/events.json?limit=10&offset=0&projection=list",
                new EventsResponse());
        // Every request in this class sends the current session key as the x-api-key header. It is
        // read at request time, so a key changed in SessionManager is picked up by the next
        // request.
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * First request of the screen, made from initViews. Its callback, LocalInfoResponse, dismisses
     * the dialog and decides whether the events and announcements requests follow.
     */
    private void requestLocalInfo() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing() && !activity.isFinishing()) {
            loadingDialog.show();
        }
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET,
                "https://app.portal.example/portal/api/mylocal.json",
                new LocalInfoResponse());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Unlike the other two requests, this one shows no loading dialog. The marquee simply appears
     * when a usable announcement arrives.
     */
    private void requestAnnouncements() {
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET,
                "https://app.portal.example/portal/api/home-local/announcements.json?limit=10&offset=0&projection=list",
                new AnnouncementsResponse());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * True only for non-null text that is not blank after trimming and is not exactly the string
     * "null". The "null" check is case-sensitive and untrimmed, so "  " and "null" give false,
     * while "NULL" and " null " give true.
     */
    private boolean isUsableText(String value) {
        return value != null && !TextUtils.isEmpty(value.trim()) && !value.equals("null");
    }


    private void onBackClicked(View view) {
        activity.onBackPressed();
        // The transition is applied after the back action, so the closing screen slides out to the
        // right. Forward navigation elsewhere uses the opposite pair.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void onUpcomingWorkClicked(View view) {
        UiUtils.startActivityWithExtras(activity, UpcomingWorkActivity.class, null);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void onUpcomingWorkInfoClicked(View view) {
        // The string passed here selects which module's details LocalModuleNavigator opens. Each
        // info icon passes its own title.
        LocalModuleNavigator.openModuleDetails("Upcoming Work", this);
    }

    private void onOfficialsClicked(View view) {
        UiUtils.startActivityWithExtras(activity, OfficialsCommitteesActivity.class, null);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void onOfficialsInfoClicked(View view) {
        LocalModuleNavigator.openModuleDetails("Officials & Committees", this);
    }

    private void onGovernanceClicked(View view) {
        Bundle bundle = new Bundle();
        // Governance and online forms open the same activity. This flag, false here and true in
        // onOnlineFormsClicked, tells that screen which of the two to show.
        bundle.putBoolean(AppConstants.onlineFormKey, false);
        UiUtils.startActivityWithExtras(activity, GovernanceOnlineFormActivity.class, bundle);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void onGovernanceInfoClicked(View view) {
        LocalModuleNavigator.openModuleDetails("Governance Documents", this);
    }

    private void onOnlineFormsClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(AppConstants.onlineFormKey, true);
        UiUtils.startActivityWithExtras(activity, GovernanceOnlineFormActivity.class, bundle);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void onOnlineFormsInfoClicked(View view) {
        LocalModuleNavigator.openModuleDetails("Forms", this);
    }

    private void onLocalOverviewClicked(View view) {
        UiUtils.startActivityWithExtras(this, LocalModuleActivity.class, null);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void onViewAllEventsClicked(View view) {
        UiUtils.startActivityWithExtras(activity, MyLocalAllEventsActivity.class, null);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void onMainLineClicked(View view) {
        // Dials whatever the view currently shows. The listener is attached only in showContacts
        // after real data was bound, so the dash placeholder is never dialed.
        dialNumber(mainLineView.getText().toString());
    }

    private void onFaxClicked(View view) {
        dialNumber(faxView.getText().toString());
    }

    private void onEmailClicked(View view) {
        sendEmail(emailView.getText().toString());
    }

    private void onWebsiteClicked(View view) {
        openWebsite(websiteView.getText().toString());
    }

    private void onRecordNoClicked(View view) {
        dialNumber(recordNoView.getText().toString());
    }

    private void onDispatcherClicked(View view) {
        dialNumber(dispatcherView.getText().toString());
    }

    /**
     * Opens the dialer with the number filled in and does not place the call. Any exception from
     * startActivity, such as no app handling the intent, is caught and printed, so the screen
     * stays open.
     */
    private void dialNumber(String number) {
        if (isUsableText(number)) {
            try {
                // The displayed number may be formatted, so it is reduced to digits first. For
                // example, "(555) 123-4567" becomes "tel:5551234567".
                number = number.replaceAll("[^0-9]", "");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends through ACTION_SENDTO with a mailto: URI, which limits the handlers to email apps. The
     * subject is preset to empty.
     */
    private void sendEmail(String email) {
        if (isUsableText(email)) {
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + email));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");

                // The chooser, titled "Portal", lets the user pick among mail apps each time. If
                // none exists, the exception is caught below.
                startActivity(Intent.createChooser(intent, "Portal"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the site's text in a browser through ACTION_VIEW. Failures to parse the text or to
     * start an activity are caught and printed.
     */
    private void openWebsite(String url) {
        if (isUsableText(url)) {
            try {
                Uri uri = Uri.parse(url);
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    uri = Uri.parse("http://" + url);
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins the usable address parts with ", " in a fixed order. For example, address1 "12 Main
     * St", no address2, city "Springfield", state "IL" and zip "62701" give "12 Main St,
     * Springfield, IL, 62701".
     */
    private void showAddress(MyLocalResModel localInfo) {
        String address = "";
        if (isUsableText(localInfo.getAddress1())) {
            address = getTextOrEmpty(localInfo.getAddress1());
        }
        if (isUsableText(localInfo.getAddress2())) {
            address = address + ", " + getTextOrEmpty(localInfo.getAddress2());
        }
        if (isUsableText(localInfo.getCity())) {
            address = address + ", " + getTextOrEmpty(localInfo.getCity());
        }
        if (isUsableText(localInfo.getState())) {
            address = address + ", " + getTextOrEmpty(localInfo.getState());
        }
        if (isUsableText(localInfo.getZip())) {
            address = address + ", " + getTextOrEmpty(localInfo.getZip());
        }
        // When no part is usable the string stays empty, and the view keeps its dash placeholder.
        if (isUsableText(address.trim())) {
            addressView.setText(address);
        }
    }

    /**
     * Binds each contact field that has usable data. Phone values are stripped to digits and
     * formatted by AppUtils. Every bound field is underlined and given a click handler, so only
     * views with real data respond to taps.
     */
    private void showContacts(MyLocalResModel localInfo) {
        if (isUsableText(localInfo.getMainLine())) {
            String number = AppUtils.formatPhoneNumber(localInfo.getMainLine().replaceAll("[^0-9]", ""));
            mainLineView.setText(number);
            // The underline flag is OR-ed into the existing paint flags so that other flags on the
            // view are kept.
            mainLineView.setPaintFlags(mainLineView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mainLineView.setOnClickListener(this::onMainLineClicked);
        }
        if (isUsableText(localInfo.getFax())) {
            String number = AppUtils.formatPhoneNumber(localInfo.getFax().replaceAll("[^0-9]", ""));
            faxView.setText(number);
            faxView.setPaintFlags(faxView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            faxView.setOnClickListener(this::onFaxClicked);
        }
        if (isUsableText(localInfo.getEmail())) {
            emailView.setText(localInfo.getEmail());
            emailView.setPaintFlags(emailView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            emailView.setOnClickListener(this::onEmailClicked);
        }
        if (isUsableText(localInfo.getWebsite())) {
            websiteView.setText(localInfo.getWebsite());
            websiteView.setPaintFlags(websiteView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            websiteView.setOnClickListener(this::onWebsiteClicked);
        }
        if (isUsableText(localInfo.getRecorderNumber())) {
            String number = AppUtils.formatPhoneNumber(localInfo.getRecorderNumber().replaceAll("[^0-9]", ""));
            recordNoView.setText(number);
            recordNoView.setPaintFlags(recordNoView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            recordNoView.setOnClickListener(this::onRecordNoClicked);
        }
        if (isUsableText(localInfo.getDispatcherDirectLine())) {
            // Only a raw value of exactly ten digits with no punctuation becomes dialable.
            // "5551234567" is formatted and made clickable, while "555-123-4567" or free text goes
            // to the else branch.
            if (TextUtils.isDigitsOnly(localInfo.getDispatcherDirectLine()) && localInfo.getDispatcherDirectLine().length() == 10) {
                String number = AppUtils.formatPhoneNumber(localInfo.getDispatcherDirectLine().replaceAll("[^0-9]", ""));
                dispatcherView.setText(number);
                dispatcherView.setPaintFlags(dispatcherView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                dispatcherView.setOnClickListener(this::onDispatcherClicked);
            } else {
                // Non-numeric dispatcher text is shown as given, recolored, and left without a
                // click handler, so tapping it does nothing.
                dispatcherView.setTextColor(ContextCompat.getColor(this, R.color.altera_black));
                dispatcherView.setText(localInfo.getDispatcherDirectLine());
            }
        }
    }

    /**
     * Applies the same usability test as isUsableText and returns the value untrimmed, or "" when
     * it fails. This keeps "null" and blank values out of joined strings and URLs.
     */
    private String getTextOrEmpty(String value) {
        if (value != null && !TextUtils.isEmpty(value.trim()) && !value.equals("null")) {
            return value;
        } else {
            return "";
        }
    }

    /**
     * Callback for requestEvents. It closes the loading dialog, then fills the horizontal events
     * list and reveals the events section.
     */
    private class EventsResponse implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int code) {
            if (loadingDialog != null && loadingDialog.isShowing() && !activity.isFinishing()) {
                // Closes the dialog that requestEvents reopened after the info response had
                // dismissed it.
                loadingDialog.cancel();
            }
            final MyLocalEventsModel eventsList = ResponseParser.getMyLocalEventList(activity, response, code);
            // A null model, a null list or an empty list leaves the events section untouched. It
            // only becomes visible here once there is something to show.
            if (eventsList != null && eventsList.getCalenderEvents() != null && !eventsList.getCalenderEvents().isEmpty()) {
                MyLocalEventsAdapter2 eventsAdapter = new MyLocalEventsAdapter2(activity, eventsList.getCalenderEvents());
                eventsRecyclerView.setAdapter(eventsAdapter);
                findViewById(R.id.rl_events).setVisibility(View.VISIBLE);
                eventsRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callback for requestAnnouncements. It puts the first active announcement into the marquee
     * view and reveals it.
     */
    private class AnnouncementsResponse implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int code) {
            MyLocalAnnouncementModel announcementsList = ResponseParser.getMyLocalAnnouncementList(activity, response, code);
            if (announcementsList != null && announcementsList.getRecords() != null && !announcementsList.getRecords().isEmpty()) {
                // show the first active announcement in the marquee
                for (int i = 0; i < announcementsList.getRecords().size(); i++) {
                    if (announcementsList.getRecords().get(i).recordStatus.equals("A")) {
                        MyLocalAnnouncementModel.Announcement announcement = announcementsList.getRecords().get(i);
                        marqueeView.setText("" + announcement.getTitle());
                        // A TextView using marquee ellipsizing scrolls only while selected, so the
                        // selection starts the scroll.
                        marqueeView.setSelected(true);
                        if (isUsableText(announcement.getUrl())) {
                            // The click handler is attached only when the announcement has a
                            // usable URL. Without one, the marquee shows the title but ignores
                            // taps.
                            marqueeView.setOnClickListener(view -> openAnnouncement(announcement, view));
                        }
                        marqueeView.setVisibility(View.VISIBLE);
                        // Stops at the first record whose status is "A", so at most one
                        // announcement is ever shown.
                        break;
                    }
                }
            }
        }

        /**
         * Opens MarqueeViewActivity, passing the announcement's URL and title under the plain keys
         * "urlToOpen" and "Title". Renaming a key changes what the started screen receives.
         */
        private void openAnnouncement(MyLocalAnnouncementModel.Announcement announcement, View view) {
            Intent intent = new Intent(activity, MarqueeViewActivity.class);
            intent.putExtra("urlToOpen", announcement.getUrl());
            intent.putExtra("Title", announcement.getTitle());
            activity.startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Callback for requestLocalInfo. It dismisses the dialog, binds the header, logo, address,
     * hours and contacts, and then starts the follow-up requests.
     */
    private class LocalInfoResponse implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int code) {
            if (loadingDialog != null && loadingDialog.isShowing() && !activity.isFinishing()) {
                // Dismissed before parsing, so the dialog closes even when the parser returns null
                // and nothing else on the screen changes.
                loadingDialog.dismiss();
            }
            final MyLocalResModel localInfo = ResponseParser.getMyLocalResModel(activity, response, code);
            // The logo request below is sent whenever the model parsed. A missing file id becomes
            // an empty id value, and a failed or empty image falls back to the default drawable
            // through createImageListener.
            if (localInfo != null) {
                // get Local data
                if (isUsableText(localInfo.getLocal())) {
                    // Prefixes the local's value with the R.string.local label and a space.
                    titleView.setText(getString(R.string.local) + " " + localInfo.getLocal());
                }
                // get Logo
                imageLoader.get("https://app.portal.example/portal/api/file/download.json?id="
                                + getTextOrEmpty(localInfo.getFileID()),
                        createImageListener(logoView, progressBar));
                // get Craft data
                if (isUsableText(localInfo.getCraft())) {
                    subTitleView.setText(localInfo.getCraft());
                }

                showAddress(localInfo);

                if (isUsableText(localInfo.getOfficeNours())) {
                    // Every hyphen is replaced with "to". For example, "9:00 am - 5:00 pm" becomes
                    // "9:00 am to 5:00 pm", which is then wrapped in bold tags.
                    String businessHours = localInfo.getOfficeNours().replace("-", "to");
                    // The bold hours are inserted into the string resource through String.format,
                    // so that resource needs a format specifier. HtmlCompat then turns the b tags
                    // into bold styling.
                    businessHours = String.format(getString(R.string.business_office_hours_are_from_9_00am_to_5_00pm_daily),
                            "<b>" + businessHours + "</b>");
                    businessHoursView.setText(androidx.core.text.HtmlCompat.fromHtml(businessHours, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
                    businessHoursView.setVisibility(View.VISIBLE);
                }

                showContacts(localInfo);

                // A null or zero count skips the request entirely, and the events section keeps
                // its layout state. The events request reopens the shared loading dialog.
                if (localInfo.getEventsCount() != null && localInfo.getEventsCount() > 0) {
                    requestEvents();
                }
                if (localInfo.getAnnouncementCount() != null && localInfo.getAnnouncementCount() > 0) {
                    requestAnnouncements();
                }
            }
        }
    }

    /**
     * Registers the per-instance receiver for the action below, then checks whether this screen
     * was launched with a notification id extra.
     */
    private void registerFcmReceiver() {
        // register FcmMessageReceiver; onDestroy unregisters it
        IntentFilter intentFilter = new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver");
        registerReceiver(fcmMessageReceiver, intentFilter);
        // forward the notification id (if any) to FcmMessageReceiver
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String notificationId = bundle.getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId)) {
                // The broadcast names FcmMessageReceiver as an explicit component rather than
                // using the registered action. It is sent only when the launch extras hold a
                // non-empty notification id.
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(intent);
            }
        }
    }

}
