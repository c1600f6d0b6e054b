/*
 * Fetches container royalty history from a remote JSON endpoint, sending the session key, and
 * lists it in a RecyclerView. onCreate binds the views, sets the header and back button, starts
 * the request and installs an adapter over an empty list. When the response arrives, its listener
 * hides the loading dialog and parses the body. If parsing yields a model, the listener rebuilds
 * the adapter over the parsed entries. The history list is the state that the request callback and
 * the list setup share.
 */
package com.belriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.ContainerRoyaltyHistoryAdapter;
import com.belriren.models.ContainerRoyaltyHistoryModel;
import com.belriren.models.ContainerRoyaltyHomeModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;
import java.util.List;

public class ContainerRoyaltyHistoryActivity extends Activity
{

    /**
     * ButterKnife.bind in onCreate fills these fields. The year, hours, break-in-service and
     * consecutive labels are bound here but not otherwise used in this class.
     */
    @BindView(R.id.img_back)
    ImageView ivBack;

    @BindView(R.id.txt_header_title)
    TextView txtTitle;

    @BindView(R.id.txt_year_label)
    TextView txtYearLabel;

    @BindView(R.id.txt_total_hours_label)
    TextView txthoursLabel;

    @BindView(R.id.txt_break_in_service_label)
    TextView txtBis;

    @BindView(R.id.txt_consecutive_label)
    TextView txtConsecutiveLabel;

    @BindView(R.id.rv_container_royalty_history)
    RecyclerView recyclerView;

    private Activity hostActivity;
    private LinearLayoutManager layoutManager;
    private ContainerRoyaltyHistoryAdapter historyAdapter;
    private ProgressBarDialog loadingDialog;
    /**
     * Starts empty so that the first adapter has a list to show. setHistory replaces this
     * reference rather than adding to the list.
     */
    private List<ContainerRoyaltyHomeModel> historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_royalty_history);
        // Must run after setContentView, because the bindings look up views in the inflated
        // layout. Every @BindView field is null before this call.
        ButterKnife.bind(this);
        hostActivity = ContainerRoyaltyHistoryActivity.this;
        historyList = new ArrayList<>();

        // Set title
        txtTitle.setText(hostActivity.getString(R.string.container_royalty_history));

        setupBackButton();

        requestHistory();

        // Runs after the request is queued but installs an adapter over the still-empty list. The
        // RecyclerView therefore has an adapter until setHistory rebuilds it with the response
        // data.
        setupRecyclerView();
    }

    private void requestHistory()
    {
        // The dialog is created once and reused. The isShowing check keeps a repeated call from
        // showing it twice.
        if (loadingDialog == null)
        {
            loadingDialog = new ProgressBarDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }

        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://portal.members.example/api/user/container-royalty/history.json", new HistoryResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private void setHistory(List<ContainerRoyaltyHomeModel> historyList)
    {
        this.historyList = historyList;
        // Each call builds a new layout manager and adapter rather than notifying the existing
        // adapter of a change.
        setupRecyclerView();
    }

    private void setupRecyclerView()
    {
        layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);
        historyAdapter = new ContainerRoyaltyHistoryAdapter(hostActivity, historyList);
        recyclerView.setAdapter(historyAdapter);
    }

    private void setupBackButton()
    {
        ivBack.setOnClickListener(new BackClickListener());
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    private class HistoryResponseListener implements StringRequest.StringRequestResponse
    {
        @Override
        public void onResponse(String response, int statusCode)
        {
            // The dialog is cancelled before parsing, so it closes even when the response is an
            // error or parses to null. A null model leaves the current, possibly empty, list on
            // screen.
            if (loadingDialog != null && loadingDialog.isShowing())
            {
                loadingDialog.cancel();
            }
            ContainerRoyaltyHistoryModel model = ResponseParser.getContainerRoyaltyHistoryData(hostActivity, response, statusCode);
            if (model != null)
            {
                setHistory(model.getCr());
            }
        }
    }

    // Click listener for back button
    private class BackClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            finish();
        }
    }
}
