/*
 * Holds one local entry for a user and worker: hours, ids, a status string and a primary flag, all
 * mapped to JSON by Gson, plus a homelocal string that carries no Gson annotations.
 */
package com.belriren.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalLocal implements Serializable {

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("workerId")
    private String workerId;

    /**
     * localHours is a boxed Double, so it is null when the JSON lacks the key, and unboxing it
     * into a double then throws a NullPointerException.
     */
    @Expose
    @SerializedName("localHours")
    private Double localHours;

    @Expose
    @SerializedName("localId")
    private String localId;

    @Expose
    @SerializedName("recordStatus")
    private String recordStatus;

    @Expose
    @SerializedName("localColId")
    private String localColId;

    /**
     * The JSON key primary maps to isChecked, so renaming the field keeps the key, but changing
     * the annotation changes the wire format.
     */
    @Expose
    @SerializedName("primary")
    private boolean isChecked;

    private String homelocal;

    public String getHomelocal() {
        return homelocal;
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

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkerId() {
        return workerId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setHomelocal(String homelocal) {
        this.homelocal = homelocal;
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

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public AdditionalLocal(){}

    /**
     * Sets only localId; every other field stays null or false.
     */
    public AdditionalLocal(String id){
        localId=id;
    }
}
