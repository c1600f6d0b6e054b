/*
 * Confirms a new account's phone number with a one-time code. onCreate reads the number from the
 * MOBILE_NUMBER intent extra and binds the views. It shows the number read-only, disables the send
 * button and starts a two-minute timer that re-enables it. Submitting checks the code length, then
 * posts the +1-prefixed number and the code as JSON. On success it clears the OTP-pending flag,
 * marks the profile incomplete, opens MainActivity and closes this screen together with the ones
 * below it in the task. A resend posts the number to the forgot-password endpoint and, on success,
 * shows the code field and submit button, while the resendEnabled flag and the shared Runnable tie
 * the timer, the send button and onDestroy together.
 */
package com.belriren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;

import base.BaseActivity;
import app.common.UiUtils;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import com.google.gson.Gson;

import com.belriren.R;
import com.belriren.models.ForgotPasswordRequestModel;
import com.belriren.models.OTPRegistrationRequestModel;
import com.belriren.models.SuccessModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

public class RegistrationOtpActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate through RegistrationOtpActivity_ViewBinding, so
     * every bound field is null until that call and must stay non-private for the binding class to
     * set it.
     */
    @BindView(R.id.txt_header_title)
    TextView txtHeader;

    @BindView(R.id.txt_header_logout)
    TextView txtHeaderLogout;

    @BindView(R.id.txt_reset_msg)
    TextView txtResetMsg;

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    @BindView(R.id.et_otp)
    EditText etOtp;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.btn_send_otp)
    Button btnSendOtp;

    @BindView(R.id.img_back)
    ImageView imgBack;

    private ProgressBarDialog progressDialog;
    /**
     * Wait in milliseconds before the send button can be used again; 120000 ms is two minutes.
     */
    private int resendDelayMillis = 120000;
    /**
     * False until enableResend runs; an accepted click on the send button sets it back to false,
     * so each send opens a new two-minute wait.
     */
    boolean resendEnabled = false;
    /**
     * Number passed in without the country code, since +1 is prepended when the code is submitted;
     * it is also shown in the phone field.
     */
    String mobileNumber;
    /**
     * Created on the first startResendTimer call and kept so onDestroy can remove the pending
     * callback.
     */
    private Handler resendHandler;
    /**
     * One Runnable instance held in a field so that removeCallbacks in onDestroy matches the same
     * object that postDelayed queued; a fresh lambda there would match nothing.
     */
    private final Runnable enableResendTask = this::enableResend;


    /**
     * Handles the server reply to a code sent by submitOtp.
     */
    private class OtpSubmitResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int status_code) {

            // Hides the spinner before parsing, so it also goes away when the reply is an error.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            // Only a non-null model counts as success; otherwise this listener does nothing more
            // and the user stays on the screen to try again.
            SuccessModel successModel = ResponseParser.getSuccessResponseModel(RegistrationOtpActivity.this, response, status_code);

            if (successModel != null) {
                Toast.makeText(RegistrationOtpActivity.this, successModel.getMessage(), Toast.LENGTH_LONG).show();
                UiUtils.toggleKeyboard(RegistrationOtpActivity.this);

                // Clears the pending-code flag and marks the profile incomplete before
                // MainActivity starts; finishAffinity then closes this screen and the ones beneath
                // it in the task, so back does not return to registration.
                SessionManager.getInstance().setOtpPending(false);
                Intent intent = new Intent(RegistrationOtpActivity.this, MainActivity.class);
                SessionManager.getInstance().setProfileCompleted(false);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finishAffinity();
            }
        }
    }


    /**
     * Handles the reply to a send or resend request queued by resendOtp.
     */
    private class ResendResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int status_code) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            SuccessModel successModel = ResponseParser.getSuccessResponseModel(RegistrationOtpActivity.this, response, status_code);

            if (successModel != null) {
                Toast.makeText(RegistrationOtpActivity.this, successModel.getMessage(), Toast.LENGTH_LONG).show();
                UiUtils.toggleKeyboard(RegistrationOtpActivity.this);
                // On success records that a code was requested and reveals the code field and
                // submit button so the user can enter the code.
                SessionManager.getInstance().setOtpRequested(true);
                etOtp.setFocusable(true);
                etOtp.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Requests a new code by posting the phone field's number to the forgot-password endpoint; the
     * progress dialog is made once, reused on later calls and cannot be closed by tapping outside.
     */
    public void resendOtp() {

        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        Gson jsonConverter = new Gson();
        ForgotPasswordRequestModel requestModel = new ForgotPasswordRequestModel();
        // Strips every non-digit and adds +1, so a field holding (555) 010-0199 sends
        // +15550100199.
        String phoneNumber = "+1" + etPhoneNumber.getText().toString().replaceAll("[^0-9]", "");
        requestModel.setMobileNo(phoneNumber);

        StringRequest request = StringRequest.getInstance(Request.Method.POST,
                "https://app.members.example/portal/api/user/forgot-password.json", new ResendResponseListener(), jsonConverter.toJson(requestModel));
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    public void startResendTimer() {

        // Re-enables the send button once the delay has passed
        if (resendHandler == null) {
            // The handler uses the calling thread's looper; the shown callers run on the UI
            // thread, so the queued task can update views.
            resendHandler = new Handler(Looper.myLooper());
        }
        resendHandler.postDelayed(enableResendTask, resendDelayMillis);
    }

    /**
     * Runs when the timer fires: tells the user the button is usable again, sets the flag and
     * relabels the button for resending.
     */
    private void enableResend() {

        Toast.makeText(this, getString(R.string.you_can_press_the_get_otp_button), Toast.LENGTH_SHORT).show();
        resendEnabled = true;
        btnSendOtp.setClickable(true);
        btnSendOtp.setEnabled(true);
        btnSendOtp.setText(getString(R.string.resend_otp));
    }

    /**
     * Posts the number and code only when validateOtp passes; the number comes from the intent
     * extra, not from the phone field.
     */
    private void submitOtp() {

        if (validateOtp()) {

            if (progressDialog == null) {
                progressDialog = new ProgressBarDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            Gson jsonConverter = new Gson();
            OTPRegistrationRequestModel requestModel = new OTPRegistrationRequestModel();
            // A mobileNumber of 5550100199 becomes +15550100199; the code is trimmed before it is
            // sent.
            String phoneNumber = "+1"+ mobileNumber;
            requestModel.setMobileNo(phoneNumber);
            requestModel.setOTP(etOtp.getText().toString().trim());

            StringRequest request = StringRequest.getInstance(Request.Method.POST,
                    "https://app.members.example/portal/api/otp-registration.json", new OtpSubmitResponseListener(), jsonConverter.toJson(requestModel));
            VolleyRequest.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Returns false and sets a field error when the code is empty or shorter than six characters;
     * for example 1234 fails with the valid-code message and 123456 passes. There is no upper
     * length or digit check here.
     */
    private boolean validateOtp() {

        boolean isValid = true;

        if (etOtp.getText().toString().equalsIgnoreCase("")) {
            isValid = false;
            etOtp.setError(getString(R.string.err_msg_enter_otp));
        } else if (etOtp.getText().toString().length() < 6) {
            isValid = false;
            etOtp.setError(getString(R.string.err_msg_enter_valid_otp));
        }

        return isValid;
    }

    /**
     * Starts with the send button disabled so no code can be requested before the first two-minute
     * timer ends; mobileNumber must already be set because setupPhoneField reads it.
     */
    private void initViews() {
        btnSendOtp.setEnabled(false);
        btnSendOtp.setClickable(false);
        setupListeners();
        setupPhoneField();
        startResendTimer();
    }

    private void setupPhoneField() {
        etPhoneNumber.setText(mobileNumber);
        // Removing the key listener stops keyboard edits, so resendOtp reads back the number that
        // was passed in.
        etPhoneNumber.setKeyListener(null);
    }

    private void setupListeners() {
        imgBack.setOnClickListener(new BackToLoginClickListener());
        txtHeaderLogout.setOnClickListener(new LogoutClickListener());
        btnSubmit.setOnClickListener(new SubmitOtpClickListener());
        btnSendOtp.setOnClickListener(new SendOtpClickListener());
    }

    private class BackToLoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The back arrow opens login and closes this screen, leaving the OTP-pending flag as
            // it is.
            Intent intent = new Intent(RegistrationOtpActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class LogoutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Logout clears the pending-code flag before going to login.
            SessionManager.getInstance().setOtpPending(false);
            Intent intent = new Intent(RegistrationOtpActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private class SubmitOtpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            submitOtp();
        }
    }

    private class SendOtpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A click before the timer fires disables the button again and asks the user to wait.
            if (!resendEnabled) {
                btnSendOtp.setEnabled(false);
                btnSendOtp.setClickable(false);
                Toast.makeText(RegistrationOtpActivity.this, getString(R.string.please_wait_for_button_available), Toast.LENGTH_SHORT).show();
            } else {
                // Clears the flag and restarts the timer before sending, so a second click while
                // the request runs takes the waiting branch.
                resendEnabled = false;
                startResendTimer();
                resendOtp();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity; the later finish call and the slide animation
        // follow it.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_registration_otp);

        // Binding must come after the layout is set so the views exist, and mobileNumber must be
        // read before initViews because setupPhoneField and submitOtp use it.
        ButterKnife.bind(this);
        mobileNumber= getIntent().getStringExtra("MOBILE_NUMBER");
        initViews();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Removes a pending enableResendTask so it cannot run and touch views after this activity
        // is gone.
        if (resendHandler != null) {
            resendHandler.removeCallbacks(enableResendTask);
        }
        super.onDestroy();
    }
}
