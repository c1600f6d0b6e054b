/*
 * Holds one timesheet row for a worker: hour figures as doubles (straightTime, overTime,
 * otherHours, fundHours), a gross amount, month and calendarYear as strings, and record metadata.
 * Every accessor stores or returns its field as given, so no total is computed here.
 */
package com.belriren.models;

public class CalenderYearTimesheet {

    private String autoId;
    /**
     * The numeric fields default to 0.0 when never set; gross is stored on its own and is not
     * derived from the hour fields, so changing hours leaves it unchanged.
     */
    private double straightTime;
    private   double overTime;
    private double otherHours;
    private double fundHours;
    private double gross;
    private String recordStatus;
    /**
     * month and calendarYear are strings, so sorting rows by them is textual unless parsed first:
     * if they hold digits, "10" sorts before "2".
     */
    private String month;
    private String calendarYear;
    private String workerId;
    /**
     * dMTimeStamp is a String while createdAt and updatedAt are longs, so the three cannot be
     * compared directly.
     */
    private String dMTimeStamp;
    private long createdAt;
    private long updatedAt;
    private String createdBy;
    private String updatedBy;

    public String getAutoId() {
        return autoId;
    }

    public String getCalendarYear() {
        return calendarYear;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public double getFundHours() {
        return fundHours;
    }

    public double getGross() {
        return gross;
    }

    public String getMonth() {
        return month;
    }

    public double getOtherHours() {
        return otherHours;
    }

    public double getOverTime() {
        return overTime;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public double getStraightTime() {
        return straightTime;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getWorkerId() {
        return workerId;
    }

    /**
     * getdMTimeStamp and setdMTimeStamp keep the field's lowercase d, so callers must use these
     * exact names.
     */
    public String getdMTimeStamp() {
        return dMTimeStamp;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCalendarYear(String calendarYear) {
        this.calendarYear = calendarYear;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setFundHours(double fundHours) {
        this.fundHours = fundHours;
    }

    public void setGross(double gross) {
        this.gross = gross;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOtherHours(double otherHours) {
        this.otherHours = otherHours;
    }

    public void setOverTime(double overTime) {
        this.overTime = overTime;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setStraightTime(double straightTime) {
        this.straightTime = straightTime;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setdMTimeStamp(String dMTimeStamp) {
        this.dMTimeStamp = dMTimeStamp;
    }
}
