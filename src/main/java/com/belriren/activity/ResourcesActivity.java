/*
 * Lists vendor resources and promotional resources fetched from the server, and shows
 * push-notification alerts while the screen is open. onCreate forwards a notification id from the
 * launch intent to FcmMessageReceiver, finds the views, registers two receivers for in-app
 * broadcasts and requests the list with the session key. The reply fills the promo list when it
 * has items and the main list when either list has items; it shows the coming-soon text when both
 * are empty. Each alert button sets a session flag that stops further alerts from this receiver
 * while the flag stays set.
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

import com.android.volley.Request;

import base.BaseActivity;
import app.common.Logger;
import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.belriren.R;
import com.belriren.adapter.PromoResourcesAdapter;
import com.belriren.adapter.ResourcesAdapter;
import com.belriren.models.ResourcesListResponseModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

public class ResourcesActivity extends BaseActivity {

    private TextView headerTitle;
    private TextView comingSoonText;
    private ImageView backImage;
    private RecyclerView promoRecycler, resourcesRecycler;
    private Activity activity;
    private ProgressBarDialog progressDialog;

    private ResourcesAdapter resourcesAdapter;
    private PromoResourcesAdapter promoAdapter;
    /**
     * Both receivers are created with the activity, registered in onCreate and unregistered in
     * onDestroy, so each registration is paired with one removal.
     */
    private FcmMessageReceiver fcmMessageReceiver = new FcmMessageReceiver();

    private NotificationDialogReceiver notificationDialogReceiver = new NotificationDialogReceiver();

    /**
     * Turns a broadcast carrying a notification type and message into an alert dialog.
     */
    private class NotificationDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Skips the alert when the session flag shows an earlier one was already handled.
            if (SessionManager.getInstance().isNotificationShown()) {
                return;
            }

            String notificationType = intent.getExtras().getString(AppConstants.notificationTypeKey);
            AlertDialog.Builder builder = new AlertDialog.Builder(ResourcesActivity.this);
            builder.setTitle(getResources().getString(R.string.alert));
            builder.setMessage(intent.getExtras().getString(AppConstants.messageKey));
            builder.setCancelable(true);

            // Type PN, in any letter case, gets a single Ok that only closes the dialog; any other
            // type gets Ok, which opens the matching screen through AppUtils, and Cancel.
            if (notificationType.equalsIgnoreCase("PN")) {
                builder.setPositiveButton("Ok",
                        (dialog, which) -> acknowledgeAlert(dialog, which));
            } else {
                builder.setPositiveButton("Ok",
                        (dialog, which) -> confirmAndOpen(notificationType, dialog, which));

                builder.setNegativeButton("Cancel",
                        (dialog, which) -> dismissAlert(dialog, which));
            }

            builder.create().show();
        }

        /**
         * Sets the flag before opening the target so a later broadcast does not show a second
         * alert.
         */
        private void confirmAndOpen(String notificationType, DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            AppUtils.openNotificationTarget(notificationType, ResourcesActivity.this);
            dialog.cancel();
        }

        /**
         * Cancel and plain acknowledgement also set the flag, so any button choice suppresses
         * further alerts.
         */
        private void dismissAlert(DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            dialog.cancel();
        }

        private void acknowledgeAlert(DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            dialog.cancel();
        }
    }

    private class ResourcesResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int status_code) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            // Logs the raw reply at debug level before parsing.
            Logger.logDebug(response);

            ResourcesListResponseModel responseModel = ResponseParser.getResourcesDetails(ResourcesActivity.this, response, status_code);

            if (responseModel != null) {

                // The promo list gets an adapter only when it has items; its visibility is not
                // changed here.
                if (responseModel.getPromo_resources().size() > 0) {

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ResourcesActivity.this,
                            LinearLayoutManager.VERTICAL, false);
                    linearLayoutManager.setReverseLayout(false);
                    promoAdapter = new PromoResourcesAdapter(ResourcesActivity.this, responseModel.getPromo_resources());
                    promoRecycler.setLayoutManager(linearLayoutManager);
                    promoRecycler.setAdapter(promoAdapter);
                }

                // The main list shows when either list has items: with 0 resources and 3 promos,
                // it becomes visible with an empty adapter and the coming-soon text is hidden.
                if (responseModel.getResources().size() > 0 || responseModel.getPromo_resources().size() > 0) {

                    resourcesRecycler.setVisibility(View.VISIBLE);
                    comingSoonText.setVisibility(View.GONE);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ResourcesActivity.this,
                            LinearLayoutManager.VERTICAL, false);
                    linearLayoutManager.setReverseLayout(false);
                    resourcesAdapter = new ResourcesAdapter(ResourcesActivity.this, responseModel.getResources());
                    resourcesRecycler.setLayoutManager(linearLayoutManager);
                    resourcesRecycler.setAdapter(resourcesAdapter);

                } else {
                    // When both lists are empty, the coming-soon text replaces the main list.
                    resourcesRecycler.setVisibility(View.GONE);
                    comingSoonText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * GETs the vendor list with the session key in the x-api-key header; the progress dialog is
     * created once and reused.
     */
    private void fetchResources() {

        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        StringRequest request = StringRequest.getInstance(Request.Method.GET,
                "https://app.members.example/portal/api/vendor.json", new ResourcesResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Sends an explicit broadcast to FcmMessageReceiver with the notification id from the launch
     * intent; a missing or empty id sends nothing.
     */
    private void handleNotificationIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId)) {
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Finds the views and sets the header; activity must be set first because the title is read
     * through it.
     */
    private void initViews() {
        headerTitle = findViewById(R.id.txt_header_title);
        backImage = findViewById(R.id.img_back);
        resourcesRecycler = findViewById(R.id.rv_resources);
        promoRecycler = findViewById(R.id.rv_promo_resources);
        comingSoonText = findViewById(R.id.txt_coming_soon);

        headerTitle.setText(activity.getString(R.string.resources));
        setupListeners();
    }

    private void setupListeners() {
        backImage.setOnClickListener(new ResourcesBackClickListener());
    }

    private class ResourcesBackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with the slide animation instead of the default transition.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_resources);

        // activity is set before initViews uses it, and the request starts last, once the views
        // that the response listener fills exist.
        activity = this;
        handleNotificationIntent();
        initViews();
        // Both receivers are registered as not exported, so only broadcasts sent from this app
        // reach them.
        registerReceiver(fcmMessageReceiver,
                new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"),
                Context.RECEIVER_NOT_EXPORTED);

        registerReceiver(notificationDialogReceiver,
                new IntentFilter("com.eatsy.eatsy.NotificationDialogBroadcastReceiver"),
                Context.RECEIVER_NOT_EXPORTED);

        fetchResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receivers registered in onCreate so they stop receiving once the
        // activity is destroyed.
        unregisterReceiver(notificationDialogReceiver);
        unregisterReceiver(fcmMessageReceiver);
    }
}
