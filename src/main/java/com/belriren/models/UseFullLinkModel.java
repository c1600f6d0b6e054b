/*
 * Wraps one ArrayList of UsefullLinkDetailModel entries, which the getter and setter return and
 * replace by reference, without copying.
 */
package com.belriren.models;

import java.util.ArrayList;

public class UseFullLinkModel {
    private ArrayList<UsefullLinkDetailModel> usefulLinks;

    public ArrayList<UsefullLinkDetailModel> getUsefulLinks() {
        return usefulLinks;
    }

    public void setUsefulLinks(ArrayList<UsefullLinkDetailModel> usefulLinks) {
        this.usefulLinks = usefulLinks;
    }
}
