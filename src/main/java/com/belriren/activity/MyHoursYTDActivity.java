/*
 * Shows a worker's year-to-date contract hours, gross pay and the hours per local, and links to
 * three benefit chart pages. onCreate binds the views and calls setupScreen. setupScreen attaches
 * the click handlers and sends a GET request for the worker id passed in the launching intent,
 * with a blocking progress dialog on screen. When the response arrives, PayHoursResponseListener
 * closes the dialog and parses the body. It fills localsList, binds it to the list view and writes
 * the totals into the summary views. The info icons open popups, and closing a popup with its Ok
 * button records a session flag.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.YtdLocalsAdapter;
import com.belriren.models.YTDResponseModel;
import com.belriren.models.YtdAdditionalLocalsModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyHoursYTDActivity extends AppCompatActivity {

    /**
     * Holds this activity so that setupScreen can read strings through it; onCreate sets it before
     * setupScreen runs.
     */
    private Activity activity;
    @BindView(R.id.txt_ytd_contract_hours_value)
    TextView txtYtdConractHours;
    @BindView(R.id.txt_gross_pay_value)
    TextView textYTDGrossIncomePay;
    @BindView(R.id.linear_basic)
    LinearLayout llBasic;
    @BindView(R.id.linear_core)
    LinearLayout llCore;
    @BindView(R.id.ll_Premier)
    LinearLayout llPremier;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_ytd_info)
    ImageView imgYTD;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.txt_progressvalue)
    TextView txt_progressvalue;
    @BindView(R.id.img_ytd_info1)
    ImageView imgTotalhours;
    @BindView(R.id.txt_header_title)
    TextView txtHeader;
    @BindView(R.id.rv_mila_hours_local)
    ListView listView;
    @BindView(R.id.txt_local_label)
    TextView txtLocalLabel;
    @BindView(R.id.txt_hours_per_local)
    TextView txtHoursPerLabel;
    @BindView(R.id.txt_ytd_contract_hours_label)
    TextView txtContractHoursLabel;
    @BindView(R.id.txt_gross_pay_label)
    TextView txtGrossPayLabel;
    @BindView(R.id.txt_mila)
    TextView txtMilaHours;
    private ProgressBarDialog progressDialog;
    /**
     * Holds the rows of the locals list. The response listener fills it with the primary local
     * first, then the additional locals.
     */
    List<YtdAdditionalLocalsModel> localsList;
    YtdLocalsAdapter adapter;

    /**
     * This function gets YTD response from server
     *
     * @param workerId it's the worker id
     */
    private void requestPayHours(String workerId) {

        // The worker id is added to the query string as given, so a null id becomes the text
        // "null".
        String url = "https://app.member-portal.example/portal/api/wgma/pay-hours.json?workerId=" + workerId;

        // The dialog is created once and reused. A touch outside cannot dismiss it, so the screen
        // stays blocked until the response listener cancels it.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressBarDialog(this);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }

        StringRequest request = StringRequest.getInstance(Request.Method.GET, url, new PayHoursResponseListener());
        // The request carries the current session key from SessionManager in the x-api-key header.
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());

        VolleyRequest.getInstance().addToRequestQueue(request);

    }

    /**
     * This function sets up screen by binding views, listener etc
     */
    private void setupScreen() {
        txtHeader.setText(activity.getString(R.string.my_hours_ytd));
        bindClickListeners();
        // This id comes from the "worker_id" extra, which MyInfoActivity fills from the profile's
        // worker id.
        String id = getIntent().getStringExtra("worker_id");
        requestPayHours(id);
    }

    /**
     * Click listener for alert button
     *
     * @param alertDialog alert object
     * @param pos         index
     */
    private static void onAlertOkClicked(DialogInterface alertDialog, int pos) {
        // The Ok button of any info popup also records in the session that the notification was
        // shown, then closes the dialog.
        SessionManager.getInstance().setNotificationShown(true);
        alertDialog.cancel();
    }

    /**
     * This function binds adapter to list view to populate local agreements and its corresponding hours
     *
     * @param payAndHours YTDResponseModel object
     */
    private void bindLocalsAdapter(YTDResponseModel payAndHours) {
        // The adapter receives both the locals list and the whole response model.
        adapter = new YtdLocalsAdapter(this, localsList, payAndHours);
        listView.setAdapter(adapter);
        // This must come after setAdapter, because the fit reads the adapter back from the list
        // view; with no adapter it returns without resizing.
        fitListViewToContent(listView);
    }

    /**
     * Sets the list view's height to the sum of all row heights plus the dividers, so every row is
     * laid out at once and the list has nothing to scroll. Each row is built through getView with
     * no recycled view and then measured. For example, three rows of 48 px with a 2 px divider
     * give 144 + 4 = 148 px.
     */
    public static void fitListViewToContent(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int items = adapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < items; i++) {
            View itemView = adapter.getView(i, null, listView);
            // measure(0, 0) passes an UNSPECIFIED spec of size 0 on both axes, so each row reports
            // its natural height whatever the list's width.
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are count - 1 dividers, or none for an empty list, because none is drawn after the
        // last row.
        int totalDividerHeight = listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        params.height = totalHeight + totalDividerHeight;
        listView.setLayoutParams(params);
    }

    /**
     * This function binds click listeners to views
     */
    private void bindClickListeners() {
        // Back closes the screen, the two info icons open popups, and the three benefit rows open
        // web pages.
        this.imgBack.setOnClickListener(new BackClickListener());
        // The icon bound as imgTotalhours shows the gross pay explanation, and the icon bound as
        // imgYTD shows the contract hours explanation.
        this.imgTotalhours.setOnClickListener(new GrossPayInfoClickListener());
        this.imgYTD.setOnClickListener(new ContractHoursInfoClickListener());
        this.llBasic.setOnClickListener(new BasicBenefitsClickListener());
        this.llCore.setOnClickListener(new CoreBenefitsClickListener());
        this.llPremier.setOnClickListener(new PremierBenefitsClickListener());
    }

    /**
     * THis function shows total hours and gross pay
     *
     * @param payAndHours YTDResponseModel object
     */
    private void showPayAndHours(YTDResponseModel payAndHours) {
        // If the response has no pay data, the summary views keep the values from the layout.
        if(payAndHours.getPayAndHours() !=null){
            // String.format uses the device's default locale, so 123.456 shows as "123.46", or as
            // "123,46" under a locale that uses a decimal comma.
            txtYtdConractHours.setText("" + String.format("%.2f", payAndHours.getPayAndHours().getTotalContractHour()));
            double value = payAndHours.getPayAndHours().getTotalContractHour();
            txt_progressvalue.setText(String.format("%.2f",value));
            // The cast drops the fraction, so 123.78 hours sets the progress to 123.
            mProgressBar.setProgress((int)value);
            // The formatter uses US grouping and exactly two decimals, and the dollar sign is
            // added by hand: 1234.5 becomes "$1,234.50".
            NumberFormat formatter = NumberFormat.getInstance(Locale.US);
            formatter.setMaximumFractionDigits(2);
            formatter.setMinimumFractionDigits(2);
            textYTDGrossIncomePay.setText("$"+formatter.format(payAndHours.getPayAndHours().getCalenderGross()));
        }

    }

    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(true);
        // Only the Ok button goes through onAlertOkClicked. Because setCancelable(true) lets back
        // close the dialog without it, the session flag is then left unchanged.
        alertDialogBuilder.setPositiveButton("Ok", (dialog, which) -> onAlertOkClicked(dialog, which));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called after finish, so the slide animation applies to
        // closing this screen.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mila_hours);

        // ButterKnife.bind fills the @BindView fields, and setupScreen uses them right after.
        ButterKnife.bind(this);
        activity = this;
        setupScreen();
        // The list is created after setupScreen has queued the request; the response listener
        // appends to it when the response is handled.
        localsList = new ArrayList<>();
    }

    /**
     * This class handles on click for back button
     */
    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // This closes the screen with the same animation as onBackPressed.
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

    }

    /**
     * This class handles on click of ytd gross income pay info button
     */
    private class GrossPayInfoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            showAlertDialog(getString(R.string.ytd_gross_income_pay_title), getString(R.string.ytd_gross_income_pay_popup_message));
        }
    }

    /**
     * This class handles on click of ytd contract hours view
     */
    private class ContractHoursInfoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            showAlertDialog(getString(R.string.contract_hours), getString(R.string.total_hours_earned));
        }
    }

    /**
     * This class handles on click of basic benefits view
     */
    private class BasicBenefitsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Each benefits row opens WebviewActivity with a "Title" extra for its header and a
            // "WebLink" extra holding the chart page address.
            Intent i=new Intent(MyHoursYTDActivity.this,WebviewActivity.class);
            i.putExtra("Title",getString(R.string.basic_));
            i.putExtra("WebLink","http://www.benefits-trust.example/sectioni/basicplanbenefitscharts.aspx");
            startActivity(i);
        }
    }

    /**
     * This class handles on click of core benefits view
     */
    private class CoreBenefitsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent i=new Intent(MyHoursYTDActivity.this,WebviewActivity.class);
                        i.putExtra("Title",getString(R.string.core_));
                        i.putExtra("WebLink","http://www.benefits-trust.example/sectioni/corebenefitscharts.aspx");
                        startActivity(i);
        }
    }

    /**
     * Works like the basic and core rows, for the premier chart page.
     */
    private class PremierBenefitsClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent i=new Intent(MyHoursYTDActivity.this,WebviewActivity.class);
            i.putExtra("Title",getString(R.string.premier_));
            i.putExtra("WebLink","http://www.benefits-trust.example/sectioni/premierbenefitscharts.aspx");
            startActivity(i);
        }
    }

    /**
     * This class handles response for pay hours api call
     */
    private class PayHoursResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is closed on every response, before parsing; the body is logged only if
            // the dialog was still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                Logger.logDebug(response);
            }
            // ResponseParser turns the body and status code into a model. A null result leaves the
            // list and summary unfilled.
            YTDResponseModel payAndHours = ResponseParser.getMyHoursYTD(MyHoursYTDActivity.this, response, statusCode);
            if (payAndHours != null) {
                // The primary local is wrapped as a row and added first, so it is row 0. For
                // example, primary L1 with additional locals [L2, L3] gives the rows L1, L2, L3.
                if (payAndHours.getPayAndHours() != null && !payAndHours.getPayAndHours().getPrimaryLocal().isEmpty()) {    // add primary agreement to locals list
                    localsList.add(new YtdAdditionalLocalsModel(payAndHours.getPayAndHours().getPrimaryLocal()));

                }

                if (payAndHours.getPayAndHours() != null && !payAndHours.getPayAndHours().getYtdadditionalLocals().isEmpty()) {    // if list exists
                    localsList.addAll(payAndHours.getPayAndHours().getYtdadditionalLocals());                                       // add it to locals list
                }

                // The adapter is bound even when no locals were added; the list then gets zero
                // height, because the fit counts no rows or dividers.
                bindLocalsAdapter(payAndHours);                                                                                     // pass locals list to adapter
                showPayAndHours(payAndHours);
            }
        }
    }

}
