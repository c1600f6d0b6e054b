/*
 * Holds only a list of further WIDErrorModel instances, so instances can nest to any depth. The
 * list is null until set and is passed by reference, not copied, in both directions.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.ArrayList;

public class WIDErrorModel implements Serializable {

    public ArrayList<WIDErrorModel> getWidErrorModelArrayList() {
        return widErrorModelArrayList;
    }

    public void setWidErrorModelArrayList(ArrayList<WIDErrorModel> widErrorModelArrayList) {
        this.widErrorModelArrayList = widErrorModelArrayList;
    }

    private ArrayList<WIDErrorModel> widErrorModelArrayList;


}
