/*
 * Holds two lists of TimesheetModel, dateArray and timesheetList, and nothing links the two. Each
 * setter keeps the caller's list rather than a copy, and either list is null until it is set.
 */
package com.belriren.models;

import java.util.List;

/**
 * <code>Timesheet</code> for holding timesheet data.
 */

public class Timesheet {
    private List<TimesheetModel> dateArray;
    private List<TimesheetModel> timesheetList;

    public List<TimesheetModel> getDateArray() {
        return dateArray;
    }

    public List<TimesheetModel> getTimesheetList() {
        return timesheetList;
    }

    public void setDateArray(List<TimesheetModel> dateArray) {
        this.dateArray = dateArray;
    }

    public void setTimesheetList(List<TimesheetModel> timesheetList) {
        this.timesheetList = timesheetList;
    }
}
