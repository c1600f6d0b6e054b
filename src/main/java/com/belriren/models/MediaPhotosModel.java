/*
 * Wraps one list of PhotosListModel entries, returned by reference and null until set.
 */
package com.belriren.models;

import java.util.ArrayList;

public class MediaPhotosModel {

    private ArrayList<PhotosListModel> photos;

    public ArrayList<PhotosListModel> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PhotosListModel> photos) {
        this.photos = photos;
    }
}
