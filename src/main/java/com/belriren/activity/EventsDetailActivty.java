/*
 * Shows the details of one calendar event passed in through the launching intent, and lets the
 * user add it to the device calendar with a reminder at a chosen time. onCreate binds the views,
 * reads the event and fills the date, time and location fields before wiring click listeners. The
 * Remind Me link first checks the permission for request code 101, then opens a dialog whose time
 * row opens a time picker and whose set button inserts the event. The date fields, selected time
 * and the open dialogs live in shared fields that these listeners read and write. A permanent
 * denial leads to a dialog that can open this app's settings page.
 */
package com.belriren.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.belriren.R;
import com.belriren.models.CalendarEventsModel;

import app.common.DateUtils2;
import app.dialog.ConfirmDialog;

import app.permission.PermissionHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EventsDetailActivty extends BaseActivity {
    /**
     * View of the reminder dialog, kept so the time picker's set button can write the chosen time
     * into its txt_time row.
     */
    private View dialogView = null;
    /**
     * Date parts are copied from the event start by bindDateFields, with the month 0-based as
     * Calendar.set expects; hour and minute come from the time picker in 24-hour form.
     * SetReminderListener joins them into the reminder's start time.
     */
    private int selectedMonth;
    private int selectedYear;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;
    /**
     * Empty until bindDateFields runs, and SetReminderListener reads empty as no date chosen. Its
     * month is 0-based, unlike displayDate.
     */
    private String apiDate = "";
    /**
     * Stays empty until a time is picked; SetReminderListener tests only whether it is empty.
     */
    private String selectedTime = "";
    /**
     * Unpadded day, 1-based month and year of the start date, used by the fallback time line in
     * bindEventDetails.
     */
    private String dayString = "";
    private String monthString = "";
    private String yearString = "";
    /**
     * Start date as month-day-year with a 1-based month, shown at the top of the reminder dialog.
     */
    private String displayDate;

    /**
     * Reminder dialog that SetReminderListener dismisses after the calendar insert.
     */
    private AlertDialog dialog = null;
    private Activity activity;
    private PermissionHelper permissionHelper;
    /**
     * Replaced with a new instance each time showPermissionDialog runs, so the two dismiss
     * listeners act on the latest one.
     */
    private ConfirmDialog permissionDialog;
    private TextView headerTitleText,monthText,dateText,dayText,titleText,timeText,remindMeText,venueText,addressText,locateOnMapText,descriptionText,urlText;
    private View timeView,locationView;
    private ImageView backImage,timeIcon,venueImage;
    private CalendarEventsModel event;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // Must be set before bindViews, which reads the header string through it.
        activity = this;
        permissionHelper = PermissionHelper.getInstance();
        bindViews();
        loadEventFromIntent();
        // Needs both the bound views and the loaded event, so it runs after the two calls above.
        bindEventDetails();
        setClickListeners();
    }

    /**
     * Time rows are always made visible, and the text depends on which of start and end time are
     * above zero; a value of 0 or less counts as unset. Times are formatted as 12-hour clock in
     * GMT, so 9000000 ms reads "02:30 AM".
     */
    private void bindEventDetails() {
        // Runs first because the fallback time line below reads dayText and the day, month and
        // year strings that it sets.
        bindDateFields();
        titleText.setText(event.getEventTitle());
        if (event.getStartTime() > 0 && event.getEndTime() > 0) {
            timeText.setVisibility(View.VISIBLE);
            remindMeText.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            timeText.setText(sdf.format(new Date(event.getStartTime())) + " to " + sdf.format(new Date(event.getEndTime())));
        } else if (event.getStartTime() > 0) {
            timeText.setVisibility(View.VISIBLE);
            remindMeText.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            timeText.setText(sdf.format(new Date(event.getStartTime())) + " - ");
        } else if (event.getEndTime() > 0) {
            timeText.setVisibility(View.VISIBLE);
            remindMeText.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            timeText.setText(" - " + sdf.format(new Date(event.getEndTime())));
        } else {
            timeText.setVisibility(View.VISIBLE);
            remindMeText.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            timeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_calender_gray));
            // With no times set, the date is shown instead: day text "Friday", month "7" and day
            // "4" give "Fri 7 .4 ." followed by the year.
            timeText.setText(dayText.getText().toString().substring(0, 3)+" "+monthString+" ."+dayString+" ."+yearString);
        }
        // The later blocks never set locationView or venueImage to GONE, so this is the only place
        // both are hidden when neither location nor address has text.
        if ((event.getEventLocation() == null || event.getEventLocation().equalsIgnoreCase(""))
                && (event.getEventAddress() == null || event.getEventAddress().equalsIgnoreCase(""))) {
            venueText.setVisibility(View.GONE);
            locateOnMapText.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
            venueImage.setVisibility(View.GONE);
            locationView.setVisibility(View.GONE);
        }
        // Each field is checked on its own, so an event with only a venue shows the venue and map
        // link but hides the address row.
        if (event.getEventLocation() != null && !event.getEventLocation().equalsIgnoreCase("")) {
            venueText.setVisibility(View.VISIBLE);
            locateOnMapText.setVisibility(View.VISIBLE);
            locationView.setVisibility(View.VISIBLE);
            venueText.setText(event.getEventLocation());
        } else {
            venueText.setVisibility(View.GONE);
            locateOnMapText.setVisibility(View.GONE);
        }
        if (event.getEventAddress() != null && !event.getEventAddress().equalsIgnoreCase("")) {
            addressText.setVisibility(View.VISIBLE);
            venueImage.setVisibility(View.VISIBLE);
            locationView.setVisibility(View.VISIBLE);
            addressText.setText(event.getEventAddress());
        } else {
            addressText.setVisibility(View.GONE);
        }
        descriptionText.setText(event.getEventDescription());
        urlText.setText(event.getUrl());
    }

    private void setClickListeners() {
        remindMeText.setOnClickListener(new RemindMeClickListener());
        locateOnMapText.setOnClickListener(new LocateOnMapListener());
        backImage.setOnClickListener(new BackClickListener());
        urlText.setOnClickListener(new UrlClickListener());
    }

    /**
     * The first listener dismisses and opens the app settings; the second only dismisses.
     */
    private void showPermissionDialog(String message) {
        permissionDialog = new ConfirmDialog(activity, message, new DismissAndOpenSettingsListener(),
                new DismissDialogListener());
        if (!permissionDialog.isShowing())
            permissionDialog.show();
    }

    private void loadEventFromIntent() {
        // getParcelableExtra returns null when the intent has no "eventList" extra; bindDateFields
        // checks for that.
        event = (CalendarEventsModel) getIntent().getParcelableExtra("eventList");
    }

    /**
     * Takes a 1-based month, so callers add 1 to Calendar.MONTH; any value outside 1 to 12 gives
     * an empty string.
     */
    private String monthName(int month) {
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "January";
                break;
            case 2:
                monthName = "February";
                break;
            case 3:
                monthName = "March";
                break;
            case 4:
                monthName = "April";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "June";
                break;
            case 7:
                monthName = "July";
                break;
            case 8:
                monthName = "August";
                break;
            case 9:
                monthName = "September";
                break;
            case 10:
                monthName = "October";
                break;
            case 11:
                monthName = "November";
                break;
            case 12:
                monthName = "December";
                break;
            default:
                break;
        }
        return monthName;
    }

    /**
     * Numbers follow Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7; other values give
     * an empty string.
     */
    private String dayName(int day) {
        String dayName = "";
        switch (day) {
            case 1:
                dayName = "Sunday";
                break;
            case 2:
                dayName = "Monday";
                break;
            case 3:
                dayName = "Tuesday";
                break;
            case 4:
                dayName = "Wednesday";
                break;
            case 5:
                dayName = "Thursday";
                break;
            case 6:
                dayName = "Friday";
                break;
            case 7:
                dayName = "Saturday";
                break;
            default:
                break;
        }
        return dayName;
    }

    /**
     * The "package:" URI opens this app's details page; NO_HISTORY and EXCLUDE_FROM_RECENTS keep
     * that settings screen out of the back stack and the recent apps list.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    private class DismissDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (permissionDialog != null && permissionDialog.isShowing())
                permissionDialog.dismiss();
        }
    }

    private class DismissAndOpenSettingsListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Settings open only when the dialog was still showing at the time of the click.
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
                openAppSettings();
            }
        }
    }

    private void bindViews() {
        headerTitleText = (TextView) findViewById(R.id.txt_header_title);
        backImage = (ImageView) findViewById(R.id.img_back);
        monthText = (TextView) findViewById(R.id.txt_event_month);
        dateText = (TextView) findViewById(R.id.txt_event_date);
        dayText = (TextView) findViewById(R.id.txt_event_day);
        titleText = (TextView) findViewById(R.id.txt_event_title);
        timeText = (TextView) findViewById(R.id.txt_event_time);
        timeIcon = (ImageView) findViewById(R.id.iv_event_time);
        remindMeText = (TextView) findViewById(R.id.txt_remind_me);
        venueText = (TextView) findViewById(R.id.txt_event_venue);
        addressText = (TextView) findViewById(R.id.txt_event_address);
        locateOnMapText = (TextView) findViewById(R.id.txt_locate_on_map);
        descriptionText = (TextView) findViewById(R.id.txt_event_description);
        urlText=(TextView) findViewById(R.id.txt_url);
        timeView = findViewById(R.id.view_time);
        locationView = findViewById(R.id.view_location);
        venueImage= (ImageView) findViewById(R.id.img_venue);
        // ORs in the underline flag so the text's existing paint flags are kept.
        urlText.setPaintFlags(urlText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        headerTitleText.setText(activity.getString(R.string.event_details));
    }

    public static long insertCalendarEvent(Activity activity, String title,
                                           String description, String eventLocation, int status, long startTimestamp,
                                           long endTimestamp, boolean setReminder, boolean addAttendees) {
        //Insert Event
        ContentValues cv = new ContentValues();
        // Always targets the calendar with row id 1.
        cv.put("calendar_id", 1);
        cv.put("title", title);
        cv.put("description", description);
        cv.put("eventLocation", eventLocation);
        cv.put("dtstart", startTimestamp);
        cv.put("dtend", endTimestamp);
        cv.put("eventStatus", status); // 0 for tentative, 1 for confirmed, 2
        // for canceled
        cv.put("eventTimezone", TimeZone.getDefault().getID());
        cv.put("hasAlarm", 1);

        Uri calendarUri = Uri.parse("content://com.android.calendar/events");
        Uri result = activity.getApplicationContext().getContentResolver().
                insert(calendarUri, cv);
        if (result == null) {
            return -1;
        }
        long eventID = Long.parseLong(result.getLastPathSegment());
        // Reminder values are written to the provider; attendee values are built but not written
        if (setReminder) {
            cv = new ContentValues();
            cv.put("event_id", eventID);
            // Alert fires 5 minutes before the event's start.
            cv.put("minutes", 5);
            cv.put("method", CalendarContract.Reminders.METHOD_ALERT);
            activity.getApplicationContext().getContentResolver().
                    insert(Uri.parse("content://com.android.calendar/reminders"), cv);
        }

        if (addAttendees) {
            cv = new ContentValues();
            cv.put("event_id", eventID);
            cv.put("attendeeName", "xxxxx");// Attendees name
            cv.put("attendeeEmail", "yyyy@gmail.com");// Attendee E mail id

            cv.put("attendeeRelationship", CalendarContract.Attendees.RELATIONSHIP_NONE);
            cv.put("attendeeType", CalendarContract.Attendees.TYPE_NONE);
            cv.put("attendeeStatus", CalendarContract.Attendees.ATTENDEE_STATUS_NONE);
        }
        return eventID;
    }

    /**
     * Works in GMT so the day shown matches the GMT-formatted times in bindEventDetails. If start
     * and end millis are exactly equal it shows a single date. Otherwise it shows ranges even when
     * both fall on the same day, for example "05 - 05".
     */
    private void bindDateFields() {
        if (event!=null) {
            long startDate = event.getEventStartDate();
            long endDate = event.getEventEndDate();
            Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            startCalendar.setTimeInMillis(event.getEventStartDate());
            int year = startCalendar.get(Calendar.YEAR);
            int month = startCalendar.get(Calendar.MONTH);
            int day = startCalendar.get(Calendar.DATE);
            if (startDate == endDate) {
                // Example: GMT month index 2, day 5 gives displayDate "3-5-" plus the year, while
                // apiDate is the year followed by "-2-5".
                displayDate = String.valueOf(month + 1) + "-" + String.valueOf(day) + "-" + String.valueOf(year);

                apiDate = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);

                selectedYear = year;
                selectedMonth = month;
                selectedDay = day;

                String monthName = "" + monthName(startCalendar.get(Calendar.MONTH) + 1);
                monthText.setText(monthName.substring(0, 3));
                String dayName = "" + startCalendar.get(Calendar.DATE);
                // Pads single-digit days, so 5 becomes "05".
                if (dayName.length() == 1) {
                    dayName = "0" + dayName;
                }
                dateText.setText(dayName);
                String myDayName = dayName(startCalendar.get(Calendar.DAY_OF_WEEK));
                dayText.setText(myDayName);
                dayString = String.valueOf(startCalendar.get(Calendar.DATE));
                monthString = String.valueOf(startCalendar.get(Calendar.MONTH) + 1);
                yearString = String.valueOf(startCalendar.get(Calendar.YEAR));
            } else {

                dayString = String.valueOf(startCalendar.get(Calendar.DATE));
                monthString = String.valueOf(startCalendar.get(Calendar.MONTH) + 1);
                yearString = String.valueOf(startCalendar.get(Calendar.YEAR));

                displayDate = String.valueOf(month + 1) + "-" + String.valueOf(day) + "-" + String.valueOf(year);

                apiDate = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);

                selectedYear = year;
                selectedMonth = month;
                selectedDay = day;

                Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                endCalendar.setTimeInMillis(event.getEventEndDate());

                String monthNameStartDate = monthName(startCalendar.get(Calendar.MONTH) + 1);
                String monthNameEndDate = monthName(endCalendar.get(Calendar.MONTH) + 1);
                // Months are compared by name, so start and end in the same month show just "Mar",
                // and different months show "Mar - Apr".
                if (monthNameStartDate.equalsIgnoreCase(monthNameEndDate)) {
                    monthText.setText(monthNameStartDate.substring(0, 3));
                } else {
                    monthText.setText(monthNameStartDate.substring(0, 3) + " - " + monthNameEndDate.substring(0, 3));
                }

                String dayNameStartDate = "" + startCalendar.get(Calendar.DATE);
                if (dayNameStartDate.length() == 1) {
                    dayNameStartDate = "0" + dayNameStartDate;
                }
                String dayNameEndDate = "" + endCalendar.get(Calendar.DATE);
                if (dayNameEndDate.length() == 1) {
                    dayNameEndDate = "0" + dayNameEndDate;
                }
                dateText.setText(dayNameStartDate + " - " + dayNameEndDate);

                String myDayNameStartDate = dayName(startCalendar.get(Calendar.DAY_OF_WEEK));
                String myDayNameEndDate = dayName(endCalendar.get(Calendar.DAY_OF_WEEK));
                // Only the weekday names are compared, so equal weekdays show the full name and
                // different ones show short forms such as "Mon - Wed".
                if (myDayNameStartDate.equalsIgnoreCase(myDayNameEndDate)) {
                    dayText.setText(myDayNameStartDate);
                } else {
                    dayText.setText(myDayNameStartDate.substring(0, 3) + " - " + myDayNameEndDate.substring(0, 3));
                }
            }
        }
    }

    private class RemindMeClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {

            // From API 23 the calendar permission for code 101 is checked at runtime; if it is
            // missing, the request goes out and onRequestPermissionsResult opens the same dialog
            // once access is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity,
                        permissionHelper.getPermissionName(101)) != PackageManager.PERMISSION_GRANTED) {
                    permissionHelper.requestPermission(activity,
                            permissionHelper.getPermissionName(101), 101);
                    return;
                }
                else {
                    // Both the dialog and its view are stored in fields because the time picker
                    // writes into this view and SetReminderListener dismisses this dialog.
                    dialogView = View.inflate(EventsDetailActivty.this, R.layout.dialog_date_calender_time_picker, null);
                    dialog = new AlertDialog.Builder(EventsDetailActivty.this).create();
                    dialog.setView(dialogView);
                    TextView txt_calender = (TextView) dialogView.findViewById(R.id.txt_calender);
                    txt_calender.setText(displayDate);
                    dialogView.findViewById(R.id.txt_time).setOnClickListener(new TimePickerClickListener());
                    dialogView.findViewById(R.id.date_time_set).setOnClickListener(new SetReminderListener());
                    dialog.show();
                }
            } else {
                // Below API 23 permissions are granted at install, so the dialog opens straight
                // away.
                dialogView = View.inflate(EventsDetailActivty.this, R.layout.dialog_date_calender_time_picker, null);
                dialog = new AlertDialog.Builder(EventsDetailActivty.this).create();
                dialog.setView(dialogView);
                TextView txt_calender = (TextView) dialogView.findViewById(R.id.txt_calender);
                txt_calender.setText(displayDate);
                dialogView.findViewById(R.id.txt_time).setOnClickListener(new TimePickerClickListener());
                dialogView.findViewById(R.id.date_time_set).setOnClickListener(new SetReminderListener());
                dialog.show();
            }
        }
    }

    /**
     * Checks the fields in order: both missing, then date missing, then time present, and
     * otherwise asks for a time. Only the time-present branch inserts a tentative event with a
     * reminder and no attendees, then shows a confirmation toast.
     */
    private class SetReminderListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Toast toast = null;
            if (selectedTime.equals("") && apiDate.equals("")) {
                toast = Toast.makeText(EventsDetailActivty.this, getString(R.string.please_select_date_time), Toast.LENGTH_SHORT);
            } else if (apiDate.equals("")) {
                toast = Toast.makeText(EventsDetailActivty.this, getString(R.string.please_select_date), Toast.LENGTH_SHORT);
            } else if (!selectedTime.equals("")) {
                // Uses the device's default time zone, and the five-argument set leaves seconds
                // and milliseconds at the current time's values.
                Calendar calendar = Calendar.getInstance();
                calendar.set(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
                long startTime = calendar.getTimeInMillis();
                dialog.dismiss();
                insertCalendarEvent(EventsDetailActivty.this, event.getEventTitle(),
                        event.getEventDescription(), event.getEventLocation(), CalendarContract.Events.STATUS_TENTATIVE, startTime, (startTime + DateUtils2.HOUR_IN_MILLIS), true, false);
                toast = Toast.makeText(EventsDetailActivty.this, R.string.reminder_set, Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(EventsDetailActivty.this, getString(R.string.please_select_time), Toast.LENGTH_SHORT);
            }
            toast.show();
        }


    }

    /**
     * Opens a second dialog holding a TimePicker; its set button stores the time in the shared
     * fields and writes it into the reminder dialog's time row. Any exception while building the
     * dialog is printed and the click does nothing more.
     */
    private class TimePickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            try{
                View pickerView = View.inflate(EventsDetailActivty.this, R.layout.dialog_date_time_picker, null);
                // This local dialog hides the field of the same name, so the dismiss below closes
                // only the picker and the reminder dialog stays open.
                AlertDialog dialog  = new AlertDialog.Builder(EventsDetailActivty.this).create();
                pickerView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.M)
                    public void onClick(View view) {
                        int hour, minute;
                        TimePicker timePicker = (TimePicker) pickerView.findViewById(R.id.time_picker);
                        // getHour and getMinute exist from API 23; older versions fall back to
                        // getCurrentHour and getCurrentMinute, and @TargetApi above only quiets
                        // lint for the newer calls.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            hour = timePicker.getHour();
                            minute = timePicker.getMinute();
                        } else {
                            hour = timePicker.getCurrentHour();
                            minute = timePicker.getCurrentMinute();
                        }
                        selectedTime = hour + ":" + minute;
                        // selectedHour keeps the 24-hour value that Calendar.set needs, while the
                        // local hour is changed for display.
                        selectedHour = hour;
                        selectedMinute = minute;
                        String amPm;
                        // 13:05 becomes "01:05 PM", 12:30 becomes "12:30 PM" after the zero check
                        // below, and 0:07 becomes "12:07 AM".
                        if (hour < 12) {
                            amPm = "AM";
                        } else {
                            amPm = "PM";
                            hour = hour - 12;
                        }
                        // Noon and midnight show as 12, not 00.
                        if (hour == 0) {
                            hour = 12;
                        }
                        TextView txt_time = (TextView) dialogView.findViewById(R.id.txt_time);
                        // Replaces the earlier 24-hour text with unpadded 12-hour text such as
                        // "1:5 PM"; the padded form goes only to the on-screen row.
                        selectedTime = (hour + ":" + minute + " " + amPm);
                        txt_time.setText(String.format("%02d:%02d", hour, minute) + " " + amPm);
                        dialog.dismiss();
                    }
                });
                dialog.setView(pickerView);
                dialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private class LocateOnMapListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Searches the map for the address row's text, even though this link is shown when a
            // venue is present; Uri.encode escapes it, so "12 Main St" becomes "12%20Main%20St".
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/?q=" + Uri.encode(addressText.getText().toString())));
            startActivity(intent);
        }
    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
            // Called right after finish so the slide-out animation applies to this exit.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class UrlClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent;
            // A flag of "I", in either case, opens the link in LinkViewActivity with a fixed
            // title; any other value, or null, hands the URL to any app that handles ACTION_VIEW.
            if("I".equalsIgnoreCase(event.getInAppFlag())){
                intent=new Intent(activity,LinkViewActivity.class);
                intent.putExtra("urlToOpen",event.getUrl());
                intent.putExtra("Title","Event Details");
                activity.startActivity(intent);
            }
            else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.getUrl()));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // An empty result array means the request was interrupted before the user
                // answered, so nothing happens.
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialogView = View.inflate(this, R.layout.dialog_date_calender_time_picker, null);
                    dialog = new AlertDialog.Builder(this).create();
                    dialog.setView(dialogView);
                    TextView txt_calender = (TextView) dialogView.findViewById(R.id.txt_calender);
                    txt_calender.setText(displayDate);
                    dialogView.findViewById(R.id.txt_time).setOnClickListener(new TimePickerClickListener());
                    dialogView.findViewById(R.id.date_time_set).setOnClickListener(new SetReminderListener());
                    dialog.show();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && shouldShowRequestPermissionRationale(permissions[0])) {
                    permissionHelper.requestPermission(activity, permissionHelper.getPermissionName(101), 101);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        !shouldShowRequestPermissionRationale(permissions[0])) {
                    showPermissionDialog(activity.getResources().getString(R.string.calender_permission));
                }
                break;
            default:
                break;
        }
    }
}
