/*
 * Shows the local events for one chosen year in a list, with arrow buttons that step the year back
 * down to a floor or forward without limit. Each year change clears the shared event list, updates
 * the year label and calls fetchEvents. fetchEvents shows one reused progress dialog and queues a
 * Volley GET whose listener remembers the year it was built for. That listener drops stale
 * replies, hides the dialog and rebuilds the adapter from the parsed events. Two receivers
 * registered in onCreate and unregistered in onDestroy turn in-app notification broadcasts into
 * alert dialogs.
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

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;
import app.common.DateUtils2;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import base.BaseActivity;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.MyLocalEventsAdapter;
import com.belriren.models.MyLocalEventDetailsModel;
import com.belriren.models.MyLocalEventsModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;
import java.util.Calendar;

public class MyLocalAllEventsActivity extends BaseActivity {
    private Activity context;
    private RecyclerView rvEvents;
    private ImageView imgBack;
    private TextView txtNoListMsg;
    private ImageView imgLeftArrow, imgRightArrow;
    private TextView txtYear;
    /**
     * This stays 0 until setCurrentYear runs inside initViews, so a fetch made before that would
     * ask for year 0.
     */
    private int selectedYear = 0;

    /**
     * Lower bound for the previous-year arrow. It is read once at construction, separately from
     * the Calendar value that setCurrentYear puts in selectedYear.
     */
    private final int minYear = DateUtils2.getCurrentYear();
    /**
     * One list instance is shared with every adapter built by setUpAdapter, so clearing or
     * refilling it is what changes the rows shown.
     */
    private final ArrayList<MyLocalEventDetailsModel> eventList = new ArrayList<>();
    private final LinearLayoutManager layoutManager = new LinearLayoutManager(MyLocalAllEventsActivity.this);
    private final NotificationReceiver notificationReceiver = new NotificationReceiver();
    private final FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();
    /**
     * Created lazily on the first fetch and reused for every later one.
     */
    private ProgressBarDialog loadingDialog;

    @Override
    public void onBackPressed() {
        // Calling overridePendingTransition right after finish replaces the default exit animation
        // with a left-to-right slide; the back arrow does the same.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_events);

        context = this;

        //If the FCM sent the push on this activity, it will forward that to the receiver.
        forwardNotificationIntent();
        // initViews must run before fetchEvents so that selectedYear holds the current year when
        // the URL is built.
        initViews();
        // RECEIVER_NOT_EXPORTED limits both receivers to broadcasts sent from within this app.
        // Each registration is paired with an unregister in onDestroy, and dropping either side
        // would leak a receiver or make unregisterReceiver throw.
        registerReceiver(notificationReceiver,
                new IntentFilter("com.eatsy.eatsy.NotificationDialogBroadcastReceiver"),
                Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(fcmReceiver,
                new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"),
                Context.RECEIVER_NOT_EXPORTED);
        fetchEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(notificationReceiver);
        unregisterReceiver(fcmReceiver);
    }

    private void fetchEvents() {
        // The query carries the list's current size and the selected year. The size is 0 on the
        // first load and after each year change, because the arrow listeners clear the list first.
        final String URL = "https://app.events-portal.example/portal/api/home-local/events.json?" + eventList.size()
                + "&limit=&year=" + selectedYear;
        // Taps outside are ignored so the dialog stays up until a matching reply arrives. If it is
        // still showing from an earlier fetch, show is skipped.
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // A new listener is built for each request, so it captures the year selected at this
        // moment.
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, URL, new EventsResponseListener());
        // The session key travels as the x-api-key header on every fetch.
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    private void forwardNotificationIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {

            // Only a non-empty id triggers forwarding; a launch without extras or with an empty id
            // does nothing.
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId)) {
                // The explicit intent targets FcmMessageReceiver by class and carries only the
                // notification id.
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(intent);
            }
        }
    }

    private void initViews() {
        TextView txtTitle = findViewById(R.id.txt_header_title);
        txtYear = findViewById(R.id.txt_year);
        txtNoListMsg = findViewById(R.id.txt_no_list_msg);
        imgBack = findViewById(R.id.img_back);
        imgLeftArrow = findViewById(R.id.img_left_arrow);
        // The arrow starts in its normal drawable; NextYearClickListener later switches it to the
        // selected one.
        imgLeftArrow.setBackgroundResource(R.drawable.left_arrow_blue_normal);
        imgRightArrow = findViewById(R.id.img_right_arrow);
        rvEvents = findViewById(R.id.rv_events);
        rvEvents.setLayoutManager(layoutManager);

        txtTitle.setText(context.getString(R.string.events));
        setCurrentYear();
        setClickListeners();
    }

    private void setUpAdapter() {
        // A fresh adapter wrapping the same eventList is attached on every reply, so the rows
        // reflect whatever the list holds right now.
        MyLocalEventsAdapter adapter = new MyLocalEventsAdapter(MyLocalAllEventsActivity.this, eventList);
        rvEvents.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setClickListeners() {
        imgBack.setOnClickListener(new BackClickListener());
        imgLeftArrow.setOnClickListener(new PreviousYearClickListener());
        imgRightArrow.setOnClickListener(new NextYearClickListener());
    }

    private void setCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        // selectedYear and the year label both come from the device calendar; minYear is obtained
        // separately.
        int cYear = calendar.get(Calendar.YEAR);
        selectedYear = cYear;
        txtYear.setText(String.valueOf(cYear));
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class PreviousYearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // At or below the floor, nothing is fetched and the year stays as it is. Example: with
            // minYear Y and selectedYear Y+1, one press fetches Y and resets the arrow to normal,
            // and a second press lands in this branch.
            if (selectedYear <= minYear) {
                imgLeftArrow.setBackgroundResource(R.drawable.left_arrow_blue_normal);
            } else {
                // Clearing before the fetch makes the URL's size value 0 and keeps the old year's
                // rows from lingering if the reply is empty.
                eventList.clear();
                selectedYear--;
                txtYear.setText("" + selectedYear);
                fetchEvents();
                if (selectedYear == minYear) {
                    imgLeftArrow.setBackgroundResource(R.drawable.left_arrow_blue_normal);
                }
            }
        }
    }

    private class NextYearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Moving forward has no upper limit. It marks the left arrow as selected because an
            // earlier year can now be reached.
            imgLeftArrow.setBackgroundResource(R.drawable.left_arrow_blue_selected);

            eventList.clear();
            selectedYear++;
            txtYear.setText("" + selectedYear);
            fetchEvents();
        }
    }

    private class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Display the alert only if a notification is not already shown.
            if (SessionManager.getInstance().isNotificationShown()) {
                return;
            }

            // The type and the message are both read from the broadcast's extras, and the type is
            // compared below, so a broadcast must carry it.
            String payloadType = intent.getExtras().getString(AppConstants.notificationTypeKey);
            AlertDialog.Builder builder = new AlertDialog.Builder(MyLocalAllEventsActivity.this);
            builder.setTitle(getResources().getString(R.string.alert));
            builder.setMessage(intent.getExtras().getString(AppConstants.messageKey));
            builder.setCancelable(true);

            // PN alerts only dismiss. Any other type gets an Ok that routes through
            // AppUtils.openNotificationTarget and a Cancel that just dismisses. Every button sets
            // the session's shown flag, so the check above ignores later broadcasts.
            if (payloadType.equalsIgnoreCase("PN")) {
                builder.setPositiveButton("Ok",
                        (dialog, which) -> dismissPushAlert(dialog, which));
            } else {
                builder.setPositiveButton("Ok",
                        (dialog, which) -> openMessageAndDismiss(payloadType, dialog, which));
                builder.setNegativeButton("Cancel",
                        (dialog, which) -> dismissAlert(dialog, which));
            }

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        private void openMessageAndDismiss(String payloadType, DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            AppUtils.openNotificationTarget(payloadType, MyLocalAllEventsActivity.this);
            dialog.cancel();
        }

        private static void dismissAlert(DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            dialog.cancel();
        }

        private static void dismissPushAlert(DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            dialog.cancel();
        }
    }

    private class EventsResponseListener implements StringRequest.StringRequestResponse {
        /**
         * Captured when fetchEvents builds the listener, so it records the year the request asked
         * for.
         */
        private final int requestYear = selectedYear;

        @Override
        public void onResponse(String response, int responseCode) {
            // Replies for a year the user has since left are dropped without touching the dialog
            // or the list; the dialog stays up for the newer request still pending. Example:
            // pressing next twice quickly sends two requests, and only the reply whose year
            // matches selectedYear updates the screen.
            if (requestYear != selectedYear) {
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }

            // A null model leaves the list and the message as they were, though the dialog has
            // already been dismissed.
            MyLocalEventsModel model = ResponseParser.getMyLocalEventList(context, response, responseCode);
            if (model != null) {
                if (model.getCalenderEvents() == null || model.getCalenderEvents().isEmpty()) {
                    txtNoListMsg.setVisibility(View.VISIBLE);
                    txtNoListMsg.setText(getString(R.string.no_event_for_selected_year));
                    // eventList is not refilled here. It was cleared by an arrow listener or is
                    // still empty on the first load, so the list shows no rows under the message.
                    setUpAdapter();
                } else {
                    txtNoListMsg.setVisibility(View.INVISIBLE);
                    // Clearing again before addAll limits the rows to this reply, even if the list
                    // was not emptied before the request.
                    eventList.clear();
                    eventList.addAll(model.getCalenderEvents());
                    setUpAdapter();
                }
            }
        }
    }
}
