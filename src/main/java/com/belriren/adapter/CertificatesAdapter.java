/*
 * Lists certificates in a RecyclerView, choosing an expired or active layout from each expiry
 * time, with edit and delete buttons per row. Binding the last row while hasMore is true asks the
 * LoadMoreListener for another page. Edit opens the certificate form with the row's values and
 * sets a static flag on the certificates screen. Delete asks for confirmation, shows a shared
 * progress dialog and sends a DELETE request with the session key through the shared Volley queue.
 * On a parsed response it removes the row from the list and refreshes the view.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.activity.AddCertificateActivity;
import com.belriren.activity.MyCertificationActivity;
import com.belriren.models.CertificateDetailsModel;
import com.belriren.models.SuccessModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import app.common.DateUtils2;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import listeners.LoadMoreListener;

import java.util.ArrayList;

public class CertificatesAdapter extends RecyclerView.Adapter<CertificatesAdapter.CertificateViewHolder> {

    private ArrayList<CertificateDetailsModel> certificates;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Created on the first delete and reused for later ones; the response listener cancels it if
     * it is still showing.
     */
    private ProgressBarDialog loadingDialog;
    private LoadMoreListener loadMoreListener ;
    private Boolean hasMore;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any type
     * other than expiredViewType gets the active layout.
     */
    private int expiredViewType = 1;
    private int activeViewType  = 2;

    public CertificatesAdapter(Activity activity, ArrayList<CertificateDetailsModel> certificates, MyCertificationActivity certificationActivity, LoadMoreListener loadMoreListener, boolean hasMore) {
        this.certificates = certificates;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.loadMoreListener = loadMoreListener;
        this.hasMore = hasMore;
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        holder.bind(position);

        // hasMore is set at construction and by setHasMore; onLoadMore fires every time the last
        // row is bound while it is true.
        if(position == certificates.size() - 1 && hasMore)
            loadMoreListener.onLoadMore();

    }

    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == expiredViewType)
            return new CertificateViewHolder(inflater.inflate(R.layout.item_certificates_expired, null,false));
        else
            return new CertificateViewHolder(inflater.inflate(R.layout.item_certificates, null,false));
    }

    /**
     * A change here takes effect the next time the last row is bound; it does not rebind anything
     * itself.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public int getItemCount() {
        return certificates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The isToday check runs first, so a date it accepts stays active even when its expiry
        // time is earlier than now; only dates it rejects reach the comparison with the current
        // time.
        if(DateUtils2.isToday(certificates.get(position).getExpiryDate()))
            return  activeViewType;
        else if(certificates.get(position).getExpiryDate() < System.currentTimeMillis())
            return expiredViewType;
        else
            return activeViewType;
    }

    public class CertificateViewHolder extends RecyclerView.ViewHolder {

        private ImageView editButton, deleteButton;
        private TextView titleText, dateText;


        public CertificateViewHolder(View itemView) {
            super(itemView);
            editButton      = (ImageView)itemView.findViewById(R.id.img_edit);
            deleteButton    = (ImageView)itemView.findViewById(R.id.img_delete);
            titleText       = (TextView)itemView.findViewById(R.id.txt_certificate_title);
            dateText        = (TextView)itemView.findViewById(R.id.txt_certificate_date);
        }

        public void bind(int position){


            titleText.setText(certificates.get(position).getCertificateName());

            // Uses the same three-way test as getItemViewType so the label matches the chosen
            // layout: past dates read as expired-on, while today and future dates read as expiry
            // date.
            if(DateUtils2.isToday(certificates.get(position).getExpiryDate()))
                dateText.setText(new StringBuilder().append(activity.getResources().getString(R.string.expiry_date)).append(" ").append(DateUtils2.formatDate(certificates.get(position).getExpiryDate())).toString());
            else if(certificates.get(position).getExpiryDate() < System.currentTimeMillis())
                dateText.setText(activity.getResources().getString(R.string.expired_on) + " " + DateUtils2.formatDate(certificates.get(position).getExpiryDate()));
            else
                dateText.setText(new StringBuilder().append(activity.getResources().getString(R.string.expiry_date)).append(" ").append(DateUtils2.formatDate(certificates.get(position).getExpiryDate())).toString());


           bindListeners(position);
        }

        private void bindListeners(int position){
            // Both listeners are created on each bind with the values shown now, so a click acts
            // on what this row displayed when last bound. The position given to the delete
            // listener is the one the later removal uses.
            editButton.setOnClickListener(new EditClickListener(certificates.get(position).getCertificateId(), certificates.get(getAdapterPosition()).getCertificateName(), certificates.get(getAdapterPosition()).getExpiryDate(),certificates.get(getAdapterPosition()).getSendNotification()));
            deleteButton.setOnClickListener(new DeleteClickListener(certificates.get(position).getCertificateId(), getAdapterPosition()));
        }
    }

    private class EditClickListener implements View.OnClickListener{

        private String certificateId, certificateName, sendNotification;
        private long expiryDate;

        public EditClickListener(String certificateId, String certificateName, long expiryDate, String sendNotification) {
            this.certificateId      = certificateId;
            this.certificateName    = certificateName;
            this.expiryDate         = expiryDate;
            this.sendNotification   = sendNotification;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, AddCertificateActivity.class);
            intent.putExtra("certificateID",certificateId);
            intent.putExtra("certificateName",certificateName);
            intent.putExtra("certificateExpDate",expiryDate);
            intent.putExtra("certificateNotification",sendNotification);
            intent.putExtra("isFrom",true);
            activity.startActivity(intent);
            // Sets a static flag on MyCertificationActivity that the screen can read after the
            // edit activity returns; this adapter gets no result back from the activity it
            // started.
            MyCertificationActivity.needsRefresh = true;
        }
    }

    private class DeleteClickListener implements View.OnClickListener{

        private String certificateId;
        private int position;

        public DeleteClickListener(String certificateId, int position) {
            this.certificateId = certificateId;
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.r_you_sure_you_want_to_delete);
            // The dialog can't be closed by tapping outside or pressing back; only Yes or No
            // closes it, and only Yes starts the delete.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes",new ConfirmDeleteListener());
            builder.setNegativeButton("No", new CancelDialogListener());

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        private class CancelDialogListener implements DialogInterface.OnClickListener{

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }

        private class ConfirmDeleteListener implements DialogInterface.OnClickListener{
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Uses the id and position that the enclosing DeleteClickListener captured when
                // the row was bound.
                deleteCertificate(certificateId, position);
            }
        }
    }

    private class DeleteResponseListener implements StringRequest.StringRequestResponse{

        int position ;
        public DeleteResponseListener(int position) {
            this.position = position;
        }

        @Override
        public void onResponse(String response, int statusCode) {

            // The dialog is cancelled before the response is parsed, so it closes whether or not
            // the delete succeeded.
            if(loadingDialog != null)
            if(loadingDialog.isShowing())
                loadingDialog.cancel();

            SuccessModel    model ;
            // When the parser gives back no model, the list and the rows are left as they were.
            model = ResponseParser.getSuccessResponseModel(activity, response, statusCode);

            if(model != null) {
                Toast.makeText(activity, model.getMessage(), Toast.LENGTH_LONG).show();
                // Removes by the position captured at bind time, then signals both the single
                // removal and a full refresh. The full refresh rebinds the remaining rows, so the
                // positions captured in their listeners match their new indexes.
                certificates.remove(position);
                CertificatesAdapter.this.notifyItemRemoved(position);
                CertificatesAdapter.this.notifyDataSetChanged();
            }

        }
    }
    private void deleteCertificate(String certificateId, int position) {

        if(loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if(!loadingDialog.isShowing())
            loadingDialog.show();

        // Builds a DELETE request for this certificate id; DeleteResponseListener carries the row
        // position through to the response.
        StringRequest stringRequest = StringRequest.getInstance(
                Request.Method.DELETE,
                "https://app.members.example/portal/api/secure/certificates/"+certificateId+".json",
                new DeleteResponseListener(position));


        // The current session key goes in the x-api-key header before the request is queued on the
        // shared Volley queue.
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);

    }


}
