/*
 * Shows one month of work logs with hours and gross-pay totals. The user can step between months
 * up to the current one, delete a log, open the add-log or profile screen, and start an export.
 * The calendar field holds the shown month, and each move updates it along with month and
 * timestamp. fetchWorkLogs then sends a GET, and its response listener replaces logs, toggles the
 * empty message and calls updateTotals, which rebuilds the adapter over the new list. Deletes go
 * through onInfoClicked, a DELETE request and a refetch of the same month, and inner listeners
 * reach the fragment's state through the static accessors at the end.
 */
package com.belriren.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.DateUtils2;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import app.dialog.WorkLogExportDialog;
import export.ExportCallback;
import app.listeners.DeleteCallback;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.activity.AddNewWorkLogActivity;
import com.belriren.activity.AffiliatesProfileActivity;
import com.belriren.activity.MembersProfileActivity;
import com.belriren.adapter.WorkLogListAdapter;
import com.belriren.models.LogsModel;
import com.belriren.models.WorkLogListModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class WorkLogFragment extends Fragment implements ExportCallback, DeleteCallback {


    private View rootView;
    /**
     * Epoch milliseconds of the calendar's instant, sent as the month parameter; onResume and a
     * finished delete both refetch with this value, so it must follow every month change.
     */
    private long timestamp;
    private LinearLayoutManager layoutManager;
    private WorkLogListAdapter adapter;
    /**
     * Replaced, not refilled, by each successful fetch; the adapter built in setupRecyclerView
     * shares whichever list is current at that moment, so clear() on it also empties what the
     * adapter shows.
     */
    private ArrayList<LogsModel> logs = new ArrayList<>();
    /**
     * Last parsed response; updateTotals reads its totals, so it must be set before that runs.
     */
    WorkLogListModel workLogList;
    private int year;
    /**
     * Calendar.MONTH of the shown month (0 to 11), first read from calendar in updateMonthLabel
     * and then moved by hand alongside each calendar.add in the arrow listeners.
     */
    private int month;
    private Activity activity;
    /**
     * Created on the first fetch and reused; the list response listener cancels it.
     */
    private ProgressBarDialog loadingDialog;
    /**
     * Holds the shown month and moves one month at a time; Calendar.add rolls the year over, so
     * January minus one month becomes December of the year before.
     */
    Calendar calendar;
    /**
     * Set up in setupViews with exactly two fraction digits; updateTotals depends on it.
     */
    NumberFormat numberFormat;
    private String monthLabel;
    private String[] monthParts;
    /**
     * Compared directly with Calendar.MONTH values (0 to 11).
     */
    private int currentMonth = DateUtils2.getCurrentMonth();
    /**
     * Created on the first delete and reused for later ones.
     */
    private ProgressBarDialog deleteDialog;
    /**
     * Replaced on each showExportDialog call; onMessageReceived dismisses whichever one was shown
     * last.
     */
    private WorkLogExportDialog exportDialog;

    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.txt_hours_label)
    TextView txtHoursLabel;
    @BindView(R.id.txt_hours_text)
    TextView txtHoursText;
    @BindView(R.id.txt_gross_pay_label)
    TextView txtGrossPayLabel;
    @BindView(R.id.txt_gross_pay_value)
    TextView txtGrossPayValue;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.txt_no_list_msg)
    TextView txtNoList;
    @BindView(R.id.rv_worklog)
    RecyclerView recyclerView;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.img_export_worklog)
    ImageView imgExportWorklog;
    @BindView(R.id.fab)
    ImageView imgFab;
    @BindView(R.id.img_left_arrow)
    ImageView imgLeftArrow;
    @BindView(R.id.img_right_arrow)
    ImageView imgRightArrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_work_log, container, false);
        // Views must be bound before setupViews runs, because it reads txtYear and the arrows.
        ButterKnife.bind(this, rootView);
        activity = getActivity();
        new WorkLogFragment();
        // calendar must exist before setupViews, since updateMonthLabel reads the year and month
        // from it.
        calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The first value is the current instant, so the first fetch asks for the present month.
        timestamp = calendar.getTime().getTime();
        setupViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on each return, such as from AddNewWorkLogActivity, so the
        // shown month is fetched again with the stored timestamp.
        fetchWorkLogs(timestamp);
    }

    /**
     * Tied to the row captured when the delete was requested.
     */
    private class DeleteResponseListener implements StringRequest.StringRequestResponse {
        int position;
        LogsModel log;

        public DeleteResponseListener(int position) {
            this.position = position;
            // The row is captured at construction, so position must be a valid index into logs
            // when the delete starts; removal later is by object, and remove does nothing if that
            // object is no longer in the list.
            this.log = getLogs(WorkLogFragment.this).get(position);
        }

        @Override
        public void onResponse(String response, int statusCode) {

            // The dialog is closed whatever the status, so a failed delete still frees the screen.
            if (deleteDialog != null && deleteDialog.isShowing() && !getHostActivity(WorkLogFragment.this).isFinishing()) {
                deleteDialog.cancel();
            }

            // Any status outside 200 to 299 leaves the list and totals unchanged and shows no
            // message.
            if (statusCode < 200 || statusCode >= 300) {
                return;
            }

            if (getLogs(WorkLogFragment.this) != null) {
                getLogs(WorkLogFragment.this).remove(log);
            }
            getWorkLogAdapter(WorkLogFragment.this).notifyDataSetChanged();
            Toast.makeText(getHostActivity(WorkLogFragment.this), getHostActivity(WorkLogFragment.this).getString(R.string.work_log_deleted_successfully), Toast.LENGTH_LONG).show();

            // The month is refetched, so the totals become those of the logs that remain.
            if (getLogs(WorkLogFragment.this).size() == 0) {
                // Zeroing here shows empty totals at once, before the refetch answers.
                txtHoursText.setText("0.00");
                txtGrossPayValue.setText("$0.00");
            }
            reloadLogs(WorkLogFragment.this, getTimestamp(WorkLogFragment.this));
        }
    }

    /**
     * Shows the delete progress dialog and queues a DELETE for workLogId; DeleteResponseListener
     * does the rest when the server answers.
     */
    private void deleteWorkLog(String workLogId, int position) {
        if (deleteDialog == null) {
            deleteDialog = new ProgressBarDialog(activity);
            deleteDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped while the activity is finishing, so no dialog window is attached to a closing
        // activity.
        if (!deleteDialog.isShowing() && !activity.isFinishing()) {
            deleteDialog.show();
        }

        String REQUEST_URL = "https://app.workhours.example/portal/api/user/work-log-delete.json?logId=" + workLogId;

        StringRequest stringRequest = StringRequest.getInstance(Request.Method.DELETE, REQUEST_URL, new DeleteResponseListener(position));
        // The session key from SessionManager goes in the x-api-key header, as it does for the
        // list request.
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Handles the month list response: it closes the loading dialog, then, if parsing gives a
     * result, swaps in the new logs and redraws.
     */
    private class WorkLogResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {

            if (loadingDialog != null && loadingDialog.isShowing() && !getHostActivity(WorkLogFragment.this).isFinishing()) {
                loadingDialog.cancel();
            }

            // ResponseParser also gets the status code; a null result leaves logs, the message and
            // the totals as they were, such as the list a month change has just cleared.
            workLogList = ResponseParser.getWorkLogList(getHostActivity(WorkLogFragment.this), response, statusCode);
            if (workLogList != null) {
                Logger.logDebug(response);
                setLogs(WorkLogFragment.this, workLogList.getLogs());

                if (getLogs(WorkLogFragment.this).isEmpty()) {
                    txtNoList.setText(getString(R.string.no_work_logs));
                    txtNoList.setVisibility(View.VISIBLE);
                } else {
                    txtNoList.setVisibility(View.INVISIBLE);
                }
                // updateTotals also rebuilds the recycler view, which is how the adapter comes to
                // show the list just set.
                refreshTotalsView(WorkLogFragment.this);
            }
        }
    }

    /**
     * Queues a GET for the given timestamp and shows the loading dialog, which
     * WorkLogResponseListener closes when the answer arrives.
     */
    private void fetchWorkLogs(long timeStamp) {
        String REQUEST_URL = "https://app.workhours.example/portal/api/user/work-log-list.json?month=" + timeStamp;
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing() && !activity.isFinishing()) {
            loadingDialog.show();
        }

        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, REQUEST_URL, new WorkLogResponseListener());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Order matters here: updateMonthLabel fills month and year before any listener uses them, and
     * numberFormat must exist before the first response reaches updateTotals.
     */
    private void setupViews() {
        updateMonthLabel();
        setupClickListeners();

        numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);
        // With both limits at 2 and US grouping, 7.5 shows as 7.50 and 1234.5 as 1,234.50.
        numberFormat.setMinimumFractionDigits(2);

        imgNotification.setVisibility(View.GONE);
        imgExportWorklog.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new layout manager and adapter over the current logs list each time; a plain notify
     * would not do, because setLogs replaces the list object the old adapter held.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WorkLogListAdapter(activity, logs, this);
        recyclerView.setAdapter(adapter);
    }

    private void setupClickListeners() {
        imgFab.setOnClickListener(new AddWorkLogClickListener());
        imgLeftArrow.setOnClickListener(new PreviousMonthListener());
        imgRightArrow.setOnClickListener(new NextMonthListener());
        imgMenu.setOnClickListener(new ProfileClickListener());
        imgExportWorklog.setOnClickListener(new ExportClickListener());
    }

    /**
     * Copies year and month out of calendar and sets txtYear, then greys and disables the right
     * arrow when month equals currentMonth.
     */
    private void updateMonthLabel() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        new StringBuilder().append(DateUtils2.getMonthName(month)).append(" ").append(year);
        txtYear.setText(DateUtils2.formatMonthYear(calendar));
        DateUtils2.formatMonthYear(calendar);
        monthLabel = DateUtils2.getMonthName(currentMonth);
        monthParts = monthLabel.split(" ");
        monthParts[0] = monthParts[0].substring(0, 3);
        if (month == currentMonth) {
            imgRightArrow.setImageResource(R.drawable.right_arrow_grey);
            imgRightArrow.setClickable(false);
            imgRightArrow.setFocusable(false);
        }
    }

    /**
     * Shows the totals from workLogList, so 1520.4 gross pay becomes $1,520.40 and zero hours show
     * 0.00, then rebuilds the list view.
     */
    private void updateTotals() {
        double totalHours = workLogList.getTotalHours();
        txtHoursText.setText(totalHours == 0.00 ? "0.00" : "" + numberFormat.format(workLogList.getTotalHours()));

        double totalGrossPay = workLogList.getTotalGrossPay();
        txtGrossPayValue.setText(totalGrossPay == 0.00 ? "$0.00" : "$" + numberFormat.format(workLogList.getTotalGrossPay()));

        setupRecyclerView();
    }

    /**
     * Advances one month unless the shown month is already the current month of the current year;
     * in that case it only greys the arrow.
     */
    private class NextMonthListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Both month and year are compared, so the same month in an earlier year still moves
            // forward.
            if (month == currentMonth && calendar.get(Calendar.YEAR) == DateUtils2.getCurrentYear()) {
                imgRightArrow.setImageResource(R.drawable.right_arrow_grey);
                imgRightArrow.setClickable(false);
                imgRightArrow.setFocusable(false);
                return;
            }
            // Clearing the shared list empties the screen before the new month arrives; the
            // adapter is null until the first successful response.
            getLogs(WorkLogFragment.this).clear();
            if (getWorkLogAdapter(WorkLogFragment.this) != null) {
                getWorkLogAdapter(WorkLogFragment.this).notifyDataSetChanged();
            }

            // From December month is set to 0 instead of being incremented.
            // Calendar.add carries the year forward by itself.
            if (month == Calendar.DECEMBER) {
                setMonth(WorkLogFragment.this, Calendar.JANUARY);
                calendar.add(Calendar.MONTH, 1);
                txtYear.setText(DateUtils2.formatMonthYear(calendar));
                // The arrow stays enabled even when the move lands on the current month; the guard
                // at the top greys it on the next click.
                imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
                imgRightArrow.setClickable(true);
                imgRightArrow.setFocusable(true);

                // Recomputing from the moved calendar keeps timestamp in step, so onResume and
                // deletes refetch this month.
                setTimestamp(WorkLogFragment.this, computeTimestamp());
                reloadLogs(WorkLogFragment.this, getTimestamp(WorkLogFragment.this));
            } else {
                calendar.add(Calendar.MONTH, 1);
                // For example, month 4 becomes 5 as calendar moves forward one month.
                setMonth(WorkLogFragment.this, getMonth(WorkLogFragment.this) + 1);
                txtYear.setText(DateUtils2.formatMonthYear(calendar));
                setTimestamp(WorkLogFragment.this, computeTimestamp());
                reloadLogs(WorkLogFragment.this, getTimestamp(WorkLogFragment.this));
                imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
                imgRightArrow.setClickable(true);
                imgRightArrow.setFocusable(true);
            }
        }
    }

    /**
     * Always allowed; it moves back one month and re-enables the right arrow, since the new month
     * comes before the one shown.
     */
    private class PreviousMonthListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getLogs(WorkLogFragment.this).clear();
            if (getWorkLogAdapter(WorkLogFragment.this) != null) {
                getWorkLogAdapter(WorkLogFragment.this).notifyDataSetChanged();
            }
            imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
            imgRightArrow.setClickable(true);
            imgRightArrow.setFocusable(true);

            // Calendar.add rolls the year back when leaving January, and month is then brought to
            // match.
            calendar.add(Calendar.MONTH, -1);
            // From January month is set to 11; otherwise month drops by one.
            if (getMonth(WorkLogFragment.this) == Calendar.JANUARY) {
                setMonth(WorkLogFragment.this, Calendar.DECEMBER);
            } else {
                setMonth(WorkLogFragment.this, getMonth(WorkLogFragment.this) - 1);
            }
            txtYear.setText(DateUtils2.formatMonthYear(calendar));

            // Uses the same timestamp update and refetch as the forward move.
            setTimestamp(WorkLogFragment.this, computeTimestamp());
            reloadLogs(WorkLogFragment.this, getTimestamp(WorkLogFragment.this));
        }
    }

    /**
     * Stores as well as returns the calendar's instant in epoch milliseconds, so the field changes
     * even when a caller ignores the result.
     */
    private long computeTimestamp() {
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        timestamp = calendar.getTime().getTime();
        return timestamp;
    }


    /**
     * Opens the affiliate profile only for user type exactly "A", which is case-sensitive; a null
     * or any other type opens the member profile.
     */
    private class ProfileClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent;

            if (SessionManager.getInstance().getUserType() == null || (SessionManager.getInstance().getUserType() != null && !SessionManager.getInstance().getUserType().equals("A"))) {
                intent = new Intent(getHostActivity(WorkLogFragment.this), MembersProfileActivity.class);
            } else {
                intent = new Intent(getHostActivity(WorkLogFragment.this), AffiliatesProfileActivity.class);
            }
            startActivity(intent);
        }
    }

    /**
     * Builds a fresh export dialog each time with this fragment as its ExportCallback; any
     * exception is printed and swallowed, so a failure just shows nothing.
     */
    private void showExportDialog() {
        try {
            exportDialog = new WorkLogExportDialog(activity, this);
            if (!exportDialog.isShowing() && !activity.isFinishing()) {
                exportDialog.show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Opens AddNewWorkLogActivity; onResume refetches the month on return, so a new log appears
     * without extra wiring.
     */
    private class AddWorkLogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent;
            intent = new Intent(getHostActivity(WorkLogFragment.this), AddNewWorkLogActivity.class);
            startActivity(intent);
        }
    }

    private class ExportClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showExportDialog();
        }
    }

    /**
     * Export result from the dialog: it shows the message and closes the dialog, so
     * showExportDialog must have set exportDialog first.
     */
    @Override
    public void onMessageReceived(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        exportDialog.dismiss();
    }

    /**
     * Deletion request from a list row; a null logId is ignored, and otherwise position must index
     * that row in logs.
     */
    @Override
    public void onInfoClicked(int position, String logId) {
        if (logId != null) {
            deleteWorkLog(logId, position);
        }
    }


    // Static accessors used by the inner listener classes to reach the outer fragment's state.
    static Activity getHostActivity(WorkLogFragment workLogFragment) {
        return workLogFragment.activity;
    }

    static int getMonth(WorkLogFragment thisWorkLogFragment) {
        return thisWorkLogFragment.month;
    }

    static int getCurrentMonth(WorkLogFragment thisWorkLogFragment) {
        return thisWorkLogFragment.currentMonth;
    }

    static long getTimestamp(WorkLogFragment thisWorkLogFragment) {
        return thisWorkLogFragment.timestamp;
    }

    static void setCurrentMonth(WorkLogFragment workLogFragment, int currentMonth) {
        workLogFragment.currentMonth = currentMonth;
    }

    static void setMonth(WorkLogFragment workLogFragment, int month) {
        workLogFragment.month = month;
    }

    /**
     * Refetches with the given timestamp; callers pass the stored one, so the shown month stays in
     * use.
     */
    static void reloadLogs(WorkLogFragment workLogFragment, long newTimestamp) {
        workLogFragment.fetchWorkLogs(newTimestamp);
    }

    static WorkLogListAdapter getWorkLogAdapter(WorkLogFragment workLogFragment) {
        return workLogFragment.adapter;
    }

    static ProgressBarDialog getDeleteDialog(WorkLogFragment workLogFragment) {
        return workLogFragment.deleteDialog;
    }

    static ProgressBarDialog getLoadingDialog(WorkLogFragment workLogFragment) {
        return workLogFragment.loadingDialog;
    }

    /**
     * Replaces the list reference; the adapter keeps the old list until updateTotals rebuilds it.
     */
    static void setLogs(WorkLogFragment workLogFragment, ArrayList<LogsModel> logs) {
        workLogFragment.logs = logs;
    }

    static ArrayList<LogsModel> getLogs(WorkLogFragment workLogFragment) {
        return workLogFragment.logs;
    }

    static void setTimestamp(WorkLogFragment workLogFragment, long timestamp) {
        workLogFragment.timestamp = timestamp;
    }

    /**
     * Also overwrites timestamp, as computeTimestamp does.
     */
    static long getComputedTimestamp(WorkLogFragment workLogFragment) {
        return workLogFragment.computeTimestamp();
    }

    /**
     * Also rebuilds the adapter through setupRecyclerView.
     */
    static void refreshTotalsView(WorkLogFragment workLogFragment) {
        workLogFragment.updateTotals();
    }

    static void exportWorkLog(WorkLogFragment workLogFragment) {
        workLogFragment.showExportDialog();
    }
}
