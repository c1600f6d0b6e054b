/*
 * Sign-up body filled only through setters: every one of its thirty-six fields has one, while
 * language alone has a getter, so the rest leave the object only when it is serialized. Personal,
 * address, local, device and app details travel together in one object. Fields never set stay
 * null, and associationType stays 0.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * Request body of the sign-up call.
 */
public class SignUpRequestModel {

    private String firstName;
    private String middleInitial;
    private String lastName;
    private String suffix;
    private String gender;
    private String dateOfBirth;
    private String addressLine1;
    private String addressLine2;
    /**
     * Text, so leading zeros survive.
     */
    private String zipCode;
    private String city;
    private String state;
    private String county;
    private String country;
    /**
     * No phone or e-mail format is checked here; those checks are in InputValidator.
     */
    private String mobileNo;
    private String email;
    private String password;
    /**
     * Sent with password as given; this class never compares the two.
     */
    private String confirmPassword;
    private String ssn;
    private String district;
    private String primaryLocal;
    private String additionalLocalOne;
    private String additionalLocalTwo;
    /**
     * Only the full image URL; unlike the profile model there is no thumbnail field.
     */
    private String profileUrl;
    /**
     * Plain text with no format check here.
     */
    private String timezone;
    /**
     * The device fields carry the same names as in LoginRequestModel.
     */
    private String deviceType;
    private String deviceModel;
    private String deviceToken;
    private String appVersion;
    private String company;
    private String userType;
    private String industryTitle;
    private String sendSpanishNotification;
    private String language;
    /**
     * Named wID here while the profile model has workerId; no code here maps one to the other.
     */
    private String wID;
    /**
     * Primitive, so an unset value reads as 0 rather than null.
     */
    private int associationType;
    /**
     * A list of strings, whereas the profile model holds AdditionalLocal objects; it is not kept
     * in step with additionalLocalOne and additionalLocalTwo.
     */
    private ArrayList<String> additionalLocals;

    /**
     * The one getter, so callers can read back the language they set.
     */
    public String getLanguage() {
        return language;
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

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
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

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setPrimaryLocal(String primaryLocal) {
        this.primaryLocal = primaryLocal;
    }

    public void setAdditionalLocalOne(String additionalLocalOne) {
        this.additionalLocalOne = additionalLocalOne;
    }

    public void setAdditionalLocalTwo(String additionalLocalTwo) {
        this.additionalLocalTwo = additionalLocalTwo;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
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

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setIndustryTitle(String industryTitle) {
        this.industryTitle = industryTitle;
    }

    public void setSendSpanishNotification(String sendSpanishNotification) {
        this.sendSpanishNotification = sendSpanishNotification;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAssociationType(int associationType) {
        this.associationType = associationType;
    }

    /**
     * Stores the given list by reference, so later edits by the caller show in the body.
     */
    public void setAdditionalLocals(ArrayList<String> additionalLocals) {
        this.additionalLocals = additionalLocals;
    }

    /**
     * Only way to set wID; there is no matching getter.
     */
    public void setwID(String wID) {
        this.wID = wID;
    }
}
