/*
 * Shows the details of one daily timesheet, picked by a ticket number and transaction date taken
 * from the launching Intent. onCreate binds the views and reads the extras, which starts a GET
 * request for the detail JSON with the session key as an x-api-key header. It then attaches a
 * job-code list that is still empty. When ResponseHandler gets a parsed model, it swaps in the new
 * entry list, fills the header fields from the last entry and the totals from all entries, and
 * rebuilds the list adapter. A floating image shows or hides an extra block of details, and the
 * back image or back key closes the screen.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.TimesheetDetailsAdapter;
import com.belriren.models.TimesheetDetails;
import com.belriren.models.TimesheetDetailsListModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate, so they are null before that
 * call and must not be touched earlier.
 */
public class DailyTimesheetDetailsActivity extends Activity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_header_title)
    TextView txtHeader;
    @BindView(R.id.txt_timesheet_details)
    TextView txtTimesheetDetails;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_value)
    TextView txtDateValue;
    @BindView(R.id.txt_hours)
    TextView txtHours;
    @BindView(R.id.txt_hours_per_value)
    TextView txtHoursPerValue;
    @BindView(R.id.txt_pay_label)
    TextView txtPayLabel;
    @BindView(R.id.txt_pay_value)
    TextView txtPayValue;
    @BindView(R.id.txt_local)
    TextView txtLocal;
    @BindView(R.id.txt_company_value)
    TextView txtCompanyValue;
    @BindView(R.id.txt_port)
    TextView txtPort;
    @BindView(R.id.txt_terminal_value)
    TextView txtterminalValue;
    @BindView(R.id.txt_dock_number_value)
    TextView txtDockValue;
    @BindView(R.id.txtinput_vessal_name)
    TextView txtVessal;
    @BindView(R.id.txt_voyage)
    TextView txtVoyage;
    @BindView(R.id.txt_opreation_code_value)
    TextView txtOpreationCode;

    @BindView(R.id.txt_frindge_rate_value)
    TextView txtFringeRateValue;
    @BindView(R.id.txt_wage_tier_status_value)
    TextView txtWegeValue;
    @BindView(R.id.txt_gang_foreman_value)
    TextView txtGandForemanValue;
    @BindView(R.id.txt_timekeeper_value)
    TextView txtTimePickerValue;
    @BindView(R.id.txt_time_on)
    TextView txtTimeron;
    @BindView(R.id.txt_time_off_label)
    TextView txtTimeOff;
    @BindView(R.id.txt_rate_label)
    TextView txtRateLabel;

    @BindView(R.id.txt_st_label)
    TextView txtStLabel;

    @BindView(R.id.txt_ot_label)
    TextView txtOtLabel;

    @BindView(R.id.txt_dt_label)
    TextView txtDTLabel;

    @BindView(R.id.txt_ht_label)
    TextView txtHtLabel;

    @BindView(R.id.txt_mt_label)
    TextView txtMtLabel;

    @BindView(R.id.txt_gross_label)
    TextView txtGrossLabel;

    @BindView(R.id.txt_fund_label)
    TextView txtFundLabel;
    @BindView(R.id.txt_week_ending)
    TextView txtWeekending;
    @BindView(R.id.txt_week_ending_label)
    TextView txtWeekEndingLabel;

    @BindView(R.id.txt_local_label)
    TextView txtLocalLbel;
    @BindView(R.id.txt_company_label)
    TextView txtCompanyLabel;
    @BindView(R.id.txt_port_label)
    TextView txtPOrtLabel;
    @BindView(R.id.txt_terminal_label)
    TextView txtTerminalLabel;
    @BindView(R.id.txt_dock_number_label)
    TextView txtDockNumberLabel;
    @BindView(R.id.txt_vessal_label)
    TextView txtVessalLabel;
    @BindView(R.id.txt_voyage_label)
    TextView txtVoyageLabel;
    @BindView(R.id.txt_opreation_code_label)
    TextView txtOPreationCodeLabel;

    @BindView(R.id.txt_frindge_rate_label)
    TextView txtFringeRateLabel;
    @BindView(R.id.txt_wage_tier_status_label)
    TextView txtWageTierLabel;
    @BindView(R.id.txt_gang_foreman_label)
    TextView txtGandForemanLabel;
    @BindView(R.id.txt_timekeeper_label)
    TextView txtTImePickerLabel;
    @BindView(R.id.txt_job_code_label)
    TextView txtJobCodeLabel;


    /**
     * Block shown or hidden by FloatToggleListener; detailsExpanded records which state the
     * listener last set.
     */
    @BindView(R.id.ll_views)
    LinearLayout llViews;
    /**
     * Its icon is swapped between the up and down drawables on each tap, in step with llViews.
     */
    @BindView(R.id.img_float)
    ImageView imgFloat;
    @BindView(R.id.txt_total_pay_label)
    TextView txtTotalPay;

    @BindView(R.id.txt_opreation_code_discription_label)
    TextView txtOpreationCodeDiscriptionLabel;
    @BindView(R.id.txt_opreation_code_discription_value)
    TextView txtOpreationCodeDiscriptionValue;
    @BindView(R.id.txt_frindge_rate_discription_label)
    TextView txtFringeRateLabelDiscrLabel;
    @BindView(R.id.txt_frindge_rate_discription_value)
    TextView txtFringeRateLabelDiscrValue;

    /**
     * Lists the entries through TimesheetDetailsAdapter; setupJobCodeRecycler gives it a new
     * adapter on each call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewJobCodes;

    /**
     * Set to this in onCreate before readIntentExtras runs, because the progress dialog built in
     * fetchTimesheetDetails and the string lookups in setDates use it as their context.
     */
    private Activity activity;
    /**
     * Created on the first fetch and reused after that; ResponseHandler cancels it when a response
     * arrives.
     */
    private ProgressBarDialog loadingDialog;

    private TimesheetDetailsListModel timesheetDetailsListModel;
    /**
     * Starts false, so the first tap on imgFloat shows llViews and switches the icon to the up
     * arrow.
     */
    private boolean detailsExpanded = false;
    TimesheetDetailsAdapter jobCodeAdapter;

    /**
     * Filled from the Intent extras "ticketnumber" and "transactionDate" and passed on to the
     * detail request.
     */
    private String ticketNumber, transactionDate;

    /**
     * Starts empty so the recycler can be attached before any data arrives. ResponseHandler points
     * it at the list from the parsed model instead of filling it in place.
     */
    ArrayList<TimesheetDetails> timesheetDetails = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView so the IDs resolve, and must come before
        // readIntentExtras, which writes to txtHeader.
        setContentView(R.layout.activity_daily_timesheet_details1);
        ButterKnife.bind(this);
        activity = this;
        // Only starts the request; the data is handled later by ResponseHandler.
        readIntentExtras();
        setClickListeners();
        // Attaches an adapter over the still-empty list; ResponseHandler calls this again once
        // data arrives.
        setupJobCodeRecycler();
    }

    /**
     * Appends both values to the query string as they are, shows the progress dialog, and queues a
     * GET request whose callback is ResponseHandler. The session key is read from SessionManager
     * at the moment the request is built.
     */
    private void fetchTimesheetDetails(final String ticketNumber, final String transactionDate) {

        String url = "https://timesheets.example/portal/api/user/timesheet/detail.json?ticketNumber=" + ticketNumber
                + "&transactionDate=" + transactionDate;

        Logger.logDebug(url);

        // setCanceledOnTouchOutside(false) stops a tap outside the dialog from dismissing it while
        // the request is pending.
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check avoids a second show call when a fetch starts while the dialog is
        // already up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, url, new ResponseHandler());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * A missing extra gives null, and string concatenation turns it into the text null in both the
     * header and the URL.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            ticketNumber = intent.getStringExtra("ticketnumber");
            transactionDate = intent.getStringExtra("transactionDate");
            txtHeader.setText("TS NO. " + ticketNumber);
            fetchTimesheetDetails(ticketNumber, transactionDate);
        }
    }

    /**
     * Converts both dates from yyyy-MM-dd to MM/dd/yyyy, but only when both strings are non-empty.
     * An empty week-ending date sets only the week-ending dash. An empty transaction date sets
     * only the date dash and does not look at the week-ending value.
     */
    private void setDates(String transactionDate, String weekEndingDate) {
        if (transactionDate != null && !transactionDate.equals("")) {
            if (weekEndingDate != null && !weekEndingDate.equals("")) {
                DateFormat dayFormatSource = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat dayFormatDest = new SimpleDateFormat("MM/dd/yyyy");
                // Both strings are parsed before either field is written, so a parse failure on
                // either one is logged and leaves both fields unchanged.
                try {
                    Date dateTrasaction = dayFormatSource.parse(transactionDate);
                    Date dateWeekEndingDate = dayFormatSource.parse(weekEndingDate);
                    String dateString = dayFormatDest.format(dateTrasaction);
                    txtDateValue.setText(dateString);
                    String weekEndingString = dayFormatDest.format(dateWeekEndingDate);
                    txtWeekending.setText(weekEndingString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                txtWeekending.setText(activity.getString(R.string.dash_no_content));
            }
        } else {
            txtDateValue.setText(activity.getString(R.string.dash_no_content));
        }
    }

    /**
     * Reads timesheetDetails after ResponseHandler has reassigned it, so it must only be called
     * from there.
     */
    private void populateViews() {

        // This transactionDate is a local that shadows the field; here it comes from the response,
        // not from the Intent.
        String localId = null, companyName = null, portName = null, vesselName = null, terminal = null,
                operationCode = null, operationCodeDescription = null, fringeDescription = null,
                wageTierStatus = null, dock = null, timeKeeperName = null, foremanName = null, voyage = null, transactionDate = null, weekEndingDate = null;


        double fringeRate = 0;
        // US locale with exactly two decimals and grouping, so 1234.5 becomes 1,234.50 and 3
        // becomes 3.00.
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);


        // the last entry's values are shown in the header fields
        for (int i = 0; i < timesheetDetails.size(); i++) {
            companyName = timesheetDetails.get(i).getCompanyName();
            // Only the local ID is trimmed; the other header strings are shown as received.
            localId = timesheetDetails.get(i).getLocalId().trim();
            portName = timesheetDetails.get(i).getPortName();
            terminal = timesheetDetails.get(i).getTerminal();
            dock = timesheetDetails.get(i).getDock();
            vesselName = timesheetDetails.get(i).getVesselName();
            operationCode = timesheetDetails.get(i).getOperationCode();
            fringeRate = timesheetDetails.get(i).getFringeRate();
            wageTierStatus = timesheetDetails.get(i).getWageTierStatus();
            foremanName = timesheetDetails.get(i).getForemanName();
            timeKeeperName = timesheetDetails.get(i).getTimeKeeperName();
            operationCodeDescription = timesheetDetails.get(i).getOperationCodeDescription();
            fringeDescription = timesheetDetails.get(i).getFringeDescription();
            transactionDate = timesheetDetails.get(i).getTransactionDate();
            weekEndingDate = timesheetDetails.get(i).getPeriodEndDate();
            voyage = timesheetDetails.get(i).getVoyage();

        }
        // With an empty list every string here stays null, and the fringe rate shows 0.00.
        txtCompanyValue.setText(companyName);
        txtLocal.setText(localId);
        txtPort.setText(portName);
        txtterminalValue.setText(terminal);
        txtDockValue.setText(dock);
        txtVessal.setText(vesselName);
        txtOpreationCode.setText(operationCode);
        txtFringeRateValue.setText(formatter.format(fringeRate));
        txtWegeValue.setText(wageTierStatus);
        txtGandForemanValue.setText(foremanName);
        txtTimePickerValue.setText(timeKeeperName);
        txtOpreationCodeDiscriptionValue.setText(operationCodeDescription);
        txtFringeRateLabelDiscrValue.setText(fringeDescription);
        txtVoyage.setText(voyage);
        // Hours and pay add up all entries, unlike the header fields. For example, fund hours 4.5
        // and 3.25 give 7.75, and pay 100 and 50.5 give $150.50.
        double hours = 0;
        for (TimesheetDetails item : timesheetDetails) {
            hours += item.getFundHours();
        }
        double pay = 0;
        for (TimesheetDetails item : timesheetDetails) {
            pay += item.getTotalPay();
        }
        txtPayValue.setText("$" + formatter.format(pay));
        txtHoursPerValue.setText(formatter.format(hours));
        // Uses the dates of the last entry, the same one that supplied the header fields.
        setDates(transactionDate, weekEndingDate);
    }

    private void setClickListeners() {
        imgBack.setOnClickListener(new CloseClickListener());
        imgFloat.setOnClickListener(new FloatToggleListener());
    }

    private class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }

    /**
     * Each call makes a new adapter over whatever list timesheetDetails refers to at that moment.
     * This is how the list swapped in by the response reaches the screen. Both the layout manager
     * and the adapter get the application context.
     */
    private void setupJobCodeRecycler() {
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewJobCodes.setLayoutManager(layoutManager);
        jobCodeAdapter = new TimesheetDetailsAdapter(getApplicationContext(), timesheetDetails);
        recyclerViewJobCodes.setAdapter(jobCodeAdapter);
    }

    /**
     * Flips llViews between GONE and VISIBLE and keeps imgFloat's arrow and detailsExpanded in
     * step with it.
     */
    private class FloatToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (detailsExpanded) {
                imgFloat.setImageResource(R.drawable.ic_down_float);
                llViews.setVisibility(View.GONE);
                detailsExpanded = false;
            } else {
                imgFloat.setImageResource(R.drawable.ic_up_float);
                llViews.setVisibility(View.VISIBLE);
                detailsExpanded = true;
            }
        }
    }

    /**
     * Takes the detail response, parses it into the model and, when parsing succeeds, refreshes
     * the whole screen.
     */
    private class ResponseHandler implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is closed before parsing, so it goes away even when the parser returns
            // null.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            // If the parser returns null, the screen keeps its empty starting content.
            timesheetDetailsListModel = ResponseParser.getTimesheetDetailsList(activity, response, statusCode);
            if (timesheetDetailsListModel != null) {
                Logger.logDebug(response);
                // The adapter created in onCreate was given the earlier list object, so
                // setupJobCodeRecycler below makes a new one for this list.
                timesheetDetails = timesheetDetailsListModel.getTimesheet();
                populateViews();
                setupJobCodeRecycler();
            }
        }
    }

}
