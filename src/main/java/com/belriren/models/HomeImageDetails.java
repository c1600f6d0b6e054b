/*
 * Names an image by directory and by file name as two separate strings; nothing here joins them or
 * adds a path separator.
 */
package com.belriren.models;

public class HomeImageDetails {

    private String imageDirName;
    private String imageName;

    public String getImageDirName() {
        return imageDirName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageDirName(String imageDirName) {
        this.imageDirName = imageDirName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
