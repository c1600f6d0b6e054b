/*
 * Describes one story entry with a title, a description, a link with its display text, a string
 * in-app flag and a long monthDetails value.
 */
package com.belriren.models;

public class LabourStoryModel {

    private String historyDescription;
    private String inAppFlag;
    /**
     * monthDetails is a primitive long, so it reads 0 when never set; nothing here interprets it
     * as a date.
     */
    private long monthDetails;
    private String title;
    /**
     * urlLink and urlLinkText are set separately, so display text can exist without a link or the
     * other way round.
     */
    private String urlLink;
    private String urlLinkText;

    public String getHistoryDescription() {
        return historyDescription;
    }

    public String getInAppFlag() {
        return inAppFlag;
    }

    public long getMonthDetails() {
        return monthDetails;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public String getUrlLinkText() {
        return urlLinkText;
    }

    public void setHistoryDescription(String historyDescription) {
        this.historyDescription = historyDescription;
    }

    public void setInAppFlag(String inAppFlag) {
        this.inAppFlag = inAppFlag;
    }

    public void setMonthDetails(long monthDetails) {
        this.monthDetails = monthDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    public void setUrlLinkText(String urlLinkText) {
        this.urlLinkText = urlLinkText;
    }
}
