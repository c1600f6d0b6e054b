/*
 * Shows one member's container royalty figures for a chosen year and lets the user step between
 * years, open related screens and read the royalty rules. onCreate binds views, puts the starting
 * year into the shared calendar, wires listeners, sets the arrow states and the hours-needed
 * label, then calls fetchHomeData. Each year change repeats the label update and the fetch.
 * Requests go through VolleyRequest, and the nested listeners dismiss the shared progress dialog,
 * parse the reply with ResponseParser, and either fill the figures in bindHomeData or open a web
 * view with the rules page. The fields calendar, year and selectedTimeMillis move together: year
 * is read back from calendar after every change, and selectedTimeMillis is recomputed from it
 * before each fetch.
 */
package com.belriren.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.models.ContainerRoyaltyHomeModel;
import com.belriren.models.ContainerRoyaltyModel;
import com.belriren.models.HealthBenifitModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import app.common.DateUtils2;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import java.util.Calendar;
import java.util.TimeZone;

public class ContainerRoyaltyActivity extends Activity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be touched before that
     * call. They are package-private because the binding class assigns them directly.
     */
    @BindView(R.id.img_back)
    ImageView ivBack;
    @BindView(R.id.txt_header_title)
    TextView txtTitle;
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.img_left_arrow)
    ImageView imgLeftArrow;
    @BindView(R.id.img_right_arrow)
    ImageView imgRightArrow;
    @BindView(R.id.txt_contract_hours_label)
    TextView txtContractHoursLabel;
    @BindView(R.id.txt_contract_hours_value)
    TextView txtContractHours;
    @BindView(R.id.txt_additional_hours_label)
    TextView txtAdditionalLocalHoursLabel;
    @BindView(R.id.txt_additional_hours_value)
    TextView txtAdditionalLocalHours;
    @BindView(R.id.txt_consecutive_label)
    TextView txtConsecutiveLabel;
    @BindView(R.id.txt_concecutive_hours_value)
    TextView txtConsecutive;
    @BindView(R.id.txt_average_hours_per_year_label)
    TextView txtAverageHoursPerYearLabel;
    @BindView(R.id.txt_average_hours_per_year_value)
    TextView txtAverageHoursPerYear;
    @BindView(R.id.txt_average_hours_per_year_subtitle_label)
    TextView txtAverageHoursPerYearSubTitle;
    @BindView(R.id.txt_hours_needed_label)
    TextView txtHoursNeededLabel;
    @BindView(R.id.txt_hours_needed_value)
    TextView txtHoursNeededValue;
    @BindView(R.id.txt_exceptions_label)
    TextView txtExceptionsLabel;
    @BindView(R.id.txt_exceptions_value)
    TextView txtExceptionsValue;
    @BindView(R.id.txt_royalty_rules_label)
    TextView txtRoyaltyrulesLabel;

    @BindView(R.id.ll_average_hours_per_year_subtitle)
    LinearLayout llAvergareHoursSubTitle;

    @BindView(R.id.ll_additionalhours)
    LinearLayout llAddHours;
    @BindView(R.id.ll_royalty_rules_label)
    LinearLayout llRoyaltyrulesLabel;
    @BindView(R.id.ll_consecutive_label)
    LinearLayout llConsecutive;
    @BindView(R.id.llException)
    LinearLayout llException;

    @BindView(R.id.img_view_one)
    ImageView imgAveragePerHour;

    //progress dialog
    private ProgressBarDialog progressDialog;

    //models
    private HealthBenifitModel healthBenefit;
    /**
     * Set to this activity and used as the context for dialogs, strings and intents, including
     * from the nested listener classes.
     */
    private Activity hostActivity;
    /**
     * Shared by initYear and both arrow listeners, and its year field is the source for year.
     * After the first toUtcMillis call its zone stays UTC, so later get and add calls work in UTC.
     */
    private Calendar calendar;
    /**
     * Instant sent as inputDate. It is set by callers and also inside toUtcMillis.
     */
    private long selectedTimeMillis;

    /**
     * Upper bound for navigation: NextYearClickListener refuses to go past it, and onCreate
     * disables the right arrow when the start year reaches it.
     */
    private final int maxYear = DateUtils2.getCurrentYear();
    /**
     * Mirrors calendar's year and is compared against 2018, 2021 and maxYear to choose arrow
     * states and label text.
     */
    int year;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_royalty);
        // Must run before any view field is used, since everything below reads or writes bound
        // views.
        ButterKnife.bind(this);
        hostActivity = ContainerRoyaltyActivity.this;

        calendar = Calendar.getInstance();
        txtTitle.setText(hostActivity.getString(R.string.container_royalty));

        txtHoursNeededLabel.setText(hostActivity.getString(R.string.hours_needed) + " " + maxYear + " Check");

        // initYear sets year, which the arrow check below depends on.
        initYear();
        // Listeners are attached before the arrow check because setOnClickListener makes a view
        // clickable again. Attaching them afterwards would undo setClickable(false) on the right
        // arrow. Example: when the start year equals maxYear, the right arrow ends grey and
        // unclickable.
        bindClickListeners();
        if (year >= maxYear) {
            imgRightArrow.setImageResource(R.drawable.right_arrow_grey);
            imgRightArrow.setClickable(false);
            imgRightArrow.setFocusable(false);
            imgLeftArrow.setImageResource(R.drawable.left_arrow_blue_selected);
            imgLeftArrow.setClickable(true);
            imgLeftArrow.setFocusable(true);
        }

        // Up to 2021 the label names that year's check, e.g. the hours_needed text followed by
        // "2020 Check". Later years show the fixed 1,200-hour text. Both arrow listeners repeat
        // this rule.
        if (year <= 2021) {
            txtHoursNeededLabel.setText(hostActivity.getString(R.string.hours_needed) + " " + year + " Check");
        } else {
            txtHoursNeededLabel.setText("Hours to make 1,200 hours minimum");
        }
        // The first load uses the millis computed in initYear.
        fetchHomeData(selectedTimeMillis);
    }


    /**
     * Builds the GET URL with the epoch millis as inputDate and sends it with the session key in
     * the x-api-key header. The progress dialog is created on demand and shown only if not already
     * visible, so repeated taps share one dialog. HomeResponseListener dismisses it and nulls the
     * field, so the next call makes a new one.
     */
    private void fetchHomeData(long selectedTimeMillis) {
        String homeAPI = "https://app.portal.example/portal/api/user/container-royalty/home.json?inputDate="
                + (selectedTimeMillis);

        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(ContainerRoyaltyActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        StringRequest strRequest = StringRequest.getInstance(Request.Method.GET, homeAPI, new HomeResponseListener());
        strRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * Requests the rules page without the x-api-key header. HealthDetailsResponseListener cancels
     * the dialog but keeps the instance, so a later call here or in fetchHomeData reuses it.
     */
    private void fetchRoyaltyRules() {
        String baseURL = "https://app.portal.example/portal/api/pages/crer.json";
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(hostActivity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        StringRequest strRequest = StringRequest.getInstance(Request.Method.GET, baseURL, new HealthDetailsResponseListener());
        VolleyRequest.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * When the intent has any extras, the "year" extra (1 if that key is absent) replaces the
     * calendar's year, while month, day and time stay as now. Without extras the current year is
     * kept. Example: an extra of 2020 gives year 2020 and txtYear "2020".
     */
    private void initYear() {
        Intent intent = getIntent();

        if (getIntent().getExtras() != null) {
            year = intent.getIntExtra("year", 1);
            calendar.set(Calendar.YEAR, year);
        }
        selectedTimeMillis = toUtcMillis(calendar);
        year = calendar.get(Calendar.YEAR);
        txtYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    /**
     * Switches the given calendar to UTC for good, then reads its instant. Besides returning the
     * value, it also stores it in selectedTimeMillis.
     */
    private long toUtcMillis(Calendar myCalendar) {
        int year = myCalendar.get(Calendar.YEAR);
        myCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        selectedTimeMillis = myCalendar.getTime().getTime();
        return selectedTimeMillis;
    }

    /**
     * Each figure is written via string concatenation, so it appears in the getter's default
     * string form.
     */
    @SuppressLint("SetTextI18n")
    private void bindHomeData(ContainerRoyaltyHomeModel conteinerRoyaltyObj) {

        txtContractHours.setText(conteinerRoyaltyObj.getyTDHours() + "");
        txtAdditionalLocalHours.setText(conteinerRoyaltyObj.getAddlHoursTotal() + "");

        txtConsecutive.setText(conteinerRoyaltyObj.getConsecutiveYears() + "");

        txtHoursNeededValue.setText(conteinerRoyaltyObj.getHoursForCheck() + "");

        txtAverageHoursPerYear.setText(conteinerRoyaltyObj.getAverageHours() + "");

        /* Average hours per year sub title label */
        if (conteinerRoyaltyObj.getAverageHours() < 1000) {
            // Below 1000 the subtitle row shows. At 1000 or more it is INVISIBLE, which keeps its
            // space in the layout. Example: 999 shows it and 1000 hides it.
            llAvergareHoursSubTitle.setVisibility(View.VISIBLE);
        } else {
            llAvergareHoursSubTitle.setVisibility(View.INVISIBLE);
        }

        // Exception note
        if (conteinerRoyaltyObj.getwCAppNote() == null || conteinerRoyaltyObj.getwCAppNote().equals("")) {
            // A null or empty note removes the whole exception row with GONE and puts the dash
            // placeholder in the value text. A later year that has a note makes the row visible
            // again with its own text.
            llException.setVisibility(View.GONE);
            txtExceptionsValue.setText(hostActivity.getString(R.string.dash_no_content));
        }
        else {
            llException.setVisibility(View.VISIBLE);
            txtExceptionsValue.setText(conteinerRoyaltyObj.getwCAppNote());

        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Several views share listener types: each label and its enclosing layout get separate
     * instances of the same class, so either tap target opens the same screen.
     */
    private void bindClickListeners() {
        ivBack.setOnClickListener(new BackClickListener());
        imgLeftArrow.setOnClickListener(new PreviousYearClickListener());
        imgRightArrow.setOnClickListener(new NextYearClickListener());
        llAddHours.setOnClickListener(new AddHoursClickListener());
        txtRoyaltyrulesLabel.setOnClickListener(new RoyaltyRulesClickListener());
        llRoyaltyrulesLabel.setOnClickListener(new RoyaltyRulesClickListener());
        txtAdditionalLocalHoursLabel.setOnClickListener(new AddHoursClickListener());
        llConsecutive.setOnClickListener(new HistoryClickListener());
        txtConsecutiveLabel.setOnClickListener(new HistoryClickListener());
        imgAveragePerHour.setOnClickListener(new AverageHoursClickListener());
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private class PreviousYearClickListener implements View.OnClickListener {

        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {
            // At 2018 the tap only gives the left arrow its normal image and makes it unclickable,
            // so the view stays at 2018 with no fetch until NextYearClickListener re-enables the
            // arrow. Otherwise it re-enables the right arrow, moves calendar back a year and
            // refetches. Example: a tap at 2019 moves to 2018 and fetches, and the next tap only
            // disables the left arrow.
            if (year == 2018) {
                imgLeftArrow.setImageResource(R.drawable.left_arrow_blue_normal);
                imgLeftArrow.setClickable(false);
                imgLeftArrow.setFocusable(false);
            } else {
                imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
                imgRightArrow.setClickable(true);
                imgRightArrow.setFocusable(true);
                calendar.add(Calendar.YEAR, -1);
                year = calendar.get(Calendar.YEAR);
                selectedTimeMillis = toUtcMillis(calendar);
                txtYear.setText(year + "");
                txtHoursNeededLabel.setText(year <= 2021 ? hostActivity.getString(R.string.hours_needed) + " " + year + " Check" : "Hours to make 1,200 hours minimum");
                fetchHomeData(selectedTimeMillis);

            }
        }
    }

    private class NextYearClickListener implements View.OnClickListener {

        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {

            // At or above maxYear nothing is fetched: the right arrow is greyed and disabled, and
            // the left one enabled. Example: from maxYear-1 a tap moves to maxYear but leaves the
            // right arrow blue, and the following tap lands here and disables it.
            if (year >= maxYear) {

                imgRightArrow.setImageResource(R.drawable.right_arrow_grey);
                imgRightArrow.setClickable(false);
                imgRightArrow.setFocusable(false);
                Logger.logDebug("<---no operation");
                imgLeftArrow.setImageResource(R.drawable.left_arrow_blue_selected);
                imgLeftArrow.setClickable(true);
                imgLeftArrow.setFocusable(true);


            } else {
                calendar.add(Calendar.YEAR, +1);
                year = calendar.get(Calendar.YEAR);

                selectedTimeMillis = toUtcMillis(calendar);

                imgRightArrow.setImageResource(R.drawable.right_arrow_blue);
                imgRightArrow.setClickable(true);
                imgRightArrow.setFocusable(true);
                imgLeftArrow.setImageResource(R.drawable.left_arrow_blue_selected);
                imgLeftArrow.setClickable(true);
                imgLeftArrow.setFocusable(true);
                txtYear.setText(year + "");
                txtHoursNeededLabel.setText(year <= 2021 ? hostActivity.getString(R.string.hours_needed) + " " + year + " Check" : "Hours to make 1,200 hours minimum");
                fetchHomeData(selectedTimeMillis);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void showMessageDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(true);
        // Only the Ok button runs dismissDialogAndAcknowledge. Closing the cancelable dialog
        // another way skips setting the session flag.
        builder.setPositiveButton("Ok", (dialogInterface, i) -> dismissDialogAndAcknowledge(dialogInterface, i));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private static void dismissDialogAndAcknowledge(DialogInterface dialogInterface, int i) {
        SessionManager.getInstance().setNotificationShown(true);
        dialogInterface.dismiss();
    }

    private class HomeResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String result, int statusCode) {
            // Errors while dismissing are swallowed, and the field is nulled either way, so the
            // next fetch builds a fresh dialog.
            try {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }

            // A null parse result leaves the previous year's figures on screen, since nothing is
            // cleared here.
            ContainerRoyaltyModel containerRoyaltyModel = ResponseParser.getContainerRoyaltyHomeData(hostActivity, result, statusCode);
            if (containerRoyaltyModel != null) {
                bindHomeData(containerRoyaltyModel.getCr());
            }
        }
    }

    private class HealthDetailsResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String result, int statusCode) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
            // The parsed page is kept in healthBenefit, and its title and text go to
            // HealthWebViewActivity as the "Title" and "WebLink" extras. Nothing opens when
            // parsing returns null.
            healthBenefit = ResponseParser.getHealthDetails(hostActivity, result, statusCode);
            if (healthBenefit != null) {
                String Title = healthBenefit.getPageTitle();
                String Web_Link = healthBenefit.getPageText();

                Intent intent = new Intent(hostActivity, HealthWebViewActivity.class);
                intent.putExtra("Title", Title);
                intent.putExtra("WebLink", Web_Link);

                startActivity(intent);
            }
        }
    }

    private class RoyaltyRulesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            fetchRoyaltyRules();

        }
    }

    private class HistoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Unlike AddHoursClickListener, this keeps the activity open underneath.
            Intent intent = new Intent(hostActivity, ContainerRoyaltyHistoryActivity.class);
            startActivity(intent);
            hostActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private class AddHoursClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(hostActivity, AdditionalHoursActivity.class);
            // The year is sent as an int under the key "yearStr", together with isYearClicked set
            // to false.
            intent.putExtra("yearStr", year);
            intent.putExtra("isYearClicked", false);
            startActivity(intent);
            hostActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            // Finishing removes this instance, so going back from the additional-hours screen does
            // not return to it.
            finish();
        }
    }

    private class AverageHoursClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showMessageDialog(hostActivity.getString(R.string.average_hours_per_year_label), hostActivity.getString(R.string.average_hours_per_year_value));
        }
    }
}
