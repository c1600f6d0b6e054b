/*
 * Signs a user in with phone number and password, then routes them by the returned account state.
 * On creation it binds views, requests the Firebase messaging token in the background, and wires
 * input watchers and click listeners. The login button validates both fields, shows a progress
 * dialog and posts a JSON body through the shared Volley queue. The response listener closes the
 * dialog, stores the user details in SessionManager and opens the main or profile screen, or, for
 * one record status, posts a forgot-password request whose success leads to the OTP screen. The
 * token, dialog and Gson instance are fields shared across these callbacks.
 */
package com.belriren.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.models.ForgotPasswordRequestModel;
import com.belriren.models.LoginRequestModel;
import com.belriren.models.LoginResponseModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import base.BaseActivity;
import app.common.AppConstants;
import app.common.InputValidator;
import app.common.Logger;
import app.common.PhoneNumberFormatter;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import com.google.gson.Gson;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

public class LoginActivity extends BaseActivity {

    /**
     * View fields are filled by ButterKnife.bind in onCreate and stay package-private because the
     * binding class in this package assigns them directly.
     */
    @BindView(R.id.txt_login_label) TextView txtILALabel;
    @BindView(R.id.txt_forgot_password)
    TextView txtForgotPassword;
    @BindView(R.id.txt_not_member)
    TextView txtNotYetMember;
    @BindView(R.id.txt_sign_up)
    TextView txtSignUp;

    @BindView(R.id.et_phone_number)
    EditText etEnterPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.btn_login) Button btnLogin;
    @BindView(R.id.txtinput_phone)
    TextInputLayout txtPhone;
    @BindView(R.id.txtinput_password)
    TextInputLayout txtPassword;
    /**
     * One Gson instance serializes both the login and the forgot-password request models.
     */
    private final Gson gson = new Gson();
    /**
     * Created on the first valid login attempt and reused afterwards; the response listeners
     * cancel it.
     */
    private ProgressBarDialog loadingDialog;
    /**
     * Set asynchronously by onFcmTokenReceived, so a login sent before the token task succeeds, or
     * after it fails, carries this initial value.
     */
    private String fcmToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen_new);
        // Binding must come right after setContentView and before the listener setup, which
        // dereferences the bound fields.
        ButterKnife.bind(this);

        fetchFcmToken();
        setupInputListeners();
    }

    public void fetchFcmToken() {
        // The listener runs once the token task completes, whether it succeeded or failed.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onFcmTokenReceived);
    }

    private void onFcmTokenReceived(Task<String> task) {
        // On failure the token field is left unchanged and only an error is logged.
        if (!task.isSuccessful()) {
            Logger.logError("Fetching FCM registration token failed");
            return;
        }
        fcmToken = task.getResult();
    }

    private void setupInputListeners() {
        PhoneNumberFormatter phoneNumberFormatter = new PhoneNumberFormatter(
                new WeakReference<>(etEnterPhone), etEnterPhone, txtPhone);
        etEnterPhone.addTextChangedListener(phoneNumberFormatter);

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the password error set by validateInputs as soon as any character is
                // present; an empty field keeps its error.
                if (etPassword.getText().length() > 0) txtPassword.setError(null);
            }
        });

        etPassword.setOnTouchListener(new PasswordVisibilityTouchListener());
        setupClickListeners();
    }

    // Toggles password visibility when the right-hand drawable is tapped
    private class PasswordVisibilityTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Index 2 of getCompoundDrawables is the right drawable, in left, top, right, bottom
            // order.
            final int DRAWABLE_RIGHT = 2;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release counts as an icon tap when its x lies within the right drawable's
                // width from the field's right edge; a 600px field with a 48px icon toggles for x
                // at 552 or more.
                if (event.getX() >= etPassword.getWidth() -
                        etPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) {
                    // The visible password type marks the visible state. Any other input type is
                    // treated as hidden and switched to it.
                    if (etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_passowrd, 0);
                    } else {
                        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                    }
                    // Puts the cursor back at the end of the text after the input type change.
                    etPassword.setSelection(etPassword.getText().length());
                    // Consuming the event keeps an icon tap from reaching the field's normal touch
                    // handling; any other touch returns false and behaves as usual.
                    return true;
                }
            }
            return false;
        }
    }

    private void setupClickListeners() {

     // The trouble-login view is not a bound field, so it is looked up directly.
     findViewById(R.id.txt_trouble_login).setOnClickListener(view -> openTroubleLogin(view));

        etEnterPhone.setOnClickListener(new PhoneFieldClickListener());

        txtSignUp.setOnClickListener(new SignUpClickListener());

        txtForgotPassword.setOnClickListener(new ForgotPasswordClickListener());

        btnLogin.setOnClickListener(new LoginClickListener());
    }

    private class PhoneFieldClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reacts only when the clicked view is the phone field itself, making its cursor
            // visible.
            if (v.getId() == etEnterPhone.getId()) {
                etEnterPhone.setCursorVisible(true);
            }
        }
    }

    private class SignUpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LoginActivity.this, SignUpNewActivity.class);
            startActivity(intent);
            // LoginActivity is not finished here, so back from sign-up returns to this screen.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private class ForgotPasswordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private class LoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            login();
        }
    }

    private void openTroubleLogin(View view) {
        Intent intent = new Intent(LoginActivity.this, TroubleLoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Nothing is sent unless validateInputs passes; that call also sets the field errors.
     */
    private void login() {
        if (validateInputs()) {
            // The dialog is built once and reused; outside taps cannot dismiss it, and the
            // isShowing check keeps a repeated tap from showing it twice.
            if (loadingDialog == null) {
                loadingDialog = new ProgressBarDialog(this);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            LoginRequestModel loginRequestModel = new LoginRequestModel();
            // Only digits reach the server, with a +1 prefix: an entry of (234) 567-8901 becomes
            // +12345678901. The password is sent untrimmed, as typed.
            loginRequestModel.setMobileNo("+1" + etEnterPhone.getText().toString().replaceAll("[^0-9]", ""));
            loginRequestModel.setPassword(etPassword.getText().toString());
            loginRequestModel.setDeviceType("Android");
            loginRequestModel.setDeviceModel(Build.BRAND + " " + Build.MODEL);
            loginRequestModel.setDeviceToken(fcmToken);

            // The model is serialized to JSON as the POST body, and the reply is handled by
            // LoginResponseListener.
            StringRequest request = StringRequest.getInstance(Request.Method.POST, "https://backend.example/app/api/user/login.json",
                    new LoginResponseListener(), gson.toJson(loginRequestModel));
            VolleyRequest.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Both checks always run so phone and password errors can show together; the result is true
     * only when both pass.
     */
    private boolean validateInputs() {
        boolean validPhoneFlag = true;
        boolean validPasswordFlag = true;

        // With AppConstants.phoneNumberValid set, only an empty phone field is rejected.
        if (AppConstants.phoneNumberValid) {
            if (etEnterPhone.getText().toString().equalsIgnoreCase("")) {
                txtPhone.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
                validPhoneFlag = false;
            }
        } else {
            // Otherwise the entry is rejected when empty or shorter than 14 characters, and only
            // an entry of exactly 14 characters, such as (234) 567-8901, is passed to
            // InputValidator.
            if (etEnterPhone.getText().toString().equalsIgnoreCase("") ||
                    etEnterPhone.getText().toString().length() < 14 || (etEnterPhone.getText().toString().length() == 14 && !InputValidator.isValidPhoneNumber(etEnterPhone.getText().toString()))) {
                txtPhone.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
                validPhoneFlag = false;
            }
        }


        // Length checks use the trimmed text, so an entry of two spaces, abc and two spaces counts
        // as 3 characters and gets the minimum-length error, and all-space input counts as empty.
        if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
            txtPassword.setError(getString(R.string.err_msg_enter_password));
            validPasswordFlag = false;
        } else if (etPassword.getText().toString().trim().length() < 6) {
            txtPassword.setError(getString(R.string.err_msg_password_min_char));
            validPasswordFlag = false;
        }
        return validPasswordFlag && validPhoneFlag;
    }

    private class LoginResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is cancelled before parsing, whatever the outcome, unless the activity is
            // already finishing.
            if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.cancel();
            }
            // A null model ends the handling here, leaving the user on this screen.
            LoginResponseModel responseModel = ResponseParser.getSignUpResponseModel(LoginActivity.this, response, statusCode);
            if (responseModel != null) {
                saveSessionAndNavigate(responseModel, response);
            }
        }
    }

    private void saveSessionAndNavigate(LoginResponseModel responseModel, String response) {
        // Clearing first means no value from an earlier session survives; the raw response string
        // itself is stored as the user data.
        SessionManager.getInstance().clear();
        SessionManager.getInstance().setSessionKey(responseModel.getUserDetails().getApiSessionKey());
        SessionManager.getInstance().setUserData(response);
        SessionManager.getInstance().setNotificationStatusOn(responseModel.getUserDetails().isNotificationFlag());
        SessionManager.getInstance().setProfileCompleted(responseModel.getUserDetails().isProfileCompleteStatus());
        SessionManager.getInstance().setUserType(responseModel.getUserDetails().getUserType());
        SessionManager.getInstance().setPrimaryLocal(responseModel.getUserDetails().getPrimaryLocal());
        SessionManager.getInstance().setDistrict(responseModel.getUserDetails().getDistrict());
        // Record status T sends a forgot-password request for the mobile number taken from the
        // response instead of navigating; ForgotPasswordResponseListener continues from its
        // result.
        if (responseModel.getUserDetails().getRecordStatus().equals("T")){
            ForgotPasswordRequestModel requestModel = new ForgotPasswordRequestModel();
            requestModel.setMobileNo(responseModel.getUserDetails().getMobileNo());
            StringRequest request = StringRequest.getInstance(Request.Method.POST, "https://backend.example/app/api/user/forgot-password.json",
                    new ForgotPasswordResponseListener(), gson.toJson(requestModel));
            VolleyRequest.getInstance().addToRequestQueue(request);
        }else{
            Intent intent ;
            // A complete profile leads to MainActivity, an incomplete one to MyProfileActivity.
            if (responseModel.getUserDetails().isProfileCompleteStatus()){
                intent = new Intent(LoginActivity.this, MainActivity.class);
                SessionManager.getInstance().setProfileCompleted(false);
            }else{
                SessionManager.getInstance().setProfileCompleted(true);
                intent = new Intent(LoginActivity.this, MyProfileActivity.class);
                // Only the incomplete-profile path opens the profile screen, which reads these extras.
                intent.putExtra("IS_PROFILE_COMPLETED_KEY", responseModel.getUserDetails().isProfileCompleteStatus());
                intent.putExtra("IS_FROM_DRAWER_KEY", true);
            }
            startActivity(intent);
            // Finishing removes the login screen, so back from the next screen does not return
            // here.
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }

    private class ForgotPasswordResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.cancel();

            // On a non-null success model the OTP screen gets the digits-only number from the
            // phone field, without the +1 prefix used at login; a null model leaves this screen
            // open.
            if (ResponseParser.getSuccessResponseModel(LoginActivity.this, response, statusCode) != null) {
                Intent intent = new Intent(LoginActivity.this,RegistrationOtpActivity.class);
                intent.putExtra("MOBILE_NUMBER",etEnterPhone.getText().toString().replaceAll("[^0-9]", ""));
                SessionManager.getInstance().setOtpPending(true);
                // Kept for the splash screen, which reopens the OTP screen with it after a restart.
                SessionManager.getInstance().setMobileNumberOtp(etEnterPhone.getText().toString().replaceAll("[^0-9]", ""));
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }
}
