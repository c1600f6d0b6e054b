/*
 * Pairs one ContainerRoyaltyHomeModel with a list of CompensationHoursModel entries, mapped by
 * Gson from the JSON keys cr and hoursBreakDown.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalHoursModel implements Serializable {
    @Expose
    @SerializedName("cr")
    private ContainerRoyaltyHomeModel cr;
    /**
     * The list stays null when the key is absent; serializing this object also writes cr and each
     * element, so their types must be serializable too.
     */
    @Expose
    @SerializedName("hoursBreakDown")
    private List<CompensationHoursModel> hoursBreakDown = null;

    public ContainerRoyaltyHomeModel getCr() {
        return cr;
    }

    public List<CompensationHoursModel> getHoursBreakDown() {
        return hoursBreakDown;
    }

    public void setCr(ContainerRoyaltyHomeModel cr) {
        this.cr = cr;
    }

    public void setHoursBreakDown(List<CompensationHoursModel> hoursBreakDown) {
        this.hoursBreakDown = hoursBreakDown;
    }
}
