package com.belriren.models;

import java.io.Serializable;

import n6.a_2;
import n6.c_2;

/**
 * Same fields as WeeklyTimesheet, but autoId and workerId are long here and String there. Moving
 * data between the two needs Long.parseLong, which throws NumberFormatException on non-numeric
 * text.
 */
public class WeeklyModel  implements Serializable {

    public long getAutoId() {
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

    /**
     * The accessors use a lowercase d after get and set, matching the field dMTimeStamp, and
     * callers must use that exact spelling.
     */
    public String getdMTimeStamp() {
        return dMTimeStamp;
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

    public long getWorkerId() {
        return workerId;
    }

    public void setAutoId(long autoId) {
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

    public void setdMTimeStamp(String dMTimeStamp) {
        this.dMTimeStamp = dMTimeStamp;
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

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    /**
     * Every field carries a_2 and a c_2 whose value equals its own name, with dMTimeStamp keeping
     * its mixed case. Renaming a field does not change its c_2 value, so the two can drift apart.
     */
    @c_2(value = "autoId")
    @a_2
    private long autoId;

    @c_2(value = "workerId")
    @a_2
    private long workerId;

    @c_2(value = "calendarYear")
    @a_2
    private String calendarYear;

    @c_2(value = "checkDate")
    @a_2
    private String checkDate;

    @c_2(value = "createdAt")
    @a_2
    private long createdAt;

    @c_2(value = "createdBy")
    @a_2
    private String createdBy;

    @c_2(value = "dMTimeStamp")
    @a_2
    private String dMTimeStamp;

    /**
     * fundHours and gross are doubles, so a decimal such as 0.1 is not stored exactly and sums can
     * show tiny remainders.
     */
    @c_2(value = "fundHours")
    @a_2
    private double fundHours;

    @c_2(value = "gross")
    @a_2
    private double gross;

    @c_2(value = "periodEndDate")
    @a_2
    private String periodEndDate;

    @c_2(value = "recordStatus")
    @a_2
    private String recordStatus;

    @c_2(value = "updatedAt")
    @a_2
    private long updatedAt;

    @c_2(value = "updatedBy")
    @a_2
    private String updatedBy;

}
