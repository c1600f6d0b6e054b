/*
 * Lists the timesheet entries of one DailyTimesheetModel, passed in the Intent under the key
 * timesheetModel, in a vertical RecyclerView through DailyTimesheetMiddleAdapter. Tapping the
 * all-locals row opens ALlLocalsListActivity through an activity-result launcher. When that screen
 * returns successfully with data, its localValue extra becomes the row's label. The back image or
 * back key closes the screen.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriren.R;
import com.belriren.adapter.DailyTimesheetMiddleAdapter;
import com.belriren.models.DailyTimesheetModel;
import com.belriren.models.TimesheetModel;

import base.BaseActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

public class DailyTimesheetDetailsListActivity  extends BaseActivity {
    /**
     * Set by loadTimesheetModel and handed to the adapter; it must be filled before the adapter is
     * created.
     */
    List<TimesheetModel> timesheetList;
    DailyTimesheetModel dailyTimesheetModel;
    Activity activity;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_header_title)
    TextView txtHeader;
    @BindView(R.id.txt_timesheet_no_label)
    TextView txtTimesheetNoLabel;
    @BindView(R.id.txt_local_label)
    TextView txtLocalLabel;

    @BindView(R.id.txt_company_label)
    TextView txtCompanyLabel;

    @BindView(R.id.txt_vessal_label)
    TextView txtVessalLabel;

    @BindView(R.id.txt_hours_label)
    TextView txtHoursLabel;

    @BindView(R.id.txt_dollar_pay_label)
    TextView txtDollarPayLabel;

    @BindView(R.id.txt_all_locals_label)
    TextView txtAllLocalsLabel;
    @BindView(R.id.ll_all_locals)
    LinearLayout linearLayoutAllLocals;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * Holds just the one model read from the Intent.
     */
    List<DailyTimesheetModel> dailyTimesheets = new ArrayList<>();

    // for All Locals In ALlLocalsListActivity.class
    ActivityResultLauncher<Intent> localsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> handleLocalResult(result));
    /**
     * A cancelled result, or a result without data, leaves the label as it was. A missing
     * localValue extra sets null text.
     */
    private void handleLocalResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String selectedLocalValue =
                    result.getData().getStringExtra("localValue");

            txtAllLocalsLabel.setText(selectedLocalValue);

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_timesheet_details_list);
        ButterKnife.bind(this);
        activity = this;

        // Must run before the adapter is built, because the adapter is given timesheetList.
        loadTimesheetModel();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DailyTimesheetMiddleAdapter(this, timesheetList));
        setClickListeners();

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Needs the timesheetModel extra to be present. The list gets exactly one element here, so the
     * loop simply sets timesheetList to that model's getTimesheet().
     */
    private void loadTimesheetModel() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        dailyTimesheetModel = (DailyTimesheetModel) bundle.getSerializable("timesheetModel");
        dailyTimesheets.add(dailyTimesheetModel);

        for (int i = 0; i < dailyTimesheets.size(); i++){
            timesheetList = dailyTimesheets.get(i).getTimesheet();
        }
    }

    private void setClickListeners() {
        linearLayoutAllLocals.setOnClickListener(new LocalsClickListener());
        imgBack.setOnClickListener(new BackClickListener());
    }


    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private class LocalsClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, ALlLocalsListActivity.class);
            // The launcher was registered as a field initializer, before onCreate, because the
            // Activity Result API requires registration before the activity starts. The result
            // comes back through handleLocalResult.
            localsLauncher.launch(intent);
        }
    }
}
