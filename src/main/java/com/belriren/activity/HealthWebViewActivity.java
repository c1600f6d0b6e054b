/*
 * Displays HTML passed in by the caller inside a WebView, under a header title that is also taken
 * from the launching intent. initViews reads both extras and calls loadPage. loadPage wires a
 * progress bar to page start and load progress, enables JavaScript and loads the markup.
 */
package com.belriren.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;
import com.belriren.R;

public class HealthWebViewActivity extends BaseActivity {


    private String  webLink;
    private WebView webView;
    private ImageView backButton;
    private ProgressBar progressBar;



    private void initViews() {
        webView = findViewById(R.id.wv);
        backButton = findViewById(R.id.img_back);
        TextView titleTextView = findViewById(R.id.txt_header_title);
        progressBar = findViewById(R.id.pb);

        // Without a Title extra, the header keeps the text from the layout.
        String heading = getIntent().getStringExtra("Title");
        if(heading !=null){
            titleTextView.setText(heading);
        }

        webLink = getIntent().getStringExtra("WebLink");

        webView.getSettings().setBuiltInZoomControls(true);
        loadPage(webLink);
        setupBackButton();
    }

    private void setupBackButton() {

        backButton.setOnClickListener(new BackClickListener());
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            HealthWebViewActivity.this.finish();
        }
    }

    protected void loadPage(final String strWebLink) {


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Made visible at each page start; the chrome client below hides it again only
                // when progress reaches 100.
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient()
        {
            public void onProgressChanged(WebView view, int progress)
            {
                // Progress runs from 0 to 100, so the bar fills as the page loads and disappears
                // at exactly 100.
                progressBar.setProgress(progress);

                if (progress == 100)
                {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        final String mimeType = "text/html";
        final String encoding = "UTF-8";
        webView.getSettings().setJavaScriptEnabled(true);
        // The WebLink extra is passed as the page content itself rather than as an address, so it
        // is rendered as HTML markup with an empty base URL.
        webView.loadDataWithBaseURL("", strWebLink, mimeType, encoding, "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_mila_benifit);

        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
