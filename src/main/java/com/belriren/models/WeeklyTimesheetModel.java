/*
 * Wraps a list of WeeklyTimesheet rows under the name timesheet; the list is null until set and is
 * shared rather than copied.
 */
package com.belriren.models;

import java.util.ArrayList;

public class WeeklyTimesheetModel {

    private ArrayList<WeeklyTimesheet> timesheet;

    public ArrayList<WeeklyTimesheet> getTimesheet() {
        return timesheet;
    }

    public void setTimesheet(ArrayList<WeeklyTimesheet> timesheet) {
        this.timesheet = timesheet;
    }
}
