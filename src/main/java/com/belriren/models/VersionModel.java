/*
 * Pairs one VersionDetails with a list of HomeBgImagesModel entries. Both are null until set and
 * both are passed by reference, so changing the returned list changes this object.
 */
package com.belriren.models;

import java.util.ArrayList;

public class VersionModel {

    private VersionDetails versionDetails;
    private ArrayList<HomeBgImagesModel> backgroundImages;

    public ArrayList<HomeBgImagesModel> getBackgroundImages() {
        return backgroundImages;
    }

    public VersionDetails getVersionDetails() {
        return versionDetails;
    }

    public void setBackgroundImages(ArrayList<HomeBgImagesModel> backgroundImages) {
        this.backgroundImages = backgroundImages;
    }

    public void setVersionDetails(VersionDetails versionDetails) {
        this.versionDetails = versionDetails;
    }

}
