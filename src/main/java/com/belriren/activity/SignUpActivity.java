/*
 * Collects a new user's registration details on one form, validates them, and posts them as JSON
 * to a sign-up endpoint through the shared Volley queue. onCreate asks Firebase Messaging for a
 * device token in the background and calls bindViews. bindViews loads local-unit metadata from the
 * session or the network, builds the district and suffix spinners with a trailing hint item, and
 * attaches every listener. Zip entry starts lookups whose results become suggestions that fill
 * city, state, county and country, and the chosen district decides which metadata list the three
 * local fields suggest. Values picked from suggestions live in string fields that validateForm and
 * submitSignUp read; a successful sign-up stores the session key, queues the profile image upload
 * and opens MainActivity.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belriren.R;
import com.belriren.customwidget.RoundedImageView;
import com.belriren.models.LoginResponseModel;
import com.belriren.models.MetaDataResponseModel;
import com.belriren.models.SignUpRequestModel;
import com.belriren.models.ZipDetailsModel;
import com.belriren.models.ZipListResponseModel;
import com.belriren.adapter.ZipCodeAdapter;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.MultipartRequest;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import app.common.AppConstants;
import app.common.DateUtils2;
import app.common.FontUtils;
import app.common.InputValidator;
import app.common.Logger;
import app.common.PhoneNumberFormatter;
import app.common.SessionManager;
import app.common.UiUtils;
import app.dialog.DatePickerHelper;
import app.dialog.PhotoUploadingTipsDialog;
import app.dialog.ProgressBarDialog;
import androidx.activity.result.contract.ActivityResultContracts;
import base.BaseActivity;
import com.google.gson.Gson;
import listener.BottomMenuController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Sign-up screen that collects the user's details and registers the account.
 */
public class SignUpActivity extends BaseActivity implements BottomMenuController {
    /**
     * The three local fields are autocomplete inputs, but what gets submitted for them is the
     * picked suggestion held in primaryLocal, additionalLocalOne and additionalLocalTwo, not the
     * typed text.
     */
    private AutoCompleteTextView zipField, primaryLocalField, additionalLocalOneField, additionalLocalTwoField;
    private EditText firstNameField, middleInitialField, lastNameField;
    private TextView uploadPhotoText, dateOfBirthText, disclaimerText, districtText, termsLabel, privacyLabel;
    private RadioButton maleRadio, femaleRadio;
    private Spinner suffixSpinner, districtSpinner;
    private EditText addressField, addressContinueField, cityField, stateField, countyField, countryField, emailField, phoneField, passwordField, confirmPasswordField, ssnField;
    private Button signUpButton;
    private Activity activity;
    private ImageView disclaimerImage, backImage;
    private ArrayAdapter<String> suffixAdapter;
    private ProgressBarDialog progressDialog;
    /**
     * femaleSelected sets the female radio's checked state in bindViews and in the gender click
     * listeners. disclaimerChecked decides which way the next disclaimer tap toggles.
     */
    private boolean maleSelected, femaleSelected, disclaimerChecked;
    /**
     * gender starts as "M" to match the male radio that bindViews checks. An empty district or
     * local string means nothing valid has been picked yet, and validateForm relies on that.
     * disclaimerAccepted stays null until the first disclaimer tap.
     */
    private String suffix = "", gender = "M", district = "", primaryLocal = "", additionalLocalOne = "", additionalLocalTwo = "", disclaimerAccepted, profileUrl = "";
    private Uri profileImageUri;
    /**
     * Epoch milliseconds set only by the date picker listener. It stays 0 until a date is chosen.
     */
    private long dateOfBirthMillis;
    private ZipCodeAdapter zipAdapter;
    private ZipListResponseModel zipListModel;
    /**
     * Holds the zip code of the last successful lookup, or the code last picked from the
     * suggestions, so that ZipTextWatcher can skip a repeat request.
     */
    private String lastZipCode = " ";
    /**
     * Gson serializes the SignUpRequestModel into the POST body.
     */
    private Gson jsonHelper = new Gson();
    /**
     * Stays empty until the asynchronous token request succeeds. A form submitted before then, or
     * after a failed request, sends an empty token.
     */
    private String deviceToken = "";
    /**
     * Null until it is read from SessionManager or parsed from the metadata response.
     * updateLocalAdapters does nothing while it is null.
     */
    private MetaDataResponseModel metaData;
    private RoundedImageView profilePicView;
    /**
     * Points at this activity and is handed to PhotoUploadingTipsDialog, so accepting the tips
     * calls back into onTipsAccepted.
     */
    private BottomMenuController listener;
    /**
     * Every capture launch, from onTipsAccepted or ProfileImageClickListener, goes through this
     * launcher, so each result arrives in onImagePicked.
     */
    ActivityResultLauncher<Intent> imagePickerLauncher;

    public SignUpActivity() {
        SignUpActivity activity = this;
        // The launcher is registered during construction because the AndroidX result API requires
        // registration before the activity reaches the STARTED state.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> activity.onImagePicked(result));
    }

    // Loading meta data to identify local units
    private void loadMetaData() {
        // The progress dialog is created lazily and shared by the metadata, zip and sign-up
        // requests. Each response listener cancels it, so the first response to arrive hides it
        // even if another request is still in flight.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // A GET for metadata. MetaDataResponseListener caches the body and refreshes the local
        // suggestions.
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, "https://portal.example/app/api/metadata.json",
                new MetaDataResponseListener());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding object returned here is not kept. bindViews finds each view by id instead.
        DataBindingUtil.setContentView(this, R.layout.activity_signup);
        // Kept so that the inner adapters and listeners can resolve colors through ContextCompat.
        activity = this;
        //Fetch the FCM token from Firebase
        registerFcmToken();
        //Binding views here
        bindViews();
    }

    //Submit the Signup form after validation
    private void submitSignUp() {
        // When validation fails nothing is sent. validateForm has already put error messages on
        // the offending fields.
        if (validateForm()) {
            if (progressDialog == null) {
                progressDialog = new ProgressBarDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            // Logs the three stored local values joined together, which shows whether picks were
            // recorded.
            Logger.logDebug("additionalocal" + additionalLocalOne + additionalLocalTwo + primaryLocal);
            SignUpRequestModel requestModel = new SignUpRequestModel();
            requestModel.setFirstName(firstNameField.getText().toString());
            requestModel.setLastName(lastNameField.getText().toString());
            requestModel.setMiddleInitial(middleInitialField.getText().toString());
            requestModel.setSuffix(suffix);
            requestModel.setGender(gender);
            // Sent as the decimal string of the milliseconds. Validation requires the date text,
            // and only the picker listener fills that text, so a value reaching here has come
            // through DateUtils2.parseUsDateMillis.
            requestModel.setDateOfBirth(String.valueOf(dateOfBirthMillis));
            requestModel.setAddressLine1(addressField.getText().toString());
            requestModel.setAddressLine2(addressContinueField.getText().toString());
            requestModel.setZipCode(zipField.getText().toString());
            requestModel.setCity(cityField.getText().toString());
            requestModel.setState(stateField.getText().toString());
            requestModel.setCounty(countyField.getText().toString());
            requestModel.setCountry(countryField.getText().toString());
            // Drops every non-digit and prefixes the country code. For example, "(555) 123-4567"
            // becomes "+15551234567".
            requestModel.setMobileNo("+1" + phoneField.getText().toString().replaceAll("[^0-9]", ""));
            requestModel.setSsn(ssnField.getText().toString());
            requestModel.setEmail(emailField.getText().toString());
            requestModel.setPassword(passwordField.getText().toString());
            requestModel.setConfirmPassword(confirmPasswordField.getText().toString());
            requestModel.setDistrict(district);
            requestModel.setPrimaryLocal(primaryLocal);
            // TextUtils.isEmpty is true for both null and "", so the model always receives a
            // non-null string for each additional local.
            if (!TextUtils.isEmpty(additionalLocalOne)) {
                requestModel.setAdditionalLocalOne(additionalLocalOne);
            } else {
                requestModel.setAdditionalLocalOne("");
            }
            if (!TextUtils.isEmpty(additionalLocalTwo)) {
                requestModel.setAdditionalLocalTwo(additionalLocalTwo);
            } else {
                requestModel.setAdditionalLocalTwo("");
            }
            requestModel.setLanguage(AppConstants.deviceInfo);
            requestModel.setProfileUrl(profileUrl);
            requestModel.setTimezone(AppConstants.timeZoneId);
            requestModel.setDeviceType("Android");
            requestModel.setDeviceModel(Build.BRAND + " " + Build.MODEL);
            requestModel.setDeviceToken(deviceToken);
            requestModel.setAppVersion(AppUtils.getAppVersionName(this));
            // "N" when the language string contains AppConstants.language, otherwise "Y". This
            // runs after setLanguage, because it reads the value back from the model.
            requestModel.setSendSpanishNotification(requestModel.getLanguage().contains(AppConstants.language) ? "N" : "Y");

            // A POST with the serialized model as its body. The status and body go to
            // SignUpResponseListener.
            StringRequest stringRequest = StringRequest.getInstance(Request.Method.POST, "https://portal.example/app/api/user/signup.json",
                    new SignUpResponseListener(), jsonHelper.toJson(requestModel));
            VolleyRequest.getInstance().addToRequestQueue(stringRequest);

        }
    }

    //For initiating the Webservice request API call for getting Zip details
    private void loadZipDetails(String zipCode) {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The listener keeps zipCode, so lastZipCode records the code this answer belongs to, not
        // whatever the field holds when the answer arrives.
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, "https://portal.example/app/api/metadata/zip-details.json?zipCode=" + zipCode,
                new ZipDetailsResponseListener(zipCode));
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    //Converting URI to file path
    private String uriToPath(Uri path) {
        String filePath = path.getPath();
        if (filePath.startsWith("file://")) {
            filePath = filePath.substring(7);
        }
        return filePath;
    }

    //Initialization of Views in this page
    private void bindViews() {
        findViewById(R.id.txt_header_title);
        firstNameField = findViewById(R.id.et_first_name);
        middleInitialField = findViewById(R.id.et_middle_initial);
        lastNameField = findViewById(R.id.et_last_name);
        uploadPhotoText = findViewById(R.id.txt_upload_photo);
        findViewById(R.id.txt_gender_label);
        suffixSpinner = findViewById(R.id.spinner_suffix);
        districtSpinner = findViewById(R.id.spinner_district);
        maleRadio = findViewById(R.id.rb_male);
        femaleRadio = findViewById(R.id.rb_female);
        dateOfBirthText = findViewById(R.id.txt_date_of_birth);
        addressField = findViewById(R.id.et_address);
        addressContinueField = findViewById(R.id.et_address_continue);
        zipField = findViewById(R.id.et_zip);
        cityField = findViewById(R.id.et_city);
        stateField = findViewById(R.id.et_state);
        countyField = findViewById(R.id.et_county);
        countryField = findViewById(R.id.et_country);
        phoneField = findViewById(R.id.et_phone_number);
        ssnField = findViewById(R.id.et_ssn);
        emailField = findViewById(R.id.et_email);
        passwordField = findViewById(R.id.et_password);
        confirmPasswordField = findViewById(R.id.et_confirm_password);
        primaryLocalField = findViewById(R.id.et_primary_local);
        additionalLocalOneField = findViewById(R.id.et_additional_local_1);
        additionalLocalTwoField = findViewById(R.id.et_additional_local_2);
        disclaimerText = findViewById(R.id.txt_disclaimer);
        disclaimerImage = findViewById(R.id.img_disclaimer);
        findViewById(R.id.txt_by_connecting_label);
        findViewById(R.id.txt_you_agree_label);
        findViewById(R.id.txt_ila_label);
        termsLabel = findViewById(R.id.txt_terms_label);
        findViewById(R.id.txt_and_label);
        privacyLabel = findViewById(R.id.txt_privacy_label);
        signUpButton = findViewById(R.id.btn_sign_up);
        backImage = findViewById(R.id.img_back);
        profilePicView = findViewById(R.id.img_profile_pic);
        // Stored so that the photo-tips dialog can call onTipsAccepted on this activity.
        listener = this;

        //Listener for toggling password
        passwordField.setOnTouchListener(new PasswordTouchListener());

        //Listener for toggling Confirm password
        confirmPasswordField.setOnTouchListener(new ConfirmPasswordTouchListener());

        //Formatting the Mobile number
        PhoneNumberFormatter phoneFormatter = new PhoneNumberFormatter(new WeakReference<EditText>(phoneField), phoneField, null);
        phoneField.addTextChangedListener(phoneFormatter);

        // Metadata cached in the session is used directly. Otherwise it is fetched, and the
        // response handler fills the local suggestions once it arrives.
        if (SessionManager.getInstance().hasMetaData()) {
            metaData = SessionManager.getInstance().getMetaData();
        } else {
            loadMetaData();
        }

        //Populating the value to district field
        setupDistrictSpinner();
        // Hint-item adapter: getCount reports one item fewer than is stored, so the last stored
        // item (the suffix hint) never appears in the dropdown. With 5 items added, the dropdown
        // shows positions 0 to 3, and position 4 is the hint.
        suffixAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item) {
            public int getCount() {
                return super.getCount() - 1;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // The row at position getCount() is the hint. It shows empty text with the hint
                // string as a grey hint. getItem still reaches that item, because ArrayAdapter
                // reads the underlying list, not getCount.
                if (position == getCount()) {
                    TextView textView = v.findViewById(android.R.id.text1);
                    textView.setText("");
                    textView.setHint(getItem(getCount()));
                    textView.setHintTextColor(ContextCompat.getColor(activity,R.color.colorTextHint));
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.colorTextSignup));
                    textView.setTypeface(FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold));
                    // setTextSize with no unit is in scaled pixels.
                    textView.setTextSize(16);
                }
                return v;
            }
        };

        //Populating the value to suffix field
        suffixAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        suffixAdapter.add("Jr.");
        suffixAdapter.add("Sr.");
        suffixAdapter.add("II");
        suffixAdapter.add("III");
        // The hint string must be added last, because both getCount and SuffixItemSelectedListener
        // treat the final item as the hint.
        suffixAdapter.add(getString(R.string.suffix));
        suffixSpinner.setAdapter(suffixAdapter);
        // getCount() is 4 here, so this selects the hidden fifth item and the spinner shows the
        // hint.
        suffixSpinner.setSelection(suffixAdapter.getCount());

        // Listeners are attached only after both spinner adapters exist, since the district and
        // suffix listeners read adapter items.
        setupListeners();

        // Checks male by default, matching gender's initial "M". femaleSelected is still false at
        // this point.
        maleRadio.setChecked(true);
        femaleRadio.setChecked(femaleSelected);
    }

    //Validation for User inputs
    private boolean validateForm() {
        // Every check runs, even after a failure, so that all invalid fields show their errors at
        // once.
        boolean isValid = true;
        if (firstNameField.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            firstNameField.setError(getString(R.string.err_msg_enter_first_name));
        } else if (!firstNameField.getText().toString().matches(".*[a-zA-Z]+.*") ||
                !Character.isLetter(firstNameField.getText().toString().charAt(0))) {
            isValid = false;
            firstNameField.setError(getString(R.string.err_msg_enter_valid_first_name));
        }

        // The middle initial is required, and the same letter rules apply to it.
        if (middleInitialField.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            middleInitialField.setError(getString(R.string.err_msg_enter_valid_middle_name));
        } else if (!middleInitialField.getText().toString().matches(".*[a-zA-Z]+.*") ||
                !Character.isLetter(middleInitialField.getText().toString().charAt(0))) {
            isValid = false;
            middleInitialField.setError(getString(R.string.err_msg_enter_valid_middle_name));
        }

        if (lastNameField.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            lastNameField.setError(getString(R.string.err_msg_enter_last_name));
        } else if (!lastNameField.getText().toString().matches(".*[a-zA-Z]+.*") ||
                !Character.isLetter(lastNameField.getText().toString().charAt(0))) {
            isValid = false;
            lastNameField.setError(getString(R.string.err_msg_enter_valid_last_name));
        }

        // district is set only when one of the two real districts is selected. Leaving the hint
        // selected fails here, and the error goes on the hint row's TextView captured by the
        // district adapter.
        if (district.equalsIgnoreCase("")) {
            districtText.setError(getString(R.string.err_msg_enter_district));
            isValid = false;
        }

        // The date text is filled only by DateOfBirthPickerListener, so it is empty until a date
        // is picked.
        if (dateOfBirthText.getText().toString().equalsIgnoreCase("")) {
            dateOfBirthText.setError(getString(R.string.err_msg_enter_dob));
            isValid = false;
        }

        // The phone text must have at least 14 characters, and a text of exactly 14, such as
        // "(555) 123-4567", must also pass InputValidator.isValidPhoneNumber.
        if (phoneField.getText().toString().equalsIgnoreCase("") || phoneField.getText().toString().length() < 14 || (phoneField.getText().toString().length() == 14 &&
                !InputValidator.isValidPhoneNumber(phoneField.getText().toString()))) {
            phoneField.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
            isValid = false;
        }

        // The SSN field must hold at least 4 characters. This method sets no upper limit.
        if (ssnField.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            ssnField.setError(getString(R.string.err_msg_enter_ssn));
        } else if (ssnField.getText().toString().length() < 4) {
            isValid = false;
            ssnField.setError(getString(R.string.err_msg_enter_valid_ssn));
        }

        if (emailField.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            emailField.setError(getString(R.string.err_msg_enter_email));
        } else if (!InputValidator.isValidEmail(emailField.getText().toString())) {
            isValid = false;
            emailField.setError(getString(R.string.err_msg_enter_valid_email));
        }

        // Emptiness and the 6-character minimum are checked on trimmed text, so "  abc  " fails as
        // 3 characters. The match with the confirm field compares the untrimmed texts.
        if (passwordField.getText().toString().trim().equalsIgnoreCase("")) {
            isValid = false;
            passwordField.setError(getString(R.string.err_msg_enter_password));
        } else if (passwordField.getText().toString().trim().length() < 6) {
            isValid = false;
            passwordField.setError(getString(R.string.err_msg_password_min_char));
        } else if (!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
            isValid = false;
            confirmPasswordField.setError(getString(R.string.err_msg_password_not_matched));
        }

        // Typed primary-local text that was never picked from the suggestions leaves primaryLocal
        // empty and gets the invalid-local error. An empty field gets the required error. The
        // additional locals are not checked, and unpicked text there is submitted as "".
        if (!primaryLocalField.getText().toString().equalsIgnoreCase("")) {
            if (primaryLocal.equalsIgnoreCase("")) {
                isValid = false;
                primaryLocalField.setError(getString(R.string.err_msg_enter_valid_primary_local));
            }
        } else if (primaryLocalField.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            primaryLocalField.setError(getString(R.string.err_msg_enter_primary_local));
        }

        return isValid;
    }

    //Method called for FCM token Response
    private void onFcmTokenResult(Task task) {
        // On failure the error is logged and deviceToken keeps its previous value, which starts
        // empty.
        if (!task.isSuccessful()) {
            Logger.logError("Fetching FCM registration token failed");
            return;
        }
        // Firebase's getToken task yields a String, so the cast matches its result type.
        this.deviceToken = (String) task.getResult();
    }
    //Displaying the selected Image on profile pic
    private void onImagePicked(ActivityResult result) {
        // Cancelled or failed captures and results with no data intent leave the current image and
        // URI unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                // The stored URI decides later behavior: ProfileImageClickListener skips the tips
                // dialog, and SignUpResponseListener uploads the file.
                profileImageUri = result.getData().getData();
                profilePicView.setImageURI(profileImageUri);
            }
        }
    }

    /**
     * Cancelling only closes the exit dialog, so the user stays on the form.
     */
    private static void onNegativeClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Upload failures are only logged. By then the flow has already moved on to MainActivity.
     */
    private static void onUploadError(VolleyError error) {
        Logger.logDebug(error.getMessage());
    }

    //Called after sign-up is success
    private void onSignUpSuccess(LoginResponseModel loginResponseModel, String response) {
        // clear must run first, or it would wipe the key and user data stored next. This also
        // replaces the key SignUpResponseListener set just before.
        SessionManager.getInstance().clear();
        SessionManager.getInstance().setSessionKey(loginResponseModel.getUserDetails().getApiSessionKey());
        // The raw response JSON is stored as the user data.
        SessionManager.getInstance().setUserData(response);
        //Updating notification value
        SessionManager.getInstance().setNotificationStatusOn(loginResponseModel.getUserDetails().isNotificationFlag());
        Intent intent = new Intent(SignUpActivity.this, MainActivity.class);
        // MainActivity receives the profile-completion flag from the response and a fixed true for
        // IS_FROM_DRAWER_KEY.
        intent.putExtra("IS_PROFILE_COMPLETED_KEY", loginResponseModel.getUserDetails().isProfileCompleteStatus());
        intent.putExtra("IS_FROM_DRAWER_KEY", true);
        startActivity(intent);
        // Finishing removes the sign-up screen, so back from MainActivity does not return to it.
        // The transition override placed after it sets the slide animation.
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    //Setup the District Spinner field
    private void setupDistrictSpinner() {

        // Uses the same hint-item scheme as the suffix adapter. In addition, getView stores the
        // hint row's TextView in districtText, so districtText is null until that row has been
        // rendered, and it is replaced each time the row is rendered again.
        ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item) {
            public int getCount() {
                return super.getCount() - 1;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    districtText = v.findViewById(android.R.id.text1);
                    districtText.setText("");
                    districtText.setHint(getItem(getCount()));
                    districtText.setHintTextColor(ContextCompat.getColor(activity, R.color.colorTextHint));
                    districtText.setTextColor(ContextCompat.getColor(activity, R.color.colorTextSignup));
                    districtText.setTypeface(FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold));
                    districtText.setTextSize(16);
                }
                return v;
            }
        };
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Three items are stored: two districts and the hint. getCount reports 2.
        districtAdapter.add(getString(R.string.acd));
        districtAdapter.add(getString(R.string.sagcd));
        districtAdapter.add(getString(R.string.district));
        districtSpinner.setAdapter(districtAdapter);
        // Selects position 2, the hint, so no district is chosen at first.
        districtSpinner.setSelection(districtAdapter.getCount());
    }

    /**
     * The disclaimer text and image each get their own DisclaimerClickListener, but both flip the
     * same activity fields, so either view toggles one shared state. The same holds for the two
     * profile-image views.
     */
    private void setupListeners() {
        suffixSpinner.setOnItemSelectedListener(new SuffixItemSelectedListener());
        districtSpinner.setOnItemSelectedListener(new DistrictItemSelectedListener());
        dateOfBirthText.setOnClickListener(new DateOfBirthClickListener());
        femaleRadio.setOnClickListener(new FemaleClickListener());
        maleRadio.setOnClickListener(new MaleClickListener());
        disclaimerText.setOnClickListener(new DisclaimerClickListener());
        disclaimerImage.setOnClickListener(new DisclaimerClickListener());
        backImage.setOnClickListener(new BackClickListener());
        profilePicView.setOnClickListener(new ProfileImageClickListener());
        uploadPhotoText.setOnClickListener(new ProfileImageClickListener());
        signUpButton.setOnClickListener(new SignUpButtonClickListener());
        zipField.setOnItemClickListener(new ZipItemClickListener());
        zipField.addTextChangedListener(new ZipTextWatcher());
        primaryLocalField.setOnItemClickListener(new PrimaryLocalItemClickListener());
        additionalLocalOneField.setOnItemClickListener(new LocalOneItemClickListener());
        additionalLocalTwoField.setOnItemClickListener(new LocalTwoItemClickListener());
        primaryLocalField.addTextChangedListener(new PrimaryLocalTextWatcher());
        additionalLocalOneField.addTextChangedListener(new LocalOneTextWatcher());
        additionalLocalTwoField.addTextChangedListener(new LocalTwoTextWatcher());
        termsLabel.setOnClickListener(new TermsClickListener());
        privacyLabel.setOnClickListener(new PrivacyPolicyClickListener());
    }

    private void updateLocalAdapters() {
        // Without metadata, no suggestions are attached. A response arriving later calls this
        // method again, so the lists appear for the district already chosen.
        if (metaData == null) {
            return;
        }
        // One adapter serves all three local fields, so they always offer the same list for the
        // chosen district.
        ArrayAdapter<String> arrayAdapter = null;
        if (district.equalsIgnoreCase(getString(R.string.acd)) && metaData.getMetadata().getACD() != null) {
            arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, metaData.getMetadata().getACD());
        } else if (district.equalsIgnoreCase(getString(R.string.sagcd)) && metaData.getMetadata().getSAGCD() != null) {
            arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, metaData.getMetadata().getSAGCD());
        } else {
            // Any other district value, or a null list for the chosen one, leaves each field's
            // previous adapter in place.
            return;
        }
        // Primary local
        primaryLocalField.setThreshold(1);
        primaryLocalField.setAdapter(arrayAdapter);

        //Additional Local 1
        additionalLocalOneField.setThreshold(1);
        additionalLocalOneField.setAdapter(arrayAdapter);

        //Additional local 2
        additionalLocalTwoField.setThreshold(1);
        additionalLocalTwoField.setAdapter(arrayAdapter);

    }

    //Displaying Zip details as suggestions once correct zip code is entered
    private void updateZipAdapter(ArrayList<ZipDetailsModel> list) {
        // Replaces the adapter on every successful lookup. A threshold of 3 means suggestions drop
        // down once three characters are present.
        zipAdapter = new ZipCodeAdapter(this, list, this);
        zipField.setThreshold(3);
        zipAdapter.notifyDataSetChanged();
        zipField.setAdapter(zipAdapter);
    }

    private void confirmExit() {
        // Both the system back button and the header back image come here, so leaving always asks
        // for confirmation.
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_do_you_want_to_exit)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UiUtils.toggleKeyboard(SignUpActivity.this);
                        finish();
                        // The slide directions are the reverse of those used after a successful
                        // sign-up.
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                })
                .setNegativeButton(R.string.no, (dialog, id) -> onNegativeClick(dialog, id))
                .create()
                .show();
    }

    //Method for uploading Profile Image data
    private void uploadProfileImage(File file, String filename, String sessionKeyValue) {
        // Multipart upload of the file, sent with the session key and the fixed "IMAGE" and
        // "avatar" arguments. A success is only logged.
        MultipartRequest multipartRequest = new MultipartRequest("https://portal.example/app/api/file/profile/upload.json", error -> onUploadError(error), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //If file Uploaded Successfully
                Logger.logDebug(response);
            }
        }, file, filename, sessionKeyValue, "IMAGE", "avatar");
        // The first timeout is 30000 * 10 = 300000 ms with one retry. Volley's DefaultRetryPolicy
        // adds timeout × multiplier before each retry, so the retry waits 600000 ms.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000 * 10, 1, 1.0f));
        VolleyRequest.getInstance().addToRequestQueue(multipartRequest);
    }

    public void registerFcmToken() {
        SignUpActivity activity = this;
        // The listener is added without an executor, so the Tasks API runs it on the main thread,
        // and setting deviceToken there does not race the UI.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> activity.onFcmTokenResult(task));
    }

    /**
     * Opens the image capture screen for the profile picture
     **/
    @Override
    public void onTipsAccepted() {
        // Passes the profile view's size and its on-screen position (location[0] is x, location[1]
        // is y), plus a 1:1 ratio and a rounded flag, to the capture screen.
        Intent captureIntent = new Intent(this, CaptureImageActivity.class);
        int[] location = new int[2];
        profilePicView.getLocationOnScreen(location);
        captureIntent.putExtra("width", profilePicView.getWidth());
        captureIntent.putExtra("height", profilePicView.getHeight());
        captureIntent.putExtra("top", location[1]);
        captureIntent.putExtra("left", location[0]);
        captureIntent.putExtra("ratioX", 1);
        captureIntent.putExtra("ratioY", 1);
        captureIntent.putExtra("isRounded", true);
        // A previous image path is passed only when an image was already picked.
        if (profileImageUri != null) {
            captureIntent.putExtra("oldImageUrl", profileImageUri.getPath());
        }
        imagePickerLauncher.launch(captureIntent);
        // Passing 0 for both animations turns off the transition into the capture screen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing the screen immediately.
        confirmExit();
    }

    //Listeners definitions below:
    private class PasswordTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // getCompoundDrawables returns left, top, right and bottom, so index 2 is the end
                // icon. A release counts as an icon tap when x falls within the icon's width from
                // the right edge: with a width of 600 and an icon 48 wide, any x of 552 or more.
                if (event.getX() >= (passwordField.getWidth() - passwordField.getCompoundDrawables()[2].getBounds().width())) {
                    // This exact comparison matches only the visible state set in the else branch
                    // below. Both states carry the class and variation bits.
                    if (passwordField.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_signup_hide_passowrd, 0);
                    } else {
                        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        passwordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                    }
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    passwordField.setSelection(passwordField.getText().length());
                    // Returning true consumes an icon tap. Any other touch returns false and falls
                    // through to normal editing.
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Toggles the confirm field exactly as PasswordTouchListener toggles the password field, and
     * uses the same exact input-type comparison.
     */
    private class ConfirmPasswordTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (confirmPasswordField.getWidth() - confirmPasswordField.getCompoundDrawables()[2].getBounds().width())) {
                    if (confirmPasswordField.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        confirmPasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_signup_hide_passowrd, 0);
                    } else {
                        confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        confirmPasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                    }
                    confirmPasswordField.setSelection(confirmPasswordField.getText().length());
                    return true;
                }
            }
            return false;
        }
    }

    private class ZipDetailsResponseListener implements StringRequest.StringRequestResponse {

        private String zipCode;

        public ZipDetailsResponseListener(String zipCode) {
            this.zipCode = zipCode;
        }

        public void onResponse(String response, int code) {
            // The dialog is cancelled for every response. Only an HTTP 200 response with a body
            // changes any state.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            if (response != null && code == HttpURLConnection.HTTP_OK) {
                zipListModel = ResponseParser.getZipDetailsData(SignUpActivity.this, response, code);
                // lastZipCode is updated only on success, so a code whose lookup failed is
                // requested again when it is typed again.
                lastZipCode = zipCode;
                updateZipAdapter(zipListModel.getZipDetails());
                // The location fields are cleared because the new suggestion list replaces any
                // earlier pick, and a fresh pick from ZipItemClickListener refills them.
                cityField.setText("");
                stateField.setText("");
                countyField.setText("");
                countryField.setText("");
            }
        }
    }

    private class SignUpResponseListener implements StringRequest.StringRequestResponse {

        public SignUpResponseListener() {

        }

        public void onResponse(String response, int code) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // The parser receives the context, body and status code. Only a non-null model
            // continues the flow here.
            LoginResponseModel loginResponseModel = ResponseParser.getSignUpResponseModel(SignUpActivity.this, response, code);

            if (loginResponseModel != null) {
                // The key is stored before the upload, because uploadProfileImage reads it back
                // from the session.
                SessionManager.getInstance().setSessionKey(loginResponseModel.getUserDetails().getApiSessionKey());
                if (profileImageUri != null) {
                    // The upload is only queued. onSignUpSuccess runs straight after, without
                    // waiting for it to finish.
                    File file = new File(uriToPath(profileImageUri));
                    uploadProfileImage(file, "profileUrl", SessionManager.getInstance().getSessionKey());
                }
                onSignUpSuccess(loginResponseModel, response);

            }

        }
    }

    private class LocalTwoItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The stored value is the suggestion's text. Picking clears any error that
            // validateForm had set on the field.
            additionalLocalTwo = parent.getItemAtPosition(position).toString();
            additionalLocalTwoField.setError(null);
        }
    }

    private class LocalOneItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Focus moves on along the chain primary, then additional one, then additional two, as
            // each pick is made.
            additionalLocalOne = parent.getItemAtPosition(position).toString();
            additionalLocalTwoField.requestFocus();
            additionalLocalOneField.setError(null);
        }
    }

    private class PrimaryLocalItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            primaryLocal = parent.getItemAtPosition(position).toString();
            additionalLocalOneField.requestFocus();
            primaryLocalField.setError(null);
        }
    }

    private class ZipItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the item from zipAdapter, which holds the list from the most recent successful
            // lookup.
            ZipDetailsModel details = zipAdapter.getItem(position);
            cityField.setText(details.getCity());
            stateField.setText(details.getState());
            countyField.setText(details.getCounty());
            countryField.setText(details.getCountry());
            // This setText runs ZipTextWatcher again, which skips a new lookup only when the text
            // equals lastZipCode: it is set to the picked code, so no answer blanks these fields.
            lastZipCode = details.getZipCode();
            zipField.setText(details.getZipCode());
            cityField.setError(null);
            stateField.setError(null);
            countyField.setError(null);
            countryField.setError(null);
            // Moves focus to the phone field, the next input after the address block.
            phoneField.requestFocus();
        }
    }

    private class LocalTwoTextWatcher implements TextWatcher {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a completely empty field resets the stored pick. Deleting some characters keeps
            // the earlier value, which is still what gets submitted.
            if (s.length() == 0) {
                additionalLocalTwo = "";
            }
        }
    }

    private class LocalOneTextWatcher implements TextWatcher {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the first additional-local field resets its stored pick in the same way.
            if (s.length() == 0) {
                additionalLocalOne = "";
            }
        }
    }

    private class PrimaryLocalTextWatcher implements TextWatcher {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Resetting primaryLocal on an empty field makes validateForm ask for the primary
            // local again.
            if (s.length() == 0) {
                primaryLocal = "";
            }
        }
    }

    private class ZipTextWatcher implements TextWatcher {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The first character chooses the maximum length: a letter allows 7 characters, and
            // anything else allows 5. For example, "K" sets 7 and "9" sets 5. setFilters replaces
            // whatever filters the field had.
            if (s.length() == 1 && Character.isLetter(s.charAt(0))) {
                zipField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            } else if (s.length() == 1) {
                zipField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            }
            // A lookup fires at 4 and again at 5 characters, unless the text equals lastZipCode,
            // so re-typing or re-selecting the same code does not request it twice. lastZipCode
            // starts as a single space, which never equals a 4 or 5 character entry. The code a
            // pick puts in (before ZipItemClickListener runs) is not looked up either.
            if (s.length() == 4 || s.length() == 5) {
                if (!lastZipCode.equalsIgnoreCase(s.toString()) && !zipField.isPerformingCompletion()) {
                    loadZipDetails(s.toString());
                }
            }
            // Emptying the zip field also blanks the four location fields and removes their
            // errors.
            if (s.length() == 0) {
                cityField.setText("");
                stateField.setText("");
                countyField.setText("");
                countryField.setText("");
                cityField.setError(null);
                stateField.setError(null);
                countyField.setError(null);
                countryField.setError(null);
            }
        }
    }

    private class MetaDataResponseListener implements StringRequest.StringRequestResponse {
        public void onResponse(String response, int code) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // Only store the metadata on a successful response
            if (response != null && code == HttpURLConnection.HTTP_OK) {
                // The raw body is cached in the session, so a later bindViews finds hasMetaData
                // true and skips this request.
                SessionManager.getInstance().setMetaData(response);
                metaData = ResponseParser.getMetaData(SignUpActivity.this, response, code);
                // Fills the local suggestions at once if a district was chosen while the request
                // was running.
                updateLocalAdapters();
            }
        }
    }

    private class DateOfBirthPickerListener implements DatePickerHelper.DateSelectionListener {
        @Override
        public void onDateSelected(int month, int day, int year) {

        }

        @Override
        public void onDateFormatted(String formattedDate) {
            // A null or empty result leaves the previous date and its milliseconds unchanged.
            if (formattedDate == null) {
                return;
            }
            if (formattedDate.equalsIgnoreCase("")) {
                return;
            }
            dateOfBirthText.setText(formattedDate);
            dateOfBirthText.setError(null);
            // The text and the milliseconds are set together, so the date sent by submitSignUp
            // always matches the date shown.
            dateOfBirthMillis = DateUtils2.parseUsDateMillis(formattedDate);

        }
    }

    private class SignUpButtonClickListener implements View.OnClickListener {
        public void onClick(View v) {
            submitSignUp();
        }
    }

    private class ProfileImageClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // The first tap, when no image has been picked, shows the photo tips, and accepting
            // them leads to onTipsAccepted. Later taps open the capture screen directly.
            if (profileImageUri == null || profileImageUri.toString().equalsIgnoreCase("")) {
                new PhotoUploadingTipsDialog(SignUpActivity.this, listener).show();
            } else {
                Intent captureIntent = new Intent(SignUpActivity.this, CaptureImageActivity.class);
                int[] location = new int[2];
                profilePicView.getLocationOnScreen(location);
                captureIntent.putExtra("width", profilePicView.getWidth());
                captureIntent.putExtra("height", profilePicView.getHeight());
                captureIntent.putExtra("top", location[1]);
                captureIntent.putExtra("left", location[0]);
                captureIntent.putExtra("ratioX", 1);
                captureIntent.putExtra("ratioY", 1);
                captureIntent.putExtra("isRounded", true);
                // A URI string containing "&folder=profile" is turned into a download address
                // built from its path. Otherwise the local path is passed as the previous image.
                String profilePicUrl = (!profileImageUri.toString().contains("&folder=profile")) ? profileImageUri.getPath() : "https://portal.example/app/api/file/download.json?id=" + profileImageUri.getPath() + "&folder=profile";
                captureIntent.putExtra("oldImageUrl", profilePicUrl);
                imagePickerLauncher.launch(captureIntent);
                overridePendingTransition(0, 0);
            }
        }
    }

    private class BackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            confirmExit();
        }
    }

    private class DisclaimerClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Each tap flips the flag, the "Y"/"N" value and the checkbox image together.
            if (disclaimerChecked) {
                disclaimerChecked = false;
                disclaimerAccepted = "N";
                disclaimerImage.setImageResource(R.drawable.img_checkbox);
            } else {
                disclaimerChecked = true;
                disclaimerAccepted = "Y";
                disclaimerImage.setImageResource(R.drawable.img_checkbox_checked);
            }
        }
    }

    private class FemaleClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // The two radios are kept exclusive by hand: each click sets both radios' checked
            // states and text colors and sets gender to "F" or "M".
            maleSelected = false;
            femaleSelected = true;
            gender = "F";
            maleRadio.setChecked(false);
            maleRadio.setTextColor(ContextCompat.getColor(activity,R.color.colorTextHint));
            femaleRadio.setChecked(femaleSelected);
            femaleRadio.setTextColor(ContextCompat.getColor(activity, R.color.colorTextSignup));
        }
    }

    private class MaleClickListener implements View.OnClickListener {
        public void onClick(View v) {
            maleSelected = true;
            femaleSelected = false;
            gender = "M";
            maleRadio.setChecked(true);
            maleRadio.setTextColor(ContextCompat.getColor(activity,R.color.colorTextSignup));
            femaleRadio.setChecked(femaleSelected);
            femaleRadio.setTextColor(ContextCompat.getColor(activity, R.color.colorTextHint));
        }
    }

    private class DateOfBirthClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Creating the helper is all this listener does. The chosen date comes back through
            // DateOfBirthPickerListener.
            new DatePickerHelper(SignUpActivity.this, new DateOfBirthPickerListener(), false);
        }
    }

    private class DistrictItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only the two real districts are acted on. Selecting the hint, which is the initial
            // state, leaves district empty.
            if (parent.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.acd))
                    || parent.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.sagcd))) {
                district = parent.getSelectedItem().toString();
                // A new district clears the three local fields and their stored picks, since the
                // suggestion list changes. Clearing the text also fires the text watchers, which
                // reset the same values.
                primaryLocalField.requestFocus();
                primaryLocalField.setText("");
                additionalLocalOneField.setText("");
                additionalLocalTwoField.setText("");
                primaryLocal = "";
                additionalLocalOne = "";
                additionalLocalTwo = "";
                // districtText exists only after the hint row has been rendered by the district
                // adapter.
                if (districtText != null) {
                    districtText.setError(null);
                }
                // Attaches the new district's list to the local fields, or does nothing if
                // metadata has not arrived yet.
                updateLocalAdapters();
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class SuffixItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            suffix = parent.getSelectedItem().toString();
            // Choosing the hint means no suffix, so "" is sent. For any real suffix, the hint is
            // removed and added again, so it stays the last stored item that getCount hides.
            if (suffix.equalsIgnoreCase(getString(R.string.suffix))) {
                suffix = "";
            } else {
                suffixAdapter.remove(getString(R.string.suffix));
                suffixAdapter.add(getString(R.string.suffix));
                suffixAdapter.notifyDataSetChanged();
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class PrivacyPolicyClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Opens the privacy policy in WebviewActivity, passing the title and link as extras.
            Intent intent = new Intent(SignUpActivity.this, WebviewActivity.class);
            intent.putExtra("Title", getString(R.string.privacy_policy));
            intent.putExtra("WebLink", "https://portal.example/app/privacy.do");
            SignUpActivity.this.startActivity(intent);
        }
    }

    private class TermsClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Opens the terms page in the same WebviewActivity, with the same two extras.
            Intent intent = new Intent(SignUpActivity.this, WebviewActivity.class);
            intent.putExtra("Title", getString(R.string.terms_and_conditions));
            intent.putExtra("WebLink", "https://portal.example/app/terms.do");
            SignUpActivity.this.startActivity(intent);
        }
    }
}
