/*
 * Drives an affiliate sign-up form: it binds the layout's fields, fills the industry spinner from
 * a server list, looks up location details as a zip is typed, and on submit validates every field
 * before posting the details as JSON. Three Volley requests (industry list, zip details, sign-up)
 * share one lazily created progress dialog, and each response callback dismisses it. Listener
 * inner classes write user choices into fields such as gender, suffix, industryTitle and the
 * city/state/county/country set, which submitSignUp later reads. A successful sign-up stores the
 * returned session data and moves the host activity on to the OTP screen.
 */
package com.belriren.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.AppConstants;
import app.common.DateUtils2;
import app.common.InputValidator;
import app.common.Logger;
import app.common.PhoneNumberFormatter;
import app.common.SessionManager;
import app.dialog.DatePickerHelper;
import app.dialog.ProgressBarDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.activity.RegistrationOtpActivity;
import com.belriren.activity.SignUpActivity;
import com.belriren.activity.WebviewActivity;
import com.belriren.adapter.ZipCodeAdapter;
import com.belriren.customwidget.CustomSpinner;
import com.belriren.models.GetIndustryListModel;
import com.belriren.models.LoginResponseModel;
import com.belriren.models.SignUpRequestModel;
import com.belriren.models.ZipDetailsModel;
import com.belriren.models.ZipListResponseModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import listener.BottomMenuController;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public class AffiliateSignupFragment extends BaseFragment implements BottomMenuController {
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_address2)
    EditText etAddress2;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNUmber;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_middle_initial)
    EditText etMidleName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFeMale;
    @BindView(R.id.et_zip)
    AutoCompleteTextView etZip;
    @BindView(R.id.spinner_suffix)
    CustomSpinner spinnerSuffix;

    @BindView(R.id.txt_address_value)
    TextView txtAddressval;
    @BindView(R.id.txt_and_label)
    TextView txtAndLabel;
    @BindView(R.id.txt_by_connecting_label)
    TextView txtConnectingLabel;
    @BindView(R.id.txt_date_of_birth)
    TextView txtDOB;
    @BindView(R.id.txt_date_of_birth_label)
    TextView txtDOBLabel;
    @BindView(R.id.txt_ila_label)
    TextView txtIlaLabel;
    @BindView(R.id.txt_indicate)
    TextView txtIndicate;
    @BindView(R.id.txt_login_info)
    TextView txtLoginInfo;
    @BindView(R.id.txt_privacy_label)
    TextView txtPrivacyLabel;
    @BindView(R.id.txt_terms_label)
    TextView txtTermsLabel;
    @BindView(R.id.txt_user_info)
    TextView txtUserInfo;
    @BindView(R.id.txt_you_agree_label)
    TextView txtAgreeLabel;

    @BindView(R.id.txtinput_middle_name)
    TextInputLayout txtInputMiddletName;
    @BindView(R.id.txtinput_first_name)
    TextInputLayout txtInputFirstName;
    @BindView(R.id.txtinput_last_name)
    TextInputLayout txtInputLasttName;
    @BindView(R.id.txtinput_email)
    TextInputLayout txtInputEmail;
    @BindView(R.id.txtinput_phone)
    TextInputLayout txtInputPhone;
    @BindView(R.id.txtinput_address)
    TextInputLayout txtInputAddress;
    @BindView(R.id.txtinput_address2)
    TextInputLayout txtInputAddress2;
    @BindView(R.id.txtinput_confirm)
    TextInputLayout txtInputconfirmPassword;
    @BindView(R.id.txtinput_password)
    TextInputLayout txtInputPassword;
    @BindView(R.id.txtinput_zip)
    TextInputLayout textInputLayoutZip;
    @BindView(R.id.txtinput_company)
    TextInputLayout txtInputCompanyName;
    @BindView(R.id.txtinput_suffix)
    TextInputLayout txtTextInputLayoutSpinner;

    @BindView(R.id.txtinput_dob)
    RelativeLayout txtTextInputLayoutDob;

    @BindView(R.id.txtinput_industry)
    TextInputLayout txtTextInputLayoutIndustry;
    @BindView(R.id.txt_spinner_error)
    TextView txtSpinnerError;

    @BindView(R.id.spinner_industry)
    CustomSpinner spinnerIndustry;
    /**
     * The adapter is built only after the industry list arrives with at least one entry, so until
     * then the spinner has no items and getSelectedItem() returns null.
     */
    private ArrayAdapter<String> industryAdapter;
    private ArrayList<String> industryNames;
    /**
     * Set only by the gender click listeners, which always assign opposite values. maleSelected
     * starts false even though setupInitialState checks the male button.
     */
    private boolean femaleSelected = false;
    private boolean maleSelected;
    /**
     * Holds the first character of the chosen radio button's label; setupInitialState seeds it
     * from the male button before any click.
     */
    private String gender = "";
    /**
     * Filled by SuffixSelectedListener; submitSignUp sends it, or an empty string when it matches
     * the suffix placeholder text.
     */
    private String suffix = "";
    private String industryTitle = "";
    /**
     * Sent unchanged as the user type on every sign-up from this screen.
     */
    private String userType = "A";
    private String addressDisplayText;
    /**
     * These location fields, together with state, are filled either by the first zip lookup match
     * or by a picked suggestion, and are null until one of those happens.
     */
    private String country;
    private String county;
    private String city;
    private String state;
    /**
     * Epoch milliseconds from DateUtils2.parseUsDateMillis for the picked date. It stays 0 if no
     * date was picked, but validateForm rejects an empty date label first.
     */
    private long dateOfBirth;
    private ArrayAdapter<String> suffixAdapter;

    /**
     * Shared by all three requests. It is created on first use and then reused, so a response from
     * one request can close the dialog while another is still pending.
     */
    private ProgressBarDialog progressDialog;

    /**
     * Cached in onCreateView before the setup methods run, because the spinner setup and the first
     * progress dialog both need it.
     */
    private Activity activity;
    /**
     * Serialises the SignUpRequestModel into the POST body.
     */
    private final Gson requestEncoder = new Gson();
    private ZipCodeAdapter zipAdapter;

    /**
     * The most recent parsed zip lookup; only ZipDetailsCallback writes it, apart from the static
     * setter.
     */
    private ZipListResponseModel zipListResponse;
    /**
     * Starts as a single space, which no 5 or 6 character entry can match, so the first complete
     * zip always triggers a lookup.
     */
    private String lastZipSearched = " ";
    /**
     * Stays empty until the FCM token task succeeds, so a sign-up submitted earlier, or after a
     * failed fetch, sends an empty device token.
     */
    private String deviceToken = "";

    /**
     * Asynchronous: the token arrives later through onFcmTokenResult, so this call returns before
     * deviceToken is set.
     */
    public void fetchFcmToken() {
        FirebaseMessaging
                        .getInstance().getToken().addOnCompleteListener(this::onFcmTokenResult);
    }

    /**
     * The order matters. ButterKnife must bind the views before any setup touches them, and
     * activity must be cached before setupInitialState, whose spinner setup reads it and starts
     * the industry request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without a parent, so layout params from a container are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.fragment_affiliate_screen_one, null);
        ButterKnife.bind(this, view);
        activity = getActivity();
        fetchFcmToken();
        setupInitialState();
        setupFocusListeners();
        setupListeners();
        return view;
    }

    /**
     * Shows the shared progress dialog and queues a GET for the industry list;
     * IndustryListCallback dismisses the dialog and fills the spinner.
     */
    private void fetchIndustries() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, "https://app.portal.example/app/api/directory/industry-list.json", new IndustryListCallback());
        // This is the only request on this screen that carries the stored session key as an
        // x-api-key header.
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Nothing is sent unless validateForm passes; that call also displays every field error at
     * once. The request then copies the form fields and the state gathered by the listeners, adds
     * device details, and queues a POST whose reply goes to SignUpCallback.
     */
    private void submitSignUp() {
        if (validateForm()) {
            if (progressDialog == null) {
                progressDialog = new ProgressBarDialog(getActivity());
                progressDialog.setCanceledOnTouchOutside(false);
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            SignUpRequestModel request = new SignUpRequestModel();
            request.setFirstName(etFirstName.getText().toString());
            request.setLastName(etLastName.getText().toString());
            request.setMiddleInitial(etMidleName.getText().toString());
            // When suffix is empty the model's suffix setter is not called at all. The placeholder
            // entry (the suffix hint text, compared case-insensitively) is sent as an empty
            // string.
            if (!TextUtils.isEmpty(suffix)) {
                if (suffix.equalsIgnoreCase(getString(R.string.suffix))) {
                    request.setSuffix("");
                } else {
                    request.setSuffix(suffix);
                }

            }
            request.setGender(gender);
            // Sent as a decimal string of milliseconds, for example a dateOfBirth of 946684800000
            // becomes "946684800000".
            request.setDateOfBirth(String.valueOf(dateOfBirth));
            request.setAddressLine1(etAddress.getText().toString());
            request.setAddressLine2("");
            request.setZipCode(etZip.getText().toString());
            request.setCity(city);
            request.setState(state);
            request.setCounty(county);
            request.setCountry(country);
            // Every non-digit is stripped and "+1" is prefixed, so "555-123-4567" is sent as
            // "+15551234567".
            request.setMobileNo("+1" + etPhoneNUmber.getText().toString().replaceAll("[^0-9]", ""));
            request.setSsn("");
            request.setEmail(etEmail.getText().toString());
            request.setPassword(etPassword.getText().toString());
            // Both password fields take etPassword's text; validateForm has already required the
            // confirm field to match it exactly.
            request.setConfirmPassword(etPassword.getText().toString());
            request.setDistrict("");
            request.setPrimaryLocal("");
            request.setAdditionalLocalOne("");
            request.setAdditionalLocalTwo("");

            request.setLanguage(AppConstants.deviceInfo);
            request.setProfileUrl("");
            request.setTimezone(AppConstants.timeZoneId);
            request.setDeviceType("Android");
            request.setDeviceModel(Build.BRAND + " " + Build.MODEL);
            request.setDeviceToken(deviceToken);
            request.setAppVersion(AppUtils.getAppVersionName(getActivity()));
            request.setCompany(etCompany.getText().toString());
            request.setUserType(userType);
            request.setIndustryTitle(industryTitle);
            // Sends "N" when the language value contains AppConstants.language, and "Y" otherwise.
            request.setSendSpanishNotification(request.getLanguage().contains(AppConstants.language) ? "N"
                            : "Y");

            // This request adds no session header, unlike the industry list request.
            StringRequest stringRequest = StringRequest.getInstance(Request.Method.POST, "https://app.portal.example/app/api/user/signup.json", new SignUpCallback(), requestEncoder.toJson(request));
            VolleyRequest.getInstance().addToRequestQueue(stringRequest);
        }
    }

    /**
     * Required by BottomMenuController; this screen takes no action on it.
     */
    @Override
    public void onTipsAccepted() {

    }

    /**
     * Called from ZipTextWatcher once a 5 or 6 character zip is typed. The zip is URL-encoded into
     * the query string, and ZipDetailsCallback receives it so it can record which zip was
     * searched.
     */
    private void lookupZip(String zipCode) {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, "https://app.portal.example/app/api/metadata/zip-details.json?zipCode=" + Uri.encode(zipCode), new ZipDetailsCallback(zipCode));
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Starts with male checked. femaleSelected is false at this point, so the female button is
     * explicitly unchecked.
     */
    private void setupInitialState() {
        rbMale.setChecked(true);
        rbFeMale.setChecked(femaleSelected);
        // Only the first character of the localised label is kept, so the value sent depends on
        // the label string.
        gender = rbMale.getText().toString().substring(0, 1);

        // The formatter rewrites the phone text as it changes; validateForm's length checks run
        // against that formatted text, not the raw digits.
        PhoneNumberFormatter phoneNumberFormatter = new PhoneNumberFormatter(new WeakReference<>(etPhoneNUmber), etPhoneNUmber, txtInputPhone);
        etPhoneNUmber.addTextChangedListener(phoneNumberFormatter);

        setupSuffixSpinner();
        setupIndustrySpinner();
    }

    /**
     * Fills the suffix spinner from the suffix_array resource. The hint is applied first so the
     * spinner shows the suffix label before any choice is made.
     */
    private void setupSuffixSpinner() {
        spinnerSuffix.setHint((activity.getString(R.string.suffix)));

        spinnerSuffix.applyHint();

        String[] suffixes = getResources().getStringArray(R.array.suffix_array);

        suffixAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text_view, suffixes);

        // Specify the layout to use when the list of choices appears
        suffixAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);

        // Apply the adapter to the spinner
        spinnerSuffix.setAdapter(suffixAdapter);
    }

    /**
     * Sets the industry hint now. The items themselves arrive asynchronously through
     * fetchIndustries and IndustryListCallback.
     */
    private void setupIndustrySpinner() {
        spinnerIndustry.setHint(activity.getString(R.string.industry));

        spinnerIndustry.applyHint();

        fetchIndustries();
    }

    /**
     * Wraps the current industryNames list. Callers must set that list first, otherwise the
     * adapter is built on null.
     */
    private void bindIndustryAdapter() {
        industryAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_text_view, industryNames);

        industryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);

        spinnerIndustry.setAdapter(industryAdapter);
    }

    /**
     * Checks every field without stopping at the first failure, so all errors show together. It
     * returns false if any check fails. Errors appear on the matching TextInputLayout, except date
     * of birth, which uses a toast, and industry, which uses a separate label.
     */
    private boolean validateForm() {
        boolean isValid = true;

        if (spinnerIndustry.getSelectedItem() == null) {
            isValid = false;
            txtSpinnerError.setVisibility(View.VISIBLE);
        } else {
            txtSpinnerError.setVisibility(View.GONE);
        }

        if (etFirstName.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            txtInputFirstName.setErrorEnabled(true);
            txtInputFirstName.setError(getString(R.string.err_msg_enter_first_name));
        } else {
            txtInputFirstName.setError(null);
            txtInputFirstName.setErrorEnabled(false);
        }

        // This second check runs after the empty check and overrides its message. Empty text fails
        // the match, which short-circuits before charAt. For example "Ann" passes, while "1Ann"
        // and " Ann" fail because their first character is not a letter.
        if (etFirstName.getText().toString().matches(".*[a-zA-Z]+.*") && Character.isLetter(etFirstName.getText().toString().charAt(0))) {
            txtInputFirstName.setError(null);
            txtInputFirstName.setErrorEnabled(false);
        } else {
            isValid = false;
            txtInputFirstName.setErrorEnabled(true);
            txtInputFirstName.setError(getString(R.string.err_msg_enter_valid_first_name));
        }

        if (etLastName.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            txtInputLasttName.setErrorEnabled(true);
            txtInputLasttName.setError(getString(R.string.err_msg_enter_last_name));
        } else {
            txtInputLasttName.setError(null);
            txtInputLasttName.setErrorEnabled(false);
        }

        if (etLastName.getText().toString().matches(".*[a-zA-Z]+.*") && Character.isLetter(etLastName.getText().toString().charAt(0))) {
            txtInputLasttName.setError(null);
            txtInputLasttName.setErrorEnabled(false);
        } else {
            isValid = false;
            txtInputLasttName.setErrorEnabled(true);
            txtInputLasttName.setError(getString(R.string.err_msg_enter_valid_last_name));
        }

        // Only checks that a date label exists; the date itself is not checked for range here.
        if (txtDOB.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            Toast.makeText(activity, getString(R.string.err_msg_enter_dob), Toast.LENGTH_SHORT).show();
        }

        if (etCompany.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            txtInputCompanyName.setErrorEnabled(true);
            txtInputCompanyName.setError(getString(R.string.err_msg_enter_company_name));
        } else {
            txtInputCompanyName.setError(null);
            txtInputCompanyName.setErrorEnabled(false);
        }

        // The checks depend on the formatted length. Under 14 characters fails, exactly 14 is
        // passed to InputValidator.isValidPhoneNumber, and longer text clears the error without
        // calling the validator.
        if (etPhoneNUmber.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            txtInputPhone.setErrorEnabled(true);
            txtInputPhone.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
        } else if (etPhoneNUmber.getText().toString().length() < 14) {
            isValid = false;
            txtInputPhone.setErrorEnabled(true);
            txtInputPhone.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
        } else if (etPhoneNUmber.getText().toString().length() == 14) {
            if (!InputValidator.isValidPhoneNumber(etPhoneNUmber.getText().toString())) {
                isValid = false;
                txtInputPhone.setErrorEnabled(true);
                txtInputPhone.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
            } else {
                txtInputPhone.setError(null);
                txtInputPhone.setErrorEnabled(false);
            }
        } else {
            txtInputPhone.setError(null);
            txtInputPhone.setErrorEnabled(false);
        }

        if (etEmail.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            txtInputEmail.setErrorEnabled(true);
            txtInputEmail.setError(getString(R.string.err_msg_enter_email));
        } else {
            if (InputValidator.isValidEmail(etEmail.getText().toString())) {
                txtInputEmail.setError(null);
                txtInputEmail.setErrorEnabled(false);
            } else {
                isValid = false;
                txtInputEmail.setErrorEnabled(true);
                txtInputEmail.setError(getString(R.string.err_msg_enter_valid_email));
            }
        }

        if (etAddress.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            txtInputAddress.setErrorEnabled(true);
            txtInputAddress.setError(getString(R.string.err_msg_enter_your_address));

        } else {
            txtInputAddress.setError(null);
            txtInputAddress.setErrorEnabled(false);
        }

        if (etZip.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            textInputLayoutZip.setErrorEnabled(true);
            textInputLayoutZip.setError(getString(R.string.err_msg_enter_zip_code));
        } else {
            // Zips that start with a letter need at least 6 characters after trimming, and any
            // other zip needs at least 5.
            if (Character.isLetter(etZip.getText().toString().charAt(0)) ? etZip.getText().toString().trim().length() < 6 : etZip.getText().toString().trim().length() < 5) {
                if (etZip.getText().toString().trim().length() < 6) {
                    isValid = false;
                    textInputLayoutZip.setErrorEnabled(true);
                    textInputLayoutZip.setError(getString(R.string.err_msg_enter_valid_zip_code));
                }
            }
        }

        // Both password checks use the trimmed text, so "  abc  " counts as 3 characters and fails
        // the minimum of 6.
        if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
            isValid = false;
            txtInputPassword.setErrorEnabled(true);
            txtInputPassword.setError(getString(R.string.err_msg_enter_password));
        } else {
            if (etPassword.getText().toString().trim().length() < 6) {
                isValid = false;
                txtInputPassword.setErrorEnabled(true);
                txtInputPassword.setError(getString(R.string.err_msg_password_min_char));
            } else {
                txtInputPassword.setError(null);
                txtInputPassword.setErrorEnabled(false);
            }
        }

        // The confirm field must equal the untrimmed password exactly and case-sensitively, so
        // "Secret1" and "secret1" do not match.
        if (etConfirmPassword.getText().toString().trim().equalsIgnoreCase("") || !etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            isValid = false;
            txtInputconfirmPassword.setErrorEnabled(true);
            txtInputconfirmPassword.setError(getString(R.string.err_msg_password_not_matched));
        } else {
            txtInputconfirmPassword.setError(null);
            txtInputconfirmPassword.setErrorEnabled(false);
        }

        return isValid;
    }

    /**
     * On failure the error is logged and deviceToken keeps its previous value, which is empty
     * unless an earlier fetch succeeded.
     */
    private void onFcmTokenResult(Task<String> task) {
        if (!task.isSuccessful()) {
            Logger.logError("Fetching FCM registration token failed");
            return;
        }

        // Get the FCM registration token
        deviceToken = task.getResult();
    }

    /**
     * Runs after a parsed sign-up reply. It resets the session, stores the new session key, the
     * raw reply and several user details, then opens RegistrationOtpActivity with the phone
     * digits, finishes the host, and sets a slide transition.
     */
    private void navigateToOtp(LoginResponseModel responseModel, String dataResponse) {
        Intent otpIntent;

        // The clear runs before the new values are written, so nothing from an earlier session is
        // left alongside them.
        SessionManager.getInstance().clear();
        SessionManager.getInstance().setSessionKey(responseModel.getUserDetails().getApiSessionKey());
        SessionManager.getInstance().setUserData(dataResponse);
        SessionManager.getInstance().setNotificationStatusOn(responseModel.getUserDetails().isNotificationFlag());
        SessionManager.getInstance().setUserType(responseModel.getUserDetails().getUserType());
        SessionManager.getInstance().setDistrict(responseModel.getUserDetails().getDistrict());
        // For user type "M" the stored profile-completed flag is the opposite of the reply's
        // isProfileCompleteStatus; every other user type stores true. All branches pass the same
        // digits-only number.
        if (responseModel.getUserDetails().getUserType().equals("M")) {
            if (responseModel.getUserDetails().isProfileCompleteStatus()) {
                otpIntent = new Intent(activity, RegistrationOtpActivity.class);
                otpIntent.putExtra("MOBILE_NUMBER", etPhoneNUmber.getText().toString().replaceAll("[^0-9]", ""));
                SessionManager.getInstance().setProfileCompleted(false);
            } else {
                otpIntent = new Intent(activity, RegistrationOtpActivity.class);
                otpIntent.putExtra("MOBILE_NUMBER", etPhoneNUmber.getText().toString().replaceAll("[^0-9]", ""));
                SessionManager.getInstance().setProfileCompleted(true);
            }
        } else {
            otpIntent = new Intent(activity, RegistrationOtpActivity.class);
            otpIntent.putExtra("MOBILE_NUMBER", etPhoneNUmber.getText().toString().replaceAll("[^0-9]", ""));
            SessionManager.getInstance().setProfileCompleted(true);
        }
        // Records that an OTP step is pending and which number it is for, so the session carries
        // that state beyond this screen.
        SessionManager.getInstance().setOtpPending(true);
        SessionManager.getInstance().setMobileNumberOtp(etPhoneNUmber.getText().toString().replaceAll("[^0-9]", ""));

        startActivity(otpIntent);

        activity.finish();
        if (activity != null) {
            activity.finish();
        }

        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Gives each text field, and the zip auto-complete, a focus listener tied to its own
     * TextInputLayout. The zip field uses the AutoCompleteTextView variant.
     */
    private void setupFocusListeners() {
        EditText firstNameEt = this.etFirstName;
        TextInputLayout firstNameTil = this.txtInputFirstName;

        EditText middleNameEt = this.etMidleName;
        TextInputLayout middleNameTil = this.txtInputMiddletName;

        EditText lastNameEt = this.etLastName;
        TextInputLayout lastNameTil = this.txtInputLasttName;

        EditText companyEt = this.etCompany;
        TextInputLayout companyTil = this.txtInputCompanyName;

        EditText emailaddress = this.etEmail;
        TextInputLayout emailTil = this.txtInputEmail;

        EditText addressone = this.etAddress;
        TextInputLayout addressTil = this.txtInputAddress;

        EditText addresstwo = this.etAddress2;
        TextInputLayout address2Til = this.txtInputAddress2;

        EditText phoneNo = this.etPhoneNUmber;
        TextInputLayout phoneNoTil = this.txtInputPhone;

        EditText password = this.etPassword;
        TextInputLayout passwordTil = this.txtInputPassword;

        EditText confirmpassword = this.etConfirmPassword;
        TextInputLayout confirmpasswordTil = this.txtInputconfirmPassword;

        AutoCompleteTextView zipcode = this.etZip;
        TextInputLayout zipcodeTILayout = this.textInputLayoutZip;

        firstNameEt.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(firstNameEt, firstNameTil, getActivity()));
        middleNameEt.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(middleNameEt, middleNameTil, getActivity()));
        lastNameEt.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(lastNameEt, lastNameTil, getActivity()));
        companyEt.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(companyEt, companyTil, getActivity()));
        emailaddress.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(emailaddress, emailTil, getActivity()));
        addressone.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(addressone, addressTil, getActivity()));
        addresstwo.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(addresstwo, address2Til, getActivity()));
        phoneNo.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(phoneNo, phoneNoTil, getActivity()));
        password.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(password, passwordTil, getActivity()));
        confirmpassword.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(confirmpassword, confirmpasswordTil, getActivity()));
        zipcode.setOnFocusChangeListener(new AppUtils.AutoCompleteFocusListener(zipcode, zipcodeTILayout, getActivity()));
    }

    /**
     * Attaches every click, touch, selection and text listener. It must run after
     * ButterKnife.bind, because all of these views are bound fields.
     */
    private void setupListeners() {
        txtDOB.setOnClickListener(new DobClickListener());
        rbFeMale.setOnClickListener(new FemaleClickListener());
        rbMale.setOnClickListener(new MaleClickListener());
        etZip.setOnItemClickListener(new ZipItemClickListener());
        // etZip gets two text watchers: this one handles length limits and lookups, and the one
        // added below clears the zip error.
        etZip.addTextChangedListener(new ZipTextWatcher());
        etPassword.setOnTouchListener(new PasswordTouchListener());
        etConfirmPassword.setOnTouchListener(new ConfirmPasswordTouchListener());
        txtTermsLabel.setOnClickListener(new TermsClickListener());
        txtPrivacyLabel.setOnClickListener(new PrivacyClickListener());
        btnSignUp.setOnClickListener(new SubmitClickListener());
        spinnerSuffix.setOnItemSelectedListener(new SuffixSelectedListener());
        spinnerIndustry.setOnItemSelectedListener(new IndustrySelectedListener());

        // Each of these watchers clears its layout's error as soon as the field is non-empty, so
        // an error from validateForm disappears while the user types.
        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etFirstName.getText().toString().length() > 0) {
                    txtInputFirstName.setError(null);
                    txtInputFirstName.setErrorEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        etMidleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etMidleName.getText().toString().length() > 0) {
                    txtInputMiddletName.setError(null);
                    txtInputMiddletName.setErrorEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        etLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etLastName.getText().toString().length() > 0) {
                    txtInputLasttName.setError(null);
                    txtInputLasttName.setErrorEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        txtDOB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txtDOB.getText().toString().length() > 0) {
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etCompany.getText().toString().length() > 0) {
                    txtInputCompanyName.setError(null);
                    txtInputCompanyName.setErrorEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Unlike the other watchers, this one clears only the error text and leaves the error
            // slot enabled.
            @Override
            public void afterTextChanged(Editable editable) {
                if (etEmail.getText().toString().length() > 0) {
                    txtInputEmail.setError(null);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etPassword.getText().toString().length() > 0) {
                    txtInputPassword.setError(null);
                    txtInputPassword.setErrorEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etAddress.getText().toString().length() > 0) {
                    txtInputAddress.setError(null);
                    txtInputAddress.setErrorEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        etZip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etZip.getText().toString().length() > 0) {
                    textInputLayoutZip.setError(null);
                    textInputLayoutZip.setErrorEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Turns the confirm field's end drawable into a show/hide toggle. PasswordTouchListener does
     * the same for the password field.
     */
    private class ConfirmPasswordTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // getCompoundDrawables returns the drawables in the order left, top, right, bottom, so
            // index 2 is the right one.
            final int DRAWABLE_RIGHT = 2;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A tap on the end drawable toggles password visibility
                if (event.getX() >= (etConfirmPassword.getWidth() - etConfirmPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    // Only the exact visible-password type switches back to hidden. Any other
                    // type, including the starting one, switches to visible.
                    if (etConfirmPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etConfirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_signup_hide_passowrd, 0);
                    } else {
                        etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etConfirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_signup_show_passowrd, 0);
                    }
                    // Moves the cursor to the end after the input type change, so typing continues
                    // after the existing text.
                    etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                    // Returning true consumes the tap on the icon. Touches anywhere else return
                    // false and reach the field normally.
                    return true;
                }
            }
            return false;
        }
    }

    private class PasswordTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int DRAWABLE_RIGHT = 2;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A tap on the end drawable toggles password visibility
                if (event.getX() >= (etPassword.getWidth() - etPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    if (etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_signup_hide_passowrd, 0);
                    } else {
                        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_signup_show_passowrd, 0);
                    }
                    etPassword.setSelection(etPassword.getText().length());
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Keeps the two gender flags and radio states opposite each other, recolours the labels to
     * show the choice, and stores the male label's first letter as gender.
     */
    private class MaleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            maleSelected = true;
            femaleSelected = false;
            gender = rbMale.getText().toString().substring(0, 1);

            rbMale.setChecked(maleSelected);
            rbMale.setTextColor(ContextCompat.getColor(getHostActivity(AffiliateSignupFragment.this), R.color.colorTextSignup));
            rbFeMale.setChecked(femaleSelected);
            rbFeMale.setTextColor(ContextCompat.getColor(getHostActivity(AffiliateSignupFragment.this), R.color.colorTextHint));

        }
    }

    /**
     * Opens the web view screen with a title and link passed as the "Title" and "WebLink" extras;
     * PrivacyClickListener does the same for the privacy page.
     */
    private class TermsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), WebviewActivity.class);
            intent.putExtra("Title", getString(R.string.terms_and_conditions));
            intent.putExtra("WebLink", "https://app.portal.example/app/terms.do");
            startActivity(intent);
        }
    }

    private class PrivacyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), WebviewActivity.class);
            intent.putExtra("Title", getString(R.string.privacy_policy));
            intent.putExtra("WebLink", "https://app.portal.example/app/privacy.do");
            startActivity(intent);

        }
    }

    private class SubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            submitSignUp();
        }
    }

    /**
     * Applies a picked suggestion: copies its location fields, shows them joined by commas, and
     * writes its zip back into the field.
     */
    private class ZipItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Will be called when a Zip is selected
            // from AutoCompleteTextView suggestions
            ZipDetailsModel zipModel = zipAdapter.getItem(position);
            city = zipModel.getCity();
            state = zipModel.getState();
            county = zipModel.getCounty();
            country = zipModel.getCountry();
            // For example a city "Austin", state "TX", county "Travis" and country "US" display as
            // "Austin, TX, Travis, US".
            addressDisplayText = zipModel.getCity() + ", " + zipModel.getState() + ", " + zipModel.getCounty() + ", " + zipModel.getCountry();
            txtAddressval.setText(addressDisplayText);
            // This setText triggers ZipTextWatcher again. A new lookup only runs if the picked zip
            // is 5 or 6 characters long and differs from lastZipSearched.
            etZip.setText(zipModel.getZipCode());
        }
    }

    /**
     * Receives the zip lookup reply for the zip captured at construction. It always dismisses the
     * dialog, and only acts on a non-null reply with HTTP 200.
     */
    private class ZipDetailsCallback implements StringRequest.StringRequestResponse {
        private String zipCode;

        public ZipDetailsCallback(String zipCode) {
            this.zipCode = zipCode;
        }

        @Override
        public void onResponse(String response, int httpStatus) {
            if (getProgressDialog(AffiliateSignupFragment.this) != null && getProgressDialog(AffiliateSignupFragment.this).isShowing()) {
                getProgressDialog(AffiliateSignupFragment.this).cancel();
            }

            if (response != null && httpStatus == HttpURLConnection.HTTP_OK) {
                zipListResponse = ResponseParser.getZipDetailsData(getActivity(), response, httpStatus);
                // Recorded before etZip.setText below, so when the watcher sees the same zip again
                // it does not start a second lookup.
                lastZipSearched = zipCode;
                // The matches become the field's suggestions, so a pick runs ZipItemClickListener.
                // The adapter gets a copy, as its filter rewrites the list it is given; it does not
                // keep the activity argument.
                zipAdapter = new ZipCodeAdapter(activity, new ArrayList<>(zipListResponse.getZipDetails()), (SignUpActivity) null);
                etZip.setAdapter(zipAdapter);

                // The first match is applied automatically, without a pick. An empty match list
                // leaves the location fields as they were and puts an error on the zip field.
                if (zipListResponse.getZipDetails().size() > 0) {
                    etZip.setText(zipListResponse.getZipDetails().get(0).getZipCode());
                    city = zipListResponse.getZipDetails().get(0).getCity();
                    state = zipListResponse.getZipDetails().get(0).getState();
                    county = zipListResponse.getZipDetails().get(0).getCounty();
                    country = zipListResponse.getZipDetails().get(0).getCountry();
                    addressDisplayText = zipListResponse.getZipDetails().get(0).getCity() + ", " + zipListResponse.getZipDetails().get(0).getState() + ", " + zipListResponse.getZipDetails().get(0).getCounty() + ", " + zipListResponse.getZipDetails().get(0).getCountry();
                    txtAddressval.setText(addressDisplayText);

                } else {
                    etZip.setError(getString(R.string.zipcode_alert));
                }
            }
        }
    }

    /**
     * Chooses a length limit from the first character typed, requests a lookup once the text is 5
     * or 6 characters long, and resets the address label when the field is emptied.
     */
    private class ZipTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The limit is set only when the text is exactly one character. For example typing "A"
            // allows up to 7 characters, while typing "9" allows 5, and the limit then stays until
            // the field is back to a single character.
            if (charSequence.length() == 1 && Character.isLetter(charSequence.charAt(0))) {
                etZip.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            } else if (charSequence.length() == 1) {
                etZip.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            }
            // A 5 or 6 character entry starts a lookup unless it matches lastZipSearched, ignoring
            // case. For example, typing "12345" twice in a row makes only one request.
            if (charSequence.length() == 6 || charSequence.length() == 5) {
                if (!lastZipSearched.equalsIgnoreCase(charSequence.toString())) {
                    lookupZip(charSequence.toString());
                }
            }

            // Shows the no-content placeholder, but city, state, county and country keep their
            // last values.
            if (charSequence.length() == 0) {
                txtAddressval.setText(getHostActivity(AffiliateSignupFragment.this).getString(R.string.dash_no_content));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Dismisses the dialog, parses the sign-up reply, and hands a parsed model on to
     * navigateToOtp. A null reply or a null parse result stops silently after the dialog closes.
     */
    private class SignUpCallback implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int httpStatus) {
            if (getProgressDialog(AffiliateSignupFragment.this) != null && getProgressDialog(AffiliateSignupFragment.this).isShowing()) {
                getProgressDialog(AffiliateSignupFragment.this).cancel();
            }

            if (response == null) {
                return;
            }

            LoginResponseModel responseModel = ResponseParser.getSignUpResponseModel(getActivity(), response, httpStatus);
            if (responseModel != null) {
                // Stored here, and stored again by navigateToOtp after it clears the session.
                SessionManager.getInstance().setSessionKey(responseModel.getUserDetails().getApiSessionKey());
                handleSignUpResponse(AffiliateSignupFragment.this, responseModel, response);

            }
        }
    }

    /**
     * Shows the date label and opens a date picker whose result arrives through DobPickerListener.
     */
    private class DobClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            txtDOBLabel.setVisibility(View.VISIBLE);
            new DatePickerHelper(getActivity(), new DobPickerListener(), false);

        }
    }

    /**
     * Mirrors MaleClickListener with the roles swapped; gender becomes the first letter of the
     * female label.
     */
    private class FemaleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            maleSelected = false;
            femaleSelected = true;
            gender = rbFeMale.getText().toString().substring(0, 1);

            rbMale.setChecked(maleSelected);
            rbMale.setTextColor(ContextCompat.getColor(getHostActivity(AffiliateSignupFragment.this), R.color.colorTextHint));
            rbFeMale.setChecked(femaleSelected);
            rbFeMale.setTextColor(ContextCompat.getColor(getHostActivity(AffiliateSignupFragment.this), R.color.colorTextSignup));
        }
    }

    /**
     * Only the formatted date is used. The numeric year, month and day callback is left empty.
     */
    private class DobPickerListener implements DatePickerHelper.DateSelectionListener {

        @Override
        public void onDateSelected(int year, int month, int day) {

        }

        @Override
        public void onDateFormatted(String date) {
            // A null or empty date leaves the label and dateOfBirth unchanged.
            if (date == null) {
                return;
            }

            if (date.equalsIgnoreCase("")) {
                return;
            }

            txtDOB.setText(date);
            txtDOB.setError(null);
            // The displayed text and the millisecond value are set together, so the label and the
            // value sent stay in step.
            dateOfBirth = DateUtils2.parseUsDateMillis(date);
        }
    }

    /**
     * These static helpers read and write the fragment's private state and call its private
     * methods for any code that holds an instance. The inner listeners and callbacks use them
     * instead of touching fields directly.
     */
    static Activity getHostActivity(AffiliateSignupFragment fragment) {
        return fragment.activity;
    }

    static String getAddressDisplayText(AffiliateSignupFragment fragment) {
        return fragment.addressDisplayText;
    }

    static ProgressBarDialog getProgressDialog(AffiliateSignupFragment fragment) {
        return fragment.progressDialog;
    }

    /**
     * Returns a raw ArrayList, so callers get no element type check.
     */
    static ArrayList getIndustryNames(AffiliateSignupFragment fragment) {
        return fragment.industryNames;
    }

    static String getIndustryTitle(AffiliateSignupFragment fragment) {
        return fragment.industryTitle;
    }

    static boolean isFemaleSelected(AffiliateSignupFragment fragment) {
        return fragment.femaleSelected;
    }

    static boolean isMaleSelected(AffiliateSignupFragment fragment) {
        return fragment.maleSelected;
    }

    static String getLastZipSearched(AffiliateSignupFragment fragment) {
        return fragment.lastZipSearched;
    }

    static String getSuffix(AffiliateSignupFragment fragment) {
        return fragment.suffix;
    }

    static ZipCodeAdapter getZipAdapter(AffiliateSignupFragment fragment) {
        return fragment.zipAdapter;
    }

    static ZipListResponseModel getZipListResponse(AffiliateSignupFragment fragment) {
        return fragment.zipListResponse;
    }

    static void setAddressDisplayText(AffiliateSignupFragment fragment, String text) {
        fragment.addressDisplayText = text;
    }

    static void setCity(AffiliateSignupFragment fragment, String value) {
        fragment.city = value;
    }

    static void setCountry(AffiliateSignupFragment fragment, String value) {
        fragment.country = value;
    }

    static void setCounty(AffiliateSignupFragment fragment, String value) {
        fragment.county = value;
    }

    static void setDateOfBirth(AffiliateSignupFragment fragment, long value) {
        fragment.dateOfBirth = value;
    }

    static void setGender(AffiliateSignupFragment fragment, String value) {
        fragment.gender = value;
    }

    static void setIndustryNames(AffiliateSignupFragment fragment, ArrayList value) {
        fragment.industryNames = value;
    }

    static void setIndustryTitle(AffiliateSignupFragment fragment, String value) {
        fragment.industryTitle = value;
    }

    static void setFemaleSelected(AffiliateSignupFragment fragment, boolean value) {
        fragment.femaleSelected = value;
    }

    static void setMaleSelected(AffiliateSignupFragment fragment, boolean value) {
        fragment.maleSelected = value;
    }

    static void setLastZipSearched(AffiliateSignupFragment fragment, String value) {
        fragment.lastZipSearched = value;
    }

    static void setState(AffiliateSignupFragment fragment, String value) {
        fragment.state = value;
    }

    static void setSuffix(AffiliateSignupFragment fragment, String value) {
        fragment.suffix = value;
    }

    static void setZipListResponse(AffiliateSignupFragment fragment, ZipListResponseModel value) {
        fragment.zipListResponse = value;
    }

    /**
     * Goes through the same validation and request as the sign-up button.
     */
    static void onSubmitClicked(AffiliateSignupFragment fragment) {
        fragment.submitSignUp();
    }

    static void requestZipLookup(AffiliateSignupFragment fragment, String zipCode) {
        fragment.lookupZip(zipCode);
    }

    /**
     * Hands off to navigateToOtp, which clears and rewrites the session before leaving the screen.
     */
    static void handleSignUpResponse(AffiliateSignupFragment fragment, LoginResponseModel responseModel, String dataResponse) {
        fragment.navigateToOtp(responseModel, dataResponse);
    }

    /**
     * Rebuilds the industry adapter from the current industryNames; setIndustryNames should be
     * called first.
     */
    static void populateIndustrySpinner(AffiliateSignupFragment fragment) {
        fragment.bindIndustryAdapter();
    }

    /**
     * Tints the suffix hint on any selection and stores the chosen entry's text, including the
     * placeholder entry, which submitSignUp sends as an empty string.
     */
    private class SuffixSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
            AppUtils.setHintTintColor(txtTextInputLayoutSpinner, ContextCompat.getColor(getHostActivity(AffiliateSignupFragment.this), R.color.tint_color));
            if (spinnerSuffix.getSelectedItem() != null) {
                setSuffix(AffiliateSignupFragment.this, spinnerSuffix.getSelectedItem().toString());
                Logger.logDebug(getSuffix(AffiliateSignupFragment.this));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    private class IndustrySelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
            // Any selection hides the industry error that validateForm may have shown.
            txtSpinnerError.setVisibility(View.GONE);
            AppUtils.setHintTintColor(txtTextInputLayoutIndustry, ContextCompat.getColor(getHostActivity(AffiliateSignupFragment.this), R.color.tint_color));
            if (spinnerIndustry.getSelectedItem() != null) {
                // The title sent on sign-up is the displayed industry text, not its position in
                // the list.
                setIndustryTitle(AffiliateSignupFragment.this, spinnerIndustry.getSelectedItem().toString());
                Logger.logDebug(getIndustryTitle(AffiliateSignupFragment.this));
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }

    /**
     * Dismisses the dialog, then lets ResponseParser turn the reply into the industry list. The
     * reply is passed to the parser even when it is null or non-200.
     */
    private class IndustryListCallback implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int httpStatus) {
            if (getProgressDialog(AffiliateSignupFragment.this) != null && getProgressDialog(AffiliateSignupFragment.this).isShowing()) {
                getProgressDialog(AffiliateSignupFragment.this).cancel();
            }

            GetIndustryListModel model = ResponseParser.getIndustryList(getHostActivity(AffiliateSignupFragment.this), response, httpStatus);
            if (model != null) {
                setIndustryNames(AffiliateSignupFragment.this, model.getIndustries());
                // An empty list leaves the spinner without an adapter, so validateForm keeps
                // reporting the industry error.
                if (getIndustryNames(AffiliateSignupFragment.this).size() > 0) {
                    populateIndustrySpinner(AffiliateSignupFragment.this);
                }
            }

        }
    }
}
