/*
 * Holds one work-log entry as plain fields: who logged it (userId, workerId, primaryLocal), when
 * (date, timeOn, timeOff), how much (totalHours, totalGrossPay) and free-text job details such as
 * company, vessel, dock and foreman. Each of the fields has a getter and setter that store or
 * return the value with no checks. The class implements Serializable so a whole entry can be
 * written out and read back. The three export_ strings sit beside the numeric date and times and
 * are set separately; nothing here derives one from the other.
 */
package com.belriren.models;

import java.io.Serializable;

public class AddWorkLogModel implements Serializable {

    private String userId;
    /**
     * The date and both times are longs with no unit fixed here; a new object holds 0 in each
     * until set.
     */
    private long date;
    private String primaryLocal;
    private String workerId;
    private long timeOn;
    private long timeOff;
    /**
     * Totals are floats set by the caller; nothing here computes totalHours from timeOn and
     * timeOff or pay from hours, so keep them consistent when changing any one.
     */
    private float totalHours;
    private float totalGrossPay;
    private String company;
    private String jobType;
    private String vesselName;
    /**
     * timesheetNumber is held as text, so leading zeros or letters in it survive as given.
     */
    private String timesheetNumber;
    private String terminal;
    private String dock;
    private String hatch;
    private String jobTitle;
    private String foreman;
    private String notes;
    /**
     * One declaration for three separate String fields, text forms kept alongside date, timeOn and
     * timeOff; each is null until its setter runs.
     */
    private String export_date,export_time_on,export_time_off;
    public String getCompany() {
        return company;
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

    public String getNotes() {
        return notes;
    }

    public String getPrimaryLocal() {
        return primaryLocal;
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

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPrimaryLocal(String primaryLocal) {
        this.primaryLocal = primaryLocal;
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
     * Builds a debug string listing every field except notes and the three export_ strings; date,
     * totalHours and totalGrossPay are wrapped in single quotes while timeOn and timeOff are not,
     * so a fresh object prints date='0' but timeOn=0.
     */
    @Override
    public String toString() {
        return "AddWorkLogModel{" +
                "userId='" + userId + '\'' +
                ", date='" + date + '\'' +
                ", primaryLocal='" + primaryLocal + '\'' +
                ", workerId='" + workerId + '\'' +
                ", timeOn=" + timeOn +
                ", timeOff=" + timeOff +
                ", totalHours='" + totalHours + '\'' +
                ", totalGrossPay='" + totalGrossPay + '\'' +
                ", company='" + company + '\'' +
                ", jobType='" + jobType + '\'' +
                ", vesselName='" + vesselName + '\'' +
                ", timesheetNumber='" + timesheetNumber + '\'' +
                ", terminal='" + terminal + '\'' +
                ", dock='" + dock + '\'' +
                ", hatch='" + hatch + '\'' +
                ", jobTitle='" + jobTitle + '\'' +
                ", foreman='" + foreman + '\'' +
                '}';
    }
}
