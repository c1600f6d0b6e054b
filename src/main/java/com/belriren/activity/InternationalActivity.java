/*
 * Shows the list of international representatives. onCreate forwards any notification id from the
 * launching intent to FcmMessageReceiver, registers that receiver, sets up the views and starts
 * the first request. The GET runs with the session key behind a progress dialog.
 * RepresentativeListListener closes the dialog and, when the parsed list has entries, installs a
 * new vertical layout manager and adapter. The adapter receives this activity as its
 * LoadMoreListener, and onLoadMore repeats the same request.
 */
package com.belriren.activity;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import listeners.LoadMoreListener;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.RepresentativeListAdapter;
import com.belriren.models.RepresentativeListResponseModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

public class InternationalActivity extends Activity implements LoadMoreListener {
    private RepresentativeListAdapter adapter;
    private ImageView backButton;
    /**
     * Not changed in this class, so every request asks for offset=0&limit=10, including the ones
     * made by onLoadMore.
     */
    private int pageLimit = 10;
    private RepresentativeListResponseModel representativeList;
    private RecyclerView recyclerView;
    /**
     * Set to this in onCreate, before initViews and loadRepresentatives use it.
     */
    private Activity activity;
    private ProgressBarDialog progressDialog;
    private TextView titleView;
    private LoadMoreListener reloadListener;

    private FcmMessageReceiver fcmMessageReceiver = new FcmMessageReceiver();

    private void loadRepresentatives() {

        String url = "https://server.example/portal/api/secure/international.json?offset=0&limit=" + pageLimit;


        // The dialog is created once and reused. It is shown only while the activity is not
        // finishing and is not already showing, so repeated loads do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!activity.isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }


        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, url, new RepresentativeListListener());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Rebroadcasts the notification id with an explicit intent to FcmMessageReceiver. A missing or
     * empty id sends nothing.
     */
    private void handleFcmIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String id = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey, id);
                sendBroadcast(intent);
            }
        }
    }

    private void initViews() {
        // Passed to each new adapter, which calls onLoadMore on this activity.
        reloadListener = this;
        titleView = findViewById(R.id.txt_header_title);
        backButton = findViewById(R.id.img_back);
        titleView.setText(activity.getString(R.string.international));
        recyclerView = findViewById(R.id.rv_representatives);
        // A placeholder until the first response replaces it.
        representativeList = new RepresentativeListResponseModel();
    }

    private void setClickListeners() {
        backButton.setOnClickListener(new BackClickListener());
    }

    @Override
    public void onLoadMore() {
        loadRepresentatives();
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity; the slide animation is applied afterward.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_international);
        activity = this;
        handleFcmIntent();
        registerReceiver(fcmMessageReceiver,
                new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"),
                Context.RECEIVER_NOT_EXPORTED);
        initViews();
        setClickListeners();
        loadRepresentatives();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window when the activity is
        // destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        unregisterReceiver(fcmMessageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class RepresentativeListListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String result, int responseCode) {

            // The dialog closes on every response, before parsing, so a failed request does not
            // leave it spinning.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            Logger.logDebug(result);
            representativeList = ResponseParser.getRepresentativeList(activity, result, responseCode);
            // A null or empty list leaves the RecyclerView as it was. On the first load it stays
            // empty.
            if (representativeList != null && representativeList.getInternational() != null && representativeList.getInternational().size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                        RecyclerView.VERTICAL, false);
                // Each successful response builds a new adapter and layout manager, replacing the
                // previous ones.
                adapter = new RepresentativeListAdapter(activity,
                        representativeList,
                        reloadListener);
                layoutManager.setReverseLayout(false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        }
    }


}
