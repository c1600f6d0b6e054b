/*
 * Shows and edits a member's profile. It loads district metadata, then the stored profile, fills
 * the form, and sends the edited form back with a PUT. The order is fixed: onCreate sets up the
 * spinners and listeners, the metadata response starts the profile fetch, and the profile response
 * fills the fields and builds the locals grid, which needs the metadata already parsed. The inner
 * listener classes share the activity's fields (city, state, gender, district, suffix,
 * dateOfBirth, primaryLocal, localsSet) and one progress dialog, which each request shows and its
 * response cancels. A successful save uploads a newly picked photo, rewrites the cached login data
 * in SessionManager and opens MainActivity.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;
import com.belriren.adapter.LocalsSpinnerAdapter;
import com.belriren.adapter.ZipCodeAdapter;
import com.belriren.application.ApplicationController;
import com.belriren.customwidget.CustomSpinner;
import com.belriren.customwidget.ExpandableHeightGridView;
import com.belriren.customwidget.RoundedImageView;
import com.belriren.models.AddMoreLocalModel;
import com.belriren.models.AdditionalLocal;
import com.belriren.models.GetProfileDetailResponseModel;
import com.belriren.models.LoginResponseModel;
import com.belriren.models.MetaDataResponseModel;
import com.belriren.models.UpdateProfileDetailResponseModel;
import com.belriren.models.ZipDetailsModel;
import com.belriren.models.ZipListResponseModel;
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

import androidx.activity.result.contract.ActivityResultContracts;

import app.dialog.DatePickerHelper;
import app.dialog.PhotoUploadingTipsDialog;
import app.dialog.ProgressBarDialog;

import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import listener.AddLocalListener;
import listener.BottomMenuController;
import listener.LocalsChangeListener;
import listener.PrimaryLocalListener;

/**
 * Implements four listener interfaces so the activity can hand itself to LocalsSpinnerAdapter
 * (three times) and to PhotoUploadingTipsDialog (as a BottomMenuController). The callbacks below
 * record the primary local and the chosen locals, warn about invalid local picks, and open the
 * capture screen once the photo tips are accepted.
 */
public class MembersProfileActivity extends BaseActivity implements BottomMenuController, LocalsChangeListener, AddLocalListener, PrimaryLocalListener {

    @BindView(R.id.txt_dob_label)
    TextView txtDOBLabel;

    @BindView(R.id.txt_edit_profile_pic)
    TextView txtEditProfilePic;

    @BindView(R.id.img_profile)
    RoundedImageView imgProfile;

    @BindView(R.id.et_first_name)
    EditText etFirstName;

    @BindView(R.id.et_middle_name)
    EditText etMidleName;

    @BindView(R.id.et_last_name)
    EditText etLastName;

    @BindView(R.id.et_ssn)
    EditText etSsn;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_number)
    EditText etNumber;

    @BindView(R.id.et_address)
    EditText etAddress;

    @BindView(R.id.et_address2)
    EditText etAddress2;

    @BindView(R.id.et_zip)
    AutoCompleteTextView etZip;

    @BindView(R.id.txt_DOB)
    TextView txtDOB;

    @BindView(R.id.txt_spinner_error)
    TextView txtSpinnerError;

    @BindView(R.id.txt_addressval)
    TextView txtAddressval;
    @BindView(R.id.btn_save_profile)
    Button btnSaveProfile;
    @BindView(R.id.tl_district)
    TextInputLayout txtTextInputLayoutSpinner;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.tl_ssn)
    TextInputLayout txtTextInputLayoutSSN;
    @BindView(R.id.txt_text_input_layout_number)
    TextInputLayout txtTextInputLayoutNumber;

    @BindView(R.id.txt_text_input_layoutDob)
    RelativeLayout txtTextInputLayoutDob;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.txt_text_input_layoutWID)
    TextInputLayout txtTextInputLayoutWid;
    @BindView(R.id.tl_txt_first_name)
    TextInputLayout txtInputFirstName;
    @BindView(R.id.tl_txt_middle_name)
    TextInputLayout txtInputMiddletName;
    @BindView(R.id.tl_txt_last_name)
    TextInputLayout txtInputLasttName;
    @BindView(R.id.tl_txt_email)
    TextInputLayout txtInputEmail;
    @BindView(R.id.tl_txt_address)
    TextInputLayout txtInputAddress;
    @BindView(R.id.tl_txt_address2)
    TextInputLayout txtInputAddress2;
    @BindView(R.id.til_et_zip)
    TextInputLayout textInputLayoutZip;
    @BindView(R.id.spinner_suffix)
    CustomSpinner spinnerSuffix;
    @BindView(R.id.spinner_district)
    CustomSpinner spinnerDistrict;
    @BindView(R.id.et_wid)
    EditText etWid;

    @BindView(R.id.rb_male)
    RadioButton rbMale;

    @BindView(R.id.rb_female)
    RadioButton rbFeMale;

    @BindView(R.id.rcvLocals)
    RecyclerView rcvLocals;

    @BindView(R.id.ln_add_more_local)
    LinearLayout lnAddMoreLocal;

    @BindView(R.id.img_add_more)
    ImageView imgAddmore;
    @BindView(R.id.gridview)
    ExpandableHeightGridView gridView;
    @BindView(R.id.img_info)
    ImageButton imgInfo;
    /**
     * Track which gender button was tapped last; the two click listeners push these values into
     * the radio buttons' checked state so that only one stays checked.
     */
    private boolean isMaleSelected;
    private boolean isFemaleSelected = false;

    /**
     * One dialog shared by every request in this screen. It is created on first use, shown before
     * a request is queued, and cancelled by that request's response listener.
     */
    private ProgressBarDialog progressDialog;
    private String[] districtArray;
    /**
     * Parsed metadata that holds the local lists per district. It stays null until the metadata
     * response succeeds, and the locals code returns early while it is null.
     */
    private MetaDataResponseModel metadata;
    private LocalsSpinnerAdapter localsAdapter;
    private ArrayAdapter districtAdapter;
    private ArrayAdapter suffixAdapter;
    private Activity activity;

    /**
     * Single-letter gender code sent on save. It is set from the loaded profile or from the first
     * letter of the tapped radio button's label.
     */
    private String gender = "";
    /**
     * Holds the short code ACD or SAGCD once a known district is chosen. Otherwise it holds the
     * selected spinner text or the district hint string, and is sent as it is.
     */
    private String district;
    private String suffix = "";
    /**
     * Birth date in epoch milliseconds. It stays 0 until a date is picked in this session, and in
     * that case the save parses it from the displayed text instead.
     */
    private long dateOfBirth;
    /**
     * Additional locals reported by the adapter through onLocalsChanged. Insertion order is kept
     * and duplicates are dropped; the save strips placeholders and the primary local from it
     * before sending.
     */
    private Set<String> localsSet;
    private ZipCodeAdapter zipAdapter;
    /**
     * city, state, fullAddress, country and county are filled by a zip lookup or a zip suggestion
     * tap and sent on save. They stay null if neither happens in this session.
     */
    private String city;
    private String state;
    private String fullAddress;
    private String country;
    private String county;
    private ZipListResponseModel zipListResponse;
    /**
     * Last zip code that got a successful lookup. It starts as a single space, so the first 5- or
     * 6-character entry always differs from it and triggers a lookup.
     */
    private String lastZipQuery = " ";
    private ImageLoader imageLoader;
    private Gson profileMapper = new Gson();
    /**
     * Sent as profileUrl on save; the code here never changes it from the empty string.
     */
    private String profileUrlValue = "";
    /**
     * The loaded profile. It is null until the profile response parses, and its additional-locals
     * list is padded and grown in place by this screen.
     */
    private GetProfileDetailResponseModel profileDetail;
    private boolean isLocalsEnabled = false;
    private List<AddMoreLocalModel> additionalLocals;
    /**
     * Collects the local ids from the loaded profile plus the whole local list of each district
     * picked in the spinner.
     */
    private ArrayList<String> selectedLocals;
    /**
     * The local list of the profile's district, taken from metadata and handed to the locals
     * adapter.
     */
    private ArrayList<String> districtLocals;
    ArrayList<String> localIds = new ArrayList<>();


    LoginResponseModel loginResponse;
    /**
     * Primary local taken from the profile at load and updated through onPrimaryLocalChanged. It
     * is sent on save and removed from the additional list.
     */
    private String primaryLocal;
    private BottomMenuController listener;
    /**
     * Holds either the server profile URL parsed at load time or the URI returned by the capture
     * screen. A non-empty value makes a tap on the photo skip the tips dialog.
     */
    private Uri profileImageUri;
    /**
     * Becomes true only when the capture screen returns an image. After a successful save it
     * decides whether the file is uploaded and the cached picture fields are blanked.
     */
    private boolean isImagePicked;
    ActivityResultLauncher<Intent> imagePickerLauncher;

    /**
     * Registers the capture-screen launcher at construction, because the androidx result API
     * requires registration before the activity reaches STARTED. Results arrive in onImagePicked.
     */
    public MembersProfileActivity() {
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onImagePicked);
    }


    /**
     * First request of the load chain. Its response stores and parses the metadata and only then
     * calls fetchProfile. Unlike the profile and update requests, no session key header is added
     * here.
     */
    private void loadMetadata() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://app.members.example/api/metadata.json", new MetadataResponseListener());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Second request of the load chain, sent with the session key in the x-api-key header.
     * ProfileLoadListener fills the form from the reply.
     */
    private void fetchProfile() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://app.members.example/api/user/profile.json", new ProfileLoadListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Looks up city, state, county and country for a zip code. The isDestroyed checks keep it from
     * creating or showing the dialog once the activity has been destroyed.
     */
    private void loadZipDetails(String zipCode) {
        if (progressDialog == null && !isDestroyed()) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.show();
        }
        // The zip code goes into the query string as typed. The listener keeps its own copy so the
        // response can record which query succeeded.
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://app.members.example/api/metadata/zip-details.json?zipCode=" + zipCode, new ZipDetailsResponseListener(zipCode));
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private String toFilePath(Uri uri) {
        String path = uri.getPath();
        if (path.startsWith("file://")) {
            path = path.substring(7);
        }
        return path;
    }

    /**
     * Fills the district spinner from R.array.district_array but leaves it disabled and not
     * clickable, so the district only changes through the setSelection calls in bindProfileDetail.
     * It also sets the header text and starts the load chain with loadMetadata, so it must run
     * after activity is assigned.
     */
    private void setupDistrictSpinner() {
        districtArray = getResources().getStringArray(R.array.district_array);
        spinnerDistrict.setTypeface(FontUtils.loadTypeface(ApplicationController.getInstance(), R.font.sourcesanspro_semibold));
        spinnerDistrict.setHint(activity.getString(R.string.district));
        districtAdapter = new ArrayAdapter(activity, R.layout.spinner_text_view, districtArray);
        districtAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        spinnerDistrict.setAdapter(districtAdapter);
        gridView.setExpanded(true);
        spinnerDistrict.setClickable(false);
        spinnerDistrict.setEnabled(false);
        txtHeader.setText(activity.getString(R.string.my_profile_header));
        loadMetadata();
    }

    /**
     * Ties each text field to its TextInputLayout through the AppUtils focus listeners; the zip
     * field uses the autocomplete variant.
     */
    private void attachFocusListeners() {
        etFirstName.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etFirstName, txtInputFirstName, activity));
        etMidleName.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etMidleName, txtInputMiddletName, activity));
        etLastName.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etLastName, txtInputLasttName, activity));
        etEmail.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etEmail, txtInputEmail, activity));
        etAddress.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etAddress, txtInputAddress, activity));
        etAddress2.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etAddress2, txtInputAddress2, activity));
        etZip.setOnFocusChangeListener(new AppUtils.AutoCompleteFocusListener(etZip, textInputLayoutZip, activity));
    }

    /**
     * Wires every click, selection and text listener. etZip gets two text watchers: ZipTextWatcher
     * for length limits and lookups, and an inline one that clears the zip error.
     */
    private void setupListeners() {
        spinnerDistrict.setOnItemSelectedListener(new DistrictSelectedListener());
        lnAddMoreLocal.setOnClickListener(new AddLocalClickListener());
        imgAddmore.setOnClickListener(new AddLocalClickListener());
        imgInfo.setOnClickListener(new InfoClickListener());
        txtDOB.setOnClickListener(new DobClickListener());
        rbFeMale.setOnClickListener(new FemaleClickListener());
        rbMale.setOnClickListener(new MaleClickListener());
        etZip.setOnItemClickListener(new ZipItemClickListener());
        etZip.addTextChangedListener(new ZipTextWatcher());
        imgBack.setOnClickListener(new BackClickListener());
        imgProfile.setOnClickListener(new ProfileImageClickListener());
        txtEditProfilePic.setOnClickListener(new ProfileImageClickListener());
        btnSaveProfile.setOnClickListener(new SaveClickListener());
        spinnerSuffix.setOnItemSelectedListener(new SuffixSelectedListener());
        // The inline watchers below only clear a field's error once it has text. They never set an
        // error; that is left to validateForm.
        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etFirstName.getText().toString().length() > 0) {
                    txtInputFirstName.setError(null);
                }
            }
        });
        etMidleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etMidleName.getText().toString().length() > 0) {
                    txtInputMiddletName.setError(null);
                }
            }
        });
        etLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etLastName.getText().toString().length() > 0) {
                    txtInputLasttName.setError(null);
                }
            }
        });
        txtDOB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (txtDOB.getText().toString().length() > 0) {
                }
            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etEmail.getText().toString().length() > 0) {
                    txtInputEmail.setError(null);
                }
            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etAddress.getText().toString().length() > 0) {
                    txtInputAddress.setError(null);
                }
            }
        });
        etZip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etZip.getText().toString().length() > 0) {
                    textInputLayoutZip.setError(null);
                }
            }
        });

    }

    /**
     * Checks every required field and marks each failure on its own layout instead of stopping at
     * the first one, so all errors show at once. The checks run only for user type 'M'; any other
     * type returns true without checking anything.
     */
    private boolean validateForm() {
        boolean isValid = true;
        if (SessionManager.getInstance().getUserType().equals("M")) {
            // The SSN must be present and at least 4 characters long; otherwise one of two
            // different messages is shown.
            if (etSsn.getText().toString().equalsIgnoreCase("")) {
                txtTextInputLayoutSSN.setError(getString(R.string.err_msg_enter_ssn));
                isValid = false;
            } else if (etSsn.getText().toString().length() < 4) {
                txtTextInputLayoutSSN.setError(getString(R.string.err_msg_enter_valid_ssn));
                isValid = false;
            } else {
                txtTextInputLayoutSSN.setError(null);
            }
            if (etFirstName.getText().toString().equalsIgnoreCase("")) {
                txtInputFirstName.setError(getString(R.string.err_msg_enter_first_name));
                isValid = false;
            } else {
                txtInputFirstName.setError(null);
            }
            // The name must contain at least one ASCII letter and start with a letter, so '1Ann'
            // fails and 'Ann2' passes. This check runs after the empty check, so its result
            // decides the error that is left on the field.
            if (!etFirstName.getText().toString().matches(".*[a-zA-Z]+.*") || !Character.isLetter(etFirstName.getText().toString().charAt(0))) {
                txtInputFirstName.setError(getString(R.string.err_msg_enter_valid_first_name));
                isValid = false;
            } else {
                txtInputFirstName.setError(null);
            }
            if (etLastName.getText().toString().equalsIgnoreCase("")) {
                txtInputLasttName.setError(getString(R.string.err_msg_enter_last_name));
                isValid = false;
            } else {
                txtInputLasttName.setError(null);
            }
            if (!etLastName.getText().toString().matches(".*[a-zA-Z]+.*") || !Character.isLetter(etLastName.getText().toString().charAt(0))) {
                txtInputLasttName.setError(getString(R.string.err_msg_enter_valid_last_name));
                isValid = false;
            } else {
                txtInputLasttName.setError(null);
            }
            // A missing birth date is reported with a toast rather than a field error.
            if (txtDOB.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, getString(R.string.err_msg_enter_dob), Toast.LENGTH_SHORT).show();
                isValid = false;
            }
            if (etEmail.getText().toString().equalsIgnoreCase("")) {
                txtInputEmail.setError(getString(R.string.err_msg_enter_email));
                isValid = false;
            } else {
                if (!InputValidator.isValidEmail(etEmail.getText().toString())) {
                    txtInputEmail.setError(getString(R.string.err_msg_enter_valid_email));
                    isValid = false;
                } else {
                    txtInputEmail.setError(null);
                }
            }
            // Phone rules: an empty field or a length under 14 fails. Exactly 14 characters goes
            // through InputValidator.isValidPhoneNumber, and a longer string clears the error
            // without that check.
            if (etNumber.getText().toString().equalsIgnoreCase("")) {
                txtTextInputLayoutNumber.setError(getString(R.string.err_msg_enter_number));
                isValid = false;
            } else if (etNumber.getText().toString().length() < 14) {
                txtTextInputLayoutNumber.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
                isValid = false;
            } else if (etNumber.getText().toString().length() == 14) {
                if (!InputValidator.isValidPhoneNumber(etNumber.getText().toString())) {
                    txtTextInputLayoutNumber.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
                    isValid = false;
                } else {
                    txtTextInputLayoutNumber.setError(null);
                }
            } else {
                txtTextInputLayoutNumber.setError(null);
            }
            if (etAddress.getText().toString().equalsIgnoreCase("")) {
                txtInputAddress.setError(getString(R.string.err_msg_enter_your_address));
                isValid = false;
            } else {
                txtInputAddress.setError(null);
            }
            // Zip rules: a value that starts with a letter needs at least 6 characters after
            // trimming, and any other value needs at least 5. For example, 'A1B2C3' and '12345'
            // pass, while '1234' fails. A valid zip does not clear an earlier error here; the
            // inline watcher clears it once the field has text.
            if (etZip.getText().toString().equalsIgnoreCase("")) {
                textInputLayoutZip.setError(getString(R.string.err_msg_enter_zip_code));
                isValid = false;
            } else if (Character.isLetter(etZip.getText().toString().charAt(0)) ? etZip.getText().toString().trim().length() < 6 : etZip.getText().toString().trim().length() < 5) {
                textInputLayoutZip.setError(getString(R.string.err_msg_enter_valid_zip_code));
                isValid = false;
            }
            // A null spinner selection shows the separate district error text, because the spinner
            // has no error layout of its own.
            if (spinnerDistrict.getSelectedItem() == null) {
                txtSpinnerError.setVisibility(View.VISIBLE);
                isValid = false;
            } else {
                txtSpinnerError.setVisibility(View.GONE);
            }
        }
        return isValid;
    }

    /**
     * Handles the capture screen's result. Only an OK result that carries a data URI replaces the
     * photo and sets isImagePicked; a cancel leaves both the old image and the flag untouched.
     */
    private void onImagePicked(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            if (result.getData().getData() != null) {
                profileImageUri = result.getData().getData();
                isImagePicked = true;
                imgProfile.setImageURI(profileImageUri);
            }
        }
    }

    private static void clearSessionFlag() {
        SessionManager.getInstance().setProfileCompleted(false);
    }

    /**
     * Used by showAlert's Ok button: it records in SessionManager that the notification was shown,
     * then closes the dialog.
     */
    private static void onAlertConfirmed(DialogInterface dialog, int which) {
        SessionManager.getInstance().setNotificationShown(true);
        dialog.cancel();
    }

    /**
     * Writes the updated login model to SessionManager as JSON, shows a toast, then opens
     * MainActivity and finishes this screen. The profile-completed flag is cleared in a task
     * posted to this thread's looper, so it runs after the current callback returns.
     */
    private void saveLoginAndFinish(LoginResponseModel response) {
        SessionManager.getInstance().setUserData(profileMapper.toJson(response));
        Toast.makeText(activity, getString(R.string.profile_update_successfully), Toast.LENGTH_SHORT).show();
        new Handler(Looper.myLooper()).post(() -> clearSessionFlag());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Builds the two-column locals grid. It appends one AddMoreLocalModel holding a single empty
     * entry to additionalLocals, then passes the district's locals, that list, the loaded profile
     * and this activity (as three listeners) to a new LocalsSpinnerAdapter.
     */
    private void setupLocalsList() {
        ArrayList<String> destinationlist = new ArrayList<String>();
        if (destinationlist.size() == 0) {
            destinationlist.add("");
        }

        AddMoreLocalModel addMoreLocalModel = new AddMoreLocalModel();
        addMoreLocalModel.setArrayList(destinationlist);
        addMoreLocalModel.setClicked(false);

        additionalLocals.add(addMoreLocalModel);

        localsAdapter = new LocalsSpinnerAdapter(activity, districtLocals, additionalLocals, this, this, isLocalsEnabled, profileDetail, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvLocals.setLayoutManager(gridLayoutManager);

        rcvLocals.setAdapter(localsAdapter);
    }

    /**
     * Fills the form from the loaded profile and then builds the locals grid. It is reached only
     * through ProfileLoadListener, after the metadata step that setupAdditionalLocals depends on.
     */
    private void bindProfileDetail(GetProfileDetailResponseModel profileDetail) {
        if (profileDetail == null) return;
        // An existing worker ID is shown greyed out and locked; an empty one leaves the field
        // editable so it can be typed in and sent on save.
        if (TextUtils.isEmpty(profileDetail.getWorkerId())) {
            etWid.setFocusable(true);
        } else {
            etWid.setFocusable(false);
            etWid.setEnabled(false);
            etWid.setTextColor(ContextCompat.getColor(this, R.color.darker_grey));
            etWid.setText(profileDetail.getWorkerId());
        }
        fillProfileFields(profileDetail);
        // Any gender code other than 'M' (case ignored) is treated as 'F', including an empty
        // string, and the matching radio button is checked.
        if (profileDetail.getGender().equalsIgnoreCase("M")) {
            // male
            gender = "M";
            rbMale.setChecked(true);
            rbMale.setSelected(true);
        } else {
            gender = "F";
            rbFeMale.setChecked(true);
            rbFeMale.setSelected(true);
        }
        // Both the full district name and its short code are accepted: index 1 selects ACD and
        // index 2 selects SAGCD. Null, empty or any other value falls back to index 0 with the
        // hint text as the district. Changing the selection also runs DistrictSelectedListener,
        // which sets district again from the row text.
        if (profileDetail.getDistrict() == null || profileDetail.getDistrict().equals("")) {
            district = getString(R.string.district);
            spinnerDistrict.setSelection(0);
        } else if (profileDetail.getDistrict().equalsIgnoreCase("Atlantic Coast District(ACD)") || profileDetail.getDistrict().equalsIgnoreCase("ACD")) {
            district = "ACD";
            spinnerDistrict.setSelection(1);
        } else if (profileDetail.getDistrict().equalsIgnoreCase("South Atlantic & Gulf Coast District(SAGCD)") || profileDetail.getDistrict().equalsIgnoreCase("SAGCD")) {
            district = "SAGCD";
            spinnerDistrict.setSelection(2);
        } else {
            district = getString(R.string.district);
            spinnerDistrict.setSelection(0);
        }
        // Suffix matching is exact and case-sensitive, so 'Jr.' selects index 1 but 'jr.' falls
        // back to index 0 with the hint text as the suffix.
        if (profileDetail.getSuffix() != null) {
            if (profileDetail.getSuffix().equals("Jr.")) {
                suffix = "Jr.";
                spinnerSuffix.setSelection(1);
            } else if (profileDetail.getSuffix().equals("Sr.")) {
                suffix = "Sr.";
                spinnerSuffix.setSelection(2);
            } else if (profileDetail.getSuffix().equals("II")) {
                suffix = "II";
                spinnerSuffix.setSelection(3);
            } else if (profileDetail.getSuffix().equals("III")) {
                suffix = "III";
                spinnerSuffix.setSelection(4);
            } else {
                suffix = getString(R.string.suffix);
                spinnerSuffix.setSelection(0);
            }
        } else {
            suffix = getString(R.string.suffix);
            spinnerSuffix.setSelection(0);
        }
        // The local ids of the stored additional locals are collected into localIds and then added
        // to selectedLocals.
        if (profileDetail.getAdditionalLocals() != null && profileDetail.getAdditionalLocals().size() > 0) {
            for (int i = 0; i < profileDetail.getAdditionalLocals().size(); i++) {
                localIds.add(profileDetail.getAdditionalLocals().get(i).getLocalId());
            }
        }
        selectedLocals.addAll(localIds);
        // profileImageUri is set to the full profile URL so that a later tap on the photo goes
        // straight to the capture screen, while the shown image is fetched by its thumbnail id. An
        // OutOfMemoryError while starting the load is caught and logged.
        if (profileDetail.getProfileUrl() != null) {
            try {
                profileImageUri = Uri.parse(profileDetail.getProfileUrl());
                imageLoader.get("https://app.members.example/api/file/download.json?id=" + profileDetail.getProfileUrlThumbnail(), ImageLoader.getImageListener(imgProfile, R.drawable.default_img_with_loader, R.drawable.default_image));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Logger.logDebug(e.getMessage());
            }
        }
        setupAdditionalLocals();
    }


    /**
     * Prepares the data for the locals grid. It returns without building the grid while metadata
     * is null or the profile has no district.
     */
    private void setupAdditionalLocals() {
        if (metadata == null) return;
        if (profileDetail.getDistrict() != null && !profileDetail.getDistrict().isEmpty()) {
            // Takes the district's local list from metadata, matching the district by its full
            // name or its short code.
            if ((metadata.getMetadata().getACD() != null && profileDetail.getDistrict().equalsIgnoreCase("Atlantic Coast District(ACD)")) || profileDetail.getDistrict().equalsIgnoreCase("ACD")) {

                for (int i = 0; i < metadata.getMetadata().getACD().size(); i++) {
                    this.districtLocals = metadata.getMetadata().getACD();
                    Logger.logDebug("<-----" + metadata.getMetadata().getACD().size());
                }
            } else if ((metadata.getMetadata().getSAGCD() != null && profileDetail.getDistrict().equalsIgnoreCase("South Atlantic & Gulf Coast District(SAGCD)")) || profileDetail.getDistrict().equalsIgnoreCase("SAGCD")) {
                for (int i = 0; i < metadata.getMetadata().getSAGCD().size(); i++) {
                    this.districtLocals = metadata.getMetadata().getSAGCD();
                    Logger.logDebug("<-----" + metadata.getMetadata().getSAGCD().size());
                }
            }
            // pad the additional locals so there are always empty slots to fill
            if (profileDetail.getAdditionalLocals() != null && profileDetail.getAdditionalLocals().size() != 0) {
                // Pads the list to three entries: one entry becomes three, two become three, and
                // three or more stay as they are. With no list or an empty one, a new list of
                // three empty entries is made.
                if (profileDetail.getAdditionalLocals().size() == 1) {
                    profileDetail.getAdditionalLocals().add(new AdditionalLocal());
                    profileDetail.getAdditionalLocals().add(new AdditionalLocal());
                } else if (profileDetail.getAdditionalLocals().size() == 2) {
                    profileDetail.getAdditionalLocals().add(new AdditionalLocal());
                }
            } else {
                profileDetail.setAdditionalLocals(new ArrayList<>());
                profileDetail.getAdditionalLocals().add(new AdditionalLocal());
                profileDetail.getAdditionalLocals().add(new AdditionalLocal());
                profileDetail.getAdditionalLocals().add(new AdditionalLocal());
            }
        } else {
            return;
        }
        setupLocalsList();
    }

    /**
     * Copies the profile's text fields into the form. The date of birth must be a string of epoch
     * milliseconds, because it goes through Long.parseLong before being formatted.
     */
    private void fillProfileFields(GetProfileDetailResponseModel profileDetail) {
        etFirstName.setText(profileDetail.getFirstName());
        etMidleName.setText(profileDetail.getMiddleInitial());
        etLastName.setText(profileDetail.getLastName());
        etAddress.setText(profileDetail.getAddressLine1());
        etZip.setText(profileDetail.getZipCode());
        etAddress2.setText(profileDetail.getAddressLine2());
        etSsn.setText(profileDetail.getSsn());
        etEmail.setText(profileDetail.getEmail());
        txtDOB.setText(DateUtils2.formatDateUs(Long.parseLong(profileDetail.getDateOfBirth())));
        Logger.logDebug(DateUtils2.formatDateUs(Long.parseLong(profileDetail.getDateOfBirth())));

        if (profileDetail.getMobileNo() != null) {
            // Keeps the last 10 characters of the stored number, so '+15551234567' becomes
            // '5551234567' before formatting. The stored number therefore needs at least 10
            // characters. The field is then locked and greyed out.
            String mobileNumber = profileDetail.getMobileNo().substring(profileDetail.getMobileNo().length() - 10);
            etNumber.setText(AppUtils.formatPhoneNumber(mobileNumber));
            etNumber.setFocusable(false);
            etNumber.setEnabled(false);
            etNumber.setTextColor(ContextCompat.getColor(this, R.color.darker_grey));
        }

        Logger.logDebug("imageurl" + profileDetail.getProfileUrl() + profileDetail.getProfileUrlThumbnail());
    }

    /**
     * Loads R.array.suffix_array into the suffix spinner and shows the suffix hint.
     * SuffixSelectedListener then keeps the suffix field in step with the selection.
     */
    private void setupSuffixSpinner() {
        spinnerSuffix.setHint(activity.getString(R.string.suffix));
        spinnerSuffix.refreshHint();
        String[] suffixArray = getResources().getStringArray(R.array.suffix_array);
        suffixAdapter = new ArrayAdapter(activity, R.layout.spinner_text_view, suffixArray);
        suffixAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        spinnerSuffix.setAdapter(suffixAdapter);
    }

    /**
     * Simple cancelable dialog whose Ok button goes through onAlertConfirmed before closing.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", (dialog, which) -> {
                    onAlertConfirmed(dialog, which);
                }
        );
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Static helper that returns quietly on a null context. Any exception thrown while building or
     * showing the dialog is caught and its stack trace printed.
     */
    private static void showErrorDialog(Context c, String title, String message) {
        if (c == null) {
            return;
        }
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(c).setTitle(title).setMessage(message).setPositiveButton(c.getString(R.string.str_okay), null);
            dialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the primary local reported through PrimaryLocalListener; the save sends it as
     * primaryLocal and removes it from the additional locals.
     */
    @Override
    public void onPrimaryLocalChanged(String primaryLocal) {
        this.primaryLocal = primaryLocal;
    }

    /**
     * Tells the member to fill the earlier empty local blocks first.
     */
    @Override
    public void onSelectionReset() {
        showErrorDialog(this, getResources().getString(R.string.alert), getResources().getString(R.string.select_local_in_previous_empty_blocks));
    }

    /**
     * Reached after the tips dialog is accepted. It passes the photo view's on-screen position and
     * size, a 1:1 crop ratio and a rounded flag to CaptureImageActivity. When an image is already
     * set, its location is passed as oldImageUrl.
     */
    @Override
    public void onTipsAccepted() {
        Intent intent = new Intent(this, CaptureImageActivity.class);
        int[] location = new int[2];
        imgProfile.getLocationOnScreen(location);
        intent.putExtra("width", imgProfile.getWidth());
        intent.putExtra("height", imgProfile.getHeight());
        intent.putExtra("top", location[1]);
        intent.putExtra("left", location[0]);
        intent.putExtra("ratioX", 1);
        intent.putExtra("ratioY", 1);
        intent.putExtra("isRounded", true);

        if (profileImageUri != null && !profileImageUri.toString().equalsIgnoreCase("")) {
            String imageUrl = profileImageUri.toString();
            // A URI that contains '&folder=profile' becomes a download URL built from its path;
            // any other URI is passed as its plain path.
            if (!profileImageUri.toString().contains("&folder=profile")) {
                imageUrl = profileImageUri.getPath();
            } else {
                imageUrl = "https://app.members.example/api/file/download.json?id=" + profileImageUri.getPath() + "&folder=profile";
            }
            intent.putExtra("oldImageUrl", imageUrl);
        }
        imagePickerLauncher.launch(intent);
        // Turns off the transition animation for opening the capture screen.
        overridePendingTransition(0, 0);
    }

    /**
     * Replaces the contents of localsSet with the adapter's current list. The LinkedHashSet keeps
     * first-seen order and drops repeats, so [A, B, A] becomes [A, B].
     */
    @Override
    public void onLocalsChanged(List<String> additionalLocalList) {
        localsSet.clear();
        localsSet.addAll(additionalLocalList);
    }

    /**
     * Back closes the screen without saving anything.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Sends the image file as a multipart upload together with the session key. Success and
     * failure are only logged, and the caller does not wait for the result, because
     * saveLoginAndFinish runs right after the request is queued.
     */
    private void uploadProfileImage(File file, String stringPart, String sessionKey) {
        {
            MultipartRequest multipartRequest = new MultipartRequest("https://app.members.example/api/file/profile/upload.json", new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Logger.logDebug(volleyError.getMessage());
                }
            }, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Logger.logDebug(response);
                }
            }, file, stringPart, sessionKey, "IMAGE", "avatar");
            // Allows 300000 ms (five minutes) for the first attempt and one retry. With Volley's
            // backoff multiplier of 1.0 the retry's timeout grows by its own size, to 600000 ms.
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
            VolleyRequest.getInstance().addToRequestQueue(multipartRequest);
        }
    }

    /**
     * Order matters here. The views are bound before anything touches them. activity, imageLoader
     * and the lists are set before setupDistrictSpinner starts the network chain whose callbacks
     * use them. listener is set for the tips dialog, which can only open on a later tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        activity = this;
        imageLoader = VolleyRequest.getInstance().getImageLoader();
        selectedLocals = new ArrayList<>();
        additionalLocals = new ArrayList<>();
        localsSet = new LinkedHashSet<>();
        districtLocals = new ArrayList<>();
        loginResponse = SessionManager.getInstance().getUserData();
        setupDistrictSpinner();
        setupSuffixSpinner();
        setupListeners();
        attachFocusListeners();
        // Formats the mobile number field as it is typed; validateForm and the save both read this
        // formatted text.
        final PhoneNumberFormatter mPhoneNumberFormatter = new PhoneNumberFormatter(new WeakReference<EditText>(etNumber), etNumber, txtTextInputLayoutNumber);
        etNumber.addTextChangedListener(mPhoneNumberFormatter);

        listener = this;
    }

    /**
     * Warns that a local already chosen in another block cannot be picked again.
     */
    @Override
    public void onDuplicateSelected() {
        showErrorDialog(this, getResources().getString(R.string.alert), getResources().getString(R.string.cannot_select_previously_selected_local));
    }


    /**
     * Adds the chosen district's local list from metadata to selectedLocals. It returns at once
     * while metadata is null and ignores any district other than ACD or SAGCD, given by full name
     * or short code.
     */
    private void addDistrictLocals(String district) {
        if (metadata == null) return;
        if ((district.equalsIgnoreCase("Atlantic Coast District(ACD)") && metadata.getMetadata().getACD() != null) || (district.equalsIgnoreCase("ACD") && metadata.getMetadata().getACD() != null)) {
            for (int i = 0; i < metadata.getMetadata().getACD().size(); i++) {
                selectedLocals.addAll(metadata.getMetadata().getACD());
            }
        } else if ((district.equalsIgnoreCase("South Atlantic & Gulf Coast District(SAGCD)") && metadata.getMetadata().getSAGCD() != null) || (district.equalsIgnoreCase("SAGCD") && metadata.getMetadata().getSAGCD() != null)) {
            {
                for (int i = 0; i < metadata.getMetadata().getSAGCD().size(); i++) {
                    selectedLocals.addAll(metadata.getMetadata().getSAGCD());
                }
            }
        }
    }

    /**
     * Attached to both the photo and the edit-photo text, so either one starts the same flow.
     */
    private class ProfileImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // With an existing image, a tap opens the capture screen directly. Without one, the
            // tips dialog is shown first and leads to onTipsAccepted.
            if (profileImageUri != null && !profileImageUri.toString().equalsIgnoreCase("")) {
                Intent intent = new Intent(MembersProfileActivity.this, CaptureImageActivity.class);
                int[] location = new int[2];
                imgProfile.getLocationOnScreen(location);
                intent.putExtra("width", imgProfile.getWidth());
                intent.putExtra("height", imgProfile.getHeight());
                intent.putExtra("top", location[1]);
                intent.putExtra("left", location[0]);
                intent.putExtra("ratioX", 1);
                intent.putExtra("ratioY", 1);
                intent.putExtra("isRounded", true);
                String imageUrl = profileImageUri.toString();
                // Same URI rule as in onTipsAccepted: a '&folder=profile' URI becomes a download
                // URL, and any other URI is passed as its path.
                if (!profileImageUri.toString().contains("&folder=profile")) {
                    imageUrl = profileImageUri.getPath();
                } else {
                    imageUrl = "https://app.members.example/api/file/download.json?id=" + profileImageUri.getPath() + "&folder=profile";
                }
                intent.putExtra("oldImageUrl", imageUrl);
                imagePickerLauncher.launch(intent);
                overridePendingTransition(0, 0);
            } else {
                new PhotoUploadingTipsDialog(MembersProfileActivity.this, listener).show();
            }
        }
    }

    /**
     * Closes the screen without saving, the same as the back button.
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    /**
     * Handles the zip field while it is typed in: it sets the maximum length from the first
     * character, starts a lookup at 5 or 6 characters, and resets the address line when the field
     * is emptied.
     */
    private class ZipTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The first character sets the limit: a letter allows up to 7 characters, anything
            // else up to 5. The filter is only replaced when the text is exactly one character
            // long.
            if (s.length() == 1 && Character.isLetter(s.charAt(0))) {
                etZip.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            } else if (s.length() == 1) {
                etZip.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            }
            // A lookup fires at exactly 5 or 6 characters unless that text matches the last
            // successful query (case ignored). When a response writes the same zip back into the
            // field, this check stops a second lookup. For example, typing '12345' fetches once,
            // and the echoed '12345' is skipped.
            if ((s.length() == 6 || s.length() == 5) && !lastZipQuery.equalsIgnoreCase(s.toString())) {
                loadZipDetails(s.toString());
            }
            // Emptying the field puts the no-content dash back in the address line. The city and
            // state fields keep their values.
            if (s.length() == 0) {
                txtAddressval.setText(activity.getString(R.string.dash_no_content));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Copies the chosen suggestion into city, state, county and country and shows them joined with
     * commas. Setting the zip text fires ZipTextWatcher, which looks the zip up again unless it
     * matches lastZipQuery.
     */
    private class ZipItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            ZipDetailsModel item = zipAdapter.getItem(position);
            city = item.getCity();
            state = item.getState();
            county = item.getCounty();
            country = item.getCountry();
            fullAddress = item.getCity() + ", " + item.getState() + ", " + item.getCounty() + ", " + item.getCountry();
            txtAddressval.setText(fullAddress);
            etZip.setText(item.getZipCode());
        }
    }

    /**
     * Shows the date label and opens a date picker; the chosen date arrives in DateSetListener.
     */
    private class DobClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            txtDOBLabel.setVisibility(View.VISIBLE);
            new DatePickerHelper(MembersProfileActivity.this, new DateSetListener(), false);
        }
    }

    /**
     * The gender code is the first letter of the button label, so a label 'Male' gives 'M'. Both
     * buttons are set by hand, and the text colors are swapped so that the chosen one stands out.
     */
    private class MaleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            isMaleSelected = true;
            isFemaleSelected = false;

            gender = rbMale.getText().toString().substring(0, 1);
            rbMale.setChecked(isMaleSelected);
            rbMale.setTextColor(ContextCompat.getColor(activity, R.color.colorTextSignup));
            rbFeMale.setChecked(isFemaleSelected);
            rbFeMale.setTextColor(ContextCompat.getColor(activity, R.color.colorTextHint));
        }
    }

    /**
     * Mirror of MaleClickListener: the code is the first letter of the female label, and the
     * colors are swapped the other way.
     */
    private class FemaleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            isMaleSelected = false;
            isFemaleSelected = true;
            gender = rbFeMale.getText().toString().substring(0, 1);
            rbMale.setChecked(isMaleSelected);
            rbMale.setTextColor(ContextCompat.getColor(activity, R.color.colorTextHint));
            rbFeMale.setChecked(isFemaleSelected);
            rbFeMale.setTextColor(ContextCompat.getColor(activity, R.color.colorTextSignup));
        }
    }

    /**
     * Shows an informational dialog; pressing Ok also marks the notification as shown in
     * SessionManager.
     */
    private class InfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showAlert(getString(R.string.ila), getString(R.string.only_for_wgma_user));
        }
    }

    /**
     * Attached to both the add-more row and its icon.
     */
    private class AddLocalClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each tap adds two empty slots. Nothing happens until the profile has loaded and the
            // locals grid exists.
            if (profileDetail == null || localsAdapter == null) {
                return;
            }
            profileDetail.getAdditionalLocals().add(new AdditionalLocal());
            profileDetail.getAdditionalLocals().add(new AdditionalLocal());
            localsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Validates the form, then builds the update body from the form and from the fields set by the
     * other listeners, and sends it with PUT and the session key. UpdateProfileResponseListener
     * handles the reply.
     */
    private class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (validateForm()) {
                if (progressDialog == null) {
                    progressDialog = new ProgressBarDialog(MembersProfileActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // This local variable hides the profileDetail field. The loaded profile is reached
                // through MembersProfileActivity.this.profileDetail, so the profile must have
                // loaded before a save.
                UpdateProfileDetailResponseModel profileDetail = new UpdateProfileDetailResponseModel();
                profileDetail.setFirstName(etFirstName.getText().toString());
                profileDetail.setMiddleInitial(etMidleName.getText().toString());
                profileDetail.setLastName(etLastName.getText().toString());
                profileDetail.setAddressLine1(etAddress.getText().toString());
                profileDetail.setAddressLine2(etAddress2.getText().toString());
                profileDetail.setZipCode(etZip.getText().toString());
                profileDetail.setCity(city);
                profileDetail.setState(state);
                profileDetail.setCounty(county);
                // Company is always sent empty. The association type is carried over from the
                // loaded profile.
                profileDetail.setCompany("");
                profileDetail.setSsn(etSsn.getText().toString());
                profileDetail.setCountry(country);
                profileDetail.setGender(gender);
                profileDetail.setDistrict(district);
                profileDetail.setAssociationType(MembersProfileActivity.this.profileDetail.getAssociationType());
                profileDetail.setEmail(etEmail.getText().toString());
                profileDetail.setPrimaryLocal(primaryLocal);
                profileDetail.setProfileUrl(profileUrlValue);
                // The mobile number comes from the cached login data, not from the form, and is
                // sent as an empty string when missing.
                if (loginResponse.getUserDetails().getMobileNo() != null) {
                    profileDetail.setMobileNo(loginResponse.getUserDetails().getMobileNo());
                } else {
                    profileDetail.setMobileNo("");
                }
                // Sends 'N' when AppConstants.deviceInfo contains AppConstants.language, and 'Y'
                // otherwise.
                profileDetail.setSendSpanishNotification(AppConstants.deviceInfo.contains(AppConstants.language) ? "N" : "Y");
                profileDetail.setUserType(SessionManager.getInstance().getUserType());
                // The suffix hint text is sent as an empty suffix. An empty suffix leaves the
                // suffix unset on the body.
                if (!TextUtils.isEmpty(suffix)) {
                    if (suffix.equalsIgnoreCase(getString(R.string.suffix))) {
                        profileDetail.setSuffix("");
                    } else {
                        profileDetail.setSuffix(suffix);
                    }
                }
                // When no date was picked in this session, dateOfBirth is 0, so the shown date
                // text is parsed into milliseconds instead.
                if (String.valueOf(dateOfBirth) == null || dateOfBirth == 0) {
                    dateOfBirth = DateUtils2.parseDateToMillis(txtDOB.getText().toString());
                }
                profileDetail.setDateOfBirth(String.valueOf(dateOfBirth));

                // The worker ID is copied from etWid when the new body has none.
                if (TextUtils.isEmpty(profileDetail.getWorkerId())) {
                    profileDetail.setWorkerId(etWid.getText().toString());
                } else {
                    Logger.logDebug("do nothing");
                }

                if (loginResponse != null && loginResponse.getUserDetails() != null) {
                    if (loginResponse.getUserDetails().getMobileNo() != null) {
                        profileDetail.setMobileNo(loginResponse.getUserDetails().getMobileNo());
                    } else {
                        profileDetail.setMobileNo("");
                    }
                }
                // The two single-local fields are always sent empty; the locals go in the
                // additionalLocals list instead.
                profileDetail.setAdditionalLocalOne("");
                profileDetail.setAdditionalLocalTwo("");

                // Strips the additional-local and home-local placeholder texts and then the
                // primary local, so the list sent holds only chosen additional locals. For
                // example, {12, 34, placeholder} with primary local 12 is sent as [34].
                while (localsSet.contains(getApplicationContext().getResources()
                        .getString(R.string.additional_local))) {
                    localsSet.remove(getApplicationContext().getResources()
                            .getString(R.string.additional_local));
                }

                while (localsSet.contains(getApplicationContext().getResources()
                        .getString(R.string.home_local))) {
                    localsSet.remove(getApplicationContext().getResources()
                            .getString(R.string.home_local));
                }

                localsSet.remove(primaryLocal);

                // The list keeps the LinkedHashSet's order, which is the order the adapter last
                // reported.
                profileDetail.setAdditionalLocals(new ArrayList<String>(localsSet));
                StringRequest request = StringRequest.getInstance(Request.Method.PUT, "https://app.members.example/api/user/profile/update.json", new UpdateProfileResponseListener(), profileMapper.toJson(profileDetail));
                request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
                VolleyRequest.getInstance().addToRequestQueue(request);
            }
        }
    }

    /**
     * Runs when the district spinner's selection changes, including the setSelection calls in
     * bindProfileDetail. A full district name becomes its short code and adds that district's
     * locals to selectedLocals; any other row leaves district as the row text.
     */
    private class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            txtSpinnerError.setVisibility(View.GONE);
            spinnerDistrict.setTypeface(FontUtils.loadTypeface(ApplicationController.getInstance(), R.font.sourcesanspro_semibold));
            district = adapterView.getItemAtPosition(position).toString();

            if (district.equalsIgnoreCase("Atlantic Coast District(ACD)") || district.equalsIgnoreCase("South Atlantic & Gulf Coast District(SAGCD)")) {
                if (district.equalsIgnoreCase("Atlantic Coast District(ACD)")) {
                    district = "ACD";
                }
                if (district.equalsIgnoreCase("South Atlantic & Gulf Coast District(SAGCD)")) {
                    district = "SAGCD";
                }
                addDistrictLocals(district);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapter) {

        }
    }

    /**
     * Only onDateFormatted is used. It ignores null or empty strings, shows the date, and stores
     * its milliseconds from parseUsDateMillis, so the save sends that value instead of parsing the
     * text again.
     */
    private class DateSetListener implements DatePickerHelper.DateSelectionListener {
        @Override
        public void onDateSelected(int year, int month, int dayOFMonth) {

        }

        @Override
        public void onDateFormatted(String date) {
            if (date == null) {
                return;
            }
            if (date.equalsIgnoreCase("")) {
                return;
            }
            txtDOB.setText(date);
            txtDOB.setError(null);
            dateOfBirth = DateUtils2.parseUsDateMillis(date);
        }
    }

    /**
     * Stores the selected suffix text, which may be the hint; the save turns the hint into an
     * empty suffix. It also tints the hint of txtTextInputLayoutSpinner.
     */
    private class SuffixSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            AppUtils.setHintTintColor(txtTextInputLayoutSpinner, ContextCompat.getColor(activity, R.color.tint_color));
            if (spinnerSuffix.getSelectedItem() != null) {
                suffix = spinnerSuffix.getSelectedItem().toString();
                Logger.logDebug(suffix);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    ////////////////////////////////////////
    //=========================Internal Classes=============================
    ////////////////////////////////////////
    private class MetadataResponseListener implements StringRequest.StringRequestResponse {
        /**
         * Always cancels the shared dialog first. A null body or a non-200 status stops the chain,
         * so the profile is never fetched and the form stays empty. On success the raw JSON is
         * cached in SessionManager and parsed into metadata, and only then does fetchProfile run,
         * so the metadata is ready for setupAdditionalLocals.
         */
        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            if (response == null || statusCode != 200) {
                return;
            }
            SessionManager.getInstance().setMetaData(response);
            metadata = ResponseParser.getMetaData(activity, response, statusCode);
            Logger.logDebug("meta response" + response);
            fetchProfile();
        }
    }

    /**
     * Parses the profile after cancelling the dialog. A null result leaves the form unfilled. The
     * primary local is taken from the profile, so the save sends it even if the member never
     * changes it.
     */
    private class ProfileLoadListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            Logger.logDebug(response);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            profileDetail = ResponseParser.getProfileDetails(activity, response, statusCode);
            if (profileDetail != null && profileDetail.getPrimaryLocal() != null) {
                primaryLocal = profileDetail.getPrimaryLocal();
            }
            if (profileDetail != null) {
                bindProfileDetail(profileDetail);
            }
        }
    }

    /**
     * Runs after the PUT. Only a success model from ResponseParser leads on; otherwise the dialog
     * closes and the screen stays open with the entered data.
     */
    private class UpdateProfileResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            Logger.logDebug(response);
            if (ResponseParser.getSuccessResponseModel(MembersProfileActivity.this, response, statusCode) != null) {
                // Both branches copy the form's names, email and suffix into the cached login
                // data. The setters that write back a field's own value leave that field
                // unchanged.
                LoginResponseModel loginResponseModel = SessionManager.getInstance().getUserData();
                // When a new image was picked, it is uploaded and the cached picture fields are
                // blanked. Otherwise, the cached picture fields are kept as they are.
                if (profileImageUri != null && isImagePicked) {
                    Logger.logDebug("imageuripath" + new File(toFilePath(profileImageUri)));
                    uploadProfileImage(new File(toFilePath(profileImageUri)), "profileUrl", SessionManager.getInstance().getSessionKey());
                    loginResponseModel.getUserDetails().setFirstName(etFirstName.getText().toString());
                    loginResponseModel.getUserDetails().setLastName(etLastName.getText().toString());
                    loginResponseModel.getUserDetails().setMiddleInitial(etMidleName.getText().toString());
                    loginResponseModel.getUserDetails().setMobileNo(loginResponseModel.getUserDetails().getMobileNo());
                    loginResponseModel.getUserDetails().setEmail(etEmail.getText().toString());
                    loginResponseModel.getUserDetails().setUserId(loginResponseModel.getUserDetails().getUserId());
                    loginResponseModel.getUserDetails().setSuffix(suffix);
                    loginResponseModel.getUserDetails().setApiSessionKey(loginResponseModel.getUserDetails().getApiSessionKey());
                    loginResponseModel.getUserDetails().setProfilePic("");
                    loginResponseModel.getUserDetails().setProfilePicThumbnail("");
                } else {
                    loginResponseModel.getUserDetails().setFirstName(etFirstName.getText().toString());
                    loginResponseModel.getUserDetails().setLastName(etLastName.getText().toString());
                    loginResponseModel.getUserDetails().setMiddleInitial(etMidleName.getText().toString());
                    loginResponseModel.getUserDetails().setMobileNo(loginResponseModel.getUserDetails().getMobileNo());
                    loginResponseModel.getUserDetails().setEmail(etEmail.getText().toString());
                    loginResponseModel.getUserDetails().setUserId(loginResponseModel.getUserDetails().getUserId());
                    loginResponseModel.getUserDetails().setSuffix(suffix);
                    loginResponseModel.getUserDetails().setApiSessionKey(loginResponseModel.getUserDetails().getApiSessionKey());
                    loginResponseModel.getUserDetails().setProfilePic(loginResponseModel.getUserDetails().getProfilePic());
                    loginResponseModel.getUserDetails().setProfilePicThumbnail(loginResponseModel.getUserDetails().getProfilePicThumbnail());
                }
                loginResponseModel.getUserDetails().setUserType(SessionManager.getInstance().getUserType());
                // The cached mobile number is rebuilt from the digits in the number field with a
                // +1 prefix, so '(555) 123-4567' becomes '+15551234567'.
                loginResponseModel.getUserDetails().setMobileNo("+1" + etNumber.getText().toString().replaceAll("[^0-9]", ""));
                saveLoginAndFinish(loginResponseModel);
            }
        }
    }

    /**
     * Remembers the zip it asked about, so a successful reply can store it in lastZipQuery even if
     * the field has changed since the request.
     */
    private class ZipDetailsResponseListener implements StringRequest.StringRequestResponse {
        private String zipQuery;

        public ZipDetailsResponseListener(String zipQuery) {
            this.zipQuery = zipQuery;
        }

        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is cancelled whatever the status, unless the activity is already
            // destroyed. A null body or a non-200 status leaves the fields and lastZipQuery
            // unchanged, so typing the same zip again retries the lookup.
            if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
                progressDialog.cancel();
            }
            if (response != null && statusCode == 200) {
                zipListResponse = ResponseParser.getZipDetailsData(activity, response, statusCode);
                // lastZipQuery is set before etZip.setText below, so the watcher fired by setText
                // sees a match and does not start the same lookup again.
                lastZipQuery = this.zipQuery;
                // Only the first match is used: its zip replaces the field text and its place
                // names fill the fields sent on save and the address line. An empty result list
                // marks the zip field with an error.
                if (zipListResponse.getZipDetails().size() > 0) {
                    etZip.setText(zipListResponse.getZipDetails().get(0).getZipCode());
                    city = zipListResponse.getZipDetails().get(0).getCity();
                    state = zipListResponse.getZipDetails().get(0).getState();
                    county = zipListResponse.getZipDetails().get(0).getCounty();
                    country = zipListResponse.getZipDetails().get(0).getCountry();
                    fullAddress = zipListResponse.getZipDetails().get(0).getCity() + ", " + zipListResponse.getZipDetails().get(0).getState() + ", " + zipListResponse.getZipDetails().get(0).getCounty() + ", " + zipListResponse.getZipDetails().get(0).getCountry();
                    txtAddressval.setText(fullAddress);
                } else {
                    etZip.setError(getString(R.string.zipcode_alert));
                }
            }
        }
    }
}
