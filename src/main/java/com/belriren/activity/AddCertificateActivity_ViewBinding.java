/*
 * Binds the certificate form's six views to AddCertificateActivity's fields and later clears them.
 * The constructor looks up each view by id under the given root and casts it to the field's type.
 * unbind nulls the same fields and the stored target.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;

import butterknife.internal.Utils;

public class AddCertificateActivity_ViewBinding implements Unbinder {

  /**
   * Held so that unbind can reach the fields. unbind clears it, so a second call returns early.
   */
  private AddCertificateActivity target;

  public AddCertificateActivity_ViewBinding(AddCertificateActivity activity,
                                            View view)
  {
    this.target = activity;
    // The quoted field name is the description the lookup uses, so a missing or wrong-typed view
    // is reported by field name.
    activity.edtCertificateName = Utils.findRequiredViewAsType(view, R.id.edt_certificate, "field 'edtCertificateName'", EditText.class);
    activity.edtCertificateDate = Utils.findRequiredViewAsType(view, R.id.edt_certificate_date, "field 'edtCertificateDate'", EditText.class);
    activity.chkNotification = Utils.findRequiredViewAsType(view, R.id.checkbox_notify, "field 'chkNotification'", CheckBox.class);
    activity.btnSave = Utils.findRequiredViewAsType(view, R.id.btn_save, "field 'btnSave'", Button.class);
    activity.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // edit_certificate_date is a different id from edt_certificate_date, so the layout needs both.
    activity.textInputLayoutExpirationDate = Utils.findRequiredViewAsType(view, R.id.edit_certificate_date, "field 'textInputLayoutExpirationDate'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddCertificateActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;
    target.edtCertificateName = null;
    target.edtCertificateDate = null;
    target.chkNotification = null;
    target.btnSave = null;
    target.imgBack = null;
    target.textInputLayoutExpirationDate = null;
  }
}
