/*
 * Shows a directory screen that loads listings from a web service and lets the user narrow them by
 * state. On creation it asks for the default listing, and the first entry fills a fixed detail
 * layout. It also asks for the state list, which fills a spinner. Choosing a state requests a
 * filtered listing, which is shown in a RecyclerView whose rows can be filtered by text typed into
 * the header search field. Both requests share one progress dialog, and the searchOpen flag is
 * kept in step by the pause, Done-key, toggle and response code paths.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;

import app.common.AppConstants;
import app.common.FontUtils;
import app.common.SessionManager;
import app.common.UiUtils;
import app.dialog.ProgressBarDialog;

import com.belriren.R;
import com.belriren.adapter.AcdListAdapter;
import com.belriren.models.ACDDetailsModel;
import com.belriren.models.ACDListModel;
import com.belriren.models.StateListResponseModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class SagcdActivity extends Activity {
    public ImageView searchIcon;
    public EditText searchInput;
    public ImageView lineImage;
    private TextView headerTitle, descriptionText, phoneText, faxText, websiteText, addressText, presidentText,
            spinnerHintText, countryText, noLocaleText;
    /**
     * True while the search field and underline replace the header title. SearchToggleListener
     * flips it, and onPause, the Done key and each successful listing response clear it.
     */
    private boolean searchOpen;
    private AutoCompleteTextView cityInput;
    /**
     * Spinner entries. Index 0 always holds the "State" placeholder, so real states start at
     * position 1.
     */
    private ArrayList<String> states;
    private Spinner stateSpinner;
    private LinearLayout defaultLayout;
    private RecyclerView localsList;
    private AcdListAdapter adapter;
    /**
     * Query values for the filtered request. They stay empty until a country is read and a state
     * is picked.
     */
    private String selectedCountry = "", selectedState = "";
    private Activity activity;
    /**
     * Set by StateListResponseHandler. setupStateSpinner reads it, so the spinner can only be
     * built after a state list has been parsed.
     */
    private StateListResponseModel stateListResponse;
    /**
     * Registered in onCreate and unregistered in onDestroy, so each activity instance registers it
     * exactly once.
     */
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();
    private ImageView backIcon;
    /**
     * Created lazily by whichever fetch runs first, then reused by both fetches.
     */
    private ProgressBarDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sagcd);
        activity = this;

        // The broadcast sent here names the receiver class directly, so it does not depend on the
        // dynamic registration made on the next line.
        handleIntentExtras();

        registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));

        initViews();

        // false asks for the unfiltered listing, whose first entry is bound into the detail layout
        // rather than the list.
        fetchAcdList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(fcmReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (activity != null) {
            if (searchOpen) {
                searchOpen = false;
            }

            // Clearing the field also fires CitySearchWatcher once it has been attached, which
            // resets the list filter to the empty string.
            searchInput.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Slide-in-left / slide-out-right plays the entry animation in reverse.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void initViews() {
        lineImage = findViewById(R.id.img_line);
        searchIcon = findViewById(R.id.img_search);
        searchInput = findViewById(R.id.et_search);
        headerTitle = findViewById(R.id.txt_header_title);
        backIcon = findViewById(R.id.img_back);
        stateSpinner = findViewById(R.id.spn_state);
        cityInput = findViewById(R.id.atxt_city);
        descriptionText = findViewById(R.id.txt_descriptions);
        phoneText = findViewById(R.id.txt_phone_number);
        faxText = findViewById(R.id.txt_fax_number);
        websiteText = findViewById(R.id.txt_website);
        addressText = findViewById(R.id.txt_address);
        presidentText = findViewById(R.id.txt_president);
        noLocaleText = findViewById(R.id.txt_no_locale);
        countryText = findViewById(R.id.txt_country);

        noLocaleText.setVisibility(View.GONE);
        defaultLayout = findViewById(R.id.ln_layout_default);
        // INVISIBLE rather than GONE keeps the layout's space reserved until a default response
        // reveals it.
        defaultLayout.setVisibility(View.INVISIBLE);
        cityInput.setVisibility(View.GONE);

        headerTitle.setText(activity.getString(R.string.sagcd));

        setListeners();

        localsList = findViewById(R.id.rv_locals);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayout.VERTICAL, false);
        localsList.setLayoutManager(linearLayoutManager);
        localsList.setVisibility(View.GONE);

        // This request and the one started in onCreate share progressDialog, and whichever
        // response arrives first cancels it.
        fetchStates();
    }

    private void setListeners() {
        backIcon.setOnClickListener(new BackButtonListener());

        phoneText.setOnClickListener(new PhoneDialListener());

        websiteText.setOnClickListener(new WebsiteOpenListener());

        stateSpinner.setOnItemSelectedListener(new StateSpinnerListener());

        if (activity != null) {
            if (searchIcon != null) {
                // Kept hidden until a state-filtered response with at least one entry shows it.
                searchIcon.setVisibility(View.GONE);
            }

            if (searchInput != null) {
                searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
            }
        }
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the Done action is consumed. Other actions return false, so the editor's default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (searchOpen) {
                searchOpen = false;
                headerTitle.setVisibility(View.VISIBLE);
                searchInput.setVisibility(View.INVISIBLE);
                lineImage.setVisibility(View.INVISIBLE);

                // The keyboard is toggled only when the search was actually open.
                UiUtils.toggleKeyboard(activity);
            }
            handled = true;
        }
        return handled;
    }

    private void dialNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            try {
                // Keeps digits only, so a number written with brackets, spaces and dashes reaches
                // the dialer as a bare digit string.
                phoneNumber = phoneNumber.replaceAll("[^0-9]", "");

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The catch covers cases such as no app handling the intent.
                Intent intention = new Intent(Intent.ACTION_DIAL);
                intention.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intention);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * As in WebsiteOpenListener, "http://" is added when no scheme is present, but list links are
     * opened through ACTION_VIEW rather than the in-app web view.
     */
    private void openUrl(String link) {
        if (!link.contains("http://") && !link.contains("https://")) {
            link = "http://" + link;
        }
        Intent intention = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intention);
    }

    private void onCountryChanged() {
        // The country comes from the label's current text, not from the state-list response.
        selectedCountry = countryText.getText().toString();
        setupStateSpinner();
    }

    private void bindDetails(ACDDetailsModel acdDetailsModel) {
        descriptionText.setText(acdDetailsModel.getIlaLocal());
        addressText.setText(acdDetailsModel.getAddress());
        presidentText.setText(acdDetailsModel.getPresident());
        // The fax number is reduced to digits first so AppUtils.formatPhoneNumber always gets the
        // same shape of input.
        faxText.setText(AppUtils.formatPhoneNumber(acdDetailsModel.getFaxNumber().replaceAll("[^0-9]", "")));

        // The phone text is underlined to mark it as tappable. PhoneDialListener strips the
        // displayed text back to digits when it is clicked.
        SpannableString spannableContent = new SpannableString(AppUtils.formatPhoneNumber(acdDetailsModel.getPhoneNumber().replaceAll("[^0-9]", "")));
        spannableContent.setSpan(new UnderlineSpan(), 0, spannableContent.length(), 0);
        phoneText.setText(spannableContent);

        // The website is shown underlined and unmodified. WebsiteOpenListener adds a scheme only
        // when the link is opened.
        spannableContent = new SpannableString(acdDetailsModel.getWebsite());
        spannableContent.setSpan(new UnderlineSpan(), 0, spannableContent.length(), 0);
        websiteText.setText(spannableContent);
    }

    private void setupStateSpinner() {

        // Each call builds a fresh list, so repeated state-list responses do not stack entries
        // behind the placeholder.
        states = new ArrayList<>();
        states.add(0, "State");

        if (states != null && stateListResponse.getSAGCDStates().getUSA() != null) {
            // Sorts the response's own list in place, so stateListResponse itself ends up sorted
            // before it is copied after the placeholder.
            Collections.sort(stateListResponse.getSAGCDStates().getUSA());
            states.addAll(stateListResponse.getSAGCDStates().getUSA());

            // The dropdown item layout is used for both the closed spinner view and the dropdown
            // rows.
            ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, states) {
                @Override
                public int getCount() {
                    return super.getCount();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    if (position == getCount()) {
                        spinnerHintText = view.findViewById(android.R.id.text1);
                        spinnerHintText.setText("");
                        spinnerHintText.setHint(getItem(getCount()));
                        spinnerHintText.setHintTextColor(ContextCompat.getColor(activity, R.color.colorTextHint));
                        spinnerHintText.setTextColor(ContextCompat.getColor(activity, R.color.colorDisclaimer));
                        spinnerHintText.setTypeface(FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold));
                        spinnerHintText.setTextSize(17f);
                    }

                    return view;
                }
            };

            stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stateSpinner.setAdapter(stateAdapter);

            // Shows the placeholder. StateSpinnerListener ignores position 0, so this selection
            // starts no request.
            stateSpinner.setSelection(0);
        }
    }

    private void fetchAcdList(boolean stateSelected) {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        String requestApi = "https://app.example/api/secure/sagcd.json";
        // Only a state pick adds query parameters. For example, state "New York" and country "USA"
        // give "?state=New York&country=USA" before the space is encoded on the next line.
        if (stateSelected) {
            requestApi = "https://app.example/api/secure/sagcd.json?state=" + selectedState + "&country=" + selectedCountry;
        }
        // Only spaces are encoded, giving "New%20York". Other characters pass through unchanged.
        requestApi = requestApi.replace(" ", "%20");
        // The handler keeps the stateSelected flag so the response knows whether to fill the list
        // or the detail layout.
        StringRequest request = StringRequest.getInstance(Request.Method.GET, requestApi, new AcdListResponseHandler(stateSelected));
        // The filtered and default listing requests carry the session key. The state-list request
        // in fetchStates sends no header.
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());

        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private class AcdListResponseHandler implements StringRequest.StringRequestResponse {

        private boolean stateSelected;

        public AcdListResponseHandler(boolean stateSelectedArg) {
            stateSelected = stateSelectedArg;
        }

        @Override
        public void onResponse(final String response, final int responseCode) {
            // Cancelling the dialog is posted to the UI thread. The rest of this method runs on
            // whatever thread delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
            });
            if (response != null) {
                // Parsing happens before the status check, and ResponseParser is given the code as
                // well.
                ACDListModel acdListModel = ResponseParser.getACDList(activity, response, responseCode);
                // Non-200 codes, a null body or a null list leave every view as it was.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    if (acdListModel != null && acdListModel.getSAGCD() != null) {
                        if (acdListModel.getSAGCD().size() > 0) {
                            // Filtered results go to the RecyclerView. The default request shows
                            // only its first entry.
                            if (stateSelected) {
                                defaultLayout.setVisibility(View.GONE);
                                noLocaleText.setVisibility(View.GONE);
                                localsList.setVisibility(View.VISIBLE);

                                // A new adapter is built for each filtered response. Its website
                                // and phone callbacks route to openUrl and dialNumber.
                                adapter = new AcdListAdapter(activity, acdListModel.getSAGCD(), new WebsiteClickHandler(), new PhoneClickHandler(), "SAGCD");
                                localsList.setAdapter(adapter);

                                searchIcon.setVisibility(View.VISIBLE);
                                // setOnClickListener replaces any earlier toggle listener, so one
                                // tap toggles the search once.
                                searchIcon.setOnClickListener(new SearchToggleListener());

                                searchInput.addTextChangedListener(new CitySearchWatcher());
                            } else {

                                defaultLayout.setVisibility(View.VISIBLE);
                                noLocaleText.setVisibility(View.GONE);
                                localsList.setVisibility(View.GONE);

                                bindDetails(acdListModel.getSAGCD().get(0));
                            }
                        } else {
                            // An empty listing hides both result views, shows the no-locale
                            // message and hides the search icon.
                            localsList.setVisibility(View.GONE);
                            defaultLayout.setVisibility(View.GONE);
                            noLocaleText.setVisibility(View.VISIBLE);
                            searchIcon.setVisibility(View.GONE);
                        }

                        // After every successful parse, search is closed and the field cleared.
                        // The cleared text reaches the watcher, so the new adapter starts
                        // unfiltered.
                        if (searchOpen) {
                            searchOpen = false;
                            headerTitle.setVisibility(View.VISIBLE);
                            searchInput.setVisibility(View.INVISIBLE);
                            lineImage.setVisibility(View.INVISIBLE);
                        }
                        searchInput.setText("");
                    }
                }
            }
        }
    }

    /**
     * Receives the state list and, on success, hands off to onCountryChanged to rebuild the
     * spinner.
     */
    private class StateListResponseHandler implements StringRequest.StringRequestResponse {

        private void dismissProgress() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }

        @Override
        public void onResponse(final String response, final int responseCode) {
            runOnUiThread(() -> dismissProgress());
            if (response != null) {
                // The field is overwritten whatever the status code, but only a 200 with a parsed
                // model continues on to build the spinner.
                stateListResponse = ResponseParser.getStateList(activity, response, responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    if (stateListResponse != null) {
                        onCountryChanged();
                    }
                }
            }
        }
    }

    private void fetchStates() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // The state-list request has no header and shares the progress dialog with the listing
        // request.
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://app.example/api/metadata/state-country.json", new StateListResponseHandler());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private void handleIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // Only a non-empty notification id is forwarded. Intents without extras do nothing
            // here.
            String notificationId = extras.getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId)) {
                // forward the extra to the FCM receiver
                Intent notificationIntent = new Intent(this, FcmMessageReceiver.class);
                notificationIntent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(notificationIntent);
            }
        }
    }

    /*  LISTENERS */

    private class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class PhoneDialListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Strips the formatting added by bindDetails. dialNumber strips non-digits again,
            // which leaves a digit-only string unchanged.
            String phoneNumber = phoneText.getText().toString().replaceAll("[^0-9]", "");
            dialNumber(phoneNumber);
        }
    }

    private class WebsiteOpenListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            String url;

            // Same scheme rule as openUrl, but this link opens in WebviewActivity, which receives
            // it and a fixed title as the "WebLink" and "Title" extras.
            if (!websiteText.getText().toString().contains("http://") && !websiteText.getText().toString().contains("https://")) {
                url = "http://" + websiteText.getText();
            } else {
                url = websiteText.getText().toString();
            }
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("WebLink", url);
            intent.putExtra("Title", "SAGCD");
            startActivity(intent);
        }
    }

    private class StateSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Position 0 is the placeholder, so the spinner's selection callback for it, including
            // the first one after setAdapter, starts no request.
            if (position != 0) {
                // The item's display text becomes the state query value.
                selectedState = adapterView.getItemAtPosition(position).toString();

                fetchAcdList(true);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    private class CitySearchWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Lowercases with the default locale before filtering. adapter is non-null here
            // because this watcher is attached only after an adapter has been created.
            String text = searchInput.getText().toString().toLowerCase(Locale.getDefault());
            adapter.filter(text);
        }
    }

    private class SearchToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (activity == null) {
                return;
            }

            // Every view this toggle touches must exist before any state is changed.
            if (searchInput != null && lineImage != null && headerTitle != null) {
                if (searchOpen) {
                    searchOpen = false;
                    headerTitle.setVisibility(View.VISIBLE);
                    searchInput.setVisibility(View.INVISIBLE);
                    lineImage.setVisibility(View.INVISIBLE);
                } else {
                    searchOpen = true;
                    headerTitle.setVisibility(View.INVISIBLE);
                    searchInput.setVisibility(View.VISIBLE);
                    lineImage.setVisibility(View.VISIBLE);
                    // Focus moves to the field so typed input goes to it once the keyboard shows.
                    searchInput.requestFocus();
                }

                // Called on both open and close, relying on the toggle to show or hide the
                // keyboard to match.
                UiUtils.toggleKeyboard(activity);
            }
        }
    }

    /**
     * Lets list rows open their links through openUrl rather than the in-app web view used for the
     * detail layout.
     */
    private class WebsiteClickHandler implements AcdListAdapter.WebsiteCallback {
        @Override
        public void onWebsiteSelected(String website) {
            openUrl(website);
        }
    }

    /**
     * Lets list rows dial through dialNumber, which reduces the number to digits first.
     */
    private class PhoneClickHandler implements AcdListAdapter.PhoneCallback {
        @Override
        public void onPhoneSelected(String phoneNumber) {
            dialNumber(phoneNumber);
        }
    }
}
