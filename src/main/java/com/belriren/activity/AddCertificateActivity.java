/*
 * Lets the user create or edit a certificate with a name, an expiry date and a Y/N notification
 * flag, and sends it to the server as JSON. onCreate binds the views, reads the intent extras and
 * then sets up the form. The isFromList extra decides whether the form is prefilled and whether
 * Save calls updateCertificate (PUT) or createCertificate (POST). The expiry date lives in
 * expiryDate as milliseconds, and 0 means no date yet. Both requests share one progress dialog and
 * one response handler, which hides the dialog, broadcasts addCertification when the server
 * returns a message, and closes the screen.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.models.CertificateDetailsModel;
import com.belriren.models.SuccessModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import base.BaseActivity;
import app.common.DateUtils2;
import app.common.SessionManager;
import app.dialog.DatePickerHelper;
import app.dialog.ProgressBarDialog;
import com.google.gson.Gson;

public class AddCertificateActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through AddCertificateActivity_ViewBinding, whose
     * unbind sets these fields back to null.
     */
    @BindView(R.id.edt_certificate)
    EditText edtCertificateName;
    @BindView(R.id.edt_certificate_date)
    EditText edtCertificateDate;
    @BindView(R.id.checkbox_notify)
    CheckBox chkNotification;
    @BindView(R.id.btn_save)
    Button btnSave;
    private Activity activity;
    /**
     * Looked up with findViewById in setupViews rather than bound, so the binding's unbind leaves
     * it untouched.
     */
    private TextView headerTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edit_certificate_date)
    TextInputLayout textInputLayoutExpirationDate;
    /**
     * Expiry date in milliseconds. 0 is the not-chosen marker that SaveClickListener rejects. It
     * is copied from initialExpiryDate when editing, otherwise set from the picked date.
     */
    private long expiryDate = 0;

    private String certificateId;
    private String certificateName;
    /**
     * Copied into expiryDate only when isFromList is true. It stays 0 if the certificateExpDate
     * extra is absent.
     */
    private long initialExpiryDate;
    private String sendNotification;
    /**
     * True when the screen edits an existing certificate. It changes the button label, turns on
     * prefilling and makes Save send a PUT instead of a POST.
     */
    private boolean isFromList;
    /**
     * Created on the first save and reused for every later request from this screen.
     */
    private ProgressBarDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_certificate_activity);
        // Binding must precede setupViews, which dereferences the bound fields. readIntentExtras
        // must also run first, because setupViews reads isFromList and the copied extras.
        ButterKnife.bind(this);
        activity = this;
        readIntentExtras();
        setupViews();
    }

    /**
     * Builds a CertificateDetailsModel from the trimmed name, expiryDate and the Y/N flag, and
     * serialises it with Gson. It then queues a POST with the session key in the x-api-key header.
     * The reply is handled by CertificateResponseListener.
     */
    private void createCertificate(String isNotification) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Shows the dialog only if it is not already visible, so a repeat tap on Save does not
        // show it twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Gson converter = new Gson();
        CertificateDetailsModel model = new CertificateDetailsModel();
        model.setCertificateName(edtCertificateName.getText().toString().trim());
        model.setExpiryDate(expiryDate);
        model.setSendNotification(isNotification);

        StringRequest request = StringRequest.getInstance(Request.Method.POST, "https://app.example/api/secure/certificates.json"
                , new CertificateResponseListener(), converter.toJson(model));
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Same body as createCertificate plus the certificate id from the intent, sent with PUT
     * instead of POST.
     */
    private void updateCertificate(String isNotification) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Gson converter = new Gson();
        CertificateDetailsModel model = new CertificateDetailsModel();
        model.setCertificateName(edtCertificateName.getText().toString().trim());
        model.setExpiryDate(expiryDate);
        // certificateId holds whatever the certificateID extra carried, and is null if that extra
        // was absent.
        model.setCertificateId(certificateId);
        model.setSendNotification(isNotification);
        StringRequest request = StringRequest.getInstance(Request.Method.PUT, "https://app.example/api/secure/certificates.json"
                , new CertificateResponseListener(), converter.toJson(model));
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Each extra is read only if present, so absent ones keep their field defaults (null, 0 or
     * false). This must run before setupViews.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("certificateID")) {
                this.certificateId = intent.getExtras().getString("certificateID");
            }
            if (intent.hasExtra("certificateName")) {
                this.certificateName = intent.getExtras().getString("certificateName");
            }
            if (intent.hasExtra("certificateExpDate")) {
                this.initialExpiryDate = intent.getExtras().getLong("certificateExpDate");
            }
            if (intent.hasExtra("certificateNotification")) {
                this.sendNotification = intent.getStringExtra("certificateNotification");
            }
            if (intent.hasExtra("isFrom")) {
                this.isFromList = intent.getExtras().getBoolean("isFrom");
            }
        }
    }

    /**
     * Sets the header and button for adding. When editing, it replaces the button label with save
     * and fills the form from the extras.
     */
    private void setupViews() {
        headerTitle = findViewById(R.id.txt_header_title);
        headerTitle.setText(activity.getString(R.string.add_new_certificate));
        btnSave.setText(R.string.add_certification);
        setupListeners();
        if (isFromList) {
            edtCertificateName.setText(certificateName);
            expiryDate = initialExpiryDate;
            // Formats the same millisecond value that Save will send, so the shown date and
            // expiryDate agree.
            edtCertificateDate.setText(DateUtils2.formatDateUs(expiryDate));
            btnSave.setText(R.string.save);
            // Only "Y", in any letter case, checks the box. Editing callers are expected to pass
            // certificateNotification, because it is dereferenced here.
            boolean isNotificationSent = sendNotification.equalsIgnoreCase("Y");
            chkNotification.setChecked(isNotificationSent);
        }
    }

    private void setupListeners() {
        imgBack.setOnClickListener(new BackClickListener());
        edtCertificateDate.setOnClickListener(new DateFieldClickListener());
        btnSave.setOnClickListener(new AddCertificateActivity.SaveClickListener());
    }

    /**
     * Broadcasts the addCertification action so that registered receivers can react. It fires
     * after both creating and updating.
     */
    public void notifyCertificateAdded() {
        Intent intent = new Intent();
        intent.setAction("addCertification");
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the same slide-right transition as BackClickListener.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private class SaveClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            // The name is checked before the date, and only the first failure is shown. mActivity
            // stays null only on the success path, which returns before the toast.
            int errorMessageId = 0;
            Activity mActivity = null;

            if (edtCertificateName.getText().toString().equalsIgnoreCase("")) {
                errorMessageId = R.string.certificate_error_message;
                mActivity = AddCertificateActivity.this;
            } else if (expiryDate == 0) {
                errorMessageId = R.string.certificate_date_error_message;
                mActivity = AddCertificateActivity.this;
            } else {
                // Both branches map the checkbox to "Y" or "N" in the same way; only the request
                // method and the certificate id differ.
                if (isFromList) {
                    String isNotification = chkNotification.isChecked() == false ? "N" : "Y";
                    updateCertificate(isNotification);
                } else {
                    String isNotification = chkNotification.isChecked() == false ? "N" : "Y";
                    createCertificate(isNotification);
                }
                return;
            }
            Toast.makeText(mActivity, errorMessageId, Toast.LENGTH_LONG).show();
        }
    }


    private class DateFieldClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The helper is not kept. The chosen date comes back only through
            // DatePickedListener.onDateFormatted.
            DatePickerHelper helper = new DatePickerHelper(AddCertificateActivity.this, new
                    AddCertificateActivity.DatePickedListener(), true);
        }
    }

    private class DatePickedListener implements DatePickerHelper.DateSelectionListener {

        /**
         * Left empty: this screen acts only on the formatted US date string.
         */
        @Override
        public void onDateSelected(int year, int month, int day) {

        }

        @Override
        public void onDateFormatted(String dateUs) {
            // A null or empty string leaves both the text field and expiryDate unchanged.
            if (dateUs == null) return;
            if (dateUs.equalsIgnoreCase("")) return;
            edtCertificateDate.setText(dateUs);
            // Parsing the displayed text keeps expiryDate in step with the field. A later pick
            // overwrites both.
            expiryDate = DateUtils2.parseUsDateMillis(dateUs);
            // Hides the soft keyboard from whichever view holds focus after a date is picked.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private class CertificateResponseListener implements StringRequest.StringRequestResponse {

        /**
         * Handles replies to both the POST and the PUT.
         */
        @Override
        public void onResponse(String response, int statusCode) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            SuccessModel model = ResponseParser.getSuccessResponseModel(AddCertificateActivity.this,
                    response, statusCode);
            // The broadcast and toast happen only when the parsed model carries a message. The
            // screen closes either way.
            if (model != null && model.getMessage() != null) {
                notifyCertificateAdded();
                Toast.makeText(AddCertificateActivity.this, model.getMessage(), Toast.LENGTH_LONG).show();
            }
            AddCertificateActivity.this.finish();
        }
    }


    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AddCertificateActivity.this.finish();
            AddCertificateActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Any touch that reaches the activity hides the keyboard. Returning true marks the event as
     * handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (v != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return true;
    }

}
