package com.belriren.models;

/**
 * Committee spinner item; toString gives the title the spinner shows.
 */
public class CommitteeTypeModel {

    private String title;
    private String id;

    public CommitteeTypeModel(String title, String id) {
        this.title = title;
        this.id = id;
    }

    @Override
    public String toString() {
        return title;
    }
}
