/*
 * Mutable pair of date strings, kept as given with no format check; Serializable, so it can be put
 * into an Intent or Bundle as an extra.
 */
package com.belriren.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One start/end date pair of the additional hours breakdown.
 */
public class CompensationHoursModel implements Serializable {

    /**
     * SerializedName pins the JSON keys even if the fields are renamed.
     */
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
