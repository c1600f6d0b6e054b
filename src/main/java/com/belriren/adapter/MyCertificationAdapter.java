/*
 * Lists a member's certifications, each row showing its description and either PERMANENT, Missing,
 * or an expiration date in MM/dd/yyyy. Tapping the info icon opens CertificationDetailsActivity
 * with the row's app code and name. Tapping the name shows a progress dialog and sends a GET for
 * that app code's secondary certificates through the shared Volley queue. On response, the
 * progress dialog closes, the body is parsed with ResponseParser and, if a model comes back, the
 * list appears in a CertificationListDialog.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.SessionManager;
import app.dialog.CertificationListDialog;
import app.dialog.ProgressBarDialog;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.activity.CertificationDetailsActivity;
import com.belriren.models.CertificationsModel;
import com.belriren.models.GetPrimaryCertificatesModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;
import app.listener.CertificatesListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyCertificationAdapter extends RecyclerView.Adapter<MyCertificationAdapter.ViewHolder> {
    private ArrayList<CertificationsModel> certifications;
    private Activity activity;

    /**
     * Replaced by each successfully parsed response, so it holds only the latest fetch.
     */
    private ArrayList<CertificationsModel> secondaryCertificates;
    /**
     * Created on the first fetch and reused afterwards.
     */
    private ProgressBarDialog loadingDialog;
    CertificationListDialog certificatesDialog;

    public MyCertificationAdapter(Activity activity, ArrayList<CertificationsModel> certifications, CertificatesListener certificatesListener) {
        this.certifications = certifications;
        this.activity = activity;
        this.secondaryCertificates = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.txtActiveCertificateName.setText(certifications.get(position).getCertificationDescription());

        // A permanent flag of 1 takes precedence, and the expiration date is then not read.
        if (certifications.get(position).getPermanant() == 1)
            holder.txtActiveCertificateDate.setText("PERMANENT");
        else {
            // Any expiration string containing Missing anywhere is shown as just Missing rather
            // than parsed.
            if (!certifications.get(position).getExpirationDate().contains("Missing")) {

                SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    // Converts yyyy-MM-dd to MM/dd/yyyy. Only the leading date is parsed, so a
                    // trailing time part is ignored.
                    Date expiryDate = isoDateFormat.parse(certifications.get(position).getExpirationDate());
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    String formattedExpiryDate = sdf.format(expiryDate);
                    holder.txtActiveCertificateDate.setText(formattedExpiryDate);
                } catch (ParseException e) {
                    // On a parse failure the date view shows the value as received.
                    holder.txtActiveCertificateDate.setText(certifications.get(position).getExpirationDate());
                    e.printStackTrace();
                }

            } else {
                holder.txtActiveCertificateDate.setText("Missing");
            }

        }

        holder.txtActiveCertificateName.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.royal_blue));

        holder.imgInfo.setOnClickListener(new AppCodeClickListener(certifications.get(position).getAppCode(),
                certifications.get(position).getCertificationDescription()));

        // Only the app code is kept from these arguments, so the fetch depends solely on this
        // row's app code at bind time.
        holder.txtActiveCertificateName.setOnClickListener(new SecondaryCertificatesClickListener(holder, position, certifications.get(position).getAppCode()));
    }

    @Override
    public MyCertificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_certificates, parent, false);
        return new MyCertificationAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return certifications.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_active_certificate_date)
        TextView txtActiveCertificateDate;
        @BindView(R.id.txt_active_certificate_name)
        TextView txtActiveCertificateName;

        @BindView(R.id.img_info)
        ImageView imgInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class SecondaryCertificatesClickListener implements View.OnClickListener {

        private String appCode;

        public SecondaryCertificatesClickListener(ViewHolder holder, int position, String appCode) {
            this.appCode = appCode;
        }

        @Override
        public void onClick(View v) {
            fetchSecondaryCertificates(appCode);
        }
    }

    /**
     * Opens the detail screen with the app code and name under the extras appCode and
     * certificatename.
     */
    private class AppCodeClickListener implements View.OnClickListener {

        private String appCode, certificateName;

        public AppCodeClickListener(String appCode, String certificateName) {
            this.appCode = appCode;
            this.certificateName = certificateName;
        }


        @Override
        public void onClick(View v) {

            Intent intent = new Intent(activity, CertificationDetailsActivity.class);
            intent.putExtra("appCode", appCode);
            intent.putExtra("certificatename", certificateName);
            activity.startActivity(intent);
        }
    }

    /**
     * Appends the app code as a query parameter and shows the progress dialog, then queues a GET
     * whose result goes to CertificatesResponseListener. The dialog is closed only in that
     * listener.
     */
    private void fetchSecondaryCertificates(String appCode) {

        String secondary_certificates_url = "https://app.members.example/portal/api/user/certificates/secondary.json?appCode=" + appCode;

        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        // Repeated taps do not call show on a dialog already on screen.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        StringRequest req = StringRequest.getInstance(Request.Method.GET, secondary_certificates_url, new MyCertificationAdapter.CertificatesResponseListener());
        req.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());

        VolleyRequest.getInstance().addToRequestQueue(req);
    }

    /**
     * The progress dialog is cancelled first, so it closes whether or not parsing yields a model.
     * A null model leaves the screen without a list dialog.
     */
    private class CertificatesResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int status) {
            GetPrimaryCertificatesModel model;

            if (loadingDialog != null) {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }

            model = ResponseParser.getCertifications(activity, response, status);

            if (model != null) {
                secondaryCertificates = model.getCertificates();
                showCertificatesDialog(secondaryCertificates);
            }
        }
    }

    /**
     * Builds a new list dialog for each response.
     */
    private void showCertificatesDialog(ArrayList<CertificationsModel> secondaryCertificates) {

        try {

            certificatesDialog = new CertificationListDialog(activity, secondaryCertificates);

            // Showing a dialog over a finishing activity can throw a window-token error, so it is
            // shown only while the activity is still running. Any exception from building or
            // showing the dialog is printed and swallowed.
            if (!certificatesDialog.isShowing() && !activity.isFinishing()) {
                certificatesDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
