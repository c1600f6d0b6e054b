/*
 * Shows one month, or one week, of timesheet entries grouped by transaction date, with left and
 * right arrows that step through the months. onCreateView reads the month text, week mode and week
 * date from the LocalsFilterState singleton, sets the UTC calendar and title, then sends either a
 * daily or a week request. Each response listener hides the loading dialog, parses the body with
 * ResponseParser and passes the entries to groupByDate, which chains to buildHeaders,
 * setupRecyclerView and filterHeaders. The arrow listeners keep calendar, displayedMonth and
 * displayedYear in step, and they and the week listener clear the shared filter state so later
 * loads use the month view.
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

import app.common.DateUtils2;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.activity.LocalsFilterState;
import com.belriren.activity.TimesheetActivity;
import com.belriren.adapter.DailyTimesheetHeaderListAdapter;
import com.belriren.models.DailyTimesheetHeaderModel;
import com.belriren.models.DailyTimesheetModel;
import com.belriren.models.TimesheetModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DailyTimesheetFragment extends BaseFragment {

    /**
     * Inflated layout that onCreateView binds and returns.
     */
    View rootView;
    private Activity hostActivity;
    /**
     * Created by the first load and reused after that; cancelled on each response and in
     * onDestroy.
     */
    private ProgressBarDialog loadingDialog;

    @BindView(R.id.txt_year) TextView txtYear;
    @BindView(R.id.img_left_arrow) ImageView imgLeftArrow;
    @BindView(R.id.img_right_arrow) ImageView imgRightArrow;
    @BindView(R.id.rv_daily_timesheet) RecyclerView recyclerView;
    @BindView(R.id.txt_no_list_msg) TextView txtNoList;

    @BindView(R.id.txt_timesheet_no_label) TextView txtTimesheetNoLabel;
    @BindView(R.id.txt_hours_label) TextView txtHoursLabel;
    @BindView(R.id.txt_dollor_pay_label) TextView txtDollarLabel;
    @BindView(R.id.txt_local_label) TextView txtLocalLabel;
    @BindView(R.id.txt_company_label) TextView txtCompanyLabel;
    @BindView(R.id.txt_vessal_label) TextView txtVessalLabel;

    /**
     * UTC calendar whose instant is the month being requested; each arrow click adds or subtracts
     * one month from it.
     */
    Calendar calendar;
    /**
     * Instant last requested, in millis, which is sent as the date query parameter; it defaults to
     * the moment onCreateView runs.
     */
    private long selectedTimeMillis;
    /**
     * Parses LocalsFilterState.monthYear; its zone is set to UTC in onCreateView so a parsed month
     * starts at UTC midnight.
     */
    SimpleDateFormat monthYearFormat;
    /**
     * Text searched for inside each group's first local id; a null value makes filterHeaders
     * return without filtering.
     */
    private String localIdFilter = "";
    /**
     * Compared against Calendar.MONTH values, so it is 0-based (0 is January, 11 is December).
     */
    private int currentMonth = DateUtils2.getCurrentMonth();
    /**
     * Holds DateUtils2.getCurrentYear(); the right arrow compares it with displayedYear.
     */
    private final int currentYear = DateUtils2.getCurrentYear();
    /**
     * 0-based month on screen; it is checked against Calendar.JANUARY and Calendar.DECEMBER to
     * roll the year.
     */
    private int displayedMonth;
    private int displayedYear;
    /**
     * Entries from the latest response; cleared on every arrow click.
     */
    private List<TimesheetModel> timesheetList = new ArrayList<>();
    private DailyTimesheetModel dailyModel;
    private DailyTimesheetHeaderListAdapter headerAdapter;
    /**
     * Maps each transaction date key to its entries; rebuilt on every response.
     */
    private HashMap<String, List<TimesheetModel>> timesheetsByDate;
    /**
     * Maps 0, 1, 2 and so on to the date keys in the order they were first seen, so buildHeaders
     * can walk the groups by index.
     */
    private HashMap<Integer, String> dateKeysByIndex;
    /**
     * One header per date, sorted in descending order by transaction date; filterHeaders reads
     * from it.
     */
    private List<DailyTimesheetHeaderModel> headerModels;
    private List<TimesheetModel> allTimesheets;
    /**
     * Set from LocalsFilterState; set false after a week response or any arrow click.
     */
    private boolean weekView;
    private String weekDate;
    private TimeZone utcZone;
    String monthYearText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_daily_timesheet_details_list, null);
        ButterKnife.bind(this, rootView);
        hostActivity = getActivity();

        // With Locale.US the month part is read as an English abbreviation, so the stored text
        // must be a short month name, a space and a year.
        monthYearFormat = new SimpleDateFormat("MMM yyy", Locale.US);
        utcZone = TimeZone.getTimeZone("UTC");
        calendar = Calendar.getInstance(utcZone);
        calendar.get(Calendar.YEAR);
        selectedTimeMillis = calendar.getTime().getTime();
        monthYearFormat.setTimeZone(utcZone);
        monthYearText = LocalsFilterState.getInstance().monthYear;
        weekView = LocalsFilterState.getInstance().weekMode;
        weekDate = LocalsFilterState.getInstance().weekDate;
        allTimesheets = new ArrayList<>();

        // Must run after calendar and monthYearFormat are set up, because it parses with them; it
        // may replace selectedTimeMillis and the title.
        initMonthFromSession();

        // In week mode with no stored week date, no request is sent and the list stays empty.
        if (weekView) {
            if (weekDate != null) {
                selectedTimeMillis = DateUtils2.parseIsoDateToMillis(weekDate);
                loadWeekTimesheet(selectedTimeMillis);
            }
        } else {
            loadDailyTimesheet(selectedTimeMillis);
        }

        setupArrowListeners();
        return rootView;
    }

    /**
     * Restores the month from LocalsFilterState when one is stored, setting displayedMonth,
     * displayedYear, the title and selectedTimeMillis; otherwise it shows the current UTC month.
     */
    private void initMonthFromSession() {
        if (LocalsFilterState.getInstance() != null && LocalsFilterState.getInstance().monthYear != null) {
            monthYearText = LocalsFilterState.getInstance().monthYear;
            try {
                Date parsedDate = monthYearFormat.parse(monthYearText);
                calendar.setTime(parsedDate);
                int month = calendar.get(Calendar.MONTH);
                String[] parts = monthYearText.split(" ");
                // The year is taken from the text after the first space; text without a space
                // would throw ArrayIndexOutOfBoundsException here, which the ParseException catch
                // does not handle.
                displayedYear = Integer.parseInt(parts[1]);

                if (month <= currentMonth) {
                    calendar.add(Calendar.MONTH, -1);
                } else {
                    calendar.add(Calendar.MONTH, 1);
                }
                displayedMonth = month;
                calendar.set(Calendar.MONTH, displayedMonth);
                calendar.set(Calendar.YEAR, displayedYear);
                txtYear.setText(DateUtils2.getMonthName(displayedMonth) + " " + displayedYear);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                // The pattern has no day, so this gives the first day of the parsed month at 00:00
                // UTC.
                selectedTimeMillis = monthYearFormat.parse(monthYearText).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            displayedYear = calendar.get(Calendar.YEAR);
            displayedMonth = calendar.get(Calendar.MONTH);
            txtYear.setText(DateUtils2.getMonthName(displayedMonth) + " " + displayedYear);
        }
    }

    private void setupArrowListeners() {
        imgLeftArrow.setOnClickListener(new LeftArrowClickListener());
        imgRightArrow.setOnClickListener(new RightArrowClickListener());
    }

    /**
     * Sends the GET for the month containing timeInMillis; the session key goes in the x-api-key
     * header. The dialog is shown only if it is not already visible, so back-to-back loads share
     * one dialog. The result arrives in DailyDataResponseListener.
     */
    private void loadDailyTimesheet(long timeInMillis) {
        String url = "https://timesheets.example/api/user/timesheet/daily.json?date=" + timeInMillis;
        Logger.logDebug(url);
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(hostActivity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();

        StringRequest request = StringRequest.getInstance(
                Request.Method.GET, url, new DailyDataResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Same as loadDailyTimesheet but for the week endpoint; the result arrives in
     * WeekDataResponseListener.
     */
    private void loadWeekTimesheet(long weekTimeInMillis) {
        String url = "https://timesheets.example/api/user/timesheet/week-data.json?date=" + weekTimeInMillis;
        Logger.logDebug(url);
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(hostActivity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();

        StringRequest request = StringRequest.getInstance(
                Request.Method.GET, url, new WeekDataResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Cancels the dialog before parsing so it closes even when the parser returns null; on null
     * the earlier list stays on screen.
     */
    private class DailyDataResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String result, int statusCode) {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.cancel();
            dailyModel = ResponseParser.getCalenderDailyList(hostActivity, result, statusCode);
            if (dailyModel == null) return;
            Logger.logDebug(result);
            timesheetList = dailyModel.getTimesheet();
            // An empty result still goes through groupByDate, so the adapter is rebuilt with no
            // headers behind the message.
            if (timesheetList.isEmpty()) {
                txtNoList.setText(hostActivity.getString(R.string.no_data_for_this_month));
                txtNoList.setVisibility(View.VISIBLE);
            } else {
                txtNoList.setVisibility(View.INVISIBLE);
            }
            groupByDate(timesheetList);
        }
    }

    private class WeekDataResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String result, int statusCode) {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.cancel();
            dailyModel = ResponseParser.getCalenderDailyList(hostActivity, result, statusCode);
            if (dailyModel == null) return;
            Logger.logDebug(result);
            timesheetList = dailyModel.getTimesheet();
            if (timesheetList.isEmpty()) {
                txtNoList.setText(hostActivity.getString(R.string.no_data_for_this_month));
                txtNoList.setVisibility(View.VISIBLE);
            } else {
                txtNoList.setVisibility(View.INVISIBLE);
            }
            // Clears week mode and the stored month and week date, so the next onCreateView opens
            // the current month view.
            weekView = false;
            LocalsFilterState.getInstance().weekMode = false;
            LocalsFilterState.getInstance().weekDate = null;
            LocalsFilterState.getInstance().monthYear = null;
            groupByDate(timesheetList);
        }
    }

    /**
     * Moves back one month. January rolls to December of the year before; for example, month 0 of
     * year Y becomes month 11 of Y-1. It always re-enables the right arrow, because a later month
     * then exists.
     */
    private class LeftArrowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            allTimesheets.clear();
            timesheetList.clear();
            LocalsFilterState.getInstance().weekDate = null;
            LocalsFilterState.getInstance().monthYear = null;
            weekView = false;
            imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
            imgRightArrow.setClickable(true);
            imgRightArrow.setFocusable(true);

            if (displayedMonth == Calendar.JANUARY) {
                displayedMonth = Calendar.DECEMBER;
                displayedYear--;
                calendar.add(Calendar.MONTH, -1);
                txtYear.setText(DateUtils2.formatMonthYearUtc(calendar));
                selectedTimeMillis = calendarToMillis(calendar);
                loadDailyTimesheet(selectedTimeMillis);
            } else {
                calendar.add(Calendar.MONTH, -1);
                displayedMonth--;
                txtYear.setText(DateUtils2.formatMonthYearUtc(calendar));
                selectedTimeMillis = calendarToMillis(calendar);
                loadDailyTimesheet(selectedTimeMillis);
            }
        }
    }

    private class RightArrowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            allTimesheets.clear();
            timesheetList.clear();
            LocalsFilterState.getInstance().weekDate = null;
            LocalsFilterState.getInstance().monthYear = null;
            weekView = false;

            // When the month on screen is already the current month, this click only greys out and
            // disables the right arrow and loads nothing.
            if (displayedMonth == currentMonth && displayedYear == currentYear) {
                imgRightArrow.setImageResource(R.drawable.right_arrow_grey);
                imgRightArrow.setClickable(false);
                imgRightArrow.setFocusable(false);
                return;
            }

            // December rolls to January of the next year, for example month 11 of Y becomes month
            // 0 of Y+1.
            if (displayedMonth == Calendar.DECEMBER) {
                displayedMonth = Calendar.JANUARY;
                displayedYear++;
                calendar.add(Calendar.MONTH, 1);
                txtYear.setText(DateUtils2.formatMonthYearUtc(calendar));
                imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
                imgRightArrow.setClickable(true);
                imgRightArrow.setFocusable(true);
                selectedTimeMillis = calendarToMillis(calendar);
                loadDailyTimesheet(selectedTimeMillis);
            } else {
                calendar.add(Calendar.MONTH, 1);
                displayedMonth++;
                txtYear.setText(DateUtils2.formatMonthYearUtc(calendar));
                selectedTimeMillis = calendarToMillis(calendar);
                loadDailyTimesheet(selectedTimeMillis);
                imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
                imgRightArrow.setClickable(true);
                imgRightArrow.setFocusable(true);
            }
        }
    }

    /**
     * Returns the calendar's instant in millis and also stores it in selectedTimeMillis.
     */
    private long calendarToMillis(Calendar cal) {
        utcZone = TimeZone.getTimeZone("UTC");
        cal.get(Calendar.YEAR);
        selectedTimeMillis = cal.getTime().getTime();
        return selectedTimeMillis;
    }

    /**
     * Groups entries by transaction date, keeping the order in which each date first appears. For
     * example, dates A, B, A give timesheetsByDate {A: [first, third], B: [second]} and
     * dateKeysByIndex {0: A, 1: B}.
     */
    private void groupByDate(List<TimesheetModel> list) {
        timesheetsByDate = new HashMap<>();
        dateKeysByIndex = new HashMap<>();

        int counter = 0;
        for (TimesheetModel item : list) {
            if (timesheetsByDate.get(item.getTransactionDate()) == null) {
                List<TimesheetModel> group = new ArrayList<>();
                group.add(item);
                String key = "" + item.getTransactionDate();
                timesheetsByDate.put(key, group);
                dateKeysByIndex.put(counter, key);
                counter++;
            } else {
                timesheetsByDate.get(item.getTransactionDate()).add(item);
            }
        }

        buildHeaders();
    }

    /**
     * Builds one header per group, taking its transaction date and check date from the group's
     * first entry. It sorts the headers from largest to smallest transaction date with compareTo,
     * then hands them to the RecyclerView.
     */
    private void buildHeaders() {
        headerModels = new ArrayList<>();

        for (int i = 0; i < timesheetsByDate.size(); i++) {
            String dateKey = dateKeysByIndex.get(i);
            List<TimesheetModel> group = timesheetsByDate.get(dateKey);
            DailyTimesheetHeaderModel header = new DailyTimesheetHeaderModel();
            header.setTransactionDate(group.get(0).getTransactionDate());
            header.setCheckDate(group.get(0).getCheckDate());
            header.setTimesheetModelList(group);
            headerModels.add(header);
        }

        Collections.sort(headerModels, (h1, h2) ->
                h2.getTransactionDate().compareTo(h1.getTransactionDate()));

        setupRecyclerView();
    }

    /**
     * The adapter is created only while the fragment is attached; filtering uses the activity's
     * static localsChanged flag.
     */
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        if (getActivity() != null) {
            headerAdapter = new DailyTimesheetHeaderListAdapter(getActivity(), headerModels);
            recyclerView.setAdapter(headerAdapter);

            filterHeaders(localIdFilter, TimesheetActivity.localsChanged);
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the id; it is applied the next time filterHeaders runs, including from
     * setupRecyclerView.
     */
    public void setLocalIdFilter(String id) {
        localIdFilter = id;
    }

    /**
     * Needs headerModels and headerAdapter, which exist only after setupRecyclerView has run. It
     * tests only the first entry of each group, using contains, so an empty id matches every
     * header.
     */
    public void filterHeaders(String id, boolean isDataChanged) {
        localIdFilter = id;
        if (localIdFilter == null) return;

        List<DailyTimesheetHeaderModel> filtered = new ArrayList<>();

        // Headers of another local are only left out when the flag is set
        for (DailyTimesheetHeaderModel headerModel : headerModels) {
            if (!headerModel.getTimesheetModelList().get(0)
                    .getLocalId().contains(localIdFilter)) {
                if (isDataChanged) {
                    continue;
                }
                headerModel.setTimesheetModelList(headerModel.getTimesheetModelList());
            }
            filtered.add(headerModel);
        }

        // The message follows the filtered list, so it can appear even when the response had
        // entries.
        if (filtered.isEmpty()) {
            txtNoList.setText(hostActivity.getString(R.string.no_data_for_this_month));
            txtNoList.setVisibility(View.VISIBLE);
        } else {
            txtNoList.setVisibility(View.INVISIBLE);
        }
        headerAdapter.setHeaders(filtered);
    }

    /**
     * Cancels a dialog still showing when the fragment is destroyed, so it is not left attached to
     * the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
}
