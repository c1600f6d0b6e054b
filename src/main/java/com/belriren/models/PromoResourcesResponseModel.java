/*
 * Holds one promotional resource: a banner image URL, a record status, an id, a title and a link
 * URL, all strings stored and returned unchanged. ResourcesListResponseModel keeps a list of these
 * in its promo_resources field.
 */
package com.belriren.models;

/**
 * @file    : PromoResourcesResponseModel.java
 * @purpose : Model class which holds details related to promotional resources
 */
public class PromoResourcesResponseModel {


    private String bannerImageUrl;
    /**
     * recordStatus is free text; no value is checked or mapped to a state here.
     */
    private String recordStatus;
    private String resourcesId;
    private String title;
    private String url;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getResourcesId() {
        return resourcesId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setResourcesId(String resourcesId) {
        this.resourcesId = resourcesId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
