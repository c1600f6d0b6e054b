/*
 * Lists weekly timesheets in a RecyclerView. Each row shows the check date and week-ending date
 * reformatted for display, the hours with two decimals, and the gross pay as a dollar amount, on
 * alternating background colours. A tap sends the row's position, a month-year label and the
 * normalised check date to AuthStateListener.
 */
package com.belriren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import listener.AuthStateListener;

import com.belriren.R;
import com.belriren.models.WeeklyTimesheet;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class WeeklyTimesheetAdapter extends RecyclerView.Adapter<WeeklyTimesheetAdapter.TimesheetViewHolder> {
    private ArrayList<WeeklyTimesheet> timesheets;
    private AuthStateListener listener;

    public WeeklyTimesheetAdapter(Context context, ArrayList<WeeklyTimesheet> data, AuthStateListener listener)
    {
        this.timesheets = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return timesheets.size();
    }
    @Override
    public int getItemViewType(int index) {
        // Even positions get type 1 and odd positions type 0, so holders are only reused among
        // rows of the same parity.
        return  index % 2 == 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(TimesheetViewHolder holder, int index) {
        // Odd rows get the light grey background and even rows white, giving the striped look.
        if (index % 2 == 1)
        {
            holder.getContainer().setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
        else
        {
            holder.getContainer().setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // US grouping with exactly two decimals, so a gross of 1234.5 is shown as "$1,234.50".
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        WeeklyTimesheet item = timesheets.get(index);
        // Dates arrive as yyyy-MM-dd and are shown as MM/dd/yyyy. If parsing fails, the text view
        // shows the value as it arrived.
        SimpleDateFormat fetchedFormat  = new SimpleDateFormat("yyyy-MM-dd");
        // Each date is parsed and formatted separately, so a bad check date does not affect the
        // week-ending date.
        try {
            Date parsedDate = fetchedFormat.parse(item.getCheckDate());
            SimpleDateFormat desiredFormat = new SimpleDateFormat("MM/dd/yyyy");
            String formattedDate = desiredFormat.format(parsedDate);
            holder.checkDateView.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.checkDateView.setText(item.getCheckDate());
        }
        try {
            Date parsedDate = fetchedFormat.parse(item.getPeriodEndDate());
            SimpleDateFormat desiredFormat = new SimpleDateFormat("MM/dd/yyyy");
            String formattedDate = desiredFormat.format(parsedDate);
            holder.weekEndingView.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.weekEndingView.setText(item.getPeriodEndDate());
        }

        // Uses the device's default locale, unlike the gross amount, which is fixed to US; a value
        // of 7.5 shows as "7.50" with that locale's decimal separator.
        holder.hoursView.setText(String.format("%.2f", item.getFundHours()));

        holder.grossView.setText("$" + format.format(item.getGross()));
        // A new listener is attached on every bind, so a recycled row reports its current position
        // and check date.
        holder.itemView.setOnClickListener(new TimesheetClickListener(index, item.getCheckDate()));
    }

    @NonNull
    @Override
    public TimesheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekly_timesheet, parent, false);
        return new TimesheetViewHolder(v);
    }

    /**
     * Builds the values passed to AuthStateListener when a timesheet row is tapped.
     */
    private class TimesheetClickListener implements View.OnClickListener
    {
        int position;
        String monthYear, date, checkDate;

        public TimesheetClickListener(int position, String checkDate)
        {
            this.position = position;
            this.checkDate = checkDate;
        }
        @Override
        public void onClick(View v) {
            // Both parses read the same check date. monthYear gets the abbreviated month name and
            // four-digit year, and date gets the date formatted back as yyyy-MM-dd.
            Date date1 = null, date2 = null;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat("MMM yyyy");
            try {
                date1 = dateFormat.parse(checkDate);
                date2 = dateFormat.parse(checkDate);
                monthYear = format.format(date1);
                date = dateFormat.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The listener is called even when parsing fails, in which case monthYear and date are
            // still null.
            listener.onTimesheetClicked(position, monthYear, true, date);
        }
    }
    /**
     * Holds the four text views of a timesheet row and the container whose background
     * onBindViewHolder stripes.
     */
    public class TimesheetViewHolder extends RecyclerView.ViewHolder {
        public TextView weekEndingView, checkDateView, hoursView, grossView;
        private ConstraintLayout container;

        public TimesheetViewHolder(View v) {
            super(v);
            weekEndingView = v.findViewById(R.id.txt_week_ending_date);
            checkDateView = v.findViewById(R.id.txt_check_date);
            hoursView = v.findViewById(R.id.txt_hours);
            grossView = v.findViewById(R.id.txt_gross_pay_value);
            container = v.findViewById(R.id.constraint_one);
        }

        public ConstraintLayout getContainer() {
            return container;
        }
    }
}
