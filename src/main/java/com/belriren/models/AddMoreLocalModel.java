/*
 * Bundles a list of strings with two flags, isClicked and isDistrictSelected, behind plain
 * accessors. It implements Serializable, and its fields (an ArrayList of String and two booleans)
 * are all serializable types.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.ArrayList;

public class AddMoreLocalModel implements Serializable {

    private ArrayList<String> arrayList;
    /**
     * Both flags start false until set.
     */
    private boolean isClicked;
    private boolean isDistrictSelected;

    public ArrayList<String> getArrayList() {
        return arrayList;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public boolean isDistrictSelected() {
        return isDistrictSelected;
    }

    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setDistrictSelected(boolean districtSelected) {
        isDistrictSelected = districtSelected;
    }
}
