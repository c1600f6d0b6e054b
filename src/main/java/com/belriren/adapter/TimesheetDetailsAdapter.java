/*
 * Shows timesheet job-code entries as rows with alternating background colors, one row per
 * TimesheetDetails in the list. The holder looks up the row's text views and container once.
 * onBindViewHolder then fills them from the entry at its position. It formats money and hour
 * values in US style with exactly two decimals, and prefixes gross and total pay with a dollar
 * sign.
 */
package com.belriren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.models.TimesheetDetails;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TimesheetDetailsAdapter extends RecyclerView.Adapter<TimesheetDetailsAdapter.TimesheetDetailsViewHolder> {

    private ArrayList<TimesheetDetails> timesheets;

    public class TimesheetDetailsViewHolder extends RecyclerView.ViewHolder {

        public TextView jobCodeText;
        public TextView timeOnText;
        public TextView timeOffText;
        public TextView rateText;
        public TextView straightTimeText;
        public TextView overtimeText;
        public TextView doubleTimeText;
        public TextView flexibleTimeText;
        public TextView mealsAndToolsText;
        public TextView grossText;
        public TextView totalPayText;
        public TextView fundHoursText;

        private RelativeLayout rowLayout;

        public TimesheetDetailsViewHolder(View v) {
            super(v);

            jobCodeText = (TextView) v.findViewById(R.id.txt_job_code_value);
            timeOnText = (TextView) v.findViewById(R.id.txt_time_on_value);
            timeOffText = (TextView) v.findViewById(R.id.txt_time_off_value);
            rateText = (TextView) v.findViewById(R.id.txt_rate_value);
            straightTimeText = (TextView) v.findViewById(R.id.txt_st_value);
            overtimeText = (TextView) v.findViewById(R.id.txt_ot_value);
            doubleTimeText = (TextView) v.findViewById(R.id.txt_dt_value);
            flexibleTimeText = (TextView) v.findViewById(R.id.txt_ht_value);
            mealsAndToolsText = (TextView) v.findViewById(R.id.txt_mt_value);
            grossText = (TextView) v.findViewById(R.id.txt_gross_value);
            totalPayText = (TextView) v.findViewById(R.id.txt_pay_value);
            fundHoursText = (TextView) v.findViewById(R.id.txt_fund_value);
            rowLayout = v.findViewById(R.id.rl_one);

        }
    }

    /**
     * The list is kept as given rather than copied, so changes made to it show once the adapter is
     * notified.
     */
    public TimesheetDetailsAdapter(Context context, ArrayList<TimesheetDetails> timesheets) {
        this.timesheets = timesheets;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions report type 1 and odd ones type 0. Both inflate the same layout, so this
        // only keeps separate recycling pools; for example, position 4 gives 1 and position 5
        // gives 0.
        return (position % 2 == 0) ? 1 : 0;

    }

    @Override
    public TimesheetDetailsAdapter.TimesheetDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timesheet_details_jobcode_item_list, parent, false);
        return new TimesheetDetailsViewHolder(v);

    }

    @Override
    public void onBindViewHolder(TimesheetDetailsAdapter.TimesheetDetailsViewHolder holder, int position) {

        // Odd positions get a light gray and even ones white. Setting the color on both branches
        // keeps each bind independent of what the holder showed before.
        if (position % 2 == 1) {

            holder.rowLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));

        } else {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // A new formatter is built on each bind, fixed at two fraction digits with US grouping:
        // 1234.5 becomes 1,234.50, and $1,234.50 for gross and total pay. Values with more
        // decimals are rounded by NumberFormat's default half-even mode.
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        final TimesheetDetails details = timesheets.get(position);
        // Job code and the on and off times are shown in their plain string form, without the
        // number formatting used below.
        holder.jobCodeText.setText(details.getJobCode() + "");
        holder.timeOnText.setText(details.getTimeOn() + "");
        holder.timeOffText.setText(details.getTimeOff() + "");
        holder.rateText.setText(formatter.format(details.getRate()) + "");
        holder.straightTimeText.setText(formatter.format(details.getStraightTime()) + "");
        holder.overtimeText.setText(formatter.format(details.getOvertime()) + "");
        holder.doubleTimeText.setText(formatter.format(details.getDoubleTime()) + "");
        holder.flexibleTimeText.setText(formatter.format(details.getFlexibleTime()) + "");
        holder.mealsAndToolsText.setText(formatter.format(details.getMealsAndTools()) + "");
        holder.grossText.setText("$" + formatter.format(details.getGross()) + "");
        holder.totalPayText.setText("$" + formatter.format(details.getTotalPay()) + "");
        holder.fundHoursText.setText(formatter.format(details.getFundHours()) + "");
    }

    @Override
    public int getItemCount() {
        return timesheets.size();
    }
}
