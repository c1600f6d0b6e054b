/*
 * Fetches one external link from the portal and, based on a flag in the first returned entry,
 * either renders it in a WebView or hands it to the phone's browser. onCreate forwards any
 * notification id from the launching intent, sets up the views, registers two broadcast receivers
 * and then sends the request; onDestroy unregisters both receivers. One receiver turns incoming
 * notification broadcasts into an alert dialog, guarded by a session-wide flag so that a
 * notification is acknowledged only once. Both the header back button and the system back key
 * return to HomeActivity when the screen was reached from a notification, then close with a slide
 * animation.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import base.BaseActivity;
import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import com.belriren.R;
import com.belriren.models.HWDetailResponseModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.List;

public class HarborWatchActivity extends BaseActivity {

    private Activity activity;
    /**
     * Shown while the link request is in flight; it is created lazily and then reused.
     */
    private ProgressBarDialog progressDialog;
    /**
     * A separate dialog tied to WebView page loads: it is shown in onPageStarted and dismissed in
     * onPageFinished.
     */
    private ProgressDialog loadingDialog;
    private ImageView backButton;
    /**
     * Both receivers are created with the activity, so the same instances can be unregistered in
     * onDestroy.
     */
    private HarborWatchActivity.NotificationReceiver notificationReceiver = new HarborWatchActivity.NotificationReceiver();
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();
    private WebView webView;

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A static flag on HomeActivity marks that this screen was opened from a notification.
            // The flag is cleared and HomeActivity is started, so leaving here lands on the home
            // screen. onBackPressed repeats the same steps.
            if (HomeActivity.notificationOpened) {
                HomeActivity.notificationOpened = false;
                Intent intent = new Intent(HarborWatchActivity.this, HomeActivity.class);
                startActivity(intent);
            }
            HarborWatchActivity.this.finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private void setupBackButton() {
        backButton.setOnClickListener(new BackClickListener());
    }


    /**
     * Function to load the Harbor watch link
     */
    private void requestHarborWatch() {
        if (progressDialog == null) {
            // Built once with this activity as its owner, and it cannot be dismissed by touches
            // outside it, so the user waits for the reply.
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        StringRequest request = StringRequest.getInstance(Request.Method.GET,
                "https://app.portal.example/portal/api/harborwatch.json",
                new HarborWatchActivity.HarborWatchResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Handling response for [requestHarborWatch]
     */
    private class HarborWatchResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String responseString, int responseCode) {
            // Hiding progress dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                // The dialog is hidden before any parsing, so it goes away on every reply,
                // including empty ones.
                progressDialog.cancel();
            }
            // A null body skips everything and leaves the WebView empty.
            if (responseString != null) {
                List<HWDetailResponseModel> harborWatchLinks = ResponseParser.getHWLink(activity, responseString, responseCode);
                if (!harborWatchLinks.isEmpty() && harborWatchLinks.size() > 0) {
                    if ("I".equalsIgnoreCase(harborWatchLinks.get(0).getInAppFlag())) {
                        //To show the web display in the activity
                        loadUrlInWebView(harborWatchLinks.get(0).getUrl());
                    } else if ("B".equalsIgnoreCase(harborWatchLinks.get(0).getInAppFlag())) {
                        //To redirect to the link in the phone browser
                        if (!TextUtils.isEmpty(harborWatchLinks.get(0).getUrl())) {
                            // In the external case the WebView is hidden, a VIEW intent is fired
                            // for the URL, and this activity finishes so it is not left behind the
                            // browser. An empty URL skips all three steps.
                            webView.setVisibility(View.GONE);
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(harborWatchLinks.get(0).getUrl()));
                            activity.startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        }
    }

    private void handleNotificationExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId)) {
                // Calling broadcast to show dialog.
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey, notificationId);
                this.sendBroadcast(intent);
            }
        }
    }

    private void initViews() {
        // activity is assigned here, so initViews must run before requestHarborWatch: the response
        // listener and the notification dialog both use this field.
        activity = this;
        loadingDialog = new ProgressDialog(activity);

        backButton = findViewById(R.id.img_back);
        webView = findViewById(R.id.wv_hw_link);
        // Several WebView settings are applied here. The transparent background, overview mode and
        // wide viewport fit the page to the screen width. DOM storage is enabled, and scripts
        // cannot open new windows on their own.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        setupBackButton();
    }

    private void loadUrlInWebView(final String url) {
        // A fresh client is set on each call before loadUrl, so the first page load already
        // reports its start and finish to the loading dialog.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loadingDialog != null) {
                    // This runs for every navigation started in the WebView, so the dialog
                    // reappears whenever a link is followed.
                    loadingDialog.setMessage(getString(R.string.loading));
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                }
            }

            @Override //show the web page in webview but not in web browser
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every link, whatever its host, is loaded into the same WebView. Returning true
                // tells the WebView that the navigation has been handled here.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.loadUrl(url);
    }

    private class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Once any notification dialog has been acknowledged, this session flag suppresses
            // later ones. Every button path below sets it.
            if (SessionManager.getInstance().isNotificationShown()) {
                return;
            }
            final String type = intent.getExtras().getString(AppConstants.notificationTypeKey);
            AlertDialog.Builder builder = new AlertDialog.Builder(HarborWatchActivity.this);
            builder.setTitle(getResources().getString(R.string.alert));
            builder.setMessage(intent.getExtras().getString(AppConstants.messageKey));
            builder.setCancelable(true);
            // Type PN, in any case, gets only an OK button that marks the notification seen. Other
            // types also get Cancel, and their OK opens the type's target through AppUtils.
            if (type.equalsIgnoreCase("PN")) {
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SessionManager.getInstance().setNotificationShown(true);
                        dialog.cancel();
                    }
                });// user clicked OK
            } else {
                builder.setPositiveButton("Ok", (dialog, which) -> onPositiveClick(type, dialog, which));
                builder.setNegativeButton("Cancel", HarborWatchActivity.NotificationReceiver::onNegativeClick);// user clicked cancel
            }
            builder.create().show();
        }
        private void onPositiveClick(String type, DialogInterface dialogInterface, int i) {
            SessionManager.getInstance().setNotificationShown(true);
            AppUtils.openNotificationTarget(type, activity);
            dialogInterface.cancel();// user clicked OK
        }
        private static void onNegativeClick(DialogInterface dialogInterface, int i) {
            SessionManager.getInstance().setNotificationShown(true);
            dialogInterface.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        if (HomeActivity.notificationOpened) {
            HomeActivity.notificationOpened = false;
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_harbor_watch);
        handleNotificationExtras();
        initViews();
        registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));
        // Listens on a different action than the FCM receiver; both receivers are unregistered in
        // onDestroy.
        registerReceiver(notificationReceiver, new IntentFilter("com.eatsy.eatsy.NotificationDialogBroadcastReceiver"));
        requestHarborWatch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(notificationReceiver);
        unregisterReceiver(fcmReceiver);
    }
}
