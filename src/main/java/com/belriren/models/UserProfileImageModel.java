/*
 * Carries a profile image's full-size URL, thumbnail URL and a type string as three separately set
 * fields with no checks; the two URL fields have the same names as those in UserDetailsModel.
 */
package com.belriren.models;

public class UserProfileImageModel {

    private String profileUrl;
    private String profileUrlThumbnail;
    private String type;

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getProfileUrlThumbnail() {
        return profileUrlThumbnail;
    }

    public String getType() {
        return type;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setProfileUrlThumbnail(String profileUrlThumbnail) {
        this.profileUrlThumbnail = profileUrlThumbnail;
    }

    public void setType(String type) {
        this.type = type;
    }
}
