/*
 * Lists useful links fetched from the server, with a back button and an empty-data message.
 * onCreate forwards any notification id from the launch intent to FcmMessageReceiver, binds the
 * views, registers the receiver, attaches an adapter over the shared links list, and then starts
 * the request. LinksResponseListener appends the parsed links to that same ArrayList and notifies
 * the adapter, so the activity and the adapter share one list. The adapter also receives this
 * activity as its LoadMoreListener, and onLoadMore sends the same request again.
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
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.UsefulLinksAdapter;
import com.belriren.models.UseFullLinkModel;
import com.belriren.models.UsefullLinkDetailModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;
import listeners.LoadMoreListener;

import java.util.ArrayList;

public class UsefulLinkActivity extends Activity implements LoadMoreListener {

    private FcmMessageReceiver receiver = new FcmMessageReceiver();

    private UsefulLinksAdapter adapter;

    private RecyclerView recyclerView;

    private TextView noMessageView;


    private TextView headerTitle;

    private ImageView backButton;

    private Activity context;

    /**
     * This list instance is shared with the adapter, so it is only cleared or appended to and
     * never replaced.
     */
    private ArrayList<UsefullLinkDetailModel> links = new ArrayList<>();

    private ProgressBarDialog progressDialog;

    /**
     * Set to this in initViews, before setupAdapter hands it to the adapter; setting it later
     * would pass null.
     */
    private LoadMoreListener retryListener;

    /**
     * Reuses one progress dialog across loads. Each call queues a GET carrying the session key in
     * the x-api-key header, and the reply goes to LinksResponseListener.
     */
    private void loadLinks() {
        if (this.progressDialog == null) {
            ProgressBarDialog progressBarDialog = new ProgressBarDialog(this.context);
            this.progressDialog = progressBarDialog;
            progressBarDialog.setCanceledOnTouchOutside(false);
        }
        if (!this.progressDialog.isShowing())
            this.progressDialog.show();
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, "https://api.portal.example/mobile/api/usefullinks.json", new LinksResponseListener());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends a broadcast only when a non-empty notification id is present in the extras.
     */
    private void handleIntentExtras(){
        if(getIntent() != null && getIntent().getExtras() != null){
            String notificationId = getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if(!TextUtils.isEmpty(notificationId)){
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey,notificationId);
                sendBroadcast(intent);
            }
        }
    }

    private void initViews() {
        this.retryListener = this;
        this.recyclerView = findViewById(R.id.rv_links);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // The configured animator instance is never attached to the list
        new androidx.recyclerview.widget.DefaultItemAnimator().setAddDuration(2000L);
        this.headerTitle = findViewById(R.id.txt_header_title);
        this.backButton = findViewById(R.id.img_back);
        this.noMessageView = findViewById(R.id.txt_no_new_msg);
        this.headerTitle.setText(this.context.getString(R.string.useful_links));
        setupListeners();
    }

    /**
     * Must run after initViews, because it needs recyclerView and retryListener, and before
     * loadLinks, because the response calls notifyDataSetChanged on this adapter.
     */
    private void setupAdapter() {
        this.adapter = new UsefulLinksAdapter(this.context, this.links, this, this.retryListener);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    private void setupListeners() {
        this.backButton.setOnClickListener(new BackClickListener());
    }

    @Override
    public void onLoadMore() {
        loadLinks();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useful_links);
        context = this;
        handleIntentExtras();
        // Empties the shared list before the adapter is created over it.
        links.clear();
        initViews();
        // Registered here and unregistered in onDestroy, so the two calls pair once per instance.
        registerReceiver(receiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));
        setupAdapter();
        loadLinks();
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the activity is destroyed, so no dialog stays
        // attached to its window.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
            UsefulLinkActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class LinksResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            // A reply that arrives after the activity is finishing or destroyed is dropped before
            // it can touch the dialog or views.
            if (UsefulLinkActivity.this.isFinishing() || UsefulLinkActivity.this.isDestroyed()) {
                return;
            }
            if (UsefulLinkActivity.this.progressDialog != null && UsefulLinkActivity.this.progressDialog.isShowing()) {
                UsefulLinkActivity.this.progressDialog.cancel();
            }
            UseFullLinkModel linksModel = ResponseParser.getUsefulLinksList(UsefulLinkActivity.this.context, response, statusCode);
            // A non-empty result is appended and the adapter is notified. With nothing parsed, the
            // no-data message appears only if links is still empty, so links already on screen
            // stay visible.
            if (linksModel != null && linksModel.getUsefulLinks().size() > 0) {
                links.addAll(linksModel.getUsefulLinks());
                adapter.notifyDataSetChanged();
            } else if (links.isEmpty()) {
                noMessageView.setVisibility(View.VISIBLE);
                noMessageView.setText(R.string.no_data_availiable);
            }
        }
    }
}
