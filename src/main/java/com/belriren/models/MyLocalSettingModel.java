/*
 * Wraps a single HomeLocalSettingModel value behind a getter and setter, and unlike the sibling
 * models its field has no Gson annotations.
 */
package com.belriren.models;

public class MyLocalSettingModel {
    private HomeLocalSettingModel homeLocalSettings;

    public HomeLocalSettingModel getHomeLocalSettings() {
        return homeLocalSettings;
    }

    public void setHomeLocalSettings(HomeLocalSettingModel homeLocalSettings) {
        this.homeLocalSettings = homeLocalSettings;
    }
}
