/*
 * Holds one page's numeric id, title and text; pageId is a primitive int, so a record whose id was
 * never set reads as 0 instead of null.
 */
package com.belriren.models;

public class HealthBenifitModel {

    private int pageId;
    private String pageText;
    private String pageTitle;

    public int getPageId() {
        return pageId;
    }

    public String getPageText() {
        return pageText;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageText(String pageText) {
        this.pageText = pageText;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
