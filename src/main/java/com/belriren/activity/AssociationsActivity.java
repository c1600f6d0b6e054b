/*
 * Shows a paged list of associations fetched with an authenticated GET, appending each page to one
 * list that is handed to the adapter. The next request's offset is the current list size, so every
 * call to loadAssociations asks for the rows after those already held. The response listener
 * decides from the page size whether more pages may exist and tells the adapter. The adapter gets
 * this activity as its LoadMoreListener, so onLoadMore starts the next request. A notification id
 * passed in the launch intent is forwarded as a broadcast, and a receiver is registered for the
 * screen's lifetime.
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

import com.android.volley.Request;

import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.belriren.R;
import com.belriren.adapter.AssociationsAdapter;
import com.belriren.models.AssociationDetailModel;
import com.belriren.models.AssociationsModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

import listeners.LoadMoreListener;

/**
 * Lists associations page by page. It reloads through the LoadMoreListener callback and
 * forwards notification ids to FcmMessageReceiver.
 */
public class AssociationsActivity extends Activity implements LoadMoreListener {
    private Activity context;
    private AssociationsAdapter adapter;
    private RecyclerView recyclerView;
    private TextView emptyMessageView;
    private TextView headerTitle;
    private ImageView backButton;
    private ProgressBarDialog progressDialog;
    private ArrayList<AssociationDetailModel> associations = new ArrayList<>();
    /**
     * Page size sent as limit; a page with this many rows or more is taken to mean more pages may
     * follow.
     */
    private int pageLimit = 20;
    private boolean hasMore = false;
    private LoadMoreListener retryListener;
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();

    /**
     * One progress dialog is reused across all page loads and is created lazily; touches outside
     * it do not dismiss it while a request runs.
     */
    private void loadAssociations() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();

        // The offset comes from the list size, so after two full pages the request is
        // offset=40&limit=20; removing rows from the list would make pages repeat.
        String url = "https://service.example/app/api/secure/association.json"
                + "?offset=" + associations.size() + "&limit=" + pageLimit;
        VolleyRequest volleyRequest = VolleyRequest.getInstance();
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, url,
                new ResponseListener());
        // The session key goes in the x-api-key header of every page request.
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        volleyRequest.addToRequestQueue(stringRequest);
    }

    private void handleNotificationIntent() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            String messageId = this.getIntent().getExtras().getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(messageId)) {
                // The intent names FcmMessageReceiver as its class, so it is delivered to that
                // receiver class directly rather than matched by the action filter registered in
                // onCreate.
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey, messageId);
                this.sendBroadcast(intent);
            }
        }
    }

    private void initViews() {
        // The activity itself is the retry/load-more listener passed to the adapter.
        retryListener = this;

        emptyMessageView = findViewById(R.id.txt_no_new_msg);

        recyclerView = findViewById(R.id.rv_associations);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        headerTitle = findViewById(R.id.txt_header_title);
        backButton = findViewById(R.id.img_back);

        headerTitle.setText(context.getString(R.string.associations));

        setupListeners();
    }

    /**
     * The adapter starts with hasMore false and the still-empty list; setupAdapter must run after
     * initViews, because recyclerView is assigned there.
     */
    private void setupAdapter() {
        adapter = new AssociationsAdapter(context, associations, this, retryListener, hasMore);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setupListeners() {
        backButton.setOnClickListener(new BackClickListener());
    }

    @Override
    public void onLoadMore() {
        loadAssociations();
    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
            // Plays the slide-out animation for the finishing screen; onBackPressed does the same,
            // so both exits look alike.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associations);

        context = AssociationsActivity.this;

        // The list must start empty because its size is the offset of the first request.
        associations.clear();

        handleNotificationIntent();
        // Registered with the listed action and released again in onDestroy, so the registration
        // lasts as long as the activity.
        this.registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));

        initViews();
        setupAdapter();
        // The first page is requested only after the adapter exists, because the response handler
        // uses adapter.
        loadAssociations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(fcmReceiver);
    }

    private class ResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing()) {
                // The dialog is closed first on every response, whether or not it parses into
                // rows.
                progressDialog.cancel();
            }

            // A null model is handled below: hasMore keeps its previous value, and only the
            // empty-list message may show.
            AssociationsModel model = ResponseParser.getAssociationsList(context, response, statusCode);

            if (model != null && model.getAssociations().size() > 0) {
                // A full page means the server may hold more; the adapter then asks for the next
                // page when its last row is bound.
                hasMore = model.getAssociations().size() >= pageLimit;

                associations.addAll(model.getAssociations());
                adapter.setHasMorePages(hasMore);
                adapter.notifyDataSetChanged();
            } else {
                if (model != null) {
                    // An empty page ends paging, but rows loaded earlier stay in the list
                    // unchanged.
                    hasMore = false;
                    adapter.setHasMorePages(hasMore);
                }
                // show the empty message only when nothing has been loaded yet
                if (associations.isEmpty()) {
                    emptyMessageView.setVisibility(View.VISIBLE);
                    emptyMessageView.setText(R.string.no_data_availiable);
                }
            }
        }
    }
}
