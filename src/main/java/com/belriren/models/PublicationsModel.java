package com.belriren.models;

import java.util.ArrayList;

/**
 * @file    : PublicationsModel.java
 * @purpose : Model class which holds required data related to publications.
 */
public class PublicationsModel {


    /**
     * Package-private and null until setPublications is called. The getter returns the same list.
     */
    ArrayList<SafetyPublicationModel> publications;

    public ArrayList<SafetyPublicationModel> getPublications() {
        return publications;
    }


    public void setPublications(ArrayList<SafetyPublicationModel> publications) {
        this.publications = publications;
    }
}
