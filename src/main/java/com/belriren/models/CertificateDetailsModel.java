/*
 * Holds one certificate record for a user: id, name, an expiry date as a long, a sendNotification
 * string, an isExpired flag and an updatedAt string.
 */
package com.belriren.models;

public class CertificateDetailsModel {

    private String certificateId;

    private String certificateName;

    private long expiryDate;

    /**
     * sendNotification is text, not a boolean, so checks must compare its exact value.
     */
    private String sendNotification;

    /**
     * isExpired is stored as set, not computed from expiryDate, so the two can disagree unless the
     * caller updates both.
     */
    private boolean isExpired;

    /**
     * updatedAt is a String here, unlike the long expiryDate, so ordering certificates by it is
     * textual.
     */
    private String updatedAt;

    private String userId;

    public String getCertificateId() {
        return certificateId;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public String getSendNotification() {
        return sendNotification;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setSendNotification(String sendNotification) {
        this.sendNotification = sendNotification;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
