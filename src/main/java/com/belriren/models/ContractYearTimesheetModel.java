/*
 * Wraps a list of ContractYearTimesheet rows; the getter returns the same list the setter stored,
 * so edits through either reference are shared.
 */
package com.belriren.models;

import java.util.ArrayList;

public class ContractYearTimesheetModel {
    private ArrayList<ContractYearTimesheet> timesheet;

    public ArrayList<ContractYearTimesheet> getTimesheet() {
        return timesheet;
    }

    public void setTimesheet(ArrayList<ContractYearTimesheet> timesheet) {
        this.timesheet = timesheet;
    }
}
