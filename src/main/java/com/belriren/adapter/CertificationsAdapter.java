/*
 * Fills a list of certificate rows from CertificationsModel entries and opens a details screen
 * when a row is tapped. getView reuses a recycled row when one is passed in. It writes the status
 * text and an expiry label, which is a permanent marker, a missing marker or a reformatted date,
 * and it shows a tick or an expiry icon. The click lambda captures the row position, and
 * openDetails sends that entry's app code and description to CertificationDetailsActivity.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriren.R;
import com.belriren.activity.CertificationDetailsActivity;
import com.belriren.models.CertificationsModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CertificationsAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<CertificationsModel> certifications;

    /**
     * Keeps the caller's list itself, so getCount and getView see later changes made to that list.
     */
    public CertificationsAdapter(Activity activity, ArrayList<CertificationsModel> certifications) {
        this.activity = activity;
        this.certifications = certifications;
    }

    @Override
    public int getCount() {
        return certifications.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates with the parent for layout parameters but does not attach, because the list
            // view adds the returned row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_dialog_certificates, parent, false);
        }

        // The views are looked up again on every call, since this adapter stores no holder in the
        // row.
        TextView certificateName = (TextView) convertView.findViewById(R.id.txt_active_certificate_name);
        TextView monthAndYear = (TextView) convertView.findViewById(R.id.txt_active_certificate_date);
        ImageView status = (ImageView) convertView.findViewById(R.id.img_info);
        RelativeLayout certificate = (RelativeLayout) convertView.findViewById(R.id.rl_certificate);

        certificateName.setText(certifications.get(position).getStatus());

        // The permanent flag is checked first, so a permanent entry shows PERMANENT even when its
        // expiration text contains the missing marker.
        if (certifications.get(position).getPermanant() == 1) {
            monthAndYear.setText("PERMANENT");
        } else if (certifications.get(position).getExpirationDate().contains("Missing")) {
            monthAndYear.setText("Missing");
        } else {
            // Rewrites a year-month-day value as month/day/year; parse reads from the start of the
            // text and may stop before any trailing characters.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date expiryDate;
                expiryDate = df.parse(certifications.get(position).getExpirationDate());
                DateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                monthAndYear.setText(outputFormat.format(expiryDate));
            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse failure, the row shows the raw expiration text instead of leaving the
                // previous row's date in place.
                monthAndYear.setText(certifications.get(position).getExpirationDate());
            }
        }

        int drawable;

        // An expired value of 0 shows the tick; any other value shows the expiry icon.
        if (certifications.get(position).getExpired() == 0) {
            drawable = R.drawable.tick_mark;
        } else {
            drawable = R.drawable.ic_expire;
        }

        status.setImageResource(drawable);

        // The listener is replaced on each bind, so a recycled row opens the entry it currently
        // shows.
        certificate.setOnClickListener((v) -> openDetails(position, v));

        return convertView;
    }

    private void openDetails(int position, View v) {
        Intent intent = new Intent(activity, CertificationDetailsActivity.class);
        // The details screen receives the entry's app code under "appCode" and its description
        // under "certificatename".
        intent.putExtra("appCode", certifications.get(position).getAppCode());
        intent.putExtra("certificatename", certifications.get(position).getCertificationDescription());
        activity.startActivity(intent);
    }
}
