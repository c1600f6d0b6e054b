package com.belriren.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belriren.R;

import binding.ViewBinder;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
        // The quoted text names the target field being filled, alongside its id and expected view
        // type.
        target.txtHeader = ViewBinder.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
        target.txtResetMsg = ViewBinder.findRequiredViewAsType(source, R.id.txt_reset_msg, "field 'txtResetMsg'", TextView.class);
        target.btnSubmit = ViewBinder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.btnSendOtp = ViewBinder.findRequiredViewAsType(source, R.id.btn_send_otp, "field 'btnSendOtp'", Button.class);
        target.imgBack = ViewBinder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgLine2 = ViewBinder.findRequiredViewAsType(source, R.id.img_line_2, "field 'imgLine2'", ImageView.class);
        target.imgLine3 = ViewBinder.findRequiredViewAsType(source, R.id.img_line_3, "field 'imgLine3'", ImageView.class);
        target.imgLine4 = ViewBinder.findRequiredViewAsType(source, R.id.img_line_4, "field 'imgLine4'", ImageView.class);
        target.etOtp = ViewBinder.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
        target.etPassword = ViewBinder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etConfirmPassword = ViewBinder.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
        target.etPhoneNumber = ViewBinder.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    }
}
