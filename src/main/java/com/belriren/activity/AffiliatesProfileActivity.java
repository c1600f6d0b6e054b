/*
 * Shows and edits the signed-in affiliate's profile. On create it sets up the form, fetches the
 * industry list and, once that answers, fetches the stored profile, which fills the fields, radio
 * buttons, suffix and industry spinners and avatar. Typing a 5- or 6-character zip starts a lookup
 * that fills city, state, county and country, which are kept on the activity. Saving validates
 * every field and sends the form as JSON in a PUT request; on success it uploads a newly captured
 * picture if there is one, writes the edited user data back to the session and opens MainActivity.
 * The network calls that show the shared, lazily created progress dialog are answered by listeners
 * that dismiss it.
 */
package com.belriren.activity;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.AppConstants;
import app.common.DateUtils2;
import app.common.InputValidator;
import app.common.Logger;
import app.common.PhoneNumberFormatter;
import app.common.SessionManager;

import base.BaseActivity;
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
import com.belriren.customwidget.CustomSpinner;
import com.belriren.customwidget.RoundedImageView;
import com.belriren.models.GetIndustryListModel;
import com.belriren.models.GetProfileDetailResponseModel;
import com.belriren.models.LoginResponseModel;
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

public class AffiliatesProfileActivity  extends BaseActivity implements BottomMenuController {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.imgProfile)
    RoundedImageView imgProfile;
    @BindView(R.id.txtEditProfilePic)
    TextView txtEditProfilePic;
    @BindView(R.id.btnSaveProfile)
    Button btnSaveProfile;
    @BindView(R.id.rbMale)
    RadioButton rbMale;
    @BindView(R.id.rbFeMale)
    RadioButton rbFeMale;
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etMidleName)
    EditText etMidleName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etAddress2)
    EditText etAddress2;
    @BindView(R.id.etZip)
    AutoCompleteTextView etZip;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.txtDOB)
    TextView txtDOB;
    @BindView(R.id.txtDOBLabel)
    TextView txtDOBLabel;
    @BindView(R.id.imgDob)
    ImageView imgDob;
    @BindView(R.id.spinnerSuffix)
    CustomSpinner spinnerSuffix;
    @BindView(R.id.txtInputFirstName)
    TextInputLayout txtInputFirstName;
    @BindView(R.id.txtInputMiddletName)
    TextInputLayout txtInputMiddletName;
    @BindView(R.id.txtInputLasttName)
    TextInputLayout txtInputLasttName;
    @BindView(R.id.txtTextInputLayoutSpinner)
    TextInputLayout txtTextInputLayoutSpinner;
    @BindView(R.id.textInputLayoutZip)
    TextInputLayout textInputLayoutZip;
    @BindView(R.id.txtInputEmail)
    TextInputLayout txtInputEmail;
    @BindView(R.id.txtInputAddress)
    TextInputLayout txtInputAddress;
    @BindView(R.id.txtInputAddress2)
    TextInputLayout txtInputAddress2;
    @BindView(R.id.txtAddressval)
    TextView txtAddressval;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.spinnerIndustry)
    CustomSpinner spinnerIndustry;
    @BindView(R.id.txtInputNumber)
    TextInputLayout txtTextInputLayoutNumber;
    @BindView(R.id.txtInputDob)
    RelativeLayout txtTextInputLayoutDob;
    @BindView(R.id.etCompany)
    EditText etCompany;
    @BindView(R.id.txtTextInputLayoutIndustry)
    TextInputLayout txtTextInputLayoutIndustry;
    @BindView(R.id.txtSpinnerError)
    TextView txtSpinnerError;
    /**
     * Same object as this activity, set in onCreate. It is the Context for dialogs, adapters,
     * strings and parsers, so it must be set before any of the setup methods run.
     */
    private Activity hostActivity;
    /**
     * Session user data read in onCreate. On a successful save its details are overwritten from
     * the form and serialized back into the session in onProfileSaved.
     */
    LoginResponseModel loginResponse;
    /**
     * Set to this activity at the end of onCreate and handed to the photo tips dialog. Accepting
     * the tips comes back through onTipsAccepted.
     */
    private BottomMenuController pickerListener;
    private ArrayAdapter industryAdapter;

    private ArrayAdapter suffixAdapter;
    /**
     * These two flags are written only by the gender click listeners; the value sent to the server
     * is gender.
     */
    private boolean femaleSelected = false;
    private boolean maleSelected;
    /**
     * Copied from the fetched profile and sent back unchanged on save; it stays 0 if no profile
     * was loaded.
     */
    private int associationType;
    /**
     * gender is the first letter of the checked radio button's text or the fetched M/F. city,
     * state, county and country come from a zip lookup or a picked zip item and stay null until
     * one happens. zipCode is the last zip sent for lookup; it starts as a single space, so no
     * typed zip equals it.
     */
    private String gender = "", profileUrl = "", city, state, county, country, suffix = "", zipCode = " ", industryTitle = "";
    /**
     * Date of birth in milliseconds, set when a date is picked. 0 means no date was picked, and
     * save then parses the date shown in txtDOB instead.
     */
    private long dateOfBirth;
    /**
     * Holds either the profile URL from the server, parsed in populateProfile, or the URI returned
     * by the capture screen. A value that differs from the fetched profile URL is what makes a
     * save upload a new picture.
     */
    private Uri profileImageUri;
    private ZipCodeAdapter zipAdapter;
    private ZipListResponseModel zipListResponse;
    private ImageLoader imageLoader;
    private ProgressBarDialog progressDialog;
    /**
     * Profile as last fetched, compared with profileImageUri after a save to decide whether the
     * picture changed. SaveClickListener builds its own local model with the same name, so this
     * field is not what gets sent.
     */
    private GetProfileDetailResponseModel profileDetails;
    private ArrayList<String> industries;
    private String addressText;
    /**
     * One Gson instance serializes both the profile update body and the login data stored back
     * into the session.
     */
    private Gson profileRequestBuilder = new Gson();
    /**
     * Launcher for the image capture screen; its result updates the profile image.
     */
    ActivityResultLauncher<Intent> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleImageResult(result));

    /**
     * Load Profile API call
     */

    private void loadProfile() {
        // The dialog is shared by the requests on this screen: it is created once here or by
        // another loader, shown if it is not already visible, and cancelled by whichever listener
        // answers.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(hostActivity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
        // GET of the current user's profile; the answer goes to ProfileFetchListener, which fills
        // the form.
        StringRequest request = StringRequest.getInstance(Request.Method.GET,
                "https://portal.example/app/api/user/profile.json", new ProfileFetchListener());
        // The session key is sent as the x-api-key header so the server knows which user is
        // asking.
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Fetch industry list data application.
     */
    private void loadIndustryList() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(hostActivity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
        // The answer goes to IndustryListListener, which builds the spinner adapter and only then
        // calls loadProfile, so the two loads run one after the other.
        StringRequest request = StringRequest.getInstance(Request.Method.GET,
                "https://portal.example/app/api/wgma/industry-list.json", new IndustryListListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());

        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * When zip edit text is valid then only zip text watcher api call to fetch zip details
     *
     * @param zip string zip value
     */
    private void loadZipDetails(String zip) {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(hostActivity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
        // The zip is appended as a query parameter exactly as typed. ZipDetailsListener keeps it
        // so it can record which zip was looked up once the answer arrives.
        StringRequest request = StringRequest.getInstance(Request.Method.GET,
                "https://portal.example/app/api/metadata/zip-details.json?zipCode=" + zip, new ZipDetailsListener(zip));

        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Opens the image capture screen for the profile picture.
     */
    @Override
    public void onTipsAccepted() {
        // The avatar's screen geometry goes to the capture screen: its size from
        // getWidth/getHeight, and its top-left corner from getLocationOnScreen, where location[0]
        // is x and location[1] is y.
        Intent i = new Intent(AffiliatesProfileActivity.this, CaptureImageActivity.class);
        int[] location = new int[2];
        imgProfile.getLocationOnScreen(location);
        i.putExtra("width", imgProfile.getWidth());
        i.putExtra("height", imgProfile.getHeight());
        i.putExtra("top", location[1]);
        i.putExtra("left", location[0]);
        i.putExtra("ratioX", 1);
        i.putExtra("ratioY", 1);
        i.putExtra("isRounded", true);
        // An existing picture is passed as oldImageUrl; with no picture, or an empty URI string,
        // the extra is left out.
        if (profileImageUri != null && !profileImageUri.toString().equalsIgnoreCase("")) {
            String imageUrl;
            // A URI whose text holds the profile folder marker is a server image, so a download
            // address is built from its path. Any other URI, such as one from an earlier capture,
            // passes its path as is.
            if (profileImageUri.toString().contains("&folder=profile")) {
                imageUrl = "https://portal.example/app/api/file/download.json?id=" + profileImageUri.getPath() + "&folder=profile";
            } else {
                imageUrl = profileImageUri.getPath();
            }
            i.putExtra("oldImageUrl",imageUrl);
        }
        // The result comes back through imagePickerLauncher to handleImageResult. The zero
        // transition resources turn off the open animation.
        imagePickerLauncher.launch(i);
        overridePendingTransition(0, 0);
    }

    /**
     * Back only closes this screen. It skips the session update and the MainActivity start that a
     * save does.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_profile_affiliates);
        // Must follow setContentView, because the @BindView fields are looked up in that layout;
        // they are all null before this call.
        ButterKnife.bind(AffiliatesProfileActivity.this);
        hostActivity = AffiliatesProfileActivity.this;
        imageLoader = VolleyRequest.getInstance().getImageLoader();
        loginResponse = SessionManager.getInstance().getUserData();
        // Formats the phone number as it is typed and reports on its input layout. validateInputs
        // relies on that formatting and treats 14 characters as a full number.
        etNumber.addTextChangedListener(new PhoneNumberFormatter(
                new WeakReference<>(etNumber), etNumber, txtTextInputLayoutNumber));
        String head = hostActivity.getString(R.string.my_profile_header);
        txtHeader.setText(head);

        // The industry spinner starts the network chain (industry list, then profile). The suffix
        // adapter and the listeners set up next exist before any answer arrives, so the profile
        // fill can select spinner items, and its setText calls reach the watchers.
        initIndustrySpinner();
        setupSuffixSpinner();
        bindListeners();
        bindFocusListeners();
        // pickerListener is assigned last, after bindListeners. It is read only when the avatar is
        // clicked, so it is always set by then.
        pickerListener = this;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a progress dialog that is still showing so it is not left attached to a
        // destroyed window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Set up the industry spinner and load the industry list.
     */
    private void initIndustrySpinner() {
        spinnerIndustry.setHint(hostActivity.getString(R.string.industry));

        spinnerIndustry.applyHint();
        loadIndustryList();
    }

    /**
     * The suffix choices come from the suffix_array resource. populateProfile selects them by
     * fixed index, so the array order must stay in step with that code.
     */
    private void setupSuffixSpinner() {
        spinnerSuffix.setHint(hostActivity.getString(R.string.suffix));

        spinnerSuffix.applyHint();
        String[] suffixes = this.getResources().getStringArray(R.array.suffix_array);
        suffixAdapter = new ArrayAdapter(hostActivity,
                R.layout.spinner_text_view, suffixes);
        suffixAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        spinnerSuffix.setAdapter(suffixAdapter);

    }

    /**
     * Each listener ties a field to its TextInputLayout for focus handling. The zip field uses the
     * AutoComplete variant because it is an AutoCompleteTextView.
     */
    private void bindFocusListeners() {
        etFirstName.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etFirstName, txtInputFirstName, hostActivity));
        etMidleName.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etMidleName, txtInputMiddletName, hostActivity));
        etLastName.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etLastName, txtInputLasttName, hostActivity));
        etEmail.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etEmail, txtInputEmail, hostActivity));
        etAddress.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etAddress, txtInputAddress, hostActivity));
        etAddress2.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etAddress2, txtInputAddress2, hostActivity));
        etZip.setOnFocusChangeListener(new AppUtils.AutoCompleteFocusListener(etZip, textInputLayoutZip, hostActivity));
    }

    /**
     * Runs every check and sets or clears each field's error, so all problems show at once, and
     * returns false if any check fails. Only the zip check returns early, and it is the last one.
     */
    private boolean validateInputs() {
        boolean valid = true;
        // A null selected item means no industry was chosen. This check runs first, so the true
        // set in its else branch cannot overwrite a failure found later.
        if (spinnerIndustry.getSelectedItem() == null) {
            txtSpinnerError.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            txtSpinnerError.setVisibility(View.GONE);
            valid = true;
        }
        //For First Name Error
        if (etFirstName.getText().toString().equalsIgnoreCase("")) {
            txtInputFirstName.setError(getString(R.string.err_msg_enter_first_name));
            valid = false;
        } else {
            txtInputFirstName.setError(null);
        }
        // A first name passes only if it contains an ASCII letter and starts with a letter: 'Ann'
        // passes, while '1Ann' and '-' fail. For empty input letterPresent is false, so the
        // short-circuit skips charAt(0), and this error replaces the empty-name message set above.
        boolean letterPresent = etFirstName.getText().toString().matches(".*[a-zA-Z]+.*");
        if (letterPresent && Character.isLetter(etFirstName.getText().toString().charAt(0))) {
            txtInputFirstName.setError(null);
        } else {
            txtInputFirstName.setError(getString(R.string.err_msg_enter_valid_first_name));
            valid = false;
        }
        //For Last Name Error
        if (etLastName.getText().toString().equalsIgnoreCase("")) {
            txtInputLasttName.setError(getString(R.string.err_msg_enter_last_name));
            valid = false;
        } else {
            txtInputLasttName.setError(null);
        }

        // Same rule as for the first name, applied to the last name.
        letterPresent = etLastName.getText().toString().matches(".*[a-zA-Z]+.*");
        if (letterPresent && Character.isLetter(etLastName.getText().toString().charAt(0))) {
            txtInputLasttName.setError(null);
        } else {
            txtInputLasttName.setError(getString(R.string.err_msg_enter_valid_last_name));
            valid = false;
        }

        //Address 1 name error
        if (etAddress.getText().toString().equalsIgnoreCase("")) {
            // An empty address, or one with no ASCII letter such as '123', is rejected. The second
            // address block further down clears the error once a letter is present.
            txtInputAddress.setError(getString(R.string.err_msg_enter_your_address));
            valid = false;
        } else if (!etAddress.getText().toString().matches(".*[a-zA-Z]+.*")) {
            txtInputAddress.setError(getString(R.string.err_msg_enter_valid_address_name));
            valid = false;
        }
        //Check for email error
        if (etEmail.getText().toString().equalsIgnoreCase("")) {
            // A non-empty email is checked by InputValidator.isValidEmail, and the error is set
            // only when that check fails.
            txtInputEmail.setError(getString(R.string.err_msg_enter_email));
            valid = false;
        } else if (InputValidator.isValidEmail(etEmail.getText().toString())) {
            txtInputEmail.setError(null);
        } else {

            txtInputEmail.setError(getString(R.string.err_msg_enter_valid_email));
            valid = false;
        }

        //Check for empty number
        if (etNumber.getText().toString().equalsIgnoreCase("")) {
            txtTextInputLayoutNumber.setError(getString(R.string.err_msg_enter_number));
            valid = false;
        } else if (etNumber.getText().toString().length() == 14 && !InputValidator.isValidPhoneNumber(etNumber.getText().toString())) {
            // Reached with exactly 14 characters that fail isValidPhoneNumber. The next branch
            // catches shorter text, for example '(555) 123-45' with only 8 digits.
            txtTextInputLayoutNumber.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
            valid = false;
        } else if (etNumber.getText().toString().length() < 14) {
            txtTextInputLayoutNumber.setError(getString(R.string.err_msg_enter_valid_10_digit_phone_number));
            valid = false;
        } else {
            txtTextInputLayoutNumber.setError(null);
        }
        // Repeats the address emptiness check. Its second branch clears the error when the address
        // has a letter and leaves it in place when it has none.
        if (etAddress.getText().toString().equalsIgnoreCase("")) {
            txtInputAddress.setError(getString(R.string.err_msg_enter_your_address));
            valid = false;
        } else if (etAddress.getText().toString().matches(".*[a-zA-Z]+.*")) {
            txtInputAddress.setError(null);
        }
        // A zip that starts with a letter needs at least 6 trimmed characters, and one that starts
        // with a digit needs at least 5: 'K1A0B1' passes, '1234' fails. charAt(0) is reached only
        // when the text is non-empty.
        if (etZip.getText().toString().equalsIgnoreCase("")) {
            textInputLayoutZip.setError(getString(R.string.err_msg_enter_zip_code));
            valid = false;
        } else if (Character.isLetter(etZip.getText().toString().charAt(0)) ? etZip.getText().toString().trim().length() < 6 : etZip.getText().toString().trim().length() < 5) {
            // A zip that is too short returns at once; since this is the last check, every other
            // field has already had its error set.
            textInputLayoutZip.setError(getString(R.string.err_msg_enter_valid_zip_code));
            return false;
        }
        return valid;
    }

    /**
     * Binds all on click listeners
     */
    private void bindListeners() {
        // The same DOB and profile-picture listeners go on both the icon and the text, so tapping
        // either one opens the picker.
        imgDob.setOnClickListener(new DobClickListener());
        txtDOB.setOnClickListener(new DobClickListener());
        rbFeMale.setOnClickListener(new FemaleClickListener());
        rbMale.setOnClickListener(new MaleClickListener());
        // etZip gets two text watchers: ZipTextWatcher for length limits and lookups, and the
        // anonymous one below that clears its error.
        etZip.setOnItemClickListener(new ZipItemClickListener());
        etZip.addTextChangedListener(new ZipTextWatcher());
        imgBack.setOnClickListener(new BackClickListener());
        imgProfile.setOnClickListener(new ProfilePicClickListener());
        txtEditProfilePic.setOnClickListener(new ProfilePicClickListener());
        btnSaveProfile.setOnClickListener(new SaveClickListener());
        spinnerSuffix.setOnItemSelectedListener(new SuffixSelectListener());
        spinnerIndustry.setOnItemSelectedListener(new IndustrySelectListener());

        // The watchers below only clear a field's error once it has text; setting errors is left
        // to validateInputs.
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
    }

    /**
     * Fetch image path from its URI
     *
     * @param uri uri of the image need to convert
     * @return the path of the image
     */
    private String getPathFromUri(Uri uri) {
        String realPath = uri.getPath();
        if (realPath.startsWith("file://")) {
            realPath = realPath.substring(7);
        }
        return realPath;
    }

    /**
     * Header back arrow; like the system back button, it just finishes the activity.
     */
    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }


    private class ProfilePicClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With an image already set, this opens the capture screen the same way onTipsAccepted
            // does. Without one, it shows the tips dialog with pickerListener, which is this
            // activity.
            if (profileImageUri != null && !profileImageUri.toString().equalsIgnoreCase("")) {
                Intent i = new Intent(AffiliatesProfileActivity.this, CaptureImageActivity.class);
                int[] location = new int[2];
                imgProfile.getLocationOnScreen(location);
                i.putExtra("width", imgProfile.getWidth());
                i.putExtra("height", imgProfile.getHeight());
                i.putExtra("top", location[1]);
                i.putExtra("left", location[0]);
                i.putExtra("ratioX", 1);
                i.putExtra("ratioY", 1);
                i.putExtra("isRounded", true);
                String imageUrl;
                if (profileImageUri.toString().contains("&folder=profile")) {
                    imageUrl = "https://portal.example/app/api/file/download.json?id=" + profileImageUri.getPath() + "&folder=profile";
                } else {
                    imageUrl = profileImageUri.getPath();
                }
                i.putExtra("oldImageUrl",imageUrl);
                imagePickerLauncher.launch(i);
                overridePendingTransition(0, 0);
            } else {
                PhotoUploadingTipsDialog tipsDialog = new PhotoUploadingTipsDialog(AffiliatesProfileActivity.this, pickerListener);
                tipsDialog.show();

            }
        }
    }

    private class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Nothing is sent if validation fails; the field errors stay on screen.
            if (validateInputs()) {
                if (progressDialog == null) {
                    progressDialog = new ProgressBarDialog(AffiliatesProfileActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);

                }

                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // A fresh model is filled from the form and the activity state. The fields set to
                // empty strings are sent blank, and city, state, county and country hold whatever
                // the last zip lookup or pick stored.
                GetProfileDetailResponseModel profileDetails= new GetProfileDetailResponseModel();
                    profileDetails.setFirstName(etFirstName.getText().toString());
                    profileDetails.setMiddleInitial(etMidleName.getText().toString());
                    profileDetails.setLastName(etLastName.getText().toString());
                    profileDetails.setAddressLine1(etAddress.getText().toString());
                    profileDetails.setAddressLine2(etAddress2.getText().toString());
                    profileDetails.setZipCode(etZip.getText().toString());
                    profileDetails.setCity(city);
                    profileDetails.setState(state);
                    profileDetails.setCounty(county);
                    profileDetails.setCompany(etCompany.getText().toString());
                    profileDetails.setSsn("");
                    profileDetails.setCountry(country);
                    profileDetails.setGender(gender);
                    profileDetails.setDistrict("");
                    profileDetails.setAssociationType(associationType);
                    profileDetails.setEmail(etEmail.getText().toString());
                    profileDetails.setIndustryTitle(industryTitle);
                    profileDetails.setPrimaryLocal("");
                    profileDetails.setProfileUrl(profileUrl);
                    profileDetails.setAdditionalLocalOne("");
                    profileDetails.setAdditionalLocalTwo("");
                // Mobile number and worker id are copied from the session user when present and
                // blanked when null. With no session user, neither setter runs here.
                if (loginResponse != null && loginResponse.getUserDetails() != null) {
                    if (loginResponse.getUserDetails().getMobileNo() != null) {
                        profileDetails.setMobileNo(loginResponse.getUserDetails().getMobileNo());
                    } else {
                        profileDetails.setMobileNo("");
                    }
                    if (loginResponse.getUserDetails().getWorkerId() != null) {
                        profileDetails.setWorkerId(loginResponse.getUserDetails().getWorkerId());
                    } else {
                        profileDetails.setWorkerId("");
                    }
                }
                // The phone field replaces the mobile number copied above: all non-digits are
                // stripped and +1 is prefixed, so '(555) 123-4567' becomes '+15551234567'.
                profileDetails.setMobileNo("+1" + etNumber.getText().toString().replaceAll("[^0-9]", ""));
                profileDetails.setUserType(SessionManager.getInstance().getUserType());
                // The spinner's hint text counts as no suffix and is sent as an empty string. An
                // empty suffix leaves the model's suffix unset.
                if (!TextUtils.isEmpty(suffix)) {
                    if (!suffix.equalsIgnoreCase(getString(R.string.suffix))) {
                        profileDetails.setSuffix(suffix);
                    } else {
                        profileDetails.setSuffix("");
                    }
                }
                // With no picked date, dateOfBirth is still 0 and is parsed from the text in
                // txtDOB, which fillForm set from the fetched profile. The value is sent as a
                // string of milliseconds.
                if (String.valueOf(dateOfBirth) == null || dateOfBirth == 0) {
                    dateOfBirth = DateUtils2.parseDateToMillis(txtDOB.getText().toString());
                }
                profileDetails.setDateOfBirth(String.valueOf(dateOfBirth));
                // Sends 'N' when the stored device info contains the configured language constant,
                // otherwise 'Y'.
                profileDetails.setSendSpanishNotification(AppConstants.deviceInfo.contains(AppConstants.language) ? "N" : "Y");

                // PUT with the model serialized by Gson as the body; ProfileUpdateListener handles
                // the answer.
                StringRequest request = StringRequest.getInstance(Request.Method.PUT,
                        "https://portal.example/app/api/user/profile/update.json",
                        new ProfileUpdateListener(), profileRequestBuilder.toJson(profileDetails));
                request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
                VolleyRequest.getInstance().addToRequestQueue(request);

            }
        }
    }

    /**
     * Reset login flag.
     */
    private static void resetLoginFlag() {
        // Static because it only touches the session singleton, where it clears the
        // profile-completed flag.
        SessionManager.getInstance().setProfileCompleted(false);
    }

    /**
     * Runs on the save answer: it closes the dialog, and only if ResponseParser accepts the
     * response does it update the session user and leave the screen.
     */
    private class ProfileUpdateListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            Logger.logDebug(response);

            if (ResponseParser.getSuccessResponseModel(AffiliatesProfileActivity.this, response, statusCode) != null) {
                //Upload the Image
                if (profileImageUri != null && (profileDetails == null || !profileImageUri.toString().equals(profileDetails.getProfileUrl()))) {
                    // Reached when profileImageUri no longer equals the fetched profile URL, or no
                    // profile was fetched, so the picture came from the capture screen. The upload
                    // is queued here and finishes on its own, apart from this screen. The
                    // session's picture fields are then set to empty strings; some setters here
                    // write back the value they just read, leaving it unchanged.
                    Logger.logDebug("imageuripath" + new File(getPathFromUri(profileImageUri)));
                    uploadProfileImage(new File(getPathFromUri(profileImageUri)), "profileUrl", SessionManager.getInstance().getSessionKey());
                    loginResponse.getUserDetails().setFirstName(etFirstName.getText().toString());
                    loginResponse.getUserDetails().setLastName(etLastName.getText().toString());
                    loginResponse.getUserDetails().setMiddleInitial(etMidleName.getText().toString());
                    loginResponse.getUserDetails().setMobileNo("+1" + etNumber.getText().toString().replaceAll("[^0-9]", ""));
                    loginResponse.getUserDetails().setMobileNo(loginResponse.getUserDetails().getMobileNo());
                    loginResponse.getUserDetails().setEmail(etEmail.getText().toString());
                    loginResponse.getUserDetails().setUserId(loginResponse.getUserDetails().getUserId());
                    loginResponse.getUserDetails().setSuffix(suffix);
                    loginResponse.getUserDetails().setApiSessionKey(loginResponse.getUserDetails().getApiSessionKey());
                    loginResponse.getUserDetails().setProfilePic("");
                    loginResponse.getUserDetails().setProfilePicThumbnail("");
                } else {
                    // Without a new picture, the session copy keeps its existing picture fields,
                    // and only name, phone, email and suffix change from the form.
                    loginResponse.getUserDetails().setFirstName(etFirstName.getText().toString());
                    loginResponse.getUserDetails().setLastName(etLastName.getText().toString());
                    loginResponse.getUserDetails().setMiddleInitial(etMidleName.getText().toString());
                    loginResponse.getUserDetails().setMobileNo("+1" + etNumber.getText().toString().replaceAll("[^0-9]", ""));
                    loginResponse.getUserDetails().setEmail(etEmail.getText().toString());
                    loginResponse.getUserDetails().setUserId(loginResponse.getUserDetails().getUserId());

                    loginResponse.getUserDetails().setSuffix(suffix);
                    loginResponse.getUserDetails().setApiSessionKey(loginResponse.getUserDetails().getApiSessionKey());
                    loginResponse.getUserDetails().setProfilePic(loginResponse.getUserDetails().getProfilePic());
                    loginResponse.getUserDetails().setProfilePicThumbnail(loginResponse.getUserDetails().getProfilePicThumbnail());
                }
                // The user type from the session is stored as well, then onProfileSaved persists
                // the model and navigates away.
                loginResponse.getUserDetails().setUserType(SessionManager.getInstance().getUserType());

                onProfileSaved(loginResponse);
            }
        }
    }

    private class ProfileFetchListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            Logger.logDebug(response);
            //Get profile details model
            profileDetails = ResponseParser.getProfileDetails(hostActivity, response, statusCode);
            // The dialog closes whatever the parse returns; the form is filled only when
            // ResponseParser returns a model.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            if (profileDetails != null) {
                populateProfile(profileDetails);
            }
        }
    }

    /**
     * On the basis of this model we will populate value on the basis of :- Gender,Suffix Code,Profile Image URI
     *
     * @param details description model for populating fetched data.
     */
    private void populateProfile(GetProfileDetailResponseModel details) {
        // Text fields are filled first, then gender, suffix, picture and industry, which need
        // extra mapping.
        fillForm(details);
        // Any gender other than 'M' (case ignored) is shown and kept as 'F'.
        if (details.getGender().equalsIgnoreCase("M")) {
            gender = "M";
            rbMale.setChecked(true);
            rbMale.setSelected(true);
        } else {
            gender = "F";
            rbFeMale.setChecked(true);
            rbFeMale.setSelected(true);
        }
        associationType = details.getAssociationType();
        // Maps the fetched suffix to a fixed spinner index (Jr. 1, Sr. 2, II 3, III 4). Null or
        // any other value selects index 0 and stores the hint text, which save turns into an empty
        // suffix.
        if (details.getSuffix() == null) {
            suffix = getString(R.string.suffix);
            spinnerSuffix.setSelection(0);
        } else if (details.getSuffix().equals("Jr.")) {
            suffix = "Jr.";
            spinnerSuffix.setSelection(1);
        } else if (details.getSuffix().equals("Sr.")) {
            suffix = "Sr.";
            spinnerSuffix.setSelection(2);
        } else if (details.getSuffix().equals("II")) {
            suffix = "II";
            spinnerSuffix.setSelection(3);
        } else if (details.getSuffix().equals("III")) {
            suffix = "III";
            spinnerSuffix.setSelection(4);
        } else {
            suffix = getString(R.string.suffix);
            spinnerSuffix.setSelection(0);
        }
        // The full profile URL is kept as the image URI, while the thumbnail id is what gets
        // downloaded and shown; the two drawables are the loading and error placeholders. An
        // OutOfMemoryError here is caught and logged, so the screen stays open.
        if (details.getProfileUrl() != null) {
            try {
                profileImageUri = Uri.parse(details.getProfileUrl());
                imageLoader.get("https://portal.example/app/api/file/download.json?id=" + details.getProfileUrlThumbnail(),
                        ImageLoader.getImageListener(imgProfile, R.drawable.default_img_with_loader, R.drawable.default_image));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Logger.logDebug(e.getMessage());
            }
        }
        // The saved title is looked up in the industry adapter, and the spinner is set one past
        // that position. ArrayAdapter.getPosition returns -1 for a missing title, which gives
        // position 0. Without an adapter, only industryTitle is kept.
        if (details.getIndustryTitle() != null) {
            industryTitle = details.getIndustryTitle();
            if (industryAdapter != null) {
                int position = industryAdapter.getPosition(industryTitle);
                spinnerIndustry.setSelection(position + 1);
            }
        }
    }


    /**
     * Fills the form fields from the fetched profile details.
     */

    private void fillForm(GetProfileDetailResponseModel details) {
        // Fields are filled straight from the model; each setText also fires the watchers from
        // bindListeners, which clear the errors.
        etFirstName.setText(details.getFirstName());
        etMidleName.setText(details.getMiddleInitial());
        etLastName.setText(details.getLastName());
        etAddress.setText(details.getAddressLine1());
        // A fetched zip of 5 or 6 characters fires ZipTextWatcher and so a zip lookup. That lookup
        // is how city, state, county and country get filled for a later save.
        etZip.setText(details.getZipCode());
        etAddress2.setText(details.getAddressLine2());
        etEmail.setText(details.getEmail());
        etCompany.setText(details.getCompany());
        // The date of birth must be a numeric millisecond string; Long.parseLong throws on
        // anything else, null included.
        txtDOB.setText(DateUtils2.formatDateUs(Long.parseLong(details.getDateOfBirth())));
        Logger.logDebug(DateUtils2.formatDateUs(Long.parseLong(details.getDateOfBirth())));
        Logger.logDebug("imageurl" + details.getProfileUrl() + details.getProfileUrlThumbnail());
        // Keeps only the last 10 characters, dropping any country prefix, so '+15551234567'
        // becomes '5551234567' before formatting; the number needs at least 10 characters. The
        // field is then locked and greyed, so a fetched number cannot be edited here.
        if (details.getMobileNo() != null) {
            etNumber.setText(AppUtils.formatPhoneNumber(details.getMobileNo()
                    .substring(details.getMobileNo().length() - 10)));
            etNumber.setFocusable(false);
            etNumber.setEnabled(false);
            etNumber.setTextColor(ContextCompat.getColor(this, R.color.darker_grey));
        }
    }


    /**
     * Callback for the image capture screen.
     *
     * @param activityResult activity returned
     */
    private void handleImageResult(ActivityResult activityResult) {
        // Only a RESULT_OK result with data changes the picture; a cancelled capture keeps the
        // current URI and image.
        if (activityResult.getResultCode() == RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null) {
                profileImageUri = data.getData();
                imgProfile.setImageURI(profileImageUri);
            }
        }
    }

    private void onProfileSaved(LoginResponseModel loginResponse) {
        // The updated login model is stored in the session as JSON, so later screens read the new
        // name, phone and email.
        String response = profileRequestBuilder.toJson(loginResponse);
        SessionManager.getInstance().setUserData(response);
        Toast.makeText(hostActivity, "Profile updated successfully", Toast.LENGTH_SHORT).show();

        // The flag reset is posted to the current thread's looper, so it runs after this method
        // returns, after startActivity and finish have been called.
        Handler mainThread = new Handler(Looper.myLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                resetLoginFlag();
            }
        });
        // Opens MainActivity and closes this screen, so back does not return to the form.
        Intent intent = new Intent(AffiliatesProfileActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Queues a multipart upload of the image file, where apiName is the form field name and key is
     * the session key. Success and error responses are only logged.
     */
    private void uploadProfileImage(File imageFile, String apiName, final String key) {

        MultipartRequest multipartRequest = new MultipartRequest("https://portal.example/app/api/file/profile/upload.json",
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.logDebug(error.getMessage());
                    }
                }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.logDebug(response);
            }
        }, imageFile, apiName, key, "IMAGE", "avatar");
        // Initial timeout of 300000 ms (five minutes), at most one retry, backoff multiplier 1.0.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000, 1, 1.0f));
        VolleyRequest.getInstance().addToRequestQueue(multipartRequest);
    }


    private class MaleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            maleSelected = true;
            femaleSelected = false;
            // gender is the first character of the button's label, so the value sent depends on
            // that string. Both buttons are checked and coloured by hand, one on and one off.
            gender = rbMale.getText().toString().substring(0, 1);
            rbMale.setChecked(maleSelected);
            rbMale.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorTextSignup));
            rbFeMale.setChecked(femaleSelected);
            rbFeMale.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorTextHint));
        }
    }

    /**
     * Mirror of MaleClickListener: female on, male off, and gender from the female label's first
     * character.
     */
    private class FemaleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            maleSelected = false;
            femaleSelected = true;
            gender = rbFeMale.getText().toString().substring(0, 1);
            rbMale.setChecked(maleSelected);
            rbMale.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorTextHint));
            rbFeMale.setChecked(femaleSelected);
            rbFeMale.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorTextSignup));
        }
    }

    private class DobClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            txtDOBLabel.setVisibility(View.VISIBLE);
            // Shows the DOB label, then starts the date picker with DobPickListener as its
            // callback.
            new DatePickerHelper(AffiliatesProfileActivity.this, new DobPickListener(), false);
        }
    }

    private class DobPickListener implements DatePickerHelper.DateSelectionListener {

        @Override
        public void onDateSelected(int year, int month, int date) {

        }

        @Override
        public void onDateFormatted(String formattedDate) {
            // Null or empty text from the picker is ignored, and the old date stays.
            if (formattedDate == null) return;
            if (formattedDate.equalsIgnoreCase("")) {
                return;
            }
            txtDOB.setText(formattedDate);
            txtDOB.setError(null);
            // Keeps the picked date as milliseconds so save can send it without parsing the text
            // again.
            dateOfBirth = DateUtils2.parseUsDateMillis(formattedDate);
        }
    }

    private class ZipItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Takes the picked suggestion from zipAdapter and stores its place fields for save. It
            // shows them as 'city, state, county, country' and puts its zip in the field, which
            // runs the zip watcher again.
            ZipDetailsModel model = zipAdapter.getItem(position);
            city = model.getCity();
            state = model.getState();
            county = model.getCounty();
            country = model.getCountry();
            addressText = model.getCity() + ", " + model.getState() + ", " + model.getCounty() + ", " + model.getCountry();
            txtAddressval.setText(addressText);
            etZip.setText(model.getZipCode());
        }
    }

    /**
     * Caps the zip length by its first character and starts a lookup when the text reaches a full
     * length that was not the last one looked up.
     */
    private class ZipTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The cap is chosen when the first character is typed: a letter allows 7 characters, a
            // digit 5. It changes again only when the text is back at one character.
            if (s.length() == 1) {
                if (Character.isLetter(s.charAt(0))) {
                    // Apply filter for up to 7 characters
                    etZip.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                } else {
                    // Apply filter for up to 5 characters
                    etZip.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                }
            }
            // Length 6 or 5 starts a lookup unless the text equals zipCode, ignoring case, so a
            // zip that starts with a letter is looked up at 5 and again at 6 characters.
            // ZipDetailsListener sets zipCode before it writes the returned zip, so a matching zip
            // does not start a second lookup.
            if (s.length() == 6 && !zipCode.equalsIgnoreCase(s.toString())) {
                loadZipDetails(s.toString());
            } else if (s.length() == 5 && !zipCode.equalsIgnoreCase(s.toString())) {
                loadZipDetails(s.toString());

            } else if (s.length() == 0) {
                txtAddressval.setText(hostActivity.getString(R.string.dash_no_content));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Callback for ZIP code verification
     */
    private class ZipDetailsListener implements StringRequest.StringRequestResponse {
        private String zipcode;

        /**
         * Holds the zip this request was sent for, since the field may have changed by the time
         * the answer arrives.
         */
        public ZipDetailsListener(String code) {
            this.zipcode = code;
        }

        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // Only a 200 answer with a body is handled; any other answer just closes the dialog.
            if (response != null && statusCode == 200) {
                zipListResponse = ResponseParser.getZipDetailsData(hostActivity, response, statusCode);
                // Recorded before the setText below, so the watcher sees this zip as already
                // looked up.
                zipCode = zipcode;
                // The first match wins: its zip replaces the field text, and its place fields are
                // kept for save and shown joined by commas. With no match, the zip alert shows on
                // the field and the earlier place values stay.
                if (zipListResponse.getZipDetails().size() > 0) {
                    etZip.setText(zipListResponse.getZipDetails().get(0).getZipCode());
                    city = zipListResponse.getZipDetails().get(0).getCity();
                    state = zipListResponse.getZipDetails().get(0).getState();
                    county = zipListResponse.getZipDetails().get(0).getCounty();
                    country = zipListResponse.getZipDetails().get(0).getCountry();
                    addressText = zipListResponse.getZipDetails().get(0).getCity() + ", " + zipListResponse.getZipDetails().get(0).getState() + ", " + zipListResponse.getZipDetails().get(0).getCounty() + ", " + zipListResponse.getZipDetails().get(0).getCountry();


                    txtAddressval.setText(addressText);
                } else {
                    etZip.setError(getString(R.string.zipcode_alert));
                }

            }
        }
    }

    private class SuffixSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long idlong) {
            AppUtils.setHintTintColor(txtTextInputLayoutSpinner, ContextCompat.getColor(hostActivity, R.color.tint_color));
            if (spinnerSuffix.getSelectedItem() != null) {
                // Keeps the selected item's text in suffix for save; any selection also tints the
                // layout's hint.
                suffix = spinnerSuffix.getSelectedItem().toString();
                Logger.logDebug(suffix);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    private class IndustrySelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            AppUtils.setHintTintColor(txtTextInputLayoutIndustry, ContextCompat.getColor(hostActivity, R.color.tint_color));
            if (spinnerIndustry.getSelectedItem() != null) {
                // Same as the suffix listener but for industryTitle, which save sends as is.
                industryTitle = spinnerIndustry.getSelectedItem().toString();
                Logger.logDebug(industryTitle);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Callback for fetch industry list.
     */
    private class IndustryListListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // A null model leaves industries and the adapter unset, so populateProfile later skips
            // the industry selection.
            GetIndustryListModel model = ResponseParser.getIndustryList(hostActivity, response, statusCode);
            if (model != null) {
                industries = model.getIndustries();
                setupIndustryAdapter();
            }
            // The profile is loaded only after the industry list answers, even if that list failed
            // to parse. When the list parsed, this ensures industryAdapter exists before
            // populateProfile looks up the saved industry title.
            loadProfile();

        }
    }

    //Industry Spinner Adapter
    private void setupIndustryAdapter() {
        // Wraps the fetched titles in a plain ArrayAdapter; populateProfile uses its getPosition
        // to find the saved title.
        industryAdapter = new ArrayAdapter(hostActivity,
                R.layout.spinner_text_view, industries);
        industryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        spinnerIndustry.setAdapter(industryAdapter);
    }

}
