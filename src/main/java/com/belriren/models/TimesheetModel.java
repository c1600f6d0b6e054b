/*
 * Holds one timesheet record as plain mutable state: audit stamps, worker and batch identifiers,
 * hours and gross amounts, and several date values kept as strings with no parsing. The class also
 * nests, because dateArray and timesheetList each hold further TimesheetModel instances, so one
 * object can carry rows beneath it. An int kind, mType, sits beside three named constants. Every
 * accessor only reads or writes one field, with no checks or conversions.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.List;

public class TimesheetModel implements Serializable {

    /**
     * The three constants are the distinct ints 0, 1 and 2; nothing in this class compares mType
     * against them or limits mType to that range.
     */
    public static final int HEADER_TYPE = 0;
    public static final int MIDDLE_VIEW_TYPE = 1;
    public static final int FOOTER_TYPE = 2;


    private long createdAt;
    private String createdBy;
    private long updatedAt;
    private String updatedBy;
    private String recordStatus;
    private String autoId;
    private String workerId;
    /**
     * Hours and gross are doubles, while the work log models in this package keep their totals as
     * floats, so narrowing a value from here into one of those fields can round it.
     */
    private double fundHours;
    private double gross;
    /**
     * Kept as a String, unlike the long createdAt and updatedAt, so whatever text is given is
     * stored unchanged.
     */
    private String dMTimeStamp;
    private String transactionDate;
    private String batchId;
    private String ticketNumber;
    private String localId;
    private String vesselName;
    private String companyName;
    private String periodEndDate;
    private String checkDate;
    private String month;
    /**
     * The int default is 0, so an instance built with the no-argument constructor reports
     * HEADER_TYPE from getmType until setmType is called.
     */
    private int mType;
    /**
     * Neither constructor sets the two lists, so they stay null until their setters run and
     * readers must check for null before iterating.
     */
    private List<TimesheetModel> dateArray;

    private List<TimesheetModel> timesheetList;


    public TimesheetModel() {
    }

    /**
     * Copies each scalar argument into its field in parameter order; the two nested lists are not
     * parameters and stay null. With twenty positional arguments, several neighbouring Strings
     * such as transactionDate, batchId and ticketNumber share a type, so passing two of them in
     * swapped order still compiles.
     */
    public TimesheetModel(long createdAt, String createdBy, long updatedAt, String updatedBy, String recordStatus, String autoId, String workerId, double fundHours, double gross, String dMTimeStamp, String transactionDate, String batchId, String ticketNumber, String localId, String vesselName, String companyName, String periodEndDate, String checkDate, String month, int mType) {
        this.createdAt = createdAt;
        this.createdBy = createdBy;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
        this.recordStatus = recordStatus;
        this.autoId = autoId;
        this.workerId = workerId;
        this.fundHours = fundHours;
        this.gross = gross;
        this.dMTimeStamp = dMTimeStamp;
        this.transactionDate = transactionDate;
        this.batchId = batchId;
        this.ticketNumber = ticketNumber;
        this.localId = localId;
        this.vesselName = vesselName;
        this.companyName = companyName;
        this.periodEndDate = periodEndDate;
        this.checkDate = checkDate;
        this.month = month;
        this.mType = mType;
    }

    public String getAutoId() {
        return autoId;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this model's contents.
     */
    public List<TimesheetModel> getDateArray() {
        return dateArray;
    }

    public double getFundHours() {
        return fundHours;
    }

    public double getGross() {
        return gross;
    }

    public String getLocalId() {
        return localId;
    }

    public String getMonth() {
        return month;
    }

    public String getPeriodEndDate() {
        return periodEndDate;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public List<TimesheetModel> getTimesheetList() {
        return timesheetList;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getVesselName() {
        return vesselName;
    }

    public String getWorkerId() {
        return workerId;
    }

    public String getdMTimeStamp() {
        return dMTimeStamp;
    }

    public int getmType() {
        return mType;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getDateArray.
     */
    public void setDateArray(List<TimesheetModel> dateArray) {
        this.dateArray = dateArray;
    }

    public void setFundHours(double fundHours) {
        this.fundHours = fundHours;
    }

    public void setGross(double gross) {
        this.gross = gross;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPeriodEndDate(String periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    /**
     * Stores the passed list as is, with the same shared-reference effect as setDateArray.
     */
    public void setTimesheetList(List<TimesheetModel> timesheetList) {
        this.timesheetList = timesheetList;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setdMTimeStamp(String dMTimeStamp) {
        this.dMTimeStamp = dMTimeStamp;
    }

    /**
     * Accepts any int, including values other than the three constants above.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }
}
