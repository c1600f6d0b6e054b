package com.belriren.models;

import java.io.Serializable;

import n6.a_2;
import n6.c_2;

public class YtdAdditionalLocalsModel  implements Serializable {

    /**
     * createdAt and updatedAt are primitive longs and read as 0 when unset, unlike localHours and
     * primary.
     */
    @c_2(value = "createdAt")
    @a_2
    private long createdAt;

    @c_2(value = "createdBy")
    @a_2
    private String createdBy;

    /**
     * localColId and localId are separate values, and the constructor sets only localId.
     */
    @c_2(value = "localColId")
    @a_2
    private String localColId;
    @c_2(value = "localId")
    @a_2
    private String localId;

    /**
     * Declaring this constructor means the language adds no no-argument one, so new
     * YtdAdditionalLocalsModel() does not compile.
     */
    public YtdAdditionalLocalsModel(String localId) {
        this.localId = localId;
    }

    /**
     * localHours and primary are boxed and can be null. Unboxing them, as in if (getPrimary()) or
     * double h = getLocalHours(), throws NullPointerException when the value was never set.
     */
    @c_2(value = "localHours")
    @a_2
    private Double localHours;

    @c_2(value = "primary")
    @a_2
    private Boolean primary;

    @c_2(value = "recordStatus")
    @a_2
    private String recordStatus;

    @c_2(value = "updatedAt")
    @a_2
    private long updatedAt;

    @c_2(value = "updatedBy")
    @a_2
    private String updatedBy;

    @c_2(value = "userId")
    @a_2
    private String userId;

    @c_2(value = "workerId")
    @a_2
    private String workerId;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getLocalColId() {
        return localColId;
    }

    public Double getLocalHours() {
        return localHours;
    }

    public String getLocalId() {
        return localId;
    }

    public Boolean getPrimary() {
        return primary;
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

    public String getUserId() {
        return userId;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setLocalColId(String localColId) {
        this.localColId = localColId;
    }

    public void setLocalHours(Double localHours) {
        this.localHours = localHours;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }
}
