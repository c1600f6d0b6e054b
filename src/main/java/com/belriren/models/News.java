/*
 * getNews returns the stored list itself, null unless the response fills it.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * News list response.
 */
public class News {

    private ArrayList<NewsDetailsModel> news;

    public ArrayList<NewsDetailsModel> getNews() {
        return news;
    }
}
