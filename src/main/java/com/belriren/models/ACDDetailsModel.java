/*
 * Read-only holder of one office entry: each field is private with only a getter, so values come
 * solely from whatever fills the object reflectively, and a field missing from the response stays
 * null.
 */
package com.belriren.models;

/**
 * One ACD or SAGCD office entry of the ACD list response.
 */
public class ACDDetailsModel {

    private String ilaLocal;
    private String location;
    private String description;
    private String address;
    private String president;
    private String phoneNumber;
    private String faxNumber;
    private String website;
    /**
     * Text, not boolean, so any test of it is a string comparison.
     */
    private String inAppFlag;

    public String getIlaLocal() {
        return ilaLocal;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getPresident() {
        return president;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public String getWebsite() {
        return website;
    }

    public String getInAppFlag() {
        return inAppFlag;
    }
}
