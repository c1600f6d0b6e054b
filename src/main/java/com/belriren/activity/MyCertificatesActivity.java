/*
 * Shows the user's primary certificates in three stacked lists: active, incomplete and permanent.
 * onCreate binds the views, forwards any notification id from the launching intent as a broadcast,
 * registers the notification receiver and creates the empty lists. initViews then wires the clicks
 * and calls fetchCertificates, which sends one GET request under the session key. When the
 * response parses, distributeCertificates sorts the entries into the three lists, and
 * showCertificateLists switches between the scroll view and the empty message and attaches a new
 * adapter to each RecyclerView. The progress dialog is shared by the request and its response, and
 * onDestroy cancels it if it is still showing.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseActivity;
import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import app.listener.CertificatesListener;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.MyCertificationAdapter;
import com.belriren.models.CertificationsModel;
import com.belriren.models.GetPrimaryCertificatesModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

public class MyCertificatesActivity extends BaseActivity implements CertificatesListener {
    private Activity activity;
    private ImageView imgBack;
    private TextView txtHeaderTitle;
    private ProgressBarDialog progressDialog;
    /**
     * Each setup method overwrites this field and certificationAdapter, so after
     * showCertificateLists both refer to the permanent list's objects; the other two RecyclerViews
     * keep their own.
     */
    private RecyclerView.LayoutManager layoutManager;
    private MyCertificationAdapter certificationAdapter;
    private ArrayList<CertificationsModel> activeCertificates;
    private ArrayList<CertificationsModel> incompleteCertificates;
    private ArrayList<CertificationsModel> permanentCertificates;
    /**
     * Raw list from the last parsed response; it must be set before distributeCertificates runs,
     * because that method iterates over it.
     */
    private ArrayList<CertificationsModel> loadedCertifications;
    /**
     * ButterKnife.bind in onCreate fills these fields, and it throws if an id is missing from the
     * layout, so they are non-null once binding succeeds.
     */
    @BindView(R.id.txt_label_certificate)
    TextView txtCertificateLabel;
    @BindView(R.id.txt_valid_till_label)
    TextView txtValidTillDateLabel;
    @BindView(R.id.txt_active_certificate_label)
    TextView txtActiveCertificateLabel;
    @BindView(R.id.txt_inactive_certificate_label)
    TextView txtIncompleteCertificateLabel;
    @BindView(R.id.txt_no_certificate)
    TextView txtNoCertificates;
    @BindView(R.id.btn_view_allcertificate)
    Button btnViewAllCertificate;
    @BindView(R.id.rv_active_certificate)
    RecyclerView rvActiveCertificates;
    @BindView(R.id.rv_incomplete_certificate)
    RecyclerView rvIncompleteCertificate;
    @BindView(R.id.rv_permament_certificate)
    RecyclerView rvPermanentCertificate;
    @BindView(R.id.nestedscroll)
    NestedScrollView nestedScrollView;

    /**
     * The same instance must be passed to registerReceiver in onCreate and to unregisterReceiver
     * in onDestroy.
     */
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificates);
        // Must come after setContentView so the views exist, and before initViews, whose
        // setListeners uses btnViewAllCertificate.
        ButterKnife.bind(this);
        activity = this;
        handleNotificationIntent();
        // The receiver stays registered for the named action for the whole life of the activity,
        // and onDestroy undoes this call.
        activity.registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));
        // The lists must exist before any response arrives, since distributeCertificates appends
        // to them and showCertificateLists reads their sizes.
        activeCertificates = new ArrayList<>();
        incompleteCertificates = new ArrayList<>();
        permanentCertificates = new ArrayList<>();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window; this covers
        // a request that has not yet answered.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        unregisterReceiver(fcmReceiver);

    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, then plays the same slide-out animation as
        // the back icon.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * When the launching intent carries a non-empty notification id, sends an explicit broadcast
     * to FcmMessageReceiver with that id; with no extras, a missing key or an empty string,
     * nothing is sent.
     */
    private void handleNotificationIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId)) {
                Intent broadcastIntent = new Intent(MyCertificatesActivity.this, FcmMessageReceiver.class);
                broadcastIntent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(broadcastIntent);

            }
        }
    }

    /**
     * The dialog is created once and reused, and touches outside it do not dismiss it. The request
     * goes on the shared Volley queue with the session key as its x-api-key header, and the result
     * comes back through CertificatesResponseListener.
     */
    private void fetchCertificates() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(MyCertificatesActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
        StringRequest certificatesRequest = StringRequest.getInstance(Request.Method.GET, "https://members.example/api/user/certificates/primary.json",
                new CertificatesResponseListener());
        certificatesRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(certificatesRequest);

    }

    private class CertificatesResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is closed on every response before parsing. If ResponseParser returns
            // null, the lists and their views stay as they were.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.cancel();
            GetPrimaryCertificatesModel certificatesModel = ResponseParser.getCertifications(getApplicationContext(), response, statusCode);
            if (certificatesModel != null) {
                loadedCertifications = certificatesModel.getCertificates();
                distributeCertificates();
            }
        }
    }

    /**
     * Appends to the three lists without clearing them first. Entries matching no branch are
     * dropped, e.g. active 2 with permanent 0. An entry with active 1 and permanent 1 lands only
     * in permanentCertificates, because the permanent check comes last.
     */
    private void distributeCertificates() {
        for (CertificationsModel certificatesModel : loadedCertifications) {
            if (certificatesModel.getActive() == 1 && certificatesModel.getPermanant() == 0)
                activeCertificates.add(certificatesModel);
            else if (certificatesModel.getActive() == 0 && certificatesModel.getPermanant() == 0)
                incompleteCertificates.add(certificatesModel);
            else if (certificatesModel.getPermanant() == 1) permanentCertificates.add(certificatesModel);
        }
        // Runs even when every entry was dropped, so three empty lists lead to the no-certificates
        // message.
        showCertificateLists();

    }


    /**
     * imgBack must be found before setListeners uses it; fetchCertificates is called last, so the
     * request starts only after the header and clicks are set up.
     */
    private void initViews() {
        txtHeaderTitle = findViewById(R.id.txt_header_title);
        txtHeaderTitle.setText(activity.getString(R.string.my_certifications));
        imgBack = findViewById(R.id.img_back);
        setListeners();
        fetchCertificates();

    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }


    /**
     * Each call builds a new layout manager and a new adapter rather than updating existing ones.
     * Nested scrolling is turned off so the list scrolls with the outer NestedScrollView.
     */
    private void setupActiveList(ArrayList<CertificationsModel> certificationsModels) {
        rvActiveCertificates.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvActiveCertificates.setLayoutManager(layoutManager);
        rvActiveCertificates.setNestedScrollingEnabled(false);
        certificationAdapter = new MyCertificationAdapter(activity, certificationsModels, this);
        rvActiveCertificates.setAdapter(certificationAdapter);
    }

    /**
     * Same steps as setupActiveList, applied to the incomplete list.
     */
    private void setupIncompleteList(ArrayList<CertificationsModel> certificationsModels) {
        rvIncompleteCertificate.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvIncompleteCertificate.setLayoutManager(layoutManager);
        rvIncompleteCertificate.setNestedScrollingEnabled(false);
        certificationAdapter = new MyCertificationAdapter(activity, certificationsModels, this);
        rvIncompleteCertificate.setAdapter(certificationAdapter);
    }

    /**
     * Same steps as setupActiveList, applied to the permanent list.
     */
    private void setupPermanentList(ArrayList<CertificationsModel> certificationsModels) {
        rvPermanentCertificate.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvPermanentCertificate.setLayoutManager(layoutManager);
        rvPermanentCertificate.setNestedScrollingEnabled(false);
        certificationAdapter = new MyCertificationAdapter(activity, certificationsModels, this);
        rvPermanentCertificate.setAdapter(certificationAdapter);
    }

    /**
     * Example: 0 active, 2 incomplete and 0 permanent shows the scroll view and hides the message;
     * all three empty does the reverse. Adapters are attached in both cases, so an empty list
     * still gets an adapter with no rows.
     */
    private void showCertificateLists() {
        if (activeCertificates.size() == 0 && permanentCertificates.size() == 0 && incompleteCertificates.size() == 0) {
            nestedScrollView.setVisibility(View.GONE);
            txtNoCertificates.setVisibility(View.VISIBLE);
        } else {
            txtNoCertificates.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
        }
        setupActiveList(activeCertificates);
        setupIncompleteList(incompleteCertificates);
        setupPermanentList(permanentCertificates);

    }

    /**
     * Only the back icon and the view-all button get listeners here.
     */
    private void setListeners() {
        imgBack.setOnClickListener(new BackClickListener());
        btnViewAllCertificate.setOnClickListener(new ViewAllClickListener());
    }

    private class ViewAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Opens the all-certificates screen on top of this one, with no extras, and leaves
            // this activity running.
            Intent intent = new Intent(activity, ViewAllCertificateActivity.class);
            startActivity(intent);
        }
    }
}
