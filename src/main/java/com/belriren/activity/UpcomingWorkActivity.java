/*
 * Shows the signed-in user's upcoming works in a vertical list, fetched from the server once when
 * the screen is created. onCreate first reads the launch intent: it registers the FCM receiver,
 * forwards any notification id to it as a broadcast, and stores workId and fromNotification. It
 * then builds the list and queues the GET request. The inner listener parses the reply and either
 * fills the list or shows the empty-list message. workId picks which row index the adapter
 * receives, and together with fromNotification it decides whether the expired-work dialog appears.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.UpcomingWorkAdapter;
import com.belriren.models.MyLocalUpcomingWorkModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;
import base.BaseActivity;

public class UpcomingWorkActivity extends BaseActivity {

    /**
     * Holds this activity; set in onCreate before handleIntentExtras and initViews, which both
     * read it.
     */
    private Activity context;
    /**
     * Created on the first load and reused after that, so repeated loads never stack dialogs.
     */
    private ProgressBarDialog progressDialog;
    RecyclerView recyclerView;
    /**
     * Starts empty, but handleIntentExtras overwrites it whenever extras exist, and
     * Bundle.getString gives null when the key is absent.
     */
    String workId ="";
    boolean fromNotification = false;
    private final FcmMessageReceiver receiver = new FcmMessageReceiver();

    /**
     * Shows the progress dialog, then queues a GET authenticated with the session key in the
     * x-api-key header. The reply arrives on UpcomingWorkResponseListener, which cancels the
     * dialog before parsing.
     */
    private void loadUpcomingWorks() {
        if (this.progressDialog == null) {
            ProgressBarDialog progressBarDialog = new ProgressBarDialog(this.context);
            this.progressDialog = progressBarDialog;
            progressBarDialog.setCanceledOnTouchOutside(false);
        }
        // The isFinishing check keeps the dialog from being shown on a window that is already
        // closing.
        if (!this.progressDialog.isShowing() && !context.isFinishing())
            this.progressDialog.show();
        // The query asks for a single page, offset 0 and limit 1000, with the list projection;
        // nothing here requests further pages.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://api.portal.example/mobile/api/home-local/upcoming-works.json");
        stringBuilder.append("?");
        stringBuilder.append("limit=1000");
        stringBuilder.append("&");
        stringBuilder.append("offset=");
        stringBuilder.append("0");
        stringBuilder.append("&");
        stringBuilder.append("projection=");
        stringBuilder.append("list");
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET,  stringBuilder.toString(), new UpcomingWorkResponseListener());
        stringRequest.addHeader("x-api-key",  SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Must run before the request is sent, because the response listener reads the workId and
     * fromNotification values set here.
     */
    private void handleIntentExtras(){
        // onDestroy unregisters it
        registerReceiver(receiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));

        if(getIntent() != null && getIntent().getExtras() != null){
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            workId = getIntent().getExtras().getString(AppConstants.upcomingWorkIdKey);
            // A missing key reads as false, so a normal launch never triggers the expired dialog.
            fromNotification = getIntent().getExtras().getBoolean("IS_FROM_NOTIFICATION_KEY");
            // The notification id is sent only when it is non-empty, as an explicit broadcast
            // addressed to FcmMessageReceiver.
            if(!TextUtils.isEmpty(notificationId)){
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey,notificationId);
                sendBroadcast(intent);
            }
        }
    }

    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(v -> onBackClicked(v));

        recyclerView = findViewById(R.id.rv_work);
        // Nested scrolling is turned off so the list does not take part in a parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // Runs last, so the RecyclerView already has its layout manager when the response attaches
        // an adapter.
        loadUpcomingWorks();

    }

    private void onBackClicked(View v) {
        this.context.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private static void cancelDialog( DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * The OK button only cancels the dialog; the activity stays open and the list is still shown.
     */
    private void showExpiredDialog() {
        new AlertDialog.Builder(this.context)
                .setMessage(R.string.txt_up_coming_work_expired)
                .setPositiveButton(R.string.str_okay, (dialog, which) -> cancelDialog(dialog, which))
                .create().show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcomming_work);
        this.context = this;
        // Intent extras are read before initViews starts the request, so the listener sees the
        // final workId and fromNotification.
        handleIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in handleIntentExtras, which runs on every onCreate.
        unregisterReceiver(receiver);
    }


    private class UpcomingWorkResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing() && !context.isFinishing())
                progressDialog.cancel();
            MyLocalUpcomingWorkModel myLocalUpcomingWorkModel = ResponseParser.getMyLocalUpcomingWorkList(context, response, statusCode);

            // -1 means no record matches workId. Example: with record ids A, B, C and workId B,
            // the loop stops with pos = 1; a null workId matches nothing, because equals(null) is
            // false.
            int pos = -1;
            if (myLocalUpcomingWorkModel != null && myLocalUpcomingWorkModel.getRecords() != null && !myLocalUpcomingWorkModel.getRecords().isEmpty()) {
                for(int i = 0; i < myLocalUpcomingWorkModel.getRecords().size(); i++){
                    if(myLocalUpcomingWorkModel.getRecords().get(i).getUpcomingWorkID().equals(workId)){
                        pos = i;
                        break;
                    }
                }

                // The expired dialog appears only for a notification launch that carries a
                // non-empty workId that is missing from the records; the list is still populated
                // afterwards.
                if(fromNotification && pos == -1 && !TextUtils.isEmpty(workId)){
                    showExpiredDialog();
                }

                // The adapter receives pos, which may be -1, together with the full record list.
                UpcomingWorkAdapter adapter = new UpcomingWorkAdapter(context, myLocalUpcomingWorkModel.getRecords(), pos);
                recyclerView.setAdapter(adapter);
            } else {
                findViewById(R.id.txt_no_list_msg).setVisibility(View.VISIBLE);
                if(fromNotification && !TextUtils.isEmpty(workId)) {
                    showExpiredDialog();
                }
            }
        }
    }
}
