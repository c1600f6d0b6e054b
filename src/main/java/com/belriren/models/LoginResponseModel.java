/*
 * Bundles one UserDetailsModel with a list of HomeBgImagesModel background images, the same image
 * type the metadata details use; both are returned by reference and stay null until set.
 */
package com.belriren.models;

import java.util.ArrayList;

public class LoginResponseModel {
    private ArrayList<HomeBgImagesModel> backgroundImages;
    private UserDetailsModel userDetails;

    public ArrayList<HomeBgImagesModel> getBackgroundImages() {
        return backgroundImages;
    }

    public UserDetailsModel getUserDetails() {
        return userDetails;
    }

    public void setBackgroundImages(ArrayList<HomeBgImagesModel> backgroundImages) {
        this.backgroundImages = backgroundImages;
    }

    public void setUserDetails(UserDetailsModel userDetails) {
        this.userDetails = userDetails;
    }
}
