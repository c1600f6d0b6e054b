/*
 * Shows the signed-in user's profile, which is fetched from the profile endpoint with the session
 * key, and serves as the entry point to the hours and certificates screens. onCreate sets the
 * layout, binds the views and calls setupScreen. setupScreen prepares the profile field and image
 * loader, attaches the click handlers and sends the request. ProfileResponseListener stores the
 * parsed profile in the shared profile field and fills the views. The association type chooses the
 * provider label and whether certificates are shown. The navigation handlers read the same field
 * to choose the target screen and pass the profile details as intent extras.
 */
package com.belriren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.belriren.R;
import com.belriren.customwidget.RoundedImageView;
import com.belriren.models.GetProfileDetailResponseModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

public class MyInfoActivity extends AppCompatActivity {

    @BindView(R.id.txt_header_title)
    TextView txtHeader;
    @BindView(R.id.txt_provider_name)
    TextView txtProviderName;
    @BindView(R.id.txt_last_name)
    TextView txtLastName;
    @BindView(R.id.txt_first_name)
    TextView txtFirtName;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.txt_primary_local)
    TextView txtPrimaryLocal;
    @BindView(R.id.txt_ssn)
    TextView txtSSN;
    @BindView(R.id.txt_workerId)
    TextView txtWorkerID;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_profile)
    RoundedImageView imgProfile;
    @BindView(R.id.linear_main_hours)
    LinearLayout linearMyHours;
    @BindView(R.id.linear_main_certificates)
    LinearLayout linearMyCertificates;

    @BindView(R.id.txt_certificate_title1)
    TextView txtCertficateTitleOne;
    @BindView(R.id.txt_certificate_title2)
    TextView txtCertficateTitleTwo;
    @BindView(R.id.txt_certificate_title3)
    TextView txtCertficateTitleThree;
    @BindView(R.id.txt_certificate_title4)
    TextView txtCertficateTitleFour;
    @BindView(R.id.txt_hours_title1)
    TextView txtHoursTitleOne;
    @BindView(R.id.txt_hours_title2)
    TextView txtHoursTitletwo;
    @BindView(R.id.linear_note)
    LinearLayout mLinearNote;
    /**
     * Created on the first request and reused; ProfileResponseListener cancels it.
     */
    private ProgressBarDialog progressDialog;
    private ImageLoader imageLoader;
    /**
     * Shared by the response listener, which writes it, and the click handlers, which read it. It
     * may end up null if parsing fails.
     */
    private GetProfileDetailResponseModel profile;

    /**
     * This function calls profile api and get user data
     */
    private void requestProfile() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }

        // This sends the same x-api-key session header as the other screens' requests.
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://app.member-portal.example/portal/api/user/profile.json", new ProfileResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());

        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * This function sets up screen by binding views, listener etc
     */
    private void setupScreen() {
        // Set before the request so the click handlers have an object to read until the response
        // replaces it.
        profile = new GetProfileDetailResponseModel();
        // The image loader comes from the shared VolleyRequest instance and is used for the
        // profile picture.
        imageLoader = VolleyRequest.getInstance().getImageLoader();
        bindClickListeners();
        requestProfile();
    }

    /**
     * This function populates profile with received data from server
     *
     * @param model GetProfileDetailResponseModel object
     */
    private void populateProfile(GetProfileDetailResponseModel model) {

        // Association type 0 or 1 selects the payroll provider label and shows both hours and
        // certificates. Any other value selects the other provider label and hides certificates;
        // hours stay visible.
        if(model.getAssociationType() ==1 || model.getAssociationType() == 0 ){ // WGMA
            txtProviderName.setText(getString(R.string.payroll_wgm));
            linearMyHours.setVisibility(View.VISIBLE);
            linearMyCertificates.setVisibility(View.VISIBLE);
        }
        else{       //jacksonville
            txtProviderName.setText(getString(R.string.jacksonville_provider));
            linearMyHours.setVisibility(View.VISIBLE);
            linearMyCertificates.setVisibility(View.GONE);
        }
        txtFirtName.setText(model.getFirstName());
        txtLastName.setText(model.getLastName());
        // Only the last ten characters are kept before formatting, so "+15551234567" becomes
        // "5551234567"; the number needs at least ten characters.
        txtMobile.setText(AppUtils.formatPhoneNumber(model.getMobileNo().substring(model.getMobileNo().length() - 10)));
        txtEmail.setText(model.getEmail());
        // A null or empty primary local or SSN shows the dash placeholder instead.
        if (model.getPrimaryLocal() != null && !model.getPrimaryLocal().equalsIgnoreCase(""))
            txtPrimaryLocal.setText(model.getPrimaryLocal());
        else
            txtPrimaryLocal.setText(getString(R.string.dash_no_content));
        if (model.getSsn() != null && !model.getSsn().equalsIgnoreCase(""))
            txtSSN.setText(model.getSsn());
        else
            txtSSN.setText(getString(R.string.dash_no_content));

        // An empty worker id shows the no-data text and reveals the note. The hours and
        // certificates handlers also stop early on an empty id.
        if(!model.getWorkerId().equals("")) {
            txtWorkerID.setText(model.getWorkerId());
            mLinearNote.setVisibility(View.GONE);
        }else{
            txtWorkerID.setText(getString(R.string.no_data_availiable));
            mLinearNote.setVisibility(View.VISIBLE);
        }

        // The check is on the full profile URL, but the download uses the thumbnail id.
        // ImageLoader shows default_img_with_loader while loading and default_image if the load
        // fails.
        if (model.getProfileUrl() != null) {
            String url = "https://app.member-portal.example/portal/api/file/download.json?id=" + model.getProfileUrlThumbnail();
            imageLoader.get(url, ImageLoader.getImageListener(imgProfile, R.drawable.default_img_with_loader, R.drawable.default_image));
        }
    }

    /**
     * This function binds click listeners to views
     */
    private void bindClickListeners() {
        this.imgBack.setOnClickListener(new BackToHomeClickListener());
        this.linearMyCertificates.setOnClickListener(new CertificatesClickListener());
        this.linearMyHours.setOnClickListener(new MyHoursClickListener());
    }

    @Override
    public void onBackPressed() {
        // Clears HomeActivity's notificationOpened flag, opens HomeActivity and closes this
        // screen; the back icon does the same.
        HomeActivity.notificationOpened = false;
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //On click of back button it redirects to Home Activity
    private class BackToHomeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            HomeActivity.notificationOpened = false;
            Intent intent = new Intent(MyInfoActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

    }

    //On click of my hours button it redirects to My Hours YTD Activity
    private class MyHoursClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Nothing happens while profile is null or its worker id is empty.
            if(profile != null) {
                if (profile.getWorkerId().equalsIgnoreCase("")) {
                    return;
                }
                Intent intent;
                // This uses the same association split as populateProfile: types 0 and 1 go to
                // MyHoursYTDActivity, any other type to JacksonVillaYTDHoursActivity.
                if(profile.getAssociationType() ==1 || profile.getAssociationType() == 0){
                    intent = new Intent(getApplicationContext(), MyHoursYTDActivity.class);
                }
                else{
                    intent = new Intent(getApplicationContext(), JacksonVillaYTDHoursActivity.class);
                }
                // Both targets receive the same profile extras; MyHoursYTDActivity reads only
                // "worker_id" from them.
                intent.putExtra("first_name",profile.getFirstName());
                intent.putExtra("last_name",profile.getLastName());
                intent.putExtra("mobile_number",profile.getMobileNo());
                intent.putExtra("primary_local",profile.getPrimaryLocal());
                intent.putExtra("ssn",profile.getSsn());
                intent.putExtra("worker_id",profile.getWorkerId());
                intent.putExtra("profile_url",profile.getProfileUrl());
                intent.putExtra("profile_thumb",profile.getProfileUrlThumbnail());
                intent.putExtra("email",profile.getEmail());

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    //On click of certificates button it redirects to Certificate Activity
    private class CertificatesClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if(profile != null) {
                if (profile.getWorkerId().equalsIgnoreCase("")) {
                    return;
                }
                // This passes the same extras as the hours handler, after the same null and
                // empty-id checks.
                Intent intent = new Intent(getApplicationContext(), MyCertificatesActivity.class);
                intent.putExtra("first_name",profile.getFirstName());
                intent.putExtra("last_name",profile.getLastName());
                intent.putExtra("mobile_number",profile.getMobileNo());
                intent.putExtra("primary_local",profile.getPrimaryLocal());
                intent.putExtra("ssn",profile.getSsn());
                intent.putExtra("worker_id",profile.getWorkerId());
                intent.putExtra("profile_url",profile.getProfileUrl());
                intent.putExtra("profile_thumb",profile.getProfileUrlThumbnail());
                intent.putExtra("email",profile.getEmail());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * This class handles response for profile api call
     */
    private class ProfileResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {

            // The dialog is closed on every response, before parsing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // The field is overwritten even with null, after which both navigation handlers do
            // nothing.
            profile = ResponseParser.getProfileDetails(getApplicationContext(), response, statusCode);
            if (profile != null) {
                populateProfile(profile);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil sets the layout as the content view; ButterKnife then binds fields from
        // it, and setupScreen needs those bound views.
        DataBindingUtil.setContentView(this, R.layout.activity_myinfo);
        ButterKnife.bind(this);
        setupScreen();
    }

}
