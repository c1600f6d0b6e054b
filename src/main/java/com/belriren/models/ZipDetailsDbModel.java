/*
 * Holds one postal code's location record as twenty String fields covering city, county, state and
 * province names and codes, coordinates, time zone data and timestamps. Nothing is parsed or
 * checked, so number-like values such as coordinates and FIPS codes stay text and keep any leading
 * zeros they came with. Each field is null until its setter runs, and callers convert values when
 * they need numbers.
 */
package com.belriren.models;

public class ZipDetailsDbModel {

    private String areaCode;
    private String cityName;
    private String cityType;
    private String countryName;
    /**
     * As a String a value such as "06037" keeps its leading zero, where an int would hold 6037.
     */
    private String countyFIPS;
    private String countyName;
    /**
     * createdAt and updatedAt are Strings here, unlike the long timestamps in other models, and
     * are never parsed.
     */
    private String createdAt;
    private String dst;
    /**
     * Double.parseDouble on latitude or longitude throws NullPointerException while the field is
     * unset and NumberFormatException for text that is not a number.
     */
    private String latitude;
    private String longitude;
    private String msaCode;
    /**
     * Stored as text, so a code with leading zeros or letters stays exactly as given.
     */
    private String postalCode;
    private String postalType;
    private String provinceAbbr;
    private String provinceName;
    private String stateFIPS;
    private String stateName;
    private String timeZone;
    private String updatedAt;
    private String utc;

    public String getAreaCode() {
        return areaCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityType() {
        return cityType;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountyFIPS() {
        return countyFIPS;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDst() {
        return dst;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMsaCode() {
        return msaCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPostalType() {
        return postalType;
    }

    public String getProvinceAbbr() {
        return provinceAbbr;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getStateFIPS() {
        return stateFIPS;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUtc() {
        return utc;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountyFIPS(String countyFIPS) {
        this.countyFIPS = countyFIPS;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMsaCode(String msaCode) {
        this.msaCode = msaCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPostalType(String postalType) {
        this.postalType = postalType;
    }

    public void setProvinceAbbr(String provinceAbbr) {
        this.provinceAbbr = provinceAbbr;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStateFIPS(String stateFIPS) {
        this.stateFIPS = stateFIPS;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUtc(String utc) {
        this.utc = utc;
    }
}
