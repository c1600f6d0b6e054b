/*
 * Looks up each of LoginActivity's annotated views in a root view, assigns it to the matching
 * field, and clears those fields again on unbind. ButterKnife.bind in LoginActivity creates it
 * with the activity as target; since the fields are written directly, they must stay non-private
 * and in this package.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or holds another view type,
   * naming the field in its message.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;
    target.txtILALabel = Utils.findRequiredViewAsType(source, R.id.txt_login_label, "field 'txtILALabel'", TextView.class);
    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
    target.txtNotYetMember = Utils.findRequiredViewAsType(source, R.id.txt_not_member, "field 'txtNotYetMember'", TextView.class);
    target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.txt_sign_up, "field 'txtSignUp'", TextView.class);
    target.etEnterPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etEnterPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtinput_phone, "field 'txtPhone'", TextInputLayout.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtinput_password, "field 'txtPassword'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call return early instead of clearing again.
    LoginActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;
    target.txtILALabel = null;
    target.txtForgotPassword = null;
    target.txtNotYetMember = null;
    target.txtSignUp = null;
    target.etEnterPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.txtPhone = null;
    target.txtPassword = null;
  }
}
