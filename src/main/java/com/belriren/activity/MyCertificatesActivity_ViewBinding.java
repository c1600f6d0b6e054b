/*
 * Performs the view lookups for MyCertificatesActivity. The constructor resolves each of the ten
 * annotated fields from the given root view by id and assigns it directly, which is why those
 * fields are package-private. Utils.findRequiredViewAsType throws if an id is absent or the view
 * has another type, and it names the quoted field in the message, so binding fails at once instead
 * of leaving a field null.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class MyCertificatesActivity_ViewBinding implements Unbinder {
  public MyCertificatesActivity_ViewBinding(MyCertificatesActivity target, View source) {
    // The target and source must come from the same inflated layout, activity_my_certificates, for
    // these ids to resolve.
    target.txtCertificateLabel = Utils.findRequiredViewAsType(source, R.id.txt_label_certificate, "field 'txtCertificateLabel'", TextView.class);
    target.txtValidTillDateLabel = Utils.findRequiredViewAsType(source, R.id.txt_valid_till_label, "field 'txtValidTillDateLabel'", TextView.class);
    target.txtActiveCertificateLabel = Utils.findRequiredViewAsType(source, R.id.txt_active_certificate_label, "field 'txtActiveCertificateLabel'", TextView.class);
    target.txtIncompleteCertificateLabel = Utils.findRequiredViewAsType(source, R.id.txt_inactive_certificate_label, "field 'txtIncompleteCertificateLabel'", TextView.class);
    target.txtNoCertificates = Utils.findRequiredViewAsType(source, R.id.txt_no_certificate, "field 'txtNoCertificates'", TextView.class);
    target.btnViewAllCertificate = Utils.findRequiredViewAsType(source, R.id.btn_view_allcertificate, "field 'btnViewAllCertificate'", Button.class);
    target.rvActiveCertificates = Utils.findRequiredViewAsType(source, R.id.rv_active_certificate, "field 'rvActiveCertificates'", RecyclerView.class);
    target.rvIncompleteCertificate = Utils.findRequiredViewAsType(source, R.id.rv_incomplete_certificate, "field 'rvIncompleteCertificate'", RecyclerView.class);
    target.rvPermanentCertificate = Utils.findRequiredViewAsType(source, R.id.rv_permament_certificate, "field 'rvPermanentCertificate'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  /**
   * Does nothing, so the activity's fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
