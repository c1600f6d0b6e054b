/*
 * Lists affiliations one page at a time. onCreate clears the list, forwards any notification id
 * from the intent as a broadcast, registers a receiver for the message action, builds the views
 * and adapter, and requests the first page. Each request's offset is the number of rows already
 * held, and its limit is pageLimit. ResponseListener appends each page to affiliations, the same
 * list object passed to the adapter, and tells the adapter whether another page may exist. The
 * adapter calls back onLoadMore to fetch the next page, and that call reuses the same loading
 * dialog.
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
import com.belriren.adapter.AssociationsAdapter;
import com.belriren.models.AssociationDetailModel;
import com.belriren.models.AssociationsModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

public class AffiliatesActivity extends Activity implements LoadMoreListener {

    private Activity activity;
    private TextView titleText,emptyText;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private LoadMoreListener loadMoreListener;
    private AssociationsAdapter adapter;
    /**
     * Page size, and also the threshold for hasMore: a page shorter than this is treated as the
     * last one.
     */
    private int pageLimit = 20;
    /**
     * Rows held so far; its size becomes the next request's offset.
     */
    private ArrayList<AssociationDetailModel> affiliations = new ArrayList<>();
    private ProgressBarDialog loadingDialog;
    private boolean hasMore = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliates);
        activity = this;
        affiliations.clear();
        handleIntentExtras();
        registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));
        initViews();
        setupAdapter();
        loadAffiliations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(fcmReceiver);
    }

    private void loadAffiliations() {
        // The dialog is created on the first load only; later pages reuse it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The offset is read when the call is made. With pageLimit 20, the first call asks for
        // offset 0, and after one full page of 20 the next call asks for offset 20.
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, "https://app.members.example/portal/api/secure/affiliation.json?offset=" + affiliations.size() + "&limit=" + pageLimit, new ResponseListener());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());   // add headers
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    private void handleIntentExtras() {
        // Only a non-empty notification id sends the broadcast, and the intent names
        // FcmMessageReceiver explicitly as its target.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(notificationId)){
                Intent intent = new Intent(this,FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey,notificationId);
                sendBroadcast(intent);
            }
        }
    }

    private class ResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            if(loadingDialog!=null && loadingDialog.isShowing()){
                loadingDialog.cancel();
            }
            AssociationsModel affiliationList = ResponseParser.getAffiliateList(activity, response, statusCode);
            // When parsing returns null, the dialog is already closed and the list, the adapter
            // and the empty text stay as they were.
            if(affiliationList==null)
                return;

            if (affiliationList.getAffiliations().size() > 0) {
                // A full page means the server may hold more; the adapter then asks for the next
                // page when its last row is bound.
                hasMore = affiliationList.getAffiliations().size() >= pageLimit;
                affiliations.addAll(affiliationList.getAffiliations());
                adapter.setHasMorePages(hasMore);
                adapter.notifyDataSetChanged();
            } else {
                // An empty page tells the adapter that no more pages exist; nothing is notified,
                // since no rows were added.
                hasMore = false;
                adapter.setHasMorePages(hasMore);
            }
            // check if empty list or not
            if (affiliations.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.no_data_availiable);
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadAffiliations();
    }

    private void initViews() {
        // The activity is its own LoadMoreListener, so the adapter receives it both as the context
        // and as the listener.
        loadMoreListener = this;
        emptyText = findViewById(R.id.txt_no_new_msg);
        recyclerView = (RecyclerView) findViewById(R.id.rv_affliates);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        titleText = findViewById(R.id.txt_header_title);
        backButton = findViewById(R.id.img_back);
        titleText.setText(activity.getString(R.string.drawer_affiliates));
        setupBackButton();
    }

    /**
     * Must run after initViews, which creates recyclerView and sets loadMoreListener.
     */
    private void setupAdapter() {
        // hasMore is passed by value; each response hands the adapter its new value.
        adapter = new AssociationsAdapter(activity, affiliations, this, loadMoreListener, hasMore);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setupBackButton() {
        backButton.setOnClickListener(new BackClickListener());
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Same exit as onBackPressed: the slide animation is set right after finish so it
            // applies to this exit.
            finish();
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }
}
