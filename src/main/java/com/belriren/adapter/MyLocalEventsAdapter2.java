/*
 * Lists events as rows showing a date or date range, the title and an optional time range, and
 * opens a details screen for the tapped event. Binding runs from onBindViewHolder through the
 * holder's static bindItem into bindEventDetails, which reads the adapter's events list by
 * position. A tap sends that one model to MyLocalEventDetailsActivity under the key "eventList".
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.activity.MyLocalEventDetailsActivity;
import com.belriren.models.MyLocalEventDetailsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MyLocalEventsAdapter2 extends RecyclerView.Adapter<MyLocalEventsAdapter2.MyLocalEventViewHolder> {

    List<MyLocalEventDetailsModel> events;

    private final Activity activity;

    public MyLocalEventsAdapter2(Activity activity, List<MyLocalEventDetailsModel> events) {
        this.events = events;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyLocalEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_my_local_events_horizontal_row, parent, false);
        return new MyLocalEventViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyLocalEventViewHolder holder, int position) {
        // bindItem declares ParseException, so the call is wrapped. A caught exception is only
        // printed, and the click listener is still set.
        try {
            holder.bindItem(holder, position);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The listener captures the position from this bind, so items that move need a rebind to
        // keep taps on the right event.
        holder.itemView.setOnClickListener(view -> onEventClick(position, view));
    }

    private void onEventClick(int position, View view) {
        Intent eventsIntent = new Intent(activity, MyLocalEventDetailsActivity.class);
        eventsIntent.putExtra("eventList", events.get(position));
        activity.startActivity(eventsIntent);
    }

    public class MyLocalEventViewHolder extends RecyclerView.ViewHolder {

        private final TextView dateText;
        private final TextView descriptionText;
        private final TextView timeText;
        private final LinearLayout timeLayout;

        public MyLocalEventViewHolder(View v) {
            super(v);
            dateText = (TextView) v.findViewById(R.id.txt_date);
            descriptionText = (TextView) v.findViewById(R.id.txt_description);
            timeText = (TextView) v.findViewById(R.id.txt_time);
            timeLayout = (LinearLayout) v.findViewById(R.id.ll_event_time);
        }

        /**
         * Static entry point that forwards to the given holder's own bindEventDetails.
         */
        static void bindItem(MyLocalEventViewHolder holder, int position) throws ParseException {
            holder.bindEventDetails(position);

        }

        private void bindEventDetails(int position) {

            String startDateStr;
            String endDateStr;
            // Dates are formatted in UTC so the day shown for an epoch-millisecond value does not
            // move with the device time zone; a start of 0 reads 01/01/1970. Equal start and end
            // strings collapse to one date, so an event spanning hours of one day shows a single
            // date.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            startDateStr = format.format(new Date(events.get(position).getStartDate()));
            endDateStr = format.format(new Date(events.get(position).getEndDate()));
            if (startDateStr.equals(endDateStr))
                dateText.setText(startDateStr);
            else
                dateText.setText(startDateStr + " - " + endDateStr);

            descriptionText.setText(events.get(position).getTitle());

            // A time counts as set only when it is above 0. That gives four cases: both times;
            // start only, with a trailing dash; end only, with a leading dash; or neither, which
            // hides the time row.
            if ((events.get(position).getStartTime() > 0)
                    && (events.get(position).getEndTime() > 0)) {
                timeLayout.setVisibility(View.VISIBLE);
                // Times are formatted in GMT on a 12-hour clock with lowercased markers; 48600000
                // ms (13.5 hours) formats as 01:30PM and shows as 01:30pm.
                SimpleDateFormat utcFormat = new SimpleDateFormat("hh:mma", Locale.ENGLISH);
                utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                String eventStartTime =
                        utcFormat.format(new Date(events.get(position).getStartTime())).replace("AM", "am").replace("PM", "pm");
                String eventEndTime =
                        utcFormat.format(new Date(events.get(position).getEndTime())).replace("AM", "am").replace("PM", "pm");

                timeText.setText(eventStartTime + " - " + eventEndTime);
            } else if (events.get(position).getStartTime() > 0) {
                timeLayout.setVisibility(View.VISIBLE);
                SimpleDateFormat format2 = new SimpleDateFormat("hh:mma", Locale.ENGLISH);
                format2.setTimeZone(TimeZone.getTimeZone("GMT"));
                String eventStartTime = format2.format(new Date(events.get(position).getStartTime())).replace("AM", "am").replace("PM", "pm");
                timeText.setText(eventStartTime + " - ");
            } else if (events.get(position).getEndTime() > 0) {
                timeLayout.setVisibility(View.VISIBLE);
                SimpleDateFormat format2 = new SimpleDateFormat("hh:mma", Locale.ENGLISH);
                format2.setTimeZone(TimeZone.getTimeZone("GMT"));
                String eventEndTime = format2.format(new Date(events.get(position).getEndTime())).replace("AM", "am").replace("PM", "pm");
                timeText.setText(" - " + eventEndTime);
            } else {
                // GONE rather than left as is, since a recycled holder may still show a previous
                // event's time.
                timeLayout.setVisibility(View.GONE);
            }
        }
    }
}
