/*
 * Wraps one list of VideosListModel entries, returned by reference and null until set.
 */
package com.belriren.models;

import java.util.ArrayList;

public class MediaVideosModel {

    private ArrayList<VideosListModel> videos;

    public ArrayList<VideosListModel> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideosListModel> videos) {
        this.videos = videos;
    }
}
