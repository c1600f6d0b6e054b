/*
 * Shows upcoming work items in a RecyclerView as collapsible rows. Each row has a posted or edited
 * stamp, a title line built from the work date, an optional start time and job and gang counts,
 * and a description that opens below it. bindWork builds all of this per row, and toggleExpand
 * flips the description panel and arrow icon. expandedPosition names one row to open on its first
 * bind and is then reset, so later binds leave rows collapsed. hasValue decides which optional
 * parts appear.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.models.MyLocalUpcomingWorkModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class UpcomingWorkAdapter extends RecyclerView.Adapter<UpcomingWorkAdapter.UpcomingWorkViewHolder>{

    List<MyLocalUpcomingWorkModel.UpcomingWork> works;
    /**
     * -1 means no row is to be opened; the constructor sets it and bindWork clears it after use.
     */
    int expandedPosition=-1;


    public UpcomingWorkAdapter(Activity activity,List<MyLocalUpcomingWorkModel.UpcomingWork> works,
                               int expandPos) {
        expandedPosition = expandPos;
        this.works = works;
    }

    public static class UpcomingWorkViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView dateTimeView;
        AppCompatTextView titleView;
        AppCompatTextView subTitleView;
        LinearLayout expandView;
        AppCompatImageView arrowView;

        public UpcomingWorkViewHolder(View itemView) {
            super(itemView);
            dateTimeView = itemView.findViewById(R.id.txt_date_time);
            titleView = itemView.findViewById(R.id.txt_title);
            subTitleView = itemView.findViewById(R.id.txt_sub_title);
            expandView = itemView.findViewById(R.id.ll_expand_view);
            arrowView = itemView.findViewById(R.id.img_arrow);
        }
    }

    @Override
    public UpcomingWorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_local_upcoming_work, parent, false);
        return new UpcomingWorkViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UpcomingWorkViewHolder holder, int position) {
        // A ParseException from the start-time parse is printed and ends binding at that point, so
        // the parts set after it are not updated for this row.
        try {
            bindWork(holder,position);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Panel visibility is the only state: visible leads to collapse with the down arrow, and
     * anything else leads to expand with the up arrow.
     */
    private void toggleExpand(final UpcomingWorkViewHolder holder){
        if (holder.expandView.getVisibility()==View.VISIBLE){
            holder.arrowView.setImageResource(R.drawable.ic_down_float);
            holder.expandView.setVisibility(View.GONE);
        }

        else{
            holder.arrowView.setImageResource(R.drawable.ic_up_float);
            holder.expandView.setVisibility(View.VISIBLE);
        }
    }

    private void bindWork(final UpcomingWorkViewHolder holder, final int position) throws ParseException{


        // Dates are formatted in UTC while clock times use the device's default zone, so the date
        // and time in one stamp can come from different zones.
        SimpleDateFormat displayFormat = new SimpleDateFormat("MM/dd/yyyy",Locale.ENGLISH);
        displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat displayTimeFormat = new SimpleDateFormat("h:mm a",Locale.ENGLISH);
        TimeZone timeZone = TimeZone.getDefault();
        displayTimeFormat.setTimeZone(timeZone);
        // A missing update time, or one equal to the creation time, means the item was never
        // edited and the stamp reads "Posted on". Otherwise it reads "Edited on" with the update
        // time.
        if (works.get(position).getUpdatedAt() == null ||
                works.get(position).getCreatedAt().equals(works.get(position).getUpdatedAt())) {
            String postedDate = displayFormat.format(new Date(works.get(position).getCreatedAt()));
            String postedTime = displayTimeFormat.format(new Date(works.get(position).getCreatedAt()));
            holder.dateTimeView.setText("Posted on : " + postedDate + " @ " + postedTime);
        } else if (works.get(position).getUpdatedAt() != null) {
            String editedDate = displayFormat.format(new Date(works.get(position).getUpdatedAt()));
            String editedTime = displayTimeFormat.format(new Date(works.get(position).getUpdatedAt()));
            holder.dateTimeView.setText("Edited on : " + editedDate + " @ " + editedTime);
        }
        // The work date includes the full weekday name and is formatted in UTC like the stamp
        // date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MM/dd/yyyy",Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = dateFormat.format(new Date(works.get(position).getWorkDate()));

        // hasValue rejects "0", so a start time of 0 adds no time to the title.
        if (hasValue(works.get(position).getStartTime().toString())){
            // The start time is parsed as a count of minutes from the start of the epoch day in
            // the default zone, then printed as a clock time in that same zone. With the default
            // lenient parsing, 90 becomes "1:30 AM".
            SimpleDateFormat timeFormat = new SimpleDateFormat("mm",Locale.ENGLISH);
            timeFormat.setTimeZone(timeZone);
            String time = displayTimeFormat.format(timeFormat.parse(works.get(position).getStartTime()+""));
            date += " " + time;
        }

        // Counts are added only where hasValue accepts them. Jobs "3" with gangs "2" gives " - 3
        // Jobs, 2 Gangs", and jobs "3" with gangs "0" gives " - 3 Jobs".
        if (hasValue(works.get(position).getNoOfJobs()) && (hasValue(works.get(position).getNoOfGangs()))){
            date += " - " + works.get(position).getNoOfJobs() + " Jobs, " + works.get(position).getNoOfGangs() + " Gangs";
        }
        else if (hasValue(works.get(position).getNoOfJobs())){
            date += " - " + works.get(position).getNoOfJobs() + " Jobs" ;
        }
        else if (hasValue(works.get(position).getNoOfGangs())){
            date += " - " + works.get(position).getNoOfGangs() + " Gangs";
        }
        holder.titleView.setText(date);
        // Every bind starts collapsed, so a recycled holder does not carry an open panel from
        // another row.
        holder.expandView.setVisibility(View.GONE);
        holder.arrowView.setImageResource(R.drawable.ic_down_float);

        if (hasValue(works.get(position).getWorkDescription())) {
            holder.subTitleView.setText(works.get(position).getWorkDescription());
            // LinkMovementMethod makes links inside the description text tappable.
            holder.subTitleView.setMovementMethod(LinkMovementMethod.getInstance());

            holder.arrowView.setOnClickListener((v) -> {
                toggleExpand(holder);
            });

            holder.itemView.setOnClickListener((v) -> {
                toggleExpand(holder);
            });

            holder.arrowView.setVisibility(View.VISIBLE);
            // The chosen row opens once: toggling from the collapsed state set above expands it,
            // and resetting to -1 keeps later binds of that position closed.
            if (expandedPosition == position){
                toggleExpand(holder);
                expandedPosition = -1;
            }
        }
        else {
            // With no description the row cannot expand. Listeners are removed and the arrow
            // hidden, because a recycled holder may still carry them from an earlier row.
            holder.subTitleView.setText("");
            holder.arrowView.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            holder.arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * True only for text that is non-null, not blank after trimming, and not the literal "null" or
     * "0".
     */
    private boolean hasValue(String value) {
        return value != null && !TextUtils.isEmpty(value.trim()) && !value.equals("null") && !value.equals(
            "0");
    }

    @Override
    public int getItemCount() {
        return works.size();
    }
}
