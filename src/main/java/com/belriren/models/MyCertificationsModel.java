/*
 * Pairs a certificate name with a date, both as strings.
 */
package com.belriren.models;

public class MyCertificationsModel {

    private String certificateName;
    private String date;

    /**
     * Declaring this constructor drops the implicit no-argument one; both parameters are String,
     * so swapping name and date still compiles.
     */
    public MyCertificationsModel(String certificateName, String date) {
        this.certificateName = certificateName;
        this.date = date;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public String getDate() {
        return date;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
