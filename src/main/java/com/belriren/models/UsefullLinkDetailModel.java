/*
 * Describes one link entry: its URL, description, identifier, an in-app flag, record status, and
 * creation and update stamps. Each accessor reads or writes a single field with no checks. No
 * constructor is declared, so each String starts null and both timestamps start at 0.
 */
package com.belriren.models;

public class UsefullLinkDetailModel {

    private long createdAt;
    private String createdBy;
    /**
     * Kept as a String rather than a boolean, so this class does no parsing and leaves the reading
     * of its text to callers.
     */
    private String inAppFlag;
    private String recordStatus;
    private long updatedAt;
    private String updatedBy;
    /**
     * Stored exactly as given; no format check or normalization happens in this class.
     */
    private String url;
    private String usefulLinksDescription;
    private String usefulLinksId;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getInAppFlag() {
        return inAppFlag;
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

    public String getUrl() {
        return url;
    }

    public String getUsefulLinksDescription() {
        return usefulLinksDescription;
    }

    public String getUsefulLinksId() {
        return usefulLinksId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setInAppFlag(String inAppFlag) {
        this.inAppFlag = inAppFlag;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsefulLinksDescription(String usefulLinksDescription) {
        this.usefulLinksDescription = usefulLinksDescription;
    }

    public void setUsefulLinksId(String usefulLinksId) {
        this.usefulLinksId = usefulLinksId;
    }
}
