/*
 * Collects the resources response: three URL strings and two lists, one of
 * PromoResourcesResponseModel and one of ResourcesResponseModel. Both lists are stored and
 * returned by reference.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * @file    : ResourcesListResponseModel.java
 * @purpose : Holds required data related to resources
 */
public class ResourcesListResponseModel  {

    private String podcastUrl;
    private String wgmaCalenderTrainingUrl;
    private String wgmaHazmatTrainingUrl;
    /**
     * The underscore name is also the key that Gson's field-based mapping uses, so renaming the
     * field changes which JSON key fills the list.
     */
    private ArrayList<PromoResourcesResponseModel> promo_resources;
    private ArrayList<ResourcesResponseModel> resources;

    public String getPodcastUrl() {
        return podcastUrl;
    }

    public ArrayList<PromoResourcesResponseModel> getPromo_resources() {
        return promo_resources;
    }

    /**
     * Returns the raw type, so callers must cast each element to ResourcesResponseModel.
     */
    public ArrayList getResources() {
        return resources;
    }

    public String getWgmaCalenderTrainingUrl() {
        return wgmaCalenderTrainingUrl;
    }

    public String getWgmaHazmatTrainingUrl() {
        return wgmaHazmatTrainingUrl;
    }

    public void setPodcastUrl(String podcastUrl) {
        this.podcastUrl = podcastUrl;
    }

    public void setPromo_resources(ArrayList<PromoResourcesResponseModel> promo_resources) {
        this.promo_resources = promo_resources;
    }

    /**
     * Precondition: every element must be a ResourcesResponseModel, because the raw parameter lets
     * the compiler accept any ArrayList.
     */
    public void setResources(ArrayList resources) {
        this.resources = resources;
    }

    public void setWgmaCalenderTrainingUrl(String wgmaCalenderTrainingUrl) {
        this.wgmaCalenderTrainingUrl = wgmaCalenderTrainingUrl;
    }

    public void setWgmaHazmatTrainingUrl(String wgmaHazmatTrainingUrl) {
        this.wgmaHazmatTrainingUrl = wgmaHazmatTrainingUrl;
    }
}
