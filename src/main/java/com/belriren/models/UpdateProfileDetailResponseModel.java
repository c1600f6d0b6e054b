/*
 * Holds the profile fields as private values filled through setters, and only the worker id and
 * association type can be read back through getters here. Every field except associationType
 * starts as null until its setter is called. No setter checks or converts its input, so formats
 * such as the date of birth or zip code stay exactly as the caller passes them.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * Request body of the profile update sent from the members profile screen.
 */
public class UpdateProfileDetailResponseModel {

    private String firstName;
    private String middleInitial;
    private String lastName;
    private String addressLine1;
    private String addressLine2;
    private String zipCode;
    private String city;
    private String state;
    private String county;
    private String company;
    /**
     * Kept as a string, so any leading zeros or dashes pass through unchanged.
     */
    private String ssn;
    private String country;
    private String gender;
    private String district;
    private String email;
    private String primaryLocal;
    private String profileUrl;
    private String mobileNo;
    private String sendSpanishNotification;
    private String userType;
    private String suffix;
    /**
     * A string, not a date type; no format is enforced, so the value is stored exactly as given.
     */
    private String dateOfBirth;
    /**
     * These two single extra locals sit alongside the additionalLocals list, and setting one does
     * not touch the other, so callers that fill both must keep them consistent.
     */
    private String additionalLocalOne;
    private String additionalLocalTwo;
    private String workerId;
    /**
     * A primitive, so an instance whose setter is never called reports 0 rather than null; what
     * particular values mean is decided outside this class.
     */
    private int associationType;
    private ArrayList<String> additionalLocals;

    public String getWorkerId() {
        return workerId;
    }

    public int getAssociationType() {
        return associationType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPrimaryLocal(String primaryLocal) {
        this.primaryLocal = primaryLocal;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setSendSpanishNotification(String sendSpanishNotification) {
        this.sendSpanishNotification = sendSpanishNotification;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setAdditionalLocalOne(String additionalLocalOne) {
        this.additionalLocalOne = additionalLocalOne;
    }

    public void setAdditionalLocalTwo(String additionalLocalTwo) {
        this.additionalLocalTwo = additionalLocalTwo;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setAssociationType(int associationType) {
        this.associationType = associationType;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * object.
     */
    public void setAdditionalLocals(ArrayList<String> additionalLocals) {
        this.additionalLocals = additionalLocals;
    }
}
