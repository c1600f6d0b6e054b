/*
 * Maps one local's year-to-date hours record to and from JSON through Gson, with each field
 * annotated by @SerializedName equal to its own name and @Expose. The only constructor takes a
 * localId, so code that builds one with new must pass that id. Gson, finding no no-argument
 * constructor, allocates instances without running it and fills localId from the JSON instead. It
 * is also Serializable for Java object streams.
 */
package com.belriren.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YtdAdditionalLocalsModel  implements Serializable {

    @SerializedName(value = "createdAt")
    @Expose
    private long createdAt;

    @SerializedName(value = "createdBy")
    @Expose
    private String createdBy;

    @SerializedName(value = "localColId")
    @Expose
    private String localColId;
    @SerializedName(value = "localId")
    @Expose
    private String localId;

    /**
     * Sets only localId; the other Strings, the Double and the Boolean stay null, and the two
     * longs stay 0.
     */
    public YtdAdditionalLocalsModel(String localId) {
        this.localId = localId;
    }

    /**
     * A boxed Double, so an absent value stays null rather than 0.0; unboxing it, as in double h =
     * getLocalHours(), throws NullPointerException when it is null.
     */
    @SerializedName(value = "localHours")
    @Expose
    private Double localHours;

    /**
     * A boxed Boolean that can be null, true or false; if (getPrimary()) throws
     * NullPointerException when the key was absent, while Boolean.TRUE.equals(getPrimary()) treats
     * null as false.
     */
    @SerializedName(value = "primary")
    @Expose
    private Boolean primary;

    @SerializedName(value = "recordStatus")
    @Expose
    private String recordStatus;

    /**
     * A primitive long, so unlike the boxed fields a missing key leaves 0 and not null.
     */
    @SerializedName(value = "updatedAt")
    @Expose
    private long updatedAt;

    @SerializedName(value = "updatedBy")
    @Expose
    private String updatedBy;

    @SerializedName(value = "userId")
    @Expose
    private String userId;

    /**
     * Kept as a String here, while WeeklyModel holds workerId as a long.
     */
    @SerializedName(value = "workerId")
    @Expose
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
