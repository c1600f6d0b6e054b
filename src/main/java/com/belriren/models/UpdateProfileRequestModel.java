/*
 * Carries the fields of a profile update as mutable state: names, contact details, locals, flags,
 * image URLs, identifiers, a session key and an OTP result message. Each accessor reads or writes
 * one field directly, with no validation, defaults or conversion. Two pairs of accessors are
 * aliases: the profile picture and thumbnail methods use the same fields as the profile URL
 * methods, so a value set through one name is seen through the other. No constructor is declared,
 * so a new instance starts with null references, false flags and a zero associationType.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateProfileRequestModel implements Serializable {

    /**
     * These two Strings are separate from the additionalLocals list; no method here copies between
     * them, so each must be set on its own.
     */
    private String additionalLocalOne;
    private String additionalLocalTwo;
    /**
     * Declared as the concrete ArrayList rather than List, so its getter returns and its setter
     * requires that exact type.
     */
    private ArrayList<String> additionalLocals;
    private String company;
    private String district;
    private String email;
    private String firstName;
    private String lastName;
    private String middleInitial;
    private String mobileNo;
    private boolean notificationFlag;
    private String primaryLocal;
    private boolean profileCompleteStatus;
    private String profileUrl;
    private String profileUrlThumbnail;
    private String recordStatus;
    private String ssn;
    private String suffix;
    private String userId;
    private String userType;
    private String workerId;
    private String apiSessionKey;
    /**
     * No named constants exist for this int here; any value passes through the setter unchanged,
     * and an unset instance reports 0.
     */
    private int associationType;
    private String otpResultMessage;

    public String getAdditionalLocalOne() {
        return additionalLocalOne;
    }

    public String getAdditionalLocalTwo() {
        return additionalLocalTwo;
    }

    public ArrayList<String> getAdditionalLocals() {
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
     * Reads profileUrl, the same field as getProfileUrl: after setProfileUrl("x"), this also
     * returns "x".
     */
    public String getProfilePic() {
        return profileUrl;
    }

    /**
     * Reads profileUrlThumbnail, so it always matches getProfileUrlThumbnail.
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
     * Stores the caller's list reference, so changes made to that list after the call appear in
     * this request.
     */
    public void setAdditionalLocals(ArrayList<String> additionalLocals) {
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
     * Writes profileUrl directly, so it overwrites anything set earlier through setProfileUrl;
     * whichever of the two setters runs last wins.
     */
    public void setProfilePic(String profilePic) {
        profileUrl = profilePic;
    }

    /**
     * Writes profileUrlThumbnail, replacing any value set through setProfileUrlThumbnail, and the
     * reverse holds too.
     */
    public void setProfilePicThumbnail(String profilePicThumbnail) {
        profileUrlThumbnail = profilePicThumbnail;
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
