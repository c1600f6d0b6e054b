/*
 * Runs a safety training screen with two tabs, publications and videos, plus a "safety tip of the
 * month" popup, each loaded by an authenticated GET request. Each fetch method shows the one
 * shared progress dialog and queues a request whose response class hides that dialog, parses the
 * body into a cached model field and, on success, calls showTab again. createTabFragment fetches
 * only while the tab's cached model is null, so the second showTab call just rebuilds the fragment
 * and the load stops there. onCreate also forwards a notification id from the launching intent and
 * registers two receivers, which onDestroy unregisters.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;

import app.common.AppConstants;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import app.dialog.SafetyTipDialog;

import com.belriren.R;
import com.belriren.fragments.BaseFragment;
import com.belriren.fragments.SafetyPublicationsFragment;
import com.belriren.fragments.SafetyVideosFragment;
import com.belriren.models.PublicationsModel;
import com.belriren.models.SafetyTipModel;
import com.belriren.models.SafetyVideosListModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import base.BaseActivity;

public class SafetyTrainingActivity extends BaseActivity {
    /**
     * Created lazily and shared by all three fetch methods; whichever response arrives first hides
     * it.
     */
    private ProgressBarDialog loadingDialog;
    private TextView headerTitle;
    private TextView publicationsTab;
    private TextView videosTab;
    private ImageView backButton;
    private FragmentManager fragmentManager;
    private SafetyPublicationsFragment publicationsFragment;
    private SafetyVideosFragment videosFragment;
    private RelativeLayout safetyTipLayout;

    /**
     * Cached parse results; null means not yet loaded or parsing returned nothing, which is what
     * makes createTabFragment fetch again.
     */
    private SafetyTipModel safetyTip;
    private PublicationsModel publications;
    private SafetyVideosListModel videosList;

    /**
     * Set to this in onCreate; the response parsers and color lookups use it as their context.
     */
    Activity hostActivity;

    // Receiver for device notifications.
    private NotificationReceiver notificationReceiver = new NotificationReceiver();


    /**
     * Same close-and-slide-out behavior as onBackPressed.
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class SafetyTipClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Trying to reload Safety tip of month.
            fetchSafetyTip();
        }
    }

    private class PublicationsTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Any exception thrown while switching to the publications tab is logged and dropped,
            // so the click has no effect.
            try{
                showTab(0);
            }catch(Exception e){
                Logger.logDebug("error");
            }
        }
    }

    private class VideosTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showTab(1);
        }
    }

    // Notifications receiver.
    private class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Once either button of an earlier dialog has set the session's shown flag, every
            // later broadcast is ignored.
            if(SessionManager.getInstance().isNotificationShown())
                return;
            String type = intent.getExtras().getString(AppConstants.notificationTypeKey);
            AlertDialog.Builder builder = new AlertDialog.Builder(SafetyTrainingActivity.this);
            builder.setTitle(getResources().getString(R.string.alert));
            builder.setMessage(intent.getExtras().getString(AppConstants.messageKey));
            builder.setCancelable(true);

            // Type "PN" gets a single Ok that only closes the dialog; any other type also gets
            // Cancel, and its Ok opens the target for that type through AppUtils.
            if(type.equalsIgnoreCase("PN")){
                builder.setPositiveButton("Ok", (dialog, which) -> {
                    SessionManager.getInstance().setNotificationShown(true);
                    dialog.cancel();
                });
            }else {
                builder.setPositiveButton("Ok", (dialog, which) -> {
                    SessionManager.getInstance().setNotificationShown(true);
                    AppUtils.openNotificationTarget(type, SafetyTrainingActivity.this);
                    dialog.cancel();
                });

                builder.setNegativeButton("Cancel", (dialog, which) -> {
                    SessionManager.getInstance().setNotificationShown(true);
                    dialog.cancel();
                });
            }

            builder.create().show();
        }
    }

    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();


    private class PublicationsResponse implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int resStatusCode) {
            // runOnUiThread posts only the dialog cancel; parsing and showTab run in the callback
            // as it is.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                }
            });
            publications = ResponseParser.getSafetyPublicationsList(hostActivity, response, resStatusCode);
            // A null parse result leaves the tab as it is, and publications stays null so the next
            // switch to tab 0 fetches again.
            if (publications != null)
                showTab(0);
        }
    }

    private class SafetyTipResponse implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int resStatusCode) {
            runOnUiThread(() -> hideLoadingDialog());

            safetyTip = ResponseParser.getSafetyTipOfTheMonth(hostActivity, response, resStatusCode);

            // If safety tip is not null.
            if (safetyTip != null && safetyTip.getSafetyTipOfTheMonth() != null &&
                    safetyTip.getSafetyTipOfTheMonth().getSafetyTipDescription() != null &&
                    !safetyTip.getSafetyTipOfTheMonth().getSafetyTipDescription().equalsIgnoreCase(""))
                showErrorDialog(safetyTip.getSafetyTipOfTheMonth().getSafetyTipDescription());
        }

        private void hideLoadingDialog() {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.cancel();
        }
    }

    private class VideosResponse implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int resStatusCode) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });

            // A null body returns before parsing, leaving videosList null.
            if (response == null)
                return;

            videosList = ResponseParser.getSafetyVideosList(hostActivity, response, resStatusCode);

            // Example: onCreate calls showTab(1), videosList is null so fetchVideos runs; here
            // videosList is set, showTab(1) rebuilds the fragment and createTabFragment skips the
            // fetch.
            if (videosList != null)
                showTab(1);
        }
    }

    private void fetchPublications() {
        // The dialog is built once and reused by the other fetch methods; touching outside it does
        // not close it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(SafetyTrainingActivity.this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        // The isShowing check keeps a second fetch from calling show on a dialog that is already
        // up.
        if (!loadingDialog.isShowing())
            loadingDialog.show();


        //Getting Intance of StringRequest
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://portal.example/app/api/secure/training-safety/publications.json", new PublicationsResponse());
        //Adding header with request object
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        //adding StringRequest to Volley
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Also called when the tip area is clicked, so the tip can be fetched again at any time.
     */
    private void fetchSafetyTip() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(SafetyTrainingActivity.this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (!loadingDialog.isShowing())
            loadingDialog.show();


        //Getting Intance of StringRequest
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://portal.example/app/api/secure/safety-tip-of-month.json", new SafetyTipResponse());
        //Adding header with request object
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        //adding StringRequest to Volley
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private void fetchVideos() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(SafetyTrainingActivity.this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (!loadingDialog.isShowing())
            loadingDialog.show();


        //Getting Intance of StringRequest
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://portal.example/app/api/secure/training-safety/videos.json", new VideosResponse());
        //Adding header with request object
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        //adding StringRequest to Volley
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private void handleNotificationIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Checking for notification key.
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);

            // TextUtils.isEmpty rejects both null and empty ids, so a broadcast is sent only for a
            // real id.
            if (!TextUtils.isEmpty(notificationId)) {
                // Sending notification id to receiver.
                Intent sendIntent = new Intent(SafetyTrainingActivity.this, FcmMessageReceiver.class);
                sendIntent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(sendIntent);
            }
        }
    }

    private void bindViews() {
        headerTitle = (TextView) findViewById(R.id.txt_header_title);
        publicationsTab = (TextView) findViewById(R.id.txt_publications);
        videosTab = (TextView) findViewById(R.id.txt_videos);
        backButton = (ImageView) findViewById(R.id.img_back);
        safetyTipLayout = (RelativeLayout) findViewById(R.id.rlt_layout_safety_tip);

        // Depends on hostActivity, so onCreate must assign it before calling bindViews.
        headerTitle.setText(hostActivity.getString(R.string.safety_training));

        bindClickListeners();
    }

    private void bindClickListeners() {
        safetyTipLayout.setOnClickListener(new SafetyTipClickListener());
        backButton.setOnClickListener(new BackClickListener());
        publicationsTab.setOnClickListener(new PublicationsTabClickListener());
        videosTab.setOnClickListener(new VideosTabClickListener());
    }

    // Showing the safety tip dialog.
    private void showErrorDialog(String errorMessage) {
        try {
            SafetyTipDialog safetyTipDialog = new SafetyTipDialog(SafetyTrainingActivity.this, errorMessage);

            if (!safetyTipDialog.isShowing() && !isFinishing()) {
                safetyTipDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new fragment on every call and restyles both tab labels, filled and white for the
     * chosen tab, unfilled and colored for the other. It returns null for any index other than 0
     * or 1.
     */
    public BaseFragment createTabFragment(int tab) {
        BaseFragment baseFragment = null;
        switch (tab) {
            case 0:
                publicationsFragment = new SafetyPublicationsFragment();
                baseFragment = publicationsFragment;
                publicationsTab.setBackgroundResource(R.drawable.tab_filled_left);
                videosTab.setBackgroundResource(R.drawable.tab_unfilled_right);
                publicationsTab.setTextColor(Color.WHITE);
                videosTab.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorTextTandC));

                // Fetching from here lets one showTab call both display the tab and start loading
                // its data.
                if(publications == null)
                    fetchPublications();

                break;
            case 1:
                videosFragment = new SafetyVideosFragment();
                baseFragment = videosFragment;
                publicationsTab.setBackgroundResource(R.drawable.tab_unfilled_left);
                videosTab.setBackgroundResource(R.drawable.tab_filled_right);
                publicationsTab.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorTextTandC));
                videosTab.setTextColor(Color.WHITE);

                if(videosList == null)
                    fetchVideos();

                break;
            default:
                break;
        }
        return baseFragment;
    }

    /**
     * Returns the cached publications, null until a publications response has parsed.
     */
    public PublicationsModel getPublications() {
        return publications;
    }

    public SafetyVideosListModel getVideos() {
        return videosList;
    }

    public void showTab(int tabIndex) {
        // Indices outside 0..1 return here, so replace is never handed the null that
        // createTabFragment gives for them.
        if (tabIndex > 1 || tabIndex < 0)
            return;
        BaseFragment newFragment = createTabFragment(tabIndex);
        // commitAllowingStateLoss lets the commit go through even if a response arrives after
        // state has been saved.
        fragmentManager.beginTransaction().replace(R.id.framelayout, newFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up its views.
        DataBindingUtil.setContentView(this, R.layout.activity_safety_training);

        /* initialize */
        fragmentManager = getSupportFragmentManager();
        hostActivity = this;

        // Runs before the receivers are registered, so its broadcast goes only to the
        // FcmMessageReceiver class named in its intent.
        handleNotificationIntent();

        bindViews();

        // Both receivers are flagged not exported, so only broadcasts from inside this app reach
        // them; onDestroy unregisters both.
        registerReceiver(notificationReceiver, new IntentFilter("com.eatsy.eatsy.NotificationDialogBroadcastReceiver"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"), Context.RECEIVER_NOT_EXPORTED);

        // Showing videos tab.
        showTab(1);

        // The tip is fetched on open only when HomeActivity.notificationOpened is false.
        if (!HomeActivity.notificationOpened) {
            fetchSafetyTip();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the two receivers registered in onCreate.
        unregisterReceiver(notificationReceiver);
        unregisterReceiver(fcmReceiver);

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling the dialog means a later fetch would build a new one instead of reusing the
            // dismissed one.
            loadingDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
