/*
 * getIndustries returns the stored list itself, null unless the response fills it.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * Industry list response.
 */
public class GetIndustryListModel {

    private ArrayList<String> industries;

    public ArrayList<String> getIndustries() {
        return industries;
    }
}
