/*
 * Shows one calendar year of timesheet totals, lets the user step back and forward a year with
 * arrow buttons, and fetches each year's data from a web endpoint. A UTC Calendar holds the
 * displayed year; each arrow tap moves it, updates the label and issues a GET request whose
 * response is parsed, summed into hour and gross-pay totals, and rendered into a RecyclerView. The
 * forward arrow stops at the current year by rolling the calendar back and greying itself out.
 * Tapping a month row switches to the first tab and stores the chosen month filter in a shared
 * state object.
 */
package com.belriren.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.android.material.tabs.TabLayout;
import com.belriren.R;
import com.belriren.activity.LocalsFilterState;
import com.belriren.adapter.CalendarYearAdapter;
import com.belriren.models.CalenderYearTimesheet;
import com.belriren.models.CalenderYearTimesheetModel;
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

public class CalenderYearFragment extends BaseFragment implements AuthStateListener {

    View rootView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.img_left_arrow)
    ImageView imgLeftArrow;
    @BindView(R.id.img_right_arrow)
    ImageView imgRightArrow;
    @BindView(R.id.txt_month_label)
    TextView txtMonthLabel;
    @BindView(R.id.txtinput_total_hours_label)
    TextView txtTotalLabel;
    @BindView(R.id.txtinput_total_gross_pay_label)
    TextView txtPay;
    @BindView(R.id.txt_total_label)
    TextView txtTotal;
    @BindView(R.id.txtinput_total_hours)
    TextView txtTotalHours;
    @BindView(R.id.txtinput_total_gross_pay)
    TextView txtTotalGrossPay;

    @BindView(R.id.txt_no_list_msg)
    TextView txtNoList;



    CalenderYearTimesheetModel timesheetModel;
    private Activity activity;
    TimeZone timeZone;
    CalendarYearAdapter adapter;
    /**
     * The list handed to the adapter; the arrow handlers clear it before a new fetch, and each
     * response replaces it with a fresh list.
     */
    ArrayList<CalenderYearTimesheet> timesheets = new ArrayList<>();
    /**
     * Tracks the displayed year in UTC; the arrow handlers add or subtract a year and derive
     * selectedTime from it.
     */
    Calendar calendar;
    NumberFormat numberFormat;

    /**
     * Epoch milliseconds of the calendar's current instant, sent as the date query parameter.
     */
    private long selectedTime;
    private final int currentYear = DateUtils2.getCurrentYear();
    /**
     * 1 only for the request sent from onCreateView; every arrow tap sets it to 0 before fetching.
     */
    private int isFirstLoad = 1;
    /**
     * Created lazily by fetchYearData and set to null in onDestroyView, so a new view gets a new
     * dialog.
     */
    private ProgressBarDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, then ButterKnife fills the annotated fields from
        // it; those fields must be bound before the year label and arrows are used below.
        rootView = inflater.inflate(R.layout.fragment_calender_timesheet_one, null);
        ButterKnife.bind(this, rootView);
        activity = getActivity();
        timeZone = TimeZone.getTimeZone("UTC");
        calendar = Calendar.getInstance(timeZone);
        selectedTime = calendar.getTime().getTime();
        txtYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        fetchYearData(selectedTime, isFirstLoad);
        setArrowListeners();
        numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);

        return rootView;
    }


    /**
     * Builds the URL from the millisecond date and the first-load flag, shows a non-cancellable
     * progress dialog unless one is already showing, and queues a GET with the session key in the
     * x-api-key header. The result arrives asynchronously in TimesheetResponseListener, which
     * hides the dialog.
     */
    private void fetchYearData(long date, int isFirstLoad) {
        String url = "https://app.portal.example/portal/api/user/timesheet/calendar-year.json?date=" + date + "&isFirst=" + isFirstLoad;
        Logger.logDebug(url);
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }

        StringRequest request = StringRequest.getInstance(Request.Method.GET, url, new TimesheetResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private void setArrowListeners() {
        imgLeftArrow.setOnClickListener(new PreviousYearClickListener());
        imgRightArrow.setOnClickListener(new NextYearClickListener());
    }

    private class PreviousYearClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Stepping back always leaves a later year to return to, so the right arrow is
            // re-enabled here.
            timesheets.clear();
            imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
            imgRightArrow.setClickable(true);
            imgRightArrow.setFocusable(true);
            isFirstLoad = 0;
            calendar.add(calendar.YEAR, -1);
            int previousYear = calendar.get(Calendar.YEAR);
            selectedTime = calendar.getTime().getTime();
            txtYear.setText(previousYear +"");
            fetchYearData(selectedTime, isFirstLoad);
        }
    }

    private class NextYearClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            isFirstLoad = 0;
            calendar.add(calendar.YEAR, 1);
            int nextYear = calendar.get(Calendar.YEAR);
            selectedTime = calendar.getTime().getTime();
            // With the calendar at the current year Y, a tap moves it to Y+1, which fails this
            // check; the else branch then subtracts a year so the calendar again matches the label
            // showing Y, and disables the arrow instead of fetching.
            if (nextYear <= currentYear) {
                timesheets.clear();
                imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
                imgRightArrow.setClickable(true);
                imgRightArrow.setFocusable(true);
                txtYear.setText(nextYear + "");
                fetchYearData(selectedTime, isFirstLoad);
            } else {
                imgRightArrow.setImageResource(R.drawable.right_arrow_grey);
                imgRightArrow.setClickable(false);
                imgRightArrow.setFocusable(false);
                calendar.add(calendar.YEAR, -1);
                selectedTime = calendar.getTime().getTime();
                Logger.logDebug("<---no operation");
            }
        }
    }

    private class TimesheetResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is dismissed before the view check so it is closed even when the response
            // arrives after the view was destroyed.
            if (loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.cancel();
            }
            // A null view means onDestroyView has run, so the bound widgets must not be touched.
            if (getView() == null) {
                return;
            }
            timesheetModel = ResponseParser.getCalenderYearList(activity, response, statusCode);
            // A null model leaves the screen as it was, with the old list and totals.
            if (timesheetModel != null) {
                Logger.logDebug(response);
                timesheets = timesheetModel.getTimesheet();
                updateTotals(timesheets);
                // An empty result builds no new adapter, so the adapter from the previous response
                // is notified; it still holds the list the arrow handler cleared, so its rows
                // disappear.
                if(timesheets.isEmpty()) {
                    timesheets.clear();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    txtNoList.setText(activity.getString(R.string.no_data_for_this_month));
                    txtNoList.setVisibility(View.VISIBLE);
                }
                else
                    txtNoList.setVisibility(View.INVISIBLE);
                setupRecyclerView();
            }
        }
    }

    /**
     * Sums fund hours and gross pay over all entries, giving zero for an empty list. Gross is
     * formatted in US style with exactly two decimals and a dollar sign, so 1234.5 shows as
     * $1,234.50; hours use String.format with the default locale, so 7.456 shows as 7.46.
     */
    private void updateTotals(ArrayList<CalenderYearTimesheet> timesheets) {
        Double totalHrs = 0D;
        Double totalGross = 0D;
        for (CalenderYearTimesheet timesheet : timesheets) {
            totalHrs = totalHrs + timesheet.getFundHours();
        }
        for (CalenderYearTimesheet timesheet : timesheets) {
            totalGross = totalGross + timesheet.getGross();
        }
        Logger.logDebug("Total is:" + totalHrs);
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        txtTotalGrossPay.setText("$" + formatter.format(totalGross));
        txtTotalHours.setText(String.format("%.2f", totalHrs));
    }

    /**
     * A new adapter is built for every non-empty response, bound to the current list and to this
     * fragment as the month-click listener.
     */
    private void setupRecyclerView() {
        if (timesheets.isEmpty())
            return;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CalendarYearAdapter(getActivity(), timesheets, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here and nulling the field keeps the dialog from outliving the view; a later
        // response sees null and skips it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onMonthClick(int position, String filterValue, boolean weekMode, String penality) {
        TabLayout tabLayout= (TabLayout) activity.findViewById(R.id.tabs);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.select();
        LocalsFilterState.getInstance().monthYear = filterValue;
        LocalsFilterState.getInstance().weekMode = weekMode;
    }
}
