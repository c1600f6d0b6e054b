/*
 * Fetches a link from a remote JSON endpoint and either shows it in an embedded WebView or hands
 * it to an external viewer. While open, it also listens for in-app notification broadcasts and
 * presents each one as an alert dialog. onCreate inflates the layout, forwards any notification id
 * from the launching intent, prepares the views, registers two broadcast receivers and then queues
 * the link request; onDestroy unregisters the receivers. SessionManager's notification-shown flag
 * decides whether an incoming notification is displayed.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import app.common.AppConstants;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.models.HWDetailResponseModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.List;

public class CoolGearActivity extends BaseActivity
{
    private TextView titleView;
    private ImageView backButton;
    private WebView webView;
    private Activity hostActivity;
    /**
     * Created in setupViews and shown for each WebView page load. It is separate from
     * loadingDialog, which covers only the API request.
     */
    private ProgressDialog progressDialog;
    private ProgressBarDialog loadingDialog;
    /**
     * Both receivers are created with the activity and registered in onCreate, and onDestroy
     * unregisters each one. They therefore receive broadcasts only during this activity's
     * lifetime.
     */
    private NotificationReceiver notificationReceiver = new NotificationReceiver();
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();

    private void handleIntentExtras()
    {
        // Only a non-empty notification id from the launch extras is forwarded. It goes out as an
        // explicit broadcast naming FcmMessageReceiver, with the id stored under the same key.
        if (getIntent() != null && getIntent().getExtras() != null)
        {
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId))
            {
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(intent);
            }
        }
    }

    private void requestCoolGear()
    {
        if (loadingDialog == null)
        {
            loadingDialog = new ProgressBarDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }

        String url = "https://portal.members.example/api/coolgear.json";
        StringRequest request = StringRequest.getInstance(Request.Method.GET, url, new HwLinkResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private void setupViews()
    {
        hostActivity = CoolGearActivity.this;

        titleView = findViewById(R.id.txt_header_title);
        backButton = findViewById(R.id.img_back);
        webView = findViewById(R.id.wv_cool_gear);
        // Created unconditionally, so the null check in onPageStarted passes once setup has run.
        progressDialog = new ProgressDialog(this);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        // With JavaScript on, wide viewport and overview mode, pages honour their own viewport
        // width and start zoomed out to fit the screen.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // Set title
        titleView.setText(hostActivity.getString(R.string.cool_gear));

        setupBackButton();
    }

    private void setupBackButton()
    {
        // Listener for back button
        backButton.setOnClickListener(new CoolGearBackClickListener());
    }

    // Custom back click listener
    private class CoolGearBackClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            finish();
            // Called after finish so that closing uses the slide animation. onBackPressed repeats
            // the same two steps without calling super.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private void loadWebPage(String url)
    {
        // A new client is installed on each call. It must be set before loadUrl so that the first
        // page's start and finish callbacks reach it.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onLoadResource(WebView view, String url)
            {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // The isFinishing check keeps the dialog from being shown on a window that is
                // going away after finish has been called.
                if(!isFinishing())
                {
                    if (progressDialog != null)
                    {
                        progressDialog.setMessage(getString(R.string.loading));
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                if(!isFinishing())
                {
                    // Dismissing only a dialog that is showing makes repeated finish callbacks do
                    // nothing.
                    if (progressDialog != null && progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                // Every link followed in the page loads in this same WebView, whatever its scheme.
                // Returning true tells the WebView the navigation has been handled, so it does not
                // also act on it.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_cool_gear);

        handleIntentExtras();

        setupViews();

        // Both receivers use RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not
        // delivered to them.
        registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"), Context.RECEIVER_NOT_EXPORTED);

        // Register receiver
        IntentFilter filter = new IntentFilter("com.eatsy.eatsy.NotificationDialogBroadcastReceiver");
        registerReceiver(notificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        // Queued last, after setupViews has assigned webView and hostActivity, because the
        // response listener uses both.
        requestCoolGear();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(notificationReceiver);
        unregisterReceiver(fcmReceiver);
    }

    private class HwLinkResponseListener implements StringRequest.StringRequestResponse
    {
        @Override
        public void onResponse(String response, int statusCode)
        {
            // The request dialog is cancelled before the body is checked, so it closes even when
            // parsing yields an empty list and nothing else happens.
            if (loadingDialog != null && loadingDialog.isShowing())
            {
                loadingDialog.cancel();
            }
            Logger.logDebug(response);
            List<HWDetailResponseModel> linkDataList = ResponseParser.getHWLink(CoolGearActivity.this, response, statusCode);
            if (!linkDataList.isEmpty() && linkDataList.size() > 0)
            {
                // Only the first parsed entry is used. With flag "I" in any case, its URL loads in
                // the WebView. With "B" and a non-empty URL, the URL opens through an ACTION_VIEW
                // intent and this activity finishes. Any other flag leaves the WebView without a
                // page.
                if ("I".equalsIgnoreCase(linkDataList.get(0).getInAppFlag()))
                {
                    loadWebPage(linkDataList.get(0).getUrl());
                }
                else if ("B".equalsIgnoreCase(linkDataList.get(0).getInAppFlag()))
                {
                    if (!TextUtils.isEmpty(linkDataList.get(0).getUrl()))
                    {
                        webView.setVisibility(View.GONE);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkDataList.get(0).getUrl()));
                        hostActivity.startActivity(intent);
                        finish();
                    }
                }
            }
        }
    }

    private class NotificationReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Once a dialog button has set the shared notification-shown flag, later broadcasts
            // are ignored while the flag stays set. Dismissing with the back key runs no button
            // handler, so the flag stays unset and the next broadcast shows a dialog again.
            if (SessionManager.getInstance().isNotificationShown())
            {
                return;
            }
            final String notificationType = intent.getExtras().getString(AppConstants.notificationTypeKey);
            AlertDialog.Builder builder = new AlertDialog.Builder(CoolGearActivity.this);
            builder.setTitle(CoolGearActivity.this.getResources().getString(R.string.alert));
            builder.setMessage(intent.getExtras().getString(AppConstants.messageKey));
            builder.setCancelable(true);
            // Type "PN", in any case, gets only an Ok button that marks the notification as shown.
            // Any other type also offers Cancel. Its Ok hands the type to
            // AppUtils.openNotificationTarget, with this activity as the context.
            if (notificationType.equalsIgnoreCase("PN"))
            {
                builder.setPositiveButton("Ok", (dialog, which) ->
                {
                    SessionManager.getInstance().setNotificationShown(true);
                    dialog.cancel();
                });
            }
            else
            {
                builder.setPositiveButton("Ok", (dialog, which) ->
                {
                    SessionManager.getInstance().setNotificationShown(true);
                    AppUtils.openNotificationTarget(notificationType, CoolGearActivity.this);
                    dialog.cancel();
                });
                builder.setNegativeButton("Cancel", (dialog, which) ->
                {
                    SessionManager.getInstance().setNotificationShown(true);
                    dialog.cancel();
                });
            }
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
