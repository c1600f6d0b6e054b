/*
 * Serializable record of one log entry: company, terminal, dock, vessel, hatch and foreman, the
 * job, the times, totals for hours and gross pay, and audit fields. Times are kept twice, as long
 * values and as export_ strings, and every field is set on its own with no cross-checks between
 * them.
 */
package com.belriren.models;

import java.io.Serializable;

public class LogsModel implements Serializable {

    /**
     * Java serialization needs every field to be serializable; all are strings or primitives here,
     * so adding a field of a non-serializable type would make writing an instance fail at run
     * time.
     */
    private String company;
    /**
     * createdAt and updatedAt, like date, timeOn and timeOff below, are primitive longs that read
     * 0 when unset; nothing here fixes their unit.
     */
    private long createdAt;
    private String createdBy;
    private long date;
    private String dock;

    /**
     * The export_ strings are separate from date, timeOn and timeOff; setting one side never
     * updates the other, so code that changes a time must set both forms if both are read.
     */
    private String export_date;
    private String export_time_off;
    private String export_time_on;

    private String foreman;
    private String hatch;
    private String jobTitle;
    private String jobType;
    /**
     * logId is a plain settable string; nothing here makes it unique or unchangeable, so two
     * instances can share one.
     */
    private String logId;
    private String notes;
    private String primaryLocal;
    private String recordStatus;
    private String terminal;
    /**
     * timeOn and timeOff are not checked against each other, so timeOff can hold a value earlier
     * than timeOn.
     */
    private long timeOff;
    private long timeOn;
    private String timesheetNumber;

    /**
     * totalHours and totalGrossPay are floats and are not derived from timeOn and timeOff. A float
     * keeps about seven significant digits, so 1234.56f is stored as 1234.56005859375, and sums of
     * many values can drift in the last cent.
     */
    private float totalGrossPay;
    private float totalHours;
    private long updatedAt;

    private String updatedBy;
    private String vesselName;
    private String workerId;

    public String getCompany() {
        return company;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public long getDate() {
        return date;
    }

    public String getDock() {
        return dock;
    }

    public String getExport_date() {
        return export_date;
    }

    public String getExport_time_off() {
        return export_time_off;
    }

    public String getExport_time_on() {
        return export_time_on;
    }

    public String getForeman() {
        return foreman;
    }

    public String getHatch() {
        return hatch;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getJobType() {
        return jobType;
    }

    public String getLogId() {
        return logId;
    }

    public String getNotes() {
        return notes;
    }

    public String getPrimaryLocal() {
        return primaryLocal;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getTerminal() {
        return terminal;
    }

    public long getTimeOff() {
        return timeOff;
    }

    public long getTimeOn() {
        return timeOn;
    }

    public String getTimesheetNumber() {
        return timesheetNumber;
    }

    public float getTotalGrossPay() {
        return totalGrossPay;
    }

    public float getTotalHours() {
        return totalHours;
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

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDock(String dock) {
        this.dock = dock;
    }

    public void setExport_date(String export_date) {
        this.export_date = export_date;
    }

    public void setExport_time_off(String export_time_off) {
        this.export_time_off = export_time_off;
    }

    public void setExport_time_on(String export_time_on) {
        this.export_time_on = export_time_on;
    }

    public void setForeman(String foreman) {
        this.foreman = foreman;
    }

    public void setHatch(String hatch) {
        this.hatch = hatch;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPrimaryLocal(String primaryLocal) {
        this.primaryLocal = primaryLocal;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setTimeOff(long timeOff) {
        this.timeOff = timeOff;
    }

    public void setTimeOn(long timeOn) {
        this.timeOn = timeOn;
    }

    public void setTimesheetNumber(String timesheetNumber) {
        this.timesheetNumber = timesheetNumber;
    }

    public void setTotalGrossPay(float totalGrossPay) {
        this.totalGrossPay = totalGrossPay;
    }

    public void setTotalHours(float totalHours) {
        this.totalHours = totalHours;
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
}
