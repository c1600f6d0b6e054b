/*
 * Shows calendar events as list rows. Each row gets a date or date range, the event title and,
 * when any time is set, a time range. The adapter keeps the activity and the caller's event list.
 * Rows read their event back from that list by getAdapterPosition() rather than by the bind
 * position. Binding runs onBindViewHolder, then bindViewHolder, then bindData. A tap on a row
 * starts the events detail screen with that row's event model as the "eventList" extra.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.activity.EventsDetailActivty;
import com.belriren.models.CalendarEventsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarEventsAdapter extends RecyclerView.Adapter<CalendarEventsAdapter.CalendarEventViewHolder> {

    private Activity activity;
     /**
      * Package-private and holding the caller's list reference. The view holder and the click
      * listener both read it by adapter position.
      */
     ArrayList<CalendarEventsModel> events;

    public CalendarEventsAdapter(Activity activity, ArrayList<CalendarEventsModel> events) {
        this.events = events;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(CalendarEventViewHolder holder, int position) {
        holder.bindViewHolder(holder);
    }

    @Override
    public CalendarEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent lets the row's layout parameters resolve, and attachToRoot is
        // false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_events_horizontal_row, parent, false);
        return new CalendarEventViewHolder(v);
    }


    /**
     * Inner, non-static class, so it can read the adapter's events list and activity.
     */
    public class CalendarEventViewHolder extends RecyclerView.ViewHolder {

        private TextView dateView;
        private TextView descriptionView;
        private TextView timeView;
        private LinearLayout timeLayout;

        public CalendarEventViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.txt_date);
            descriptionView = (TextView) itemView.findViewById(R.id.txt_description);
            timeView = (TextView) itemView.findViewById(R.id.txt_time);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.ll_event_time);

            // The listener is set once per holder and looks up the event when tapped, so a
            // recycled holder opens whichever event it shows at that moment.
            this.itemView.setOnClickListener(new EventClickListener());

        }
        public void bindViewHolder(CalendarEventViewHolder holder) {
            holder.bindData();
        }

        private void bindData() {
            // Dates are formatted in UTC, so a start of 0 ms and an end of 86400000 ms give
            // "01/01/1970 - 01/02/1970". Two values on the same formatted day collapse to one date
            // even if the raw milliseconds differ.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String start_date = sdf.format(new Date(events.get(getAdapterPosition()).getEventStartDate()));
            String end_date = sdf.format(new Date(events.get(getAdapterPosition()).getEventEndDate()));
            if (start_date.equals(end_date)){
                dateView.setText(start_date);
            }else{
                dateView.setText(start_date + " - " + end_date);
            }
            descriptionView.setText(events.get(getAdapterPosition()).getEventTitle());
            // Times count only when positive. With both set, 34200000 ms (9.5 hours past midnight
            // GMT) and 37800000 ms become "09:30am - 10:30am".
            if(events.get(getAdapterPosition()).getStartTime() > 0 && events.get(getAdapterPosition()).getEndTime() > 0){
                timeLayout.setVisibility(View.VISIBLE);
                // This formatter uses the English locale. The replace calls only lowercase the
                // literal markers "AM" and "PM".
                SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mma", Locale.ENGLISH);
                sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
                long startTime = events.get(getAdapterPosition()).getStartTime();
                long endTime = events.get(getAdapterPosition()).getEndTime();
                String start = sdf2.format(new Date(startTime));
                String end = sdf2.format(new Date(endTime));
                start = start.replace("AM","am").replace("PM","pm");
                end = end.replace("AM","am").replace("PM","pm");
                timeView.setText(start + " - " + end);
            }else{
               // With only one time set, the missing side is left blank, giving "09:30am - " or "
               // - 10:30am".
               if(events.get(getAdapterPosition()).getStartTime() > 0){
                   timeLayout.setVisibility(View.VISIBLE);
                   SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mma", Locale.ENGLISH);
                   sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
                   long startTime = events.get(getAdapterPosition()).getStartTime();
                   String start = sdf2.format(new Date(startTime));
                   start = start.replace("AM","am").replace("PM","pm");
                   timeView.setText(start + " - ");
               }else if(events.get(getAdapterPosition()).getEndTime() > 0){
                   timeLayout.setVisibility(View.VISIBLE);
                   SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mma", Locale.ENGLISH);
                   sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
                   long endTime = events.get(getAdapterPosition()).getEndTime();
                   String end = sdf2.format(new Date(endTime));
                   end = end.replace("AM","am").replace("PM","pm");
                   timeView.setText(" - " + end);
               }
               else{
                   // With no positive time, the whole time row is hidden, so a recycled row does
                   // not keep showing an earlier event's time.
                   timeLayout.setVisibility(View.GONE);
               }

            }

        }

        private class EventClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {

                // Both the intent's context and startActivity use the activity passed to the
                // adapter's constructor.
                Intent intent = new Intent(getActivity(), EventsDetailActivty.class);
                intent.putExtra("eventList", events.get(getAdapterPosition()));
                getActivity().startActivity(intent);
            }
        }
    }

    private Activity getActivity() {
        return activity;
    }
}
