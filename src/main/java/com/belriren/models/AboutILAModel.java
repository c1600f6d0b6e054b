/*
 * Carries one string, aboutUs, which stays null until setAboutUs runs.
 */
package com.belriren.models;

public class AboutILAModel {

    private String aboutUs;

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }
}
