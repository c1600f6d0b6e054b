/*
 * Holds one event record decoded by Gson, either on its own or as an element of the list in
 * MyLocalEventsModel. The audit timestamps use boxed Long and so can be null. The start and end
 * date and time fields use primitive long and stay 0 when absent. The class is Serializable, so a
 * decoded event can be passed on as one object.
 */
package com.belriren.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyLocalEventDetailsModel implements Serializable {

    /**
     * address and venue are separate strings, and nothing here combines or checks them.
     */
    @Expose
    @SerializedName(value = "address")
    public String address;
    @Expose
    @SerializedName(value = "createdAt")
    public Long createdAt;
    @Expose
    @SerializedName(value = "createdBy")
    public String createdBy;
    /**
     * The JSON can carry both "description" and "eventDescription". They map to separate fields,
     * and neither is derived from the other.
     */
    @Expose
    @SerializedName(value = "description")
    public String description;
    /**
     * Primitive long, so when the JSON lacks "endDate" the field keeps 0. That cannot be told
     * apart from an explicit 0, so callers cannot detect a missing end date. The same holds for
     * endTime, startDate and startTime.
     */
    @Expose
    @SerializedName(value = "endDate")
    public long endDate;
    @Expose
    @SerializedName(value = "endTime")
    public long endTime;
    @Expose
    @SerializedName(value = "eventDescription")
    public String eventDescription;
    @Expose
    @SerializedName(value = "local")
    public String local;
    @Expose
    @SerializedName(value = "localEventID")
    public String localEventID;
    /**
     * openWith and sourceLink are kept as plain strings with no validation.
     */
    @Expose
    @SerializedName(value = "openWith")
    public String openWith;
    @Expose
    @SerializedName(value = "recordStatus")
    public String recordStatus;
    @Expose
    @SerializedName(value = "sourceLink")
    public String sourceLink;
    /**
     * Dates and times are stored in separate fields, and nothing here combines a startDate with a
     * startTime, so code that needs one instant must do that itself.
     */
    @Expose
    @SerializedName(value = "startDate")
    public long startDate;
    @Expose
    @SerializedName(value = "startTime")
    public long startTime;
    @Expose
    @SerializedName(value = "title")
    public String title;
    @Expose
    @SerializedName(value = "updatedAt")
    public Long updatedAt;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a string becomes String, a
     * number a Double, an object a map, and null stays null.
     */
    @Expose
    @SerializedName(value = "updatedBy")
    public Object updatedBy;
    @Expose
    @SerializedName(value = "venue")
    public String venue;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getLocalEventID() {
        return localEventID;
    }

    public void setLocalEventID(String localEventID) {
        this.localEventID = localEventID;
    }

    public String getOpenWith() {
        return openWith;
    }

    public void setOpenWith(String openWith) {
        this.openWith = openWith;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns whatever runtime type Gson chose, so a cast to String fails when the JSON held a
     * number or an object. Check the type first.
     */
    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

}
