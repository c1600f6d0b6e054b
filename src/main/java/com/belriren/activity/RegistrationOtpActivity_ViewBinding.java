/*
 * Fills RegistrationOtpActivity's eight annotated fields: the constructor finds each view by id
 * under the given source view and assigns it. ButterKnife's required lookup fails with an
 * exception naming the field when a view is missing or has the wrong type.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.belriren.R;

public class RegistrationOtpActivity_ViewBinding implements Unbinder {
  public RegistrationOtpActivity_ViewBinding(RegistrationOtpActivity target, View source) {

    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    target.txtHeaderLogout = Utils.findRequiredViewAsType(source, R.id.txt_header_logout, "field 'txtHeaderLogout'", TextView.class);
    target.txtResetMsg = Utils.findRequiredViewAsType(source, R.id.txt_reset_msg, "field 'txtResetMsg'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnSendOtp = Utils.findRequiredViewAsType(source, R.id.btn_send_otp, "field 'btnSendOtp'", Button.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }

  /**
   * Does nothing, so the activity keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }

}
