/*
 * Shows one local event passed in through the launching intent and lets the user add it to the
 * device calendar with a reminder. onCreate binds the views, reads the event model, then fills the
 * date badge, time row, venue and address rows, description and source link, and finally attaches
 * the click listeners. Remind Me checks the calendar permission, then opens a dialog whose time
 * picker writes selectedHour, selectedMinute and pickedTime. That dialog's set button joins those
 * values with the date fields that bindDateFields stored and calls insertCalendarEvent. The dialog
 * fields, the picked values and the date strings are shared between these steps, so the details
 * must be shown before any reminder is set.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import base.BaseActivity;
import com.belriren.R;
import com.belriren.models.MyLocalEventDetailsModel;
import app.common.DateUtils2;
import app.dialog.ConfirmDialog;
import app.permission.PermissionHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MyLocalEventDetailsActivity extends BaseActivity {

    /**
     * Used both to request the calendar permission and to match its result in
     * onRequestPermissionsResult; PermissionHelper also maps this code to the permission name.
     */
    private static final int REQUEST_CODE_PERMISSION_CALENDAR = 101;

    private TextView // header title
            headerTitleText,
            monthText,
            dateText,
            dayText,
            titleText,
            timeText,
            remindMeText,
            venueText,
            addressText,
            locateOnMapText,
            descriptionText,
            urlText;
    private ImageView
            backImage,
            timeIcon,
            venueImage;
    /**
     * dialogView holds the most recently inflated reminder dialog, so the time picker can write
     * its label back into the dialog that opened it.
     */
    private View dialogView = null,
            locationView,
            timeView;
    /**
     * Stays empty until a time is confirmed in the picker; ReminderSetClickListener treats empty
     * as "no time chosen".
     */
    private String pickedTime = "";

    private MyLocalEventDetailsModel eventModel;

    private Activity activity;
    private PermissionHelper permissionHelper;

    /**
     * Year, zero-based month and day come from bindDateFields; hour (0–23) and minute come from
     * the time picker. ReminderSetClickListener combines them into the reminder start.
     */
    private int
            selectedYear,
            selectedMonth,
            selectedDay,
            selectedHour,
            selectedMinute;

    private ConfirmDialog messageDialog;
    private AlertDialog alertDialog = null;
    /**
     * Set by bindDateFields whenever an event is present; an empty value makes the reminder dialog
     * ask for a date.
     */
    private String isoDate = "";
    private String dayOfMonthText = "";
    private String monthOfYearText = "";
    private String yearText = "";
    /**
     * Month-day-year text with a one-based month, shown in the reminder dialog's date label.
     */
    private String displayDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // activity must be assigned before bindViews, which reads the header string through it;
        // the event must be loaded before showEventDetails reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_local_event_detail);

        // activity instance
        activity = this;

        // permission helper
        permissionHelper = PermissionHelper.getInstance();

        // bind views
        bindViews();

        // get event from intent
        loadEventFromIntent();

        // populate events
        try {
            showEventDetails();
        } catch (ParseException e) {
            // A ParseException is only printed; setClickListeners still runs, so the screen opens
            // with whatever was filled in up to that point.
            e.printStackTrace();
        }

        // click listener
        setClickListeners();
    }

    /**
     * Must run first: the no-time branch below reads dayText, monthOfYearText, dayOfMonthText and
     * yearText, which this call fills in.
     */
    private void showEventDetails() throws ParseException {
        bindDateFields();

        // Runs after bindDateFields, so the date badge is already filled before the time row is
        // chosen.
        titleText.setText(eventModel.getTitle());

        // Four cases by which of start and end time are positive: both give "start - end", start
        // alone gives "start - ", end alone gives " - end", and neither shows the event date
        // instead. The time row and Remind Me are visible in every case.
        if (eventModel.getStartTime() > 0L && eventModel.getEndTime() > 0L) {
            // display time layout
            timeText.setVisibility(View.VISIBLE);
            // display remind me button
            remindMeText.setVisibility(View.VISIBLE);
            // display horizontal bar for time
            timeView.setVisibility(View.VISIBLE);

            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            // Times are formatted in GMT, so millis are read as time since midnight UTC: a start
            // of 3,600,000 and end of 7,200,000 show "01:00 AM - 02:00 AM".
            timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            timeText.setText(timeFormat.format(new Date(eventModel.getStartTime())) +
                    " - " +
                    timeFormat.format(new Date(eventModel.getEndTime())));
        } else if (eventModel.getStartTime() > 0L) {
            // display time layout
            timeText.setVisibility(View.VISIBLE);
            // display remind me button
            remindMeText.setVisibility(View.VISIBLE);
            // display horizontal bar for time
            timeView.setVisibility(View.VISIBLE);

            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            timeText.setText(timeFormat.format(new Date(eventModel.getStartTime())) + " - " );
        } else if (eventModel.getEndTime() > 0L) {
            // display time layout
            timeText.setVisibility(View.VISIBLE);
            // display remind me button
            remindMeText.setVisibility(View.VISIBLE);
            // display horizontal bar for time
            timeView.setVisibility(View.VISIBLE);

            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            timeText.setText(" - " + timeFormat.format(new Date(eventModel.getEndTime())));
        }else {
            // display time layout
            timeText.setVisibility(View.VISIBLE);
            // display remind me button
            remindMeText.setVisibility(View.VISIBLE);
            // display horizontal bar for time
            timeView.setVisibility(View.VISIBLE);
            // calendar icon instead of time icon
            timeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_calender_gray));

            // Takes the first three letters of the day badge, which is a full day name or a range
            // such as "Fri - Sun", so both give "Fri". With month 3 and day 7 the result reads
            // "Fri 3 .7 ." followed by the year.
            String stringDate =
                    dayText.getText().toString().substring(0, 3) + " " + monthOfYearText+" ."+dayOfMonthText+" ."+yearText;
            timeText.setText(stringDate);
        }

        // When both venue and address are missing the whole location block, including its divider,
        // is hidden; the two checks below then set each row on its own.
        if ((eventModel.getVenue() == null || eventModel.getVenue().equalsIgnoreCase("")) &&
                (eventModel.getAddress() == null || eventModel.getAddress().equalsIgnoreCase(""))) {
            venueText.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
            locateOnMapText.setVisibility(View.GONE);
            venueImage.setVisibility(View.GONE);
            locationView.setVisibility(View.GONE);
        }

        if (eventModel.getVenue() == null || eventModel.getVenue().equalsIgnoreCase("")) {
            venueText.setVisibility(View.GONE);
            locateOnMapText.setVisibility(View.GONE);
        } else {
            venueText.setVisibility(View.VISIBLE);
            locateOnMapText.setVisibility(View.VISIBLE);
            // The divider becomes visible if either venue or address is present, since both else
            // branches show it.
            locationView.setVisibility(View.VISIBLE);
            venueText.setText(eventModel.getVenue());
        }

        if (eventModel.getAddress() == null || eventModel.getAddress().equalsIgnoreCase("")) {
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setVisibility(View.VISIBLE);
            // The venue icon follows the address, not the venue, so a venue with no address shows
            // no icon.
            venueImage.setVisibility(View.VISIBLE);
            locationView.setVisibility(View.VISIBLE);
            addressText.setText(eventModel.getAddress());
        }
        descriptionText.setText(eventModel.getEventDescription());
        urlText.setText(eventModel.getSourceLink());
    }

    private void setClickListeners() {
        // remind me
        remindMeText.setOnClickListener(new RemindMeClickListener());

        // locate on map
        locateOnMapText.setOnClickListener(new LocateOnMapClickListener());

        // back image
        backImage.setOnClickListener(new BackClickListener());

        // source link
        urlText.setOnClickListener(new SourceLinkClickListener());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, which happens when the request is interrupted, is ignored.
        if (requestCode == REQUEST_CODE_PERMISSION_CALENDAR && grantResults.length > 0) {
            // check permission now
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission just granted: builds the same reminder dialog as the granted path in
                // RemindMeClickListener, replacing dialogView and alertDialog.
                dialogView = View.inflate(MyLocalEventDetailsActivity.this, R.layout.dialog_date_calender_time_picker, null);
                alertDialog = new AlertDialog.Builder(MyLocalEventDetailsActivity.this).create();
                alertDialog.setView(dialogView);

                TextView calenderText = dialogView.findViewById(R.id.txt_calender);
                calenderText.setText(displayDate);

                // time
                dialogView.findViewById(R.id.txt_time).setOnClickListener(new TimePickerClickListener());

                dialogView.findViewById(R.id.date_time_set).setOnClickListener(new ReminderSetClickListener());

                alertDialog.show();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    shouldShowRequestPermissionRationale(permissions[0])) {
                // user may still be asked again
                permissionHelper.requestPermission(activity, permissionHelper.getPermissionName(REQUEST_CODE_PERMISSION_CALENDAR), REQUEST_CODE_PERMISSION_CALENDAR);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[0])) {
                // Reached when the permission was not granted and the system will no longer show a
                // rationale; the dialog offers a path to the app's settings page.
                showPermissionMessage(activity.getResources().getString(R.string.calender_permission));
            }
        }
    }

    /**
     * Each call replaces messageDialog, so both dismiss listeners act on the dialog shown last.
     */
    private void showPermissionMessage(String message){
        // show dialog
        messageDialog = new ConfirmDialog(activity, message,
                new DismissAndOpenSettingsClickListener(), new DismissDialogClickListener());
        if(!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    private class DismissAndOpenSettingsClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Settings open only while the dialog is still showing, so a second tap after
            // dismissal does nothing.
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();

                openAppDetailsSettings();
            }
        }
    }

    private class DismissDialogClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
        }
    }

    private void loadEventFromIntent() {
        // The extra named "eventList" carries a single serialized event model;
        // getSerializableExtra returns null when the extra is absent.
        eventModel = (MyLocalEventDetailsModel) getIntent().getSerializableExtra("eventList");
    }

    private class LocateOnMapClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The map query comes from the address label's text; Uri.encode escapes spaces and
            // reserved characters, so "two words" becomes "two%20words".
            Intent navigation = new Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                    "http://maps.google.com/?q="
                            + Uri.encode(addressText.getText().toString())));
            startActivity(navigation);
        }
    }

    private class RemindMeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // From Android M on, calendar access is a runtime permission and is checked each tap;
            // below M it is granted at install, so the dialog opens directly.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, permissionHelper.getPermissionName(REQUEST_CODE_PERMISSION_CALENDAR)) != PackageManager.PERMISSION_GRANTED) {
                    // The dialog is not opened here; onRequestPermissionsResult opens it once the
                    // user grants access.
                    permissionHelper.requestPermission(activity, permissionHelper.getPermissionName(REQUEST_CODE_PERMISSION_CALENDAR), REQUEST_CODE_PERMISSION_CALENDAR);
                } else {
                    dialogView = View.inflate(MyLocalEventDetailsActivity.this, R.layout.dialog_date_calender_time_picker, null);
                    alertDialog = new AlertDialog.Builder(MyLocalEventDetailsActivity.this).create();
                    alertDialog.setView(dialogView);

                    TextView calenderText = dialogView.findViewById(R.id.txt_calender);
                    calenderText.setText(displayDate);

                    // time
                    dialogView.findViewById(R.id.txt_time).setOnClickListener(new TimePickerClickListener());

                    dialogView.findViewById(R.id.date_time_set).setOnClickListener(new ReminderSetClickListener());

                    alertDialog.show();
                }
            } else {
                // Each tap inflates a fresh dialog, so a time picked earlier is not shown, but
                // pickedTime and the selected fields keep their last values.
                dialogView = View.inflate(MyLocalEventDetailsActivity.this, R.layout.dialog_date_calender_time_picker, null);
                alertDialog = new AlertDialog.Builder(MyLocalEventDetailsActivity.this).create();
                alertDialog.setView(dialogView);

                TextView calenderText = dialogView.findViewById(R.id.txt_calender);
                calenderText.setText(displayDate);

                // time
                dialogView.findViewById(R.id.txt_time).setOnClickListener(new TimePickerClickListener());

                dialogView.findViewById(R.id.date_time_set).setOnClickListener(new ReminderSetClickListener());

                alertDialog.show();
            }
        }
    }

    private class TimePickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                final View timePickerDialogView = View.inflate(MyLocalEventDetailsActivity.this, R.layout.dialog_date_time_picker, null);
                final AlertDialog timePickerAlertDialog = new AlertDialog.Builder(MyLocalEventDetailsActivity.this).create();
                // The confirm button reads the picker, stores the 24-hour values for the reminder,
                // and writes a 12-hour label into the reminder dialog.
                timePickerDialogView.findViewById(R.id.date_time_set).setOnClickListener(view -> {
                    TimePicker timePicker = timePickerDialogView.findViewById(R.id.time_picker);

                    int selectedHour;
                    int selectedMinute;
                    // getHour and getMinute exist from API 23; older versions use the deprecated
                    // getCurrentHour and getCurrentMinute.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        selectedHour = timePicker.getHour();
                        selectedMinute = timePicker.getMinute();
                    } else {
                        selectedHour = timePicker.getCurrentHour();
                        selectedMinute = timePicker.getCurrentMinute();
                    }
                    pickedTime = selectedHour + ":" + selectedMinute;

                    // The activity fields get the 24-hour values before the local copies are
                    // converted below, so the calendar entry uses 13, not 1, for 1 PM.
                    MyLocalEventDetailsActivity.this.selectedHour = selectedHour;
                    MyLocalEventDetailsActivity.this.selectedMinute = selectedMinute;

                    String AM_PM;
                    // Hours 12–23 become PM with 12 subtracted: 13:05 shows "01:05 PM". An hour of
                    // 0 shows as 12, so 12:30 shows "12:30 PM" and 0:30 shows "12:30 AM".
                    if (selectedHour < 12) {
                        AM_PM = "AM";
                    } else {
                        AM_PM = "PM";
                        selectedHour = selectedHour - 12;
                    }
                    if (selectedHour == 0) {
                        selectedHour = 12;
                    }

                    // dialogView is the reminder dialog that opened this picker, so the label is
                    // updated there rather than in the picker's own view.
                    TextView timeText = dialogView.findViewById(R.id.txt_time);

                    // pickedTime is not zero-padded ("1:5 PM"), while the label is ("01:05 PM");
                    // only its emptiness is checked later.
                    pickedTime = selectedHour + ":" + selectedMinute + " " + AM_PM;

                    timeText.setText(String.format("%02d:%02d", selectedHour, selectedMinute) + " " + AM_PM);

                    timePickerAlertDialog.dismiss();
                });
                timePickerAlertDialog.setView(timePickerDialogView);
                timePickerAlertDialog.show();
            } catch (Exception e) {
                // Any exception while building or showing the picker is printed and no picker
                // appears.
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts one event row through the calendar provider and returns its new row id, or -1 when
     * the provider returns no URI. Callers must already hold calendar write permission.
     */
    public static long insertCalendarEvent(Activity activity, String title, String desc, String eventLocation, int eventStatus,
                                           long startMillis,
                                           long endMillis,
                                           boolean hasAlarm,
                                           boolean hasAttendee) {
        ContentValues calendarEvent = new ContentValues();
        // Writes to the calendar whose provider row id is 1; no lookup is made for which calendars
        // exist.
        calendarEvent.put(CalendarContract.Events.CALENDAR_ID, 1);
        calendarEvent.put(CalendarContract.Events.TITLE, title);
        calendarEvent.put(CalendarContract.Events.DESCRIPTION, desc);
        // event location
        calendarEvent.put(CalendarContract.Events.EVENT_LOCATION, eventLocation);
        // start time
        calendarEvent.put(CalendarContract.Events.DTSTART, startMillis);
        // end time
        calendarEvent.put(CalendarContract.Events.DTEND, endMillis);
        // status
        calendarEvent.put(CalendarContract.Events.STATUS, eventStatus);
        // event time zone
        calendarEvent.put(CalendarContract.Events.EVENT_TIMEZONE,
                TimeZone.getDefault().getID());
        // event has alarm
        calendarEvent.put(CalendarContract.Events.HAS_ALARM, 1);

        // insert event
        ContentResolver cr = activity.getApplicationContext().getContentResolver();
        Uri calender_uri = CalendarContract.Events.CONTENT_URI;
        // The returned URI ends in the new row id. A null result from insert returns -1.
        Uri calenderEvent = cr.insert(calender_uri, calendarEvent);
        if (calenderEvent == null) {
            return -1;
        }

        // copy event id
        long eventId = Long.parseLong(calenderEvent.getLastPathSegment());

        // reminder values
        if (hasAlarm) {
            ContentValues reminderEvent = new ContentValues();
            reminderEvent.put(CalendarContract.Reminders.EVENT_ID, eventId);
            // Alerts five minutes before the event start, using the id returned by the event
            // insert.
            reminderEvent.put(CalendarContract.Reminders.MINUTES, 5);
            reminderEvent.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderEvent);
        }

        // attendee values, built but not inserted
        if (hasAttendee) {
            ContentValues attendeeEvent = new ContentValues();
            attendeeEvent.put(CalendarContract.Attendees.EVENT_ID, eventId);
            attendeeEvent.put(CalendarContract.Attendees.ATTENDEE_NAME, "xxxxx");
            attendeeEvent.put(CalendarContract.Attendees.ATTENDEE_EMAIL, "yyyy@gmail.com");
            attendeeEvent.put(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
                    CalendarContract.Attendees.RELATIONSHIP_NONE);
            attendeeEvent.put(CalendarContract.Attendees.ATTENDEE_TYPE,
                    CalendarContract.Attendees.TYPE_NONE);
            attendeeEvent.put(CalendarContract.Attendees.ATTENDEE_STATUS,
                    CalendarContract.Attendees.ATTENDEE_STATUS_NONE);
        }
        // Returns the event id whether or not the reminder insert succeeded, since that insert's
        // result is not checked.
        return eventId;
    }

    /**
     * Takes a one-based month (Calendar.MONTH plus one) and returns the English name; values
     * outside 1–12 give "", and a later substring(0, 3) on that throws.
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
        }
        return monthName;
    }

    /**
     * Takes a Calendar.DAY_OF_WEEK value, where SUNDAY is 1 and SATURDAY is 7; anything else gives
     * "".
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
        }
        return dayName;
    }

    private class ReminderSetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Toast t = null;
            // Picks one message per missing value; t is assigned in each branch, so the t.show()
            // below always has a toast.
            if (pickedTime.equals("") && isoDate.equals("")) {
                t = Toast.makeText(MyLocalEventDetailsActivity.this, getString(R.string.please_select_date_time), Toast.LENGTH_SHORT);
            } else if (isoDate.equals("")) {
                t = Toast.makeText(MyLocalEventDetailsActivity.this, getString(R.string.please_select_date), Toast.LENGTH_SHORT);
            } else if (pickedTime.equals("")) {
                t = Toast.makeText(MyLocalEventDetailsActivity.this, getString(R.string.please_select_time), Toast.LENGTH_SHORT);
            } else {
                // Starts from the current instant, so seconds and milliseconds come from now;
                // year, month, day, hour and minute are replaced in the device's default time
                // zone.
                Calendar calendar = Calendar.getInstance();
                calendar.set(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);

                long selectedTime = calendar.getTimeInMillis();

                alertDialog.dismiss();

                // The entry runs one hour from the chosen time, adding DateUtils2.HOUR_IN_MILLIS,
                // and asks for a reminder but no attendees. The returned id is not used; the
                // success toast follows the call.
                insertCalendarEvent(MyLocalEventDetailsActivity.this,
                        eventModel.getTitle(),
                        eventModel.getEventDescription(),
                        eventModel.getVenue(),
                        CalendarContract.Events.STATUS_TENTATIVE,
                        selectedTime,
                        selectedTime + DateUtils2.HOUR_IN_MILLIS,
                        true,
                        false);
                t = Toast.makeText(MyLocalEventDetailsActivity.this, R.string.reminder_set, Toast.LENGTH_LONG);
            }
            t.show();
        }
    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The slide animation must be set right after finish() so it applies to this exit.
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class SourceLinkClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent intent;
            // An open-with value of "I", in any case, loads the link inside the app's
            // LinkViewActivity; any other value hands it to whichever app handles ACTION_VIEW for
            // that URI.
            if (eventModel.getOpenWith().equalsIgnoreCase("I")) {
                intent = new Intent(activity, LinkViewActivity.class);
                intent.putExtra("urlToOpen", eventModel.getSourceLink());
                intent.putExtra("Title", getString(R.string.event_details));
                startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eventModel.getSourceLink()));
                startActivity(intent);
            }
        }
    }

    private void openAppDetailsSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The "package:" URI opens this app's own details page, where the user can grant the
        // calendar permission by hand.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen from staying in the back
        // stack or recent apps once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    // init views
    private void bindViews() {
        // Must run after setContentView and after activity is set; every lookup assumes the event
        // detail layout.
        headerTitleText = findViewById(R.id.txt_header_title);
        // back image
        backImage = findViewById(R.id.img_back);
        monthText = findViewById(R.id.txt_event_month);
        dateText = findViewById(R.id.txt_event_date);
        dayText = findViewById(R.id.txt_event_day);
        titleText = findViewById(R.id.txt_event_title);
        timeText = findViewById(R.id.txt_event_time);
        timeIcon = findViewById(R.id.iv_event_time);
        remindMeText = findViewById(R.id.txt_remind_me);
        venueText = findViewById(R.id.txt_event_venue);
        addressText = findViewById(R.id.txt_event_address);
        locateOnMapText = findViewById(R.id.txt_locate_on_map);
        descriptionText = findViewById(R.id.txt_event_description);
        urlText = findViewById(R.id.txt_url);
        timeView = findViewById(R.id.view_time);
        locationView = findViewById(R.id.view_location);
        venueImage = findViewById(R.id.img_venue);

        // underline url text
        urlText.setPaintFlags(urlText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // set header title
        headerTitleText.setText(activity.getString(R.string.event_details));
    }

    /**
     * Fills the date badge and stores the date fields the reminder dialog needs; showEventDetails
     * calls it first because its no-time case reads dayText and the three date strings.
     */
    private void bindDateFields() {

        if (eventModel != null) {
            // Single-day layout is used only when start and end millis are exactly equal, not
            // merely on the same calendar day.
            long fromDate = eventModel.getStartDate(), toDate = eventModel.getEndDate();
            // The start date is split into fields in UTC, so the day shown is the UTC day. The end
            // date below uses UTC as well.
            Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            startCalendar.setTimeInMillis(eventModel.getStartDate());

            int calenderYear = startCalendar.get(Calendar.YEAR);
            int calenderMonth = startCalendar.get(Calendar.MONTH);
            int calenderDay = startCalendar.get(Calendar.DAY_OF_MONTH);

            if(fromDate==toDate){
                // displayDate adds one to the zero-based month while isoDate keeps it: month index
                // 2, day 7 gives "3-7-" and "-2-7" around the year, matching the zero-based
                // selectedMonth used by Calendar.set.
                displayDate = (calenderMonth+1) + "-" + calenderDay + "-" + calenderYear;

                isoDate = calenderYear + "-" + calenderMonth + "-" + calenderDay;
                selectedYear = calenderYear;
                selectedMonth = calenderMonth;
                selectedDay = calenderDay;

                monthText.setText("" + monthName(startCalendar.get(Calendar.MONTH) + 1).substring(0, 3));

                String fromDay = "" + startCalendar.get(Calendar.DAY_OF_MONTH);
                // Pads single-digit days to two characters, so day 7 shows as "07".
                if (fromDay.length() == 1) {
                    fromDay = "0" + fromDay;
                }

                dateText.setText("" +fromDay);

                dayText.setText("" + dayName(startCalendar.get(Calendar.DAY_OF_WEEK)));

                dayOfMonthText =  String.valueOf(startCalendar.get(Calendar.DAY_OF_MONTH));
                monthOfYearText = String.valueOf(startCalendar.get(Calendar.MONTH)+ 1);
                yearText = String.valueOf(startCalendar.get(Calendar.YEAR));
            }else{

                // These strings and the reminder date always come from the start date, even for a
                // range.
                dayOfMonthText = String.valueOf(startCalendar.get(Calendar.DAY_OF_MONTH));
                monthOfYearText = String.valueOf(startCalendar.get(Calendar.MONTH) + 1);
                yearText = String.valueOf(startCalendar.get(Calendar.YEAR));

                displayDate = (calenderMonth+1) + "-" + calenderDay + "-" + calenderYear;

                isoDate = calenderYear + "-" + calenderMonth + "-" + calenderDay;
                selectedYear = calenderYear;
                selectedMonth = calenderMonth;
                selectedDay = calenderDay;


                Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                endCalendar.setTimeInMillis(eventModel.getEndDate());

                String month = monthName(startCalendar.get(Calendar.MONTH) + 1);
                String toMonth = monthName(endCalendar.get(Calendar.MONTH) + 1);

                // Compares full month names: a range inside one month shows "Mar"; one spanning
                // months shows "Mar - Apr".
                if( month.equalsIgnoreCase(toMonth)){
                    monthText.setText(month.substring(0, 3));
                }else{
                    monthText.setText(month.substring(0, 3) + " - " + toMonth.substring(0, 3));
                }

                String fromDay = "" + startCalendar.get(Calendar.DAY_OF_MONTH);
                if (fromDay.length() == 1) {
                    fromDay = "0" + fromDay;
                }
                String toDay = "" + endCalendar.get(Calendar.DAY_OF_MONTH);
                if (toDay.length() == 1) {
                    toDay = "0" + toDay;
                }
                dateText.setText(fromDay + " - " + toDay);


                String fromDayName = dayName(startCalendar.get(Calendar.DAY_OF_WEEK));
                String toDayName = dayName(endCalendar.get(Calendar.DAY_OF_WEEK));

                // Equal day names show the full name once, which also happens for ranges exactly a
                // week apart; otherwise abbreviations such as "Fri - Sun" are shown.
                if( fromDayName.equalsIgnoreCase(toDayName)){
                    dayText.setText(fromDayName);
                }else{
                    dayText.setText(fromDayName.substring(0, 3) + " - " + toDayName.substring(0, 3));
                }

            }
        }
    }
}
