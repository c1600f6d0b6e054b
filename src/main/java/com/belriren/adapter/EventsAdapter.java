/*
 * Shows a list of calendar events in a RecyclerView and opens a detail screen when a row is
 * tapped. Each bind goes through bindEvent to populateViews, which reads the row's model by its
 * current adapter position. From it, populateViews fills a date block (month, day of month,
 * weekday), a time line, a title and an optional venue. All dates and times are read in GMT, so
 * the shown values do not shift with the device's time zone. monthName and weekdayName turn
 * Calendar numbers into English names, which are cut to three letters where a range has to fit.
 * The click listener sends the same model to the detail activity as a Parcelable extra.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.activity.EventsActivity;
import com.belriren.activity.EventsDetailActivty;
import com.belriren.models.CalendarEventsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<CalendarEventsModel> events;
    /**
     * Kept so the click listener has a context to build the Intent and start the detail activity.
     */
    private Activity activity;

    public EventsAdapter(EventsActivity context, ArrayList<CalendarEventsModel> eventsList) {
        activity = context;
        // The list is kept as given, so rows read it by index at bind and click time.
        this.events = eventsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_event, null, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        // The position argument is not passed on, because populateViews looks the row up through
        // the holder's own adapter position.
        EventViewHolder.bindEvent(holder);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView timeView;
        private TextView venueView;
        private TextView monthView;
        private TextView dateView;
        private TextView dayView;

        public EventViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_event_title);
            timeView = itemView.findViewById(R.id.txt_event_time);
            venueView = itemView.findViewById(R.id.txt_event_venue);
            monthView = itemView.findViewById(R.id.txt_event_month);
            dateView = itemView.findViewById(R.id.txt_event_date);
            dayView = itemView.findViewById(R.id.txt_event_day);
            itemView.setOnClickListener(new EventClickListener());
        }

        /**
         * Reads the event by getAdapterPosition() on every access, so it must only run while the
         * holder is bound to a row.
         */
        private void populateViews(){
            long eventStartDate = events.get(getAdapterPosition()).getEventStartDate();
            long eventEndDate = events.get(getAdapterPosition()).getEventEndDate();
            Calendar eventStartDateCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            eventStartDateCalendar.setTimeInMillis(events.get(getAdapterPosition()).getEventStartDate());
            // Equal start and end millis mean a single-moment event, shown with one month, one
            // zero-padded day and the full weekday name. Any difference, even a minute on the same
            // day, takes the range branch.
            if(eventStartDate == eventEndDate){
                // Calendar.MONTH is 0-based, so +1 gives the 1..12 that monthName expects. For
                // example, MONTH 0 becomes 1, then "January", then "Jan".
                monthView.setText(monthName(eventStartDateCalendar.get(Calendar.MONTH)+1).substring(0,3));
              // One-digit days get a leading zero, so day 7 shows "07" and day 15 stays "15".
              if (String.valueOf(eventStartDateCalendar.get(Calendar.DAY_OF_MONTH)).length() == 1){
                  dateView.setText("0"+eventStartDateCalendar.get(Calendar.DAY_OF_MONTH));
              }else {
                  dateView.setText(""+eventStartDateCalendar.get(Calendar.DAY_OF_MONTH));
              }
                 dayView.setText(""+ weekdayName(eventStartDateCalendar.get(Calendar.DAY_OF_WEEK)));
            }else {
                Calendar eventEndDateCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                eventEndDateCalendar.setTimeInMillis(events.get(getAdapterPosition()).getEventEndDate());

                String startMonth = monthName(eventStartDateCalendar.get(Calendar.MONTH) + 1);
                String endMonth = monthName(eventEndDateCalendar.get(Calendar.MONTH) + 1);

                // A shared month name shows once, and otherwise both are joined, as in "Jan -
                // Feb". Years are not compared, so a January start and a January end a year later
                // show just "Jan".
                if(startMonth.equalsIgnoreCase(endMonth)) {
                    monthView.setText(startMonth.substring(0,3));
                }else {
                    monthView.setText(startMonth.substring(0,3)+" - "+endMonth.substring(0,3));
                }
                String startDate=""+eventStartDateCalendar.get(Calendar.DAY_OF_MONTH);
                String endDate=""+eventEndDateCalendar.get(Calendar.DAY_OF_MONTH);

                if(startDate.length() == 1){
                    startDate = "0"+startDate;
                }
                if(endDate.length() == 1){
                    endDate = "0"+endDate;
                }
                // Both days are zero-padded first, so days 28 and 3 give "28 - 03".
                dateView.setText(startDate+" - "+endDate);
                String startDay = weekdayName(eventStartDateCalendar.get(Calendar.DAY_OF_WEEK));
                String endDay = weekdayName(eventEndDateCalendar.get(Calendar.DAY_OF_WEEK));

                // Different weekdays are shortened and joined, as in "Mon - Sun". A start and end
                // on the same weekday, whether the same day or a multiple of seven days apart,
                // show that weekday once and in full.
                if(!startDay.equalsIgnoreCase(endDay)) {
                    dayView.setText(startDay.substring(0,3)+" - "+endDay.substring(0,3));
                }else {
                    dayView.setText(""+startDay);
                }
            }
            titleView.setText(events.get(getAdapterPosition()).getEventTitle());

            // A time of 0 or less counts as not set. With both set the view shows "start - end",
            // with only one set the other side of the dash stays blank, and with neither the view
            // is hidden.
            if(events.get(getAdapterPosition()).getStartTime() > 0 && events.get(getAdapterPosition()).getEndTime() > 0){
                timeView.setVisibility(View.VISIBLE);
                // Formatted in GMT, so a value of 3600000 renders "01:00 AM". This branch uses
                // English for the AM/PM marker, like the others.
                SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
                timeView.setText(sdf1.format(
                        new Date(events.get(getAdapterPosition()).getStartTime())) + " - " +
                        sdf1.format(new Date(events.get(getAdapterPosition()).getEndTime())));
            } else if (events.get(getAdapterPosition()).getStartTime() > 0){
                timeView.setVisibility(View.VISIBLE);
                SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
                timeView.setText(sdf1.format(
                        new Date(events.get(getAdapterPosition()).getStartTime())) + " - ");
            } else if (events.get(getAdapterPosition()).getEndTime() > 0){
                timeView.setVisibility(View.VISIBLE);
                SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a",Locale.ENGLISH);
                sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
                timeView.setText(" - "+sdf1.format(new Date(events.get(getAdapterPosition()).getEndTime())));
            } else{
                timeView.setVisibility(View.GONE);
            }

            // The venue is shown only for a non-null, non-empty address. Otherwise it is set to
            // GONE, so a recycled row does not show an earlier row's venue.
            if(events.get(getAdapterPosition()).getEventAddress() != null &&
                    !events.get(getAdapterPosition()).getEventAddress().equalsIgnoreCase("")){
                venueView.setVisibility(View.VISIBLE);
                venueView.setText(events.get(getAdapterPosition()).getEventAddress());
            }else{
                venueView.setVisibility(View.GONE);
            }
        }

        /**
         * Static entry point used by onBindViewHolder; it only delegates to the holder's
         * populateViews.
         */
        private static void bindEvent(EventViewHolder holder) {

            holder.populateViews();
        }

        private class EventClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so the model sent is the one the row shows
                // now. It is cast to Parcelable to travel in the Intent under the key "eventList".
                Intent eventDetail = new Intent(activity, EventsDetailActivty.class);
                eventDetail.putExtra("eventList", (Parcelable) events.get(getAdapterPosition()));
                activity.startActivity(eventDetail);
            }
        }
    }

    /**
     * Maps a 1-based month number to its English name, and any number outside 1..12 to an empty
     * string.
     */
    private String monthName(int month){
        String monthName = "";
        switch (month){
            case 1:
            {
                monthName = "January";
                break;
            }
            case 2:
            {
                monthName = "February";
                break;
            }
            case 3:
            {
                monthName = "March";
                break;
            }
            case 4:
            {
                monthName = "April";
                break;
            }
            case 5:
            {
                monthName = "May";
                break;
            }
            case 6:
            {
                monthName = "June";
                break;
            }
            case 7:
            {
                monthName = "July";
                break;
            }
            case 8:
            {
                monthName = "August";
                break;
            }
            case 9:
            {
                monthName = "September";
                break;
            }
            case 10:
            {
                monthName = "October";
                break;
            }
            case 11:
            {
                monthName = "November";
                break;
            }
            case 12:
            {
                monthName = "December";
                break;
            }
            default: {
                monthName = "";
                break;
            }
        }
        return monthName;
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK constant, SUNDAY through SATURDAY, to its full English name, and
     * anything else to an empty string.
     */
    private String weekdayName(int day){
        String dayName= "";
        switch (day){
            case Calendar.SUNDAY:
            {
                dayName = "Sunday";
                break;
            }
            case Calendar.MONDAY:
            {
                dayName = "Monday";
                break;
            }
            case Calendar.TUESDAY:
            {
                dayName = "Tuesday";
                break;
            }
            case Calendar.WEDNESDAY: {
                dayName = "Wednesday";
                break;
            }
            case Calendar.THURSDAY: {
                dayName = "Thursday";
                break;
            }
            case Calendar.FRIDAY: {
                dayName = "Friday";
                break;
            }
            case Calendar.SATURDAY: {
                dayName = "Saturday";
                break;
            }
            default: {
                dayName = "";
                break;
            }
        }
        return dayName;
    }
}
