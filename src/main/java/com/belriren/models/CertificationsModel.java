/*
 * Carries one worker certification record as mutable state, read and written only through paired
 * getters and setters that neither check nor transform values. Four flags are plain int fields,
 * several dates are text and the audit times are long. Each field keeps whatever the caller
 * supplies, and unset fields read as 0 or null.
 */
package com.belriren.models;

public class CertificationsModel {
    /**
     * active, expired, notification and permanant are int, not boolean: any value such as 2 or -1
     * is stored as given, and an unset flag reads 0.
     */
    private int active;
    private String appCode;
    private String autoId;
    /**
     * The certification, expiration and primary expiration dates are raw Strings with no format
     * check; compared as text, "9/1" sorts after "10/1", so anything that orders these dates or
     * tests expiry has to parse them first.
     */
    private String certificationDate;
    private String certificationDescription;
    private long createdAt;
    private String createdBy;
    /**
     * dMTimeStamp is a String while createdAt and updatedAt are long, so the three time values
     * cannot be compared directly without conversion.
     */
    private String dMTimeStamp;
    private String expirationDate;
    private int expired;
    private int notification;
    private int permanant;
    private String primaryExpiration;
    private String recordStatus;
    private String requirementCode;
    /**
     * status and recordStatus are separate free-text fields; nothing here ties one to the other.
     */
    private String status;
    private long updatedAt;
    private String updatedBy;
    private String workerId;

    public int getActive() {
        return active;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAutoId() {
        return autoId;
    }

    public String getCertificationDate() {
        return certificationDate;
    }

    public String getCertificationDescription() {
        return certificationDescription;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getExpired() {
        return expired;
    }

    public int getNotification() {
        return notification;
    }

    public int getPermanant() {
        return permanant;
    }

    public String getPrimaryExpiration() {
        return primaryExpiration;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getRequirementCode() {
        return requirementCode;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getWorkerId() {
        return workerId;
    }

    /**
     * The accessor keeps the field's spelling after get, so java.beans introspection derives the
     * property name dMTimeStamp itself rather than a recapitalized variant.
     */
    public String getdMTimeStamp() {
        return dMTimeStamp;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCertificationDate(String certificationDate) {
        this.certificationDate = certificationDate;
    }

    public void setCertificationDescription(String certificationDescription) {
        this.certificationDescription = certificationDescription;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public void setPermanant(int permanant) {
        this.permanant = permanant;
    }

    public void setPrimaryExpiration(String primaryExpiration) {
        this.primaryExpiration = primaryExpiration;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setRequirementCode(String requirementCode) {
        this.requirementCode = requirementCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setdMTimeStamp(String dMTimeStamp) {
        this.dMTimeStamp = dMTimeStamp;
    }
}
