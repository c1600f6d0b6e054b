/*
 * Lists certificate names from CertificationsListModel items, one text row each, and makes each
 * whole row a tap target. A tap opens CertificationDetailsActivity with the row's app code and
 * name, using the same extra keys as the info icon in MyCertificationAdapter.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriren.R;
import com.belriren.activity.CertificationDetailsActivity;
import com.belriren.models.CertificationsListModel;

import java.util.ArrayList;

public class ViewAllCertificationAdapter extends RecyclerView.Adapter<ViewAllCertificationAdapter.ViewHolder> {
    /**
     * Stored as given and never changed here. Callers that modify it must notify the adapter,
     * since getItemCount reads its size directly.
     */
    private ArrayList<CertificationsListModel> certifications;
    private Activity activity;

    public ViewAllCertificationAdapter(Activity activity, ArrayList<CertificationsListModel> certifications) {
        this.certifications = certifications;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A null name clears the view's text.
        if (certifications.get(position).getCertificateName() != null)
            holder.txtActiveCertificateName.setText(certifications.get(position).getCertificateName());
        else
            holder.txtActiveCertificateName.setText("");

        // The listener covers the whole item view and captures the app code and name at bind time.
        // A null name is passed on as null, while the text view shows it as empty.
        holder.itemView.setOnClickListener(new DetailsClickListener(certifications.get(position).getAppCode(),
                certifications.get(position).getCertificateName()));
    }

    @Override
    public ViewAllCertificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_all_certifications, parent, false);
        return new ViewAllCertificationAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return certifications.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The name is read from the txt_local ID in item_view_all_certifications.
         */
        @BindView(R.id.txt_local)
        TextView txtActiveCertificateName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the two values captured for one row and sends them to the detail screen on tap.
     */
    private class DetailsClickListener implements View.OnClickListener {

        private String appCode, certificateName;

        public DetailsClickListener(String appCode, String certificateName) {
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
}
