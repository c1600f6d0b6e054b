package com.belriren.models;

/**
 * One photo of the media photos response; the urls are file ids.
 */
public class PhotosListModel {

    private String photoDescription;
    private String photoUrl;
    private String photoUrlThumbnail;

    public String getPhotoDescription() {
        return photoDescription;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPhotoUrlThumbnail() {
        return photoUrlThumbnail;
    }
}
