/*
 * Loads one month of weekly timesheets from the web service and shows them newest check date
 * first, with summed hours and gross pay. onCreateView prepares a UTC calendar and date format,
 * restoreSelectedDate picks the month to show, and fetchWeek sends the request whose reply
 * ResponseHandler parses, totals, sorts and hands to a new adapter. The two arrow listeners move
 * the shared calendar together with the month and year fields, fetch again, and clear the stored
 * week so it is not reapplied later. A row click switches to the first tab and leaves the chosen
 * week in LocalsFilterState.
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
import com.belriren.adapter.WeeklyTimesheetAdapter;
import com.belriren.models.WeeklyTimesheet;
import com.belriren.models.WeeklyTimesheetModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import app.common.DateUtils2;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import listener.AuthStateListener;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shows one month of weekly timesheet rows with total hours and gross pay. The arrows step month
 * by month. A month picked on the Contract Year tab arrives in LocalsFilterState.weekDate for
 * restoreSelectedDate to read, and a week picked from a row opens the Daily tab on that week.
 */
public class WeeklyFragment extends BaseFragment implements AuthStateListener {

    @BindView(R.id.rv_weekly)
    RecyclerView recyclerView;
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.img_left_arrow)
    ImageView imgLeftArrow;
    @BindView(R.id.img_right_arrow)
    ImageView imgRightArrow;
    @BindView(R.id.txt_week_ending_label)
    TextView txtWeekEndingLabel;
    @BindView(R.id.txt_check_date_label)
    TextView txtCheckDateLabel;
    @BindView(R.id.txt_hours_label)
    TextView txtHoursLabel;
    @BindView(R.id.txt_gross_pay_value)
    TextView txtPayLabel;
    @BindView(R.id.txt_total_label)
    TextView txtTotalLabel;
    @BindView(R.id.txt_pay_value)
    TextView txtPay;
    @BindView(R.id.tv_hours)
    TextView txtHOurs;
    @BindView(R.id.txt_no_list_msg)
    TextView txtNoList;
    /**
     * Text in dateFormat's pattern, a month abbreviation then a year, copied from
     * LocalsFilterState.weekDate.
     */
    String selectedDate;
    View rootView;
    SimpleDateFormat dateFormat;
    WeeklyTimesheetModel weeklyTimesheetModel;
    ArrayList<WeeklyTimesheet> timesheets = new ArrayList<>();
    WeeklyTimesheetAdapter timesheetAdapter;
    /**
     * UTC calendar that the arrows move one month at a time; its instant becomes the request
     * timestamp, so it must stay in step with month and year.
     */
    Calendar calendar;
    TimeZone utcZone;
    /**
     * Epoch milliseconds sent as the date query parameter; starts at the current instant unless
     * restoreSelectedDate replaces it.
     */
    private long timestamp;
    /**
     * One dialog reused across fetches; onDestroyView sets it back to null.
     */
    private ProgressBarDialog loadingDialog;
    /**
     * Compared with Calendar.MONTH values, so it is used as a zero-based month.
     */
    private int currentMonth = DateUtils2.getCurrentMonth();
    /**
     * Together with currentMonth, marks the newest month the right arrow may reach.
     */
    private final int currentYear = DateUtils2.getCurrentYear();
    /**
     * Zero-based month, like Calendar.MONTH, and full year, both stepped by hand with their own
     * rollover because the arrows never read them back from calendar.
     */
    private int month, year;
    private Activity activity;

    /**
     * Shows the loading dialog, creating it on first use, then queues a GET carrying the timestamp
     * and the session key header; ResponseHandler closes the dialog when the reply arrives.
     */
    private void fetchWeek(long timestamp) {

        String url = "https://api.example/portal/api/user/timesheet/weekly.json?date=" + timestamp;
        Logger.logDebug(url);
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            // Touches outside the dialog do not close it, so it stays up until the reply comes in.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        StringRequest request = StringRequest.getInstance(Request.Method.GET, url, new ResponseHandler());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Returns the calendar's instant in epoch milliseconds, a value that does not depend on the
     * time zone.
     */
    private long toUtcMillis(Calendar calendar) {
        utcZone = TimeZone.getTimeZone("UTC");
        calendar.get(Calendar.YEAR);
        return calendar.getTime().getTime();

    }

    private class ResponseHandler implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int code) {

            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.cancel();
            // Once the view is destroyed the bound views can no longer be updated, so the reply is
            // dropped after the dialog has been closed.
            if (getView() == null) {
                return;
            }
            // When the parser returns null, the list and totals are left exactly as they were.
            weeklyTimesheetModel = ResponseParser.getCalenderWeeklyList(activity, response, code);
            if (weeklyTimesheetModel != null) {
                Logger.logDebug(response);
                timesheets = weeklyTimesheetModel.getTimesheet();
                if (timesheets.isEmpty()) {
                    txtNoList.setText(activity.getString(R.string.no_data_availiable));
                    txtNoList.setVisibility(View.VISIBLE);
                    txtPay.setText("0.00");
                    txtHOurs.setText("0.00");
                } else {
                    txtNoList.setVisibility(View.INVISIBLE);
                }
                // Totals are summed before sorting, since the sums do not depend on order; an
                // empty list ends up showing "0.00" hours and "$0.00" pay.
                updateTotals(timesheets);
                Collections.sort(timesheets, new Comparator<WeeklyTimesheet>() {
                    @Override
                    public int compare(WeeklyTimesheet timesheet1, WeeklyTimesheet timesheet2) {
                        // The arguments are swapped so that later check dates come first.
                        return timesheet2.getCheckDate().compareTo(timesheet1.getCheckDate());
                    }
                });
                // Each reply builds a new adapter around the new list.
                setupRecycler();
            }
        }
    }

    private void bindArrowListeners() {
        imgLeftArrow.setOnClickListener(new PreviousMonthClickListener());
        imgRightArrow.setOnClickListener(new NextMonthClickListener());
    }

    /**
     * When a week text is stored, it is parsed in UTC to set calendar, month, year and timestamp
     * to that month; otherwise month and year come from the calendar's current month. In every
     * path the header shows the month name and year.
     */
    private void restoreSelectedDate() {
        if (LocalsFilterState.getInstance() != null && LocalsFilterState.getInstance().weekDate != null) {
            selectedDate = LocalsFilterState.getInstance().weekDate;
            try {
                Date date = dateFormat.parse(selectedDate);
                calendar.setTime(date);
                int monthNumber = calendar.get(Calendar.MONTH);

                // For text made of a month abbreviation, a space and a year, index 1 holds the
                // year digits.
                this.year = Integer.parseInt(selectedDate.split(" ")[1]);
                if (monthNumber <= currentMonth) {
                    calendar.add(Calendar.MONTH, -1);
                } else {
                    calendar.add(Calendar.MONTH, 1);
                }
                this.month = monthNumber;
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                txtYear.setText(DateUtils2.getMonthName(month) + " " + year);
            } catch (ParseException e) {
                e.printStackTrace();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                txtYear.setText(DateUtils2.getMonthName(month) + " " + year);
            }

            try {
                // With the UTC zone set on dateFormat, this is midnight UTC on the first day of
                // the named month.
                timestamp = dateFormat.parse(selectedDate).getTime();

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);

            txtYear.setText(DateUtils2.getMonthName(month) + " " + year);
        }
    }

    /**
     * Sums fund hours and gross pay over all rows; for example, rows of 40 and 37.5 hours with pay
     * of 1000 and 937.5 show "77.50" and "$1,937.50".
     */
    private void updateTotals(ArrayList<WeeklyTimesheet> timesheets) {

        double totalHours = 0;
        for (WeeklyTimesheet timesheet : timesheets) {
            totalHours = totalHours + timesheet.getFundHours();
        }

        double totalPay = 0;
        for (WeeklyTimesheet timesheet : timesheets) {
            totalPay = totalPay + timesheet.getGross();
        }
        // Hours use the default locale, while pay uses US formatting with grouping separators and
        // exactly two decimals.
        txtHOurs.setText(String.format("%.2f", totalHours));
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        String payText = "$" + format.format(totalPay);
        txtPay.setText(payText);
    }

    /**
     * Clears the stored week and filter so that a later restoreSelectedDate does not jump back.
     * At the current month and year, it greys out and disables the arrow and fetches nothing;
     * otherwise it clears the list and fetches the next month.
     */
    private class NextMonthClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            LocalsFilterState.getInstance().filterValue = null;
            LocalsFilterState.getInstance().weekDate = null;

            // The current month is the newest one reachable, so the arrow greys out here and
            // nothing is fetched.
            if (month == currentMonth && year == currentYear) {
                imgRightArrow.setImageResource(R.drawable.right_arrow_grey);
                imgRightArrow.setClickable(false);
                imgRightArrow.setFocusable(false);
                return;
            }
            timesheets.clear();
            // December wraps to January of the next year, so month 11 in year Y becomes month 0 in
            // Y+1; calendar.add rolls its own year over.
            if (month == Calendar.DECEMBER) {
                month = Calendar.JANUARY;
                year++;
                calendar.add(Calendar.MONTH, 1);
                timestamp = toUtcMillis(calendar);
                txtYear.setText(DateUtils2.formatMonthYearUtc(calendar));
                fetchWeek(timestamp);
            } else {
                calendar.add(Calendar.MONTH, 1);
                month = month + 1;
                txtYear.setText(DateUtils2.formatMonthYearUtc(calendar));
                timestamp = toUtcMillis(calendar);
                fetchWeek(timestamp);
            }
            // The arrow stays active even after landing on the current month; the next click is
            // the one that greys it out.
            imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
            imgRightArrow.setClickable(true);
            imgRightArrow.setFocusable(true);
        }
    }

    private class PreviousMonthClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            timesheets.clear();
            LocalsFilterState.getInstance().filterValue = null;
            LocalsFilterState.getInstance().weekDate = null;
            // Stepping back always leaves a newer month to return to, so the right arrow is
            // re-enabled.
            imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
            imgRightArrow.setClickable(true);
            imgRightArrow.setFocusable(true);
            // January wraps to December of the previous year, so month 0 in Y becomes month 11 in
            // Y-1.
            if (month == Calendar.JANUARY) {
                month = Calendar.DECEMBER;
                year--;
                calendar.add(Calendar.MONTH, -1);
                txtYear.setText(DateUtils2.formatMonthYearUtc(calendar));
                timestamp = toUtcMillis(calendar);
                fetchWeek(timestamp);
            } else {
                calendar.add(Calendar.MONTH, -1);
                month = month - 1;
                txtYear.setText(DateUtils2.formatMonthYearUtc(calendar));
                timestamp = toUtcMillis(calendar);
                fetchWeek(timestamp);
            }
        }
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The fragment itself is passed as the row click listener, which is served by
        // onTimesheetClicked.
        timesheetAdapter = new WeeklyTimesheetAdapter(getActivity(), timesheets, this);
        recyclerView.setAdapter(timesheetAdapter);
    }

    @Override
    public void onDestroyView() {
        // Dismissing keeps the dialog from outliving the view; setting it to null makes fetchWeek
        // build a fresh one later.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_weekly_timesheet, null);
        // Fills the @BindView fields through WeeklyFragment_ViewBinding, so it must run before any
        // view is touched.
        ButterKnife.bind(this, rootView);
        activity = getActivity();

        // "MMM yyy" parses an English month abbreviation followed by a year.
        dateFormat = new SimpleDateFormat("MMM yyy", Locale.US);
        utcZone = TimeZone.getTimeZone("UTC");
        calendar = Calendar.getInstance(utcZone);

        timestamp = calendar.getTime().getTime();
        // The UTC zone on the format makes parsed month starts line up with the UTC calendar.
        dateFormat.setTimeZone(utcZone);
        selectedDate = LocalsFilterState.getInstance().weekDate;
        // Needs dateFormat and calendar to exist already, and may replace timestamp before the
        // first fetch uses it.
        restoreSelectedDate();
        fetchWeek(timestamp);
        bindArrowListeners();
        return rootView;
    }

    /**
     * Opens the Daily tab on the chosen week: its month ("MMM yyyy"), week mode and the check date
     * (yyyy-MM-dd), where DailyTimesheetFragment reads them.
     */
    @Override
    public void onTimesheetClicked(int position, String monthYear, boolean weekMode, String checkDate) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Selecting tab index 0 brings up the Daily tab before the chosen week is stored.
        tabs.getTabAt(0).select();
        LocalsFilterState.getInstance().monthYear = monthYear;
        LocalsFilterState.getInstance().weekMode = weekMode;
        LocalsFilterState.getInstance().weekDate = checkDate;
    }
}
