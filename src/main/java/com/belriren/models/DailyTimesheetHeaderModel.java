/*
 * Groups timesheet entries under one check date and transaction date, together with total hours
 * and total pay.
 */
package com.belriren.models;

import java.util.List;

public class DailyTimesheetHeaderModel {
    private String checkDate;
    private List<TimesheetModel> timesheetModelList;
    /**
     * totalHours and totalPay are stored values, not sums computed from timesheetModelList, so
     * they match the list only if the caller sets them after changing it; an empty or null list
     * still leaves whatever totals were set.
     */
    private double totalHours;
    private double totalPay;
    private String transactionDate;

    public String getCheckDate() {
        return checkDate;
    }

    public List<TimesheetModel> getTimesheetModelList() {
        return timesheetModelList;
    }

    public double getTotalHours() {
        return totalHours;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setTimesheetModelList(List<TimesheetModel> timesheetModelList) {
        this.timesheetModelList = timesheetModelList;
    }

    public void setTotalHours(double totalHours) {
        this.totalHours = totalHours;
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
}
