/*
 * Runs the last step of a member sign-up form: it prefills names from fragment arguments, checks
 * every field, and posts the form as JSON through a shared Volley queue. onCreateView binds the
 * views first, then the setup helpers attach the listeners that drive everything else. Typing a 5
 * or 6 character ZIP starts a lookup whose response fills city, state, county and country, and the
 * sign-up button runs validateForm before building the request. Gender, suffix, dateOfBirth, the
 * ZIP-derived address parts and the FCM deviceToken are written by listeners and only read when
 * the request is built. A successful sign-up rewrites the session, then opens the OTP screen and
 * finishes the host activity.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.ZipCodeAdapter;
import com.belriren.customwidget.CustomSpinner;
import com.belriren.models.LoginResponseModel;
import com.belriren.models.SignUpRequestModel;
import com.belriren.models.WIDResponseModel;
import com.belriren.models.ZipDetailsModel;
import com.belriren.models.ZipListResponseModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import app.common.AppConstants;
import app.common.DateUtils2;
import app.common.InputValidator;
import app.common.Logger;
import app.common.PhoneNumberFormatter;
import app.common.SessionManager;
import app.dialog.DatePickerHelper;
import app.dialog.ProgressBarDialog;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MembersRegisterationThreeFragment extends Fragment {

    @BindView(R.id.text_input_layout_zip)
    TextInputLayout textInputLayoutZip;

    @BindView(R.id.txt_members)
    TextView txtMembers;
    @BindView(R.id.txt_indicate)
    TextView txtIndicate;
    @BindView(R.id.btn_signup)
    Button btnSignUp;
    @BindView(R.id.txt_privacy_label)
    TextView txtPrivacyLabel;

    @BindView(R.id.txt_terms_label)
    TextView txtTermsLabel;

    @BindView(R.id.txt_ila_label)
    TextView txtIlaLabel;
    @BindView(R.id.txt_and_label)
    TextView txtAndLabel;
    @BindView(R.id.txt_agree_label)
    TextView txtAgreeLabel;
    @BindView(R.id.txt_connecting_label)
    TextView txtConnectingLabel;

    @BindView(R.id.input_address)
    TextInputLayout txtInputAddress;


    @BindView(R.id.input_address2)
    TextInputLayout txtInputAddress2;

    @BindView(R.id.text_input_layout_spinner)
    TextInputLayout txtTextInputLayoutSpinner;

    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_femae)
    RadioButton rbFeMale;

    @BindView(R.id.input_first_name)
    TextInputLayout txtInputFirstName;

    @BindView(R.id.input_middle_name)
    TextInputLayout txtInputMiddletName;

    @BindView(R.id.input_last_name)
    TextInputLayout txtInputLasttName;

    @BindView(R.id.txt_DOB_label)
    TextView txtDOBLabel;

    @BindView(R.id.txt_DOB)
    TextView txtDOB;


    @BindView(R.id.text_input_layout_dob)
    RelativeLayout txtTextInputLayoutDob;

    @BindView(R.id.input_phone)
    TextInputLayout txtInputPhone;

    @BindView(R.id.input_email)
    TextInputLayout txtInputEmail;

    @BindView(R.id.input_password)
    TextInputLayout txtInputPassword;

    @BindView(R.id.input_confirmpassword)
    TextInputLayout txtInputconfirmPassword;


    @BindView(R.id.txt_affiliates)
    TextView txtAffiliates;

    @BindView(R.id.input_zip)
    AutoCompleteTextView etZip;

    @BindView(R.id.spinner_suffix)
    CustomSpinner spinnerSuffix;

    @BindView(R.id.txtAddressval)
    TextView txtAddressval;

    @BindView(R.id.input_first_name_Et)
    EditText etFirstName;

    @BindView(R.id.input_last_name_Et)
    EditText etLastName;

    @BindView(R.id.input_middle_name_Et)
    EditText etMidleName;

    @BindView(R.id.input_address_Et)
    EditText etAddress;

    @BindView(R.id.input_address2_Et)
    EditText etAddress2;

    @BindView(R.id.input_phone_Et)
    EditText etPhoneNUmber;

    @BindView(R.id.input_email_Et)
    EditText etEmail;

    @BindView(R.id.input_password_Et)
    EditText etPassword;

    @BindView(R.id.confirm_password_Et)
    EditText etConfirmPassword;

    private ZipCodeAdapter zipAdapter;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    /**
     * Holds the last ZIP query sent to the server. It starts as a single space, so it can never
     * equal a 5 or 6 character entry, and the first such entry always triggers a lookup.
     */
    private String lastZipCode = " ";

    //for suffix
    private ArrayAdapter suffixAdapter;
    @BindView(R.id.txt_member_five_user_info)
    TextView txtUserInfo;
    @BindView(R.id.txt_member_five_login_info)
    TextView txtLoginInfo;


    /**
     * Radio state kept in step by onClickMale and onClickFemale. Each handler sets one flag true
     * and the other false before applying them to both buttons.
     */
    private boolean femaleSelected = false;
    private boolean maleSelected;
    private Activity activity;
    private ProgressBarDialog progressDialog;

    /**
     * Epoch millis of the picked birth date, sent as a decimal string. It stays 0 until
     * DobPickerListener parses a date, but validateForm checks the DOB label text, not this value.
     */
    private long dateOfBirth;
    /**
     * Filled either from the first ZIP lookup match or from a suggestion the user picks. They go
     * into the request as they are, so they are null if no lookup has ever succeeded.
     */
    private String city, state, county, country;
    private String gender = "";
    private String addressText;
    private String suffix = "";
    private View rootView;
    /**
     * Sent as the request's user type. onSignUpSucceeded branches on the user type the server
     * returns, not on this field.
     */
    private String userType = "M";
    private Gson jsonConverter = new Gson();
    private ZipListResponseModel zipListResponse;

    /**
     * Read from fragment arguments by readWorkerArguments. They reach the request only when no
     * userData argument was given; otherwise the matching userData values are used.
     */
    private String workerId, ssn, primaryLocal, district;
    private WIDResponseModel userData;
    private ArrayList<String> additionalLocals;
    /**
     * Short codes that replace the two long district labels in readWorkerArguments, so the request
     * carries the code rather than the display text.
     */
    String districtAcdCode = "ACD", districtSagcdCode = "SAGCD";

    //FCM device token obtained after requesting Firebase
    private String deviceToken = "";


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the root view's own layout_ attributes are not
        // applied against the container.
        rootView = inflater.inflate(R.layout.fragment_members_screen_three, null);
        activity = getActivity();

        // Request FCM token in background as soon as the form view is created.
        // The token is stored in deviceToken and attached to the signup request.
        requestFcmToken();

        // Binding must come before the helpers below, since every one of them reads or sets
        // listeners on the bound views. The FCM request above touches no view, so it can run
        // earlier.
        ButterKnife.bind(this, rootView);

        setupGenderAndPhone();
        prefillFromUserData();
        readWorkerArguments();
        setupSuffixSpinner();
        setListeners();
        setFocusListeners();

        return rootView;
    }

    /**
     * Sets the default gender selection and initializes phone number formatting.
     */
    private void setupGenderAndPhone() {
        // Male is checked by default and gender is set to match. femaleSelected is still false
        // here, so the female button starts unchecked.
        rbMale.setChecked(true);
        rbFeMale.setChecked(femaleSelected);
        // Gender is the first character of the button label, so a label beginning with "M" sends
        // "M". An empty label would make substring(0, 1) throw.
        gender = rbMale.getText().toString().substring(0, 1);
        PhoneNumberFormatter phoneNumberFormatter = new PhoneNumberFormatter(new WeakReference<>(etPhoneNUmber), etPhoneNUmber, txtInputPhone);
        etPhoneNUmber.addTextChangedListener(phoneNumberFormatter);
    }

    /**
     * Prefills name fields from the WIDResponseModel passed via fragment arguments,
     * if one is available.
     */
    private void prefillFromUserData() {
        // Fragment arguments must be set before the view is created. Both this method and
        // readWorkerArguments call getArguments() without a null check.
        userData = (WIDResponseModel) getArguments().getSerializable("UserData");
        if (userData == null) {
            return;
        }
        if (userData.getUserDetails() != null) {
            if (userData.getUserDetails() != null) {
                etFirstName.setText(userData.getUserDetails().getFirstName());
                etMidleName.setText(userData.getUserDetails().getMiddleInitial());
                etLastName.setText(userData.getUserDetails().getLastName());
            }
        }
    }

    /**
     * Reads worker-related data (workerId, ssn, district, primaryLocal, additionalLocals)
     * from fragment arguments. workerId, ssn, district and primaryLocal go into the
     * request model only when no userData is present.
     */
    private void readWorkerArguments() {
        workerId = getArguments().getString("wid");
        ssn = getArguments().getString("ssn");
        district = getArguments().getString("district");
        primaryLocal = getArguments().getString("primaryLocals");
        additionalLocals = getArguments().getStringArrayList("selectedItemlist1");

        // Matching ignores case. Any district text other than the two known labels passes through
        // unchanged, and a null district is left null.
        if (district != null) {
            if (district.equalsIgnoreCase("Atlantic Coast District(ACD)")) {
                district = districtAcdCode;
            }
            if (district.equalsIgnoreCase("South Atlantic & Gulf Coast District(SAGCD)")) {
                district = districtSagcdCode;
            }
        }
    }

    private void onClickTermsClick() {
        // Terms and privacy both open WebviewActivity. They pass a title and a page address as
        // extras and differ only in those two values.
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("Title", getString(R.string.terms_and_conditions));
        intent.putExtra("WebLink", "https://app.members.example/portal/terms.do");
        startActivity(intent);
    }

    private void onClickPrivacyPolicy() {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("Title", getString(R.string.privacy_policy));
        intent.putExtra("WebLink", "https://app.members.example/portal/privacy.do");
        startActivity(intent);
    }


    //Signup

    private void onClickSignUp() {

        // Nothing is sent while any field fails. The progress dialog is created once, reused for
        // later requests, and cancelled by the response listener.
        if (validateForm()) {
            if (progressDialog == null) {
                progressDialog = new ProgressBarDialog(activity);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            SignUpRequestModel signUpRequestModel = new SignUpRequestModel();
            signUpRequestModel.setFirstName(etFirstName.getText().toString());
            signUpRequestModel.setLastName(etLastName.getText().toString());
            signUpRequestModel.setMiddleInitial(etMidleName.getText().toString());
            // An empty suffix leaves the model's suffix unset. A suffix equal to the spinner's
            // hint text is sent as blank, because that hint counts as no choice.
            if (!TextUtils.isEmpty(suffix)) {
                if (suffix.equalsIgnoreCase(getString(R.string.suffix))) {
                    signUpRequestModel.setSuffix("");
                } else {
                    signUpRequestModel.setSuffix(suffix);
                }
            }
            signUpRequestModel.setGender(gender);
            // The date goes out as the millis value, e.g. 0 becomes "0", not as the text shown in
            // txtDOB.
            signUpRequestModel.setDateOfBirth(String.valueOf(dateOfBirth));
            signUpRequestModel.setAddressLine1(etAddress.getText().toString());
            signUpRequestModel.setAddressLine2(etAddress2.getText().toString());
            signUpRequestModel.setZipCode(etZip.getText().toString());
            signUpRequestModel.setCity(city);
            signUpRequestModel.setState(state);
            signUpRequestModel.setCounty(county);
            signUpRequestModel.setCountry(country);
            // Every non-digit is removed and a +1 prefix added, so field text "555-123-4567"
            // becomes "+15551234567". onSignUpSucceeded applies the same digit-only strip to the
            // number it stores.
            signUpRequestModel.setMobileNo("+1" + etPhoneNUmber.getText().toString().replaceAll("[^0-9]", ""));
            signUpRequestModel.setEmail(etEmail.getText().toString());
            signUpRequestModel.setPassword(etPassword.getText().toString());
            signUpRequestModel.setConfirmPassword(etPassword.getText().toString());
            // When userData was passed in, its worker id, SSN, district and primary local override
            // the separate arguments. Additional locals always come from the arguments.
            if (userData == null) {
                signUpRequestModel.setwID(workerId);
                signUpRequestModel.setSsn(ssn);
                signUpRequestModel.setDistrict(district);
                signUpRequestModel.setPrimaryLocal(primaryLocal);
            } else {
                signUpRequestModel.setwID(userData.getUserDetails().getWorkerId());
                signUpRequestModel.setSsn(userData.getUserDetails().getSsn());
                signUpRequestModel.setDistrict(userData.getUserDetails().getDistrict());
                signUpRequestModel.setPrimaryLocal(userData.getUserDetails().getPrimaryLocal());
            }
            // Association type is 0 when there is no userData. Otherwise it comes from userData's
            // user details, which must then be non-null.
            signUpRequestModel.setAssociationType(userData == null ? 0 : userData.getUserDetails().getAssociationType());
            signUpRequestModel.setAdditionalLocals(additionalLocals);
            signUpRequestModel.setLanguage(AppConstants.deviceInfo);
            signUpRequestModel.setProfileUrl("");
            signUpRequestModel.setTimezone(AppConstants.timeZoneId);
            signUpRequestModel.setDeviceType("Android");
            signUpRequestModel.setDeviceModel(android.os.Build.BRAND + " " + android.os.Build.MODEL);
            signUpRequestModel.setDeviceToken(deviceToken);
            signUpRequestModel.setAppVersion(AppUtils.getAppVersionName(activity));
            signUpRequestModel.setCompany("");
            signUpRequestModel.setUserType(userType);
            // Sends "N" when the device language string contains AppConstants.language and "Y"
            // otherwise.
            signUpRequestModel.setSendSpanishNotification(signUpRequestModel.getLanguage().contains(AppConstants.language) ? "N" : "Y");

            // Gson serialises the whole model as the POST body. SignUpResponseListener handles the
            // reply on the request's callback.
            StringRequest stringRequest = StringRequest.getInstance(Request.Method.POST, "https://app.members.example/portal/api/user/signup.json",
                    new SignUpResponseListener(), jsonConverter.toJson(signUpRequestModel));
            VolleyRequest.getInstance().addToRequestQueue(stringRequest);
        }
    }

    /**
     * Looks up the details of the given ZIP code on the server.
     */
    private void fetchZipDetails(String zipCode) {
        // Shares the lazily created progress dialog with sign-up. The dialog is only shown if it
        // is not already showing, so overlapping requests never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Uri.encode escapes the query value, so a space in "A1B 2C3" is sent as "%20".
        // ZipDetailsResponseListener keeps the raw code so it can record which query this reply
        // belongs to.
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET,
                "https://app.members.example/portal/api/metadata/zip-details.json?zipCode=" + Uri.encode(zipCode),
                new ZipDetailsResponseListener(zipCode));
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Stores the session data from a successful sign-up and opens
     * {@link RegistrationOtpActivity}. The same screen is shown whether or not the
     * profile is complete.
     */
    private void onSignUpSucceeded(LoginResponseModel responseModel, String response) {
        // The session is cleared first, so the values written below are the only ones left,
        // including the session key the response listener already stored.
        SessionManager.getInstance().clear();
        SessionManager.getInstance().setSessionKey(responseModel.getUserDetails().getApiSessionKey());
        SessionManager.getInstance().setUserData(response);
        SessionManager.getInstance().setNotificationStatusOn(responseModel.getUserDetails().isNotificationFlag());
        SessionManager.getInstance().setUserType(responseModel.getUserDetails().getUserType());
        SessionManager.getInstance().setDistrict(responseModel.getUserDetails().getDistrict());
        Intent intent;
        // For user type "M", the stored profile-completed flag is the opposite of the server's
        // profile-complete status. Every other user type stores true.
        if (responseModel.getUserDetails().getUserType().equals("M")) {
            if (responseModel.getUserDetails().isProfileCompleteStatus()) {
                intent = new Intent(activity, RegistrationOtpActivity.class);
                intent.putExtra("MOBILE_NUMBER", etPhoneNUmber.getText().toString().replaceAll("[^0-9]", ""));
                SessionManager.getInstance().setProfileCompleted(false);
            } else {
                intent = new Intent(activity, RegistrationOtpActivity.class);
                intent.putExtra("MOBILE_NUMBER", etPhoneNUmber.getText().toString().replaceAll("[^0-9]", ""));
                SessionManager.getInstance().setProfileCompleted(true);
            }
        } else {
            intent = new Intent(activity, RegistrationOtpActivity.class);
            intent.putExtra("MOBILE_NUMBER", etPhoneNUmber.getText().toString().replaceAll("[^0-9]", ""));
            SessionManager.getInstance().setProfileCompleted(true);
        }
        // Marks an OTP as pending and stores the digit-only number. RegistrationOtpActivity
        // receives the same digits as its MOBILE_NUMBER extra.
        SessionManager.getInstance().setOtpPending(true);
        SessionManager.getInstance().setMobileNumberOtp(etPhoneNUmber.getText().toString().replaceAll("[^0-9]", ""));
        startActivity(intent);
        activity.finish();
        if (activity != null) {
            activity.finish();
        }
        // Called after startActivity so the slide animation applies to the switch to the OTP
        // screen.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void onClickFemale(View view) {
        maleSelected = false;
        femaleSelected = true;
        // Gender becomes the first character of the female label. The colours mark the chosen
        // button with the sign-up colour and the other with the hint colour.
        gender = rbFeMale.getText().toString().substring(0, 1);
        rbMale.setChecked(maleSelected);
        rbMale.setTextColor(ContextCompat.getColor(activity, R.color.colorTextHint));
        rbFeMale.setChecked(femaleSelected);
        rbFeMale.setTextColor(ContextCompat.getColor(activity, R.color.colorTextSignup));
    }

    private void onClickMale(View view) {
        maleSelected = true;
        femaleSelected = false;
        gender = rbMale.getText().toString().substring(0, 1);
        rbMale.setChecked(maleSelected);
        rbMale.setTextColor(ContextCompat.getColor(activity, R.color.colorTextSignup));
        rbFeMale.setChecked(femaleSelected);
        rbFeMale.setTextColor(ContextCompat.getColor(activity, R.color.colorTextHint));
    }

    /**
     * Receives picks from the DatePickerHelper created by DobClickListener. Only the
     * formatted-date callback does any work.
     */
    private class DobPickerListener implements DatePickerHelper.DateSelectionListener {

        @Override
        public void onDateSelected(int year, int month, int day) {

        }

        @Override
        public void onDateFormatted(String date) {
            // A null or empty date leaves both the shown date and dateOfBirth as they were.
            if (date == null) {
                return;
            }
            if (date.equalsIgnoreCase("")) {
                return;
            }

            txtDOB.setText(date);
            txtDOB.setError(null);
            // The text shown and the millis sent come from the same string. If parsing fails, the
            // label still shows a date while dateOfBirth holds whatever DateUtils2 returns.
            dateOfBirth = DateUtils2.parseUsDateMillis(date);

        }
    }

    /**
     * Requests the current FCM registration token from Firebase.
     *
     * <p>On success the token is stored in {@link #deviceToken} so it is included in
     * the sign-up request. On failure an error is logged and the token stays blank.
     */
    public void requestFcmToken() {

        FirebaseMessaging
                .getInstance()
                .getToken()
                .addOnCompleteListener(fcmTokenResult -> {
                    if (!fcmTokenResult.isSuccessful()) {
                        Logger.logError("Fetching FCM registration token failed");
                        return;
                    }
                    deviceToken = fcmTokenResult.getResult();
                });
    }

    private boolean validateForm() {

        // Every check runs without an early return, so all failing fields show their errors at
        // once, and the result is false if any single check fails.
        boolean isValid = true;

        if (etFirstName.getText().toString().equalsIgnoreCase("")) {
            txtInputFirstName.setErrorEnabled(true);
            txtInputFirstName.setError(getString(R.string.err_msg_enter_first_name));
            isValid = false;

        } else {
            txtInputFirstName.setError(null);
            txtInputFirstName.setErrorEnabled(false);
        }

        // The name must contain a Latin letter and start with a letter. For example "1Ann" fails
        // the second test, while "Ann" passes both.
        if (!etFirstName.getText().toString().matches(".*[a-zA-Z]+.*") || !Character.isLetter(etFirstName.getText().toString().charAt(0))) {
            txtInputFirstName.setErrorEnabled(true);
            txtInputFirstName.setError(getString(R.string.err_msg_enter_valid_first_name));
            isValid = false;

        } else {
            txtInputFirstName.setError(null);
            txtInputFirstName.setErrorEnabled(true);
        }


        if (etLastName.getText().toString().equalsIgnoreCase("")) {
            txtInputLasttName.setErrorEnabled(true);
            txtInputLasttName.setError(getString(R.string.err_msg_enter_last_name));
            isValid = false;

        } else {
            txtInputLasttName.setError(null);
            txtInputLasttName.setErrorEnabled(false);
        }

        if (!etLastName.getText().toString().matches(".*[a-zA-Z]+.*") || !Character.isLetter(etLastName.getText().toString().charAt(0))) {
            txtInputLasttName.setErrorEnabled(true);
            txtInputLasttName.setError(getString(R.string.err_msg_enter_valid_last_name));
            isValid = false;

        } else {
            txtInputLasttName.setError(null);
            txtInputLasttName.setErrorEnabled(false);
        }

        if (txtDOB.getText().toString().equalsIgnoreCase("")) {

            Toast.makeText(activity, getString(R.string.err_msg_enter_dob), Toast.LENGTH_SHORT).show();
            isValid = false;

        }

        // Flags the phone when it is empty, shorter than 14 characters, or exactly 14 characters
        // and rejected by InputValidator. Text longer than 14 is not flagged by this test.
        if (etPhoneNUmber.getText().toString().equalsIgnoreCase("") || etPhoneNUmber.getText().toString().length() < 14 ||
                (etPhoneNUmber.getText().toString().length() == 14 && !InputValidator.isValidPhoneNumber(etPhoneNUmber.getText().toString()))) {
            txtInputPhone.setErrorEnabled(true);
            txtInputPhone.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
            isValid = false;
        } else {
            txtInputPhone.setError(null);
            txtInputPhone.setErrorEnabled(false);
        }

        // Empty and malformed emails get different messages. Only an email that is both present
        // and valid clears the error.
        if (etEmail.getText().toString().equalsIgnoreCase("")) {
            txtInputEmail.setErrorEnabled(true);
            txtInputEmail.setError(getString(R.string.err_msg_enter_email));
            isValid = false;
        } else if (!InputValidator.isValidEmail(etEmail.getText().toString())) {
            txtInputEmail.setErrorEnabled(true);
            txtInputEmail.setError(getString(R.string.err_msg_enter_valid_email));
            isValid = false;
        } else {
            txtInputEmail.setError(null);
            txtInputEmail.setErrorEnabled(false);
        }

        // Only the first address line is required. The second line has no check.
        if (etAddress.getText().toString().equalsIgnoreCase("")) {
            txtInputAddress.setErrorEnabled(true);
            txtInputAddress.setError(getString(R.string.err_msg_enter_your_address));
            isValid = false;

        } else {
            txtInputAddress.setError(null);
            txtInputAddress.setErrorEnabled(false);
        }

        // A ZIP starting with a letter needs at least 6 trimmed characters and any other ZIP needs
        // 5. For example "1234" fails, while "A1B 2C" passes. A ZIP that passes keeps any error
        // shown earlier, because no branch here clears it.
        if (etZip.getText().toString().equalsIgnoreCase("")) {
            textInputLayoutZip.setErrorEnabled(true);
            textInputLayoutZip.setError(getString(R.string.err_msg_enter_zip_code));
            isValid = false;
        } else if (Character.isLetter(etZip.getText().toString().charAt(0)) ? etZip.getText().toString().trim().length() < 6 : etZip.getText().toString().trim().length() < 5) {
            if (etZip.getText().toString().trim().length() < 6) {
                textInputLayoutZip.setErrorEnabled(true);
                textInputLayoutZip.setError(getString(R.string.err_msg_enter_valid_zip_code));
                isValid = false;
            }
        }

        // Length is counted after trimming, so "  abcde " counts as 5 characters and gets the
        // minimum-length error.
        if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
            txtInputPassword.setErrorEnabled(true);
            txtInputPassword.setError(getString(R.string.err_msg_enter_password));
            isValid = false;
        } else if (etPassword.getText().toString().trim().length() < 6) {
            txtInputPassword.setErrorEnabled(true);
            txtInputPassword.setError(getString(R.string.err_msg_password_min_char));
            isValid = false;
        } else {
            txtInputPassword.setError(null);
            txtInputPassword.setErrorEnabled(false);

        }

        // The confirmation must be non-blank and match the password exactly, with no trimming, so
        // a trailing space on either side counts as a mismatch.
        if (etConfirmPassword.getText().toString().trim().equalsIgnoreCase("") || !etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            txtInputconfirmPassword.setErrorEnabled(true);
            txtInputconfirmPassword.setError(getString(R.string.err_msg_password_not_matched));
            isValid = false;
        } else {
            txtInputconfirmPassword.setError(null);
            txtInputconfirmPassword.setErrorEnabled(false);
        }
        return isValid;
    }


    private class SignUpResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is cancelled before the null check, so a failed request never leaves the
            // spinner showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            if (response == null) {
                return;
            }
            // Status handling and parsing are left to ResponseParser. Only a non-null model moves
            // on to the session update and navigation.
            LoginResponseModel responseModel = ResponseParser.getSignUpResponseModel(activity, response, statusCode);
            if (responseModel != null) {
                SessionManager.getInstance().setSessionKey(responseModel.getUserDetails().getApiSessionKey());
                onSignUpSucceeded(responseModel, response);
            }
        }
    }

    /**
     * Runs when a ZIP suggestion is picked. It overwrites the address parts and the address line
     * with that suggestion's values.
     */
    private class ZipItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            ZipDetailsModel zipDetails = zipAdapter.getItem(position);

            city = zipDetails.getCity();
            state = zipDetails.getState();
            county = zipDetails.getCounty();
            country = zipDetails.getCountry();
            addressText = zipDetails.getCity() + ", " + zipDetails.getState() + ", " + zipDetails.getCounty() + ", " + zipDetails.getCountry();
            txtAddressval.setText(addressText);
            // setText runs both ZIP text watchers again. A new lookup follows only if the picked
            // code is 5 or 6 characters and differs from lastZipCode.
            etZip.setText(zipDetails.getZipCode());

        }
    }

    //setup suffix
    private void setupSuffixSpinner() {
        // The hint string set here is the same one onClickSignUp treats as no suffix.
        spinnerSuffix.setHint(activity.getString(R.string.suffix));
        spinnerSuffix.refreshHint();
        final String[] suffixNames = getResources().getStringArray(R.array.suffix_array);
        suffixAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text_view, suffixNames);
        suffixAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        spinnerSuffix.setAdapter(suffixAdapter);
    }


    private class DobClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            txtDOBLabel.setVisibility(View.VISIBLE);
            // Makes the DOB label visible, then hands a fresh DobPickerListener to
            // DatePickerHelper. That listener's onDateFormatted fills txtDOB and dateOfBirth.
            DatePickerHelper datePickerHelper = new DatePickerHelper(activity, new DobPickerListener(), false);

        }
    }

    //Listener Classes

    private class SuffixSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            AppUtils.setHintTintColor(txtTextInputLayoutSpinner,
                    ContextCompat.getColor(activity, R.color.tint_color));
            // Any selection tints the spinner's hint. suffix then holds the item's text, which may
            // be the hint entry itself.
            if (spinnerSuffix.getSelectedItem() != null) {
                suffix = spinnerSuffix.getSelectedItem().toString();
                Logger.logDebug(suffix);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    private class SignUpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onClickSignUp();
        }
    }


    private class MaleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onClickMale(view);
        }
    }

    private class FemaleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onClickFemale(view);
        }
    }


    private class TermsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onClickTermsClick();
        }
    }

    private class PrivacyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onClickPrivacyPolicy();
        }
    }

    private class PasswordTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
            // icon. The bounds lookup assumes that icon is set.
            final int DRAWABLE_RIGHT = 2;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release counts as a tap on the right-hand icon when its X lies within the
                // icon's width of the field's right edge. Returning true consumes the release so
                // it does not also act as an ordinary tap.
                if (event.getX() >= (etPassword.getWidth() - etPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    // toggle password visibility when the right drawable is tapped
                    if (etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        // Only the visible type switches back to the hidden one. Any other type,
                        // including the initial one, goes to the visible type on the first tap.
                        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_signup_hide_passowrd, 0);
                    } else {
                        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_signup_show_passowrd, 0);
                    }
                    // Moves the caret to the end after the input type changes, so typing continues
                    // after the existing characters.
                    etPassword.setSelection(etPassword.getText().length());
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * Works like PasswordTouchListener, but on the confirmation field. Each field's visibility
     * toggles on its own.
     */
    private class ConfirmPasswordTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int DRAWABLE_RIGHT = 2;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (etConfirmPassword.getWidth() - etConfirmPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    // toggle password visibility when the right drawable is tapped
                    if (etConfirmPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etConfirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_signup_hide_passowrd, 0);
                    } else {
                        etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etConfirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_signup_show_passowrd, 0);
                    }
                    etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * Attaches focus change listeners to all input fields.
     */
    private void setFocusListeners() {
        // Each field is paired with its own TextInputLayout. The ZIP field uses the autocomplete
        // variant of the focus listener.
        etFirstName.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etFirstName, txtInputFirstName, getActivity()));

        etMidleName.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etMidleName, txtInputMiddletName, getActivity()));

        etLastName.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etLastName, txtInputLasttName, getActivity()));

        etEmail.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etEmail, txtInputEmail, getActivity()));

        etAddress.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etAddress, txtInputAddress, getActivity()));

        etAddress2.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etAddress2, txtInputAddress2, getActivity()));

        etPhoneNUmber.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etPhoneNUmber, txtInputPhone, getActivity()));

        etPassword.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etPassword, txtInputPassword, getActivity()));

        etConfirmPassword.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etConfirmPassword, txtInputconfirmPassword, getActivity()));

        etZip.setOnFocusChangeListener(new AppUtils.AutoCompleteFocusListener(etZip, textInputLayoutZip, getActivity()));
    }

    /**
     * Attaches click, item-selection, and text-change listeners to all interactive views.
     */
    private void setListeners() {
        // Every listener is registered once per view creation. The listener objects read shared
        // fragment fields such as gender, suffix and the address parts.
        txtDOB.setOnClickListener(new DobClickListener());

        rbFeMale.setOnClickListener(new FemaleClickListener());

        rbMale.setOnClickListener(new MaleClickListener());

        etZip.setOnItemClickListener(new ZipItemClickListener());

        // The ZIP field gets two text listeners: this one sets input filters and starts lookups,
        // and the anonymous one below clears the ZIP error once text is present.
        etZip.addTextChangedListener(new ZipTextWatcher());

        etPassword.setOnTouchListener(new PasswordTouchListener());
        etConfirmPassword.setOnTouchListener(new ConfirmPasswordTouchListener());

        txtTermsLabel.setOnClickListener(new TermsClickListener());

        txtPrivacyLabel.setOnClickListener(new PrivacyClickListener());

        btnSignUp.setOnClickListener(new SignUpClickListener());

        spinnerSuffix.setOnItemSelectedListener(new SuffixSelectedListener());

        txtAffiliates.setOnClickListener(new AffiliatesClickListener());

        txtMembers.setOnClickListener(new MembersClickListener());


        // Each of these watchers clears its layout's error as soon as the field holds text, so an
        // error from validateForm disappears while the user corrects it.
        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etFirstName.getText().toString().length() > 0) {
                    txtInputFirstName.setError(null);
                    txtInputFirstName.setErrorEnabled(false);
                }
            }
        });

        etMidleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etMidleName.getText().toString().length() > 0) {
                    txtInputMiddletName.setError(null);
                    txtInputMiddletName.setErrorEnabled(false);
                }
            }
        });

        etLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etLastName.getText().toString().length() > 0) {
                    txtInputLasttName.setError(null);
                    txtInputLasttName.setErrorEnabled(false);
                }
            }
        });

        txtDOB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txtDOB.getText().toString().length() > 0) {

                } else {

                }
            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etEmail.getText().toString().length() > 0) {
                    txtInputEmail.setError(null);
                    txtInputEmail.setErrorEnabled(false);
                }
            }
        });

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etAddress.getText().toString().length() > 0) {
                    txtInputAddress.setError(null);
                    txtInputAddress.setErrorEnabled(false);
                }
            }
        });

        // Clears only the TextInputLayout error. An error placed on etZip itself by an empty
        // lookup result is not touched here.
        etZip.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (etZip.getText().toString().length() > 0) {
                    textInputLayoutZip.setError(null);
                    textInputLayoutZip.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etPassword.getText().toString().length() > 0) {
                    txtInputPassword.setError(null);
                    txtInputPassword.setErrorEnabled(false);

                }
            }
        });

    }

    /**
     * Handles the result of a ZIP code lookup request.
     *
     * <p>On a successful 200 response, parses {@link ZipListResponseModel} and
     * auto-fills the ZIP field and address display from the first result.
     * If no results are found, shows an error under the ZIP input.
     */
    private class ZipDetailsResponseListener implements StringRequest.StringRequestResponse {

        /**
         * The query this reply answers. It is recorded as lastZipCode so the setText below does
         * not start the same lookup again.
         */
        private String zipCode;

        public ZipDetailsResponseListener(String zip) {
            this.zipCode = zip;
        }

        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            if (response == null) {
                return;
            }
            // Only status 200 is handled. Any other status just closes the dialog and leaves the
            // ZIP state unchanged.
            if (statusCode == 200) {
                zipListResponse = ResponseParser.getZipDetailsData(getActivity(), response, statusCode);
                // Set before etZip.setText so the text watcher sees a match. Typing "12345"
                // fetches once, and the reply's setText("12345") does not fetch again.
                lastZipCode = zipCode;

                // The matches become the field's suggestions, so a pick runs ZipItemClickListener.
                // The adapter gets a copy, as its filter rewrites the list it is given; it does not
                // keep the activity argument.
                zipAdapter = new ZipCodeAdapter(activity, new ArrayList<>(zipListResponse.getZipDetails()), (SignUpActivity) null);
                etZip.setAdapter(zipAdapter);

                // The first match is used until another is picked. The address line joins city,
                // state, county and country with ", ".
                if (zipListResponse.getZipDetails().size() > 0) {
                    etZip.setText(zipListResponse.getZipDetails().get(0).getZipCode());
                    city = zipListResponse.getZipDetails().get(0).getCity();
                    state = zipListResponse.getZipDetails().get(0).getState();
                    county = zipListResponse.getZipDetails().get(0).getCounty();
                    country = zipListResponse.getZipDetails().get(0).getCountry();
                    addressText = zipListResponse.getZipDetails().get(0).getCity() + ", " + zipListResponse.getZipDetails().get(0).getState() + ", " +
                            zipListResponse.getZipDetails().get(0).getCounty() + ", " + zipListResponse.getZipDetails().get(0).getCountry();
                    txtAddressval.setText(addressText);
                } else {
                    // An empty result puts the error on the ZIP field itself rather than on its
                    // layout, and leaves the address parts from any earlier lookup in place.
                    etZip.setError(getString(R.string.zipcode_alert));
                }
            }
        }
    }

    private class ZipTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The first character fixes the maximum length: 7 if it is a letter, 5 otherwise. The
            // filter is chosen again each time the text shrinks back to one character.
            if (charSequence.length() == 1 && Character.isLetter(charSequence.charAt(0))) {

                etZip.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(7)});
            } else if (charSequence.length() == 1) {
                etZip.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(5)});

            }
            // Lookups fire at length 5 or 6 only when the text differs from lastZipCode, ignoring
            // case. A 7-character entry never triggers one.
            if ((charSequence.length() == 6 || charSequence.length() == 5) && !lastZipCode.equalsIgnoreCase(charSequence.toString())) {
                fetchZipDetails(charSequence.toString());
            }
            // Clearing the field resets the address line to the no-content dash, but city, state,
            // county and country keep their last values.
            if (charSequence.length() == 0) {
                txtAddressval.setText(activity.getString(R.string.dash_no_content));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }

    /**
     * Attached to the affiliates label. A tap runs no code.
     */
    private class AffiliatesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    private class MembersClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

}
