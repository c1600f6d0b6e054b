/*
 * Holds one certificate listing record as plain mutable state: nine private fields, each read and
 * written through its own getter and setter, with no validation, copying or logic between them.
 * Values come out exactly as they went in.
 */
package com.belriren.models;

public class CertificationsListModel {
    private String appCode;
    private String appCodeId;
    /**
     * Certificate content is kept as an opaque String; nothing here parses, checks or limits it,
     * so an empty or null value passes through unchanged.
     */
    private String certificateData;
    private String certificateName;
    /**
     * The two timestamps are primitive long, so an object whose setter was never called reports 0
     * rather than null, and 0 cannot be told apart from a real zero.
     */
    private long createdAt;
    private String createdBy;
    private String recordStatus;
    private long updatedAt;
    private String updatedBy;

    public String getAppCode() {
        return appCode;
    }

    public String getAppCodeId() {
        return appCodeId;
    }

    public String getCertificateData() {
        return certificateData;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppCodeId(String appCodeId) {
        this.appCodeId = appCodeId;
    }

    public void setCertificateData(String certificateData) {
        this.certificateData = certificateData;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }
}
