/*
 * Shows a worker's profile and year-to-date hours and pay. onCreate sets the layout and binds the
 * three benefit rows, then initViews fills the profile fields from the launching Intent's extras,
 * wires the click handlers and starts the hours request. fetchHours shows a shared progress dialog
 * and queues a GET carrying the session key. HoursResponseListener dismisses and clears that
 * dialog, parses the body, and hands any model to updatePayAndHours, which writes the figures. The
 * benefit rows open web pages, and the info icons show alert dialogs.
 */
package com.belriren.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.customwidget.RoundedImageView;
import com.belriren.models.YTDResponseModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import base.BaseActivity;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The three LinearLayout fields are filled by ButterKnife.bind in onCreate, and the other views
 * are looked up in initViews; both must happen before setClickListeners uses them.
 */
public class JacksonVillaYTDHoursActivity extends BaseActivity {

    private TextView workerIdText;
    private TextView firstNameText;
    private TextView lastNameText;
    private TextView primaryLocalText;
    private TextView ssnText;
    private TextView mobileText;
    private TextView welfareText;
    private TextView pensionText;
    private TextView royaltyText;
    private TextView grossText;
    private TextView progressValueText;
    private TextView emailText;
    private TextView dateLastWorkText;
    private ImageView backImage;
    private ImageView homeImage;
    private ImageView ytdInfoImage;
    private ImageView grossInfoImage;
    /**
     * Created lazily by fetchHours and reset to null after every response, so each fetch after a
     * response builds a new dialog.
     */
    private ProgressBarDialog progressDialog;
    private ProgressBar progressBar;
    /**
     * Null until ButterKnife.bind has run in onCreate.
     */
    @BindView(R.id.linear_basic)
    LinearLayout llBasic;
    @BindView(R.id.linear_core)
    LinearLayout llCore;
    @BindView(R.id.ll_Premier)
    LinearLayout llPremier;

    /**
     * Opens WebviewActivity with a title and page link in the Title and WebLink extras; the Basic
     * and Core listeners below differ only in those two values.
     */
    private class PremierBenefitsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(JacksonVillaYTDHoursActivity.this, WebviewActivity.class);
            intent.putExtra("Title", getString(R.string.premier_));
            intent.putExtra("WebLink", "http://www.benefits-fund.example/sectioni/premierbenefitscharts.aspx");
            startActivity(intent);
        }
    }

    private class CoreBenefitsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(JacksonVillaYTDHoursActivity.this, WebviewActivity.class);
            intent.putExtra("Title", getString(R.string.core_));
            intent.putExtra("WebLink", "http://www.benefits-fund.example/sectioni/corebenefitscharts.aspx");
            startActivity(intent);
        }
    }

    private class BasicBenefitsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(JacksonVillaYTDHoursActivity.this, WebviewActivity.class);
            intent.putExtra("Title", getString(R.string.basic_));
            intent.putExtra("WebLink", "http://www.benefits-fund.example/sectioni/basicplanbenefitscharts.aspx");
            startActivity(intent);
        }
    }

    /**
     * The info icons show a titled message through showAlertDialog, whose OK button also records
     * in the session that the notification was shown.
     */
    private class ContractHourInfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showAlertDialog(getString(R.string.jackson_ytd_contract_hour), getString(R.string.jackson_ytd_contract_message));
        }
    }

    private class GrossPayInfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showAlertDialog(getString(R.string.jackson_ytd_gross_pay), getString(R.string.jackson_ytd_gross_pay_message));
        }
    }

    /**
     * Finishes directly and plays the slide-back transition, the same as the header back icon.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated rows in it,
        // and both must come before initViews, which attaches listeners to those rows.
        DataBindingUtil.setContentView(this, R.layout.activity_jacksoneville_hours);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Reuses an existing dialog and shows it only if it is not already visible, so repeated calls
     * do not stack dialogs; the result arrives in HoursResponseListener.
     */
    private void fetchHours(String workerId) {
        String url="https://app.members.example/api/hours/pay-hours.json?workerId="+workerId;
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        StringRequest request = StringRequest.getInstance(Request.Method.GET, url, new JacksonVillaYTDHoursActivity.HoursResponseListener());
        // The session key goes in the x-api-key header; the request is queued on the shared Volley
        // queue and runs asynchronously.
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());

        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Receives the body with its response code. Errors while dismissing are swallowed and the
     * field is cleared in finally either way. ResponseParser decides from body and code whether a
     * model comes back; null leaves the hours section unchanged.
     */
    private class HoursResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int responseCode) {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception ex) {
                // ignored
            } finally {
                progressDialog = null;
            }
            YTDResponseModel responseModel = ResponseParser.getMyHoursYTD(JacksonVillaYTDHoursActivity.this, response, responseCode);
            if (responseModel != null) {
                updatePayAndHours(responseModel);
            }
        }
    }

    /**
     * Builds a new SimpleDateFormat on each call. For example, 0 milliseconds with MM/dd/yyyy
     * gives 01/01/1970.
     */
    private String formatDate(long timeInMilli, String pattern) {
        SimpleDateFormat postFormater = new SimpleDateFormat(pattern);
        // The date is shown in UTC, whatever the device's zone.
        postFormater.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timeInMilli);
        return postFormater.format(calendar.getTime());
    }

    /**
     * Looks up all views, attaches listeners, copies the Intent extras into the profile fields,
     * starts the photo load when there is one, and finally requests the hours.
     */
    private void initViews() {
        ImageLoader loader = VolleyRequest.getInstance().getImageLoader();

        workerIdText = (TextView) findViewById(R.id.txt_worker_id);
        firstNameText = (TextView) findViewById(R.id.txt_first_name);
        lastNameText = (TextView) findViewById(R.id.txt_last_name);
        primaryLocalText = (TextView) findViewById(R.id.txt_primary_local);
        ssnText = (TextView) findViewById(R.id.txt_ssn);
        mobileText = (TextView) findViewById(R.id.txt_mobile);
        welfareText = (TextView) findViewById(R.id.ytd_text_welfare);
        pensionText = (TextView) findViewById(R.id.ytd_text_pension);
        royaltyText = (TextView) findViewById(R.id.ytd_container_royalty);
        grossText = (TextView) findViewById(R.id.txt_ytd_gross_income_pay);
        progressValueText = (TextView) findViewById(R.id.txt_progressvalue);

        emailText = (TextView) findViewById(R.id.txt_email);
        dateLastWorkText = (TextView) findViewById(R.id.txt_date_last_work);


        backImage = (ImageView) findViewById(R.id.img_back);
        ytdInfoImage = (ImageView) findViewById(R.id.img_ytd_info);
        grossInfoImage = (ImageView) findViewById(R.id.img_gross_info);
        homeImage = (ImageView) findViewById(R.id.img_home);


        RoundedImageView workerPhoto = (RoundedImageView) findViewById(R.id.img_profile_pic);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        setClickListeners();
        Intent intent = getIntent();
        String firstName = intent.getStringExtra("first_name");
        String lastName = intent.getStringExtra("last_name");
        String mobilenumber = intent.getStringExtra("mobile_number");
        String primaryLocal = intent.getStringExtra("primary_local");
        String ssn = intent.getStringExtra("ssn");
        String workerId = intent.getStringExtra("worker_id");
        String profileUrl = intent.getStringExtra("profile_url");
        String profileUrlThumb = intent.getStringExtra("profile_thumb");
        String emailIdValue = intent.getStringExtra("email");

        firstNameText.setText(firstName);
        lastNameText.setText(lastName);
        // Keeps only the last 10 characters before formatting, so a number with a country prefix
        // such as +15551234567 is formatted from 5551234567.
        mobileText.setText(AppUtils.formatPhoneNumber(mobilenumber.substring(mobilenumber.length() - 10)));
        primaryLocalText.setText(primaryLocal);
        ssnText.setText(ssn);
        emailText.setText(emailIdValue);

        // Falls back to the no-data text when the worker_id extra is absent.
        if (workerId != null) {
            workerIdText.setText(workerId);
        } else {
            workerIdText.setText(getString(R.string.no_data_availiable));
        }

        // Whether a photo loads depends on profile_url being present, while the download id comes
        // from profile_thumb. The listener shows the loader placeholder first and the default
        // image if the download fails.
        if (profileUrl != null) {
            String profileUrlFull = "https://app.members.example/api/file/download.json?id=" + profileUrlThumb;
            loader.get(profileUrlFull,
                    ImageLoader.getImageListener(workerPhoto,
                            R.drawable.default_img_with_loader, R.drawable.default_image));
        }

        // Runs last, once the fields and listeners are ready; the hours section is filled later,
        // when the response arrives.
        fetchHours(workerId);

    }

    private void navigateToMain(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * OK handler shared by the info dialogs: it records in the session that the notification was
     * shown, then cancels the dialog.
     */
    private static void onAlertOk(DialogInterface dialog, int id) {
        SessionManager.getInstance().setNotificationShown(true);
        dialog.cancel();
    }

    /**
     * Every view used here must already be found or bound; initViews calls this right after its
     * lookups.
     */
    private void setClickListeners() {
        backImage.setOnClickListener(new BackClickListener());
        homeImage.setOnClickListener((v -> navigateToMain(v)));
        grossInfoImage.setOnClickListener(new GrossPayInfoClickListener());
        ytdInfoImage.setOnClickListener(new ContractHourInfoClickListener());
        llBasic.setOnClickListener(new BasicBenefitsClickListener());
        llCore.setOnClickListener(new CoreBenefitsClickListener());
        llPremier.setOnClickListener(new PremierBenefitsClickListener());

    }

    /**
     * Does nothing when the response has no pay-and-hours section. Hours are shown with two
     * decimals, so 123.456 becomes 123.46.
     */
    private void updatePayAndHours(YTDResponseModel responses) {
        if (responses.getPayAndHours() != null) {
            welfareText.setText("" + String.format("%.2f", Double.valueOf(responses.getPayAndHours().getWelfareHours())));
            pensionText.setText("" + String.format("%.2f", Double.valueOf(responses.getPayAndHours().getPensionHours())));
            royaltyText.setText("" + String.format("%.2f", Double.valueOf(responses.getPayAndHours().getContainerRoyaltyHours())));

            double featuredContractHour = responses.getPayAndHours().getWelfareHours();

            progressValueText.setText(String.format("%.2f", featuredContractHour));
            // The cast truncates, so 123.46 welfare hours sets the bar to 123.
            progressBar.setProgress((int) featuredContractHour);

            // US grouping with exactly two decimals, so a gross of 12345.6 shows as $12,345.60.
            NumberFormat format = NumberFormat.getInstance(Locale.US);
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);

            grossText.setText("$" + format.format(responses.getPayAndHours().getCalenderGross()));

            // The last-worked value is in milliseconds and is shown as a UTC date after the label.
            String dateStr = formatDate(responses.getPayAndHours().getDateLastWorked(), "MM/dd/yyyy");
            dateLastWorkText.setText(getString(R.string.date_last_work_) + " " + dateStr);
        }

    }

    /**
     * setCancelable(true) lets the back key dismiss the dialog without running onAlertOk.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", (dialog, which) -> onAlertOk(dialog, which));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same finish-and-slide behavior as onBackPressed.
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        }
    }
}
