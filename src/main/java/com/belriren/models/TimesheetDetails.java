/*
 * Holds one timesheet line as flat fields: ids and names for the company, worker, foreman and
 * timekeeper; port, terminal, dock and vessel details; codes with their descriptions; and audit
 * fields. The double fields are straightTime, overtime, doubleTime, flexibleTime, fundHours, rate,
 * fringeRate, mealsAndTools, gross and totalPay. Every field has only a plain getter and setter
 * and nothing is computed, so no total here is checked against its parts.
 * TimesheetDetailsListModel carries these in a list.
 */
package com.belriren.models;

/**
 * <code>TimesheetDetails</code> to set timesheet details.
 */

public class TimesheetDetails {
    /**
     * Id fields such as autoId, batchID, companyId and localId are Strings, so comparing them
     * compares text and any leading zeros are kept.
     */
    private String autoId;
    private String batchID;
    private String checkDate;
    private String companyId;
    private String companyName;
    /**
     * createdAt is a long while checkDate, periodEndDate and transactionDate below are Strings, so
     * dates in this class come in two forms and neither form is parsed here.
     */
    private long createdAt;
    private String createdBy;
    /**
     * The accessors for this field are getdMTimeStamp and setdMTimeStamp, with a lowercase d after
     * get and set, so callers must use that exact spelling.
     */
    private String dMTimeStamp;

    private String dock;
    /**
     * Numeric amounts are primitive doubles, so an unset one reads as 0.0 and a missing amount
     * looks the same as a zero amount.
     */
    private double doubleTime;
    private double flexibleTime;
    /**
     * foremanName and foremanWorkerId, like timeKeeperName and timeKeeperId below, keep a name and
     * an id side by side with no check that the two belong together.
     */
    private String foremanName;
    private String foremanWorkerId;
    private String fringeDescription;
    /**
     * fringeRate holds the number and fringeDescription above holds the text; each is set
     * separately.
     */
    private double fringeRate;
    private double fundHours;
    /**
     * gross sits beside rate, straightTime and totalPay but is only stored, never derived; nothing
     * in this class recomputes it when those fields change.
     */
    private double gross;
    private String jobCode;
    private String jobCodeDescription;
    private String localId;
    private double mealsAndTools;
    /**
     * month is a String kept apart from the date fields, and nothing keeps it consistent with
     * checkDate or transactionDate.
     */
    private String month;
    private String operationCode;
    private String operationCodeDescription;
    private double overtime;
    private String periodEndDate;
    private String portName;
    private double rate;
    /**
     * recordStatus and wageTierStatus are free-form Strings; the class accepts any value for them,
     * including null.
     */
    private String recordStatus;
    private double straightTime;
    /**
     * terminal, dock, portName, vesselName and voyage are independent Strings, and no field here
     * ties them to one another.
     */
    private String terminal;
    private String ticketNumber;
    private String timeKeeperId;
    private String timeKeeperName;
    /**
     * timeOff and timeOn are Strings in whatever form the caller supplies, so any duration between
     * them has to be worked out outside this class.
     */
    private String timeOff;
    private String timeOn;
    /**
     * totalPay is stored as given and is not computed from gross, mealsAndTools or any other field
     * here.
     */
    private double totalPay;
    private String transactionDate;
    /**
     * updatedAt is a long like createdAt; both read as 0 until set.
     */
    private long updatedAt;
    private String updatedBy;
    private String vesselName;
    private String voyage;
    private String wageTierStatus;
    private String workerId;
    private String workerName;

    /**
     * Getters return the stored value with no formatting or null handling, so a String field that
     * was never set comes back as null.
     */
    public String getAutoId() {
        return autoId;
    }

    public String getBatchID() {
        return batchID;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCompanyId() {
        return companyId;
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

    public String getDock() {
        return dock;
    }

    public double getDoubleTime() {
        return doubleTime;
    }

    public double getFlexibleTime() {
        return flexibleTime;
    }

    public String getForemanName() {
        return foremanName;
    }

    public String getForemanWorkerId() {
        return foremanWorkerId;
    }

    public String getFringeDescription() {
        return fringeDescription;
    }

    public double getFringeRate() {
        return fringeRate;
    }

    public double getFundHours() {
        return fundHours;
    }

    public double getGross() {
        return gross;
    }

    public String getJobCode() {
        return jobCode;
    }

    public String getJobCodeDescription() {
        return jobCodeDescription;
    }

    public String getLocalId() {
        return localId;
    }

    public double getMealsAndTools() {
        return mealsAndTools;
    }

    public String getMonth() {
        return month;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public String getOperationCodeDescription() {
        return operationCodeDescription;
    }

    public double getOvertime() {
        return overtime;
    }

    public String getPeriodEndDate() {
        return periodEndDate;
    }

    public String getPortName() {
        return portName;
    }

    public double getRate() {
        return rate;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public double getStraightTime() {
        return straightTime;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getTimeKeeperId() {
        return timeKeeperId;
    }

    public String getTimeKeeperName() {
        return timeKeeperName;
    }

    public String getTimeOff() {
        return timeOff;
    }

    public String getTimeOn() {
        return timeOn;
    }

    public double getTotalPay() {
        return totalPay;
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

    public String getVoyage() {
        return voyage;
    }

    public String getWageTierStatus() {
        return wageTierStatus;
    }

    public String getWorkerId() {
        return workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public String getdMTimeStamp() {
        return dMTimeStamp;
    }

    /**
     * Setters replace the value without any checks, so ids, names and codes may be set to null or
     * to empty text.
     */
    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setBatchID(String batchID) {
        this.batchID = batchID;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public void setDock(String dock) {
        this.dock = dock;
    }

    /**
     * Setters for numeric fields take any double, including negatives, NaN or infinity, and store
     * it unchanged.
     */
    public void setDoubleTime(double doubleTime) {
        this.doubleTime = doubleTime;
    }

    public void setFlexibleTime(double flexibleTime) {
        this.flexibleTime = flexibleTime;
    }

    public void setForemanName(String foremanName) {
        this.foremanName = foremanName;
    }

    public void setForemanWorkerId(String foremanWorkerId) {
        this.foremanWorkerId = foremanWorkerId;
    }

    public void setFringeDescription(String fringeDescription) {
        this.fringeDescription = fringeDescription;
    }

    public void setFringeRate(double fringeRate) {
        this.fringeRate = fringeRate;
    }

    public void setFundHours(double fundHours) {
        this.fundHours = fundHours;
    }

    public void setGross(double gross) {
        this.gross = gross;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public void setJobCodeDescription(String jobCodeDescription) {
        this.jobCodeDescription = jobCodeDescription;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setMealsAndTools(double mealsAndTools) {
        this.mealsAndTools = mealsAndTools;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public void setOperationCodeDescription(String operationCodeDescription) {
        this.operationCodeDescription = operationCodeDescription;
    }

    public void setOvertime(double overtime) {
        this.overtime = overtime;
    }

    public void setPeriodEndDate(String periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setStraightTime(double straightTime) {
        this.straightTime = straightTime;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void setTimeKeeperId(String timeKeeperId) {
        this.timeKeeperId = timeKeeperId;
    }

    public void setTimeKeeperName(String timeKeeperName) {
        this.timeKeeperName = timeKeeperName;
    }

    public void setTimeOff(String timeOff) {
        this.timeOff = timeOff;
    }

    public void setTimeOn(String timeOn) {
        this.timeOn = timeOn;
    }

    /**
     * Setting totalPay does not change gross, rate or any hour field, and setting those fields
     * does not update totalPay.
     */
    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    /**
     * Accepts any long; nothing ties updatedAt to createdAt, so updatedAt may hold an earlier
     * value.
     */
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public void setVoyage(String voyage) {
        this.voyage = voyage;
    }

    public void setWageTierStatus(String wageTierStatus) {
        this.wageTierStatus = wageTierStatus;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    /**
     * This is the setter for dMTimeStamp, named with the same lowercase d as its getter.
     */
    public void setdMTimeStamp(String dMTimeStamp) {
        this.dMTimeStamp = dMTimeStamp;
    }
}
