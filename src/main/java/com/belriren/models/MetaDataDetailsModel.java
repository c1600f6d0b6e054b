/*
 * Groups metadata: three string lists, the background image list, a breaking-news object and home
 * local settings, each stored and returned by reference.
 */
package com.belriren.models;

import java.util.ArrayList;

public class MetaDataDetailsModel {
    /**
     * ACD, District and SAGCD keep capitalised field names, so any mapping by field name uses
     * those exact keys, while the District accessors read as getDistrict and setDistrict.
     */
    private ArrayList<String> ACD;
    private ArrayList<HomeBgImagesModel> backgroundImages;
    private BreakingNewsModel breakingNews;
    private ArrayList<String> District;
    private HomeLocalSettingModel homeLocalSettings;
    private ArrayList<String> SAGCD;

    public ArrayList<String> getACD() {
        return ACD;
    }

    /**
     * Returns the stored list itself, so a caller that sorts or clears it changes this object too.
     */
    public ArrayList<HomeBgImagesModel> getBackgroundImages() {
        return backgroundImages;
    }

    public BreakingNewsModel getBreakingNews() {
        return breakingNews;
    }

    public ArrayList<String> getDistrict() {
        return District;
    }

    public HomeLocalSettingModel getHomeLocalSettings() {
        return homeLocalSettings;
    }

    public ArrayList<String> getSAGCD() {
        return SAGCD;
    }

    public void setACD(ArrayList<String> ACD) {
        this.ACD = ACD;
    }

    public void setBackgroundImages(ArrayList<HomeBgImagesModel> backgroundImages) {
        this.backgroundImages = backgroundImages;
    }

    public void setBreakingNews(BreakingNewsModel breakingNews) {
        this.breakingNews = breakingNews;
    }

    public void setDistrict(ArrayList<String> district) {
        this.District = district;
    }

    public void setHomeLocalSettings(HomeLocalSettingModel homeLocalSettings) {
        this.homeLocalSettings = homeLocalSettings;
    }

    public void setSAGCD(ArrayList<String> SAGCD) {
        this.SAGCD = SAGCD;
    }
}
