/*
 * Carries a mobile number and an OTP value for a request.
 */
package com.belriren.models;

/**
 * @file    : OTPRegistrationRequestModel.java
 * @purpose : Holds the OTP data
 */
public class OTPRegistrationRequestModel {

    private String mobileNo;
    private String otp;

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * The accessors say OTP while the field is otp, so Gson's field-based mapping uses the key
     * otp.
     */
    public String getOTP() {
        return otp;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOTP(String otp) {
        this.otp = otp;
    }
}
