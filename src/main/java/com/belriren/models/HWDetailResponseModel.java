/*
 * Carries one record with a title, a link and icon URL, a string in-app flag, a string record
 * status and creation and update audit fields, each set on its own through setters with no checks.
 */
package com.belriren.models;

public class HWDetailResponseModel {
    /**
     * createdAt and updatedAt are primitive longs, so an unset value reads as 0 rather than null;
     * nothing here converts them or fixes their unit.
     */
    private long createdAt;
    private String createdBy;
    private String harborWatchId;
    private String iconUrl;
    /**
     * inAppFlag and recordStatus are free strings; no setter checks them against a fixed set of
     * values, so code that compares them must agree on the exact text, case included.
     */
    private String inAppFlag;
    private String recordStatus;
    private String title;
    private long updatedAt;
    private String updatedBy;
    private String url;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getHarborWatchId() {
        return harborWatchId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getInAppFlag() {
        return inAppFlag;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUrl() {
        return url;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setHarborWatchId(String harborWatchId) {
        this.harborWatchId = harborWatchId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInAppFlag(String inAppFlag) {
        this.inAppFlag = inAppFlag;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
