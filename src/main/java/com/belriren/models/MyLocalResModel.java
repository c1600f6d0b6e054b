/*
 * Holds one decoded record about a local: contact details and address, office hours and notes,
 * several String dates and timestamps, and Integer counters for announcements, contacts, events,
 * governance, online forms and upcoming work. Gson fills each field from the JSON key named in its
 * annotation. Every field is public as well as reached through a getter and setter pair. Unlike
 * several sibling models, this class is not Serializable.
 */
package com.belriren.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyLocalResModel {

    /**
     * address1, address2, city, state and zip are separate strings with no formatting or
     * validation, and joining them into one address is left to callers.
     */
    @Expose
    @SerializedName(value = "address1")
    public String address1;
    @Expose
    @SerializedName(value = "address2")
    public String address2;
    /**
     * Boxed Integer, so a missing "announcementCount" gives null, and unboxing that into an int
     * throws NullPointerException. The same applies to every count field in this class.
     */
    @Expose
    @SerializedName(value = "announcementCount")
    public
    Integer announcementCount;
    @Expose
    @SerializedName(value = "city")
    public String city;
    /**
     * The JSON key must read exactly "contanctsCount", and a key spelled any other way leaves this
     * field null.
     */
    @Expose
    @SerializedName(value = "contanctsCount")
    public
    Integer contanctsCount;
    @Expose
    @SerializedName(value = "craft")
    public String craft;
    /**
     * createdAt and updatedAt are strings here rather than numbers, so they need parsing before
     * comparison.
     */
    @Expose
    @SerializedName(value = "createdAt")
    public String createdAt;
    @Expose
    @SerializedName(value = "createdBy")
    public String createdBy;
    /**
     * dispatcherDirectLine, mainLine, fax and recorderNumber are kept as received text with no
     * format checks.
     */
    @Expose
    @SerializedName(value = "dispatcherDirectLine")
    public String dispatcherDirectLine;
    @Expose
    @SerializedName(value = "district")
    public String district;
    @Expose
    @SerializedName(value = "email")
    public String email;
    @Expose
    @SerializedName(value = "eventsCount")
    public
    Integer eventsCount;
    @Expose
    @SerializedName(value = "fax")
    public String fax;
    @Expose
    @SerializedName(value = "fileID")
    public String fileID;
    @Expose
    @SerializedName(value = "governanceCount")
    public
    Integer governanceCount;
    @Expose
    @SerializedName(value = "local")
    public String local;
    /**
     * localAdminsId is only an identifier string, and nothing here looks it up.
     */
    @Expose
    @SerializedName(value = "localAdminsId")
    public String localAdminsId;
    @Expose
    @SerializedName(value = "mainLine")
    public String mainLine;
    /**
     * Kept as a string, so nothing here checks its format or compares it with the current date.
     */
    @Expose
    @SerializedName(value = "nextElectionDate")
    public String nextElectionDate;
    @Expose
    @SerializedName(value = "note")
    public String note;
    /**
     * The JSON key must read exactly "officeNours", matching the field, and a key spelled any
     * other way leaves the field null.
     */
    @Expose
    @SerializedName(value = "officeNours")
    public String officeNours;
    /**
     * The JSON key "onlineformsCount" has a lowercase f, while the field and accessors use
     * onlineFormsCount. Only the annotation links them, so the field can be renamed without
     * touching the JSON, but the key string must stay as the JSON spells it.
     */
    @Expose
    @SerializedName(value = "onlineformsCount")
    public
    Integer onlineFormsCount;
    @Expose
    @SerializedName(value = "port")
    public String port;
    @Expose
    @SerializedName(value = "recordStatus")
    public String recordStatus;
    @Expose
    @SerializedName(value = "recorderNumber")
    public String recorderNumber;
    @Expose
    @SerializedName(value = "state")
    public String state;
    /**
     * Like the other counters, this is null rather than 0 when absent, so a zero check must test
     * for null first.
     */
    @Expose
    @SerializedName(value = "upcomingWorkCount")
    public
    Integer upcomingWorkCount;
    @Expose
    @SerializedName(value = "updatedAt")
    public String updatedAt;
    @Expose
    @SerializedName(value = "updatedBy")
    public String updatedBy;
    @Expose
    @SerializedName(value = "website")
    public String website;
    @Expose
    @SerializedName(value = "zip")
    public String zip;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public Integer getAnnouncementCount() {
        return announcementCount;
    }

    public void setAnnouncementCount(Integer announcementCount) {
        this.announcementCount = announcementCount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns null when the count was missing, so callers assigning it to an int must check first.
     */
    public Integer getContanctsCount() {
        return contanctsCount;
    }

    public void setContanctsCount(Integer contanctsCount) {
        this.contanctsCount = contanctsCount;
    }

    public String getCraft() {
        return craft;
    }

    public void setCraft(String craft) {
        this.craft = craft;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getDispatcherDirectLine() {
        return dispatcherDirectLine;
    }

    public void setDispatcherDirectLine(String dispatcherDirectLine) {
        this.dispatcherDirectLine = dispatcherDirectLine;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getEventsCount() {
        return eventsCount;
    }

    public void setEventsCount(Integer eventsCount) {
        this.eventsCount = eventsCount;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    /**
     * Follows the same boxing rule as the other counters: null here means the key was absent or
     * null in the JSON.
     */
    public Integer getGovernanceCount() {
        return governanceCount;
    }

    public void setGovernanceCount(Integer governanceCount) {
        this.governanceCount = governanceCount;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getLocalAdminsId() {
        return localAdminsId;
    }

    public void setLocalAdminsId(String localAdminsId) {
        this.localAdminsId = localAdminsId;
    }

    public String getMainLine() {
        return mainLine;
    }

    public void setMainLine(String mainLine) {
        this.mainLine = mainLine;
    }

    public String getNextElectionDate() {
        return nextElectionDate;
    }

    public void setNextElectionDate(String nextElectionDate) {
        this.nextElectionDate = nextElectionDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOfficeNours() {
        return officeNours;
    }

    public void setOfficeNours(String officeNours) {
        this.officeNours = officeNours;
    }

    /**
     * Keeps the camel-case name onlineFormsCount even though the JSON key is "onlineformsCount".
     */
    public Integer getOnlineFormsCount() {
        return onlineFormsCount;
    }

    public void setOnlineFormsCount(Integer onlineFormsCount) {
        this.onlineFormsCount = onlineFormsCount;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getRecorderNumber() {
        return recorderNumber;
    }

    public void setRecorderNumber(String recorderNumber) {
        this.recorderNumber = recorderNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns null when "upcomingWorkCount" was not in the JSON.
     */
    public Integer getUpcomingWorkCount() {
        return upcomingWorkCount;
    }

    public void setUpcomingWorkCount(Integer upcomingWorkCount) {
        this.upcomingWorkCount = upcomingWorkCount;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Kept as a string, so a value received as text, such as 02134, keeps its leading zero.
     */
    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

}
