/*
 * Shows the user's certificates in one RecyclerView that loads them a page at a time. onResume
 * starts the first load. After that, CertificatesAdapter calls onLoadMore through listener, and
 * each call requests pageLimit entries from an offset equal to the number already loaded. Example:
 * after two full pages there are 20 rows, so the next request asks for offset 20 with limit 10; if
 * 4 rows come back, hasMoreData becomes false and paging stops. The add button opens
 * AddCertificateActivity and sets the static needsRefresh flag, so the next resume clears the list
 * and reloads from offset 0.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import listeners.LoadMoreListener;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.CertificatesAdapter;
import com.belriren.models.CertificateDetailsModel;
import com.belriren.models.CertificateModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

/**
 * The activity is its own LoadMoreListener: initViews stores this in listener, and setupAdapter
 * passes it to CertificatesAdapter, so the adapter's load-more calls come back to onLoadMore.
 */
public class MyCertificationActivity extends Activity implements LoadMoreListener {
    private Activity activity;
    private ProgressBarDialog progressDialog;
    public ImageView addButton;
    /**
     * Static, so every instance shares it and it outlives this one; the next onResume that sees it
     * true clears the list and resets it.
     */
    public static boolean needsRefresh = false;
    private RecyclerView recyclerView;
    private TextView noMessageText;
    public CertificatesAdapter adapter;
    public LoadMoreListener listener;
    private ImageView imgBack;
    /**
     * Also serves as the paging cursor: its size is the offset of the next request.
     */
    private ArrayList<CertificateDetailsModel> certificateDetails = new ArrayList<>();
    /**
     * Page size sent as limit, and the threshold for a full page in the response check.
     */
    private int pageLimit = 10;
    /**
     * True while the last response held a full page; each response hands the adapter its new value.
     */
    private boolean hasMoreData;
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_certifications);

        activity = this;

        certificateDetails.clear();

        handleNotificationIntent();
        registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));

        // initViews must come before setupAdapter, which attaches to the recyclerView found there.
        // The adapter starts with an empty list and hasMoreData false; loading waits for onResume.
        initViews();
        setupAdapter();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call made in onCreate.
        unregisterReceiver(fcmReceiver);
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void handleNotificationIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId)) {
                Intent broadcastIntent = new Intent(MyCertificationActivity.this, FcmMessageReceiver.class);
                broadcastIntent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(broadcastIntent);

            }
        }
    }


    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_certificate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        imgBack = findViewById(R.id.img_back);
        noMessageText = findViewById(R.id.txt_no_new_msg);
        listener = this;
        addButton = findViewById(R.id.img_add);
        addButton.setOnClickListener(new AddClickListener());

        setListeners();
    }

    private void setupAdapter() {
        // The activity is passed both as this and as listener, which refer to the same object.
        adapter = new CertificatesAdapter(activity, certificateDetails, this, listener, hasMoreData);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setListeners() {
        imgBack.setOnClickListener(new BackClickListener());
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class AddClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, AddCertificateActivity.class);
            intent.putExtra("certificateID", "");
            intent.putExtra("certificateName", "");
            intent.putExtra("certificateExpDate", "");
            intent.putExtra("certificateNotification", "");
            intent.putExtra("isFrom", false);
            activity.startActivity(intent);
            // startActivity only queues the launch, so the flag is already true when this screen
            // resumes after the add screen closes.
            needsRefresh = true;
        }
    }

    private class CertificatesResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            // A response that arrives after the user has left is ignored, so the views and adapter
            // of a closing activity are not touched.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.cancel();

            CertificateModel certificateModel = ResponseParser.getCertificatesList(activity, response, statusCode);

            if (certificateModel != null && certificateModel.getCertifcates().size() > 0) {
                // A full page means the server may hold more; the adapter then asks for the next
                // page when its last row is bound.
                hasMoreData = certificateModel.getCertifcates().size() >= pageLimit;
                certificateDetails.addAll(certificateModel.getCertifcates());
                adapter.setHasMore(hasMoreData);
                adapter.notifyDataSetChanged();
                noMessageText.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                // Only a parsed but empty page turns paging off; a null model leaves hasMoreData
                // and the adapter unchanged.
                if (certificateModel != null) {
                    hasMoreData = false;
                    adapter.setHasMore(hasMoreData);
                    adapter.notifyDataSetChanged();
                }
                // The message appears only when nothing has been loaded at all; an empty later
                // page keeps the existing rows.
                if (certificateDetails.size() == 0 || certificateDetails == null) {
                    noMessageText.setVisibility(View.VISIBLE);
                    noMessageText.setText(R.string.no_certificate_availiable);
                }
            }
        }
    }

    /**
     * Uses the single progress dialog, which is shown for every page, load-more pages included.
     * The offset is the current list size, read when the request is built.
     */
    private void loadCertificates() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
        StringRequest certificatesRequest = StringRequest.getInstance(Request.Method.GET, "https://members.example/api/secure/certificates.json?offset=" + certificateDetails.size() + "&limit=" + pageLimit,
                new CertificatesResponseListener());
        certificatesRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(certificatesRequest);

    }


    @Override
    public void onLoadMore() {
        loadCertificates();
    }

    /**
     * Also runs after onCreate, so the first load happens here rather than in onCreate. A resume
     * loads only an empty list: the first time and after a pending refresh; later pages come
     * from the adapter's load-more.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            // Clearing before the empty check below makes the reload start again at offset 0.
            certificateDetails.clear();
            adapter.notifyDataSetChanged();
            needsRefresh = false;
        }
        if (certificateDetails.isEmpty()) {
            loadCertificates();
        }
    }

}
