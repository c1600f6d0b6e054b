/*
 * Shows two story tabs and a mission statement fetched from the backend. onCreate binds the views,
 * forwards any notification id from the launching intent, registers two broadcast receivers and
 * starts a GET request. The response listener stores the parsed model, which is exposed through
 * getHistoryResponse, and then selects the first tab again. Each tab selection swaps a newly
 * created fragment into the frame layout and restyles both tab labels. The receivers registered in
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
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.fragments.BaseFragment;
import com.belriren.fragments.HistoryFragment;
import com.belriren.fragments.OurHistoryFragment;
import com.belriren.models.OurHistoryResponseModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import base.BaseActivity;
import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

public class OurHistoryActivity extends BaseActivity {

    private TextView headerTitle;
    private ImageView backButton;
    private TextView ourStoryTab;
    private TextView laborStoryTab;
    private TextView missionTitleView;
    private TextView missionStatementView;
    private HistoryFragment ourStoryFragment;
    private OurHistoryFragment laborStoryFragment;
    private FragmentManager fragmentManager;
    private Activity context;
    private ProgressBarDialog progressDialog;
    /**
     * Both receivers are created once with the activity, so onDestroy unregisters the same
     * instances that onCreate registered.
     */
    private NotificationDialogReceiver notificationReceiver = new NotificationDialogReceiver();
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();
    /**
     * Null until the first response arrives. Each response overwrites it with whatever
     * ResponseParser returns, including null.
     */
    private OurHistoryResponseModel historyResponse;

    // Request History
    private void requestHistory() {
        // The first tab is shown at once so the screen has content while the request is in flight.
        // The listener selects it again when data arrives, which builds a fresh fragment.
        selectTab(0);

        // The dialog is created lazily and reused on later calls. The isShowing check keeps a
        // repeated call from showing it twice.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://app.portal.example/api/history.json",
                new HistoryResponseListener());
        // The session key from SessionManager is sent as the x-api-key header on the request.
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * If the activity was started with a non-empty notification id extra, that id is re-sent as an
     * explicit broadcast to FcmMessageReceiver. A missing intent, missing extras or an empty id do
     * nothing.
     */
    private void forwardPendingMessage() {
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            String pendingId = extras.getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(pendingId)) {
                Intent broadcast = new Intent(this, FcmMessageReceiver.class);
                broadcast.putExtra(AppConstants.notificationIdKey, pendingId);
                sendBroadcast(broadcast);
            }
        }
    }

    // Initialize views.
    private void bindViews() {
        this.headerTitle = (TextView) findViewById(R.id.txt_header_title);
        this.backButton = (ImageView) findViewById(R.id.img_back);
        this.ourStoryTab = (TextView) findViewById(R.id.txt_our_story);
        this.laborStoryTab = (TextView) findViewById(R.id.txt_labor_story_of_month);
        this.missionTitleView = (TextView) findViewById(R.id.txt_mission_statement_title);
        this.missionStatementView = (TextView) findViewById(R.id.txt_mission_statement_content);
        // Lets the statement text scroll inside its view rather than overflow.
        this.missionStatementView.setMovementMethod(new ScrollingMovementMethod());

        // Depends on context, which onCreate assigns before calling bindViews.
        this.headerTitle.setText(context.getString(R.string.our_history));
        // Both mission views start hidden.
        this.missionStatementView.setVisibility(View.GONE);
        this.missionTitleView.setVisibility(View.GONE);

        bindListeners();
    }

    // Initialize listeners.
    private void bindListeners() {
        backButton.setOnClickListener(new BackClickListener());
        ourStoryTab.setOnClickListener(new OurStoryClickListener());
        laborStoryTab.setOnClickListener(new LaborStoryClickListener());
    }

    // Get tab fragment.
    public BaseFragment getTabFragment(int position) {

        BaseFragment fragment = null;

        switch (position) {
            case 0:
                HistoryFragment ourHistoryFragment = new HistoryFragment();
                fragment = ourHistoryFragment;
                ourStoryFragment = ourHistoryFragment;

                ourStoryTab.setBackgroundResource(R.drawable.tab_filled_left);
                laborStoryTab.setBackgroundResource(R.drawable.tab_unfilled_right);
                ourStoryTab.setTextColor(Color.WHITE);
                laborStoryTab.setTextColor(ContextCompat.getColor(context, R.color.colorTextTandC));
                break;

            case 1:
                OurHistoryFragment historyFragment = new OurHistoryFragment();
                fragment = historyFragment;
                laborStoryFragment = historyFragment;

                ourStoryTab.setBackgroundResource(R.drawable.tab_unfilled_left);
                laborStoryTab.setBackgroundResource(R.drawable.tab_filled_right);
                ourStoryTab.setTextColor(ContextCompat.getColor(context, R.color.colorTextTandC));
                laborStoryTab.setTextColor(Color.WHITE);
                break;
        }

        return fragment;
    }

    public OurHistoryResponseModel getHistoryResponse() {
        return historyResponse;
    }

    /**
     * Only positions 0 and 1 pass, so replace never receives a null fragment.
     * commitAllowingStateLoss lets the swap go through even after state has been saved, for
     * example when the network callback calls it while the activity is in the background.
     */
    public void selectTab(int position) {
        if (position <= 1 && position >= 0) {
            fragmentManager.beginTransaction().replace(R.id.framelayout, getTabFragment(position)).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_our_history);

        // Must be set before requestHistory runs, because requestHistory calls selectTab
        // immediately.
        fragmentManager = getSupportFragmentManager();
        context = this;
        forwardPendingMessage();
        bindViews();
        registerReceiver(notificationReceiver, new IntentFilter("com.eatsy.eatsy.NotificationDialogBroadcastReceiver"));
        registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));
        requestHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the two registerReceiver calls in onCreate; unregistering a receiver that was
        // never registered would throw.
        unregisterReceiver(notificationReceiver);
        unregisterReceiver(fcmReceiver);
    }

    /**
     * Receives the history request's result. It hides the progress dialog, stores the parsed
     * model, fills the statement text and re-selects the first tab.
     */
    private class HistoryResponseListener implements StringRequest.StringRequestResponse {

        // Hide progress dialog.
        private void hideProgress() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }

        @Override
        public void onResponse(String response, final int statusCode) {

            // Only the dialog dismissal is posted to the UI thread with runOnUiThread. The rest of
            // the method runs on whichever thread delivers the callback.
            runOnUiThread(() -> hideProgress());

            historyResponse = ResponseParser.getOurHistoryResponse(OurHistoryActivity.this, response, statusCode);
            if (historyResponse != null) {
                // Only a non-null, non-empty statement replaces the text. Otherwise the view keeps
                // whatever it held before.
                if (historyResponse.getMissionStatement() != null && !historyResponse.getMissionStatement().equalsIgnoreCase("")) {
                    missionStatementView.setText(historyResponse.getMissionStatement());
                }
            }
            // Recreates the first tab's fragment now that historyResponse has been set.
            selectTab(0);
        }
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class OurStoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            selectTab(0);
        }
    }

    private class LaborStoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            selectTab(1);
        }
    }

    /**
     * Shows an alert for each broadcast unless the session's shown flag is already set. Every
     * button sets that flag, so after the user answers once, later broadcasts are ignored until
     * something else clears it.
     */
    private class NotificationDialogReceiver extends BroadcastReceiver {

        /**
         * Marks the notification as shown, asks AppUtils to open the screen for this type, then
         * closes the dialog.
         */
        private void openAlertTarget(String type, DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            AppUtils.openNotificationTarget(type, OurHistoryActivity.this);
            dialog.cancel();
        }

        private static void acknowledgeAlert(DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            dialog.cancel();
        }

        private static void dismissAlert(DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            dialog.cancel();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (SessionManager.getInstance().isNotificationShown()) {
                return;
            }
            // Reads the type and message from the intent extras. The type decides which buttons
            // the dialog gets.
            String type = intent.getExtras().getString(AppConstants.notificationTypeKey);
            AlertDialog.Builder builder = new AlertDialog.Builder(OurHistoryActivity.this);
            builder.setTitle(OurHistoryActivity.this.getResources().getString(R.string.alert));
            builder.setMessage(intent.getExtras().getString(AppConstants.messageKey));
            // A cancelable dialog can also be closed with back, which bypasses the buttons and so
            // leaves the shown flag unset.
            builder.setCancelable(true);

            // A type equal to "PN", ignoring case, gets a single Ok button that only acknowledges.
            // Any other type gets an Ok that opens the target and a Cancel that dismisses.
            if (type.equalsIgnoreCase("PN")) {
                builder.setPositiveButton("Ok", (dialog, which) -> {
                    acknowledgeAlert(dialog, which);
                });
            } else {
                builder.setPositiveButton("Ok", (dialog, which) -> {
                    openAlertTarget(type, dialog, which);
                });
                builder.setNegativeButton("Cancel", (dialog, which) -> {
                    dismissAlert(dialog, which);
                });
            }
            builder.create().show();
        }
    }
}
