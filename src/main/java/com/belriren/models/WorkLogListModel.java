/*
 * Groups a list of LogsModel entries with a total gross pay and a total hours value. The totals
 * are stored as given and are never recomputed from the list, so they keep whatever was last set.
 */
package com.belriren.models;

import java.util.ArrayList;

public class WorkLogListModel {

    private ArrayList<LogsModel> logs;
    /**
     * A float keeps about seven significant digits, so 123456.78 is stored as 123456.78125.
     */
    private float totalGrossPay;

    private float totalHours;

    public ArrayList<LogsModel> getLogs() {
        return logs;
    }

    public float getTotalGrossPay() {
        return totalGrossPay;
    }

    public float getTotalHours() {
        return totalHours;
    }

    public void setLogs(ArrayList<LogsModel> logs) {
        this.logs = logs;
    }

    public void setTotalGrossPay(float totalGrossPay) {
        this.totalGrossPay = totalGrossPay;
    }

    public void setTotalHours(float totalHours) {
        this.totalHours = totalHours;
    }
}
