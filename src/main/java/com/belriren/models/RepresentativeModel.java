/*
 * Holds one representative's contact and location details as plain strings, plus an updatedAt
 * timestamp, each with a getter and setter and no logic. RepresentativeListResponseModel collects
 * these in its international list. Without annotations, reflection-based mapping binds JSON keys
 * to these exact field names.
 */
package com.belriren.models;

/**
 * @file    : RepresentativeModel.java
 * @purpose : Holds international representative data
 */
public class RepresentativeModel {

    private String address;
    /**
     * Both coordinates travel in one String; this class neither splits nor validates it, so any
     * caller needing numbers must parse it itself.
     */
    private String addressLatLong;
    private String description;
    /**
     * emailId, faxNumber and phoneNumber are unvalidated strings and are null until set.
     */
    private String emailId;
    private String faxNumber;
    private String inAppFlag;
    /**
     * The identifier is kept as a String, so compare it with equals, not ==.
     */
    private String internationalDetailsId;
    private String phoneNumber;
    private String representativeName;
    private String title;
    /**
     * Primitive long, so an unset value reads as 0 and never as null.
     */
    private long updatedAt;

    public String getAddress() {
        return address;
    }

    public String getAddressLatLong() {
        return addressLatLong;
    }

    public String getDescription() {
        return description;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public String getInAppFlag() {
        return inAppFlag;
    }

    public String getInternationalDetailsId() {
        return internationalDetailsId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRepresentativeName() {
        return representativeName;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressLatLong(String addressLatLong) {
        this.addressLatLong = addressLatLong;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public void setInAppFlag(String inAppFlag) {
        this.inAppFlag = inAppFlag;
    }

    public void setInternationalDetailsId(String internationalDetailsId) {
        this.internationalDetailsId = internationalDetailsId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRepresentativeName(String representativeName) {
        this.representativeName = representativeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
