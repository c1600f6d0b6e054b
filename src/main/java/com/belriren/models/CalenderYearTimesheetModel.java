/*
 * Groups a list of CalenderYearTimesheet rows with nextYear and previousYear strings, each read
 * and replaced whole; the getter hands back the stored list itself, so changes a caller makes to
 * it change this object.
 */
package com.belriren.models;

import java.util.ArrayList;

public class CalenderYearTimesheetModel {

    private String nextYear;
    private String previousYear;

    private ArrayList<CalenderYearTimesheet> timesheet;

    public String getNextYear() {
        return nextYear;
    }

    public String getPreviousYear() {
        return previousYear;
    }

    public ArrayList<CalenderYearTimesheet> getTimesheet() {
        return timesheet;
    }

    public void setNextYear(String nextYear) {
        this.nextYear = nextYear;
    }

    public void setPreviousYear(String previousYear) {
        this.previousYear = previousYear;
    }

    public void setTimesheet(ArrayList<CalenderYearTimesheet> timesheet) {
        this.timesheet = timesheet;
    }
}
