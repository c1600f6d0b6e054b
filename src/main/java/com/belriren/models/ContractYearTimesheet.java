/*
 * Holds one timesheet row for a worker, month and contract year as mutable fields behind getter
 * and setter pairs, with no validation or derived values. Hour and pay amounts are double, so
 * fractions such as 7.5 hours are kept, while month and contractYear are text.
 */
package com.belriren.models;

/**
 * Unlike the royalty models, this class does not implement Serializable, so passing an instance to
 * ObjectOutputStream throws NotSerializableException.
 */
public class ContractYearTimesheet {
    private String autoId;
    private String contractYear;
    private long createdAt;
    private String createdBy;
    /**
     * fundHours, otherHours, overTime and straightTime are stored separately; no total is kept or
     * checked, so any sum is left to callers.
     */
    private double fundHours;
    /**
     * gross is a double, so adding amounts can pick up binary rounding: 0.1 plus 0.2 gives
     * 0.30000000000000004. This matters if totals are compared for equality or shown unrounded.
     */
    private double gross;
    private String month;
    private double otherHours;
    private double overTime;
    private String recordStatus;
    private double straightTime;
    private long updatedAt;
    private String updatedBy;
    private String workerId;
    /**
     * dMTimeStamp is text while createdAt and updatedAt are long, so the record keeps its times in
     * two forms.
     */
    private String dMTimeStamp;

    public String getAutoId() {
        return autoId;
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

    public String getdMTimeStamp() {
        return dMTimeStamp;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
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
