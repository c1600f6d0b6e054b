/*
 * Lets the user set a new password, then returns to the login screen. The submit button checks
 * that the trimmed text has at least six characters, then posts the password as JSON to the reset
 * endpoint behind a progress dialog. A successful reply shows the server's message and calls
 * returnToLogin. The back arrow and system back also go through returnToLogin, so leaving by back
 * or by success opens login. A touch listener on the password field shows or hides the text when
 * its trailing icon is tapped.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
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

import com.android.volley.Request;

import base.BaseActivity;
import app.common.UiUtils;
import app.dialog.ProgressBarDialog;
import com.google.gson.Gson;

import com.belriren.R;
import com.belriren.models.ResetPasswordRequestModel;
import com.belriren.models.SuccessModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

public class ResetPasswordActivity extends BaseActivity {

    private TextView headerTitle;
    private EditText passwordField;
    private Button submitButton;
    private ImageView backImage;
    /**
     * Set to this in onCreate before initViews, which reads a string through it.
     */
    private Activity activity;
    private ProgressBarDialog progressDialog;


    private class ResetPasswordResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int status_code) {

            // Hides the spinner before parsing so it also goes away on an error reply; only a
            // non-null model leads to the toast and the return to login.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            SuccessModel successModel = ResponseParser.getSuccessResponseModel(ResetPasswordActivity.this, response, status_code);

            if (successModel != null) {
                Toast.makeText(ResetPasswordActivity.this, successModel.getMessage(), Toast.LENGTH_LONG).show();
                returnToLogin();
            }
        }
    }


    /**
     * Only validation looks at the trimmed text; the untrimmed text is sent, so '  abcdef ' passes
     * with six trimmed characters and is posted with its spaces.
     */
    private void submitNewPassword() {

        if (validatePassword()) {

            if (progressDialog == null) {
                progressDialog = new ProgressBarDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            Gson jsonConverter = new Gson();
            ResetPasswordRequestModel requestModel = new ResetPasswordRequestModel();

            requestModel.setPassword(passwordField.getText().toString());

            StringRequest request = StringRequest.getInstance(Request.Method.POST,
                    "https://app.members.example/portal/api/user/reset-password.json", new ResetPasswordResponseListener(), jsonConverter.toJson(requestModel));

            VolleyRequest.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Finds the views by id, attaches the visibility toggle and fills the header; activity must be
     * set first.
     */
    private void initViews() {
        headerTitle = findViewById(R.id.txt_header_title);
        passwordField = findViewById(R.id.et_password);
        submitButton = findViewById(R.id.btn_submit);
        backImage = findViewById(R.id.img_back);

        passwordField.setOnTouchListener(new PasswordVisibilityTouchListener());
        headerTitle.setText(activity.getString(R.string.reset_password_header));
        setupListeners();
    }

    /**
     * Empty or whitespace-only input gets the enter-password error, and fewer than six trimmed
     * characters gets the minimum-length error; for example 'abc' fails and 'abcdef' passes.
     */
    private boolean validatePassword() {

        boolean isValid = true;

        if (passwordField.getText().toString().trim().equalsIgnoreCase("")) {
            isValid = false;
            passwordField.setError(getString(R.string.err_msg_enter_password));
        } else if (passwordField.getText().toString().trim().length() < 6) {
            isValid = false;
            passwordField.setError(getString(R.string.err_msg_password_min_char));
        }

        return isValid;
    }

    private void returnToLogin() {

        // Toggles the soft keyboard, then starts login and finishes this screen so back does not
        // return here.
        UiUtils.toggleKeyboard(ResetPasswordActivity.this);

        Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setupListeners() {
        backImage.setOnClickListener(new ResetBackClickListener());
        submitButton.setOnClickListener(new ResetSubmitClickListener());
    }

    /**
     * Does not call super, so back opens the login screen instead of returning to the previous
     * one.
     */
    @Override
    public void onBackPressed() {
        returnToLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        activity = this;
        initViews();
    }

    // Tapping the trailing icon toggles password visibility
    private class PasswordVisibilityTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Acts only when the finger lifts, and only within the right drawable's width of the
            // right edge: with a 600-pixel field and a 48-pixel icon, an x of 552 or more counts.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (passwordField.getWidth() - passwordField.getCompoundDrawables()[2 /* DRAWABLE_RIGHT */].getBounds().width())) {

                    // Visible text switches to hidden with the hide icon; any other input type
                    // switches to visible with the show icon.
                    if (passwordField.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                        passwordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_passowrd,
                                0);
                    } else {
                        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                        passwordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password,
                                0);
                    }
                    // Puts the cursor after the last character once the input type has changed.
                    passwordField.setSelection(passwordField.getText().length());

                    // Returning true consumes the tap on the icon so the field does not handle it
                    // as well.
                    return true;
                }
            }

            // Other touches return false and fall through to the field's normal handling.
            return false;
        }
    }

    private class ResetSubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            submitNewPassword();
        }
    }

    private class ResetBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            returnToLogin();
        }
    }
}
