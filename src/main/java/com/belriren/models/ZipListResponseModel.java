/*
 * Wraps a list of ZipDetailsModel entries, a type separate from ZipDetailsDbModel; the list is
 * null until set and is stored and returned by reference.
 */
package com.belriren.models;

import java.util.ArrayList;

public class ZipListResponseModel {
    private ArrayList<ZipDetailsModel> zipDetails;

    public ArrayList<ZipDetailsModel> getZipDetails() {
        return zipDetails;
    }

    public void setZipDetails(ArrayList<ZipDetailsModel> zipDetails) {
        this.zipDetails = zipDetails;
    }
}
