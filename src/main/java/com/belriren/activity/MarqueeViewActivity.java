/*
 * Shows the page named by the urlToOpen extra in a WebView with JavaScript and DOM storage on and
 * file and content access off. The WebViewClient installed by loadPage sends links ending in .pdf
 * to an external viewer, loads other links in the same view, and brackets each page load with a
 * non-cancelable progress dialog. The back arrow dismisses the dialog and closes the screen, while
 * the system back button walks the WebView history first.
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

import app.common.Logger;

import com.belriren.R;

public class MarqueeViewActivity extends Activity {
    private WebView webView;
    private ProgressDialog progressDialog;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_marquee);
        readIntentExtras();
        initViews();
    }


    /**
     * Must run before initViews, which loads the url stored here.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        url = intent.getStringExtra("urlToOpen");
    }

    private void initViews() {
        webView = findViewById(R.id.wv_pdf_view);
        progressDialog = new ProgressDialog(this);
        ImageView imgLeftArrow = findViewById(R.id.img_back);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        loadPage(url);

        imgLeftArrow.setOnClickListener(new BackClickListener());
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            finish();

        }
    }


    private void loadPage(final String listLink) {
        // The client is installed before loadUrl below, so the first page's start and finish
        // callbacks already reach it.
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                try {
                    // The match is case-sensitive on the whole URL string: a path ending in
                    // report.pdf matches, but report.PDF or report.pdf?x=1 does not.
                    if (request.getUrl().toString().endsWith(".pdf")) {
                        // PDFs are handed to an external viewer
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

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The isFinishing check keeps a dialog from being shown for a closing activity;
                // the same check guards the dismiss when the page finishes.
                if (!isFinishing() && progressDialog != null) {
                    progressDialog.setMessage(getString(R.string.loading));
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }


        });

        webView.loadUrl(listLink);

    }


    @Override
    public void onBackPressed() {
        // The dialog is dismissed on every back press, even when the WebView only goes back one
        // page.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
