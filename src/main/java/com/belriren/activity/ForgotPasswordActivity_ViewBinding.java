/*
 * Connects ForgotPasswordActivity's view fields to the inflated layout and can clear them again.
 * The constructor looks up each of the twelve views by id in source and assigns it directly into
 * the activity's fields. unbind sets those same twelve fields, and its own target reference, to
 * null.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belriren.R;

import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {

    private ForgotPasswordActivity target;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the view has a different type; the
        // quoted text names the field in that error.
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
        target.txtResetMsg = Utils.findRequiredViewAsType(source, R.id.txt_reset_msg, "field 'txtResetMsg'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.btnSendOtp = Utils.findRequiredViewAsType(source, R.id.btn_send_otp, "field 'btnSendOtp'", Button.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgLine2 = Utils.findRequiredViewAsType(source, R.id.img_line_2, "field 'imgLine2'", ImageView.class);
        target.imgLine3 = Utils.findRequiredViewAsType(source, R.id.img_line_3, "field 'imgLine3'", ImageView.class);
        target.imgLine4 = Utils.findRequiredViewAsType(source, R.id.img_line_4, "field 'imgLine4'", ImageView.class);
        target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is copied and then cleared before the fields are nulled, so a second unbind
        // call finds null and returns without touching the activity.
        ForgotPasswordActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.txtHeader = null;
        target.txtResetMsg = null;
        target.btnSubmit = null;
        target.btnSendOtp = null;
        target.imgBack = null;
        target.imgLine2 = null;
        target.imgLine3 = null;
        target.imgLine4 = null;
        target.etOtp = null;
        target.etPassword = null;
        target.etConfirmPassword = null;
        target.etPhoneNumber = null;
    }
}
