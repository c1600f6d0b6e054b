/*
 * Describes one safety video using the same five trainingSafety String fields as
 * SafetyPublicationModel, plus mediaType and updatedAt; SafetyVideosListModel holds a list of
 * these. Each field has only a plain getter and setter.
 */
package com.belriren.models;

/**
 * <code>SafetyVideoDetailsModel</code> to get safety videos.
 */

public class SafetyVideoDetailsModel {
    private String trainingSafetyTitle;
    private String trainingSafetyUrl;
    private String trainingSafetyType;
    private String trainingSafetyId;
    private String trainingSafetyDescription;

    private String mediaType;
    /**
     * Unlike SafetyPublicationModel, updatedAt is a long here. An unset value reads as 0, and this
     * class applies no unit, time zone or conversion to it.
     */
    private long updatedAt;

    public String getMediaType() {
        return mediaType;
    }

    public String getTrainingSafetyDescription() {
        return trainingSafetyDescription;
    }

    public String getTrainingSafetyId() {
        return trainingSafetyId;
    }

    public String getTrainingSafetyTitle() {
        return trainingSafetyTitle;
    }

    public String getTrainingSafetyType() {
        return trainingSafetyType;
    }

    public String getTrainingSafetyUrl() {
        return trainingSafetyUrl;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setTrainingSafetyDescription(String trainingSafetyDescription) {
        this.trainingSafetyDescription = trainingSafetyDescription;
    }

    public void setTrainingSafetyId(String trainingSafetyId) {
        this.trainingSafetyId = trainingSafetyId;
    }

    public void setTrainingSafetyTitle(String trainingSafetyTitle) {
        this.trainingSafetyTitle = trainingSafetyTitle;
    }

    public void setTrainingSafetyType(String trainingSafetyType) {
        this.trainingSafetyType = trainingSafetyType;
    }

    public void setTrainingSafetyUrl(String trainingSafetyUrl) {
        this.trainingSafetyUrl = trainingSafetyUrl;
    }

    /**
     * Stores the number exactly as given; zero and negative values are accepted.
     */
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
