/*
 * Holds a work log entry with the same core fields as UpdateWorkLogModel, declared alphabetically:
 * identifiers, date and times as longs, float totals, job and site details, notes and audit
 * stamps. It has no export strings and no toString, and unlike UpdateWorkLogModel it does not
 * implement Serializable. Each accessor reads or writes one field with no checks.
 */
package com.belriren.models;

public class UpdateWorkLogResponseModel {

    private String company;
    private long createdAt;
    private String createdBy;
    /**
     * The field types match UpdateWorkLogModel one for one, long times and float totals included,
     * so values copy across without conversion.
     */
    private long date;
    private String dock;
    private String foreman;
    private String hatch;
    private String jobTitle;
    private String jobType;
    private String logId;
    private String notes;
    private String primaryLocal;
    private String recordStatus;
    private String terminal;
    private long timeOff;
    private long timeOn;
    private String timesheetNumber;
    /**
     * A float keeps about seven significant digits, so a total such as 12345.678 is stored only
     * approximately, and widening it to a double later does not restore the lost digits.
     */
    private float totalGrossPay;
    private float totalHours;
    private long updatedAt;
    private String updatedBy;
    private String userId;
    private String vesselName;
    private String workerId;

    /**
     * Leaves every reference null and every number 0 until the setters run.
     */
    public UpdateWorkLogResponseModel() {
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

    /**
     * Stored independently of timeOn; no check here requires timeOff to come after timeOn.
     */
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
