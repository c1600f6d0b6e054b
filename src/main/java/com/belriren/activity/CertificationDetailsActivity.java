/*
 * Shows one certificate's HTML in a WebView. onCreate binds the views, readIntentExtras takes the
 * app code and certificate name from the intent and sets the title, and fetchDetails sends an
 * authenticated GET for that code. CertificateResponseListener closes the progress dialog, parses
 * the response and loads the certificate HTML into the WebView.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.models.CertificationsListModel;
import com.belriren.models.ViewAllCertificatesModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

public class CertificationDetailsActivity extends Activity {

    private WebView webView;
    private String appCode;
    private String certificateName;
    private Activity self;
    private TextView titleView;
    private ImageView backButton;
    private ProgressBarDialog progressDialog;
    private ArrayList<CertificationsListModel> certificates;
    private String certificateData;

    private void fetchDetails(String appCode) {
        // The app code is appended to the query string as it is, without encoding.
        String requestUrl = "https://host.example/service/api/user/certificates/detail.json?appCode=" + appCode;
        // The progress dialog is created once and then reused; touching outside it does not
        // dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        StringRequest request = StringRequest.getInstance(Request.Method.GET, requestUrl, new CertificateResponseListener());
        // The session key goes in the x-api-key header on every details request.
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        appCode = intent.getStringExtra("appCode");
        certificateName = intent.getStringExtra("certificatename");
        titleView.setText(certificateName);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_details);
        self = this;
        webView = (WebView) findViewById(R.id.webview);
        titleView = (TextView) findViewById(R.id.txt_header_title);
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener((view) -> onBackClicked(view));
        // This placeholder title is overwritten at once when readIntentExtras sets the certificate
        // name.
        titleView.setText(self.getString(R.string.view_all_Certificate));
        readIntentExtras();
        fetchDetails(appCode);
    }


    private class CertificateResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // A null parse result leaves the WebView empty; only the progress dialog is closed.
            ViewAllCertificatesModel viewAllCertificatesModel = ResponseParser.viewAllCertifications(getApplicationContext(), response, statusCode);
            if (viewAllCertificatesModel != null) {
                certificates = viewAllCertificatesModel.getCertificates();
                if (certificates == null) {
                    return;
                } else {
                    // The loop keeps the data of the last non-null entry. For example, with three
                    // entries and the second null, the third entry's HTML is shown.
                    for (int i = 0; i < certificates.size(); i++)
                        if (certificates.get(i) != null) {
                            certificateData = certificates.get(i).getCertificateData();
                        }
                }

                webView.getSettings().setJavaScriptEnabled(true);
                // The HTML is loaded as a string with an empty base URL, as text/html in UTF-8.
                webView.loadDataWithBaseURL("", certificateData, "text/html", "UTF-8", "");

            }
        }

    }

}
