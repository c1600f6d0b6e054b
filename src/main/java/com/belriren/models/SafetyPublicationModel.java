/*
 * Holds one safety publication record as nine String fields, with a getter and a setter for each
 * and no other logic. Nothing is validated or defaulted, so a field that was never set reads as
 * null, and each setter replaces the value outright. updatedAt is kept as a String here, while
 * SafetyVideoDetailsModel keeps its updatedAt as a long, so code moving values between the two
 * must convert it.
 */
package com.belriren.models;

/**
 * <code>SafetyPublicationModel</code> to get safety publications.
 */

public class SafetyPublicationModel {
    private String trainingSafetyTitle;
    private String trainingSafetyUrl;
    private String trainingSafetyType;
    private String trainingSafetyId;
    private String trainingSafetyDescription;

    /**
     * These four fields stand apart from the trainingSafety fields above. inAppFlag is held as a
     * String rather than a boolean, so reading it as a flag means comparing text.
     */
    private String imageUrl;
    private String updatedAt;
    private String mediaType;
    private String inAppFlag;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInAppFlag() {
        return inAppFlag;
    }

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

    /**
     * Returns the raw text exactly as it was stored; no date parsing or formatting happens in this
     * class.
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInAppFlag(String inAppFlag) {
        this.inAppFlag = inAppFlag;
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
