/*
 * Lists the daily entries from a HomeDataModel passed in the launching Intent. onCreate binds the
 * views and starts with an empty list. initViews then sets the header, loads the extra and hooks
 * up the back icon. setupList either attaches a HomeAdapter in mode 2 or shows the no-data text.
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

import com.belriren.R;
import com.belriren.adapter.HomeAdapter;
import com.belriren.models.DailyModel;
import com.belriren.models.HomeDataModel;

import java.util.ArrayList;
import java.util.List;

public class LastWeekLocalWorkedActivity extends Activity {
    private HomeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts empty in onCreate and is replaced only by a non-empty daily list, so setupList never
     * sees null.
     */
    private List<DailyModel> dailyList;

    @BindView(R.id.rv_last_week_local)
    RecyclerView rvLastWeekLocal;

    @BindView(R.id.txt_no_data)
    TextView tvNoData;
    private TextView headerTitle;
    private ImageView backImage;
    private Activity activity;
    private HomeDataModel homeData;

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_week_local_worked);
        activity = this;
        ButterKnife.bind(this);

        // Must be set before initViews, because loadIntentData and setupList read it.
        dailyList = new ArrayList<>();
        initViews();
    }

    private void loadIntentData() {
        homeData = (HomeDataModel) getIntent().getSerializableExtra("homeDataModel");
        // A missing extra or an empty daily list keeps the empty list, which leads to the no-data
        // message.
        if (homeData != null && homeData.getDaily().size() > 0) {
            dailyList = homeData.getDaily();
        }
        setupList();
    }

    private void initViews() {
        headerTitle = (TextView) findViewById(R.id.txt_header_title);
        backImage = (ImageView) findViewById(R.id.img_back);

        rvLastWeekLocal.setNestedScrollingEnabled(false);

        headerTitle.setText(activity.getString(R.string.my_local));
        loadIntentData();
        setupListeners();
    }

    private void setupList() {
        // The layout manager and adapter are created only when there is data; otherwise the
        // RecyclerView has no adapter and only the message shows.
        if (dailyList.size() > 0) {

            layoutManager = new LinearLayoutManager(activity);
            rvLastWeekLocal.setLayoutManager(layoutManager);
            adapter = new HomeAdapter(activity, dailyList, 2);
            rvLastWeekLocal.setAdapter(adapter);

        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }


    private void setupListeners() {
        backImage.setOnClickListener(new BackClickListener());

    }
}
