/*
 * Holds one resource entry with getters and setters and no logic. It carries creation and update
 * timestamps and names, an icon URL and a thumbnail variant, an in-app flag, a status, a
 * description, an id, a title and a target URL. ResourcesListResponseModel holds lists of these.
 * Under reflection-based mapping, the field names double as JSON keys.
 */
package com.belriren.models;

/**
 * @file    : ResourcesResponseModel.java
 * @purpose : Model class which holds details related to resources
 */
public class ResourcesResponseModel {

    /**
     * Primitive longs default to 0, so an unset createdAt or updatedAt reads as 0 and never as
     * null.
     */
    private long createdAt;
    private long updatedAt;
    private String createdBy;
    private String iconUrl;
    /**
     * Separate from iconUrl: nothing derives one from the other, so setting one leaves the other
     * as it was.
     */
    private String iconUrlThumbnail;
    /**
     * inAppFlag is a free string, checked against no fixed values here.
     */
    private String inAppFlag;
    private String recordStatus;
    private String resourceDescription;
    /**
     * Named resourcesId, the same as the id field in PromoResourcesResponseModel.
     */
    private String resourcesId;
    private String title;
    private String updatedBy;
    private String url;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlThumbnail() {
        return iconUrlThumbnail;
    }

    public String getInAppFlag() {
        return inAppFlag;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public String getResourcesId() {
        return resourcesId;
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

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconUrlThumbnail(String iconUrlThumbnail) {
        this.iconUrlThumbnail = iconUrlThumbnail;
    }

    public void setInAppFlag(String inAppFlag) {
        this.inAppFlag = inAppFlag;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setResourceDescription(String resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    public void setResourcesId(String resourcesId) {
        this.resourcesId = resourcesId;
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
