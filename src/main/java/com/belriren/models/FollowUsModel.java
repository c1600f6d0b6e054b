/*
 * Holds four social link strings in a plain mutable bean; each one stays null until its setter
 * runs.
 */
package com.belriren.models;

public class FollowUsModel {

    private String Facebook;
    private String Instagram;
    private String Twitter;
    private String Youtube;

    public String getFacebook() {
        return Facebook;
    }

    public String getInstagram() {
        return Instagram;
    }

    public String getTwitter() {
        return Twitter;
    }

    public String getYoutube() {
        return Youtube;
    }

    /**
     * The capitalised field and the lower-case parameter are different names, so this assignment
     * needs no this.; naming the parameter Facebook would turn it into a self-assignment, and the
     * same holds for the three setters below.
     */
    public void setFacebook(String facebook) {
        Facebook = facebook;
    }

    public void setInstagram(String instagram) {
        Instagram = instagram;
    }

    public void setTwitter(String twitter) {
        Twitter = twitter;
    }

    public void setYoutube(String youtube) {
        Youtube = youtube;
    }
}
