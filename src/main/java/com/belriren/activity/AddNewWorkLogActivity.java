/*
 * Collects one work-log entry on a form and posts it as JSON, after first loading metadata and the
 * user's profile to fill the locals spinner. Startup runs as a chain: onCreate seeds the date and
 * listeners, the metadata response starts fetchProfile, and the profile response builds the locals
 * list and spinner. Date, time and selection state live in activity fields that the picker and
 * spinner callbacks write and submitWorkLog reads when either add control is tapped. A submit only
 * goes out once the profile has loaded, and the screen closes once the server's reply parses into
 * a response model.
 */
package com.belriren.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.customwidget.CustomSpinner;
import com.belriren.models.AddWorkLogModel;
import com.belriren.models.AddWorkLogResponseModel;
import com.belriren.models.GetProfileDetailResponseModel;
import com.belriren.models.MetaDataResponseModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import app.common.DateUtils2;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.DatePickerHelper;
import app.dialog.ProgressBarDialog;
import com.google.gson.Gson;
import app.permission.PermissionHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.TimeZone;

public class AddNewWorkLogActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Held so the inner listener classes can pass the activity as a Context to dialogs, toasts and
     * string lookups.
     */
    private Activity activity;

    @BindView(R.id.ll_views)
    LinearLayout llViews;
    @BindView(R.id.txt_show_all)
    TextView txtShowAll;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_add)
    TextView txtAdd;

    @BindView(R.id.et_total_hours)
    EditText etTotalHours;
    @BindView(R.id.et_total_gross_pay)
    EditText etTotalGrossPay;
    @BindView(R.id.et_timer_on)
    EditText etTimerOn;
    @BindView(R.id.et_timer_off)
    EditText etTimerOff;
    @BindView(R.id.et_vessal_name)
    EditText etVessalName;
    @BindView(R.id.et_terminal)
    EditText etTerminal;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_timesheet)
    EditText etTimesheet;
    @BindView(R.id.et_dock)
    EditText etDock;
    @BindView(R.id.et_dock_without_hatch)
    EditText etDockWithoutHatch;
    @BindView(R.id.et_hatch)
    EditText etHatch;
    @BindView(R.id.et_job_title)
    EditText etJobTitle;
    @BindView(R.id.et_foreman)
    EditText etForeman;
    @BindView(R.id.et_notes)
    EditText etNotes;

    @BindView(R.id.txt_notes_label)
    TextView txtNotesLabel;
    @BindView(R.id.txt_dob_label)
    TextView txtDOBLabel;
    @BindView(R.id.btn_add)
    Button btnAdd;

    @BindView(R.id.txt_input_layout_job_title)
    TextInputLayout txtInputLayoutJobTitle;
    @BindView(R.id.txt_input_layout_foreman)
    TextInputLayout txtInputLayoutForeman;
    @BindView(R.id.txt_input_dock_type_without_hatch)
    TextInputLayout txtInputDockTypeWithoutHatch;
    @BindView(R.id.txt_input_layout_hatch)
    TextInputLayout txtInputLayoutHatch;
    @BindView(R.id.ll_dock_type_hatch)
    LinearLayout llDockTypeWithHatch;
    @BindView(R.id.txt_input_layout_dock)
    TextInputLayout txtInputLayoutDock;
    @BindView(R.id.txt_input_layout_terminal)
    TextInputLayout txtInputLayoutTerminal;
    @BindView(R.id.txt_input_layout_timesheet)
    TextInputLayout txtInputLayoutTimesheet;
    @BindView(R.id.txt_input_layout_vessal_name)
    TextInputLayout txtInputLayoutVessalName;
    @BindView(R.id.txt_input_layout_company)
    TextInputLayout txtInputLayoutCompany;
    @BindView(R.id.txt_input_layout_job_type)
    TextInputLayout txtInputLayoutJobType;
    @BindView(R.id.txt_input_layout_total_hours)
    TextInputLayout txtInputLayoutTotalHours;
    @BindView(R.id.txt_input_layout_total_gross_pay)
    TextInputLayout txtInputLayoutTotalGrossPay;
    @BindView(R.id.txt_input_layout_timer_off)
    TextInputLayout txtInputLayoutTimerOff;
    @BindView(R.id.txt_input_layout_timer_on)
    TextInputLayout txtInputLayoutTimerOn;
    @BindView(R.id.txt_ditext_input_layout_dob)
    TextInputLayout txtTextInputLayoutDob;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.ll_all_fields1)
    LinearLayout llAllFields;
    @BindView(R.id.txt_dob)
    TextView txtDOB;
    @BindView(R.id.spinner_job_type)
    CustomSpinner spinnerJobTYpe;
    @BindView(R.id.spinner_locals)
    CustomSpinner spinnerLocals;

    /**
     * Whether the extra fields group llAllFields is expanded; it starts collapsed and
     * ShowAllToggleListener flips it on each tap.
     */
    private boolean showAllFields = false;
    /**
     * profileDialog covers the profile fetch; submitDialog covers both the metadata fetch and the
     * work-log submit, and is created lazily by whichever of those runs first.
     */
    private ProgressBarDialog profileDialog, submitDialog;
    /**
     * Stays null until the profile response is parsed; submitWorkLog returns without sending
     * anything while it is null.
     */
    private GetProfileDetailResponseModel profile;
    private MetaDataResponseModel metadata;
    /**
     * localsList backs the locals spinner adapter; acdList and sagcdList receive the two metadata
     * lists when buildLocalList runs.
     */
    private ArrayList<String> localsList, acdList, sagcdList;
    /**
     * day, month and year hold the chosen work date in Calendar terms, with month counted from 0;
     * hour and minute hold the last time picked, in 24-hour form.
     */
    private int day, month, year, hour, minute;
    /**
     * dateMillis comes from parsing the formatted date text; the two time values are UTC instants
     * built from the stored date and picked time, where 0 means that time has not been picked yet.
     */
    private long dateMillis, timeOnMillis, timeOffMillis;
    /**
     * Work date as MM/dd/yyyy text, shown in txtDOB and sent as the export date.
     */
    String workDate;
    /**
     * primaryLocalSelection is the text of the chosen locals item and goes into the request;
     * jobType is the chosen job type text.
     */
    private String primaryLocalSelection, jobType, primaryLocal;
    /**
     * Parsed from the hours and pay fields at submit time; a value of 0 is left out of the
     * request.
     */
    private float totalHours, totalGrossPay;
    AddWorkLogModel workLogModel;
    private ArrayAdapter jobTypeAdapter, localsAdapter;
    /**
     * exportTimeOn and exportTimeOff hold the picked times as 12-hour text such as 01:05 PM, sent
     * alongside the millisecond values.
     */
    private String selectedTime, exportTimeOn, exportTimeOff;
    private Gson requestSerializer = new Gson();
    /**
     * True while Vessel Work is the selected job type; decides which of the two dock fields
     * submitWorkLog reads.
     */
    private boolean vesselWork = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_work_log);
        ButterKnife.bind(this);
        activity = this;
        // The lists exist before any response arrives, so buildLocalList can append to localsList
        // and an empty list stands in when metadata lacks one of its lists.
        localsList = new ArrayList<>();
        acdList = new ArrayList<>();
        sagcdList = new ArrayList<>();
        PermissionHelper.getInstance();
        initData();
        // Created after initData returns; it is only read by a submit tap, which cannot run before
        // this point.
        workLogModel = new AddWorkLogModel();
    }


    /**
     * Seeds the form with today's date, then sets up the job type spinner, starts the metadata
     * request and attaches the focus and click listeners.
     */
    private void initData() {
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        workDate = df.format(new Date());
        // Month comes from Calendar and so counts from 0, matching the Calendar.set calls in
        // setTimeMillis and withStoredDate.
        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        month = (Calendar.getInstance().get(Calendar.MONTH));
        year = Calendar.getInstance().get(Calendar.YEAR);
        // The same text shown in txtDOB is parsed, so dateMillis and workDate start out describing
        // the same day.
        dateMillis = DateUtils2.parseDateToMillis(workDate);
        txtDOB.setText(workDate);
        setupJobTypeSpinner();
        fetchMetadata();
        setupFocusListeners();
        setupClickListeners();
    }

    /**
     * Only checks that the date text is not empty; the error is shown on the wrapping layout and
     * cleared when text is present.
     */
    private boolean validateDob() {
        if (txtDOB.getText().toString().equalsIgnoreCase("")) {
            txtTextInputLayoutDob.setError(getString(R.string.err_msg_enter_dob));
            return false;
        } else {
            txtTextInputLayoutDob.setError(null);
        }
        return true;
    }


    /**
     * Points localsList at one metadata list chosen by the profile's district, matching either its
     * long or short district string without regard to case. If the district matches neither, or
     * the matching metadata list is null, localsList keeps its earlier value, which is the empty
     * list from onCreate.
     */
    private void filterLocalsByDistrict() {

        // Both responses are needed; with either missing the list is left as it is.
        if (metadata == null) return;
        if (profile == null || profile.getDistrict() == null) return;
        if (profile.getDistrict() != null && profile.getDistrict().equalsIgnoreCase("Atlantic Coast District(ACD)") && metadata.getMetadata().getACD() != null
                || profile.getDistrict() != null && profile.getDistrict().equalsIgnoreCase("ACD") && metadata.getMetadata().getACD() != null)
            for (int i = 0; i < metadata.getMetadata().getACD().size(); i++)
                localsList = metadata.getMetadata().getACD();
        else
            if (profile.getDistrict() != null && profile.getDistrict().equalsIgnoreCase("South Atlantic & Gulf Coast District(SAGCD)") && metadata.getMetadata().getSAGCD() != null
                    || profile.getDistrict() != null && profile.getDistrict().equalsIgnoreCase("SAGCD") && metadata.getMetadata().getSAGCD() != null
                    )
                for (int i = 0; i < metadata.getMetadata().getSAGCD().size(); i++)
                    localsList = metadata.getMetadata().getSAGCD();

    }

    /**
     * Used for user types other than M: appends both metadata lists to localsList, ACD entries
     * first. A list missing from metadata leaves its empty default, so the other still appears;
     * entries present in both are reduced to one later in setupLocalSpinner.
     */
    private void buildLocalList() {
        if (metadata == null) return;
        if (metadata.getMetadata().getACD() != null) {
            for (int i = 0; i < metadata.getMetadata().getACD().size(); i++)
                acdList = metadata.getMetadata().getACD();
        }
        if (metadata.getMetadata().getSAGCD() != null) {
            for (int i = 0; i < metadata.getMetadata().getSAGCD().size(); i++)
                sagcdList = metadata.getMetadata().getSAGCD();
        }

        localsList.addAll(acdList);
        localsList.addAll(sagcdList);
    }

    /**
     * Builds a UTC instant from the stored work date and the picked hour and minute; type 1 writes
     * the time-on value and any other type the time-off value. Seconds and milliseconds are not
     * set, so they keep the values of the moment the Calendar was created. Example: a pick of
     * 14:30 gives the stored day at 14:30 UTC.
     */
    private void setTimeMillis(EditText editText, int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (type == 1) {
            calendar.set(year, month, day, hour, minute);
            timeOnMillis = calendar.getTimeInMillis();
        } else {
            calendar.set(year, month, day, hour, minute);
            timeOffMillis = calendar.getTimeInMillis();
        }

    }

    /**
     * Keeps the time of day of the given instant, read in UTC, and swaps in the stored year, month
     * and day, so a time picked before the date still lands on the newly chosen day. For example,
     * 09:15 UTC on the old day becomes 09:15 UTC on the new day.
     */
    private long withStoredDate(long millis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(millis);
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /**
     * Pairs each field with its wrapping layout in AppUtils.EditTextFocusListener; the hatch,
     * notes and dock-without-hatch fields get no such listener.
     */
    private void setupFocusListeners() {
        etTimerOn.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTimerOn, txtInputLayoutTimerOn, activity));
        etTimerOff.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTimerOff, txtInputLayoutTimerOff, activity));
        etTotalHours.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTotalHours, txtInputLayoutTotalHours, activity));
        etTotalGrossPay.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTotalGrossPay, txtInputLayoutTotalGrossPay, activity));
        etCompany.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etCompany, txtInputLayoutCompany, activity));
        etVessalName.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etVessalName, txtInputLayoutVessalName, activity));
        etTimesheet.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTimesheet, txtInputLayoutTimesheet, activity));
        etTerminal.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTerminal, txtInputLayoutTerminal, activity));
        etDock.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etDock, txtInputLayoutDock, activity));
        etJobTitle.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etJobTitle, txtInputLayoutJobTitle, activity));
        etForeman.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etForeman, txtInputLayoutForeman, activity));
    }


    /**
     * Fills the job type spinner from the job_type_array resource; choices are then handled by
     * JobTypeSelectedListener.
     */
    private void setupJobTypeSpinner() {
        spinnerJobTYpe.setHint(activity.getString(R.string.job_type));
        spinnerJobTYpe.refreshHint();
        String[] arrJobType = getResources().getStringArray(R.array.job_type_array);
        // Create an ArrayAdapter using the string array and a default spinner layout
        jobTypeAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_text_view, arrJobType);

        // Specify the layout to use when the list of choices appears
        jobTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);

        // Apply the adapter to the spinner
        spinnerJobTYpe.setAdapter(jobTypeAdapter);
    }


    /**
     * Runs from the profile response, after localsList has been built. The adapter is handed
     * localsList itself, so the primary local appended next and the duplicate removal below act on
     * the very list it shows.
     */
    private void setupLocalSpinner() {
        spinnerLocals.setHint(activity.getString(R.string.local));
        spinnerLocals.refreshHint();

        // Create an ArrayAdapter using the string array and a default spinner layout
        localsAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_text_view, localsList);

        // Specify the layout to use when the list of choices appears
        localsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);

        // Apply the adapter to the spinner
        spinnerLocals.setAdapter(localsAdapter);

        primaryLocal = profile.getPrimaryLocal();
        // The profile's primary local is appended so it can be selected even when no metadata list
        // holds it; if it is already present, the LinkedHashSet pass drops the later copy while
        // keeping first-seen order.
        localsList.add(primaryLocal);
        LinkedHashSet<String> hashSet = new LinkedHashSet<>();
        hashSet.addAll(localsList);

        // Clearing and refilling keeps the same list object that the adapter holds, rather than
        // giving the adapter a new list.
        localsList.clear();
        localsList.addAll(hashSet);

        // Position 0 is taken by the spinner hint
        int index = ((ArrayAdapter) spinnerLocals.getAdapter()).getPosition(profile.getPrimaryLocal());
        // getPosition returns -1 when the value is absent, which selects 0, the hint; a value at
        // adapter index 2 selects spinner position 3.
        spinnerLocals.setSelection(index + 1);

        profile.getDistrict();
    }

    /**
     * Wires every tap and selection handler; txtAdd and btnAdd both lead to the same
     * validate-then-submit path.
     */
    private void setupClickListeners() {
        // With no input type and no soft keyboard, the time fields can only be filled through the
        // time picker dialog.
        etTimerOn.setInputType(InputType.TYPE_NULL);
        etTimerOn.setShowSoftInputOnFocus(false);
        etTimerOff.setInputType(InputType.TYPE_NULL);
        etTimerOff.setShowSoftInputOnFocus(false);
        // The second argument selects which time is written: 1 for time on, 2 for time off.
        etTimerOn.setOnClickListener(new TimePickerClickListener(etTimerOn, 1));
        etTimerOff.setOnClickListener(new TimePickerClickListener(etTimerOff, 2));
        llViews.setOnClickListener(new ShowAllToggleListener());
        txtCancel.setOnClickListener(new CancelClickListener());
        txtAdd.setOnClickListener(new AddTextClickListener());
        // Both the date text and its layout open the same date picker.
        txtDOB.setOnClickListener(new DateFieldClickListener());
        txtTextInputLayoutDob.setOnClickListener(new DateFieldClickListener());
        spinnerJobTYpe.setOnItemSelectedListener(new JobTypeSelectedListener());
        spinnerLocals.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item's text, not its position, is kept and becomes the primary
                // local in the request.
                if (spinnerLocals.getSelectedItem() != null) {
                    primaryLocalSelection = spinnerLocals.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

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
                // Clears the date error as soon as the text is non-empty, such as after
                // onDateFormatted sets it.
                if (txtDOB.getText().toString().length() > 0)
                    txtTextInputLayoutDob.setError(null);
            }
        });
        btnAdd.setOnClickListener(new SubmitButtonClickListener());
    }

    /**
     * Called from the metadata response; shows its own progress dialog, created once and reused,
     * then queues a GET carrying the session key as the x-api-key header. ProfileResponseListener
     * takes over when the reply comes.
     */
    private void fetchProfile() {
        if (profileDialog == null) {
            profileDialog = new ProgressBarDialog(activity);
            profileDialog.setCanceledOnTouchOutside(false);
        }

        if (!profileDialog.isShowing()) {
            profileDialog.show();
        }
        StringRequest profileRequest = StringRequest.getInstance(Request.Method.GET,
                "https://app.example/portal/api/user/profile.json",
                new ProfileResponseListener());
        profileRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(profileRequest);
    }

    /**
     * Copies the form into workLogModel and queues it as a JSON POST. Checks run in order, number
     * parsing first and then the profile, so a null profile ends the call with no message and no
     * dialog.
     */
    private void submitWorkLog() {
        // Empty fields leave the previous value, which is 0 until something is entered.
        // Text that parseFloat cannot read stops the submit with a message.
        try {
            if (!etTotalHours.getText().toString().equalsIgnoreCase("")) {
                totalHours = Float.parseFloat(etTotalHours.getText().toString());
            }
            if (!etTotalGrossPay.getText().toString().equalsIgnoreCase("")) {
                totalGrossPay = Float.parseFloat(etTotalGrossPay.getText().toString());
            }
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "Please enter a valid number", Toast.LENGTH_SHORT).show();
            return;
        }
        // The profile supplies the user and worker ids and stays null until the profile response
        // is parsed.
        if (profile == null) {
            return;
        }
        // The same dialog object shown during the metadata fetch is reused here.
        if (submitDialog == null) {
            submitDialog = new ProgressBarDialog(activity);
            submitDialog.setCanceledOnTouchOutside(false);
        }
        if (!submitDialog.isShowing()) {
            submitDialog.show();
        }
        workLogModel.setUserId(profile.getUserId());
        workLogModel.setDate(dateMillis);
        workLogModel.setPrimaryLocal(primaryLocalSelection);
        workLogModel.setWorkerId(profile.getWorkerId());
        workLogModel.setCompany(etCompany.getText().toString());
        workLogModel.setJobType(jobType);
        workLogModel.setVesselName(etVessalName.getText().toString());
        workLogModel.setTimesheetNumber(etTimesheet.getText().toString());
        workLogModel.setTerminal(etTerminal.getText().toString());
        workLogModel.setHatch(etHatch.getText().toString());
        workLogModel.setJobTitle(etJobTitle.getText().toString());
        workLogModel.setForeman(etForeman.getText().toString());
        workLogModel.setNotes(etNotes.getText().toString());
        // Vessel Work shows the dock field grouped with hatch and other job types show a separate
        // dock field, so the visible one is read.
        if (vesselWork)
            workLogModel.setDock(etDock.getText().toString());
        else
            workLogModel.setDock(etDockWithoutHatch.getText().toString());
        // Zero means nothing entered or picked, so the setter is skipped and the model keeps what
        // it held before; the model object is reused across taps on this screen.
        if (totalHours != 0)
            workLogModel.setTotalHours(totalHours);
        if (totalGrossPay != 0)
            workLogModel.setTotalGrossPay(totalGrossPay);
        if (timeOnMillis != 0)
            workLogModel.setTimeOn(timeOnMillis);
        if (timeOffMillis != 0)
            workLogModel.setTimeOff(timeOffMillis);
        // The text forms of the date and times go alongside the millisecond values; each time text
        // is null until its picker has been used.
        workLogModel.setExport_date(workDate);
        workLogModel.setExport_time_on(exportTimeOn);
        workLogModel.setExport_time_off(exportTimeOff);

        // Hatch is kept only for Vessel Work; for other types the hatch field is hidden, so any
        // text left in it is blanked here.
        if(!jobType.equalsIgnoreCase("Vessel Work"))
            workLogModel.setHatch("");
        // Gson turns the whole model into the request body; the reply goes to
        // AddWorkLogResponseListener.
        StringRequest submitWorkRequest = StringRequest.getInstance(Request.Method.POST, "https://app.example/portal/api/user/work-log.json",
                new AddWorkLogResponseListener(),
                requestSerializer.toJson(workLogModel));
        submitWorkRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(submitWorkRequest);
    }

    /**
     * First network step, started from initData: shows submitDialog and queues a GET with no api
     * key header; MetadataResponseListener then starts the profile fetch.
     */
    private void fetchMetadata() {
        if (submitDialog == null) {
            submitDialog = new ProgressBarDialog(activity);
            submitDialog.setCanceledOnTouchOutside(false);
        }
        if (!submitDialog.isShowing()) {
            submitDialog.show();
        }
        StringRequest metadataRequest = StringRequest.getInstance(Request.Method.GET,
                "https://app.example/portal/api/metadata.json",
                new MetadataResponseListener());
        VolleyRequest.getInstance().addToRequestQueue(metadataRequest);

    }

    /**
     * Closes the screen without sending anything.
     */
    private class CancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Shows or hides the extra fields group and swaps the label text and arrow image to match the
     * new state.
     */
    private class ShowAllToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (showAllFields) {
                txtShowAll.setText(activity.getString(R.string.show_all_field));
                imgArrow.setImageResource(R.drawable.blue_spinner_down_selector);
                llAllFields.setVisibility(View.GONE);
                showAllFields = false;
            } else {
                txtShowAll.setText(activity.getString(R.string.hide));
                imgArrow.setImageResource(R.drawable.blue_spinner_up_selector);
                llAllFields.setVisibility(View.VISIBLE);
                showAllFields = true;
            }
        }
    }

    /**
     * Same path as SubmitButtonClickListener: the date check gates the submit.
     */
    private class AddTextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (validateDob())
                submitWorkLog();
        }
    }

    /**
     * Same path as AddTextClickListener: the date check gates the submit.
     */
    private class SubmitButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (validateDob())
                submitWorkLog();
        }
    }

    /**
     * Opens a dialog with a TimePicker for one field; timerType 1 writes time on, any other value
     * time off.
     */
    private class TimePickerClickListener implements View.OnClickListener {

        EditText targetField;
        int timerType;

        public TimePickerClickListener(EditText targetField, int timerType) {
            this.targetField = targetField;
            this.timerType = timerType;
        }

        @Override
        public void onClick(View v) {
            try {
                final View dialogView = View.inflate(AddNewWorkLogActivity.this, R.layout.dialog_date_time_picker, null);
                final AlertDialog alertDialog = new AlertDialog.Builder(AddNewWorkLogActivity.this).create();

                dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
                        int cHour = 0, cMinute = 0;
                        // getHour and getMinute exist from API 23; older versions use the
                        // deprecated getters, which give the same 24-hour values.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            cHour = timePicker.getHour();
                            cMinute = timePicker.getMinute();
                        } else {
                            cHour = timePicker.getCurrentHour();
                            cMinute = timePicker.getCurrentMinute();
                        }
                        // The 24-hour values are stored before conversion, because setTimeMillis
                        // builds the instant from them.
                        hour = cHour;
                        minute = cMinute;
                        // Converts to 12-hour text: 13:05 becomes 01:05 PM, 12:30 becomes 12:30
                        // PM, and 00:10 becomes 12:10 AM.
                        String timeType = "AM";
                        if (cHour >= 12) {
                            timeType = "PM";
                            cHour -= 12;
                        }
                        if (cHour == 0) {
                            cHour = 12;
                        }
                        selectedTime = String.format("%02d:%02d", cHour, cMinute);

                        // Must follow the hour and minute assignments above, since it reads those
                        // fields.
                        setTimeMillis(targetField, timerType);

                        if (timerType == 1) {
                            exportTimeOn = selectedTime + " " + timeType;
                        } else {
                            exportTimeOff = selectedTime + " " + timeType;
                        }

                        // The field shows the same text that is sent as the export time.
                        targetField.setText(selectedTime + " " + timeType);
                        alertDialog.dismiss();
                    }
                });

                alertDialog.setView(dialogView);
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the date label and opens a DatePickerHelper whose results go to
     * DatePickerResultListener.
     */
    private class DateFieldClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            txtDOBLabel.setVisibility(View.VISIBLE);
            new DatePickerHelper(activity, new DatePickerResultListener(), false);
        }
    }

    /**
     * Receives two callbacks from the date picker: the raw date parts, and the formatted text.
     */
    private class DatePickerResultListener implements DatePickerHelper.DateSelectionListener {

        @Override
        public void onDateSelected(int year, int month, int day) {
            // The parts are stored as given and passed straight to Calendar.set, which counts
            // months from 0, as initData does.
            AddNewWorkLogActivity.this.day = day;
            AddNewWorkLogActivity.this.month = month;
            AddNewWorkLogActivity.this.year = year;
            // Times already picked are moved onto the new date so they agree with it; unpicked
            // times stay 0 and so are still left out of the request.
            if (timeOnMillis != 0)
                timeOnMillis = withStoredDate(timeOnMillis);
            if (timeOffMillis != 0)
                timeOffMillis = withStoredDate(timeOffMillis);
        }

        @Override
        public void onDateFormatted(String date) {
            // Null or empty text leaves the current date in place.
            if (date == null) {
                return;
            }
            if (date.equalsIgnoreCase("")) {
                return;
            }
            txtDOB.setText(date);
            txtDOB.setError(null);
            // dateMillis and workDate are both replaced from the same text, so the two forms of
            // the date that are sent agree.
            dateMillis = DateUtils2.parseDateToMillis(date);
            workDate = date;
        }
    }

    /**
     * Records the job type text and adjusts the form: the vessel name field's hint follows the
     * type, and only Vessel Work shows the dock field grouped with hatch.
     */
    private class JobTypeSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            jobType = (String) parent.getItemAtPosition(position);

            // Types other than the five matched here leave the hint as it was.
            if (jobType.equalsIgnoreCase("Gate Work")) {
                txtInputLayoutVessalName.setHint(activity.getString(R.string.gate_name));
            }
            if (jobType.equalsIgnoreCase("Warehouse Work")) {
                txtInputLayoutVessalName.setHint(activity.getString(R.string.warehouse_name));
            }
            if (jobType.equalsIgnoreCase("Yard Work")) {
                txtInputLayoutVessalName.setHint(activity.getString(R.string.yard_work_name));
            }
            if (jobType.equalsIgnoreCase("Other")) {
                txtInputLayoutVessalName.setHint(activity.getString(R.string.other_work_name));
            }
            if (jobType.equalsIgnoreCase("Vessel Work")) {
                txtInputLayoutVessalName.setHint(activity.getString(R.string.vessal_name));
                // vesselWork tells submitWorkLog which dock field to read.
                vesselWork = true;
                llDockTypeWithHatch.setVisibility(View.VISIBLE);
                txtInputDockTypeWithoutHatch.setVisibility(View.GONE);
            } else {
                vesselWork = false;
                llDockTypeWithHatch.setVisibility(View.GONE);
                txtInputDockTypeWithoutHatch.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Caches the raw metadata in SessionManager, parses it, then starts the profile fetch.
     */
    private class MetadataResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            if (submitDialog != null && submitDialog.isShowing()) {
                submitDialog.cancel();
            }
            // On a null body or any status other than 200 the chain stops here: the profile is
            // never fetched, so the locals spinner stays unset and every submit returns early.
            if (response != null && statusCode == 200) {
                SessionManager.getInstance().setMetaData(response);
            } else {
                return;
            }
            // metadata must be set before fetchProfile, so the locals list can be built when the
            // profile arrives.
            metadata = ResponseParser.getMetaData(getApplicationContext(), response, statusCode);
            fetchProfile();
        }
    }

    /**
     * Parses the profile, builds localsList according to the user type, then sets up the locals
     * spinner.
     */
    private class ProfileResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            if (profileDialog != null && profileDialog.isShowing()) {
                profileDialog.cancel();
            }
            profile = ResponseParser.getProfileDetails(activity, response, statusCode);
            // User type M gets only the locals of the profile's district; every other type gets
            // both metadata lists.
            if (SessionManager.getInstance().getUserType().equals("M")) {
                filterLocalsByDistrict();
            } else {
                buildLocalList();
            }
            setupLocalSpinner();
        }
    }

    private class AddWorkLogResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is only cancelled while the activity is not finishing.
            if (!isFinishing() && submitDialog != null && submitDialog.isShowing()) {
                submitDialog.cancel();

            }
            AddWorkLogResponseModel responseModel = ResponseParser.getAddWorkLogResponseModel(AddNewWorkLogActivity.this, response, statusCode);
            // A null parse result leaves the screen open with the form unchanged; otherwise the
            // success message is shown and the screen closes.
            if (responseModel != null) {
                Logger.logDebug(responseModel.toString());
                Toast.makeText(activity, activity.getString(R.string.worklog_added), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
