/*
 * Maps one weekly pay record to and from JSON through Gson. Each of the thirteen fields has
 * @SerializedName set to its own name and @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes every one of them. Accessors come
 * before the annotated fields; that order makes no difference to Gson, which works on the fields.
 * The class is also Serializable for Java object streams.
 */
package com.belriren.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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
     * Gson reads and writes the field itself, so the lowercase-d accessor names do not change the
     * JSON key dMTimeStamp.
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
     * autoId and workerId are longs here, so a missing JSON key leaves 0, while WeeklyTimesheet
     * holds the same two values as Strings that stay null.
     */
    @SerializedName(value = "autoId")
    @Expose
    private long autoId;

    @SerializedName(value = "workerId")
    @Expose
    private long workerId;

    @SerializedName(value = "calendarYear")
    @Expose
    private String calendarYear;

    @SerializedName(value = "checkDate")
    @Expose
    private String checkDate;

    /**
     * A long epoch-style value; a missing key leaves 0.
     */
    @SerializedName(value = "createdAt")
    @Expose
    private long createdAt;

    @SerializedName(value = "createdBy")
    @Expose
    private String createdBy;

    /**
     * Kept as the String the JSON supplies; nothing here parses it into a date.
     */
    @SerializedName(value = "dMTimeStamp")
    @Expose
    private String dMTimeStamp;

    /**
     * A missing key leaves 0.0, which reads the same as a real zero hours value.
     */
    @SerializedName(value = "fundHours")
    @Expose
    private double fundHours;

    /**
     * A double, so sums built from it carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004,
     * and displayed money totals may need rounding.
     */
    @SerializedName(value = "gross")
    @Expose
    private double gross;

    /**
     * Kept as text; no date parsing or range check happens here.
     */
    @SerializedName(value = "periodEndDate")
    @Expose
    private String periodEndDate;

    @SerializedName(value = "recordStatus")
    @Expose
    private String recordStatus;

    @SerializedName(value = "updatedAt")
    @Expose
    private long updatedAt;

    @SerializedName(value = "updatedBy")
    @Expose
    private String updatedBy;

}
