/*
 * Read-only banner data; with no setters, a field absent from the response leaves the strings null
 * and bannerVisibility false.
 */
package com.belriren.models;

/**
 * Breaking news banner of the metadata response.
 */
public class BreakingNewsModel {

    private String title;
    private String url;
    private boolean bannerVisibility;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBannerVisibility() {
        return bannerVisibility;
    }
}
