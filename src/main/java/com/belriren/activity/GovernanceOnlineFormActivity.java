/*
 * Shows a list of portal documents, either governance documents or office forms, chosen by a
 * boolean extra read when the screen is created. onCreate reads that flag, registers the FCM
 * receiver and forwards any notification id, then initViews sets the header title and list layout
 * and starts the request. The response listener hides the progress dialog, parses the reply and
 * fills the RecyclerView with the list that matches the flag, or shows the empty-list message.
 * Tapping a document opens the PDF viewer with its path, name and the same flag.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import base.BaseActivity;
import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import com.belriren.R;
import com.belriren.adapter.DocumentListAdapter;
import com.belriren.models.MyLocalDocumentModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

public class GovernanceOnlineFormActivity extends BaseActivity {

    private Activity activity;

    private ProgressBarDialog progressDialog;

    RecyclerView recyclerView;

    /**
     * Chooses which list the screen shows. It stays false when the launching intent has no extras,
     * so governance is the default.
     */
    private Boolean officeForm = false;
    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, which is what
     * lets the unregister call match.
     */
    private final FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();

    /**
     * Loads the governance or office form documents
     */
    private void loadDocuments() {
        // The query type follows the flag: with officeForm true the URL ends in type=office-forms,
        // otherwise it ends in type=governance.
        String url = "https://app.portal.example/portal/api/home-local/documents.json?type="
                + (Boolean.TRUE.equals(officeForm) ? "office-forms" : "governance");
        // The dialog is created once and reused across calls. The finishing check below keeps it
        // from being shown on a window that is being torn down.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
        }
        StringRequest request = StringRequest.getInstance(Request.Method.GET, url,
                new GovernanceOnlineFormActivity.DocumentsResponseListener());
        // The session key goes in the API key header of the request.
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Registering FCM Receiver
     */
    private void  registerFcmReceiver() {
        // For handling the incoming messages
        registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));
        // Forward the notification id from the launching intent.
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

    /**
     * Init views
     */
    private void initViews() {

        final AppCompatImageView back = findViewById(R.id.img_back);
        back.setOnClickListener(this::onBackClicked);

        final AppCompatTextView title = findViewById(R.id.txt_header_title);
        // The title uses the same flag as the request URL, so the header and the list always
        // match.
        title.setText(getString(Boolean.TRUE.equals(officeForm) ? R.string.txt_forms : R.string.governance));

        recyclerView = findViewById(R.id.rv_work);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Called last, so the RecyclerView already has its layout manager when the response sets
        // an adapter.
        loadDocuments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_governance_online_form);
        activity = this;
        if (getIntent().getExtras() != null) {
            officeForm = getIntent().getExtras().getBoolean(AppConstants.onlineFormKey);
        }
        registerFcmReceiver();
        // Runs after the flag is read, because both the header title and the request URL depend on
        // it.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(fcmReceiver);
    }

    private void onBackClicked(View ignoredView) {
        activity.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Handling response for [loadDocuments]
     */
    private class DocumentsResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String responseString, int responseCode) {
            // Hiding progress dialog.
            if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
                progressDialog.cancel();
            }
            // When parsing yields null, nothing further happens: the list stays empty and the
            // no-list message stays hidden.
            final MyLocalDocumentModel model = ResponseParser.getMyLocalDocumentsList(activity, responseString, responseCode);
            DocumentListAdapter adapter;
            if (model != null) {
                // Only the list that matches the flag is considered. For example, with officeForm
                // false and an empty or null governance list, the office-forms branch is skipped
                // as well and the empty message is shown.
                if (Boolean.TRUE.equals(!officeForm && model.getGovernance() != null) && !model.getGovernance().isEmpty()) {
                    adapter = new DocumentListAdapter(activity, officeForm, new FormItemClickListener(), model.getGovernance());
                } else if (Boolean.TRUE.equals(officeForm && model.getOfficeForms() != null) && !model.getOfficeForms().isEmpty()) {
                    adapter = new DocumentListAdapter(activity, officeForm, new FormItemClickListener(), model.getOfficeForms());
                } else {
                    findViewById(R.id.txt_no_list_msg).setVisibility(View.VISIBLE);
                    return;
                }
                recyclerView.setAdapter(adapter);
            }
        }
    }

    private class FormItemClickListener implements DocumentListAdapter.DocumentSelectListener {

        @Override
        public void onPdfSelected(String path, String name) {
            // Each tap starts a new PDFViewerActivity with the selected document's name and path
            // plus the current list flag.
            final Intent intent = new Intent(activity, PDFViewerActivity.class);
            intent.putExtra(AppConstants.pdfNameKey, name);
            intent.putExtra(AppConstants.pdfPathKey, path);
            intent.putExtra(AppConstants.onlineFormKey, officeForm);
            startActivity(intent);
        }
    }
}
