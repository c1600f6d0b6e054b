/*
 * Renders timesheets one row each, showing ticket number, local, company, vessel, hours and pay,
 * and opens DailyTimesheetDetailsActivity when the ticket number is tapped. onCreateViewHolder
 * inflates item_daily_timeheet_middle_view. onBindViewHolder formats the numbers and attaches a
 * click listener that carries the row's ticket number and transaction date as extras.
 */
package com.belriren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriren.R;
import com.belriren.activity.DailyTimesheetDetailsActivity;
import com.belriren.models.TimesheetModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists timesheets: those of one day inside a header row, and the list of
 * DailyTimesheetDetailsListActivity. The field's empty list is always replaced by the constructor
 * argument.
 */
public class DailyTimesheetMiddleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Used to build the inflater and to start the details activity from the click listener.
     */
    private Context context;

    private List<TimesheetModel> timesheets = new ArrayList<>();

    public DailyTimesheetMiddleAdapter(Context ctx, List<TimesheetModel> data) {
        context = ctx;
        timesheets = data;

        inflater = LayoutInflater.from(ctx);
    }


    @Override
    public int getItemCount() {
        return timesheets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NotificationViewHolder timesheetHolder = (NotificationViewHolder) holder;
        TimesheetModel item = timesheets.get(position);

        // Gives pay exactly two decimals with comma grouping, so gross 1500 shows as "$1,500.00".
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);

        // Captured as finals so the listener below sends this row's values; rebinding a recycled
        // row replaces the listener with one holding the new values.
        final String ticketNumber = item.getTicketNumber();
        final String transactionDate = item.getTransactionDate();

        timesheetHolder.txtTimesheetID.setText(ticketNumber);
        timesheetHolder.txtLocal.setText(item.getLocalId());
        timesheetHolder.txtCompany.setText(item.getCompanyName());
        timesheetHolder.txtVessalName.setText(item.getVesselName());

        // String.format follows the default locale, so under a US locale 8.25 hours shows "8.25".
        timesheetHolder.txtTimesheetHours.setText(String.format("%.2f", item.getFundHours()));
        timesheetHolder.txtTimesheetPay.setText("$" + formatter.format(item.getGross()));

        // Only the ticket-number view is clickable, not the whole row.
        timesheetHolder.txtTimesheetID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DailyTimesheetDetailsActivity.class);
                // Extra keys are case-sensitive, so the receiver must read "ticketnumber" and
                // "transactionDate" exactly.
                intent.putExtra("ticketnumber", ticketNumber);
                intent.putExtra("transactionDate", transactionDate);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_daily_timeheet_middle_view, parent, false);
        return new NotificationViewHolder(view);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_timesheet_id)
        TextView txtTimesheetID;

        @BindView(R.id.txt_timesheet_hours)
        TextView txtTimesheetHours;

        @BindView(R.id.txt_timesheet_pay)
        TextView txtTimesheetPay;

        @BindView(R.id.txt_timesheet_local)
        TextView txtLocal;

        @BindView(R.id.txt_timesheet_company)
        TextView txtCompany;

        @BindView(R.id.txt_timesheet_vessal)
        TextView txtVessalName;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
