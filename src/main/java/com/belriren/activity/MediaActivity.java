/*
 * Shows a two-tab media screen for photos and videos. Each tab swaps a new fragment into one
 * frame, and it fetches its list over Volley the first time it is built while the matching model
 * field is still null. A response listener cancels the shared progress dialog, parses the body
 * into mediaPhotos or mediaVideos and rebuilds the tab. Once that model is non-null, the rebuild
 * does not fetch again. onCreate must set activity and bind the tab views before showTab(0),
 * because createFragment styles those views. The two receivers registered in onCreate are
 * unregistered in onDestroy; one of them raises an alert for incoming notifications, gated by a
 * session flag.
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
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.fragments.BaseFragment;
import com.belriren.fragments.MediaPhotosFragment;
import com.belriren.fragments.MediaVideosFragment;
import com.belriren.models.MediaPhotosModel;
import com.belriren.models.MediaVideosModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;
import base.BaseActivity;

public class MediaActivity extends BaseActivity {

    /**
     * Each holds the most recent fragment for its tab, and createFragment replaces it on every
     * call for that position.
     */
    private MediaPhotosFragment photosFragment;
    private MediaVideosFragment videosFragment;

    private FragmentManager fragmentManager;
    /**
     * Both receiver instances are registered in onCreate and unregistered in onDestroy, so they
     * are tied to this activity's lifetime.
     */
    private NotificationReceiver notificationReceiver = new NotificationReceiver();//push notification receiver
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();
    /**
     * Created by whichever load runs first and reused after that. Both fetches share this one
     * dialog, so the first response to arrive cancels it even if the other fetch is still pending.
     */
    private ProgressBarDialog progressDialog;
    private Activity activity;

    private TextView headerTitle;
    private ImageView backButton;
    private TextView photosTab;
    private TextView videosTab;
    /**
     * Parsed results, where null means not loaded yet; that null is what makes createFragment
     * start a fetch for the tab.
     */
    public MediaPhotosModel mediaPhotos;
    public MediaVideosModel mediaVideos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_media);

        fragmentManager = getSupportFragmentManager();
        // activity must be assigned before bindViews, which reads a string through it, and before
        // showTab, whose createFragment uses it for colors.
        activity = this;
        // The broadcast sent here names FcmMessageReceiver's class directly, so it does not go
        // through the filter registered below.
        forwardNotification();
        bindViews();

        registerAppReceiver(notificationReceiver, new IntentFilter("com.eatsy.eatsy.NotificationDialogBroadcastReceiver"));
        registerAppReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));

        // Builds the photos tab first; since mediaPhotos is still null here, this also starts the
        // photos fetch.
        showTab(0);

    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 a runtime receiver must declare whether it is exported, and
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app; older versions take no
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void loadPhotos() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(MediaActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        // Asks for up to 1000 items from offset 0 in one call, with the session key sent in the
        // x-api-key header.
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://members.example/portal/api/secure/media/photos.json?offset=0&limit=1000", new PhotosResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        // The request is queued and the result arrives later in PhotosResponseListener, which
        // cancels the dialog shown above.
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private void loadVideos() {

        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(MediaActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // Same request shape as loadPhotos, with the result going to VideosResponseListener.
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://members.example/portal/api/secure/media/videos.json?offset=0&limit=1000", new VideosResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Cancels the dialog on the UI thread, then parses a non-null body. If parsing yields a model,
     * it rebuilds the photos tab, and because mediaPhotos is now set, that rebuild does not fetch
     * again.
     */
    private class PhotosResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getProgressDialog() != null && getProgressDialog().isShowing()) {
                        getProgressDialog().cancel();
                    }
                }
            });

            // A null body skips parsing and leaves mediaPhotos null, so the next build of the
            // photos tab fetches again.
            if (response != null) {
                mediaPhotos = ResponseParser.getMediaPhotoList(activity, response, statusCode);
                if (null != mediaPhotos)
                    showTab(0);
            }
        }

    }

    /**
     * This stores the parsed result and, when there is one, shows the videos tab. The tab is
     * switched to videos whichever tab is showing when the response arrives.
     */
    private class VideosResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {

            runOnUiThread(this::dismissProgressDialog);

            // Unlike the photos listener, this passes the body to the parser without a null check
            // of its own.
            mediaVideos = ResponseParser.getMediaVideosList(activity, response, statusCode);
            // A null result leaves the tab as it is; rebuilding it would fetch again, and again.
            if (null != mediaVideos)
                showTab(1);
        }

        private void dismissProgressDialog() {
            if (getProgressDialog() != null && getProgressDialog().isShowing()) {
                getProgressDialog().cancel();
            }
        }
    }

    /**
     * Package-private accessor the inner listeners use to reach the shared dialog.
     */
    ProgressBarDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Shows an alert dialog for a received notification. Type PN only offers Ok; other types
     * also offer Cancel and pass the type on to AppUtils when Ok is pressed.
     */
    private class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Every button handler below sets this flag, so after one notification dialog has been
            // answered, later broadcasts show nothing while the flag stays true.
            if (SessionManager.getInstance().isNotificationShown()){
                return;
            }

            String type = intent.getExtras().getString(AppConstants.notificationTypeKey);
            AlertDialog.Builder builder = new AlertDialog.Builder(MediaActivity.this);
            builder.setTitle(getResources().getString(R.string.alert));
            builder.setMessage(intent.getExtras().getString(AppConstants.messageKey));
            builder.setCancelable(true);

            // The match ignores case, so pn or Pn also take this branch.
            if (type.equalsIgnoreCase("PN")) {
                builder.setPositiveButton("Ok", (dialog, which) -> acknowledgePushDialog(dialog, which));
            } else {
                builder.setPositiveButton("Ok", (dialog, which) -> handleDialogAction(type, dialog, which));
                builder.setNegativeButton("Cancel", (dialog, which) -> acknowledgeDialog(dialog, which));
            }

            android.app.AlertDialog alert = builder.create();
            alert.show();
        }

        private static void acknowledgePushDialog(DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            dialog.cancel();
        }

        private void handleDialogAction(String type, DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            // The type read in onReceive is captured by the lambda and passed unchanged to
            // AppUtils, with this activity as the context.
            AppUtils.openNotificationTarget(type, MediaActivity.this);
            dialog.cancel();
        }

        private static void acknowledgeDialog(DialogInterface dialog, int which) {
            SessionManager.getInstance().setNotificationShown(true);
            dialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the two registrations in onCreate: each receiver is registered once there and
        // unregistered once here.
        unregisterReceiver(notificationReceiver);
        unregisterReceiver(fcmReceiver);
    }

    private void forwardNotification() {
        // Only a launch intent carrying a non-empty notification id is forwarded; a missing extras
        // bundle or an empty id does nothing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId)) {
                Intent fcmIntent = new Intent(MediaActivity.this, FcmMessageReceiver.class);
                fcmIntent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(fcmIntent);
            }
        }
    }

    private void bindViews() {
        headerTitle = (TextView) findViewById(R.id.txt_header_title);
        backButton = (ImageView) findViewById(R.id.img_back);
        photosTab = (TextView) findViewById(R.id.txt_photos);
        videosTab = (TextView) findViewById(R.id.txt_videos);

        // Relies on activity having been set in onCreate before bindViews runs.
        headerTitle.setText(activity.getString(R.string.media));

        setupLayout();
        setClickListeners();
    }

    private void setupLayout() {

    }

    private void setClickListeners() {
        backButton.setOnClickListener(new BackClickListener());
        photosTab.setOnClickListener(new PhotosTabClickListener());
        videosTab.setOnClickListener(new VideosTabClickListener());
    }

    /**
     * Gives the same exit as onBackPressed: finish, then slide the screen out to the right.
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class PhotosTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tapping the current tab again still rebuilds its fragment, but it fetches only while
            // that tab's model is null.
            showTab(0);
        }
    }

    private class VideosTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showTab(1);
        }
    }

    public void showTab(int position) {
        // Only 0 (photos) and 1 (videos) pass. For example, 2 or -1 returns without a transaction,
        // so createFragment's null default never reaches replace.
        if (position > 1 || position < 0) {
            return;
        }

        // commitAllowingStateLoss lets this run even after the activity state has been saved, such
        // as when a response arrives then; the change may be lost on restore.
        fragmentManager.beginTransaction().replace(R.id.framelayout, createFragment(position))
                .commitAllowingStateLoss();
    }

    /**
     * For 0 or 1 it makes a new fragment each time. It styles the chosen tab filled with white
     * text and the other one unfilled with the theme color, and starts that tab's fetch when its
     * model is null.
     */
    public androidx.fragment.app.Fragment createFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                photosFragment = new MediaPhotosFragment();
                fragment = photosFragment;

                photosTab.setBackgroundResource(R.drawable.tab_filled_left);
                videosTab.setBackgroundResource(R.drawable.tab_unfilled_right);
                photosTab.setTextColor(Color.WHITE);
                videosTab.setTextColor(ContextCompat.getColor(activity, R.color.colorTextTandC));

                if (null == mediaPhotos) {
                    loadPhotos();
                }

                break;
            case 1:
                videosFragment = new MediaVideosFragment();
                fragment = videosFragment;
                photosTab.setBackgroundResource(R.drawable.tab_unfilled_left);
                videosTab.setBackgroundResource(R.drawable.tab_filled_right);

                photosTab.setTextColor(ContextCompat.getColor(activity, R.color.colorTextTandC));
                videosTab.setTextColor(Color.WHITE);

                // When mediaVideos is null, this starts a fetch each time the videos tab is built.
                if (null == mediaVideos) {
                    loadVideos();
                }
                break;
        }
        return fragment;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
