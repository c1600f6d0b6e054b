/*
 * Fetches the port list from the backend and shows it in a RecyclerView with one entry per state.
 * onCreate forwards any notification id, registers the FCM receiver, binds the views and sends the
 * first GET request. The response listener groups ports by state name in first-seen order and
 * installs a new adapter each time.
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
import com.belriren.R;
import com.belriren.adapter.PortsAdapter;
import com.belriren.models.PortDataModel;
import com.belriren.models.PortListModel;
import com.belriren.models.PortListResponseModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import listeners.LoadMoreListener;

/**
 * Lists ports grouped by state. The adapter receives this activity as its LoadMoreListener, so
 * onLoadMore re-runs the request.
 */
public class PortsActivity extends Activity implements LoadMoreListener {

    private RecyclerView portsList;
    private TextView headerTitle;
    private ImageView backButton;
    private Activity context;
    private ProgressBarDialog progressDialog;
    /**
     * Set to this activity in bindViews. onCreate runs bindViews before requestPorts, so the value
     * is in place before any response builds an adapter.
     */
    public LoadMoreListener refreshListener;
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();


    // Requests ports.
    private void requestPorts() {
        // Uses context, which onCreate assigns before the first call. The dialog is created once
        // and reused on later loads.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://app.portal.example/api/ports.json",
                new PortsResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Re-sends a non-empty notification id from the launching intent as an explicit broadcast to
     * FcmMessageReceiver.
     */
    private void forwardPendingMessage() {
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            String pendingId = extras.getString(AppConstants.notificationIdKey);
            if (!TextUtils.isEmpty(pendingId)) {
                Intent broadcast = new Intent(this, FcmMessageReceiver.class);
                broadcast.putExtra(AppConstants.notificationIdKey, pendingId);
                sendBroadcast(broadcast);
            }
        }
    }

    // Initialize views.
    private void bindViews() {

        // Handed to every new PortsAdapter, so its onLoadMore calls land in requestPorts.
        refreshListener = this;

        portsList = (RecyclerView) findViewById(R.id.rv_ports);
        headerTitle = (TextView) findViewById(R.id.txt_header_title);
        backButton = (ImageView) findViewById(R.id.img_back);

        headerTitle.setText(context.getString(R.string.drawer_ports));

        bindListeners();
    }


    // Initialize listeners.
    private void bindListeners() {
        backButton.setOnClickListener(new BackClickListener());
    }

    /**
     * Repeats the full request rather than fetching a next page. The response then replaces the
     * adapter with a freshly built one.
     */
    @Override
    public void onLoadMore() {
        requestPorts();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ports);

        context = this;
        forwardPendingMessage();
        // Registered before the views are bound; onDestroy unregisters this same instance.
        registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));

        bindViews();
        requestPorts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(fcmReceiver);
    }

    private class PortsResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, final int statusCode) {
            // The dialog is cancelled before any checks, so it closes even when the response is
            // null.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            // A null response changes nothing, and the list keeps its previous content.
            if (response != null) {
                PortListModel portListResponse = ResponseParser.getPortList(context, response, statusCode);

                // LinkedHashMap keeps state names in first-seen order. For example, ports p1 in A,
                // p2 in B, p3 in A group as A:[p1,p3], B:[p2].
                Map<String, ArrayList<PortListResponseModel>> map = new LinkedHashMap<String, ArrayList<PortListResponseModel>>();

                // An empty port list skips the rebuild, leaving the current adapter in place.
                if (portListResponse != null && portListResponse.getPorts().size() != 0) {
                    // Group the ports by state, keeping the response order.
                    for (PortListResponseModel responseModel : portListResponse.getPorts()) {
                        if (map.containsKey(responseModel.getStateName())) {
                            map.get(responseModel.getStateName()).add(responseModel);
                        } else {
                            ArrayList<PortListResponseModel> models = new ArrayList<>();
                            models.add(responseModel);
                            map.put(responseModel.getStateName(), models);
                        }
                    }

                    ArrayList<PortDataModel> dataModels = new ArrayList<>();

                    for (Map.Entry<String, ArrayList<PortListResponseModel>> stringArrayListEntry : map.entrySet()) {
                        Map.Entry pair = stringArrayListEntry;
                        ArrayList<PortListResponseModel> responseModels = (ArrayList<PortListResponseModel>) pair.getValue();

                        PortDataModel dataModel = new PortDataModel();
                        // Country and state are taken from the first port of each group. Every
                        // port in a group shares the state name.
                        dataModel.setCountryName(responseModels.get(0).getCountryName());
                        dataModel.setStateName(responseModels.get(0).getStateName());
                        // map.get for the entry's key returns the same list as responseModels.
                        dataModel.setPortList(map.get(pair.getKey()));
                        dataModels.add(dataModel);
                    }
                    // Any exception while building or attaching the adapter is printed and
                    // swallowed, and the list stays as it was.
                    try {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        PortsAdapter adapter = new PortsAdapter(context, dataModels, refreshListener);

                        layoutManager.setReverseLayout(false);

                        portsList.setLayoutManager(layoutManager);
                        portsList.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }


}
