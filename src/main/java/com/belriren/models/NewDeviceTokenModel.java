/*
 * Setter-only body with the device token and device details; the four fields have no getters, are
 * read only when the object is serialized, and stay null if never set.
 */
package com.belriren.models;

/**
 * Request body of the device token update.
 */
public class NewDeviceTokenModel {

    private String deviceToken;
    private String deviceType;
    private String operatingSystem;
    private String osVersion;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
