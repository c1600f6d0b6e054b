/*
 * Describes one video entry by URL, description, id, an update time and an in-app flag, each
 * stored as set with no checks.
 */
package com.belriren.models;

public class VideosListModel {


    private String videoUrl;
    private String videoDescription;

    private String videoId;
    /**
     * A long that stays 0 until set, so a missing time reads as 0.
     */
    private long updatedAt;

    /**
     * Held as a String, not a boolean, so the caller decides which text counts as on; it is null
     * until set.
     */
    private String inAppFlag;

    public String getInAppFlag() {
        return inAppFlag;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setInAppFlag(String inAppFlag) {
        this.inAppFlag = inAppFlag;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
