package com.belriren.models;

/**
 * Request body of the forgot-password call.
 */
public class ForgotPasswordRequestModel {

    private String mobileNo;

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
