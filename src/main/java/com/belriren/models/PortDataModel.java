/*
 * Groups ports under one country name and one state name; the list holds PortListResponseModel
 * items, which carry their own countryName and stateName.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * @file    : PortDataModel.java
 * @purpose : Holds required data related to port details
 */
public class PortDataModel {
    private String countryName;
    private String stateName;
    /**
     * Nothing ties the outer names to those inside each port entry; the list is stored by
     * reference and is null until set.
     */
    private ArrayList<PortListResponseModel> portList;

    public String getCountryName() {
        return countryName;
    }

    public ArrayList<PortListResponseModel> getPortList() {
        return portList;
    }

    public String getStateName() {
        return stateName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setPortList(ArrayList<PortListResponseModel> portList) {
        this.portList = portList;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
