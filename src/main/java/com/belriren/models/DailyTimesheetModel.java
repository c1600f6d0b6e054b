/*
 * getTimesheet returns the list itself, not a copy; it stays null unless the response fills it.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Daily timesheet response: the timesheet rows.
 */
public class DailyTimesheetModel implements Serializable {

    private ArrayList<TimesheetModel> timesheet;

    public ArrayList<TimesheetModel> getTimesheet() {
        return timesheet;
    }
}
