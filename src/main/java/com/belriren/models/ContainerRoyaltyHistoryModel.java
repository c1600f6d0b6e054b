/*
 * Wraps a list of ContainerRoyaltyHomeModel records under the JSON key "cr" for Gson, so a
 * response whose cr value is an array maps here.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContainerRoyaltyHistoryModel implements Serializable {


    @Expose
    @SerializedName(value = "cr")
    private List<ContainerRoyaltyHomeModel> cr;

    public List<ContainerRoyaltyHomeModel> getCr() {
        return cr;
    }

    public void setCr(List<ContainerRoyaltyHomeModel> cr) {
        this.cr = cr;
    }
}
