/*
 * Shows union local listings: on start it loads an unfiltered list and shows the first entry's
 * contact details, and it loads the state and province names in parallel. Picking a country fills
 * the state spinner from the loaded names, and picking a state requests a list filtered by state
 * and country, shown in a searchable RecyclerView. The two network requests share one progress
 * dialog, and their response listeners write back into the activity's views and fields. onResume
 * rebuilds the country spinner, which resets both spinners to their prompt rows. Notification ids
 * passed in the launch intent are forwarded to a broadcast receiver that the activity registers
 * for its lifetime.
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

import app.common.AppConstants;
import app.common.FontUtils;
import app.common.Logger;
import app.common.SessionManager;
import app.common.UiUtils;
import app.dialog.ProgressBarDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class AcdActivity extends Activity {

    public ImageView searchIcon;
    public EditText searchEditText;
    public ImageView searchUnderline;
    private TextView phoneText;
    private TextView websiteText;
    private TextView addressText;
    private TextView descriptionText;
    private TextView faxText;
    private TextView presidentText;
    private TextView noLocaleText;
    /**
     * True while the search field replaces the header title; the search toggle, the IME done
     * action, a new list response and onPause all close it and reset it to false.
     */
    private boolean searchOpen;
    private AcdListAdapter listAdapter;
    private RecyclerView localsList;
    /**
     * Created lazily by whichever fetch runs first and then reused by both requests, so the first
     * response to arrive cancels it for both.
     */
    private ProgressBarDialog loadingDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired across
     * the activity's lifetime.
     */
    private final FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();
    private Activity activity;
    private TextView headerTitle;
    private ImageView backButton;
    private Spinner countrySpinner;
    private Spinner stateSpinner;
    private ArrayList<String> countryList;
    /**
     * Null until the state and country request answers; the populate methods leave the state
     * spinner unchanged while it is still null.
     */
    private StateListResponseModel stateResponse;
    private LinearLayout defaultLayout;
    /**
     * Both start empty and are only set from spinner picks; fetchAcdList(true) reads them to build
     * the query string.
     */
    private String selectedCountry = "", selectedState = "";
    private TextView promptText;

    /**
     * Builds the list request: with state false it fetches the unfiltered list, and with state
     * true it adds the selected state and country as query parameters.
     */
    private void fetchAcdList(boolean state) {

        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Only shows the dialog when it is hidden, so back-to-back calls do not stack a second
        // show on the same dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = "https://app.members.example/portal/api/secure/acd.json", apiRequest;

        // USA is sent unchanged; any other country is cut to its first three characters and stored
        // back, so CANADA becomes CAN, and a later call keeps CAN since its first three characters
        // are CAN again.
        if (state) {
            if (selectedCountry.equalsIgnoreCase("USA")) {
                Logger.logDebug(selectedCountry);
            } else {
                selectedCountry = selectedCountry.substring(0, 3);
            }
            apiRequest = url + "?state=" + selectedState + "&country=" + selectedCountry;
        } else {
            apiRequest = url;
        }

        // Spaces are encoded as %20 so a state such as New York reaches the server as New%20York;
        // the listener remembers which mode was asked for.
        StringRequest request = StringRequest.getInstance(Request.Method.GET,
                apiRequest.replace(" ", "%20"), new AcdResponseListener(state));
        // The list request carries the session key in the x-api-key header; the state metadata
        // request below is sent without it.
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);

    }

    /**
     * Loads the state and province names for both countries; the result only lands in
     * stateResponse and is used later when a country is picked.
     */
    private void fetchStates() {

        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        StringRequest request = StringRequest.getInstance(Request.Method.GET,
                "https://app.members.example/portal/api/metadata/state-country.json", new StateResponseListener());
        VolleyRequest.getInstance().addToRequestQueue(request);

    }

    /**
     * Forwards a notification id from the launch extras to the receiver as an explicit broadcast,
     * and only when the id is non-empty.
     */
    private void handleIncomingIntent() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId)) {
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Finds every view, hides the detail layout, the empty message, the city field and the list
     * until a response decides which one to show, then wires the listeners and spinners.
     */
    private void bindViews() {

        searchUnderline = findViewById(R.id.img_line);
        searchIcon = findViewById(R.id.img_search);
        searchEditText = findViewById(R.id.et_search);
        stateSpinner = findViewById(R.id.spn_state);
        AutoCompleteTextView cityText = findViewById(R.id.atxt_city);
        descriptionText = findViewById(R.id.txt_descriptions);
        phoneText = findViewById(R.id.txt_phone_number);
        faxText = findViewById(R.id.txt_fax_number);
        websiteText = findViewById(R.id.txt_website);
        addressText = findViewById(R.id.txt_address);
        presidentText = findViewById(R.id.txt_president);
        noLocaleText = findViewById(R.id.txt_no_locale);
        noLocaleText.setVisibility(View.GONE);
        countrySpinner = findViewById(R.id.spinner_suffix);
        defaultLayout = findViewById(R.id.ln_layout_default);
        defaultLayout.setVisibility(View.GONE);
        cityText.setVisibility(View.GONE);

        headerTitle = findViewById(R.id.txt_header_title);
        backButton = findViewById(R.id.img_back);
        headerTitle.setText(activity.getString(R.string.acd));

        // Listeners are attached before the spinners get adapters, so the country listener is in
        // place when setupCountrySpinner selects its prompt row.
        setupListeners();
        setupCountrySpinner();
        setupStateSpinner();

        localsList = findViewById(R.id.rv_locals);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        localsList.setLayoutManager(mLayoutManager);
        localsList.setVisibility(View.GONE);
    }

    /**
     * Resets the state spinner to a single prompt row; this runs at start and again whenever the
     * country spinner returns to its prompt.
     */
    private void setupStateSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                if (position == getCount()) {
                    promptText = (TextView) v.findViewById(android.R.id.text1);
                    promptText.setText("");
                    promptText.setHint(getItem(getCount()));
                    promptText.setHintTextColor(ContextCompat.getColor(activity, R.color.colorTextHint));
                    promptText.setTextColor(ContextCompat.getColor(activity, R.color.colorDisclaimer));
                    promptText.setTypeface((FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold)));
                    promptText.setTextSize(17.0F);
                }

                return v;

            }
        };

        // setting adapter to spinner
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.add(activity.getResources().getString(R.string.txt_select_state_province));
        stateSpinner.setAdapter(adapter);
        // Position 0 is the prompt, which the state listener ignores, so setting it does not
        // trigger a fetch.
        stateSpinner.setSelection(0);

    }

    /**
     * On the keyboard's done action it closes an open search bar and toggles the keyboard, and
     * returns true so the action is consumed; other actions return false and keep the default
     * handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            if (searchOpen) {
                searchOpen = false;
                headerTitle.setVisibility(View.VISIBLE);
                searchEditText.setVisibility(View.INVISIBLE);
                searchUnderline.setVisibility(View.INVISIBLE);
                UiUtils.toggleKeyboard(activity);
            }
            return true;
        }
        return false;
    }

    /**
     * Row clicks in the list are wired separately through the adapter callbacks; these listeners
     * cover the header, the detail fields and the spinners.
     */
    private void setupListeners() {

        backButton.setOnClickListener(new BackClickListener());
        phoneText.setOnClickListener(new PhoneClickListener());
        websiteText.setOnClickListener(new WebsiteClickListener());
        countrySpinner.setOnItemSelectedListener(new CountrySelectedListener());
        stateSpinner.setOnItemSelectedListener(new StateSelectedListener());

        // The search icon starts hidden and is only shown once a state-filtered list arrives.
        if (activity != null) {

            if (searchIcon != null) {
                searchIcon.setVisibility(View.GONE);
            }

            if (searchEditText != null) {
                searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
            }

        }
    }

    /**
     * Opens the dialer with the number filled in rather than placing a call; empty input does
     * nothing and any exception from starting the intent is printed.
     */
    private void dialPhone(String phone) {

        if (!TextUtils.isEmpty(phone)) {

            try {
                // Keeps only digits, so (555) 123-4567 becomes 5551234567 and the intent data
                // becomes tel:5551234567.
                phone = phone.replaceAll("[^0-9]", "");
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + phone));
                startActivity(i);
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the country list with the prompt at index 0 followed by USA and CANADA; the country
     * listener reads picks from this same list by position.
     */
    private void setupCountrySpinner() {

        countryList = new ArrayList<>();
        countryList.add(0, "Country");
        countryList.add(1, "USA");
        countryList.add(2, "CANADA");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, countryList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                if (position == getCount()) {
                    promptText = (TextView) v.findViewById(android.R.id.text1);
                    promptText.setText("");
                    promptText.setHint(getItem(getCount()));
                    promptText.setHintTextColor(ContextCompat.getColor(activity, R.color.colorTextHint));
                    promptText.setTextColor(ContextCompat.getColor(activity, R.color.colorDisclaimer));
                    promptText.setTypeface((FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold)));
                    promptText.setTextSize(17.0F);
                }
                return v;
            }
        };

// setting adapter to spinner
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(adapter);
        // Selecting the prompt makes the country listener reset the state spinner, which is how
        // onResume clears both spinners.
        countrySpinner.setSelection(0);

    }

    /**
     * Fills the state spinner with a Province prompt followed by the sorted Canadian names from
     * the loaded metadata.
     */
    private void populateCanadaProvinces() {

        // Nothing happens while the metadata has not arrived, so the spinner keeps its current
        // rows.
        if (stateResponse == null || stateResponse.getACDStates() == null) {

        } else {

            ArrayList<String> stateList = new ArrayList<>();
            stateList.add(0, "Province");
            // Sorts the list held by the response itself, so the stored metadata stays sorted
            // after the first pick.
            Collections.sort(stateResponse.getACDStates().getCAN());
            stateList.addAll(stateResponse.getACDStates().getCAN());

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, stateList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);

                    if (position == getCount()) {
                        promptText = (TextView) v.findViewById(android.R.id.text1);
                        promptText.setText("");
                        promptText.setHint(getItem(getCount()));
                        promptText.setHintTextColor(ContextCompat.getColor(activity, R.color.colorTextHint));
                        promptText.setTextColor(ContextCompat.getColor(activity, R.color.colorDisclaimer));
                        promptText.setTypeface((FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold)));
                        promptText.setTextSize(17.0F);
                    }

                    return v;
                }
            };

// setting adapter to spinner
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stateSpinner.setAdapter(adapter);
            stateSpinner.setSelection(0);
        }
    }

    /**
     * Same as the Canadian case but with a State prompt and the sorted USA list from the metadata.
     */
    private void populateUsaStates() {

        if (stateResponse == null || stateResponse.getACDStates() == null) {

        } else { 
            ArrayList<String> stateList = new ArrayList<>();
            stateList.add(0, "State");
            Collections.sort(stateResponse.getACDStates().getUSA());
            stateList.addAll(stateResponse.getACDStates().getUSA());
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, stateList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);

                    if (position == getCount()) {
                        promptText = (TextView) v.findViewById(android.R.id.text1);
                        promptText.setText("");
                        promptText.setHint(getItem(getCount()));
                        promptText.setHintTextColor(ContextCompat.getColor(activity, R.color.colorTextHint));
                        promptText.setTextColor(ContextCompat.getColor(activity, R.color.colorDisclaimer));
                        promptText.setTypeface((FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold)));
                        promptText.setTextSize(17.0F);
                    }

                    return v;
                }
            };

// setting adapter to spinner
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stateSpinner.setAdapter(adapter);
            stateSpinner.setSelection(0);
        }


    }

    private void openUrl(String data) {
        if (!data.contains("http://") && !data.contains("https://")) {
            data = "http://" + data;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
    }

    /**
     * Fills the default detail layout from one record; phone and fax are reduced to digits before
     * formatting, and the phone and website are underlined across their whole length.
     */
    private void showDetails(ACDDetailsModel details) {
        descriptionText.setText(details.getIlaLocal());
        addressText.setText(details.getAddress());
        presidentText.setText(details.getPresident());
        faxText.setText(AppUtils.formatPhoneNumber((details.getFaxNumber().replaceAll("[^0-9]", ""))));
        String phoneNumber = details.getPhoneNumber().replaceAll("[^0-9]", "");
        phoneNumber = AppUtils.formatPhoneNumber(phoneNumber);
        SpannableString spanString = new SpannableString(phoneNumber);
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        phoneText.setText(spanString);
        spanString = new SpannableString(details.getWebsite());
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        websiteText.setText(spanString);
    }

    /**
     * Closes with a slide transition; calling overridePendingTransition right after finish applies
     * it to this exit.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Order matters: views must exist before bindViews runs, and bindViews must finish before the
     * requests, whose responses touch those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belriren.R.layout.activity_acd);
        activity = this;
        handleIncomingIntent();
        // The filter action string must match the one the receiver's senders use, or its
        // broadcasts are not delivered here.
        registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));
        bindViews();
        fetchAcdList(false);
        fetchStates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(fcmReceiver);
    }

    /**
     * Leaving the screen clears the search flag and the typed text, though the search views keep
     * their current visibility.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (activity != null) {

            if (searchOpen) {
                searchOpen = false;
            }
            searchEditText.setText("");

        }
    }

    /**
     * Rebuilding the country adapter on every resume puts the spinners back on their prompt rows,
     * so an earlier state pick is not kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupCountrySpinner();
    }

    /**
     * Receives the state and country metadata; it dismisses the shared loading dialog on the UI
     * thread and parses the body only when one was returned.
     */
    private class StateResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {

            activity.runOnUiThread(this::dismissLoading);

            if (response != null) {
                stateResponse = ResponseParser.getStateList(activity, response, statusCode);
            }
        }

        private void dismissLoading() {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    }

    /**
     * Position 0 is the prompt row, so only a real state triggers the filtered fetch.
     */
    private class StateSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            if (position != 0) {
                selectedState = parent.getItemAtPosition(position).toString();
                fetchAcdList(true);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Handles both list modes, with the flag passed in from fetchAcdList deciding whether the
     * result goes to the RecyclerView or to the single-record detail layout.
     */
    private class AcdResponseListener implements StringRequest.StringRequestResponse {

        /**
         * True for a state-filtered request and false for the unfiltered one made at start.
         */
        private boolean state;

        public AcdResponseListener(boolean state) {
            this.state = state;
        }

        private void dismissLoading() {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }

        @Override
        public void onResponse(String response, int statusCode) {

            // The dialog is dismissed even when the status or body is unusable, so a failed load
            // never leaves the spinner up.
            activity.runOnUiThread(this::dismissLoading);

            ACDListModel list = ResponseParser.getACDList(activity, response, statusCode);
            // Only a 200 status with a non-null list changes the screen; any other outcome leaves
            // the views as they were.
            if (statusCode == 200) {
                if (list != null && list.getACD() != null) {

                    // An empty list hides both the list and the detail layout, shows the no-locale
                    // message and hides the search icon.
                    if (list.getACD().size() > 0) {

                        // Filtered results build a new adapter each time, and only then is the
                        // search icon shown and linked to the toggle and text watcher.
                        if (state) {

                            defaultLayout.setVisibility(View.GONE);
                            noLocaleText.setVisibility(View.GONE);
                            localsList.setVisibility(View.VISIBLE);
                            listAdapter = new AcdListAdapter(activity, list.getACD(), new UrlAdapterListener(), new PhoneAdapterListener(), "ACD");
                            localsList.setAdapter(listAdapter);
                            searchIcon.setVisibility(View.VISIBLE);
                            searchIcon.setOnClickListener(new SearchToggleListener());
                            searchEditText.addTextChangedListener(new SearchTextWatcher());

                        } else {
                            // The unfiltered load shows only the first record in the detail
                            // layout; any further records are not displayed.
                            defaultLayout.setVisibility(View.VISIBLE);
                            noLocaleText.setVisibility(View.GONE);
                            localsList.setVisibility(View.GONE);

                            showDetails(list.getACD().get(0));
                        }

                    } else {
                        localsList.setVisibility(View.GONE);
                        defaultLayout.setVisibility(View.GONE);
                        noLocaleText.setVisibility(View.VISIBLE);
                        searchIcon.setVisibility(View.GONE);
                    }

                    // Any new result closes an open search bar and clears the text, so a filter
                    // typed for the old list is not carried over.
                    if (searchOpen) {
                        searchOpen = false;
                        searchEditText.setVisibility(View.INVISIBLE);
                        headerTitle.setVisibility(View.VISIBLE);
                        searchUnderline.setVisibility(View.INVISIBLE);
                    }
                    searchEditText.setText("");

                }

            }
        }
    }

    /**
     * Position 0 resets the state spinner to its prompt; otherwise the picked name is trimmed and
     * stored, and the matching country's states fill the state spinner.
     */
    private class CountrySelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            if (position == 0) {
                setupStateSpinner();
            }
            if (position != 0) {
                selectedCountry = countryList.get(position).trim();
                if (selectedCountry.equalsIgnoreCase("CANADA")) {
                    populateCanadaProvinces();
                } else if (selectedCountry.equalsIgnoreCase("USA")) {
                    populateUsaStates();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Bridges the adapter's phone taps to dialPhone, which strips the number again before dialing.
     */
    private class PhoneAdapterListener implements AcdListAdapter.PhoneCallback {

        @Override
        public void onPhoneSelected(String phone) {
            dialPhone(phone);
        }
    }

    /**
     * Bridges the adapter's website taps to openUrl, which opens them in an external viewer.
     */
    private class UrlAdapterListener implements AcdListAdapter.WebsiteCallback {

        @Override
        public void onWebsiteSelected(String url) {
            openUrl(url);
        }
    }

    /**
     * Same finish and slide transition as onBackPressed, for the header back arrow.
     */
    private class BackClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Opens the detail website inside WebviewActivity instead of an external viewer, passing the
     * link and a title as extras.
     */
    private class WebsiteClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {

            String url = "http://" + websiteText.getText();
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("WebLink", url);
            intent.putExtra("Title", "ACD");
            startActivity(intent);
        }
    }

    /**
     * Reads the number from the formatted, underlined text view and strips it back to digits
     * before dialing.
     */
    private class PhoneClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {
            String phone = phoneText.getText().toString().replaceAll("[^0-9]", "");
            dialPhone(phone);
        }
    }

    /**
     * Filters the list adapter on every edit; only afterTextChanged does any work.
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // The query is lowercased with the device locale before it reaches the adapter's
            // filter.
            String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
            listAdapter.filter(text);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Swaps the header title and the search field in place, and toggles the keyboard on each tap
     * so it opens with the field and closes with it.
     */
    private class SearchToggleListener implements android.view.View.OnClickListener {

        public void onClick(View v) {

            if (activity != null) {

                if (searchEditText != null && searchUnderline != null && headerTitle != null) {

                    // Open search closes back to the title; closed search shows the field and
                    // underline and moves focus into it so typing starts at once.
                    if (searchOpen) {
                        searchOpen = false;
                        searchEditText.setVisibility(View.INVISIBLE);
                        headerTitle.setVisibility(View.VISIBLE);
                        searchUnderline.setVisibility(View.INVISIBLE);

                    } else {
                        searchOpen = true;
                        searchEditText.setVisibility(View.VISIBLE);
                        headerTitle.setVisibility(View.INVISIBLE);
                        searchUnderline.setVisibility(View.VISIBLE);
                        searchEditText.requestFocus();
                    }

                    UiUtils.toggleKeyboard(activity);

                }
            }
        }

    }
}
