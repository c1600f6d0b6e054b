/*
 * Maps one container royalty record between JSON and Java through Gson, with every field marked
 * @Expose and given an explicit @SerializedName equal to its own name. The explicit names keep the
 * JSON keys fixed if a field is renamed, and @Expose keeps each field included when Gson is built
 * to skip unannotated fields. Whole-number hour and day counts are long, dates and notes are
 * String, and the class adds nothing beyond getter and setter pairs. A key absent from the JSON
 * leaves its long at 0 and its String at null.
 */
package com.belriren.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a long or a String, so an instance can pass through Java object serialization
 * without a NotSerializableException.
 */
public class ContainerRoyaltyHomeModel implements Serializable {

    /**
     * addlHoursTotal and the other hour fields are long: Gson accepts a JSON value of 8 or 8.0 as
     * 8 but rejects 7.5 with a JsonSyntaxException, because the fraction would be lost.
     */
    @Expose
    @SerializedName(value = "addlHoursTotal")
    private long addlHoursTotal;

    @Expose
    @SerializedName(value = "autoId")
    private String autoId;

    /**
     * averageDailyHours, averageHours and previousYearAverage are also long, so an average is held
     * only as a whole number, and any fraction has to be removed before the value reaches this
     * object.
     */
    @Expose
    @SerializedName(value = "averageDailyHours")
    private long averageDailyHours;

    @Expose
    @SerializedName(value = "averageHours")
    private long averageHours;

    /**
     * breakInService has no sign or range check; a negative number from the JSON is stored as is.
     */
    @Expose
    @SerializedName(value = "breakInService")
    private long breakInService;

    @Expose
    @SerializedName(value = "compensationHours")
    private long compensationHours;

    @Expose
    @SerializedName(value = "consecutiveHours")
    private long consecutiveHours;

    @Expose
    @SerializedName(value = "consecutiveYears")
    private long consecutiveYears;

    /**
     * contractYear is a String, so Gson accepts it as either a JSON string or a bare number,
     * turning a number into its text.
     */
    @Expose
    @SerializedName(value = "contractYear")
    private String contractYear;

    /**
     * createdAt and updatedAt are long and dMTimeStamp is a String, so the record carries its
     * times in two unrelated forms that are not converted into each other here.
     */
    @Expose
    @SerializedName(value = "createdAt")
    private long createdAt;

    @Expose
    @SerializedName(value = "createdBy")
    private String createdBy;

    /**
     * hoursForCheck, miscHours, totalHours, compensationHours and consecutiveHours sit side by
     * side with no rule tying them, so totalHours is not derived from the others.
     */
    @Expose
    @SerializedName(value = "hoursForCheck")
    private long hoursForCheck;

    @Expose
    @SerializedName(value = "miscHours")
    private long miscHours;

    @Expose
    @SerializedName(value = "previousYearAverage")
    private long previousYearAverage;

    @Expose
    @SerializedName(value = "recordStatus")
    private String recordStatus;

    @Expose
    @SerializedName(value = "totalHours")
    private long totalHours;

    @Expose
    @SerializedName(value = "updatedAt")
    private long updatedAt;

    @Expose
    @SerializedName(value = "updatedBy")
    private String updatedBy;

    @Expose
    @SerializedName(value = "workerId")
    private String workerId;

    /**
     * wCAppNote is free text; its length and content are not limited.
     */
    @Expose
    @SerializedName(value = "wCAppNote")
    private String wCAppNote;

    /**
     * wCConsecutiveYears and wCDays are separate long counts with no link to the start and end
     * dates below; nothing recomputes one from the other.
     */
    @Expose
    @SerializedName(value = "wCConsecutiveYears")
    private long wCConsecutiveYears;

    @Expose
    @SerializedName(value = "wCDays")
    private long wCDays;

    /**
     * The three end dates and three start dates are six independent Strings; nothing here checks
     * that slot 1's start comes before slot 1's end, or that later slots are filled only after
     * earlier ones.
     */
    @Expose
    @SerializedName(value = "wCEndDate1")
    private String wCEndDate1;

    @Expose
    @SerializedName(value = "wCEndDate2")
    private String wCEndDate2;

    @Expose
    @SerializedName(value = "wCEndDate3")
    private String wCEndDate3;

    @Expose
    @SerializedName(value = "wCStartDate1")
    private String wCStartDate1;

    @Expose
    @SerializedName(value = "wCStartDate2")
    private String wCStartDate2;

    @Expose
    @SerializedName(value = "wCStartDate3")
    private String wCStartDate3;

    /**
     * yTDHours and pVWHours follow the same long rule as the other hour fields: a fractional JSON
     * value is rejected rather than rounded.
     */
    @Expose
    @SerializedName(value = "yTDHours")
    private long yTDHours;

    @Expose
    @SerializedName(value = "pVWHours")
    private long pVWHours;

    @Expose
    @SerializedName(value = "dMTimeStamp")
    private String dMTimeStamp;


    public long getAddlHoursTotal() {
        return addlHoursTotal;
    }

    public String getAutoId() {
        return autoId;
    }

    public long getAverageDailyHours() {
        return averageDailyHours;
    }

    public long getAverageHours() {
        return averageHours;
    }

    public long getBreakInService() {
        return breakInService;
    }

    public long getCompensationHours() {
        return compensationHours;
    }

    public long getConsecutiveHours() {
        return consecutiveHours;
    }

    public long getConsecutiveYears() {
        return consecutiveYears;
    }

    public String getContractYear() {
        return contractYear;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public long getHoursForCheck() {
        return hoursForCheck;
    }

    public long getMiscHours() {
        return miscHours;
    }

    public long getPreviousYearAverage() {
        return previousYearAverage;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public long getTotalHours() {
        return totalHours;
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

    /**
     * Getters for fields whose second letter is uppercase keep that exact spelling after get, as
     * in getpVWHours, so java.beans introspection yields property names equal to the field names.
     */
    public long getpVWHours() {
        return pVWHours;
    }

    public String getwCAppNote() {
        return wCAppNote;
    }

    public long getwCConsecutiveYears() {
        return wCConsecutiveYears;
    }

    public long getwCDays() {
        return wCDays;
    }

    public String getwCEndDate1() {
        return wCEndDate1;
    }

    public String getwCEndDate2() {
        return wCEndDate2;
    }

    public String getwCEndDate3() {
        return wCEndDate3;
    }

    public String getwCStartDate1() {
        return wCStartDate1;
    }

    public String getwCStartDate2() {
        return wCStartDate2;
    }

    public String getwCStartDate3() {
        return wCStartDate3;
    }

    public long getyTDHours() {
        return yTDHours;
    }

    public void setAddlHoursTotal(long addlHoursTotal) {
        this.addlHoursTotal = addlHoursTotal;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setAverageDailyHours(long averageDailyHours) {
        this.averageDailyHours = averageDailyHours;
    }

    public void setAverageHours(long averageHours) {
        this.averageHours = averageHours;
    }

    public void setBreakInService(long breakInService) {
        this.breakInService = breakInService;
    }

    public void setCompensationHours(long compensationHours) {
        this.compensationHours = compensationHours;
    }

    public void setConsecutiveHours(long consecutiveHours) {
        this.consecutiveHours = consecutiveHours;
    }

    public void setConsecutiveYears(long consecutiveYears) {
        this.consecutiveYears = consecutiveYears;
    }

    public void setContractYear(String contractYear) {
        this.contractYear = contractYear;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setHoursForCheck(long hoursForCheck) {
        this.hoursForCheck = hoursForCheck;
    }

    public void setMiscHours(long miscHours) {
        this.miscHours = miscHours;
    }

    public void setPreviousYearAverage(long previousYearAverage) {
        this.previousYearAverage = previousYearAverage;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setTotalHours(long totalHours) {
        this.totalHours = totalHours;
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

    public void setpVWHours(long pVWHours) {
        this.pVWHours = pVWHours;
    }

    public void setwCAppNote(String wCAppNote) {
        this.wCAppNote = wCAppNote;
    }

    public void setwCConsecutiveYears(long wCConsecutiveYears) {
        this.wCConsecutiveYears = wCConsecutiveYears;
    }

    public void setwCDays(long wCDays) {
        this.wCDays = wCDays;
    }

    public void setwCEndDate1(String wCEndDate1) {
        this.wCEndDate1 = wCEndDate1;
    }

    public void setwCEndDate2(String wCEndDate2) {
        this.wCEndDate2 = wCEndDate2;
    }

    public void setwCEndDate3(String wCEndDate3) {
        this.wCEndDate3 = wCEndDate3;
    }

    public void setwCStartDate1(String wCStartDate1) {
        this.wCStartDate1 = wCStartDate1;
    }

    public void setwCStartDate2(String wCStartDate2) {
        this.wCStartDate2 = wCStartDate2;
    }

    public void setwCStartDate3(String wCStartDate3) {
        this.wCStartDate3 = wCStartDate3;
    }

    public void setyTDHours(long yTDHours) {
        this.yTDHours = yTDHours;
    }
}
