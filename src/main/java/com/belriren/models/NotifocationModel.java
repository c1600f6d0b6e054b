/*
 * Groups a list of NotifocationDetailModel with three string fields, badgeCount, limit and offset,
 * each returned as given.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * @file    : NotifocationModel.java
 * @purpose : Model class related to notifications.
 */
public class NotifocationModel {

    /**
     * Numbers held as text: callers must parse badgeCount, limit and offset before arithmetic, and
     * comparing them as strings orders "10" before "9".
     */
    private String badgeCount;
    private String limit;
    /**
     * Package-private unlike its siblings, so code in this package can replace the list without
     * calling setNotifications.
     */
    ArrayList<NotifocationDetailModel> notifications;
    private String offset;

    public String getBadgeCount() {
        return this.badgeCount;
    }

    public String getLimit() {
        return this.limit;
    }

    public ArrayList<NotifocationDetailModel> getNotifications() {
        return this.notifications;
    }

    public String getOffset() {
        return this.offset;
    }

    public void setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setNotifications(ArrayList<NotifocationDetailModel> notifications) {
        this.notifications = notifications;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
