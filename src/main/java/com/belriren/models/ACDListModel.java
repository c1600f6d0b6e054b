/*
 * Holds two lists of ACDDetailsModel entries, ACD and SAGCD, each set and read as a whole; both
 * stay null until their setter runs.
 */
package com.belriren.models;

import java.util.ArrayList;

public class ACDListModel {

    private ArrayList<ACDDetailsModel> ACD;

    private ArrayList<ACDDetailsModel> SAGCD;

    public ArrayList<ACDDetailsModel> getACD() {
        return ACD;
    }

    public ArrayList<ACDDetailsModel> getSAGCD() {
        return SAGCD;
    }

    public void setACD(ArrayList<ACDDetailsModel> ACD) {
        this.ACD = ACD;
    }

    public void setSAGCD(ArrayList<ACDDetailsModel> SAGCD) {
        this.SAGCD = SAGCD;
    }
}
