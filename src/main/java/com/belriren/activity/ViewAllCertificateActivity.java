/*
 * Fetches the user's certificates, sorts them by name ignoring case, and shows them in a list.
 * onCreate binds the annotated views through ButterKnife, sets the header text and the back
 * listener, and starts the request. CertificatesResponseListener cancels the progress dialog,
 * parses the reply, sorts the records and builds a fresh adapter through setupRecyclerView. A null
 * parse result leaves the list empty and shows no message.
 */
package com.belriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.ViewAllCertificationAdapter;
import com.belriren.models.CertificationsListModel;
import com.belriren.models.ViewAllCertificatesModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ViewAllCertificateActivity extends Activity {

    private Activity context;

    /**
     * Filled by ButterKnife.bind in onCreate through ViewAllCertificateActivity_ViewBinding; it is
     * null before that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;

    private ViewAllCertificationAdapter adapter;

    /**
     * Replaced by each parsed response and then sorted in place.
     */
    private ArrayList<CertificationsListModel> certificates;

    private ProgressBarDialog progressDialog;

    @BindView(R.id.txt_header_title)
    TextView txtHeader;

    @BindView(R.id.img_back)
    ImageView imgBack;

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
            ViewAllCertificateActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class CertificatesResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int statusCode) {
            if (ViewAllCertificateActivity.this.progressDialog != null) {
                ProgressBarDialog progressBarDialog = ViewAllCertificateActivity.this.progressDialog;
                if (progressBarDialog.isShowing()) {
                    progressBarDialog.cancel();
                }
            }
            // Parses against the application context rather than the activity.
            ViewAllCertificatesModel model = ResponseParser.viewAllCertifications(getApplicationContext(), response, statusCode);
            if (model != null) {
                ViewAllCertificateActivity.this.certificates = model.getCertificates();
                // Sorts in place, case-insensitively by certificate name. Example: "carbon",
                // "Beta", "alpha" becomes "alpha", "Beta", "carbon".
                Collections.sort(certificates, new Comparator<CertificationsListModel>() {
                    @Override
                    public int compare(CertificationsListModel first, CertificationsListModel second) {
                        return first.getCertificateName().compareToIgnoreCase(second.getCertificateName());
                    }
                });
                ViewAllCertificateActivity.this.setupRecyclerView(certificates);
            }
        }
    }

    /**
     * Creates the progress dialog once and keeps it from closing on an outside touch. It then
     * queues a GET with the session key in the x-api-key header, and the result arrives at
     * CertificatesResponseListener.
     */
    private void loadCertificates() {
        if (this.progressDialog == null) {
            ProgressBarDialog progressBarDialog = new ProgressBarDialog(this);
            this.progressDialog = progressBarDialog;
            progressBarDialog.setCanceledOnTouchOutside(false);
        }
        if (!this.progressDialog.isShowing())
            this.progressDialog.show();
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, "https://api.portal.example/mobile/api/user/certificates/all.json?", new CertificatesResponseListener());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Builds a new layout manager and adapter on each call. setHasFixedSize tells the RecyclerView
     * that adapter changes will not alter its own size.
     */
    private void setupRecyclerView(ArrayList<CertificationsListModel> certificates) {
        recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new ViewAllCertificationAdapter(this.context, certificates);
        recyclerView.setAdapter(this.adapter);
    }

    private void setupListeners() {
        this.imgBack.setOnClickListener(new BackClickListener());
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_certificate);
        // Must precede the use of txtHeader and imgBack below, since binding is what assigns those
        // fields.
        ButterKnife.bind(this);
        // Set before the request is queued, so setupRecyclerView always has a non-null context for
        // the adapter.
        this.context = this;
        this.txtHeader.setText(getString(R.string.view_all_Certificate));
        this.setupListeners();
        this.loadCertificates();
    }
}
