/*
 * Holds a decoded announcement-list response: Gson fills the outer object from a JSON object with
 * "records" and "message" keys, and each element of "records" becomes an Announcement. The outer
 * type is Serializable, so a whole response can be passed on as one object. Callers read the list
 * through getRecords and write it through setCalenderEvents, and both touch the same field.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyLocalAnnouncementModel implements Serializable {

    /**
     * Stays null when the JSON has no "records" key, while an empty JSON array gives an empty
     * list, so callers should check both cases. It is package-private, so code in this package can
     * reach it without the accessors.
     */
    @Expose
    @SerializedName(value = "records")
     List<Announcement> records;
    @Expose
    @SerializedName(value = "message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Announcement> getRecords() {
        return records;
    }

    /**
     * Stores the given list by reference into records, the same field getRecords reads, so later
     * edits to that list show through the model.
     */
    public void setCalenderEvents(List<Announcement> records) {
        this.records = records;
    }

    /**
     * Static nested, so Gson can build each element without an outer instance. Every field is
     * public as well as reached through its accessors.
     */
    public static class Announcement {

        @Expose
        @SerializedName(value = "announcementID")
        public String announcementID;
        /**
         * Boxed Long, so a missing or null "createdAt" leaves null rather than 0, and unboxing it
         * without a check throws NullPointerException. The same holds for updatedAt.
         */
        @Expose
        @SerializedName(value = "createdAt")
        public Long createdAt;
        @Expose
        @SerializedName(value = "createdBy")
        public String createdBy;
        @Expose
        @SerializedName(value = "local")
        public String local;
        @Expose
        @SerializedName(value = "recordStatus")
        public String recordStatus;
        @Expose
        @SerializedName(value = "title")
        public String title;
        @Expose
        @SerializedName(value = "updatedAt")
        public Long updatedAt;
        @Expose
        @SerializedName(value = "updatedBy")
        public String updatedBy;
        @Expose
        @SerializedName(value = "url")
        public String url;

        public String getAnnouncementID() {
            return announcementID;
        }

        public void setAnnouncementID(String announcementID) {
            this.announcementID = announcementID;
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

        public String getLocal() {
            return local;
        }

        public void setLocal(String local) {
            this.local = local;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(String recordStatus) {
            this.recordStatus = recordStatus;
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

        public String getUpdatedBy() {
            return updatedBy;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
