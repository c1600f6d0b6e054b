/*
 * Shows a calendar-year timesheet list in a RecyclerView, one row per entry with month, funded
 * hours and gross pay, on alternating row shading. Each bind attaches a click handler that passes
 * the row's position and month to the listener given at construction. The adapter keeps the list
 * passed in, not a copy, so changes to it show only after the caller notifies the adapter.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import listener.AuthStateListener;

import com.belriren.R;
import com.belriren.models.CalenderYearTimesheet;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CalendarYearAdapter extends RecyclerView.Adapter<CalendarYearAdapter.TimesheetViewHolder> {


    private ArrayList<CalenderYearTimesheet> timesheets;
    private AuthStateListener listener;

    public CalendarYearAdapter(Activity activity, ArrayList<CalenderYearTimesheet> timesheets, AuthStateListener listener) {
        this.timesheets = timesheets;
        this.listener = listener;
    }

    @Override
    public CalendarYearAdapter.TimesheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calender_year_timesheets_one, parent, false);
        return new CalendarYearAdapter.TimesheetViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0)
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(CalendarYearAdapter.TimesheetViewHolder holder, int position) {

        // Odd rows get a light grey fill and even rows white, so row 0 is white, row 1 grey, row 2
        // white. Both branches set a color because a recycled holder keeps whatever color it had
        // last.
        if (position % 2 == 1)
            holder.container.setBackgroundColor(Color.parseColor("#f7f7f7"));
        else
            holder.container.setBackgroundColor(Color.parseColor("#ffffff"));

        // Gross uses US grouping and exactly two decimals, so 1234.5 becomes "$1,234.50" and 80
        // becomes "$80.00".
        NumberFormat currencyFormat = NumberFormat.getInstance(Locale.US);
        currencyFormat.setMaximumFractionDigits(2);
        currencyFormat.setMinimumFractionDigits(2);

        CalenderYearTimesheet timesheet = timesheets.get(position);

        holder.monthText.setText(timesheet.getMonth());
        // String.format uses the device's default locale, so 40 shows as "40.00" but may get a
        // comma as decimal separator on some devices.
        holder.hoursText.setText(String.format("%.2f",timesheet.getFundHours()));
        holder.grossText.setText("$" + currencyFormat.format(timesheet.getGross()));
        // A new listener is made on each bind, capturing this row's position and month, so a
        // recycled view reports the row it currently shows.
        holder.itemView.setOnClickListener(new MonthClickListener(position, timesheet.getMonth()));


    }

    @Override
    public int getItemCount() {
        return timesheets.size();
    }

    public class TimesheetViewHolder extends RecyclerView.ViewHolder {
        public TextView monthText;
        public TextView hoursText;
        public TextView grossText;
        private ConstraintLayout container;


        public TimesheetViewHolder(View view) {
            super(view);
            this.monthText = (TextView) view.findViewById(R.id.txt_month);
            this.hoursText = (TextView) view.findViewById(R.id.txt_hours);
            this.grossText = (TextView) view.findViewById(R.id.txt_gross_pay_value);
            container = (ConstraintLayout) view.findViewById(R.id.constraint_one);

        }
    }

    private class MonthClickListener implements View.OnClickListener {

        int position;
        String month;


        public MonthClickListener(int position, String month) {
            this.position = position;
            this.month = month;

        }

        @Override
        public void onClick(View view) {
            // The third and fourth arguments are fixed at false and null for every month row.
            listener.onMonthClick(position, month, false, null);
        }
    }


}
