/*
 * Shows timesheets grouped by day. Each header row carries a transaction date, a check date,
 * optional totals and a nested RecyclerView of that day's timesheets. For the header at a
 * position, onBindViewHolder shows and fills the totals block only when there is more than one
 * timesheet, hands the list to a DailyTimesheetMiddleAdapter, and finally writes the reformatted
 * dates. setHeaders swaps the whole list and has every row redrawn. The context is kept because
 * each nested list needs it for its layout manager and adapter.
 */
package com.belriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriren.R;
import com.belriren.models.DailyTimesheetHeaderModel;
import com.belriren.models.TimesheetModel;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DailyTimesheetHeaderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DailyTimesheetHeaderModel> headers;
    private LayoutInflater inflater;
    private Context context;

    public DailyTimesheetHeaderListAdapter(Context ctx, List<DailyTimesheetHeaderModel> root) {
        this.context = ctx;
        this.headers = root;
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound;
     * no finer change events are sent.
     */
    public void setHeaders(List<DailyTimesheetHeaderModel> headers) {
        this.headers = headers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NotificationViewHolder headerHolder = (NotificationViewHolder) holder;
        DailyTimesheetHeaderModel header = headers.get(position);

        String transactionDate = header.getTransactionDate();
        String checkDate = header.getCheckDate();

        // set the totals only if there is multiple items

        if (headers.get(position).getTimesheetModelList().size() > 1) {
            // With zero or one timesheet the totals block is hidden; with two or more it is shown
            // and filled.
            headerHolder.layoutview.setVisibility(View.VISIBLE);
            bindTotals(headers.get(position).getTimesheetModelList(), headerHolder);
        } else {
            headerHolder.layoutview.setVisibility(View.GONE);
        }

        // Runs on every bind, so a recycled row gets a new nested adapter for the current day's
        // list.
        bindNestedList(header.getTimesheetModelList(), headerHolder.recyclerView);
        bindDates(headerHolder, transactionDate, checkDate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_daily_timesheet_date_header, parent, false);
        return new NotificationViewHolder(view);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_transaction_date)
        TextView txtTransactionDate;

        @BindView(R.id.txt_date_value)
        TextView txtTransactionDateValue;

        @BindView(R.id.txt_check_date)
        TextView txtCheckDate;

        @BindView(R.id.txt_check_date_value)
        TextView txtCheckDateValue;

        @BindView(R.id.txt_timesheet_total_pay)
        TextView txtTotalpay;

        @BindView(R.id.txt_timesheet_total_hours)
        TextView txttotalhours;

        @BindView(R.id.rv_notification_list)
        RecyclerView recyclerView;

        @BindView(R.id.rl_two)
        RelativeLayout layoutview;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Parses both dates as yyyy-MM-dd and shows them as MM/dd/yyyy. Both are parsed before either
     * view is set, so a failure in either leaves both values untouched and only prints the stack
     * trace.
     */
    private void bindDates(NotificationViewHolder headerHolder, String transactionDate, String checkDate) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat newDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date parsedCheckDate = inputFormat.parse(checkDate);
            Date parsedTransactionDate = inputFormat.parse(transactionDate);

            String checkDateValue = newDateFormat.format(parsedCheckDate);
            headerHolder.txtCheckDateValue.setText(checkDateValue);

            String dateValue = newDateFormat.format(parsedTransactionDate);
            headerHolder.txtTransactionDateValue.setText(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void bindNestedList(List<TimesheetModel> timesheets, RecyclerView rv) {
        // For an empty list nothing is set, so the nested RecyclerView keeps whatever layout
        // manager and adapter it already had.
        if (timesheets.size() != 0) {

            rv.setLayoutManager(new LinearLayoutManager(this.context));
            rv.setAdapter(new DailyTimesheetMiddleAdapter(this.context, timesheets));
        }
    }

    /**
     * Sums fund hours and gross over the day's timesheets. Hours use String.format("%.2f") in the
     * default locale, while pay uses a US NumberFormat fixed at two decimals with grouping and no
     * dollar sign. For example, hours 3.5 and 4 give "7.50", and gross 1234.5 gives "1,234.50".
     */
    private void bindTotals(List<TimesheetModel> timesheets, NotificationViewHolder headerHolder) {
        double totalHours = 0;
        double totalBrutto = 0;

        for (TimesheetModel item : timesheets) {
            totalHours = totalHours + item.getFundHours();
        }

        for (TimesheetModel item : timesheets) {
            totalBrutto = totalBrutto + item.getGross();
        }

        headerHolder.txttotalhours.setVisibility(View.VISIBLE);
        headerHolder.txtTotalpay.setVisibility(View.VISIBLE);

        headerHolder.txttotalhours.setText(String.format("%.2f", totalHours));
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        headerHolder.txtTotalpay.setText(formatter.format(totalBrutto));
    }
}
