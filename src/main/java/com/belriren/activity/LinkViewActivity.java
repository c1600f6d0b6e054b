/*
 * Shows a web page in a WebView with a loading dialog, taking the address from the urlToOpen extra
 * and the header text from Title. onCreate reads the extras before initViews, which configures the
 * WebView and calls setupWebView to install the client and load the page. The client shows the
 * dialog on each page start and hides it when the page finishes. Links ending in .pdf go to an
 * external viewer, and other links load in this WebView. Back steps through the WebView history
 * before leaving.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.Logger;

import com.belriren.R;

public class LinkViewActivity extends Activity {
    private WebView webView;
    private String url;
    private ProgressDialog progressDialog;
    private String title = "";

    /**
     * Dismisses the dialog first, so it does not stay on screen while the view goes back or the
     * activity closes.
     */
    @Override
    public void onBackPressed() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_view_activity);
        // Must run before initViews, which reads title and url.
        readIntentExtras();
        initViews();

    }

    private void readIntentExtras() {
        url = getIntent().getStringExtra("urlToOpen");
        title = getIntent().getStringExtra("Title");
    }

    private class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Closes the screen directly, without stepping back through the WebView history.
            if (progressDialog != null && !isFinishing()) {
                progressDialog.dismiss();
            }
            finish();
        }
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.wv_pdf_view);
        progressDialog = new ProgressDialog(this);

        ImageView backImage = (ImageView) findViewById(R.id.img_back);
        TextView headerTitleText = (TextView) findViewById(R.id.txt_header_title);
        headerTitleText.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport fits the page width to the screen on first
        // load.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);

        setupWebView(url);
        backImage.setOnClickListener(new CloseClickListener());
    }

    private void setupWebView(String url) {

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, final String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Both checks keep the dialog from being touched once the activity is finishing.
                if (!isFinishing()) {

                    if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.setMessage(getString(R.string.loading));
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    if (request.getUrl().toString().endsWith(".pdf")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(request.getUrl().toString()), "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        return true;
                    } else {
                        view.loadUrl(request.getUrl().toString());
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Logger.logDebug("Activity not completed");
                }
                return false;
            }

        });
        // The first load; the client must be set before it so its callbacks cover this page too.
        webView.loadUrl(url);
    }
}
