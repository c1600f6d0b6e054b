/*
 * Lists contract-year timesheet rows in a RecyclerView with alternating row backgrounds, hours
 * shown to two decimals and gross pay shown as US-formatted dollars. Each bind makes a new
 * TimesheetClickListener that holds the position and month as they were at bind time, and a tap
 * passes them to the listener given to the constructor.
 */
package com.belriren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.models.ContractYearTimesheet;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TimesheetAdapter extends RecyclerView.Adapter<TimesheetAdapter.TimesheetViewHolder> {

    private ArrayList<ContractYearTimesheet> timesheets;
    private listener.AuthStateListener listener;

    public TimesheetAdapter(Context context, ArrayList<ContractYearTimesheet> timesheets, listener.AuthStateListener listener) {
        this.timesheets = timesheets;
        this.listener = listener;
    }

    /**
     * This static helper gives code in the same package access to the listener.
     */
    static listener.AuthStateListener getListener(TimesheetAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return timesheets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions report view type 1 and odd positions type 0, but onCreateViewHolder
        // inflates the same layout for both.
        return position % 2 == 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(TimesheetViewHolder timesheetViewHolder, int position) {

        // Odd positions get the tinted color and even ones white. The color is set on every bind,
        // so a recycled row never keeps the shade of its earlier position.
        if (position % 2 == 1) {
            TimesheetViewHolder.getContainer(timesheetViewHolder).setBackgroundColor(Color.parseColor("#f7f7f7"));
        } else {
            TimesheetViewHolder.getContainer(timesheetViewHolder).setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Uses the US locale with exactly two fraction digits and grouping, so a gross of 1234.5
        // is shown as "$1,234.50".
        NumberFormat df = NumberFormat.getInstance(Locale.US);
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        final ContractYearTimesheet timeSheet = timesheets.get(position);

        timesheetViewHolder.month.setText(timeSheet.getMonth());
        // Hours use String.format with the default locale, so 7.5 shows as "7.50", and the decimal
        // separator follows the device locale, unlike the gross value.
        timesheetViewHolder.hours.setText((String.format("%.2f", timeSheet.getFundHours())));
        timesheetViewHolder.gross.setText("$" + df.format(timeSheet.getGross()));
        // The position is captured at bind time, so if items move without rebinding, a tap reports
        // the old position.
        timesheetViewHolder.itemView.setOnClickListener(new TimesheetClickListener(position, timeSheet.getMonth()));
    }

    @Override
    public TimesheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_calender_year_timesheets_one, parent, false);

        return new TimesheetViewHolder(itemView);
    }

    public class TimesheetViewHolder extends RecyclerView.ViewHolder {

        public TextView month;
        public TextView hours;
        public TextView gross;
        private ConstraintLayout container;

        public TimesheetViewHolder(View view) {
            super(view);
            month = (TextView) view.findViewById(R.id.txt_month);
            hours = (TextView) view.findViewById(R.id.txt_hours);
            gross = (TextView) view.findViewById(R.id.txt_gross_pay_value);
            container = (ConstraintLayout) view.findViewById(R.id.constraint_one);
        }

        /**
         * This static accessor gives the adapter access to the private container for setting the
         * row background.
         */
        static ConstraintLayout getContainer(TimesheetViewHolder holder) {
            return holder.container;
        }
    }

    private class TimesheetClickListener implements View.OnClickListener {

        int position;
        String month;

        public TimesheetClickListener(int position, String month) {
            this.position = position;
            this.month = month;
        }

        @Override
        public void onClick(View v) {
            // Passes the stored position and month, with false and null as the last two arguments.
            listener.onTimesheetSelected(position, month, false, null);
        }
    }
}
