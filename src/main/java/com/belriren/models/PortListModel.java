package com.belriren.models;

import java.util.ArrayList;

/**
 * @file    : PortListModel.java
 * @purpose : Model class which holds the list of ports
 */
public class PortListModel {

    /**
     * Null until setPorts is called. The getter returns the same list.
     */
    private ArrayList<PortListResponseModel> ports;

    public ArrayList<PortListResponseModel> getPorts() {
        return ports;
    }

    public void setPorts(ArrayList<PortListResponseModel> ports) {
        this.ports = ports;
    }
}
