/*
 * Holds one work log entry as mutable state: who logged it, the date and the times on and off as
 * longs, float hour and pay totals, job and site details, audit stamps, notes, and three string
 * fields for export. Each accessor reads or writes one field with no checks. No method derives the
 * export strings from date, timeOn or timeOff, so both forms have to be filled separately.
 * toString builds a one-line text from most of the fields.
 */
package com.belriren.models;

import java.io.Serializable;

public class UpdateWorkLogModel implements Serializable {

    private String userId;
    /**
     * No unit or epoch for these longs is fixed in this class; the setters take any value,
     * including a timeOff earlier than timeOn.
     */
    private long date;
    private String primaryLocal;
    private String workerId;
    private long timeOn;
    private long timeOff;
    /**
     * The totals are stored as given and never recomputed from timeOn and timeOff, so they can
     * disagree with the times if only one side is updated.
     */
    private float totalHours;
    private float totalGrossPay;
    private String company;
    private String jobType;
    private String vesselName;
    private String timesheetNumber;
    private String terminal;
    private String dock;
    private String hatch;
    private String jobTitle;
    private String foreman;
    private long createdAt;
    private String createdBy;
    private long updatedAt;
    private String updatedBy;
    private String recordStatus;
    private String logId;

    // Export variables
    private String export_date;
    /**
     * Plain Strings with no format enforced here, independent of the long date and time fields.
     */
    private String export_time_on;
    private String export_time_off;

    /**
     * Leaves every reference null and every number 0 until the setters run.
     */
    public UpdateWorkLogModel() {
    }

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

    /**
     * Returns the notes field declared further down, after the setters; field position in a Java
     * class does not affect access.
     */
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

    public String getUserId() {
        return userId;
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

    /**
     * Sets a field that toString does not print, so a note never appears in that output.
     */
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    /**
     * An ordinary instance field despite sitting after the accessors; it is serialized with the
     * rest of the object.
     */
    private String notes;

    /**
     * Concatenates the fields from userId to logId in declaration order, wrapping Strings in
     * single quotes and leaving numbers bare. A null String prints as the text null inside the
     * quotes, for example userId='null'. notes and the three export strings are not included, so a
     * field added later appears here only if it is added to this expression too.
     */
    @Override
    public String toString() {
        return "UpdateWorkLogModel{" +
                "userId='" + userId + '\'' +
                ", date=" + date +
                ", primaryLocal='" + primaryLocal + '\'' +
                ", workerId='" + workerId + '\'' +
                ", timeOn=" + timeOn +
                ", timeOff=" + timeOff +
                ", totalHours=" + totalHours +
                ", totalGrossPay=" + totalGrossPay +
                ", company='" + company + '\'' +
                ", jobType='" + jobType + '\'' +
                ", vesselName='" + vesselName + '\'' +
                ", timesheetNumber='" + timesheetNumber + '\'' +
                ", terminal='" + terminal + '\'' +
                ", dock='" + dock + '\'' +
                ", hatch='" + hatch + '\'' +
                ", jobTitle='" + jobTitle + '\'' +
                ", foreman='" + foreman + '\'' +
                ", createdAt=" + createdAt +
                ", createdBy='" + createdBy + '\'' +
                ", updatedAt=" + updatedAt +
                ", updatedBy='" + updatedBy + '\'' +
                ", recordStatus='" + recordStatus + '\'' +
                ", logId='" + logId + '\'' +
                '}';
    }
}
