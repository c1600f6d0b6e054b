/*
 * Shows calendar events one year at a time and pops alerts for push notifications while open.
 * onCreate forwards a notification id from the launch intent, sets up the views with the current
 * year, registers two receivers and requests that year's events. Arrow taps change the shared year
 * field, clear calendarEvents and request again. EventsResponseListener drops responses for a year
 * no longer shown and rebuilds the adapter from calendarEvents. The receivers registered in
 * onCreate are unregistered in onDestroy, so the two must stay paired.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;
import app.common.DateUtils2;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.EventsAdapter;
import com.belriren.models.CalendarEventsModel;
import com.belriren.models.EventsModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;
import java.util.Calendar;

public class EventsActivity extends AppCompatActivity {

  /**
   * Lower limit for browsing back: PreviousYearClickListener refuses to go below it.
   */
  private final int initialYear = DateUtils2.getCurrentYear();
  /**
   * Shared by the request offset, the response listener and the adapter; cleared on every year
   * change, so one year's events never mix with another's.
   */
  private ArrayList<CalendarEventsModel> calendarEvents = new ArrayList<>();
  private LinearLayoutManager layoutManager = new LinearLayoutManager(this);
  private ImageView imgBack, imgLeftArrow, imgRightArrow;
  private TextView txtTitle, txtYear, txtNoListMsg;
  private ProgressBarDialog progressDialog;
  private Activity activity;
  /**
   * Zero until setCurrentYear() runs in initViews, which is why initViews must come before
   * loadEvents in onCreate.
   */
  private int year;
  private RecyclerView recyclerView;
  private NotificationReceiver notificationReceiver = new NotificationReceiver();
  private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DataBindingUtil.setContentView(this, R.layout.activity_events);
    activity = this;

    // Runs before the receivers are registered, so its broadcast goes out by an explicit component
    // intent rather than through them.
    forwardPushMessage();
    initViews();
    // Registered as not exported, so only broadcasts from this app reach these receivers.
    registerReceiver(notificationReceiver,
        new IntentFilter("com.eatsy.eatsy.NotificationDialogBroadcastReceiver"),
        Context.RECEIVER_NOT_EXPORTED);
    registerReceiver(fcmReceiver,
        new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"),
        Context.RECEIVER_NOT_EXPORTED);

    loadEvents();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Each receiver is unregistered exactly once here, matching its single registration in
    // onCreate.
    this.unregisterReceiver(notificationReceiver);
    this.unregisterReceiver(fcmReceiver);
  }

  private void loadEvents() {
    // The offset is calendarEvents.size(), which is 0 on every call here because the list starts
    // empty and each year change clears it first.
    String url = "https://app.members.example/portal/api/secure/calender-events.json?offset="
        + calendarEvents.size() + "&limit=&year=" + year;

    // The dialog is created once and reused for all later requests.
    if (progressDialog == null) {
      progressDialog = new ProgressBarDialog(this);
      progressDialog.setCanceledOnTouchOutside(false);
    }

    // Checking isShowing avoids a second show() when a year is changed while a request is still
    // loading.
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }

    // A new listener per request captures the year shown at this moment, which lets onResponse
    // spot stale replies.
    StringRequest request = StringRequest.getInstance(Request.Method.GET, url, new EventsResponseListener());
    request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
    VolleyRequest.getInstance().addToRequestQueue(request);
  }

  private void forwardPushMessage() {
    if (getIntent() != null && getIntent().getExtras() != null) {
      String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);

      // Only a non-empty id is forwarded; null and "" both skip the broadcast.
      if (!TextUtils.isEmpty(notificationId)) {
        Intent intent = new Intent(EventsActivity.this,
            FcmMessageReceiver.class);
        intent.putExtra(AppConstants.notificationIdKey, notificationId);
        sendBroadcast(intent);
      }
    }
  }

  private void initViews() {
    txtTitle = (TextView) findViewById(R.id.txt_header_title);
    txtYear = (TextView) findViewById(R.id.txt_year);
    txtNoListMsg = (TextView) findViewById(R.id.txt_no_list_msg);
    imgBack = (ImageView) findViewById(R.id.img_back);
    imgLeftArrow = (ImageView) findViewById(R.id.img_left_arrow);
    imgLeftArrow.setBackgroundResource(R.drawable.left_arrow_blue_normal);
    imgRightArrow = (ImageView) findViewById(R.id.img_right_arrow);
    recyclerView = (RecyclerView) findViewById(R.id.rv_events);
    recyclerView.setLayoutManager(layoutManager);
    txtTitle.setText(activity.getString(R.string.events));

    // Sets year before setupListeners(), so the arrows start from the current year.
    setCurrentYear();

    setupListeners();
  }

  private void setupAdapter() {
    // A new adapter is built on each response over the same calendarEvents list.
    RecyclerView.Adapter<?> adapter = new EventsAdapter(this, calendarEvents);
    recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }

  private void setupListeners() {
    imgBack.setOnClickListener(new BackClickListener());
    imgLeftArrow.setOnClickListener(new PreviousYearClickListener());
    imgRightArrow.setOnClickListener(new NextYearClickListener());
  }

  private void setCurrentYear() {
    Calendar c = Calendar.getInstance();
    year = c.get(Calendar.YEAR);

    txtYear.setText(String.valueOf(year));
  }

  @Override
  public void onBackPressed() {
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  private class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
  }

  private class EventsResponseListener implements StringRequest.StringRequestResponse {
    // The year shown when the request was made; a response for a year since left is dropped.
    private final int requestedYear = year;

    @Override
    public void onResponse(String response, int statusCode) {
      // A dropped response leaves the progress dialog showing; the request for the current year
      // showed it too and cancels it when it returns.
      if (requestedYear != year) {
        return;
      }
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.cancel();
      }

      EventsModel eventList = ResponseParser.getEventList(EventsActivity.this, response, statusCode);

      // A null result from the parser leaves the list and message untouched.
      if (eventList != null) {
        if (eventList.getCalenderEvents().size() > 0) {
          txtNoListMsg.setVisibility(View.INVISIBLE);
          // Appends; the list was cleared before this year's request, so it holds only this year's
          // events.
          calendarEvents.addAll(eventList.getCalenderEvents());

          setupAdapter();
        } else {
          // With no events the parser's message is shown and the adapter is still reset over the
          // emptied list, so the previous year's rows disappear.
          txtNoListMsg.setVisibility(View.VISIBLE);
          txtNoListMsg.setText(eventList.getMessage());
          setupAdapter();
        }
      }
    }
  }

  private class NextYearClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
      // Moving forward means there is now an earlier year to return to, so the left arrow is shown
      // enabled.
      imgLeftArrow.setBackgroundResource(R.drawable.left_arrow_blue_selected);
      // Cleared before the increment so loadEvents sends offset 0 for the new year.
      calendarEvents.clear();
      ++year;
      txtYear.setText(year + "");

      loadEvents();
    }
  }

  private class PreviousYearClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
      // Years before the starting year cannot be browsed
      if (year <= initialYear) {
        imgLeftArrow.setBackgroundResource(R.drawable.left_arrow_blue_normal);

        return;
      }

      calendarEvents.clear();
      --year;
      txtYear.setText(year + "");

      loadEvents();

      // Example: from 2025 back to 2024 this resets the arrow, since a further tap will be
      // refused.
      if (year == initialYear) {
        imgLeftArrow.setBackgroundResource(R.drawable.left_arrow_blue_normal);
      }
    }
  }

  private class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Once any button on an earlier alert set this flag, later broadcasts show no dialog.
      if (SessionManager.getInstance().isNotificationShown()) {
        return;
      }

      final String notificationType = intent.getExtras().getString(AppConstants.notificationTypeKey);
      AlertDialog.Builder builder = new AlertDialog.Builder(EventsActivity.this);
      builder.setTitle(EventsActivity.this.getResources().getString(R.string.alert));
      builder.setMessage(intent.getExtras().getString(AppConstants.messageKey));
      builder.setCancelable(true);

      // Type "PN" gets only an Ok button; any other type gets Ok, which opens the type's target,
      // and Cancel.
      if (notificationType.equalsIgnoreCase("PN")) {
        builder.setPositiveButton("Ok", (dialog, which) -> acknowledgeAlert(dialog, which));
      } else {
        builder.setPositiveButton("Ok", (dialog, which) -> acknowledgeAndOpen(notificationType, dialog, which));
        builder.setNegativeButton("Cancel", (dialog, which) -> cancelAlert(dialog, which));
      }

      AlertDialog alertDialog = builder.create();
      alertDialog.show();
    }

    private void acknowledgeAndOpen(String notificationType, DialogInterface dialog, int which) {
      // Every button sets the shown flag before closing, so the choice made does not change
      // whether later alerts appear.
      SessionManager.getInstance().setNotificationShown(true);
      AppUtils.openNotificationTarget(notificationType, EventsActivity.this);
      dialog.cancel();
    }

    private static void cancelAlert(DialogInterface dialog, int which) {
      SessionManager.getInstance().setNotificationShown(true);
      dialog.cancel();
    }

    private static void acknowledgeAlert(DialogInterface dialog, int which) {
      SessionManager.getInstance().setNotificationShown(true);
      dialog.cancel();
    }
  }

}
