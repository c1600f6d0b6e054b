/*
 * Lists local events in a RecyclerView, one item_my_local_all_event row per model. Binding turns
 * the event's start and end timestamps, read in UTC, into month, day-of-month and weekday labels,
 * and shows one value when start equals end. Start and end times are written in GMT as 12-hour
 * text. Empty time and venue views are hidden. Tapping a row opens MyLocalEventDetailsActivity
 * with the model passed as a Serializable extra.
 */
package com.belriren.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.activity.MyLocalAllEventsActivity;
import com.belriren.activity.MyLocalEventDetailsActivity;
import com.belriren.models.MyLocalEventDetailsModel;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MyLocalEventsAdapter extends RecyclerView.Adapter<MyLocalEventsAdapter.EventViewHolder> {

    private final LayoutInflater inflater;

    private final List<MyLocalEventDetailsModel> events;
    private final Activity activity;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show once the
     * adapter is notified.
     */
    public MyLocalEventsAdapter(MyLocalAllEventsActivity activity, List<MyLocalEventDetailsModel> events) {
        this.activity = activity;
        this.events = events;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * A non-static inner class, so binding and clicks can read the adapter's events and activity.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView timeView;
        private final TextView monthView;
        private final TextView dateView;
        private final TextView dayView;
        private final TextView venueView;


        public EventViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_event_title);
            timeView = itemView.findViewById(R.id.txt_event_time);
            venueView = itemView.findViewById(R.id.txt_event_venue);
            monthView = itemView.findViewById(R.id.txt_event_month);
            dateView = itemView.findViewById(R.id.txt_event_date);
            dayView = itemView.findViewById(R.id.txt_event_day);
        }
        @SuppressLint("SimpleDateFormat")
        private void bindData(EventViewHolder holder, int position) throws ParseException {
            long startDate = events.get(position).getStartDate();
            long endDate = events.get(position).getEndDate();

            // A UTC calendar takes the month, day and weekday from the timestamp's UTC date, not
            // the device's time zone.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.setTimeInMillis(events.get(position).getStartDate());

            // Exact millisecond equality decides this branch. Two different times on the same date
            // take the range branch and show, for example, "05 - 05" with a single month and the
            // full weekday name.
            if (startDate == endDate) {
                // Calendar.MONTH is zero-based, so one is added to match getMonthName's 1-12
                // cases. The name is cut to three letters, e.g. "September" becomes "Sep".
                monthView.setText(""+getMonthName(cal.get(Calendar.MONTH) + 1).substring(0,3));
                // A single-digit day is zero-padded, e.g. 7 shows as "07".
                if ((""+cal.get(Calendar.DATE)).length()==1)
                dateView.setText("0"+cal.get(Calendar.DATE));
                else
                dateView.setText(""+cal.get(Calendar.DATE));
                dayView.setText(""+getWeekdayName(cal.get(Calendar.DAY_OF_WEEK)));
            } else {
                Calendar calEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calEnd.setTimeInMillis(events.get(position).getEndDate());

                String startMonth = getMonthName(cal.get(Calendar.MONTH) + 1);
                String endMonth = getMonthName(calEnd.get(Calendar.MONTH) + 1);

                // Only month names are compared, so the same month in different years shows once.
                // Differing months show as "Jan - Feb".
                if (startMonth.equalsIgnoreCase(endMonth)) {
                    monthView.setText(startMonth.substring(0,3));
                }
                else
                    monthView.setText(startMonth.substring(0,3) + " - " + endMonth.substring(0,3));

                String startDayOfMonth = cal.get(Calendar.DATE) + "";
                String endDayOfMonth = calEnd.get(Calendar.DATE) + "";

                if(startDayOfMonth.length()==1)
                    startDayOfMonth = "0"+startDayOfMonth;
                if(endDayOfMonth.length()==1)
                    endDayOfMonth = "0"+endDayOfMonth;

                dateView.setText(startDayOfMonth+" - "+endDayOfMonth);

                String startDay = getWeekdayName(cal.get(Calendar.DAY_OF_WEEK));
                String endDay = getWeekdayName(calEnd.get(Calendar.DAY_OF_WEEK));

                // Different weekdays show abbreviated as "Mon - Wed"; a matching weekday shows in
                // full.
                if (!startDay.equalsIgnoreCase(endDay))
                    dayView.setText(startDay.substring(0, 3) + " - " + endDay.substring(0,3));
                else
                    dayView.setText(startDay);
            }

            titleView.setText(events.get(position).getTitle());

            // Times are millisecond values formatted in GMT as "hh:mm a", and a value of 0 or less
            // counts as absent. For example, 34200000 ms gives "09:30 AM". Start only gives "09:30
            // AM - ", end only gives " - 05:00 PM", and neither hides the view.
            if (events.get(position).getStartTime() > 0 && events.get(position).getEndTime() > 0){
                timeView.setVisibility(View.VISIBLE);
                // Locale.ENGLISH keeps the AM/PM markers in English whatever the device locale.
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                timeView.setText(formatter.format((new Date(events.get(position).getStartTime()))) + " - " + formatter.format(new Date(events.get(position).getEndTime())));
            }
            else if (events.get(position).getStartTime() > 0){
                timeView.setVisibility(View.VISIBLE);
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                timeView.setText(formatter.format((new Date(events.get(position).getStartTime()))) + " - ");
            }
            else {
                if (events.get(position).getEndTime() > 0) {
                    timeView.setVisibility(View.VISIBLE);
                    SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    timeView.setText(" - " + formatter.format(new Date(events.get(position).getEndTime())));
                } else {
                    timeView.setVisibility(View.GONE);
                }
            }

            // Null or empty addresses hide the venue line, so a recycled row shows no earlier
            // venue.
            if (events.get(position).getAddress() != null && !events.get(position).getAddress().equalsIgnoreCase("")) {
                venueView.setVisibility(View.VISIBLE);
                venueView.setText(events.get(position).getAddress());
            }
            else {
                venueView.setVisibility(View.GONE);
            }

            // The listener is replaced on each bind and keeps the position it was bound with.
            holder.itemView.setOnClickListener(view -> onEventClick(position, view));

        }

        private void onEventClick(int position, View view) {
            Intent intent = new Intent(activity, MyLocalEventDetailsActivity.class);
            // The cast requires the model to be Serializable, and the extra is stored under the
            // key "eventList".
            intent.putExtra("eventList",(Serializable) events.get(position));
            activity.startActivity(intent);
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK constants to English names; any other value returns an empty
     * string.
     */
    private String getWeekdayName(int day) {

        String name = "";

        switch (day) {
            case Calendar.MONDAY:
                name = "Monday";
                break;

            case Calendar.TUESDAY:
                name = "Tuesday";
                break;

            case Calendar.WEDNESDAY:
                name = "Wednesday";
                break;

            case Calendar.THURSDAY:
                name = "Thursday";
                break;

            case Calendar.FRIDAY:
                name = "Friday";
                break;

            case Calendar.SATURDAY:
                name = "Saturday";
                break;

            case Calendar.SUNDAY:
                name = "Sunday";
                break;
        }
        return name;
    }

    /**
     * Maps a 1-based month number to its English name; values outside 1-12 return an empty string.
     */
    private String getMonthName(int month) {

        String name = "";

        switch (month) {
            case 1:
                name = "January";
                break;

            case 2:
                name = "February";
                break;

            case 3:
                name = "March";
                break;

            case 4:
                name = "April";
                break;

            case 5:
                name = "May";
                break;

            case 6:
                name = "June";
                break;

            case 7:
                name = "July";
                break;

            case 8:
                name = "August";
                break;

            case 9:
                name = "September";
                break;

            case 10:
                name = "October";
                break;

            case 11:
                name = "November";
                break;

            case 12:
                name = "December";
                break;
        }
        return name;
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventViewHolder(inflater.inflate(R.layout.item_my_local_all_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        try {
            // A ParseException is only printed, and the row keeps whatever it showed before.
            holder.bindData(holder, position);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }


}
