/*
 * Holds a list of CalendarEventsModel entries plus a message string.
 */
package com.belriren.models;

import java.util.ArrayList;

public class EventsModel {
    /**
     * calenderEvents has no private modifier, so any class in com.belriren.models can read or
     * replace it without going through the accessors.
     */
    ArrayList<CalendarEventsModel> calenderEvents;
    private String message;

    public ArrayList<CalendarEventsModel> getCalenderEvents() {
        return calenderEvents;
    }

    public String getMessage() {
        return message;
    }

    public void setCalenderEvents(ArrayList<CalendarEventsModel> calenderEvents) {
        this.calenderEvents = calenderEvents;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
