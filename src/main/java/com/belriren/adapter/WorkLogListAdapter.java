/*
 * Shows a user's work-log entries as rows of date, time range, pay, hours, local, company, job
 * type and vessel name. `onBindViewHolder` formats each value from a `LogsModel`, falling back to
 * a dash string when a value is zero, null or empty. The info button reports the row's position
 * and log id to an `ExportCallback`. A tap on the row opens `UpdateWorkLogActivity` with the log
 * passed as a Serializable extra. The row views are attached to the holder by ButterKnife in the
 * holder's constructor.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriren.R;
import com.belriren.activity.UpdateWorkLogActivity;
import com.belriren.models.LogsModel;

import export.ExportCallback;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WorkLogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<LogsModel> logs;
    /**
     * Reassigned on every bind and only read within that same bind call.
     */
    private LogsModel currentLog;
    private ExportCallback listener;

    public WorkLogListAdapter(Activity activity, ArrayList<LogsModel> logs, ExportCallback listener) {
        this.activity = activity;
        this.logs = logs;
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because `onCreateViewHolder` only ever creates `DocumentViewHolder`
        // instances.
        final DocumentViewHolder logHolder = (DocumentViewHolder) holder;

        currentLog = logs.get(position);

        // A date of 0 means the entry has none and shows "-". Other values are treated as epoch
        // milliseconds and formatted as MM/dd/yyyy in the device's time zone.
        if (currentLog.getDate() != 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            String dateToDisplay = simpleDateFormat.format(new Date(currentLog.getDate()));
            logHolder.txtDate.setText(dateToDisplay);
        } else {
            logHolder.txtDate.setText("-");
        }

        // The literal "Job Type" is treated like an empty value and shown as the dash string.
        if (currentLog.getJobType() != null && !currentLog.getJobType().equalsIgnoreCase("") && !currentLog.getJobType().equalsIgnoreCase("Job Type")) {
            logHolder.txtWessalWork.setText(currentLog.getJobType());
        } else {
            logHolder.txtWessalWork.setText(activity.getString(R.string.dash_no_content));
        }

        // US grouping with exactly two decimals, so 1234.5 shows as "1,234.50" and 8 shows as
        // "8.00".
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);

        // Both ends of the range must be non-zero, or else "---" is shown. Times are formatted in
        // UTC with a 12-hour clock and then lower-cased. For example, 30600000 ms (8.5 hours)
        // becomes "08:30AM", then "08:30am".
        if (currentLog.getTimeOn() != 0 && currentLog.getTimeOff() != 0) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mma", Locale.US);
            sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mma", Locale.US);
            sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));

            String timeOn = sdf1.format(new Date(currentLog.getTimeOn()));
            String timeOff = sdf2.format(new Date(currentLog.getTimeOff()));
            timeOn = timeOn.replace("AM", "am").replace("PM", "pm");
            timeOff = timeOff.replace("AM", "am").replace("PM", "pm");
            String time = timeOn + "-" + timeOff;

            logHolder.txtTime.setText(time);
        } else {
            logHolder.txtTime.setText("---");
        }

        if (currentLog.getTotalGrossPay() != 0) {
            logHolder.txtDollar.setText(formatter.format(currentLog.getTotalGrossPay()) + "");
        } else {
            logHolder.txtDollar.setText(activity.getString(R.string.dash_no_content));
        }

        if (currentLog.getTotalHours() != 0) {
            logHolder.txtClock.setText(formatter.format(currentLog.getTotalHours()) + "");
        } else {
            logHolder.txtClock.setText(activity.getString(R.string.dash_no_content));
        }

        // Only null falls back to the dash here. An empty local is shown as empty text.
        if (currentLog.getPrimaryLocal() != null) {
            logHolder.txtLocal.setText(currentLog.getPrimaryLocal());
        } else {
            logHolder.txtLocal.setText(activity.getString(R.string.dash_no_content));
        }

        if (currentLog.getCompany() != null && !currentLog.getCompany().equalsIgnoreCase("")) {
            logHolder.txtCompanyName.setText(currentLog.getCompany());
        } else {
            logHolder.txtCompanyName.setText(activity.getString(R.string.dash_no_content));
        }

        if (currentLog.getVesselName() != null && !currentLog.getVesselName().equalsIgnoreCase("")) {
            logHolder.txtWorkName.setText(currentLog.getVesselName());
        } else {
            logHolder.txtWorkName.setText(activity.getString(R.string.dash_no_content));
        }

        // The position and log id are captured at bind time, so the callback gets the values from
        // the moment this row was last bound.
        logHolder.infoButton.setOnClickListener(new InfoClickListener(position, currentLog.getLogId()));

        logHolder.llWorklog.setOnClickListener(new LogClickListener(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_notifications, parent, false);
        return new DocumentViewHolder(view);
    }

    /**
     * Its fields are package-visible so that `WorkLogListAdapter$DocumentViewHolder_ViewBinding`
     * can assign them.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_dolloar)
        TextView txtDollar;
        @BindView(R.id.txt_clock)
        TextView txtClock;
        @BindView(R.id.txt_local_value)
        TextView txtLocal;
        @BindView(R.id.txt_company_name1)
        TextView txtCompanyName;
        @BindView(R.id.txt_work_name)
        TextView txtWorkName;
        @BindView(R.id.txt_local_label)
        TextView txtLocalLabel;
        @BindView(R.id.txt_company_label)
        TextView txtCompanyLabel;
        @BindView(R.id.txt_job_type)
        TextView txtWessalWork;
        @BindView(R.id.info_button)
        ImageButton infoButton;
        @BindView(R.id.ll_worklog)
        LinearLayout llWorklog;

        public DocumentViewHolder(View view) {
            super(view);
            // Fills every `@BindView` field from `view`, so the fields are usable once the
            // constructor returns.
            ButterKnife.bind(this, view);
        }
    }

    private class InfoClickListener implements View.OnClickListener {

        int position;
        String logId;

        public InfoClickListener(int position, String logId) {
            this.position = position;
            this.logId = logId;
        }

        @Override
        public void onClick(View v) {
            listener.onInfoClicked(position, logId);
        }
    }

    private class LogClickListener implements View.OnClickListener {

        int position;

        public LogClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // The guard skips the launch when the list is empty. The log object itself is placed
            // in the intent, so `LogsModel` must implement `Serializable` or the cast fails at tap
            // time.
            if (logs.size() > 0) {
                Intent intent = new Intent(activity, UpdateWorkLogActivity.class);
                intent.putExtra("workLogListModel", (Serializable) logs.get(position));
                activity.startActivity(intent);
            }
        }
    }

}
