/*
 * Wraps the ArrayList of FAQQAModel entries; the list is stored and returned by reference, and it
 * stays null until setFaqList is called.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FAQResponseModel implements Serializable {
    private ArrayList<FAQQAModel> faqList;

    public ArrayList<FAQQAModel> getFaqList() {
        return faqList;
    }

    public void setFaqList(ArrayList<FAQQAModel> faqList) {
        this.faqList = faqList;
    }
}
