/*
 * Holds a work-log entry together with record metadata: the same job fields as AddWorkLogModel
 * plus logId, recordStatus and created/updated stamps and authors. Every accessor stores or
 * returns its field unchanged, so nothing here validates or derives values. Unlike AddWorkLogModel
 * it does not implement Serializable, has no export_ strings and no toString, so copying values
 * between the two types means setting each shared field by hand.
 */
package com.belriren.models;

public class AddWorkLogResponseModel {

    private String userId;
    /**
     * date, timeOn and timeOff are longs that default to 0 when never set, which cannot be told
     * apart from an explicit 0.
     */
    private long date;
    private String primaryLocal;
    private String workerId;
    private long timeOn;
    private long timeOff;
    /**
     * Both totals are floats as received; no method here recomputes them from the times.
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
    /**
     * notes, like the other strings, stays null until set, so callers that print or trim it must
     * allow for that.
     */
    private String notes;

    /**
     * The fields below are absent from AddWorkLogModel: a status string, two long stamps, two
     * author strings and logId.
     */
    private String recordStatus;
    /**
     * createdAt and updatedAt are independent; nothing here keeps updatedAt at or after createdAt.
     */
    private long createdAt;
    private long updatedAt;
    private String createdBy;
    private String updatedBy;
    private String logId;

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

    /**
     * recordStatus is free text; any allowed values are decided by the code that sets it.
     */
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

    /**
     * setLogId replaces the id with no check, so a null or duplicate id is accepted as given.
     */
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }
}
