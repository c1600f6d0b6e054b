/*
 * Runs a two-step password reset by phone number: the user first asks for a one-time code, then
 * submits that code with a new password. SendOtpClickListener checks the number with
 * checkPhoneNumber and posts it. On a parsed success, OtpSendResponseListener sets the session's
 * otp-requested flag and reveals the code, password and confirm fields, their divider lines and
 * the submit button. SubmitClickListener runs validateResetInputs and posts the number, code and
 * password; on success, ResetPasswordResponseListener clears the flag and closes the screen.
 * Because the flag is kept in SessionManager, initViews reads it to show the reset fields at once
 * if a code was already requested.
 */
package com.belriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.InputValidator;
import app.common.PhoneNumberFormatter;
import app.common.SessionManager;
import app.common.UiUtils;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.models.ForgotPasswordRequestModel;
import com.belriren.models.ResetPasswordRequestModel;
import com.belriren.models.SuccessModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import base.BaseActivity;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

/**
 * ButterKnife fills these fields through ForgotPasswordActivity_ViewBinding, which assigns them
 * directly, so they must not be private.
 */
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.txt_header_title)
    TextView txtHeader;
    @BindView(R.id.txt_reset_msg)
    TextView txtResetMsg;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_send_otp)
    Button btnSendOtp;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_line_2)
    ImageView imgLine2;
    @BindView(R.id.img_line_3)
    ImageView imgLine3;
    @BindView(R.id.img_line_4)
    ImageView imgLine4;
    @BindView(R.id.et_otp)
    EditText etOtp;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    /**
     * A single dialog is shared by both requests. It is created on first use and cancelled by
     * whichever response listener runs.
     */
    private ProgressBarDialog progressDialog;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind looks up the views, so this order
        // matters.
        DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        activity = this;
        initViews();

    }

    private void initViews() {
        txtHeader.setText(activity.getString(R.string.forgot_password_header));
        // Formats the phone text as it is typed. The 14-character checks below measure this
        // formatted text, not a raw digit count.
        PhoneNumberFormatter phoneNumberFormatter = new PhoneNumberFormatter(new WeakReference<EditText>(etPhoneNumber), etPhoneNumber, null);
        etPhoneNumber.addTextChangedListener(phoneNumberFormatter);
        setListeners();
        // One session flag drives all seven reset-step views, so the fields, lines and submit
        // button are always shown or hidden together.
        int visibility = SessionManager.getInstance().isOtpRequested() ? View.VISIBLE : View.GONE;
        etOtp.setVisibility(visibility);
        etPassword.setVisibility(visibility);
        etConfirmPassword.setVisibility(visibility);
        btnSubmit.setVisibility(visibility);

        imgLine2.setVisibility(visibility);
        imgLine3.setVisibility(visibility);
        imgLine4.setVisibility(visibility);
    }

    /**
     * Check phone number to be valid
     * before sending OTP
     */
    private boolean checkPhoneNumber() {
        // Text of at least 14 characters is accepted. Exactly 14 must also pass
        // InputValidator.isValidPhoneNumber, while longer text is accepted without that call.
        // Empty or shorter text sets the field error and returns false.
        boolean isValid = true;
        if (!etPhoneNumber.getText().toString().equalsIgnoreCase("") &&
                etPhoneNumber.getText().toString().length() >= 14) {
            if (etPhoneNumber.getText().toString().length() == 14) {
                if (!InputValidator.isValidPhoneNumber(etPhoneNumber.getText().toString())) {
                    etPhoneNumber.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
                    isValid = false;
                }
            }
        } else {
            etPhoneNumber.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Each field is checked before returning, so every bad field shows its own error. The OTP must
     * be non-empty and at least 6 characters, and the trimmed password at least 6. The results
     * accumulate in isValid.
     */
    private boolean validateResetInputs() {
        boolean isValid = true;
        if (etOtp.getText().toString().equalsIgnoreCase("")) {
            etOtp.setError(getString(R.string.err_msg_enter_otp));
            isValid = false;
        } else if (etOtp.getText().toString().length() < 6) {
            etOtp.setError(getString(R.string.err_msg_enter_valid_otp));
            isValid = false;
        }

        if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
            etPassword.setError(getString(R.string.err_msg_enter_password));
            isValid = false;
        } else if (etPassword.getText().toString().trim().length() < 6) {
            etPassword.setError(getString(R.string.err_msg_password_min_char));
            isValid = false;
        }

        // Because && binds tighter than ||, the error fires on empty text, on fewer than 14
        // characters, or on exactly 14 characters that fail the validator.
        if (etPhoneNumber.getText().toString().equalsIgnoreCase("") ||
                etPhoneNumber.getText().toString().length() < 14 ||
                etPhoneNumber.getText().toString().length() == 14 &&
                        !InputValidator.isValidPhoneNumber(etPhoneNumber.getText().toString())) {
            etPhoneNumber.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
            isValid = false;
        }

        // Each confirm-password check returns false at once with a Toast, so only the first
        // failing one is reported. The length check uses the untrimmed text, while the match
        // compares trimmed text. For example, confirm "abc123 " with password "abc123" has length
        // 7 and matches once trimmed, so it passes.
        if (etConfirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(this, getResources().getString(R.string.please_enter_confirm_password), Toast.LENGTH_LONG).show();
            return false;
        } else if (etConfirmPassword.getText().toString().length() < 6) {
            Toast.makeText(this, getResources().getString(R.string.length_of_confirm_pwd), Toast.LENGTH_LONG).show();
            return false;
        } else if (!etConfirmPassword.getText().toString().trim().equals(etPassword.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.please_enter_check_password), Toast.LENGTH_LONG).show();
            return false;
        }


        return isValid;
    }

    private void setListeners() {
        // Touch listeners are used instead of click listeners so the tap position can be compared
        // with the icon on the field's right edge.
        etPassword.setOnTouchListener(new PasswordVisibilityToggle());
        etConfirmPassword.setOnTouchListener(new ConfirmPasswordVisibilityToggle());
        imgBack.setOnClickListener(new BackClickListener());
        btnSubmit.setOnClickListener(new SubmitClickListener());
        btnSendOtp.setOnClickListener(new SendOtpClickListener());
    }

    private class BackClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            UiUtils.toggleKeyboard(ForgotPasswordActivity.this);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UiUtils.toggleKeyboard(this);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private class PasswordVisibilityToggle implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Index 2 of getCompoundDrawables is the right-side drawable (the order is left, top,
            // right, bottom). The check reads that drawable's width, and both branches below set a
            // new right drawable.
            final int DRAWABLE_RIGHT = 2;

            // Only the finger-up event inside the icon strip toggles. For a field 600 px wide with
            // a 48 px icon, x values from 552 upward count. Returning true consumes that event;
            // every other touch returns false and reaches the EditText.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (etPassword.getWidth() - etPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    // Compares the whole input type to decide the current state, then switches to
                    // the other state and swaps the icon to match.
                    if (etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_passowrd, 0);
                    } else {
                        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                    }
                    // Moves the cursor back to the end of the text after the input type change.
                    etPassword.setSelection(etPassword.getText().length());
                    return true;
                }
            }
            return false;
        }

    }

    private class ConfirmPasswordVisibilityToggle implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Same toggle as PasswordVisibilityToggle, applied to the confirm field.
            final int DRAWABLE_RIGHT = 2;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (etConfirmPassword.getWidth() - etConfirmPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    if (etConfirmPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etConfirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_passowrd, 0);
                    } else {
                        etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etConfirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                    }
                    etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                    return true;
                }
            }
            return false;
        }

    }

    private class SubmitClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            submitPasswordReset();
        }
    }

    private void submitPasswordReset() {
        // When validation fails, no dialog is shown and no request is sent; the field errors and
        // Toast are the only feedback.
        if (validateResetInputs()) {
            if (progressDialog == null) {
                progressDialog = new ProgressBarDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            Gson jsonConverter = new Gson();
            ResetPasswordRequestModel model = new ResetPasswordRequestModel();
            // Removes every non-digit from the formatted text and adds +1 in front, so "(555)
            // 123-4567" becomes "+15551234567".
            String phoneNumber = "+1" + etPhoneNumber.getText().toString().replaceAll("[^0-9]", "");
            model.setMobileNo(phoneNumber);
            model.setOtp(etOtp.getText().toString().trim());
            model.setPassword(etPassword.getText().toString().trim());

            // The body is the model serialized by Gson; the reply is handled by
            // ResetPasswordResponseListener.
            StringRequest stringRequest = StringRequest.getInstance(Request.Method.POST, "https://app.backend.example/app/api/user/reset-password.json", new ResetPasswordResponseListener(), jsonConverter.toJson(model));
            VolleyRequest.getInstance().addToRequestQueue(stringRequest);
        }
    }


    private class SendOtpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Nothing is sent and no dialog appears unless checkPhoneNumber passes.
            if (checkPhoneNumber()) {
                if (progressDialog == null) {
                    progressDialog = new ProgressBarDialog(ForgotPasswordActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                }

                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }

                Gson jsonConverter = new Gson();
                ForgotPasswordRequestModel model = new ForgotPasswordRequestModel();
                // Built the same way as in submitPasswordReset, so both requests send the same
                // number.
                String phoneNumber = "+1" + etPhoneNumber.getText().toString().replaceAll("[^0-9]", "");
                model.setMobileNo(phoneNumber);
                StringRequest stringRequest = StringRequest.getInstance(Request.Method.POST, "https://app.backend.example/app/api/user/forgot-password.json", new OtpSendResponseListener(), jsonConverter.toJson(model));
                VolleyRequest.getInstance().addToRequestQueue(stringRequest);
            }
        }
    }


    private class OtpSendResponseListener implements StringRequest.StringRequestResponse {


        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is closed before parsing, so it goes away whether or not the response is
            // a success.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            SuccessModel successResponseModel = ResponseParser.getSuccessResponseModel(ForgotPasswordActivity.this, response, statusCode);
            // Only a parsed success sets the flag and reveals the reset fields. The stored flag
            // makes them appear again if the screen is reopened.
            if (successResponseModel != null) {
                Toast.makeText(ForgotPasswordActivity.this, successResponseModel.getMessage(), Toast.LENGTH_LONG).show();
                UiUtils.toggleKeyboard(ForgotPasswordActivity.this);
                SessionManager.getInstance().setOtpRequested(true);
                etOtp.setFocusable(true);
                etOtp.setVisibility(View.VISIBLE);
                etPassword.setVisibility(View.VISIBLE);
                etConfirmPassword.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                imgLine2.setVisibility(View.VISIBLE);
                imgLine3.setVisibility(View.VISIBLE);
                imgLine4.setVisibility(View.VISIBLE);
                // After a code has been sent, the send button stops taking clicks, so this screen
                // cannot request another code.
                btnSendOtp.setClickable(false);
            }
        }
    }

    private class ResetPasswordResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            SuccessModel successResponseModel = ResponseParser.getSuccessResponseModel(ForgotPasswordActivity.this, response, statusCode);
            if (successResponseModel != null) {
                Toast.makeText(ForgotPasswordActivity.this, successResponseModel.getMessage(), Toast.LENGTH_LONG).show();
                // Clearing the flag means the next visit starts again at the phone-number step.
                SessionManager.getInstance().setOtpRequested(false);
                UiUtils.toggleKeyboard(ForgotPasswordActivity.this);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                btnSendOtp.setClickable(true);
            }
        }
    }

}
