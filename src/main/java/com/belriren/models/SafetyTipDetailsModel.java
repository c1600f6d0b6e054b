/*
 * Carries one safety tip's title, link, id, description and a numeric monthDetails value;
 * SafetyTipModel holds one of these. Each String field reads as null until its setter is called.
 */
package com.belriren.models;

/**
 * <code>SafetyTipDetailsModel</code> to set safety tip details.
 */

public class SafetyTipDetailsModel {
    private String safetyTipTitle;
    private String safetyTipUrl;
    private String safetyTipDetailsId;
    private String safetyTipDescription;

    /**
     * This is a primitive long, so an unset value reads as 0 and looks the same as an explicit 0.
     */
    private long monthDetails;

    public long getMonthDetails() {
        return monthDetails;
    }

    public String getSafetyTipDescription() {
        return safetyTipDescription;
    }

    public String getSafetyTipDetailsId() {
        return safetyTipDetailsId;
    }

    public String getSafetyTipTitle() {
        return safetyTipTitle;
    }

    public String getSafetyTipUrl() {
        return safetyTipUrl;
    }

    public void setMonthDetails(long monthDetails) {
        this.monthDetails = monthDetails;
    }

    public void setSafetyTipDescription(String safetyTipDescription) {
        this.safetyTipDescription = safetyTipDescription;
    }

    public void setSafetyTipDetailsId(String safetyTipDetailsId) {
        this.safetyTipDetailsId = safetyTipDetailsId;
    }

    public void setSafetyTipTitle(String safetyTipTitle) {
        this.safetyTipTitle = safetyTipTitle;
    }

    public void setSafetyTipUrl(String safetyTipUrl) {
        this.safetyTipUrl = safetyTipUrl;
    }
}
