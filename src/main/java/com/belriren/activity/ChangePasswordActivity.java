/*
 * A password-change screen that checks the old, new and confirmation passwords on the device and
 * then sends them to a server as JSON. Both the new and confirmation fields get an eye icon that
 * switches the text between hidden and visible. When the user taps submit, the code runs
 * isFormValid, then submitForm, then sendChangePasswordRequest. The request goes out on the shared
 * Volley queue, and its reply arrives in ChangePasswordResponseListener. The lazily created
 * loadingDialog is the state shared across this flow: submitForm shows it and the response
 * listener cancels it.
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

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.models.ChangePasswordModel;
import com.belriren.models.SuccessModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import base.BaseActivity;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import com.google.gson.Gson;

public class ChangePasswordActivity extends BaseActivity {
    private Activity hostActivity;
    private EditText oldPasswordField, newPasswordField, confirmPasswordField;
    private ProgressBarDialog loadingDialog;
    TextView headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated here, before initViews runs, because every findViewById
        // lookup in initViews depends on it.
        DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        // Assigned before initViews, which reads this field to fetch the header string.
        hostActivity = this;
        initViews();
    }

    // Toggles password visibility when the right-hand drawable is tapped
    private class NewPasswordToggleListener implements View.OnTouchListener {


        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // getCompoundDrawables returns the drawables in the order left, top, right, bottom, so
            // index 2 is the right-hand drawable; the hit test assumes one is set.
            final int Right = 2;
            // Only the finger-up event is examined; down and move events return false so the
            // EditText still handles focus and cursor placement normally.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // getX is measured from the view's left edge, so a tap counts as hitting the icon
                // when it lands in the rightmost strip as wide as the drawable; with a 600px field
                // and a 48px icon, x >= 552 qualifies.
                if (motionEvent.getX() >= newPasswordField.getWidth() - newPasswordField.getCompoundDrawables()[Right].getBounds().width()) {
                    // Any input type other than the visible one is switched to it, so the first tap
                    // always reveals and the second hides.
                    if (newPasswordField.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        newPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        newPasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_passowrd, 0);
                    } else {
                        newPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        newPasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                    }
                    // Puts the caret at the end of the text after the input type and icon are
                    // swapped, so typing continues where the user left off.
                    newPasswordField.setSelection(newPasswordField.getText().length());
                    // Consuming the up event keeps a tap on the icon from also being handled as an
                    // ordinary tap inside the text.
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    // Toggles password visibility when the right-hand drawable is tapped
    private class ConfirmPasswordToggleListener implements View.OnTouchListener {


        /**
         * Follows the same hit test and toggle steps as the new-password listener, but works on
         * the confirmation field.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            final int Right = 2;
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (motionEvent.getX() >= confirmPasswordField.getWidth() - confirmPasswordField.getCompoundDrawables()[Right].getBounds().width()) {
                    if (confirmPasswordField.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        confirmPasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_passowrd, 0);
                    } else {
                        confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        confirmPasswordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                    }
                    confirmPasswordField.setSelection(confirmPasswordField.getText().length());
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    /**
     * The old-password field gets no visibility toggle; only the new and confirmation fields get
     * the icon touch handler.
     */
    private void initViews() {
        headerTitle = (TextView) findViewById(R.id.txt_header_title);
        headerTitle.setText(hostActivity.getString(R.string.change_password));
        oldPasswordField = (EditText) findViewById(R.id.edt_old_pwd);
        newPasswordField = (EditText) findViewById(R.id.edt_new_pwd);
        newPasswordField.setOnTouchListener(new NewPasswordToggleListener());
        confirmPasswordField = (EditText) findViewById(R.id.edt_confirm_new_pwd);
        confirmPasswordField.setOnTouchListener(new ConfirmPasswordToggleListener());
        ImageView pickBackIcon = (ImageView) findViewById(R.id.img_back);
        pickBackIcon.setOnClickListener(new BackClickListener());
        Button submit = (Button) findViewById(R.id.btn_chnage_password);
        submit.setOnClickListener(new SubmitClickListener());
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Closes the screen without sending anything, so any typed passwords are discarded.
            finish();
        }
    }

    private class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (isFormValid()) {
                submitForm();
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each tap shows at most one
     * toast. The empty check trims whitespace but the length check does not, so "   " is rejected
     * as empty while "  abc  " (length 7) passes. The match check compares trimmed values, so
     * "secret1 " and "secret1" count as equal. The old password must also be at least 6
     * characters.
     */
    private boolean isFormValid() {
        if (oldPasswordField.getText().toString().trim().equalsIgnoreCase("") || oldPasswordField.getText().toString() == null) {
            Toast.makeText(this, getResources().getString(R.string.please_enter_old_password), Toast.LENGTH_LONG).show();
            return false;
        } else if(oldPasswordField.getText().toString().length() < 6) {
            Toast.makeText(this, getResources().getString(R.string.length_of_pwd), Toast.LENGTH_LONG).show();
            return false;
        } else if (newPasswordField.getText().toString().trim().equalsIgnoreCase("") || newPasswordField.getText().toString() == null) {
            Toast.makeText(this, getResources().getString(R.string.please_enter_new_password), Toast.LENGTH_LONG).show();
            return false;
        }else if(newPasswordField.getText().toString().length() < 6) {
            Toast.makeText(this, getResources().getString(R.string.length_of_new_pwd), Toast.LENGTH_LONG).show();
            return false;
        } else if (confirmPasswordField.getText().toString().trim().equalsIgnoreCase("") || confirmPasswordField.getText().toString() == null) {
            Toast.makeText(this, getResources().getString(R.string.please_enter_confirm_password), Toast.LENGTH_LONG).show();
            return false;
        }else if(confirmPasswordField.getText().toString().length() < 6) {
            Toast.makeText(this, getResources().getString(R.string.length_of_confirm_pwd), Toast.LENGTH_LONG).show();
            return false;
        }else if (!confirmPasswordField.getText().toString().trim().equals(newPasswordField.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.please_enter_check_password), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * The dialog is created once and reused on later submits, and touching outside it does not
     * close it. It is shown only if it is not already visible, but a request is sent on every
     * call.
     */
    private void submitForm() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        sendChangePasswordRequest();
    }

    /**
     * All three values are trimmed before being put into the model, which matches how isFormValid
     * compared them. Gson serializes the model into the PUT body. The session key from
     * SessionManager goes in the x-api-key header, and the reply is delivered to
     * ChangePasswordResponseListener.
     */
    private void sendChangePasswordRequest() {
        Gson jsonConverter = new Gson();
        ChangePasswordModel changePasswordModel = new ChangePasswordModel();
        changePasswordModel.setOldPassword(oldPasswordField.getText().toString().trim());
        changePasswordModel.setNewPassword(newPasswordField.getText().toString().trim());
        // Validation guarantees the confirmation equals the new password
        changePasswordModel.setConfirmPassword(newPasswordField.getText().toString().trim());
        StringRequest stringRequest = StringRequest.getInstance(
                Request.Method.PUT,
                "https://app.example/svc/api/user/change-password.json",
                new ChangePasswordResponseListener(),
                jsonConverter.toJson(changePasswordModel));
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    private class ChangePasswordResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int status) {
            // The dialog is cancelled before the reply is parsed, so it closes on every reply,
            // successful or not.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            // The parser receives the activity, the raw body and the status code.
            SuccessModel changePasswordResponseModel = ResponseParser.getSuccessResponseOfPasswordChangeModel(ChangePasswordActivity.this, response, status);
            // Only a non-null parsed model shows the server's message and closes the screen;
            // otherwise the screen stays open with the fields as they were, so the user can try
            // again.
            if (changePasswordResponseModel != null) {
                Toast.makeText(ChangePasswordActivity.this, changePasswordResponseModel.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

}
