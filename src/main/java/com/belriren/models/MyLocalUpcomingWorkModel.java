/*
 * Describes the upcoming-work response: a message string plus a list of UpcomingWork records, each
 * a flat set of values. Gson fills both levels using the @SerializedName keys, which here match
 * the field names. A Java field can be renamed only if its annotation keeps the key. The outer
 * model stores and returns whatever list reference it is given. The nested class exposes its
 * fields both publicly and through getters and setters, so either path reads and writes the same
 * values.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @file    : MyLocalUpcomingWorkModel.java
 * @purpose : model class for myLocalUpcomingWork
 */
public class MyLocalUpcomingWorkModel implements Serializable {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Package-private, so classes in com.belriren.models can reach the list without the getter; it
     * stays null when the JSON has no records key.
     */
    @SerializedName("records")
    @Expose
    List<UpcomingWork> records;


    public String getMessage() {
        return message;
    }

    public List<UpcomingWork> getRecords() {
        return records;
    }


    /**
     * The only setter for records despite its name; it stores the caller's list reference, so
     * later changes to that list show through getRecords.
     */
    public void setCalenderEvents(List<UpcomingWork> records) {
        this.records = records;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so an instance needs no enclosing MyLocalUpcomingWorkModel and Gson can build
     * one from each array element.
     */
    public static class UpcomingWork {
        @SerializedName("createdAt")
        @Expose
        public Long createdAt;
        @SerializedName("createdBy")
        @Expose
        public String createdBy;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("local")
        @Expose
        public String local;
        /**
         * Counts arrive as strings here and in noOfJobs; callers must parse them, and
         * Integer.parseInt throws NumberFormatException on null, "" or any non-digit text.
         */
        @SerializedName("noOfGangs")
        @Expose
        public String noOfGangs;
        @SerializedName("noOfJobs")
        @Expose
        public String noOfJobs;
        @SerializedName("recordStatus")
        @Expose
        public String recordStatus;
        @SerializedName("startTime")
        @Expose
        public Long startTime;
        @SerializedName("upcomingWorkID")
        @Expose
        public String upcomingWorkID;
        @SerializedName("updatedAt")
        @Expose
        public Long updatedAt;
        @SerializedName("updatedBy")
        @Expose
        public String updatedBy;
        @SerializedName("workDate")
        @Expose
        public Long workDate;
        @SerializedName("workDescription")
        @Expose
        public String workDescription;

        public Long getCreatedAt() {
            return createdAt;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getDescription() {
            return description;
        }

        public String getLocal() {
            return local;
        }

        public String getNoOfGangs() {
            return noOfGangs;
        }

        public String getNoOfJobs() {
            return noOfJobs;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public Long getStartTime() {
            return startTime;
        }

        public String getUpcomingWorkID() {
            return upcomingWorkID;
        }

        public Long getUpdatedAt() {
            return updatedAt;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public Long getWorkDate() {
            return workDate;
        }

        public String getWorkDescription() {
            return workDescription;
        }

        public void setCreatedAt(Long createdAt) {
            this.createdAt = createdAt;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLocal(String local) {
            this.local = local;
        }

        public void setNoOfGangs(String noOfGangs) {
            this.noOfGangs = noOfGangs;
        }

        public void setNoOfJobs(String noOfJobs) {
            this.noOfJobs = noOfJobs;
        }

        public void setRecordStatus(String recordStatus) {
            this.recordStatus = recordStatus;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public void setUpcomingWorkID(String upcomingWorkID) {
            this.upcomingWorkID = upcomingWorkID;
        }

        public void setUpdatedAt(Long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public void setWorkDate(Long workDate) {
            this.workDate = workDate;
        }

        public void setWorkDescription(String workDescription) {
            this.workDescription = workDescription;
        }
    }
}
