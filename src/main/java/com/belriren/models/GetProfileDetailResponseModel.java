/*
 * Profile mirror that can make a round trip: getters read all thirty fields and setters cover all
 * but userId and profileUrlThumbnail, so a caller can load the details, change chosen fields and
 * send the same object back with those two as received. Getters return stored objects as they are,
 * so the additionalLocals list is shared with callers. Unset strings read as null, associationType
 * as 0.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * Profile details response, also sent back as the profile update body.
 */
public class GetProfileDetailResponseModel {

    /**
     * The two single local fields and the additionalLocals list are separate; no method keeps them
     * in step, so a caller that edits one must update the others.
     */
    private String additionalLocalOne;
    private String additionalLocalTwo;
    private ArrayList<AdditionalLocal> additionalLocals;
    private String addressLine1;
    private String addressLine2;
    /**
     * The only primitive field: a missing value reads as 0, so 0 and absent cannot be told apart.
     */
    private int associationType;
    private String city;
    private String company;
    private String country;
    private String county;
    /**
     * Plain text; no date format is checked here.
     */
    private String dateOfBirth;
    private String district;
    private String email;
    private String firstName;
    private String gender;
    private String industryTitle;
    private String lastName;
    private String middleInitial;
    /**
     * Kept as given; no phone format is applied or checked here.
     */
    private String mobileNo;
    private String primaryLocal;
    private String profileUrl;
    /**
     * Has a getter but no setter, so it keeps the response's value even after setProfileUrl
     * changes the full image.
     */
    private String profileUrlThumbnail;
    /**
     * Text rather than boolean, so its values are compared as strings.
     */
    private String sendSpanishNotification;
    private String ssn;
    private String state;
    private String suffix;
    /**
     * No setter, so the id sent back is the one read from the response.
     */
    private String userId;
    private String userType;
    private String workerId;
    /**
     * Text, so leading zeros in a zip code survive.
     */
    private String zipCode;

    public String getAdditionalLocalOne() {
        return additionalLocalOne;
    }

    public String getAdditionalLocalTwo() {
        return additionalLocalTwo;
    }

    /**
     * Returns the list itself, so adding or removing through it changes this object.
     */
    public ArrayList<AdditionalLocal> getAdditionalLocals() {
        return additionalLocals;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public int getAssociationType() {
        return associationType;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getIndustryTitle() {
        return industryTitle;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPrimaryLocal() {
        return primaryLocal;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getProfileUrlThumbnail() {
        return profileUrlThumbnail;
    }

    public String getSendSpanishNotification() {
        return sendSpanishNotification;
    }

    public String getSsn() {
        return ssn;
    }

    public String getState() {
        return state;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getWorkerId() {
        return workerId;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Changes only this field; the additionalLocals list keeps its entries.
     */
    public void setAdditionalLocalOne(String additionalLocalOne) {
        this.additionalLocalOne = additionalLocalOne;
    }

    public void setAdditionalLocalTwo(String additionalLocalTwo) {
        this.additionalLocalTwo = additionalLocalTwo;
    }

    /**
     * Stores the given list by reference; later edits to it by the caller show here.
     */
    public void setAdditionalLocals(ArrayList<AdditionalLocal> additionalLocals) {
        this.additionalLocals = additionalLocals;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAssociationType(int associationType) {
        this.associationType = associationType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * Stores the text as given, unparsed.
     */
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIndustryTitle(String industryTitle) {
        this.industryTitle = industryTitle;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPrimaryLocal(String primaryLocal) {
        this.primaryLocal = primaryLocal;
    }

    /**
     * Leaves profileUrlThumbnail untouched, since that field has no setter.
     */
    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setSendSpanishNotification(String sendSpanishNotification) {
        this.sendSpanishNotification = sendSpanishNotification;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * userType can be changed here, but userId cannot.
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * The only writer of workerId besides the deserializer.
     */
    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
