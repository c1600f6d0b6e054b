/*
 * Shows the user's notifications as a paged list split into a global tab and a local tab, sent to
 * the server as the isLocal flag "0" or "1". onCreate forwards the launching notification id,
 * reads the IS_LOCAL extra, and sets up the views, where a simulated tab click issues the first
 * request. Each tab click resets offset, loading and lastPage and empties the shared notifications
 * list. The scroll listener then asks for further pages of 20, which the response listener
 * appends, or it marks the last page or rolls the offset back. The clear button asks for
 * confirmation, sends a DELETE, and empties the list when the server reports success.
 */
package com.belriren.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.common.AppConstants;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import app.permission.EndlessScrollListener;
import init.AppInitializer;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.NotificationAdapter;
import com.belriren.models.NotifocationDetailModel;
import com.belriren.models.NotifocationModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

/**
 * This activity is used to show all the notifications in the list.
 */
public class NotificationActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private NotificationAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Passed to the adapter once in setupRecyclerView and never reassigned; every change goes
     * through clear or addAll followed by notifyDataSetChanged.
     */
    private ArrayList<NotifocationDetailModel> notifications = new ArrayList<>();

    /**
     * True while a further page is being fetched; loadMore sets it, every branch of
     * NotificationsResponseListener clears it, and each tab click resets it.
     */
    private boolean loading = false;
    /**
     * Set only when a page comes back empty while the list already holds items, which stops
     * further loadMore calls until a tab click resets it.
     */
    private boolean lastPage = false;
    /**
     * Sent as the limit of each request and also returned as the scroll listener's visible
     * threshold.
     */
    private int pageSize = 20;
    private int page = 1;
    /**
     * Position of the first item to request; 0 after a tab click, then 20, 40 and so on as
     * loadMore runs.
     */
    int offset = 0;
    private ProgressBarDialog progressDialog;
    private TextView noNotificationText;
    /**
     * Query value for isLocal: "0" for the global tab and "1" for the local tab, set by the tab
     * click before any request is made.
     */
    String localFlag = "";
    /**
     * Taken from the IS_LOCAL launch extra; decides which tab setupViews clicks first.
     */
    Boolean isLocal = false;
    private TextView clearText;
    private ImageView backButton;

    /**
     * Broadcast receiver.
     */
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_notification);
        AppInitializer.init(this);
        forwardNotificationIntent();
        registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));
        try {
            // Read before setupViews, which needs isLocal to pick the first tab; if reading fails
            // the field stays false and the global tab opens.
            if (getIntent().getExtras() != null) {
                isLocal = getIntent().getExtras().getBoolean("IS_LOCAL", false);
            }
        } catch (Exception exception) {
        }

        // Because && binds tighter than ||, the buttons are hidden when the user type is "A" or
        // when a non-null primary local is one of the four listed codes; the list still loads with
        // the tab chosen from IS_LOCAL.
        if (SessionManager.getInstance().getUserType() != null && SessionManager.getInstance().getUserType().equals("A") || SessionManager.getInstance().getPrimaryLocal() != null && (SessionManager.getInstance().getPrimaryLocal().equals("BATR") || SessionManager.getInstance().getPrimaryLocal().equals("NOTR") || SessionManager.getInstance().getPrimaryLocal().equals("PAMR") || SessionManager.getInstance().getPrimaryLocal().equals("WENO"))) {
            findViewById(R.id.ln_layout_btns).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ln_layout_btns).setVisibility(View.VISIBLE);
        }
        setupViews();
        // cancelAll removes every notification this app has posted to the status bar.
        cancelSystemNotifications(getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (fcmReceiver != null) {
            // Pairs with the registerReceiver call in onCreate.
            unregisterReceiver(fcmReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void cancelSystemNotifications(final Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Forwards the notification id of the launching intent to FcmMessageReceiver.
     */
    private void forwardNotificationIntent() {
        // Only a non-empty id is forwarded, and the explicit intent names FcmMessageReceiver by
        // class instead of using the action filter registered in onCreate.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String notificationId = bundle.getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId)) {
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(intent);
            }
        }
    }

    private void setupViews() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.rv_notification);

        recyclerView.setLayoutManager(layoutManager);
        androidx.recyclerview.widget.DefaultItemAnimator itemAnimator = new androidx.recyclerview.widget.DefaultItemAnimator();
        itemAnimator.setAddDuration(2000);

        noNotificationText = findViewById(R.id.txt_no_new_msg);
        clearText = findViewById(R.id.txt_clear);
        backButton = findViewById(R.id.img_back);

        backButton.setOnClickListener(new BackClickListener());
        clearText.setOnClickListener(new ClearClickListener());
        final TextView txt_global = findViewById(R.id.txt_global);
        final TextView txt_local = findViewById(R.id.txt_local);

        // Must run before the performClick below, because both tab listeners call
        // adapter.notifyDataSetChanged.
        setupRecyclerView();

        // Clicking a tab, including the tab already shown, restyles both tabs, resets paging to
        // offset 0, empties the list and requests the first page with this tab's flag.
        txt_global.setOnClickListener(view -> {
            txt_global.setBackgroundResource(R.drawable.tab_filled_left);
            txt_local.setBackgroundResource(R.drawable.tab_unfilled_right);
            txt_global.setTextColor(Color.WHITE);
            txt_local.setTextColor(ContextCompat.getColor(NotificationActivity.this, R.color.colorTextTandC));
            offset = 0;
            loading = false;
            lastPage = false;
            localFlag = "0";
            notifications.clear();
            adapter.notifyDataSetChanged();
            noNotificationText.setVisibility(View.GONE);
            loadNotifications(localFlag);
        });

        txt_local.setOnClickListener(view -> {
            txt_global.setBackgroundResource(R.drawable.tab_unfilled_left);
            txt_local.setBackgroundResource(R.drawable.tab_filled_right);
            txt_global.setTextColor(ContextCompat.getColor(NotificationActivity.this, R.color.colorTextTandC));
            txt_local.setTextColor(Color.WHITE);
            offset = 0;
            loading = false;
            lastPage = false;
            localFlag = "1";
            notifications.clear();
            adapter.notifyDataSetChanged();
            noNotificationText.setVisibility(View.GONE);
            loadNotifications(localFlag);
        });

        // performClick runs the listener immediately, so it both styles the chosen tab and issues
        // the first request; no separate initial load exists.
        if (Boolean.TRUE.equals(isLocal)) {
            txt_local.performClick();
        } else {
            txt_global.performClick();
        }

    }

    private void setupRecyclerView() {

        adapter = new NotificationAdapter(this, notifications);
        recyclerView.setAdapter(adapter);
        // The overrides read the fields on every call, so changes made by the tab clicks and the
        // response listener take effect without registering the listener again.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public int getVisibleThreshold() {
                return pageSize;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            protected void loadMore() {
                // loading is cleared when the response for this page arrives.
                loading = true;
                page = page + 10;
                // Advances by one page of 20 items; if the request returns no parsable model,
                // NotificationsResponseListener subtracts 20 again.
                offset = offset + 20;
                loadNotifications(localFlag);
            }
        });
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NotificationActivity.this.onBackPressed();
        }
    }

    private class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // With an empty list the clear button does nothing.
            if (notifications.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NotificationActivity.this);
                builder.setMessage(R.string.are_you_sure_you_want_to_clear_notification);
                builder.setCancelable(false);
                builder.setPositiveButton(NotificationActivity.this.getString(R.string.yes), new ConfirmClearListener());
                builder.setNegativeButton(NotificationActivity.this.getString(R.string.no), new CancelClearListener());
                AlertDialog alertDialog = builder.create();
                // Set on both the builder and the dialog, so only the Yes or No buttons close it.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }

        private class ConfirmClearListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                deleteAllNotifications();
            }
        }

        private class CancelClearListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        }
    }

    private class NotificationsResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(@Nullable final String response, final int statusCode) {
            // Skips cancelling the dialog while the activity is finishing.
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            Logger.logDebug("notifications" + response);
            NotifocationModel notifocationModel = ResponseParser.getNotificationList(NotificationActivity.this, response, statusCode);
            // A non-empty page goes after the items already shown; for example, 20 shown plus 20
            // returned gives 40.
            if (notifocationModel != null && notifocationModel.getNotifications().size() > 0) {
                notifications.addAll(notifocationModel.getNotifications());
                adapter.notifyDataSetChanged();
                loading = false;
            } else if (notifications.size() == 0) {
                loading = false;
                noNotificationText.setVisibility(View.VISIBLE);
                noNotificationText.setText(R.string.no_data_availiable);

            } else {
                // An empty page ends paging; a failed one is asked for again on the next scroll.
                loading = false;
                if (notifocationModel != null) {
                    lastPage = true;
                } else {
                    offset = offset - 20;
                }
            }
        }
    }

    private class ClearResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(@Nullable final String response, final int statusCode) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            // On failure the list is left as it is; on success the list is emptied and the no-data
            // text is shown.
            if (ResponseParser.getSuccessResponseModel(NotificationActivity.this, response, statusCode) != null) {
                Toast.makeText(NotificationActivity.this, NotificationActivity.this.getResources().getString(R.string.notification_clear), Toast.LENGTH_LONG).show();
                notifications.clear();
                adapter.notifyDataSetChanged();
                noNotificationText.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shares the one ProgressBarDialog with loadNotifications, created the first time either runs;
     * the DELETE request carries no notification ids, only the session key header.
     */
    private void deleteAllNotifications() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        String url = "https://app.members.example/app/api/secure/notifications.json";
        StringRequest request = StringRequest.getInstance(Request.Method.DELETE, url, new ClearResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * The parameter shadows the isLocal field and holds the tab flag; for example, offset 20 on
     * the local tab requests offset=20&limit=20&isLocal=1.
     */
    private void loadNotifications(String isLocal) {
        String url = "https://app.members.example/app/api/secure/notifications.json?offset=" +
                offset + "&limit=" + pageSize + "&isLocal=" + isLocal;
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        StringRequest request = StringRequest.getInstance(Request.Method.GET, url, new NotificationsResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }
}
