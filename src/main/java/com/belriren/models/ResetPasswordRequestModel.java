/*
 * Setter-only body joining mobileNo with the otp and new password; unlike sign-up there is no
 * confirm field.
 */
package com.belriren.models;

/**
 * Request body of the reset-password call.
 */
public class ResetPasswordRequestModel {

    private String mobileNo;
    private String otp;
    private String password;

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
