/*
 * Shows one year's additional-hours figures. On create it reads a year from the launching intent,
 * turns the calendar into a millisecond value after switching it to UTC, and sends one GET request
 * that carries the session key. ResponseListener parses the reply, and when a model comes back
 * bindHours fills the value fields and the breakdown list. bindHours then lowers the year field by
 * one for the clickable year label, and YearClickListener later hands that lowered year to
 * ContainerRoyaltyActivity. Back navigation either reopens MainActivity or just finishes,
 * depending on whether the screen was reached through a year click.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.CompensationHoursAdapter;
import com.belriren.models.AdditionalHoursModel;
import com.belriren.models.CompensationHoursModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class AdditionalHoursActivity extends Activity {

    /**
     * Same object as this; it lets the inner listener classes pass the activity as a Context.
     */
    private Activity activity;
    /**
     * Starts as the requested year. updateYearLabel lowers it by one after each bind, so from then
     * on it holds the previous year.
     */
    private int year;

    @BindView (R.id.img_back)
    ImageView ivBack;

    @BindView (R.id.txt_header_title)
    TextView txtTitle;

    @BindView (R.id.txt_year)
    TextView txtYear;

    @BindView (R.id.txt_pvw_hours_label)
    TextView txtPvwHoursLabel;

    @BindView (R.id.txt_pvw_hours_value)
    TextView txtPvwHoursValue;

    @BindView (R.id.txt_miscellaneous_hours_label)
    TextView txtMiscellaneousHoursLabel;

    @BindView (R.id.txt_miscellaneous_hours_value)
    TextView txtMiscellaneousHoursValue;

    @BindView (R.id.txt_compansansion_hours_breakdown_label)
    TextView txtCompansionHoursLabel;

    @BindView (R.id.txt_no_label)
    TextView txtNoLabel;

    @BindView (R.id.txt_start_date_label)
    TextView txtStartDateLabel;

    @BindView (R.id.txt_end_date_label)
    TextView txtEndDateLabel;

    @BindView (R.id.txt_total_compansaion_days_label)
    TextView txtCompansaionDayLabel;

    @BindView (R.id.txt_total_compansaion_days_value)
    TextView txtCompansaionDayValue;

    @BindView (R.id.txt_average_year)
    TextView txtAverageYear;

    @BindView (R.id.txt_average_hours_per_day_label)
    TextView txtAverageHoursLabel;

    @BindView (R.id.txt_average_hours_per_day_value)
    TextView txtAverageHoursValue;

    @BindView (R.id.txt_x)
    TextView txtX;

    @BindView (R.id.txt_eligible_day_label)
    TextView txtEligibleDayLabel;

    @BindView (R.id.txt_eligible_day_value)
    TextView txtEligibleDayValue;

    @BindView (R.id.txt_sum_label)
    TextView txtSumLabel;

    @BindView (R.id.txt_comensaion_year)
    TextView txtCompenionYear;

    @BindView (R.id.txt_comensaion_hour_label)
    TextView txtComensaionLabel;

    @BindView (R.id.txt_comensaion_hour_value)
    TextView txtComensaionHour;

    @BindView (R.id.img_info)
    ImageView imgInfo;

    @BindView (R.id.img_info1)
    ImageView imgInfo1;

    @BindView (R.id.rv_compensation_hours)
    RecyclerView recyclerView;

    @BindView (R.id.ll_date)
    LinearLayout llDate;

    @BindView (R.id.txt_no_list_msg)
    TextView txtNodata;

    private ProgressBarDialog loadingDialog;
    /**
     * Set by toUtcMillis and sent as the request's date parameter.
     */
    private long dateMillis;
    /**
     * Holds only breakdown rows whose start and end dates are both non-empty; the same list object
     * is given to the adapter.
     */
    private List<CompensationHoursModel> hoursList;
    private CompensationHoursAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Calendar calendar;
    /**
     * True when the intent says so or after a year click; it decides whether back reopens
     * MainActivity or only finishes.
     */
    private boolean isYearClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_hours);
        // Must run after setContentView and before any bound field is used, because it fills those
        // fields through AdditionalHoursActivity_ViewBinding.
        ButterKnife.bind( this);
        activity = this;
        calendar = Calendar.getInstance();
        hoursList = new ArrayList<>();
        // Must come before setupClickListeners and the fetch: the second info title reads year,
        // and the request reads dateMillis.
        readIntentExtras();
        txtTitle.setText(activity.getString(R.string.additional_hours));
        setupClickListeners();
        fetchAdditionalHours(dateMillis);
    }

    private void fetchAdditionalHours(long dateMillis) {
        String url = "https://app.members.example/portal/api/user/container-royalty/additional-hours.json?inputDate=" + dateMillis;
        // The dialog is built once and reused on later calls; ResponseListener cancels it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The reply and its status code arrive in ResponseListener.onResponse.
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, url, new ResponseListener());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());   // add headers
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no extras the calendar keeps the current year. If the bundle exists but lacks
        // yearStr, year becomes 1.
        if (getIntent().getExtras() != null){
            year = intent.getIntExtra("yearStr",1);
            isYearClicked = intent.getBooleanExtra("isYearClicked", false);
            calendar.set(Calendar.YEAR, year);
        }
        // convert date to milliseconds
        dateMillis = toUtcMillis(calendar);

        // Read back from the calendar so that year is also correct when no extras set it.
        year = calendar.get(Calendar.YEAR);
        txtYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    /**
     * Switches the caller's calendar to UTC, so the change stays on the activity's calendar. The
     * result is stored in dateMillis as well as returned.
     */
    private long toUtcMillis(Calendar calendar) {
        long yearUtcmillies = calendar.get(Calendar.YEAR);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        yearUtcmillies = calendar.getTime().getTime();
        dateMillis = yearUtcmillies;
        return dateMillis;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity; in the year-click case MainActivity
        // is also started, and the flag is passed on.
        if (isYearClicked){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isYearClicked",isYearClicked);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Makes the same choice as onBackPressed but does not call super, so in the year-click case
     * this activity is not finished here.
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isYearClicked){
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("isYearClicked",isYearClicked);
                startActivity(intent);
            } else {
                finish();
            }
        }
    }

    private class YearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The label only becomes clickable after bindHours has lowered year, so a screen
            // opened for year Y sends Y-1. The same value 2017 that gives the label tint_color
            // makes the click do nothing.
            if (year == 2017)
                return;
            isYearClicked = true;
            Intent intent = new Intent(activity, ContainerRoyaltyActivity.class);
            intent.putExtra("isYearClicked", isYearClicked);
            intent.putExtra("year", year);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each instance keeps the title and message it was built with, so the dialog texts are fixed
     * when the listeners are set up.
     */
    private class InfoClickListener implements View.OnClickListener {

        private String title, message;

        public InfoClickListener(String title, String message) {
            this.title = title;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            showDialog(title, message);
        }
    }

    private void setupClickListeners() {
        ivBack.setOnClickListener(new BackClickListener());
        txtAverageYear.setOnClickListener(new YearClickListener());
        imgInfo.setOnClickListener(new InfoClickListener(activity.getString(R.string.total_compenion_days), activity.getString(R.string.compenion_days_message)));
        // year is read here, before bindHours lowers it, so this title shows the requested year.
        imgInfo1.setOnClickListener(new InfoClickListener(year + " " + activity.getString(R.string.total_compenion_year), activity.getString(R.string.compenion_year_message)));
    }

    private class ResponseListener implements StringRequest.StringRequestResponse{

        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog closes before parsing, so it goes away even when parsing returns null and
            // nothing is bound.
            if(loadingDialog!=null && loadingDialog.isShowing()){
                loadingDialog.cancel();
            }
            AdditionalHoursModel additionalHoursModel = ResponseParser.getAdditionalHoursData(activity, response, statusCode);
            if(additionalHoursModel!=null){
                bindHours(additionalHoursModel);
            }
        }
    }

    private void bindHours(AdditionalHoursModel hours) {
        txtPvwHoursValue.setText(hours.getCr().getpVWHours()+"");
        txtMiscellaneousHoursValue.setText(hours.getCr().getMiscHours()+"");
        txtCompansaionDayValue.setText(hours.getCr().getwCDays()+"");
        // This is still the requested year, because updateYearLabel runs only after it. wCDays
        // fills both the total-days field and the eligible-days field.
        txtCompenionYear.setText(year+"");
        txtAverageHoursValue.setText(hours.getCr().getAverageDailyHours()+"");
        txtEligibleDayValue.setText(hours.getCr().getwCDays()+"");
        txtComensaionHour.setText(hours.getCr().getCompensationHours()+"");
        // populate compensation hours breakdown list
        populateBreakdown(hours.getHoursBreakDown());
        // Must stay last, because it changes year, which the lines above still need as the
        // requested year.
        updateYearLabel();
    }

    private void updateYearLabel() {
        year = (year - 1);
        txtAverageYear.setText(year+"");
        // A screen opened for the year after 2017 ends up with 2017 here, so the label gets
        // tint_color and YearClickListener ignores clicks on it.
        if (year == 2017)
            txtAverageYear.setTextColor(ContextCompat.getColor(activity, R.color.tint_color));
        else
            txtAverageYear.setTextColor(ContextCompat.getColor(activity, R.color.royal_blue));
    }

    private void populateBreakdown(List<CompensationHoursModel> hoursBreakDown) {
        // Expects a non-null list and non-null dates. Only the two dates are copied into fresh
        // models, and rows with an empty start or end are skipped.
        for (int i =0; i< hoursBreakDown.size(); i++) {
            String startDate = hoursBreakDown.get(i).getStartDate();
            String endDate = hoursBreakDown.get(i).getEndDate();
            if (startDate.equals("")|| endDate.equals(""))
                continue;
            CompensationHoursModel model = new CompensationHoursModel();
            model.setStartDate(startDate);
            model.setEndDate(endDate);
            hoursList.add(model);
        }
        // If nothing is left after filtering, for example when every row lacks a date, the no-data
        // text is shown instead of the date header and list.
        if (hoursList.size() == 0) {
            llDate.setVisibility(View.GONE);
            txtNodata.setVisibility(View.VISIBLE);
        } else {
            txtNodata.setVisibility(View.GONE);
            llDate.setVisibility(View.VISIBLE);
            setupRecyclerView();
        }
    }

    private void setupRecyclerView() {
        // Reached only when at least one row survived, so the divider, layout manager and adapter
        // are set up on a non-empty response.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable dividerColor = ContextCompat.getDrawable(getBaseContext(), R.drawable.custom_divider);
        // Throws NullPointerException right away if the divider drawable cannot be loaded, before
        // it reaches setDrawable.
        Objects.requireNonNull(dividerColor);
        dividerItemDecoration.setDrawable(dividerColor);
        recyclerView.addItemDecoration(dividerItemDecoration);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CompensationHoursAdapter(activity, hoursList);
        recyclerView.setAdapter(adapter);
    }

    private void showDialog(String label, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(label);
        builder.setMessage(message);
        builder.setCancelable(true);
        // Ok also marks the notification as shown in the session before closing the dialog.
        builder.setPositiveButton("Ok", (dialog, which)-> onInfoDialogOk(dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private static void onInfoDialogOk(DialogInterface dialog, int which) {
        SessionManager.getInstance().setNotificationShown(true);
        dialog.cancel();
    }
}
