/*
 * Runs the profile editing screen: it loads the signed-in user's profile, and the district
 * metadata when the session has none cached, over Volley, fills the form, lets the user pick a
 * photo, district, locals, suffix, gender and date of birth, then validates the input and sends
 * the edited profile back with a PUT. Control starts in onCreate, which reads two intent flags and
 * calls initViews; that binds views, wires listeners and starts the requests. Response listeners
 * and spinner listeners both write into shared fields such as profileDetailModel, metaData,
 * district, primaryLocal, additionalLocalOne, additionalLocalTwo, suffix, gender and
 * profileImageUri, which the save handler reads later. Several spinners use adapters whose last
 * item is a hidden hint that setSelection(getCount()) selects. After a successful save the stored
 * user data is rewritten, a newly picked photo is uploaded, and the screen moves to HomeActivity.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import base.BaseActivity;
import app.common.AppConstants;
import app.common.DateUtils2;
import app.common.FontUtils;
import app.common.InputValidator;
import app.common.Logger;
import app.common.PhoneNumberFormatter;
import app.common.SessionManager;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dialog.DatePickerHelper;
import app.dialog.PhotoUploadingTipsDialog;
import app.dialog.ProgressBarDialog;
import com.google.gson.Gson;
import listener.BottomMenuController;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;
import com.belriren.adapter.ZipCodeAdapter;
import com.belriren.customwidget.RoundedImageView;
import com.belriren.models.GetProfileDetailResponseModel;
import com.belriren.models.LoginResponseModel;
import com.belriren.models.MetaDataResponseModel;
import com.belriren.models.ZipDetailsModel;
import com.belriren.models.ZipListResponseModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.MultipartRequest;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements BottomMenuController so PhotoUploadingTipsDialog, which receives this activity as
 * captureCallback, can call back into onTipsAccepted.
 */
public class MyProfileActivity extends BaseActivity implements BottomMenuController {
    private Activity activityContext;
    /**
     * profileCompleted and fromDrawer come from intent extras in onCreate; spanishChecked mirrors
     * the disclaimer checkbox icon; maleSelected and femaleSelected mirror the two radio buttons,
     * which the gender listeners keep exclusive by hand.
     */
    private boolean profileCompleted, spanishChecked, maleSelected, femaleSelected, fromDrawer;
    /**
     * Date of birth as epoch millis; it stays 0 until a date is picked in this session, and in
     * that case the save handler parses the displayed date text instead.
     */
    private long dateOfBirthMillis;
    /**
     * spinnerHintView is the hint row most recently rendered by any adapter with a hidden last
     * item; the district, local and suffix adapters all overwrite it, so error and colour changes
     * made through it reach only that last rendered row.
     */
    private TextView spinnerHintView, uploadPhotoText;
    private TextView dateOfBirthField;
    private RadioButton maleRadio, femaleRadio;
    private BottomMenuController captureCallback;
    private LinearLayout districtLayout, disclaimerLayout, additionalLocalLayout, ssnLayout, genderLayout, suffixLayout, suffixRowLayout;
    private ImageView backButton, disclaimerCheck;
    private RoundedImageView profileImage;
    private EditText firstNameField, middleInitialField, companyField, stateField, countyField, ssnField,
            countryField, lastNameField, emailField, addressField, addressLine2Field, cityField;
    private TextInputLayout companyInputLayout, widInputLayout;
    private AutoCompleteTextView zipField;
    private EditText phoneField;
    private ImageButton workerIdInfoButton;
    /**
     * Holds the picked image, or after loading, the parsed profile URL; the update listener
     * compares it with the loaded URL to decide whether a new photo needs uploading.
     */
    private Uri profileImageUri;
    private ZipCodeAdapter zipAdapter;
    /**
     * previousZip starts as a single space, so the first 5 or 6 character entry never matches it
     * and always triggers a lookup. The three local fields start null, and null tells
     * refreshLocalSpinners to show the hint rather than a stored value.
     */
    private String spanishFlag, previousZip = " ", suffix = "", primaryLocal, additionalLocalOne, additionalLocalTwo, profileUrl = "", gender = "", district = "";
    private TextView disclaimerText;
    private Spinner suffixSpinner, districtSpinner, primaryLocalSpinner, additionalLocal1Spinner, additionalLocal2Spinner;
    private ArrayAdapter<String> primaryLocalAdapter, additionalLocalAdapter, suffixAdapter;
    /**
     * progressDialog is shared by the zip lookup, metadata load and save; profileProgressDialog
     * covers only the profile load, so each response listener closes just its own dialog.
     */
    private ProgressBarDialog progressDialog, profileProgressDialog;
    private Button saveButton;
    private EditText workerIdField;
    private GetProfileDetailResponseModel profileDetailModel;
    /**
     * One Gson instance serializes both the update request body and the user data written back to
     * SessionManager.
     */
    private Gson profileJsonBuilder = new Gson();
    private MetaDataResponseModel metaData;
    private ZipListResponseModel zipListModel;
    private ImageLoader imageLoader;
    /**
     * Copied from the loaded profile and sent back unchanged on save; a value of 2 locks the
     * district and local spinners in populateProfile.
     */
    private int associationType;

    /**
     * Looks up a zip or postal code; on a 200 reply with text it records the code in previousZip
     * before showZipResults rewrites the zip field, so the text change caused by that rewrite does
     * not start a second lookup for the same code.
     */
    private void loadZipDetails(String zipCode) {
        // The dialog is created once and reused; the isShowing check avoids showing it again when
        // another request using it is already running.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        StringRequest zipDetailsRequest = StringRequest.getInstance(Request.Method.GET, "https://portal.members.example/svc/api/metadata/zip-details.json?zipCode=" + zipCode, new StringRequest.StringRequestResponse() {
            @Override
            public void onResponse(String text, int statusCode) {
                // The dialog is closed for every status, so a failed lookup does not leave the
                // screen blocked; a non-200 reply changes nothing else.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                if (text != null && statusCode == 200) {
                    zipListModel = ResponseParser.getZipDetailsData(MyProfileActivity.this, text, statusCode);
                    previousZip = zipCode;
                    showZipResults(zipListModel.getZipDetails());

                }
            }
        });
        // Volley delivers the response on the main thread, so the callback can touch views
        // directly.
        VolleyRequest.getInstance().addToRequestQueue(zipDetailsRequest);
    }

    private String toFilePath(Uri imageUri) {
        String filePath = imageUri.getPath();
        if (filePath.startsWith("file://")) {
            int index = "file://".length();
            filePath = filePath.substring(index);
        }

        return filePath;
    }

    /**
     * Registered in a field initializer, which runs during construction and so before the activity
     * starts, as the Activity Result API requires; every capture screen launched here reports back
     * to onImagePicked.
     */
    ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onImagePicked);

    /**
     * Order matters here: views are bound before listeners are attached, and listeners are
     * attached before the profile request, so spinner selections made while the reply fills the
     * form reach the selection listeners.
     */
    private void initViews() {
        activityContext = MyProfileActivity.this;
        imageLoader = VolleyRequest.getInstance().getImageLoader();
        backButton = findViewById(R.id.img_back);
        firstNameField = findViewById(R.id.et_first_name);
        middleInitialField = findViewById(R.id.et_middle_initial);
        lastNameField = findViewById(R.id.et_last_name);
        addressField = findViewById(R.id.et_address);
        zipField = findViewById(R.id.et_zip);
        cityField = findViewById(R.id.et_city);
        stateField = findViewById(R.id.et_state);
        uploadPhotoText = findViewById(R.id.txt_upload_photo);
        profileImage = findViewById(R.id.img_profile);
        suffixSpinner = findViewById(R.id.spinner_suffix);
        countyField = findViewById(R.id.et_county);
        phoneField = findViewById(R.id.et_phone_number);
        ssnField = findViewById(R.id.et_ssn);
        emailField = findViewById(R.id.et_email);
        workerIdField = findViewById(R.id.et_wid);
        workerIdInfoButton = findViewById(R.id.btn_info_wid);
        primaryLocalSpinner = findViewById(R.id.sp_primary_local);
        additionalLocal1Spinner = findViewById(R.id.sp_additional_local_1);
        additionalLocal2Spinner = findViewById(R.id.sp_additional_local_2);
        dateOfBirthField = findViewById(R.id.txt_date_of_birth);
        maleRadio = findViewById(R.id.rb_male);
        femaleRadio = findViewById(R.id.rb_female);
        saveButton = findViewById(R.id.btn_save_profile);
        countryField = findViewById(R.id.et_country2);
        districtSpinner = findViewById(R.id.spinner_district);
        addressLine2Field = findViewById(R.id.et_address_continue);
        disclaimerText = findViewById(R.id.txt_disclaimer);
        disclaimerCheck = findViewById(R.id.img_disclaimer);
        companyField = findViewById(R.id.et_company);
        genderLayout = findViewById(R.id.ln_layout_gender);
        districtLayout = findViewById(R.id.ln_layout_district);
        additionalLocalLayout = findViewById(R.id.ln_layout_additional_local);
        disclaimerLayout = findViewById(R.id.ln_layout_disclaimer);
        ssnLayout = findViewById(R.id.ln_ssn);
        suffixLayout = findViewById(R.id.ln_layout_suffix);
        suffixRowLayout = findViewById(R.id.ln_suffix_layout);
        companyInputLayout = findViewById(R.id.txtinput_company);
        widInputLayout = findViewById(R.id.txtinput_wid);

        firstNameField.requestFocus();

        // Passed to PhotoUploadingTipsDialog so accepting the tips leads to onTipsAccepted.
        captureCallback = this;

        // Cached metadata is used directly; otherwise it is fetched, and MetadataResponseListener
        // refreshes the local spinners if a district was already chosen by then.
        if (SessionManager.getInstance().hasMetaData()) {
            metaData = SessionManager.getInstance().getMetaData();
        } else {
            loadMetadata();
        }

        // The formatter rewrites the phone text as it is typed; the save handler later strips
        // everything but digits again.
        PhoneNumberFormatter phoneNumberFormatter = new PhoneNumberFormatter(new WeakReference<>(phoneField), phoneField, null);
        phoneField.addTextChangedListener(phoneNumberFormatter);


        setListeners();

        // The request is asynchronous, so its reply is handled only after initViews returns and
        // the suffix defaults below are already in place.
        loadUserProfile();

        // Gives the suffix spinner a hint before the profile arrives; populateProfile later
        // replaces this adapter through setupSuffixSpinner.
        setupSuffixDefaults();

        // An incomplete profile shows the mandatory info alert and hides the back arrow; the
        // hardware back key still goes to HomeActivity through onBackPressed.
        if (!profileCompleted) {
            showMandatoryInfoAlert();
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets an error on every field that fails and returns false if any did. User type "M" also
     * requires a date of birth and an SSN of at least 4 characters, but its zip rule checks only
     * letter-first codes; other users skip date of birth and SSN and also need a digit-first zip
     * of at least 5 characters.
     */
    private boolean validateForm() {
        boolean formValid = true;

        if (SessionManager.getInstance().getUserType().equals("M")) {
            if (firstNameField.getText().toString().equalsIgnoreCase("")) {
                firstNameField.setError(getString(R.string.err_msg_enter_first_name));
                formValid = false;
            } else if (!(firstNameField.getText().toString().matches(".*[a-zA-Z]+.*")) || !Character.isLetter(firstNameField.getText().toString().charAt(0))) {
                firstNameField.setError(getString(R.string.err_msg_enter_valid_first_name));
                formValid = false;
            }
            if (lastNameField.getText().toString().equalsIgnoreCase("")) {
                lastNameField.setError(getString(R.string.err_msg_enter_last_name));
                formValid = false;
            } else if (!(lastNameField.getText().toString().matches(".*[a-zA-Z]+.*")) || !Character.isLetter(lastNameField.getText().toString().charAt(0))) {
                lastNameField.setError(getString(R.string.err_msg_enter_valid_last_name));
                formValid = false;
            }
            if (dateOfBirthField.getText().toString().equalsIgnoreCase("")) {
                dateOfBirthField.setError(getString(R.string.err_msg_enter_dob));
                formValid = false;
            }
            if (addressField.getText().toString().equalsIgnoreCase("")) {
                addressField.setError(getString(R.string.err_msg_enter_your_address));
                formValid = false;
            } else if (!(addressField.getText().toString().matches(".*[a-zA-Z]+.*"))) {
                addressField.setError(getString(R.string.err_msg_enter_valid_address_name));
                formValid = false;
            }
            if (zipField.getText().toString().equalsIgnoreCase("")) {
                zipField.setError(getString(R.string.err_msg_enter_zip_code));
                formValid = false;
            } else if ((Character.isLetter(zipField.getText().toString().charAt(0)) && zipField.getText().toString().trim().length() < 6)) {
                zipField.setError(getString(R.string.err_msg_enter_valid_zip_code));
                formValid = false;
            }
            if (cityField.getText().toString().equalsIgnoreCase("")) {
                cityField.setError(getString(R.string.err_msg_enter_city));
                formValid = false;
            }
            if (stateField.getText().toString().equalsIgnoreCase("")) {
                stateField.setError(getString(R.string.err_msg_enter_state));
                formValid = false;
            }
            if (countyField.getText().toString().equalsIgnoreCase("")) {
                countyField.setError(getString(R.string.err_msg_please_enter_county));
                formValid = false;
            }
            if (countryField.getText().toString().equalsIgnoreCase("")) {
                countryField.setError(getString(R.string.err_msg_enter_country));
                formValid = false;
            }
            // Empty text or fewer than 14 characters fails; exactly 14 characters are passed to
            // InputValidator.isValidPhoneNumber; longer text is not rejected by this check.
            if (phoneField.getText().toString().equalsIgnoreCase("") || phoneField.getText().toString().length() < 14
                    || phoneField.getText().toString().length() == 14 && !InputValidator.isValidPhoneNumber(phoneField.getText().toString())) {
                phoneField.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
                formValid = false;
            }
            if (ssnField.getText().toString().equalsIgnoreCase("")) {
                ssnField.setError(getString(R.string.err_msg_enter_ssn));
                formValid = false;
            } else if (ssnField.getText().toString().length() < 4) {
                ssnField.setError(getString(R.string.err_msg_enter_valid_ssn));
                formValid = false;
            }
            if (emailField.getText().toString().equalsIgnoreCase("")) {
                emailField.setError(getString(R.string.err_msg_enter_email));
                // The email check returns at once, but since it is the last check every earlier
                // error has already been set.
                return false;
            } else if (!InputValidator.isValidEmail(emailField.getText().toString())) {
                emailField.setError(getString(R.string.err_msg_enter_valid_email));
                return false;
            }
        } else {
            if (firstNameField.getText().toString().equalsIgnoreCase("")) {
                firstNameField.setError(getString(R.string.err_msg_enter_first_name));
                formValid = false;
            } else if (!(firstNameField.getText().toString().matches(".*[a-zA-Z]+.*")) || !Character.isLetter(firstNameField.getText().toString().charAt(0))) {
                firstNameField.setError(getString(R.string.err_msg_enter_valid_first_name));
                formValid = false;
            }
            if (lastNameField.getText().toString().equalsIgnoreCase("")) {
                lastNameField.setError(getString(R.string.err_msg_enter_last_name));
                formValid = false;
            } else if (!(lastNameField.getText().toString().matches(".*[a-zA-Z]+.*")) || !Character.isLetter(lastNameField.getText().toString().charAt(0))) {
                lastNameField.setError(getString(R.string.err_msg_enter_valid_last_name));
                formValid = false;
            }
            if (addressField.getText().toString().equalsIgnoreCase("")) {
                addressField.setError(getString(R.string.err_msg_enter_your_address));
                formValid = false;
            } else if (!(addressField.getText().toString().matches(".*[a-zA-Z]+.*"))) {
                addressField.setError(getString(R.string.err_msg_enter_valid_address_name));
                formValid = false;
            }
            if (zipField.getText().toString().equalsIgnoreCase("")) {
                zipField.setError(getString(R.string.err_msg_enter_zip_code));
                formValid = false;
            } else if ((Character.isLetter(zipField.getText().toString().charAt(0)) && zipField.getText().toString().trim().length() < 6)
                    || (Character.isDigit(zipField.getText().toString().charAt(0)) && zipField.getText().toString().trim().length() < 5)) {
                zipField.setError(getString(R.string.err_msg_enter_valid_zip_code));
                formValid = false;
            }
            if (cityField.getText().toString().equalsIgnoreCase("")) {
                cityField.setError(getString(R.string.err_msg_enter_city));
                formValid = false;
            }
            if (stateField.getText().toString().equalsIgnoreCase("")) {
                stateField.setError(getString(R.string.err_msg_enter_state));
                formValid = false;
            }
            if (countyField.getText().toString().equalsIgnoreCase("")) {
                countyField.setError(getString(R.string.err_msg_please_enter_county));
                formValid = false;
            }
            if (countryField.getText().toString().equalsIgnoreCase("")) {
                countryField.setError(getString(R.string.err_msg_enter_country));
                formValid = false;
            }
            if (phoneField.getText().toString().equalsIgnoreCase("") || phoneField.getText().toString().length() < 14
                    || phoneField.getText().toString().length() == 14 && !InputValidator.isValidPhoneNumber(phoneField.getText().toString())) {
                phoneField.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
                formValid = false;
            }
            if (emailField.getText().toString().equalsIgnoreCase("")) {
                emailField.setError(getString(R.string.err_msg_enter_email));
                return false;
            } else if (!InputValidator.isValidEmail(emailField.getText().toString())) {
                emailField.setError(getString(R.string.err_msg_enter_valid_email));
                return false;
            }
        }
        return formValid;
    }

    /**
     * A cancelled result or one without a URI keeps the current image and profileImageUri;
     * otherwise the new URI replaces both.
     */
    private void onImagePicked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        profileImageUri = result.getData().getData();
        profileImage.setImageURI(profileImageUri);
    }

    /**
     * Same navigation as onBackPressed: opens HomeActivity and finishes this screen.
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent homeIntent = new Intent(MyProfileActivity.this, HomeActivity.class);
            startActivity(homeIntent);
            finish();
        }
    }

    /**
     * Attached to both the profile image and the upload text. With an image already set it opens
     * the capture screen directly; otherwise the tips dialog comes first.
     */
    private class PhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (profileImageUri != null && !profileImageUri.toString().equalsIgnoreCase("")) {
                Intent intent = new Intent(MyProfileActivity.this, CaptureImageActivity.class);
                // The capture screen receives the on-screen position and size of the profile
                // image, a 1:1 ratio and a rounded flag.
                int[] location = new int[2];
                profileImage.getLocationOnScreen(location);
                intent.putExtra("width", profileImage.getWidth());
                intent.putExtra("height", profileImage.getHeight());
                intent.putExtra("top", location[1]);
                intent.putExtra("left", location[0]);
                intent.putExtra("ratioX", 1);
                intent.putExtra("ratioY", 1);
                intent.putExtra("isRounded", true);
                // A URI without "&folder=profile" is passed as its own path; one with it is turned
                // into a file-download address built from the URI path.
                intent.putExtra("oldImageUrl", !profileImageUri.toString().contains("&folder=profile") ? profileImageUri.getPath() : "https://portal.members.example/svc/api/file/download.json?id=" + profileImageUri.getPath() + "&folder=profile");

                imagePickerLauncher.launch(intent);
                // Passing 0 for both animations switches to the capture screen without a
                // transition.
                overridePendingTransition(0, 0);
            } else {
                // Accepting the tips calls onTipsAccepted on captureCallback, which launches the
                // same capture screen.
                PhotoUploadingTipsDialog photoUploadingTipsDialog = new PhotoUploadingTipsDialog(MyProfileActivity.this, captureCallback);
                photoUploadingTipsDialog.show();
            }
        }
    }

    /**
     * Reacts only when the selection equals one of the two district strings, so selecting the
     * hidden hint item does nothing.
     */
    private class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (parent.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.acd))
                    || parent.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.sagcd))) {
                district = parent.getSelectedItem().toString();
                // When opened from the drawer, the first district selection keeps the locals
                // loaded from the profile; fromDrawer is then cleared, so every later district
                // change resets them to null and the spinners show their hints.
                if (!fromDrawer) {
                    primaryLocal = null;
                    additionalLocalOne = null;
                    additionalLocalTwo = null;
                }
                if (spinnerHintView != null) {
                    // Clears any error left on the last rendered hint row once a real choice is
                    // made.
                    spinnerHintView.setError(null);
                }
                fromDrawer = false;
                // Rebuilds both local lists for the new district from metaData.
                refreshLocalSpinners();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Stores the selected text as is; the hint text counts as a selection when setSelection picks
     * the hidden last item.
     */
    private class PrimaryLocalSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            primaryLocal = parent.getSelectedItem().toString();
            if (spinnerHintView != null) {
                spinnerHintView.setError(null);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class AdditionalLocalOneSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The "none" item is stored as an empty string; any other text, including the hint, is
            // stored as shown and the save handler maps the hint to an empty value.
            if (parent.getSelectedItem().toString().equals(getString(R.string.additional_local_none))) {
                additionalLocalOne = "";
            } else {
                additionalLocalOne = parent.getSelectedItem().toString();
            }
            if (spinnerHintView != null) {
                spinnerHintView.setError(null);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class AdditionalLocalTwoSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Same rule as the first additional local: "none" becomes an empty string, anything
            // else is kept as shown.
            if (parent.getSelectedItem().toString().equals(getString(R.string.additional_local_none))) {
                additionalLocalTwo = "";
            } else {
                additionalLocalTwo = parent.getSelectedItem().toString();
            }
            if (spinnerHintView != null) {
                spinnerHintView.setError(null);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Static so it can be posted to a Handler as a method reference; it sets the session's
     * profile-completed flag to false.
     */
    private static void clearSessionFlag() {
        SessionManager.getInstance().setProfileCompleted(false);
    }

    /**
     * Back always opens HomeActivity and finishes this screen instead of returning to the previous
     * one.
     */
    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(MyProfileActivity.this, HomeActivity.class);
        startActivity(homeIntent);
        finish();
    }

    /**
     * Launches the capture screen with the same bounds, ratio and rounding extras as
     * PhotoClickListener; oldImageUrl is added only when an image is already set.
     */
    @Override
    public void onTipsAccepted() {
        Intent intent = new Intent(MyProfileActivity.this, CaptureImageActivity.class);
        int[] location = new int[2];
        profileImage.getLocationOnScreen(location);
        intent.putExtra("width", profileImage.getWidth());
        intent.putExtra("height", profileImage.getHeight());
        intent.putExtra("top", location[1]);
        intent.putExtra("left", location[0]);
        intent.putExtra("ratioX", 1);
        intent.putExtra("ratioY", 1);
        intent.putExtra("isRounded", true);
        if (profileImageUri != null && !profileImageUri.toString().equalsIgnoreCase("")) {
            intent.putExtra("oldImageUrl", !profileImageUri.toString().contains("&folder=profile") ? profileImageUri.getPath() : "https://portal.members.example/svc/api/file/download.json?id=" + profileImageUri.getPath() + "&folder=profile");
        }

        imagePickerLauncher.launch(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Marks the notification as shown in the session before closing the dialog.
     */
    private static void onFillInfoDismissed(DialogInterface dialogInterface, int i) {
        SessionManager.getInstance().setNotificationShown(true);
        dialogInterface.cancel();
    }

    /**
     * Runs validation first; only a valid form shows the dialog, builds the request model and
     * sends it, and the reply goes to ProfileUpdateResponseListener.
     */
    private class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (validateForm()) {
                if (progressDialog == null) {
                    progressDialog = new ProgressBarDialog(MyProfileActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // The model is built fresh from the form fields, so values never set below keep
                // the model's defaults.
                GetProfileDetailResponseModel profileModel = new GetProfileDetailResponseModel();
                profileModel.setFirstName(firstNameField.getText().toString());
                profileModel.setMiddleInitial(middleInitialField.getText().toString());
                profileModel.setLastName(lastNameField.getText().toString());
                profileModel.setAddressLine1(addressField.getText().toString());
                profileModel.setAddressLine2(addressLine2Field.getText().toString());
                profileModel.setZipCode(zipField.getText().toString());
                profileModel.setCity(cityField.getText().toString());
                profileModel.setState(stateField.getText().toString());
                profileModel.setCounty(countyField.getText().toString());
                profileModel.setCompany(companyField.getText().toString());
                profileModel.setSsn(ssnField.getText().toString());
                profileModel.setCounty(countyField.getText().toString());
                profileModel.setCountry(countryField.getText().toString());
                profileModel.setGender(gender);
                profileModel.setDistrict(district);
                profileModel.setAssociationType(associationType);
                // A null or empty additional local leaves the model field unset; the hint text or
                // the "none" text is sent as an empty string.
                if (!TextUtils.isEmpty(additionalLocalOne)) {
                    if (additionalLocalOne.equalsIgnoreCase(getString(R.string.additional_local)) || additionalLocalOne.equalsIgnoreCase(getString(R.string.additional_local_none))) {
                        profileModel.setAdditionalLocalOne("");
                    } else {
                        profileModel.setAdditionalLocalOne(additionalLocalOne);
                    }
                }
                if (!TextUtils.isEmpty(additionalLocalTwo)) {
                    if (additionalLocalTwo.equalsIgnoreCase(getString(R.string.additional_local)) || additionalLocalTwo.equalsIgnoreCase(getString(R.string.additional_local_none))) {
                        profileModel.setAdditionalLocalTwo("");
                    } else {
                        profileModel.setAdditionalLocalTwo(additionalLocalTwo);
                    }
                }
                profileModel.setEmail(emailField.getText().toString());
                profileModel.setPrimaryLocal(primaryLocal);
                profileModel.setProfileUrl(profileUrl);
                // Only digits are kept and "+1" is prefixed, e.g. "(555) 123-4567" becomes
                // "+15551234567".
                profileModel.setMobileNo("+1" + phoneField.getText().toString().replaceAll("[^0-9]", ""));
                profileModel.setUserType(SessionManager.getInstance().getUserType());
                // The suffix hint text is sent as an empty string; an empty suffix leaves the
                // model field unset.
                if (!TextUtils.isEmpty(suffix)) {
                    if (suffix.equalsIgnoreCase(getString(R.string.suffix))) {
                        profileModel.setSuffix("");
                    } else {
                        profileModel.setSuffix(suffix);
                    }
                }
                // dateOfBirthMillis is 0 when no date was picked in this session, so the millis
                // come from parsing the date text shown in the field.
                if (String.valueOf(dateOfBirthMillis) == null || dateOfBirthMillis == 0) {
                    dateOfBirthMillis = DateUtils2.parseDateToMillis(dateOfBirthField.getText().toString());
                }
                profileModel.setDateOfBirth(String.valueOf(dateOfBirthMillis));
                if (TextUtils.isEmpty(profileModel.getWorkerId())) {
                    profileModel.setWorkerId(workerIdField.getText().toString());
                } else {
                    Logger.logDebug("do nothing");
                }
                // "N" is sent when AppConstants.deviceInfo contains AppConstants.language,
                // otherwise "Y"; the disclaimer checkbox state is not read here.
                profileModel.setSendSpanishNotification(AppConstants.deviceInfo.contains(AppConstants.language) ? "N" : "Y");
                // PUT with the model as a JSON body.
                StringRequest profileRequest = StringRequest.getInstance(Request.Method.PUT, "https://portal.members.example/svc/api/user/profile/update.json", new ProfileUpdateResponseListener(), profileJsonBuilder.toJson(profileModel));
                // The session key goes in the x-api-key header, as for the profile load.
                profileRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
                VolleyRequest.getInstance().addToRequestQueue(profileRequest);
            }
        }
    }

    /**
     * Stores the updated user data as JSON, shows a toast, then opens HomeActivity and finishes
     * this screen.
     */
    private void saveProfileAndGoHome(LoginResponseModel responseModel) {
        SessionManager.getInstance().setUserData(profileJsonBuilder.toJson(responseModel));
        Toast.makeText(activityContext, "Profile updated successfully", Toast.LENGTH_SHORT).show();
        Handler clearFlagHandler = new Handler(Looper.myLooper());
        // Posted to the current looper, so the flag is reset on a later turn of the message loop,
        // after this method has started HomeActivity and called finish.
        clearFlagHandler.post(MyProfileActivity::clearSessionFlag);
        Intent homeIntent = new Intent(MyProfileActivity.this, HomeActivity.class);
        startActivity(homeIntent);
        finish();
    }

    /**
     * Attached to both the disclaimer text and its checkbox image; each click flips spanishChecked
     * and spanishFlag between true/"Y" and false/"N" and swaps the icon to match.
     */
    private class DisclaimerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (spanishChecked) {
                spanishFlag = "N";
                spanishChecked = false;
                disclaimerCheck.setImageResource(R.drawable.img_checkbox);
            } else {
                spanishFlag = "Y";
                spanishChecked = true;
                disclaimerCheck.setImageResource(R.drawable.img_checkbox_checked);
            }
        }
    }

    /**
     * Makes the field focusable only when the loaded profile has no worker ID. Does nothing
     * before the profile has loaded.
     */
    private class WorkerIdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (profileDetailModel != null && TextUtils.isEmpty(profileDetailModel.getWorkerId())) {
                workerIdField.setFocusable(true);
            }

        }
    }

    /**
     * gender takes the first character of the radio label; both buttons are set by hand so only
     * one stays checked and highlighted.
     */
    private class GenderMaleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            maleSelected = true;
            femaleSelected = false;
            gender = maleRadio.getText().toString().substring(0, 1);
            maleRadio.setChecked(maleSelected);
            maleRadio.setTextColor(ContextCompat.getColor(activityContext, R.color.colorTextSignup));
            femaleRadio.setChecked(femaleSelected);
            femaleRadio.setTextColor(ContextCompat.getColor(activityContext, R.color.colorTextHint));
        }
    }

    /**
     * Mirror of the male listener with the checked state and colours swapped.
     */
    private class GenderFemaleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            maleSelected = false;
            femaleSelected = true;
            gender = femaleRadio.getText().toString().substring(0, 1);
            maleRadio.setChecked(maleSelected);
            maleRadio.setTextColor(ContextCompat.getColor(activityContext, R.color.colorTextHint));
            femaleRadio.setChecked(femaleSelected);
            femaleRadio.setTextColor(ContextCompat.getColor(activityContext, R.color.colorTextSignup));
        }
    }

    /**
     * Only makes the cursor visible; focus is already requested in initViews.
     */
    private class FirstNameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            firstNameField.setCursorVisible(true);
        }
    }

    private class SuffixSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The hint item maps to an empty suffix; any real choice is kept as shown.
            suffix = parent.getSelectedItem().toString();
            if (suffix.equalsIgnoreCase(getString(R.string.suffix))) {
                suffix = "";
            } else {
                // The hint text is appended only when the list lacks it, since getCount hides
                // only the last entry and a second copy would become visible.
                if (suffixAdapter != null && suffixAdapter.getPosition(getString(R.string.suffix)) < 0) {
                    suffixAdapter.add(getString(R.string.suffix));
                    suffixAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Only the formatted string is used; the numeric date callback does nothing.
     */
    private class DateSelectionHandler implements DatePickerHelper.DateSelectionListener {
        @Override
        public void onDateSelected(int year, int month, int day) {

        }

        @Override
        public void onDateFormatted(String date) {
            // A null or empty string leaves the field, its error and the stored millis unchanged.
            if (date == null) {
                return;
            }
            if (date.equalsIgnoreCase("")) {
                return;
            }
            dateOfBirthField.setText(date);
            dateOfBirthField.setError(null);
            // The millis saved here replace the 0 default, so the save handler sends them without
            // reparsing the text.
            dateOfBirthMillis = DateUtils2.parseUsDateMillis(date);
        }
    }

    /**
     * The helper receives a DateSelectionHandler, through which the chosen date comes back to the
     * field.
     */
    private class DateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DatePickerHelper dateDialog = new DatePickerHelper(MyProfileActivity.this, new DateSelectionHandler(), false);
        }
    }

    /**
     * Shows an informational dialog for the worker ID; dismissing it also marks the notification
     * as shown.
     */
    private class InfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showAlertDialog(getString(R.string.ila), getString(R.string.only_for_wgma_user));
        }
    }

    /**
     * Copies the chosen lookup row into the address fields, clears their errors and moves focus on
     * to the phone field.
     */
    private class ZipItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ZipDetailsModel zipDetailsModel = zipAdapter.getItem(position);
            cityField.setText(zipDetailsModel.getCity());
            stateField.setText(zipDetailsModel.getState());
            countyField.setText(zipDetailsModel.getCounty());
            countryField.setText(zipDetailsModel.getCountry());
            // Setting the zip text runs ZipTextWatcher again; a code equal to previousZip,
            // ignoring case, does not start another lookup.
            zipField.setText(zipDetailsModel.getZipCode());

            cityField.setError(null);
            stateField.setError(null);
            countyField.setError(null);
            countryField.setError(null);

            phoneField.requestFocus();
        }
    }

    /**
     * Sets the length limit from the first character, starts a lookup at 5 or 6 characters and
     * clears the derived address fields when the zip is emptied.
     */
    private class ZipTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A leading letter means a postal code of up to 7 characters, otherwise a 5-digit zip code.
            if (s.length() == 1 && Character.isLetter(s.charAt(0))) {
                // The filter is replaced each time the text length returns to 1, so deleting back
                // to one character and typing a different kind of first character switches the
                // limit.
                zipField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            } else if (s.length() == 1) {
                zipField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            }
            // Typing "12345" looks up at length 5; a letter-first code is looked up at both 5 and
            // 6 characters if each differs from previousZip.
            if ((s.length() == 6 || s.length() == 5) && !previousZip.equalsIgnoreCase(s.toString())) {
                loadZipDetails(s.toString());
            }
            // Emptying the zip also empties city, state, county and country and clears their
            // errors, so stale lookup results are not left behind.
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

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Parses the profile reply, closes the profile dialog whatever the status, and fills the form
     * only when parsing produced a model.
     */
    private class ProfileDetailResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String text, int statusCode) {
            Logger.logDebug(text);
            profileDetailModel = ResponseParser.getProfileDetails(activityContext, text, statusCode);
            if (profileProgressDialog != null && profileProgressDialog.isShowing()) {
                profileProgressDialog.cancel();
            }
            if (profileDetailModel != null) {
                populateProfile(profileDetailModel);
            }
        }
    }

    /**
     * Fills the whole form from the loaded profile. The district and local adapters are created
     * before any selection or append is made on them, and the district selection at the end fires
     * DistrictSelectedListener, which rebuilds the local lists from metadata.
     */
    private void populateProfile(GetProfileDetailResponseModel profileDetailModel) {
        // User type "A" switches to the company layout, hiding the member-only sections.
        if (SessionManager.getInstance().getUserType() != null && SessionManager.getInstance().getUserType().equals("A")) {
            showCompanyLayout(profileDetailModel);
        }
        // An empty worker ID leaves the field focusable for entry; an existing one is shown and
        // locked.
        if (TextUtils.isEmpty(profileDetailModel.getWorkerId())) {
            workerIdField.setFocusable(true);
        } else {
            workerIdField.setFocusable(false);
            workerIdField.setText(profileDetailModel.getWorkerId());
        }
        fillAddressFields(profileDetailModel);

        setupSuffixSpinner(profileDetailModel.getSuffix());

        // Any gender other than "M", ignoring case, is treated as "F".
        if (profileDetailModel.getGender().equalsIgnoreCase("M")) {
            gender = "M";
            maleRadio.setChecked(true);
            maleRadio.setSelected(true);
        } else {
            gender = "F";
            femaleRadio.setChecked(true);
            femaleRadio.setSelected(true);
        }

        setupDistrictAdapter();
        createLocalAdapters();

        associationType = profileDetailModel.getAssociationType();
        // Association type 2 disables the district and all local spinners and removes the
        // additional local adapters; any other value enables them all.
        if (profileDetailModel.getAssociationType() == 2) {
            districtSpinner.setEnabled(false);
            districtSpinner.setFocusable(false);

            primaryLocalSpinner.setEnabled(false);
            primaryLocalSpinner.setFocusable(false);

            additionalLocal1Spinner.setEnabled(false);
            additionalLocal1Spinner.setFocusable(false);

            additionalLocal2Spinner.setEnabled(false);
            additionalLocal2Spinner.setFocusable(false);

            additionalLocal1Spinner.setAdapter(null);
            additionalLocal2Spinner.setAdapter(null);

        } else {
            districtSpinner.setEnabled(true);
            districtSpinner.setFocusable(true);

            primaryLocalSpinner.setEnabled(true);
            primaryLocalSpinner.setFocusable(true);

            additionalLocal1Spinner.setEnabled(true);
            additionalLocal1Spinner.setFocusable(true);

            additionalLocal2Spinner.setEnabled(true);
            additionalLocal2Spinner.setFocusable(true);
        }

        // Selection positions follow the order in setupSuffixSpinner: Jr. is 0, Sr. 1, II 2, III
        // 3, and 4 is the hidden hint used for any other or null suffix.
        if (profileDetailModel.getSuffix() != null) {
            if ((profileDetailModel.getSuffix().equals("Jr."))) {
                suffix = "Jr.";
                suffixSpinner.setSelection(0);
            } else if ((profileDetailModel.getSuffix().equals("Sr."))) {
                suffix = "Sr.";
                suffixSpinner.setSelection(1);
            } else if ((profileDetailModel.getSuffix().equals("II"))) {
                suffix = "II";
                suffixSpinner.setSelection(2);
            } else if ((profileDetailModel.getSuffix().equals("III"))) {
                suffix = "III";
                suffixSpinner.setSelection(3);
            } else {
                suffix = getString(R.string.suffix);
                suffixSpinner.setSelection(4);
            }
        } else {
            suffix = getString(R.string.suffix);
            suffixSpinner.setSelection(4);
        }
        // "ACD", ignoring case, selects position 0; every other district selects position 1, which
        // is SAGCD in setupDistrictAdapter.
        if (profileDetailModel.getDistrict().equalsIgnoreCase("ACD")) {
            districtSpinner.setSelection(0);
        } else {
            districtSpinner.setSelection(1);
        }
        if (profileDetailModel.getPrimaryLocal() != null) {
            primaryLocal = profileDetailModel.getPrimaryLocal();
            // The adapter is still empty here, so the value becomes its only item: getCount
            // returns 0, position 0 is the hidden slot, and the spinner renders the value as a
            // hint until refreshLocalSpinners rebuilds the list.
            primaryLocalAdapter.add(primaryLocal);
            if (spinnerHintView != null) {
                spinnerHintView.setHintTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextSignup));
            }
            primaryLocalSpinner.setAdapter(primaryLocalAdapter);
            int position = primaryLocalAdapter.getPosition(primaryLocal);
            primaryLocalSpinner.setSelection(position);
        } else {
            // With no stored primary local the hint text is kept, so the save handler sends that
            // text as the primary local unless the user picks one.
            primaryLocal = getString(R.string.primary_local);
        }
        try {
            // A loaded empty string becomes the "none" text and null becomes the hint text, so
            // after loading the field is never null and refreshLocalSpinners appends it instead of
            // the hint.
            if (profileDetailModel.getAdditionalLocalOne() != null) {
                additionalLocalOne = profileDetailModel.getAdditionalLocalOne();
                if (!additionalLocalOne.equals("")) {
                    if (spinnerHintView != null) {
                        spinnerHintView.setHintTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                    }
                    additionalLocalAdapter.add(additionalLocalOne);
                    additionalLocal1Spinner.setAdapter(additionalLocalAdapter);
                    int position = additionalLocalAdapter.getPosition(additionalLocalOne);
                    additionalLocal1Spinner.setSelection(position);
                } else {
                    additionalLocalOne = getString(R.string.additional_local_none);
                }
            } else {
                additionalLocalOne = getString(R.string.additional_local);
            }
            // For the second additional local both null and empty map to the hint text.
            if (profileDetailModel.getAdditionalLocalTwo() != null && !profileDetailModel.getAdditionalLocalTwo().isEmpty()) {
                additionalLocalTwo = profileDetailModel.getAdditionalLocalTwo();
                if (!additionalLocalTwo.equals("")) {
                    if (spinnerHintView != null) {
                        spinnerHintView.setHintTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                    }
                    additionalLocalAdapter.add(additionalLocalTwo);
                    additionalLocal2Spinner.setAdapter(additionalLocalAdapter);
                    int position = additionalLocalAdapter.getPosition(additionalLocalTwo);
                    additionalLocal2Spinner.setSelection(position);
                } else {
                    additionalLocalTwo = getString(R.string.additional_local_none);
                }
            } else {
                additionalLocalTwo = getString(R.string.additional_local);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug(e.getMessage());
        }

        // Any non-null value unchecks the disclaimer; the value itself is not read.
        if (profileDetailModel.getSendSpanishNotification() != null) {
            spanishChecked = false;
            disclaimerCheck.setImageResource(R.drawable.img_checkbox);
        }
        if (profileDetailModel.getProfileUrl() != null) {
            try {
                // The full profile URL is kept as the current image URI; the update listener
                // treats an unchanged URI as no new photo.
                profileImageUri = Uri.parse(profileDetailModel.getProfileUrl());
                // Only the thumbnail is downloaded; Volley's image listener shows the first
                // drawable while loading and the second if the load fails.
                imageLoader.get("https://portal.members.example/svc/api/file/download.json?id=" + profileDetailModel.getProfileUrlThumbnail(), ImageLoader.getImageListener(profileImage, R.drawable.default_img_with_loader, R.drawable.default_image));

            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                Logger.logDebug(error.getMessage());
            }
        }

    }

    /**
     * Shows the company field filled from the profile and hides the worker ID, gender, suffix,
     * date of birth, district, additional locals, disclaimer, second address line and SSN
     * sections.
     */
    private void showCompanyLayout(GetProfileDetailResponseModel profileDetailModel) {
        companyInputLayout.setVisibility(View.VISIBLE);
        companyField.setVisibility(View.VISIBLE);
        widInputLayout.setVisibility(View.GONE);
        genderLayout.setVisibility(View.GONE);
        suffixLayout.setVisibility(View.GONE);
        suffixRowLayout.setVisibility(View.GONE);
        dateOfBirthField.setVisibility(View.GONE);
        districtLayout.setVisibility(View.GONE);
        additionalLocalLayout.setVisibility(View.GONE);
        disclaimerLayout.setVisibility(View.GONE);
        addressLine2Field.setVisibility(View.GONE);
        ssnLayout.setVisibility(View.GONE);
        companyField.setText(profileDetailModel.getCompany());
    }

    /**
     * Builds the district list "ACD", "SAGCD" and the hint; getCount returns 2, so the drop-down
     * shows only the two districts and setSelection(2) selects the hidden hint.
     */
    private void setupDistrictAdapter() {
        // The last item is used as the hint and is hidden from the drop-down list.
        ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(MyProfileActivity.this, android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                // Position getCount() is the hidden hint slot, reached only when the spinner draws
                // its selected item, so only that row gets the hint styling and is kept in
                // spinnerHintView.
                if (position == getCount()) {
                    spinnerHintView = view.findViewById(android.R.id.text1);
                    spinnerHintView.setText("");
                    spinnerHintView.setHint(getItem(getCount())); //"Hint to be displayed"
                    spinnerHintView.setHintTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextHint));
                    spinnerHintView.setTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                    spinnerHintView.setTypeface(FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold));
                    spinnerHintView.setTextSize(16);
                }

                return view;
            }
        };
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        districtAdapter.add("ACD");
        districtAdapter.add("SAGCD");
        districtAdapter.add(getString(R.string.district));

        districtSpinner.setAdapter(districtAdapter);
        districtSpinner.setSelection(districtAdapter.getCount());
    }

    /**
     * Installs every listener on the form; the photo and disclaimer behaviours are each attached
     * to two views so both respond the same way.
     */
    private void setListeners() {
        backButton.setOnClickListener(new BackClickListener());
        profileImage.setOnClickListener(new PhotoClickListener());
        uploadPhotoText.setOnClickListener(new PhotoClickListener());
        suffixSpinner.setOnItemSelectedListener(new SuffixSelectedListener());
        districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener());
        primaryLocalSpinner.setOnItemSelectedListener(new PrimaryLocalSelectedListener());
        additionalLocal1Spinner.setOnItemSelectedListener(new AdditionalLocalOneSelectedListener());
        additionalLocal2Spinner.setOnItemSelectedListener(new AdditionalLocalTwoSelectedListener());
        primaryLocalSpinner.setOnTouchListener(new PrimaryLocalTouchListener());
        additionalLocal1Spinner.setOnTouchListener(new AdditionalLocalOneTouchListener());
        additionalLocal2Spinner.setOnTouchListener(new AdditionalLocalTwoTouchListener());
        workerIdInfoButton.setOnClickListener(new InfoClickListener());
        saveButton.setOnClickListener(new SaveClickListener());
        dateOfBirthField.setOnClickListener(new DateClickListener());
        femaleRadio.setOnClickListener(new GenderFemaleClickListener());
        maleRadio.setOnClickListener(new GenderMaleClickListener());
        firstNameField.setOnClickListener(new FirstNameClickListener());
        disclaimerText.setOnClickListener(new DisclaimerClickListener());
        disclaimerCheck.setOnClickListener(new DisclaimerClickListener());
        zipField.setOnItemClickListener(new ZipItemClickListener());
        zipField.addTextChangedListener(new ZipTextWatcher());
        workerIdField.setOnClickListener(new WorkerIdClickListener());
    }

    /**
     * Creates empty primary and additional local adapters that hide their last item the same way
     * as the district adapter; populateProfile and refreshLocalSpinners fill them.
     */
    private void createLocalAdapters() {
        primaryLocalAdapter = new ArrayAdapter<String>(MyProfileActivity.this, android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                if (position == getCount()) {
                    spinnerHintView = view.findViewById(android.R.id.text1);
                    spinnerHintView.setText("");
                    spinnerHintView.setHint(getItem(getCount())); //"Hint to be displayed"
                    spinnerHintView.setHintTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextHint));
                    spinnerHintView.setTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                    spinnerHintView.setTypeface(FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold));
                    spinnerHintView.setTextSize(16);
                }

                return view;
            }
        };
        additionalLocalAdapter = new ArrayAdapter<String>(MyProfileActivity.this, android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                if (position == getCount()) {
                    spinnerHintView = view.findViewById(android.R.id.text1);
                    spinnerHintView.setText("");
                    spinnerHintView.setHint(getItem(getCount())); //"Hint to be displayed"
                    spinnerHintView.setHintTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextHint));
                    spinnerHintView.setTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                    spinnerHintView.setTypeface(FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold));
                    spinnerHintView.setTextSize(16);
                }

                return view;
            }
        };
        primaryLocalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        additionalLocalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Rebuilds both local lists for the current district: the primary list holds the district's
     * locals and the additional list starts with "none" followed by the same locals, and each list
     * then gets a hidden last item that is either the hint or the stored choice.
     */
    private void refreshLocalSpinners() {
        // The lists are cleared before the metadata checks, so a district change never keeps the
        // previous district's locals even when metadata is missing.
        primaryLocalAdapter.clear();
        additionalLocalAdapter.clear();
        if (metaData == null) {
            return;
        }
        int index;
        if (district.equalsIgnoreCase("ACD")) {
            if (metaData.getMetadata().getACD() == null) {
                return;
            }
            // The metadata list is wrapped in an adapter only to iterate over its items.
            ArrayAdapter<String> acdAdapter = new ArrayAdapter<>(MyProfileActivity.this, android.R.layout.simple_list_item_1, metaData.getMetadata().getACD());
            // "none" sits at position 0, so the touch listener's setSelection(0) on an additional
            // local spinner selects "none".
            additionalLocalAdapter.add(getString(R.string.additional_local_none));
            for (index = 0; index < acdAdapter.getCount(); index++) {
                primaryLocalAdapter.add(acdAdapter.getItem(index));
                additionalLocalAdapter.add(acdAdapter.getItem(index));
            }
            ArrayAdapter<String> primaryAdapter, additionalLocal1Adapter, additionalLocal2Adapter;
            // With no stored choice the hint is appended and selected through getCount(), which
            // points at that hidden last item.
            if (primaryLocal == null) {
                primaryLocalAdapter.add(getString(R.string.primary_local));
                primaryAdapter = primaryLocalAdapter;
                primaryLocalSpinner.setAdapter(primaryAdapter);
                index = primaryAdapter.getCount();
                primaryLocalSpinner.setSelection(index);
            } else {
                // The stored choice is appended and getPosition returns its first match: with
                // locals A, B, C and primaryLocal B the list is A, B, C, B, getCount is 3 and
                // position 1 is selected, leaving the appended copy hidden.
                primaryLocalAdapter.add(primaryLocal);
                primaryAdapter = primaryLocalAdapter;
                if (spinnerHintView != null) {
                    spinnerHintView.setHintTextColor(ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                }
                primaryLocalSpinner.setAdapter(primaryAdapter);
                index = primaryAdapter.getPosition(primaryLocal);
                primaryLocalSpinner.setSelection(index);
            }
            // Both additional spinners share this one adapter, so every item appended for either
            // spinner appears in both lists.
            if (additionalLocalOne == null) {
                additionalLocalAdapter.add(getString(R.string.additional_local));
                additionalLocal1Adapter = additionalLocalAdapter;
                additionalLocal1Spinner.setAdapter(additionalLocal1Adapter);
                index = additionalLocal1Adapter.getCount();
                additionalLocal1Spinner.setSelection(index);
            } else {
                additionalLocalAdapter.add(additionalLocalOne);
                additionalLocal1Adapter = additionalLocalAdapter;
                if (spinnerHintView != null) {
                    spinnerHintView.setHintTextColor(ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                }
                additionalLocal1Spinner.setAdapter(additionalLocal1Adapter);
                index = additionalLocal1Adapter.getPosition(additionalLocalOne);
                additionalLocal1Spinner.setSelection(index);
            }
            // No hint is appended for the second spinner; the shared adapter already ends with the
            // item appended for the first spinner, and that becomes the slot getCount() points at.
            if (additionalLocalTwo == null) {
                additionalLocal2Adapter = additionalLocalAdapter;
                additionalLocal2Spinner.setAdapter(additionalLocal2Adapter);
                index = additionalLocal2Adapter.getCount();
                additionalLocal2Spinner.setSelection(index);
            } else {
                // When a second value is appended it takes the hidden last slot, and the item
                // appended for the first spinner moves into the visible range of both lists.
                additionalLocalAdapter.add(additionalLocalTwo);
                additionalLocal2Adapter = additionalLocalAdapter;
                if (spinnerHintView != null) {
                    spinnerHintView.setHintTextColor(ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                }
                additionalLocal2Spinner.setAdapter(additionalLocal2Adapter);
                index = additionalLocal2Adapter.getPosition(additionalLocalTwo);
                additionalLocal2Spinner.setSelection(index);
            }
        } else if (district.equalsIgnoreCase("SAGCD")) {
            if (metaData.getMetadata().getSAGCD() == null) {
                return;
            }
            ArrayAdapter<String> sagcdAdapter = new ArrayAdapter<>(MyProfileActivity.this, android.R.layout.simple_list_item_1, metaData.getMetadata().getSAGCD());
            additionalLocalAdapter.add(getString(R.string.additional_local_none));
            for (index = 0; index < sagcdAdapter.getCount(); index++) {
                primaryLocalAdapter.add(sagcdAdapter.getItem(index));
                additionalLocalAdapter.add(sagcdAdapter.getItem(index));
            }
            ArrayAdapter<String> primaryAdapter, additionalLocal1Adapter, additionalLocal2Adapter;
            if (primaryLocal == null) {
                primaryLocalAdapter.add(getString(R.string.primary_local));
                primaryAdapter = primaryLocalAdapter;
                primaryLocalSpinner.setAdapter(primaryAdapter);
                index = primaryAdapter.getCount();
                primaryLocalSpinner.setSelection(index);
            } else {
                primaryLocalAdapter.add(primaryLocal);
                primaryAdapter = primaryLocalAdapter;
                if (spinnerHintView != null) {
                    spinnerHintView.setHintTextColor(ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                }
                primaryLocalSpinner.setAdapter(primaryAdapter);
                index = primaryAdapter.getPosition(primaryLocal);
                primaryLocalSpinner.setSelection(index);
            }
            if (additionalLocalOne == null) {
                additionalLocalAdapter.add(getString(R.string.additional_local));
                additionalLocal1Adapter = additionalLocalAdapter;
                additionalLocal1Spinner.setAdapter(additionalLocal1Adapter);
                index = additionalLocal1Adapter.getCount();
                additionalLocal1Spinner.setSelection(index);
            } else {
                additionalLocalAdapter.add(additionalLocalOne);
                additionalLocal1Adapter = additionalLocalAdapter;
                if (spinnerHintView != null) {
                    spinnerHintView.setHintTextColor(ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                }
                additionalLocal1Spinner.setAdapter(additionalLocal1Adapter);
                index = additionalLocal1Adapter.getPosition(additionalLocalOne);
                additionalLocal1Spinner.setSelection(index);
            }
            if (additionalLocalTwo == null) {
                additionalLocal2Adapter = additionalLocalAdapter;
                additionalLocal2Spinner.setAdapter(additionalLocal2Adapter);
                index = additionalLocal2Adapter.getCount();
                additionalLocal2Spinner.setSelection(index);
            } else {
                additionalLocalAdapter.add(additionalLocalTwo);
                additionalLocal2Adapter = additionalLocalAdapter;
                if (spinnerHintView != null) {
                    spinnerHintView.setHintTextColor(ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                }
                additionalLocal2Spinner.setAdapter(additionalLocal2Adapter);
                index = additionalLocal2Adapter.getPosition(additionalLocalTwo);
                additionalLocal2Spinner.setSelection(index);
            }
        }
    }

    /**
     * Every touch event, not just a tap, selects item 0, which for the additional lists is "none";
     * returning false lets the spinner still handle the touch and open its drop-down.
     */
    private class AdditionalLocalOneTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            additionalLocal1Spinner.setSelection(0);
            return false;
        }
    }

    private class AdditionalLocalTwoTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            additionalLocal2Spinner.setSelection(0);
            return false;
        }
    }

    /**
     * Selects the first primary local on each touch event; returning false keeps the spinner's own
     * touch handling.
     */
    private class PrimaryLocalTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            primaryLocalSpinner.setSelection(0);
            return false;
        }
    }

    /**
     * Copies the text fields from the profile; the phone number and the date of birth are reshaped
     * before display.
     */
    private void fillAddressFields(GetProfileDetailResponseModel profileDetailModel) {
        firstNameField.setText(profileDetailModel.getFirstName());
        middleInitialField.setText(profileDetailModel.getMiddleInitial());
        lastNameField.setText(profileDetailModel.getLastName());
        addressField.setText(profileDetailModel.getAddressLine1());
        stateField.setText(profileDetailModel.getState());
        countyField.setText(profileDetailModel.getCounty());
        zipField.setText(profileDetailModel.getZipCode());
        cityField.setText(profileDetailModel.getCity());
        addressLine2Field.setText(profileDetailModel.getAddressLine2());
        // Only the last 10 characters of the mobile number are formatted, e.g. "+15551234567"
        // becomes "5551234567" before AppUtils formats it.
        phoneField.setText(AppUtils.formatPhoneNumber(profileDetailModel.getMobileNo().substring(profileDetailModel.getMobileNo().length() - 10)));
        ssnField.setText(profileDetailModel.getSsn());
        emailField.setText(profileDetailModel.getEmail());
        countryField.setText(profileDetailModel.getCountry());
        // The stored date of birth is a millis string, parsed to a long and formatted as a UTC
        // date.
        dateOfBirthField.setText(DateUtils2.formatDateUtc(Long.valueOf(profileDetailModel.getDateOfBirth())));

        Logger.logDebug("imageurl" + profileDetailModel.getProfileUrl() + profileDetailModel.getProfileUrlThumbnail());
    }

    /**
     * Builds the five suffix items with the hint last; getCount returns 4, so setSelection(4)
     * selects the hint. The hint row shows currentSelected as its text when it is not null, and
     * the adapter is kept in suffixAdapter for SuffixSelectedListener.
     */
    private void setupSuffixSpinner(String currentSelected) {
        suffixAdapter = new ArrayAdapter<String>(MyProfileActivity.this, android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                if (position == getCount()) {
                    spinnerHintView = view.findViewById(android.R.id.text1);
                    if (currentSelected != null) {
                        spinnerHintView.setText(currentSelected);
                    } else {
                        spinnerHintView.setText("");
                    }
                    spinnerHintView.setHint(getItem(getCount()));
                    spinnerHintView.setHintTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextHint));
                    spinnerHintView.setTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                    spinnerHintView.setTypeface(FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold));
                    spinnerHintView.setTextSize(16);
                }

                return view;
            }
        };
        suffixAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        suffixAdapter.add("Jr.");
        suffixAdapter.add("Sr.");
        suffixAdapter.add("II");
        suffixAdapter.add("III");
        suffixAdapter.add(getString(R.string.suffix));
        suffixSpinner.setAdapter(suffixAdapter);
        suffixSpinner.setSelection(suffixAdapter.getCount());
    }

    /**
     * Same five items as setupSuffixSpinner, but the adapter is not kept in suffixAdapter and its
     * hint row is not stored in spinnerHintView, so SuffixSelectedListener cannot append to it.
     */
    private void setupSuffixDefaults() {
        ArrayAdapter<String> defaultSuffixAdapter = new ArrayAdapter<String>(MyProfileActivity.this, android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                if (position == getCount()) {
                    TextView currentTextView = view.findViewById(android.R.id.text1);
                    currentTextView.setText("");
                    currentTextView.setHint(getItem(getCount())); //"Hint to be displayed"
                    currentTextView.setHintTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextHint));
                    currentTextView.setTextColor(androidx.core.content.ContextCompat.getColor(activityContext, R.color.colorTextSignup));
                    currentTextView.setTypeface(FontUtils.loadTypeface(getContext(), R.font.sourcesanspro_semibold));
                    currentTextView.setTextSize(16);
                }

                return view;
            }
        };
        defaultSuffixAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        defaultSuffixAdapter.add("Jr.");
        defaultSuffixAdapter.add("Sr.");
        defaultSuffixAdapter.add("II");
        defaultSuffixAdapter.add("III");
        defaultSuffixAdapter.add(getString(R.string.suffix));
        suffixSpinner.setAdapter(defaultSuffixAdapter);
        suffixSpinner.setSelection(defaultSuffixAdapter.getCount());
    }

    /**
     * Wraps the lookup results in a ZipCodeAdapter for ZipItemClickListener, then fills the
     * address fields from the first result, or marks the zip field with an error when there are
     * none.
     */
    private void showZipResults(ArrayList<ZipDetailsModel> zipResults) {
        zipAdapter = new ZipCodeAdapter(this, zipResults, this);
        // Suggestions start only after 5 characters, the shortest code length that triggers a
        // lookup.
        zipField.setThreshold(5);
        zipAdapter.notifyDataSetChanged();
        if (zipListModel.getZipDetails().size() > 0) {
            // Rewriting the zip text runs ZipTextWatcher; when the returned code equals the typed
            // one, ignoring case, previousZip keeps it from looking up again.
            zipField.setText(zipListModel.getZipDetails().get(0).getZipCode());
            cityField.setText(zipListModel.getZipDetails().get(0).getCity());
            stateField.setText(zipListModel.getZipDetails().get(0).getState());
            countyField.setText(zipListModel.getZipDetails().get(0).getCounty());
            countryField.setText(zipListModel.getZipDetails().get(0).getCountry());
        } else {
            zipField.setError(getString(R.string.zipcode_alert));
        }
    }

    /**
     * Shows a cancelable dialog whose OK button marks the notification as shown in the session
     * before closing.
     */
    private void showAlertDialog(String titleMsg, String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(titleMsg);
        alertBuilder.setMessage(message);
        alertBuilder.setCancelable(true);
        alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SessionManager.getInstance().setNotificationShown(true);
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    /**
     * Warns that mandatory information is missing; its OK button goes through onFillInfoDismissed.
     */
    private void showMandatoryInfoAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.alert));
        alertDialogBuilder.setMessage(getString(R.string.fill_mandatory_info));
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Ok", (dialogInterface, i) -> onFillInfoDismissed(dialogInterface, i));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sends the image file as a multipart request with the session key; success and failure are
     * only logged, and the caller navigates away without waiting for either.
     */
    private void uploadProfileImage(final File file, String fileParameter, String accessToken) {
        MultipartRequest multipartRequest = new MultipartRequest("https://portal.members.example/svc/api/file/profile/upload.json", new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.logDebug(error.getMessage());
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.logDebug(response);
            }
        }, file, fileParameter, accessToken, "IMAGE", "avatar");
        // Volley's DefaultRetryPolicy arguments are the initial timeout in ms, the retry count and
        // the backoff multiplier: 300000 ms is five minutes, with one retry at the same timeout.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        VolleyRequest.getInstance().addToRequestQueue(multipartRequest);
    }

    /**
     * Fetches the district metadata using the shared progress dialog; the reply goes to
     * MetadataResponseListener.
     */
    private void loadMetadata() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(MyProfileActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        StringRequest metaRequest = StringRequest.getInstance(Request.Method.GET, "https://portal.members.example/svc/api/metadata.json", new MetadataResponseListener());
        VolleyRequest.getInstance().addToRequestQueue(metaRequest);
    }

    /**
     * Fetches the signed-in user's profile with the session key in the x-api-key header, under its
     * own progress dialog.
     */
    private void loadUserProfile() {
        if (profileProgressDialog == null) {
            profileProgressDialog = new ProgressBarDialog(activityContext);
            profileProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!profileProgressDialog.isShowing()) {
            profileProgressDialog.show();
        }
        StringRequest profileDetailRequest = StringRequest.getInstance(Request.Method.GET, "https://portal.members.example/svc/api/user/profile.json", new ProfileDetailResponseListener());
        profileDetailRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(profileDetailRequest);
    }

    /**
     * On a 200 reply with text it closes the dialog, caches the raw JSON in SessionManager so
     * later visits skip the request, and parses it into metaData.
     */
    private class MetadataResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String text, int statusCode) {
            Logger.logDebug(text);
            if (text != null && statusCode == 200) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                SessionManager.getInstance().setMetaData(text);
                metaData = ResponseParser.getMetaData(MyProfileActivity.this, text, statusCode);
                // Handles metadata arriving after the profile has already set a district, so the
                // local lists are filled once the data exists.
                if (!TextUtils.isEmpty(district)) {
                    refreshLocalSpinners();
                }
            }
        }
    }

    /**
     * On a successful update it copies the edited name, phone, email and suffix into the stored
     * user data, starts the photo upload when a new image was picked, and then saves and leaves
     * the screen.
     */
    private class ProfileUpdateResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String text, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            Logger.logDebug(text);
            if (ResponseParser.getSuccessResponseModel(MyProfileActivity.this, text, statusCode) != null) {
                // The stored user data is edited in place and written back by
                // saveProfileAndGoHome.
                LoginResponseModel responseModel = SessionManager.getInstance().getUserData();
                // populateProfile also sets profileImageUri from the loaded profile URL. This
                // branch runs only when the URI differs from that URL, that is after a new pick.
                if (profileImageUri != null && (profileDetailModel == null || !profileImageUri.toString().equals(profileDetailModel.getProfileUrl()))) {
                    Logger.logDebug("imageuripath" + new File(toFilePath(profileImageUri)));
                    // The upload runs in the background; navigation does not wait for its result.
                    uploadProfileImage(new File(toFilePath(profileImageUri)), "profileUrl", SessionManager.getInstance().getSessionKey());
                    responseModel.getUserDetails().setFirstName(firstNameField.getText().toString());
                    responseModel.getUserDetails().setLastName(lastNameField.getText().toString());
                    responseModel.getUserDetails().setMiddleInitial(middleInitialField.getText().toString());
                    responseModel.getUserDetails().setMobileNo("+1" + phoneField.getText().toString().replaceAll("[^0-9]", ""));
                    responseModel.getUserDetails().setEmail(emailField.getText().toString());
                    responseModel.getUserDetails().setUserId(responseModel.getUserDetails().getUserId());
                    responseModel.getUserDetails().setSuffix(suffix);
                    responseModel.getUserDetails().setApiSessionKey(responseModel.getUserDetails().getApiSessionKey());
                    // Both picture fields are blanked when a new photo is uploaded, so no
                    // previously stored picture reference is kept.
                    responseModel.getUserDetails().setProfilePic("");
                    responseModel.getUserDetails().setProfilePicThumbnail("");
                } else {
                    responseModel.getUserDetails().setFirstName(firstNameField.getText().toString());
                    responseModel.getUserDetails().setLastName(lastNameField.getText().toString());
                    responseModel.getUserDetails().setMiddleInitial(middleInitialField.getText().toString());
                    responseModel.getUserDetails().setMobileNo("+1" + phoneField.getText().toString().replaceAll("[^0-9]", ""));
                    responseModel.getUserDetails().setEmail(emailField.getText().toString());
                    responseModel.getUserDetails().setUserId(responseModel.getUserDetails().getUserId());
                    responseModel.getUserDetails().setSuffix(suffix);
                    responseModel.getUserDetails().setApiSessionKey(responseModel.getUserDetails().getApiSessionKey());
                    // Without a new photo the existing picture references are kept.
                    responseModel.getUserDetails().setProfilePic(responseModel.getUserDetails().getProfilePic());
                    responseModel.getUserDetails().setProfilePicThumbnail(responseModel.getUserDetails().getProfilePicThumbnail());

                }
                // The session's user type is copied in so the stored data matches the current
                // session.
                responseModel.getUserDetails().setUserType(SessionManager.getInstance().getUserType());
                saveProfileAndGoHome(responseModel);
            }
        }
    }

    /**
     * Sets the layout through data binding, reads the two intent flags and builds the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.test_my_profile_activity);
        Intent intent = getIntent();
        // Defaults to false, so without the extra every district change resets the local choices.
        this.fromDrawer = intent.getBooleanExtra("IS_FROM_DRAWER_KEY", false);
        // Defaults to true, so without the extra neither the mandatory info alert nor the hidden
        // back arrow applies.
        profileCompleted = intent.getBooleanExtra("IS_PROFILE_COMPLETED_KEY", true);
        initViews();
    }

}
