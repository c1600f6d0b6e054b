/*
 * Holds the same thirteen weekly record fields as WeeklyModel, but with autoId and workerId as
 * Strings and with no Gson annotations and no Serializable. Moving data between the two types
 * means converting those ids, for example String.valueOf(42L) gives "42" and Long.parseLong("42")
 * goes back. Long.parseLong throws NumberFormatException for non-numeric text and for null.
 */
package com.belriren.models;

public class WeeklyTimesheet {


    /**
     * A String that is null until set, where WeeklyModel's long autoId defaults to 0.
     */
    private String autoId;
    private String workerId;
    private String calendarYear;
    private String checkDate;
    /**
     * A long that stays 0 until set.
     */
    private long createdAt;
    private String createdBy;
    /**
     * Held as text exactly as given, with no parsing.
     */
    private String dMTimeStamp;
    /**
     * fundHours and gross are doubles that default to 0.0, so an unset value and a real zero look
     * the same.
     */
    private double fundHours;
    private double gross;
    private String periodEndDate;
    private String recordStatus;

    /**
     * A long like createdAt; 0 until set.
     */
    private long updatedAt;
    private String updatedBy;

    public String getAutoId() {
        return autoId;
    }

    public String getCalendarYear() {
        return calendarYear;
    }

    public String getCheckDate() {
        return checkDate;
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

    public String getPeriodEndDate() {
        return periodEndDate;
    }

    public String getRecordStatus() {
        return recordStatus;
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

    public String getdMTimeStamp() {
        return dMTimeStamp;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCalendarYear(String calendarYear) {
        this.calendarYear = calendarYear;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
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

    public void setPeriodEndDate(String periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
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
