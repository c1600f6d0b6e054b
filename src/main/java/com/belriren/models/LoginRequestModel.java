/*
 * Setter-only login body: the five values leave the object only through serialization, and none is
 * checked or trimmed here, so callers must pass them exactly as they should be sent.
 */
package com.belriren.models;

/**
 * Request body of the login call.
 */
public class LoginRequestModel {

    private String mobileNo;
    private String password;
    private String deviceType;
    private String deviceModel;
    private String deviceToken;

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
