/*
 * Holds two lists of Strings under the fields CAN and USA; each stays null until set, and the
 * getters hand back the stored list itself, not a copy.
 */
package com.belriren.models;

import java.util.ArrayList;

public class CountryStateModel {
    private ArrayList<String> CAN;
    private ArrayList<String> USA;

    public ArrayList<String> getCAN() {
        return CAN;
    }

    public ArrayList<String> getUSA() {
        return USA;
    }

    public void setCAN(ArrayList<String> CAN) {
        this.CAN = CAN;
    }

    public void setUSA(ArrayList<String> USA) {
        this.USA = USA;
    }
}
