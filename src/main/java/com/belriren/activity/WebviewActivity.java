/*
 * Shows a web page inside a WebView under a header title with a back image. onCreate sets the
 * layout and stores the activity reference, then initViews reads the "Title" and "WebLink" intent
 * extras, turns on JavaScript and zoom, and calls loadWebPage. A WebViewClient shows a
 * non-cancelable loading dialog when each page starts and dismisses it when the page finishes.
 * Tapping the back image or pressing the back key finishes the activity.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.belriren.R;
import com.belriren.vollysupport.VolleyRequest;
import base.BaseActivity;

public class WebviewActivity extends BaseActivity {

    private WebView webView;
    private ImageView imgBack;
    private String webLink;
    /**
     * Assigned to this in onCreate before initViews runs; initViews and both page callbacks
     * dereference it, so it must be set first.
     */
    private Activity activity;
    /**
     * A single dialog is reused for every page load: it is shown in onPageStarted and dismissed in
     * onPageFinished.
     */
    private ProgressDialog progressDialog;

    /**
     * Every findViewById here depends on the layout set in onCreate. A missing "Title" extra falls
     * back to the port_link_header string.
     */
    private void initViews() {

        webView = (WebView) findViewById(R.id.wv);
        imgBack = (ImageView) findViewById(R.id.img_back);
        TextView tvHeader = (TextView) findViewById(R.id.txt_header_title);
        String title = getIntent().getStringExtra("Title");
        progressDialog = new ProgressDialog(this);

        tvHeader.setText(title == null ? activity.getString(R.string.port_link_header) : title);
        // The link is kept in the field because loadWebPage loads the URL from this field.
        webLink = getIntent().getStringExtra("WebLink");

        //Enable Javascript
        webView.getSettings().setJavaScriptEnabled(true);

        // Enable all zoom functionality on web page.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        // With the wide viewport on, a scale of 1 starts the page at the smallest zoom the WebView
        // allows, so a wide page opens fully zoomed out.
        webView.setInitialScale(1);
        loadWebPage(webLink);
        setBackListener();
    }

    private void setBackListener() {
        imgBack.setOnClickListener(new WebviewBackListener());
    }

    /**
     * Both clients are installed before loadUrl, so the first page's start and finish events
     * already reach them.
     */
    protected void loadWebPage(String webLink) {


        //Create new Web View Client to show progress dialog when the web page is loading.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The dialog is dismissed only while it is still showing and the activity is not
                // finishing, so a page that finishes after the user has left does not touch a
                // closed window.
                if (progressDialog != null && progressDialog.isShowing() &&
                        !activity.isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // Showing is skipped while the activity is finishing. A show() on a window
                    // whose activity is gone throws BadTokenException, which is caught below so a
                    // late page start does not crash the app.
                    if (progressDialog != null && !activity.isFinishing()) {
                        progressDialog.setMessage("Loading...");
                        // Back and outside touches cannot dismiss the dialog, so it stays up until
                        // onPageFinished dismisses it.
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
        });

        //Enable Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // With backend.url set the page comes from that server too, like every other request.
        webView.loadUrl(VolleyRequest.rewriteUrl(this.webLink));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The order matters here: the layout must be set and activity assigned before initViews, which
     * finds views and may call activity.getString.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_webview);
        activity = this;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles the back image. It finishes the activity at once without stepping back through any
     * WebView history.
     */
    private class WebviewBackListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
