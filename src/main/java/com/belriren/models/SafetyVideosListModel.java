/*
 * Holds a list of SafetyVideoDetailsModel. The setter stores the caller's list itself rather than
 * a copy, so later changes to that list also show here.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * <code>SafetyVideosListModel</code> to get safety videos.
 */

public class SafetyVideosListModel {
    private ArrayList<SafetyVideoDetailsModel> videos;

    public ArrayList<SafetyVideoDetailsModel> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<SafetyVideoDetailsModel> videos) {
        this.videos = videos;
    }
}
