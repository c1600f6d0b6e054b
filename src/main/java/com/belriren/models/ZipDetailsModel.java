/*
 * Holds one zip code's city, state, county and country as strings, with getters only, so the
 * values can be read but not changed through this class.
 */
package com.belriren.models;

/**
 * One zip code entry of the zip lookup response.
 */
public class ZipDetailsModel {

    private String zipCode;
    private String city;
    private String state;
    private String county;
    private String country;

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCounty() {
        return county;
    }

    public String getCountry() {
        return country;
    }
}
