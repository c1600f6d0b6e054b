/*
 * Pairs a full image URL with its thumbnail URL; the two are set separately, so either one may be
 * null while the other is present.
 */
package com.belriren.models;

public class HomeBgImagesModel {

    private String imageThumbnailUrl;
    private String imageUrl;

    public String getImageThumbnailUrl() {
        return imageThumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageThumbnailUrl(String imageThumbnailUrl) {
        this.imageThumbnailUrl = imageThumbnailUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
