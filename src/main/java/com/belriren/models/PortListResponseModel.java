/*
 * Describes one port entry as flat fields with getters and setters and no logic. It holds names
 * for authority, country and state, identifiers, a display position, a status, audit fields and a
 * url. PortDataModel holds lists of it. Every field is a String except the two audit timestamps,
 * which are primitive longs.
 */
package com.belriren.models;

/**
 * @file    : PortListResponseModel.java
 * @purpose : Holds required data related to port details
 */
public class PortListResponseModel {

    private String authorityName;
    private String countryName;
    /**
     * Kept as a String, so ordering by it as text puts "10" before "2"; parse it to a number
     * before sorting by position.
     */
    private String displayOrder;
    private String inAppFlag;
    private String portId;
    private String recordStatus;
    /**
     * stateId and stateName are independent fields; setting one leaves the other untouched.
     */
    private String stateId;
    private String stateName;
    private String updatedBy;
    private String createdBy;
    private String url;
    /**
     * Primitive longs default to 0 when never set, so 0 stands for both an absent time and an
     * actual zero.
     */
    private long updatedAt;
    private long createdAt;

    public String getAuthorityName() { return authorityName; }

    public String getCountryName() { return countryName; }

    public long getCreatedAt() { return createdAt; }

    public String getCreatedBy() { return createdBy; }

    public String getDisplayOrder() { return displayOrder; }

    public String getInAppFlag() { return inAppFlag; }

    public String getPortId() { return portId; }

    public String getRecordStatus() { return recordStatus; }

    public String getStateId() { return stateId; }

    public String getStateName() { return stateName; }

    public long getUpdatedAt() { return updatedAt; }

    public String getUpdatedBy() { return updatedBy; }

    public String getUrl() { return url; }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setInAppFlag(String inAppFlag) {
        this.inAppFlag = inAppFlag;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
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
