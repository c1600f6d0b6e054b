/*
 * Builds a menu screen whose rows each open a matching activity, most with a right-to-left slide
 * transition. onCreateView inflates the layout, binds the view fields through ButterKnife and
 * keeps the host activity. onViewCreated hides the notification icon and attaches the row, menu
 * and notification listeners. The mila row, and position 3 of onItemClick, fetch a page over
 * Volley while a progress dialog shows. The response callback closes the dialog, parses the reply
 * into healthModel and, if the fragment is still attached, opens a web view screen with the page
 * text.
 */
package com.belriren.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.activity.AffiliatesProfileActivity;
import com.belriren.activity.CoolGearActivity;
import com.belriren.activity.DirectoryActivity;
import com.belriren.activity.EventsActivity;
import com.belriren.activity.FAQActivity;
import com.belriren.activity.HealthWebViewActivity;
import com.belriren.activity.MediaActivity;
import com.belriren.activity.MembersProfileActivity;
import com.belriren.activity.MyCertificationActivity;
import com.belriren.activity.NewsActivity;
import com.belriren.activity.NotificationActivity;
import com.belriren.activity.OurHistoryActivity;
import com.belriren.activity.ResourcesActivity;
import com.belriren.activity.SafetyTrainingActivity;
import com.belriren.activity.SettingsActivity;
import com.belriren.models.HealthBenifitModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

/**
 * Implementing OnItemClickListener lets this fragment act as an adapter-item handler, whose
 * position mapping is kept apart from the row listeners set in bindClickListeners.
 */
public class MoreFragment extends Fragment implements AdapterView.OnItemClickListener{
    private View rootView;
    /**
     * Captured in onCreateView and used later by the listeners and the response callback to build
     * intents and the dialog, so it holds whatever getActivity returned when the view was created.
     */
    private Activity activity;
    /**
     * Created lazily on the first page request and reused by later ones; the response callback
     * cancels it.
     */
    private ProgressBarDialog progressDialog;
    /**
     * The parsed page result from the most recent response; it may be null when parsing yields
     * nothing.
     */
    private HealthBenifitModel healthModel;

    /**
     * Bound fields cannot be private because MoreFragment_ViewBinding assigns them directly from
     * outside the class.
     */
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.rlyt_certifications)
    RelativeLayout rlytCertifications;
    @BindView(R.id.rlyt_cool_gear)
    RelativeLayout rlytCoolGear;
    @BindView(R.id.rlyt_directory)
    RelativeLayout rlytDirectory;
    @BindView(R.id.rlyt_events)
    RelativeLayout rlytEvents;
    @BindView(R.id.rlyt_faqs)
    RelativeLayout rlytFaqs;
    @BindView(R.id.rlyt_history)
    RelativeLayout rlytHistory;
    @BindView(R.id.rlyt_media)
    RelativeLayout rlytMedia;
    @BindView(R.id.rlyt_mila)
    RelativeLayout rlytMila;
    @BindView(R.id.rlyt_news)
    RelativeLayout rlytNews;
    @BindView(R.id.rlyt_resources)
    RelativeLayout rlytResources;
    @BindView(R.id.rlyt_safety)
    RelativeLayout rlytSafety;
    @BindView(R.id.rlyt_settings)
    RelativeLayout rlytSettings;
    @BindView(R.id.txt_more_certifications)
    TextView txtCertifications;
    @BindView(R.id.txt_more_cool_gear)
    TextView txtCoolGear;
    @BindView(R.id.txt_more_directory)
    TextView txtDirectory;
    @BindView(R.id.txt_more_events)
    TextView txtEvents;
    @BindView(R.id.txt_more_faqs)
    TextView txtFaqs;
    @BindView(R.id.txt_more_history)
    TextView txtHistory;
    @BindView(R.id.txt_more_media)
    TextView txtMedia;
    @BindView(R.id.txt_more_mila)
    TextView txtMila;
    @BindView(R.id.txt_more_news)
    TextView txtNews;
    @BindView(R.id.txt_more_resources)
    TextView txtResources;
    @BindView(R.id.txt_more_safety)
    TextView txtSafety;
    @BindView(R.id.txt_more_settings)
    TextView txtSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        activity = getActivity();
        // Binding must happen here, before onViewCreated reads any bound field; otherwise those
        // fields are still null.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The icon is hidden, but it still gets a listener below; a GONE view takes no clicks
        // until it is made visible.
        imgNotification.setVisibility(View.GONE);

        bindClickListeners();

        imgMenu.setOnClickListener(new ProfileClickListener());
        imgNotification.setOnClickListener(new NotificationClickListener());
    }

    /**
     * Each method reference fits View.OnClickListener because the target methods take a single
     * View and return nothing.
     */
    private void bindClickListeners() {
        rlytCertifications.setOnClickListener(this::openCertifications);
        rlytCoolGear.setOnClickListener(this::openCoolGear);
        rlytDirectory.setOnClickListener(this::openDirectory);
        rlytEvents.setOnClickListener(this::openEvents);
        rlytFaqs.setOnClickListener(this::openFaqs);
        rlytHistory.setOnClickListener(this::openHistory);
        rlytMedia.setOnClickListener(this::openMedia);
        rlytMila.setOnClickListener(this::onMilaClick);
        rlytNews.setOnClickListener(this::openNews);
        rlytResources.setOnClickListener(this::openResources);
        rlytSettings.setOnClickListener(this::openSettings);
        rlytSafety.setOnClickListener(this::openSafetyTraining);
    }

    /**
     * Every open method follows the same order: start the activity, then call
     * overridePendingTransition so the new screen slides in from the right. requireActivity throws
     * IllegalStateException if the fragment is detached, where getActivity would return null.
     */
    private void openSafetyTraining(View view) {
        Intent safetyTrainingIntent = new Intent(getActivity(), SafetyTrainingActivity.class);
        startActivity(safetyTrainingIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openResources(View view) {
        Intent resourceIntent = new Intent(getActivity(), ResourcesActivity.class);
        startActivity(resourceIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openNews(View view) {
        Intent newsIntent = new Intent(getActivity(), NewsActivity.class);
        startActivity(newsIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Navigation does not happen here; the web view screen opens only from HealthPageResponse once
     * the reply arrives.
     */
    private void onMilaClick(View view) {
        requestHealthPage();
    }

    private void openMedia(View view) {
        Intent mediaIntent = new Intent(getActivity(), MediaActivity.class);
        startActivity(mediaIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openHistory(View view) {
        Intent historyIntent = new Intent(getActivity(), OurHistoryActivity.class);
        startActivity(historyIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openFaqs(View view) {
        Intent faqIntent = new Intent(getActivity(), FAQActivity.class);
        startActivity(faqIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openEvents(View view) {
        Intent eventIntent = new Intent(getActivity(), EventsActivity.class);
        startActivity(eventIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openDirectory(View view) {
        Intent directoryIntent = new Intent(getActivity(), DirectoryActivity.class);
        startActivity(directoryIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openSettings(View view) {
        Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
        startActivity(settingsIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openCoolGear(View view) {
        Intent gearIntent = new Intent(getActivity(), CoolGearActivity.class);
        startActivity(gearIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openCertifications(View view) {
        Intent certificationIntent = new Intent(getActivity(), MyCertificationActivity.class);
        startActivity(certificationIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Positions map to screens in a different order from the rows. For example, position 0 opens
     * news and position 11 opens settings. Position 3 requests the page and returns early,
     * skipping the shared startActivity below. A negative position or one above 11 falls to
     * default and does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent gridItemIntent;

        switch (position) {
            case 0:
                gridItemIntent = new Intent(getActivity(), NewsActivity.class);
                break;
            case 1:
                gridItemIntent = new Intent(getActivity(), EventsActivity.class);
                break;
            case 2:
                gridItemIntent = new Intent(getActivity(), MediaActivity.class);
                break;
            case 3:
                requestHealthPage();
                return;
            case 4:
                gridItemIntent = new Intent(getActivity(), MyCertificationActivity.class);
                break;
            case 5:
                gridItemIntent = new Intent(getActivity(), SafetyTrainingActivity.class);
                break;
            case 6:
                gridItemIntent = new Intent(getActivity(), DirectoryActivity.class);
                break;
            case 7:
                gridItemIntent = new Intent(getActivity(), OurHistoryActivity.class);
                break;
            case 8:
                gridItemIntent = new Intent(getActivity(), CoolGearActivity.class);
                break;
            case 9:
                gridItemIntent = new Intent(getActivity(), ResourcesActivity.class);
                break;
            case 10:
                gridItemIntent = new Intent(getActivity(), FAQActivity.class);
                break;
            case 11:
                gridItemIntent = new Intent(getActivity(), SettingsActivity.class);
                break;
            default:
                return;
        }

        startActivity(gridItemIntent);
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Picks the profile screen from the session's user type. The null check runs before equals, so
     * a session with no type stored goes to the members screen instead of throwing. Only the exact
     * value "A" opens the affiliates screen. Unlike the rows, no transition override follows.
     */
    private class ProfileClickListener implements View.OnClickListener{
        public void onClick(View v) {
            Intent profileIntent;
            if (SessionManager.getInstance().getUserType() != null &&
                    SessionManager.getInstance().getUserType().equals("A")) {
                profileIntent = new Intent(activity, AffiliatesProfileActivity.class);
            } else {
                profileIntent = new Intent(activity, MembersProfileActivity.class);
            }

            startActivity(profileIntent);
        }
    }

    /**
     * Opens the notification screen with the default transition; it is reached only if the icon is
     * made visible again.
     */
    private class NotificationClickListener implements View.OnClickListener{
        public void onClick(View v) {
            Intent notificationIntent = new Intent(activity, NotificationActivity.class);
            startActivity(notificationIntent);
        }
    }

    /**
     * Tapping outside cannot dismiss the dialog while a request is pending. The isShowing check
     * stops a second show on repeated taps, but each call still queues its own request, and each
     * reply can launch the web view.
     */
    private void requestHealthPage() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        String url = "https://app.portal.example/portal/api/pages/hib.json";

        // The callback is a fresh HealthPageResponse per request, and the request goes onto the
        // single shared queue from VolleyRequest.getInstance.
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, url, new MoreFragment.HealthPageResponse());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    private class HealthPageResponse implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int code) {
            // The dialog is closed before parsing, so it comes down whether or not the reply
            // yields a model.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            // The parsed result overwrites the field on every response. A null result, or a screen
            // left while the request ran, means nothing is launched and nothing else is shown here.
            healthModel = ResponseParser.getHealthDetails(activity, response, code);
            if (healthModel != null && isAdded()) {
                // The page text, not a URL built here, goes into the WebLink extra. getString
                // needs an attached fragment, which the isAdded check above ensures.
                String content = healthModel.getPageText();

                Intent healthIntent;
                healthIntent = new Intent(activity, HealthWebViewActivity.class);
                // The Title and WebLink keys must match the names HealthWebViewActivity reads.
                healthIntent.putExtra("Title", getString(R.string.mla_benefit));
                healthIntent.putExtra("WebLink", content);
                startActivity(healthIntent);
            }
        }
    }
}
