/*
 * Holds one user's account and profile data as a plain mutable bean: each field is private and is
 * read and written only through its own getter and setter, with no checks, defaults or derived
 * values. Because it implements Serializable, Java object streams write the whole instance,
 * including the AdditionalLocal list, and that needs each list element to be serializable too. The
 * two profile picture fields each have two getter and setter pairs that act on the same field.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.ArrayList;

public class UserDetailsModel implements Serializable {

    /**
     * Kept as a String, so a leading zero or plus sign is stored exactly as given; nothing here
     * checks the format.
     */
    private String mobileNo;
    /**
     * Starts as false and stays false until the setter runs.
     */
    private boolean profileCompleteStatus;
    private String firstName;
    private String lastName;
    private String userId;
    private String apiSessionKey;
    private String workerId;

    /**
     * An int that is 0 until set, so a set value of 0 cannot be told apart from one never set.
     */
    private int associationType;
    private String otpResultMessage;
    private String company;
    private String userType;
    /**
     * Read and written by both the ProfilePicThumbnail and ProfileUrlThumbnail accessor pairs.
     */
    private String profileUrlThumbnail;
    /**
     * Read and written by both the ProfilePic and ProfileUrl accessor pairs.
     */
    private String profileUrl;
    private String recordStatus;
    /**
     * primaryLocal and the two additional local strings are kept apart from additionalLocals, and
     * nothing here keeps them consistent with that list.
     */
    private String primaryLocal;
    private String additionalLocalOne;
    private String additionalLocalTwo;
    /**
     * Null until set; the getter and setter pass the list by reference.
     */
    private ArrayList<AdditionalLocal> additionalLocals;
    /**
     * No field here is transient, so Java serialization writes this value out with everything
     * else.
     */
    private String ssn;
    private String suffix;
    private String district;
    private String middleInitial;
    private String email;
    private boolean notificationFlag;


    public String getAdditionalLocalOne() {
        return additionalLocalOne;
    }

    public String getAdditionalLocalTwo() {
        return additionalLocalTwo;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing entries changes this object.
     */
    public ArrayList<AdditionalLocal> getAdditionalLocals() {
        return additionalLocals;
    }

    public String getApiSessionKey() {
        return apiSessionKey;
    }

    public int getAssociationType() {
        return associationType;
    }

    public String getCompany() {
        return company;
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

    public String getLastName() {
        return lastName;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOtpResultMessage() {
        return otpResultMessage;
    }

    public String getPrimaryLocal() {
        return primaryLocal;
    }

    /**
     * Returns profileUrl, the same value as getProfileUrl.
     */
    public String getProfilePic() {
        return profileUrl;
    }

    /**
     * Returns profileUrlThumbnail, the same value as getProfileUrlThumbnail.
     */
    public String getProfilePicThumbnail() {
        return profileUrlThumbnail;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getProfileUrlThumbnail() {
        return profileUrlThumbnail;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getSsn() {
        return ssn;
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

    public boolean isNotificationFlag() {
        return notificationFlag;
    }

    public boolean isProfileCompleteStatus() {
        return profileCompleteStatus;
    }

    public void setAdditionalLocalOne(String additionalLocalOne) {
        this.additionalLocalOne = additionalLocalOne;
    }

    public void setAdditionalLocalTwo(String additionalLocalTwo) {
        this.additionalLocalTwo = additionalLocalTwo;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes
     * show up here.
     */
    public void setAdditionalLocals(ArrayList<AdditionalLocal> additionalLocals) {
        this.additionalLocals = additionalLocals;
    }

    public void setApiSessionKey(String apiSessionKey) {
        this.apiSessionKey = apiSessionKey;
    }

    public void setAssociationType(int associationType) {
        this.associationType = associationType;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setNotificationFlag(boolean notificationFlag) {
        this.notificationFlag = notificationFlag;
    }

    public void setOtpResultMessage(String otpResultMessage) {
        this.otpResultMessage = otpResultMessage;
    }

    public void setPrimaryLocal(String primaryLocal) {
        this.primaryLocal = primaryLocal;
    }

    public void setProfileCompleteStatus(boolean profileCompleteStatus) {
        this.profileCompleteStatus = profileCompleteStatus;
    }

    /**
     * Writes profileUrl, so this setter and setProfileUrl overwrite each other and the last call
     * wins.
     */
    public void setProfilePic(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    /**
     * Writes profileUrlThumbnail, the same field as setProfileUrlThumbnail, so the later call
     * wins.
     */
    public void setProfilePicThumbnail(String profileUrlThumbnail) {
        this.profileUrlThumbnail = profileUrlThumbnail;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setProfileUrlThumbnail(String profileUrlThumbnail) {
        this.profileUrlThumbnail = profileUrlThumbnail;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }
}
