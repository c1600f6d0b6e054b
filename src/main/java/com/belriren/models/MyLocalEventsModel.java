/*
 * Wraps a list of MyLocalEventDetailsModel under the JSON key "records" plus a "message" string,
 * with getCalenderEvents and setCalenderEvents reading and writing that list.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyLocalEventsModel implements Serializable {

    /**
     * Null when the JSON has no "records" key. It is package-private.
     */
    @Expose
    @SerializedName(value = "records")
     List<MyLocalEventDetailsModel> records;
    @Expose
    @SerializedName(value = "message")
    private String message;

    public List<MyLocalEventDetailsModel> getCalenderEvents() {
        return records;
    }

    public void setCalenderEvents(List<MyLocalEventDetailsModel> records) {
        this.records = records;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
