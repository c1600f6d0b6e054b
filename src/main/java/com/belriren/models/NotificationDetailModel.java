/*
 * Holds one notification as plain fields with getters and setters, with no logic and no
 * serialization annotations. Without @SerializedName, a reflection-based mapper such as Gson
 * matches JSON keys to these field names exactly, so renaming a field changes which key fills it.
 * NotificationModel keeps a list of these objects.
 */
package com.belriren.models;

/**
 * @file    : NotificationDetailModel.java
 * @purpose : Model class which is directly related to notification data structure.
 */
public class NotificationDetailModel {

    /**
     * Primitive long, so an absent value reads as 0 rather than null, and callers cannot tell a
     * missing timestamp from 0.
     */
    private long createdAt;
    private String createdBy;
    private String description;
    private String notificationDescription;
    /**
     * Status, type and value are free strings; this class checks none of them against a fixed set.
     */
    private String notificationStatus;
    private String notificationType;
    private String notificationValue;
    private String userId;
    private String userNotificationId;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDescription() {
        return description;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getNotificationValue() {
        return notificationValue;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNotificationId() {
        return userNotificationId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNotificationDescription(String notificationDescription) {
        this.notificationDescription = notificationDescription;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setNotificationValue(String notificationValue) {
        this.notificationValue = notificationValue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNotificationId(String userNotificationId) {
        this.userNotificationId = userNotificationId;
    }
}
