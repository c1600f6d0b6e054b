/*
 * Wraps a list of NotificationDetailModel; the setter stores the caller's list itself, and the
 * getter returns null until one is set.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * @file    : NotificationModel.java
 * @purpose : Holds the list of notifications
 */
public class NotificationModel {

    private ArrayList<NotificationDetailModel> notifications;

    public ArrayList<NotificationDetailModel> getNotifications() {
        return notifications;
    }

    public void setNotifications(ArrayList<NotificationDetailModel> notifications) {
        this.notifications = notifications;
    }
}
