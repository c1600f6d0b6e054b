/*
 * Shows one expandable card per DailyModel in a RecyclerView: the local number, latest check and
 * period-ending dates, that week's hours and gross pay, and year-to-date hours and earnings.
 * Binding resets each card to collapsed, then opens the first card only when expandState is 2.
 * Tapping the week-ending row or the arrow flips the detail panel. Tapping the timesheet link
 * writes the item's check date and month into the LocalsFilterState singleton, marks the
 * navigation as coming from home, and starts TimesheetActivity with the item attached.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriren.R;
import com.belriren.activity.LocalsFilterState;
import com.belriren.activity.TimesheetActivity;
import com.belriren.models.DailyModel;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Overwritten on every bind, so afterwards it refers to the last-bound row. Click handlers do
     * not read it; they look items up by position instead.
     */
    private DailyModel currentItem;
    /**
     * A value of 2 opens the detail panel of the first row when it is bound. Any other value
     * leaves the panel collapsed.
     */
    private int expandState;

    private List<DailyModel> items;

    public HomeAdapter(Activity activity, List<DailyModel> items, int expandState) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        this.expandState = expandState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_last_week_local_work, parent, false);
        return new HomeAdapter.WorkLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recholder, final int position) {
        final WorkLogViewHolder holder = (HomeAdapter.WorkLogViewHolder) recholder;
        currentItem = items.get(position);

        holder.txtLocalName.setText("Local # " + currentItem.getWorkLocal());

        // US grouping with exactly two decimals, e.g. 1234.5 becomes 1,234.50, so the pay line
        // reads $1,234.50.
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);

        SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {

            // Both strings are parsed before either view is set. If one fails, neither date view
            // is updated, and a recycled card keeps the dates it last showed.
            Date checkDate = isoDateFormat.parse(currentItem.getMaxCheckDate());
            Date peDate = isoDateFormat.parse(currentItem.getMaxPEDate());
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            String finalCheckDate = sdf.format(checkDate);
            String finalPEDate = sdf.format(peDate);
            holder.txtCheckDate.setText(finalCheckDate);
            holder.txtWeekEnding.setText(finalPEDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // String.format without a locale uses the device default, so hours may use a different
        // decimal separator from the US-formatted pay.
        holder.txtHours.setText(String.format("%.2f", currentItem.getMaxWeekHours()));
        holder.txtPay.setText("$" + formatter.format(currentItem.getMaxWeekGross()));
        holder.txtYtdLocalHours.setText("YTD Total Hrs: " + String.format("%.2f", currentItem.getTotalContractHours()));
        holder.txtYtdEarnings.setText("YTD earnings:  $" + formatter.format(currentItem.getCalendarGross()));

        // The collapsed state is set on every bind because holders are recycled. Without it, a
        // card left open by a tap would reappear open at another position.
        holder.imgArrow.setImageResource(R.drawable.ic_down_float);
        holder.llExpandView.setVisibility(View.GONE);
        if (position == 0) {

            if (expandState == 2) {
                holder.imgArrow.setImageResource(R.drawable.ic_up_float);
                holder.llExpandView.setVisibility(View.VISIBLE);
            }
        }

        // Both handlers run the same toggle, so the row and the arrow open and close the same
        // panel.
        holder.rlWeekEnding.setOnClickListener(view -> toggleWeekEndingExpand(holder, view));

        holder.imgArrow.setOnClickListener(view -> toggleArrowExpand(holder, view));

        // The position captured at this bind is used to index items when the link is tapped.
        holder.txtCheckTimesheet.setOnClickListener(view -> openTimesheet(position, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Flips the panel from its current state: VISIBLE becomes GONE with the down arrow. Any other
     * state (GONE or INVISIBLE) becomes VISIBLE with the up arrow.
     */
    private static void toggleWeekEndingExpand(HomeAdapter.WorkLogViewHolder holder, View view) {

        if (holder.llExpandView.getVisibility() == View.VISIBLE) {
            holder.imgArrow.setImageResource(R.drawable.ic_down_float);
            holder.llExpandView.setVisibility(View.GONE);
        } else {
            holder.imgArrow.setImageResource(R.drawable.ic_up_float);
            holder.llExpandView.setVisibility(View.VISIBLE);
        }
    }

    private static void toggleArrowExpand(HomeAdapter.WorkLogViewHolder holder, View view) {

        if (holder.llExpandView.getVisibility() == View.VISIBLE) {
            holder.imgArrow.setImageResource(R.drawable.ic_down_float);
            holder.llExpandView.setVisibility(View.GONE);
        } else {
            holder.imgArrow.setImageResource(R.drawable.ic_up_float);
            holder.llExpandView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Derives a month label (MMM yyyy) and a re-formatted yyyy-MM-dd check date from the item's
     * max check date. It stores both in the shared filter state, then launches the timesheet
     * screen. If the date does not parse, the stack trace is printed, no state is written and no
     * activity starts.
     */
    private void openTimesheet(int position, View view) {

        SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // MMM follows the device's default locale, so the month abbreviation matches the user's
        // language.
        SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMM yyyy");

        String rawdate = items.get(position).getMaxCheckDate();

        try {

            String finalCheckDate;
            String finalMonth;
            Date monthDate = isoDateFormat.parse(rawdate);
            Date finalDate = isoDateFormat.parse(rawdate);

            finalMonth = monthDateFormat.format(monthDate);
            // Re-formatting drops any text after the leading yyyy-MM-dd part, since parse reads
            // only as much as the pattern needs.
            finalCheckDate = isoDateFormat.format(finalDate);

            Intent intent = new Intent(activity, TimesheetActivity.class);

            LocalsFilterState.getInstance().fromHome = true;
            LocalsFilterState.getInstance().checkDate = finalCheckDate;
            LocalsFilterState.getInstance().monthYear = finalMonth;

            intent.putExtra("workLogListModel", items.get(position));

            activity.startActivity(intent);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public class WorkLogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_local_name)
        TextView txtLocalName;
        @BindView(R.id.txt_week_ending_label)
        TextView txtWeekEndingLabel;
        @BindView(R.id.txtcheck_date_label)
        TextView txtcheck_date_label;

        @BindView(R.id.txt_hours_label)
        TextView txtHoursLabel;
        @BindView(R.id.txt_pay_label)
        TextView txtPayLabel;

        @BindView(R.id.txt_week_ending)
        TextView txtWeekEnding;
        @BindView(R.id.txt_check_date)
        TextView txtCheckDate;
        @BindView(R.id.txt_hours)
        TextView txtHours;
        @BindView(R.id.txt_pay)
        TextView txtPay;
        @BindView(R.id.txt_ytd_total_hours)
        TextView txtYtdLocalHours;
        @BindView(R.id.txt_ytd_earnings)
        TextView txtYtdEarnings;
        @BindView(R.id.txt_check_timesheet)
        TextView txtCheckTimesheet;

        @BindView(R.id.ll_expand_view)
        LinearLayout llExpandView;

        @BindView(R.id.img_local_name)
        ImageView imgArrow;

        @BindView(R.id.rl_week_ending)
        RelativeLayout rlWeekEnding;

        public WorkLogViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field through the matching _ViewBinding class. A missing view
            // ID throws here.
            ButterKnife.bind(this, itemView);

        }
    }
}
