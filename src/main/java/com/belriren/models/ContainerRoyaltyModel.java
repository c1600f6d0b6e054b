/*
 * Holds a single ContainerRoyaltyHomeModel under the JSON key "cr"; Gson fails with a
 * JsonSyntaxException if cr arrives as an array, which ContainerRoyaltyHistoryModel reads instead.
 */
package com.belriren.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContainerRoyaltyModel implements Serializable {

    @Expose
    @SerializedName(value = "cr")
    private ContainerRoyaltyHomeModel cr;

    public ContainerRoyaltyHomeModel getCr() {
        return cr;
    }

    public void setCr(ContainerRoyaltyHomeModel cr) {
        this.cr = cr;
    }
}
