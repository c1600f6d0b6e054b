/*
 * Holds one notification record with the same fields as NotificationDetailModel plus detailId,
 * each reached only through a getter and setter. NotifocationModel keeps a list of these alongside
 * badgeCount, limit and offset. Without annotations, reflection-based mapping binds JSON keys to
 * these exact field names.
 */
package com.belriren.models;

public class NotifocationDetailModel {
    /**
     * Primitive long defaults to 0 when never set, so 0 cannot be told apart from an absent time.
     */
    private long createdAt;
    private String createdBy;
    private String description;
    /**
     * The one field that NotificationDetailModel lacks; it is null until set.
     */
    private String detailId;
    private String notificationDescription;
    private String notificationStatus;
    /**
     * notificationType and notificationValue are unchecked strings, and nothing here pairs or
     * validates them.
     */
    private String notificationType;
    private String notificationValue;
    private String userId;
    private String userNotificationId;

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDetailId() {
        return this.detailId;
    }

    public String getNotificationDescription() {
        return this.notificationDescription;
    }

    public String getNotificationStatus() {
        return this.notificationStatus;
    }

    public String getNotificationType() {
        return this.notificationType;
    }

    public String getNotificationValue() {
        return this.notificationValue;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserNotificationId() {
        return this.userNotificationId;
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

    public void setDetailId(String detailId) {
        this.detailId = detailId;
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
