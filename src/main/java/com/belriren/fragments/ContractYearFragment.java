/*
 * Shows one contract year of timesheet entries in a list, with totals of fund hours and gross pay,
 * and lets the user step between years with two arrows. Each arrow tap moves a pair of UTC
 * calendars by one year, relabels the year range and queues a request for that year. A progress
 * dialog is shared across requests. ResponseHandler closes it, replaces the list, recomputes the
 * totals and builds a new adapter. Tapping a row calls back onTimesheetSelected, which switches
 * tabs and leaves the chosen month in shared singletons.
 */
package com.belriren.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.activity.LocalsFilterState;
import com.belriren.activity.SharedState;
import com.belriren.adapter.TimesheetAdapter;
import com.belriren.models.ContractYearTimesheet;
import com.belriren.models.ContractYearTimesheetModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import app.common.DateUtils2;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import listener.AuthStateListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class to handle the logic of fetching the Contract Year Timesheet
 * and displaying them in a RecyclerView. It also manages navigating between
 * different years and updating the UI accordingly.
 */
public class ContractYearFragment extends BaseFragment implements AuthStateListener {

    @BindView(com.belriren.R.id.img_right_arrow)
    ImageView imgRightArrow;
    @BindView(com.belriren.R.id.img_left_arrow)
    ImageView imgLeftArrow;
    @BindView(com.belriren.R.id.txt_month_label)
    TextView txtMonthLabel;
    @BindView(com.belriren.R.id.txt_year)
    TextView txtYear;
    @BindView(com.belriren.R.id.txtinput_total_hours)
    TextView txtTotalHours;
    @BindView(com.belriren.R.id.txtinput_total_gross_pay)
    TextView txtTotalGrossPay;

    @BindView(R.id.txt_no_list_msg)
    TextView txtNoList;

    @BindView(com.belriren.R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txtinput_total_gross_pay_label)
    TextView txtPay;
    @BindView(R.id.txtinput_total_hours_label)
    TextView txtTotalLabel;
    @BindView(R.id.txt_total_label)
    TextView txtTotal;

    ContractYearTimesheetModel timesheetModel;
    /**
     * Replaced by reference on each parsed response, and handed to the new adapter built in
     * setupRecyclerView.
     */
    ArrayList<ContractYearTimesheet> timesheets = new ArrayList<>();
    TimesheetAdapter timesheetAdapter;
    Activity hostActivity;
    View rootView;
    private ProgressBarDialog loadingDialog;
    /**
     * The two calendars are kept exactly one year apart: both arrows move them together, and the
     * rolled-back branch advances neither.
     */
    Calendar previousCalendar, currentCalendar;
    TimeZone timeZoneUTC;
    /**
     * Sent as isFirst, so only the request from onCreateView carries 1; the first tap on either
     * arrow sets it to 0 for the rest of the fragment's life.
     */
    private int firstLoad = 1;

    private long currentTimeMillis;
    /**
     * Computed once when the fragment is constructed, and used as the upper bound for the right
     * arrow.
     */
    private final int maxYear = DateUtils2.getCurrentYear();
    private int year;
    /**
     * Creates the fragment's view.
     * Initializes arrows, TimeZone, visual states and loads the first year's data.
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View The root view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.belriren.R.layout.fragment_calender_timesheet_one, null);
        ButterKnife.bind(this, rootView);
        hostActivity = getActivity();

        timeZoneUTC = TimeZone.getTimeZone("UTC");
        currentCalendar = Calendar.getInstance(timeZoneUTC);
        // Taken from the UTC calendar and compared with maxYear below, so the right arrow starts
        // greyed when the two years match.
        year = currentCalendar.get(Calendar.YEAR);
        currentTimeMillis = currentCalendar.getTime().getTime();

        previousCalendar = Calendar.getInstance(timeZoneUTC);
        previousCalendar.add(Calendar.YEAR, -1);
        // The label pairs the year before with the current one; a successful non-empty response
        // later replaces it with the server's contract year.
        String currentYear = DateUtils2.formatMonthYear(currentCalendar);
        String previousYear = DateUtils2.formatMonthYear(previousCalendar);

        // Show year range
        txtYear.setText(previousYear + "-" + currentYear);

        if (year == maxYear) {
            imgRightArrow.setImageResource(R.drawable.right_arrow_grey);
            imgRightArrow.setClickable(false);
            imgRightArrow.setFocusable(false);
        }

        // The first request sends the current UTC instant in epoch milliseconds with isFirst=1.
        fetchContractYear(currentTimeMillis); // Initial data load
        setupArrowListeners();
        return rootView;
    }

    /**
     * Networking listener for Contract Year API response.
     */
    private class ResponseHandler implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is cancelled before the view check, so it closes even when the response
            // arrives after the view is gone.
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.cancel();
            // A null view means onDestroyView has run; returning here avoids writing to the views
            // of a torn-down layout.
            if (getView() == null) {
                return;
            }

            // A null model leaves the list, totals and label exactly as they were.
            timesheetModel = ResponseParser.getContractYearList(hostActivity, response, statusCode);
            if (timesheetModel != null) {
                Logger.logDebug(response);
                timesheets = timesheetModel.getTimesheet();

                if (timesheets.isEmpty()) {
                    txtNoList.setText(hostActivity.getString(R.string.no_data_availiable));
                    txtNoList.setVisibility(View.VISIBLE);
                    txtTotalGrossPay.setText("0.00");
                    txtTotalHours.setText("0.00");
                } else {
                    txtNoList.setVisibility(View.INVISIBLE);
                    // The year label comes from the first entry's contract year, overriding the
                    // range set by the arrow tap.
                    txtYear.setText(timesheetModel.getTimesheet().get(0).getContractYear());
                }

                // This also runs for an empty list: zero entries give totals of 0, shown as "0.00"
                // and "$0.00".
                updateTotals(timesheets);
                setupRecyclerView();
            }
        }
    }

    private void fetchContractYear(long time) {
        // date is the epoch milliseconds of currentCalendar; isFirst is firstLoad.
        String url = "https://app.labor-portal.example/app/api/user/timesheet/contract-year.json?date=" + time + "&isFirst=" + firstLoad;
        Logger.logDebug(url);

        // The dialog is created lazily and reused across requests; onDestroyView nulls it, so the
        // next view builds a fresh one.
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(hostActivity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // This guard keeps rapid taps from calling show on a dialog that is already visible.
        if (!loadingDialog.isShowing()) loadingDialog.show();

        StringRequest request = StringRequest.getInstance(Request.Method.GET, url, new ResponseHandler());
        // The request is authenticated with the session key held by SessionManager.
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());

        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private class NextYearClickListener implements View.OnClickListener  {

        @Override
        public void onClick(final View v) {

            firstLoad = 0;
            // The step is applied first and then checked. If currentCalendar is already at
            // maxYear, it moves to maxYear+1 and takes the else branch.
            currentCalendar.add(Calendar.YEAR, 1);
            int year = currentCalendar.get(Calendar.YEAR);
            currentTimeMillis = currentCalendar.getTime().getTime();


            // Landing exactly on maxYear still leaves the arrow enabled; the next tap is the one
            // rolled back, which greys it out.
            if (year<=maxYear) {
                imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
                imgRightArrow.setClickable(true);
                imgRightArrow.setFocusable(true);

                timesheets.clear();
                // previousCalendar moves only when the step is kept, which preserves the one-year
                // gap.
                previousCalendar.add(Calendar.YEAR, 1);
                String currentYear =  DateUtils2.formatMonthYear(currentCalendar);
                String previousYear =  DateUtils2.formatMonthYear(previousCalendar);
                txtYear.setText(previousYear + "-" + currentYear);
                fetchContractYear(currentTimeMillis);
            }else {
                // Beyond the latest year: undo the step so the calendars stay in sync
                currentCalendar.add(Calendar.YEAR, -1);
                // The grey arrow is also made unclickable, so no further next-year taps arrive
                // until the left arrow re-enables it.
                imgRightArrow.setImageResource(R.drawable.right_arrow_grey);
                imgRightArrow.setClickable(false);
                imgRightArrow.setFocusable(false);
                Logger.logDebug("<---no operation");
            }
        }
    }
    private class PrevYearClickListener implements View.OnClickListener {


        @Override
        public void onClick(final View v) {

            // Stepping back always leaves a later year to return to, so the right arrow is
            // re-enabled without a check; no lower bound is checked here.
            imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
            imgRightArrow.setClickable(true);
            imgRightArrow.setFocusable(true);


            firstLoad = 0;
            currentCalendar.add(Calendar.YEAR, -1);
            currentTimeMillis = currentCalendar.getTime().getTime();

            timesheets.clear();
            previousCalendar.add(Calendar.YEAR, -1);
            String currentYear =  DateUtils2.formatMonthYear(currentCalendar);
            String previousYear =  DateUtils2.formatMonthYear(previousCalendar);
            txtYear.setText(previousYear + "-" + currentYear);
            // Each tap queues one request; the label above shows the new range before the response
            // arrives.
            fetchContractYear(currentTimeMillis);
        }

    }

    /**
     * The listeners are attached after the first request is queued; that response is handled
     * asynchronously through the request queue.
     */
    private void setupArrowListeners() {
        imgLeftArrow.setOnClickListener(new PrevYearClickListener());
        imgRightArrow.setOnClickListener(new NextYearClickListener());

    }

    /**
     * Switches to the second tab and stores the tapped month ("MMM yyyy") and flag.
     */
    @Override
    public void onTimesheetSelected(int pos, String label, boolean yearSelected, String month) {

        // This needs the host activity to contain a TabLayout with id tabs holding at least two
        // tabs; index 1 is the second tab.
        TabLayout tabLayout = hostActivity.findViewById(com.belriren.R.id.tabs);
        tabLayout.getTabAt(1).select();
        // Stored in the shared singleton so the values outlive this fragment; the Weekly tab opens
        // on this month.
        LocalsFilterState.getInstance().weekDate = label;
        SharedState.getInstance().yearSelected = yearSelected;
    }


    /**
     * The two passes add up getFundHours and getGross. For example, hours 8.5 and 7.25 with gross
     * 1234.5 and 100 give "15.75" and "$1,334.50".
     */
    private void updateTotals(ArrayList<ContractYearTimesheet> timesheets) {
        double totalHours = 0, totalAmount = 0;
        for (ContractYearTimesheet ts : timesheets) {
            totalHours += ts.getFundHours();
        }

        for(ContractYearTimesheet ts : timesheets){
            totalAmount += ts.getGross();

        }

        txtTotalHours.setText(String.format("%.2f", totalHours));
        // The US locale gives comma grouping and a dot decimal; the fraction digits are fixed at
        // exactly two.
        NumberFormat nf =  NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        txtTotalGrossPay.setText("$"+nf.format(totalAmount));

    }

    private void setupRecyclerView() {
        // A new vertical layout manager is set on every response, together with the new adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // A new adapter is built on every response, bound to the current list and to this fragment
        // as the listener that receives onTimesheetSelected.
        timesheetAdapter = new TimesheetAdapter(getActivity(), timesheets,this);
        recyclerView.setAdapter(timesheetAdapter);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the reference is dropped, so it does not outlive the
        // view; the null forces a fresh dialog on the next onCreateView.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }
}
