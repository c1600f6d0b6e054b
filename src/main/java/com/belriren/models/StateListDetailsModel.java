/*
 * Holds two String lists, in fields named CAN and USA, each with a getter and a setter. Both stay
 * null until set, and both are stored and returned by reference.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * <code>StateListDetailsModel</code> is used to get state list model.
 */

public class StateListDetailsModel {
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
