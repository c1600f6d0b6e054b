/*
 * Holds a list of TimesheetDetails under the name timesheet. The setter keeps the caller's list
 * rather than a copy, and the field is null until it is set.
 */
package com.belriren.models;

import java.util.ArrayList;

/**
 * <code>TimesheetDetailsListModel</code> to get timesheet details.
 */

public class TimesheetDetailsListModel {
    private ArrayList<TimesheetDetails> timesheet;

    public ArrayList<TimesheetDetails> getTimesheet() {
        return timesheet;
    }

    public void setTimesheet(ArrayList<TimesheetDetails> timesheet) {
        this.timesheet = timesheet;
    }
}
