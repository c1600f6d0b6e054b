/*
 * Wraps the list of RepresentativeModel entries under the name international; the setter keeps the
 * caller's list reference, and the getter returns it, or null before any set.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * @file    : RepresentativeListResponseModel.java
 * @purpose : Holds international representative data
 */
public class RepresentativeListResponseModel {

    private ArrayList<RepresentativeModel> international;

    public ArrayList<RepresentativeModel> getInternational() {
        return international;
    }

    public void setInternational(ArrayList<RepresentativeModel> international) {
        this.international = international;
    }
}
