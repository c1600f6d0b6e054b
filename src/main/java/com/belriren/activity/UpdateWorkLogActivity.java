/*
 * Lets the user edit an existing work log passed in through the intent extra "workLogListModel"
 * and post the changed record to the server. onCreate binds the views and calls setupScreen, which
 * fills the job type spinner, queues the metadata request and then loads the log into the form. A
 * successful metadata response triggers the profile request, and the profile response fills the
 * locals list and spinner. The time pickers and the date picker share the day, month, year, hour
 * and minute fields and write timeOn and timeOff as UTC milliseconds. Submitting copies the loaded
 * log's record fields, the profile's ids and the form values into workLogModel and posts it as
 * JSON. A parsed success response sets a result code and closes the screen.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.belriren.models.GetProfileDetailResponseModel;
import com.belriren.models.LogsModel;
import com.belriren.models.MetaDataResponseModel;
import com.belriren.models.UpdateWorkLogModel;
import com.belriren.models.UpdateWorkLogResponseModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ApiConstants;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.StringRequest.StringRequestResponse;
import com.belriren.vollysupport.VolleyRequest;

import app.common.DateUtils2;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.DatePickerHelper;
import app.dialog.ProgressBarDialog;
import app.permission.PermissionHelper;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * An activity class representing work log form view
 */
public class UpdateWorkLogActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.et_timer_on)
    EditText etTimerOn;
    @BindView(R.id.et_timer_off)
    EditText etTimerOff;
    @BindView(R.id.et_total_hours)
    EditText etTotalHours;
    @BindView(R.id.et_total_gross_pay)
    EditText etTotalGrossPay;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_vessel_name)
    EditText etVessalName;
    @BindView(R.id.et_timesheet)
    EditText etTimesheet;
    @BindView(R.id.et_terminal)
    EditText etTerminal;
    @BindView(R.id.et_dock)
    EditText etDock;
    @BindView(R.id.et_dock_without_hatch)
    EditText etDockWithoutHatch;
    @BindView(R.id.et_job_title)
    EditText etJobTitle;
    @BindView(R.id.et_foreman)
    EditText etForeman;
    @BindView(R.id.et_hatch)
    EditText etHatch;
    @BindView(R.id.et_notes)
    EditText etNotes;
    @BindView(R.id.ll_views)
    LinearLayout llViews;
    @BindView(R.id.ll_all_fields)
    LinearLayout llAllFields;
    @BindView(R.id.ll_dock_with_hatch)
    LinearLayout llDockTypeWithHatch;
    @BindView(R.id.txt_showAll)
    TextView txtShowAll;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.txt_date_label)
    TextView txtDOBLabel;
    @BindView(R.id.txt_date)
    TextView txtDOB;
    @BindView(R.id.txt_input_layout_date)
    TextInputLayout txtTextInputLayoutDob;
    @BindView(R.id.spinner_job_type)
    CustomSpinner spinnerJobTYpe;
    @BindView(R.id.spinner_locals)
    CustomSpinner spinnerLocals;
    @BindView(R.id.txt_notes)
    TextView txtNotesLabel;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.txt_input_layout_vessal_name)
    TextInputLayout txtInputLayoutVessalName;
    @BindView(R.id.txt_input_layout_job_type)
    TextInputLayout txtInputLayoutJobType;
    @BindView(R.id.txt_input_layout_timer_on)
    TextInputLayout txtInputLayoutTimerOn;
    @BindView(R.id.txt_input_layout_timer_off)
    TextInputLayout txtInputLayoutTimerOff;
    @BindView(R.id.txt_input_layout_total_hours)
    TextInputLayout txtInputLayoutTotalHours;
    @BindView(R.id.txt_input_layout_total_gross_pay)
    TextInputLayout txtInputLayoutTotalGrossPay;
    @BindView(R.id.txt_input_layout_company)
    TextInputLayout txtInputLayoutCompany;
    @BindView(R.id.txt_input_layout_timesheet)
    TextInputLayout txtInputLayoutTimesheet;
    @BindView(R.id.txt_input_layout_dock)
    TextInputLayout txtInputLayoutDock;
    @BindView(R.id.txt_input_layout_job_title)
    TextInputLayout txtInputLayoutJobTitle;
    @BindView(R.id.txt_input_layout_foreman)
    TextInputLayout txtInputLayoutForeman;
    @BindView(R.id.txt_input_layout_hatch)
    TextInputLayout txtInputLayoutHatch;
    @BindView(R.id.txt_input_layout_terminal)
    TextInputLayout txtInputLayoutTerminal;
    @BindView(R.id.txt_input_layout_dock_without_hatch)
    TextInputLayout txtInputDockTypeWithoutHatch;
    private String jobType;
    /**
     * Milliseconds for the selected work date, from the loaded log or from the date picker; sent
     * as the log's date on submit.
     */
    private long date;
    private Activity context;
    /**
     * UTC milliseconds of the clock-off time; 0 means no time has been loaded or picked, and
     * submit then leaves the model's value alone.
     */
    private long timeOff;
    /**
     * UTC milliseconds of the clock-on time, kept on the same day as the stored day, month and
     * year; 0 means unset.
     */
    private long timeOn;
    private float totalHours;
    private float totalGrossPay;
    private ProgressBarDialog progressDialog;
    private MetaDataResponseModel metaData;
    /**
     * Entries for the locals spinner, filled from metadata once the profile arrives;
     * setupLocalsSpinner adds the log's primary local to it.
     */
    private ArrayList<String> locals;
    private ArrayList<String> acdLocals;
    private ArrayList<String> sagcdLocals;
    private LogsModel workLog;
    private ArrayAdapter localsAdapter;
    private String selectedLocal;
    /**
     * True while the extra fields are shown; ShowAllClickListener flips it, and loadWorkLog reads
     * it when choosing a dock field.
     */
    private boolean fieldsVisible = true;
    private String primaryLocal;
    /**
     * Display text such as "01:05 PM", sent with the update next to the millisecond time.
     */
    private String exportTimeOn;
    private String exportTimeOff;

    /**
     * True when the job type is "Vessel Work"; decides whether the dock is read from the field
     * with hatch or the one without.
     */
    private boolean vesselWork = false;
    /**
     * Date text in MM/dd/yyyy form, set from the loaded log or the picker and sent alongside the
     * millisecond date.
     */
    String exportDate;

    final private Gson gson = new Gson();
    /**
     * Created once in onCreate and reused on every submit, so a setter that a later submit skips
     * keeps the earlier value.
     */
    UpdateWorkLogModel workLogModel;
    private ArrayAdapter jobTypeAdapter;

    /**
     * The Calendar date and time values
     */
    private int day;
    private int month;
    private int year;
    /**
     * The picker's 24-hour value, stored before the 12-hour display conversion because
     * storeTimeMillis builds the timestamp from it.
     */
    private int hour;
    private int minute;
    /**
     * Zero-padded 12-hour "hh:mm" text from the last time pick, without the AM/PM suffix.
     */
    private String time;
    private ProgressBarDialog profileProgressDialog;
    /**
     * Stays null until the profile response is parsed; submitWorkLog refuses to send while it is
     * null because it needs the user and worker ids.
     */
    private GetProfileDetailResponseModel profile;

    /**
     * This method fetches Metadata from server
     */
    private void fetchMetadata() {
        // The dialog is created once and reused. A second call only shows it again if it is
        // hidden.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The response listener parses the result and chains the profile request, so profile
        // loading only starts after metadata succeeds.
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://portal.example/svc/api/metadata.json", new MetadataResponseListener());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Listener class for metadata response
     */
    private class MetadataResponseListener implements StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is closed on every response, even a failed one, so the screen never stays
            // blocked.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // A null body or any status other than 200 ends the chain here: no metadata is stored,
            // the profile is never fetched, and the locals spinner stays unset.
            if (null != response && statusCode == HttpURLConnection.HTTP_OK) {
                // The raw JSON is saved in the session before parsing, so other screens can read
                // it without a new request.
                SessionManager.getInstance().setMetaData(response);
                metaData = ResponseParser.getMetaData(getApplicationContext(), response, statusCode);
                fetchProfile();
            }
        }

    }


    /**
     * This method submits work log form
     */
    private void submitWorkLog() {
        // An empty field leaves totalHours at its current value, 0 unless set earlier. Text that
        // Float.parseFloat cannot read stops the submit with a message.
        try {
            if (!etTotalHours.getText().toString().equalsIgnoreCase(""))
                totalHours = Float.parseFloat(etTotalHours.getText().toString());

            if (!etTotalGrossPay.getText().toString().equalsIgnoreCase(""))
                totalGrossPay = Float.parseFloat(etTotalGrossPay.getText().toString());
        } catch (NumberFormatException e) {
            // Parsing stops at the first bad value. If gross pay fails, totalHours has already
            // taken the new hours value.
            Toast.makeText(context, "Please enter a valid number", Toast.LENGTH_SHORT).show();
            return;
        }

        // This check comes before the progress dialog is shown, so a refused submit leaves no
        // dialog open.
        if (profile == null) {
            Toast.makeText(context, "Profile not loaded, please try again later", Toast.LENGTH_SHORT).show();
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Record fields such as creator, timestamps, status and log id are copied from the loaded
        // log, so the server updates that same record.
        workLogModel.setCreatedBy(workLog.getCreatedBy());
        workLogModel.setCreatedAt(workLog.getCreatedAt());
        workLogModel.setUpdatedBy(workLog.getUpdatedBy());
        workLogModel.setUpdatedAt(workLog.getUpdatedAt());
        workLogModel.setRecordStatus(workLog.getRecordStatus());
        workLogModel.setLogId(workLog.getLogId());
        // User and worker ids come from the fetched profile, not from the loaded log.
        workLogModel.setUserId(profile.getUserId());
        workLogModel.setDate(date);
        // selectedLocal is null until the locals spinner reports a selection, and it is sent as it
        // is.
        workLogModel.setPrimaryLocal(selectedLocal);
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
        // Only the visible dock field is read. With vessel work that is etDock inside the hatch
        // layout; otherwise it is etDockWithoutHatch.
        if (vesselWork) {
            workLogModel.setDock(etDock.getText().toString());
        } else {
            workLogModel.setDock(etDockWithoutHatch.getText().toString());
        }
        // Both branches give the same total, so an empty field sends 0.
        if (totalHours != 0)
            workLogModel.setTotalHours(totalHours);
        else {
            workLogModel.setTotalHours(0);
        }

        if (totalGrossPay != 0)
            workLogModel.setTotalGrossPay(totalGrossPay);
        else {
            workLogModel.setTotalGrossPay(0);
        }
        // A zero time leaves the model's field as it was, so an unset time is not sent as
        // midnight.
        if (timeOn != 0)
            workLogModel.setTimeOn(timeOn);
        if (timeOff != 0)
            workLogModel.setTimeOff(timeOff);
        // The text forms of the date and times go along with the millisecond values.
        workLogModel.setExport_date(exportDate);
        workLogModel.setExport_time_on(exportTimeOn);
        workLogModel.setExport_time_off(exportTimeOff);
        //If not vessel work then clear hatch data
        if (!jobType.equalsIgnoreCase("Vessel Work")) {
            workLogModel.setHatch("");
        }
        // The model is sent as a Gson JSON body, and the session key goes in the x-api-key header.
        StringRequest request = StringRequest.getInstance(Request.Method.POST, "https://portal.example/svc/api/user/work-log-update.json", new UpdateResponseListener(), gson.toJson(workLogModel));
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Listener class for response of work log form submission
     */
    private class UpdateResponseListener implements StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is cancelled only while the activity is still running, so a closing
            // activity does not touch its window.
            if (!isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
            // A null result leaves the form open with the dialog closed, so the user can retry.
            UpdateWorkLogResponseModel updateWorkLogResponseModel = ResponseParser.getUpdateWorkLogResponseModel(UpdateWorkLogActivity.this, response, statusCode);
            if (null != updateWorkLogResponseModel) {
                Logger.logDebug(updateWorkLogResponseModel.toString());
                Toast.makeText(context, context.getString(R.string.worklog_updated), Toast.LENGTH_LONG).show();
                // The result code tells the calling screen that the log changed, and finish then
                // returns there.
                setResult(ApiConstants.OK_RESULT_OF_WORKLOG);
                finish();
            }
        }

    }

    /**
     * Class represents Click Listener for Timer in fields
     */
    private class TimePickerClickListener implements OnClickListener {

        /**
         * The field that displays the picked time.
         */
        EditText timeField;
        /**
         * 1 means the clock-on field. Any other value is handled as clock-off, both here and in
         * storeTimeMillis.
         */
        int pickerType;

        public TimePickerClickListener(EditText timeField, int pickerType) {
            this.timeField = timeField;
            this.pickerType = pickerType;
        }

        @Override
        public void onClick(View v) {
            try {
                // A new dialog view is inflated on each tap, so each pick starts from a fresh
                // TimePicker.
                final View dialogView = View.inflate(UpdateWorkLogActivity.this, R.layout.dialog_date_time_picker, null);
                final AlertDialog dialog = new AlertDialog.Builder(UpdateWorkLogActivity.this).create();
                dialogView.findViewById(R.id.date_time_set).setOnClickListener(new OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
                        int hour, minute;
                        // Above API 22, getHour and getMinute are used. Older devices fall back to
                        // the older getCurrentHour and getCurrentMinute.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            hour = timePicker.getHour();
                            minute = timePicker.getMinute();
                        } else {
                            hour = timePicker.getCurrentHour();
                            minute = timePicker.getCurrentMinute();
                        }
                        UpdateWorkLogActivity.this.hour = hour;
                        UpdateWorkLogActivity.this.minute = minute;
                        // Convert the 24-hour value to a 12-hour display value
                        String am_pm;
                        // Examples: hour 0 gives 12 AM, 9 gives 09 AM, 12 becomes 0 and then 12
                        // PM, and 13 gives 01 PM.
                        if (hour < 12) {
                            am_pm = "AM";
                        } else {
                            hour -= 12;
                            am_pm = "PM";
                        }
                        if (hour == 0) {
                            hour = 12;
                        }
                        time = String.format("%02d:%02d", hour, minute);
                        // This must run after the shared hour and minute are set above and before
                        // the local hour is changed, because storeTimeMillis reads the 24-hour
                        // fields.
                        storeTimeMillis(timeField, pickerType);
                        if (pickerType == 1) {
                            exportTimeOn = time + " " + am_pm;
                        } else {
                            exportTimeOff = time + " " + am_pm;
                        }

                        timeField.setText(time + " " + am_pm);

                        dialog.dismiss();
                    }
                });
                dialog.setView(dialogView);
                dialog.show();


            } catch (Exception e) {
                // Any failure while building or showing the dialog is only printed, and the field
                // keeps its old value.
                e.printStackTrace();
            }

        }
    }

    /**
     * A method store time in milliseconds
     */
    private void storeTimeMillis(EditText timeField, int pickerType) {
        // The calendar starts at the current moment in UTC. The five-argument set replaces only
        // year through minute, so the current seconds and milliseconds stay in the result.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Both branches build the same timestamp from the shared fields. pickerType only chooses
        // whether it goes to timeOn or timeOff.
        if (pickerType == 1) {
            calendar.set(year, month, day, hour, minute);
            timeOn = calendar.getTimeInMillis();
        } else {
            calendar.set(year, month, day, hour, minute);
            timeOff = calendar.getTimeInMillis();
        }
    }

    /**
     * Moves a timestamp onto the stored day and keeps its UTC time of day. Example: 14:30 UTC on
     * any day becomes 14:30 UTC on the stored year, month and day.
     */
    private long withStoredDate(long millis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(millis);
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /**
     * A method fetch work log object and add it's data into respective fields
     */
    private void loadWorkLog() {
        // The log comes from the launching intent. If it is missing, the form stays empty.
        workLog = (LogsModel) getIntent().getSerializableExtra("workLogListModel");
        // Times are shown in UTC, the same zone storeTimeMillis uses to build them. Example: a
        // timestamp at 13:05 UTC formats as "01:05 PM".
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // vesselWork is set before the fields are filled, so the dock goes into the field that
        // matches the job type.
        if (null != workLog && workLog.getJobType() != null && workLog.getJobType().equalsIgnoreCase("Vessel Work"))
            vesselWork = true;
        if (null != workLog) {
            if (workLog.getTimeOn() != 0) {
                exportTimeOn = dateFormat.format(new Date(workLog.getTimeOn()));
                // Only the shown text uses lowercase am or pm. exportTimeOn keeps the uppercase
                // form.
                String timeOnText = exportTimeOn.replace("AM", "am").replace("PM", "pm");
                timeOn = workLog.getTimeOn();
                etTimerOn.setText(timeOnText);
            }
            if (workLog.getTimeOff() != 0) {
                exportTimeOff = dateFormat.format(new Date(workLog.getTimeOff()));
                String timeOffText = exportTimeOff.replace("AM", "am").replace("PM", "pm");
                timeOff = workLog.getTimeOff();
                etTimerOff.setText(timeOffText);
            }
            if (workLog.getTotalHours() != 0) {
                etTotalHours.setText("" + workLog.getTotalHours());
            }
            if (workLog.getTotalGrossPay() != 0) {
                etTotalGrossPay.setText("" + workLog.getTotalGrossPay());
            }
            if (workLog.getVesselName() != null) {
                etVessalName.setText("" + workLog.getVesselName());
            }
            if (workLog.getCompany() != null) {
                etCompany.setText("" + workLog.getCompany());
            }
            if (workLog.getTimesheetNumber() != null) {
                etTimesheet.setText("" + workLog.getTimesheetNumber());
            }
            if (workLog.getTerminal() != null) {
                etTerminal.setText("" + workLog.getTerminal());
            }
            if (workLog.getDock() != null) {
                String workLogDock = workLog.getDock();
                Logger.logDebug("<---dock" + workLogDock);
                if (vesselWork) {
                    etDock.setText(workLogDock);
                } else {
                    etDockWithoutHatch.setText(workLogDock);
                }
            }
            if (workLog.getJobTitle() != null) {
                etJobTitle.setText("" + workLog.getJobTitle());
            }
            if (workLog.getForeman() != null) {
                etForeman.setText("" + workLog.getForeman());
            }
            if (workLog.getHatch() != null) {
                etHatch.setText("" + workLog.getHatch());
            }
            if (workLog.getNotes() != null) {
                etNotes.setText(workLog.getNotes());
            }
            if (workLog.getJobType() != null) {
                // This needs the adapter from setupJobTypeSpinner, which setupScreen runs first.
                // ArrayAdapter.getPosition returns -1 for a type that is not in the array, so the
                // selection becomes 0; a match is selected one index after its adapter position.
                int pos = ((ArrayAdapter) spinnerJobTYpe.getAdapter()).getPosition(workLog.getJobType());
                spinnerJobTYpe.setSelection(pos + 1);
            }
            // fieldsVisible is still true at this point, so this writes the dock into etDock
            // again. The job type listener later writes it into whichever dock field matches
            // vesselWork.
            if (workLog.getDock() != null) {
                if (fieldsVisible) {
                    etDock.setText("" + workLog.getDock());
                } else {
                    etDockWithoutHatch.setText("" + workLog.getDock());
                }
            }
            if (workLog.getDate() != 0) {
                // The stored date is formatted in the default zone and turned back into
                // milliseconds by DateUtils2. Day, month and year are then read in the default
                // zone for the time pickers.
                SimpleDateFormat exportDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                exportDate = exportDateFormat.format(new Date(workLog.getDate()));
                date = DateUtils2.parseDateToMillis(exportDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                month = calendar.get(Calendar.MONTH);
                year = calendar.get(Calendar.YEAR);
                txtDOB.setText(exportDate);
            }
        }
    }

    /**
     * This method fetch User Profile Data from server
     */
    private void fetchProfile() {
        // The profile uses its own dialog, separate from the metadata dialog, which has already
        // been cancelled when this runs.
        if (profileProgressDialog == null) {
            profileProgressDialog = new ProgressBarDialog(context);
            profileProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!profileProgressDialog.isShowing()) {
            profileProgressDialog.show();
        }
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://portal.example/svc/api/user/profile.json", new ProfileResponseListener());
        // The profile request needs the same session key as the update request.
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Listener class for response of User Profile
     */
    private class ProfileResponseListener implements StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            if (profileProgressDialog != null && profileProgressDialog.isShowing()) {
                profileProgressDialog.cancel();
            }
            // Parsing runs for any status code, so profile may be null after a failed request, and
            // submitWorkLog then refuses to send.
            profile = ResponseParser.getProfileDetails(context, response, statusCode);
            // A user type of "M" gets only the locals of the profile's district. Any other or
            // missing type gets both district lists merged.
            if (SessionManager.getInstance().getUserType() != null && SessionManager.getInstance().getUserType().equals("M")) {
                setLocalsForDistrict();
            } else {
                mergeLocalLists();
            }
            // The spinner is rebuilt after each profile response, using whatever locals now holds.
            setupLocalsSpinner();
        }

    }

    /**
     * THis method merge all local lists
     */
    private void mergeLocalLists() {
        // With no parsed metadata, the lists keep what they already have.
        if (metaData == null) {
            return;
        }
        // Each loop only assigns the whole list again, so the net effect is that acdLocals becomes
        // the ACD list when it is not null and not empty. Otherwise it stays the empty list made
        // in onCreate.
        ArrayList<String> localsACD = metaData.getMetadata().getACD();
        if (localsACD != null) {
            for (int i = 0; i < metaData.getMetadata().getACD().size(); i++) {
                acdLocals = metaData.getMetadata().getACD();
            }
        }
        if (metaData.getMetadata().getSAGCD() != null)
            for (int i = 0; i < metaData.getMetadata().getSAGCD().size(); i++) {
                sagcdLocals = metaData.getMetadata().getSAGCD();
            }
        // Both lists are appended to locals in order. Example: ACD [A, B] and SAGCD null give
        // locals [A, B].
        locals.addAll(acdLocals);
        locals.addAll(sagcdLocals);
    }

    /**
     * This method attaches focus change listeners
     */
    private void attachFocusListeners() {
        // Each time field, total field and text field is paired with its own TextInputLayout for
        // focus handling. The dock-without-hatch, hatch and notes fields get no focus listener
        // here.
        etTimerOn.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTimerOn, txtInputLayoutTimerOn, context));
        etTimerOff.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTimerOff, txtInputLayoutTimerOff, context));
        etTotalHours.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTotalHours, txtInputLayoutTotalHours, context));
        etTotalGrossPay.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTotalGrossPay, txtInputLayoutTotalGrossPay, context));
        etCompany.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etCompany, txtInputLayoutCompany, context));
        etVessalName.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etVessalName, txtInputLayoutVessalName, context));
        etTimesheet.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTimesheet, txtInputLayoutTimesheet, context));
        etTerminal.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etTerminal, txtInputLayoutTerminal, context));
        etDock.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etDock, txtInputLayoutDock, context));
        etJobTitle.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etJobTitle, txtInputLayoutJobTitle, context));
        etForeman.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(etForeman, txtInputLayoutForeman, context));
    }

    /**
     * This method setup Job Type spinner
     */
    private void setupJobTypeSpinner() {
        spinnerJobTYpe.setHint(context.getString(R.string.job_type));
        spinnerJobTYpe.refreshHint();
        // Entries come from the job_type_array resource, and loadWorkLog and the selection
        // listener compare against these strings.
        String[] jobTypes = getResources().getStringArray(R.array.job_type_array);
        jobTypeAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_text_view, jobTypes);
        jobTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        spinnerJobTYpe.setAdapter(jobTypeAdapter);
    }

    /**
     * Implementation of method for when the activity is first created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_work_log);
        ButterKnife.bind(this);
        context = this;
        // The three lists must exist before setupScreen, because the merge and spinner code add to
        // them.
        locals = new ArrayList<>();
        acdLocals = new ArrayList<>();
        sagcdLocals = new ArrayList<>();
        PermissionHelper.getInstance();
        setupScreen();
        // The model is first used on submit, so creating it after setupScreen is enough.
        workLogModel = new UpdateWorkLogModel();
    }

    /**
     * A method which setup screen
     */
    private void setupScreen() {
        // This screen reuses the add-log layout and changes its header and button text to the edit
        // wording.
        txtHeader.setText(context.getString(R.string.edit_log));
        txtAdd.setText(context.getString(R.string.update));
        btnAdd.setText(context.getString(R.string.update));
        // Order matters: the job type adapter must exist before loadWorkLog looks up the log's
        // type. fetchMetadata only queues its request, so the form is filled before the locals
        // arrive.
        setupJobTypeSpinner();
        fetchMetadata();
        loadWorkLog();
        attachFocusListeners();
        setupClickListeners();
        txtShowAll.setText(context.getString(R.string.hide));
        imgArrow.setImageResource(R.drawable.blue_spinner_up_selector);
        llAllFields.setVisibility(View.VISIBLE);
    }

    /**
     * This method implement click listeners
     */
    private void setupClickListeners() {
        // With no input type and no soft keyboard, a tap on a time field opens the picker instead
        // of letting the user type.
        etTimerOn.setInputType(InputType.TYPE_NULL);
        etTimerOn.setShowSoftInputOnFocus(false);
        etTimerOff.setInputType(InputType.TYPE_NULL);
        etTimerOff.setShowSoftInputOnFocus(false);

        etTimerOn.setOnClickListener(new TimePickerClickListener(etTimerOn, 1));
        etTimerOff.setOnClickListener(new TimePickerClickListener(etTimerOff, 2));
        llViews.setOnClickListener(new ShowAllClickListener());
        txtCancel.setOnClickListener(new CancelClickListener());
        txtAdd.setOnClickListener(new AddClickListener());
        txtDOB.setOnClickListener(new DateFieldClickListener());
        txtTextInputLayoutDob.setOnClickListener(new DateFieldClickListener());
        spinnerJobTYpe.setOnItemSelectedListener(new JobTypeSelectedListener());
        spinnerLocals.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected entry is kept as text and becomes the primary local on submit.
                if (adapterView.getSelectedItem() != null)
                    selectedLocal = adapterView.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        txtDOB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears the date error as soon as any date text appears, including text set by
                // loadWorkLog or the picker.
                if (txtDOB.getText().toString().length() > 0)
                    txtTextInputLayoutDob.setError(null);
            }
        });
        // The bottom button and the header action both run the same validate-then-submit path.
        btnAdd.setOnClickListener(new SubmitClickListener());
    }

    private class SubmitClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // Only the date is required. Every other field may be empty.
            if (validateDate()) {
                submitWorkLog();
            }
        }
    }

    private class DateFieldClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            txtDOBLabel.setVisibility(View.VISIBLE);
            // The picked value comes back through DatePickerListener.onDateFormatted.
            new DatePickerHelper(context, new DatePickerListener(), false);
        }
    }

    private class DatePickerListener implements DatePickerHelper.DateSelectionListener {

        @Override
        public void onDateSelected(int i, int i1, int i2) {
        }

        /**
         * Receives the date as text, which DateUtils2 turns into milliseconds, the same path
         * loadWorkLog uses.
         */
        @Override
        public void onDateFormatted(String formattedDate) {
            // Null or empty text means no date was picked, so the current date and times are left
            // as they are.
            if (null == formattedDate) {
                return;
            }
            if (formattedDate.equalsIgnoreCase("")) {
                return;
            }
            txtDOB.setText(formattedDate);
            txtDOB.setError(null);
            date = DateUtils2.parseDateToMillis(formattedDate);
            exportDate = formattedDate;
            // Day, month and year are read in the default zone, then reused by later time picks
            // and by withStoredDate.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            // Existing times move to the new day and keep their UTC time of day, so their display
            // text and exportTimeOn and exportTimeOff stay correct.
            if (timeOn != 0)
                timeOn = withStoredDate(timeOn);
            if (timeOff != 0)
                timeOff = withStoredDate(timeOff);
        }
    }


    private boolean validateDate() {
        boolean valid = true;
        // Checks the shown date text, not the date field, and sets or clears the error on its
        // layout.
        if (txtDOB.getText().toString().equalsIgnoreCase("")) {
            txtTextInputLayoutDob.setError(getString(R.string.err_msg_enter_dob));
            valid = false;
        } else {
            txtTextInputLayoutDob.setError(null);
        }
        return valid;

    }

    private class CancelClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    private class AddClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // Same action as SubmitClickListener, wired to the header's update text.
            if (validateDate()) {
                submitWorkLog();
            }
        }
    }

    private class JobTypeSelectedListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            // The selected array entry becomes jobType, which submitWorkLog sends and uses to
            // decide on clearing the hatch.
            jobType = (String) adapterView.getItemAtPosition(i);

            if (jobType.equalsIgnoreCase("Gate Work")) {
                txtInputLayoutVessalName.setHint(context.getString(R.string.gate_name));
            }
            if (jobType.equalsIgnoreCase("Warehouse Work")) {
                txtInputLayoutVessalName.setHint(context.getString(R.string.warehouse_name));
            }
            if (jobType.equalsIgnoreCase("Yard Work")) {
                txtInputLayoutVessalName.setHint(context.getString(R.string.yard_work_name));
            }
            if (jobType.equalsIgnoreCase("Other")) {
                txtInputLayoutVessalName.setHint(context.getString(R.string.other_work_name));
            }
            // Vessel work shows the dock-with-hatch layout and hides the plain dock field. Every
            // other type does the reverse.
            if (jobType.equalsIgnoreCase("Vessel Work")) {
                txtInputLayoutVessalName.setHint(context.getString(R.string.vessal_name));
                vesselWork = true;
                llDockTypeWithHatch.setVisibility(View.VISIBLE);
                txtInputDockTypeWithoutHatch.setVisibility(View.GONE);
            } else {
                vesselWork = false;
                llDockTypeWithHatch.setVisibility(View.GONE);
                txtInputDockTypeWithoutHatch.setVisibility(View.VISIBLE);
            }
            // On every type change, the loaded log's dock is written into the now-visible dock
            // field, replacing any text typed there before.
            if (workLog.getDock() != null) {
                String workLogDock = workLog.getDock();
                Logger.logDebug("<---dock" + workLogDock);
                if (vesselWork) {
                    etDock.setText(workLogDock);
                } else {
                    etDockWithoutHatch.setText(workLogDock);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    private class ShowAllClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // Hiding only collapses the layout. The hidden fields keep their text and are still
            // sent on submit.
            if (fieldsVisible) {
                txtShowAll.setText(context.getString(R.string.show_all_field));
                imgArrow.setImageResource(R.drawable.blue_spinner_down_selector);
                llAllFields.setVisibility(View.GONE);
                fieldsVisible = false;
            } else {
                txtShowAll.setText(context.getString(R.string.hide));
                imgArrow.setImageResource(R.drawable.blue_spinner_up_selector);
                llAllFields.setVisibility(View.VISIBLE);
                fieldsVisible = true;

            }
        }
    }

    /**
     * This method implement drop down for locals
     */
    private void setupLocalsSpinner() {
        spinnerLocals.setHint(context.getString(R.string.local));
        spinnerLocals.refreshHint();
        // ArrayAdapter keeps the list it is given, so the later changes to locals below are what
        // the adapter shows.
        localsAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_text_view, locals);
        localsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        spinnerLocals.setAdapter(localsAdapter);
        if (workLog.getPrimaryLocal() != null) {
            primaryLocal = workLog.getPrimaryLocal();
            // The primary local is appended and then duplicates are dropped, keeping first-seen
            // order. Example: [A, B] plus B gives [A, B, B] and then [A, B].
            locals.add(primaryLocal);
            Set<String> localsSet = new LinkedHashSet<>();
            localsSet.addAll(locals);
            locals.clear();
            locals.addAll(localsSet);
            // Example: B at adapter position 1 gives selection 2. A value not found returns -1 and
            // gives selection 0.
            int pos = ((ArrayAdapter) spinnerLocals.getAdapter()).getPosition(workLog.getPrimaryLocal());
            spinnerLocals.setSelection(pos + 1);
        }
    }

    /**
     * This method set metadata for the respective Locals
     */
    private void setLocalsForDistrict() {
        if (metaData == null) {
            return;
        }
        // && binds tighter than ||, so each district name is paired with its own list's null
        // check. Either the full name or the short code matches, ignoring case.
        if (null != profile && profile.getDistrict() != null) {
            if (profile.getDistrict().equalsIgnoreCase("Atlantic Coast District(ACD)") && metaData.getMetadata().getACD() != null || profile.getDistrict().equalsIgnoreCase("ACD") && metaData.getMetadata().getACD() != null)
                for (int i = 0; i < metaData.getMetadata().getACD().size(); i++) {
                    // The loop only assigns the list again, so locals becomes the district list
                    // when it is not empty. An empty list, or any other district, leaves locals as
                    // it was.
                    locals = metaData.getMetadata().getACD();
                }
            else if (profile.getDistrict().equalsIgnoreCase("South Atlantic & Gulf Coast District(SAGCD)") && metaData.getMetadata().getSAGCD() != null || profile.getDistrict().equalsIgnoreCase("SAGCD") && metaData.getMetadata().getSAGCD() != null)
                for (int i = 0; i < metaData.getMetadata().getSAGCD().size(); i++) {
                    locals = metaData.getMetadata().getSAGCD();
                }
        }
    }
}
