/*
 * Maps one worker's daily summary between JSON and Java through Gson, each field carrying @Expose
 * and an explicit @SerializedName key. The pay and hour figures are double, so fractional values
 * parse as sent, while dates, homeLocal and workLocal are Strings. The class holds no logic beyond
 * getters and setters.
 */
package com.belriren.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a double or a String, so an instance can pass through Java object serialization.
 */
public class DailyModel implements Serializable {

    @Expose
    @SerializedName(value = "autoId")
    private String autoId;

    /**
     * calendarGross and the max week figures are double rather than the long used for hours in
     * ContainerRoyaltyHomeModel, so a JSON value of 7.5 is kept instead of failing to parse.
     */
    @Expose
    @SerializedName(value = "calendarGross")
    private double calendarGross;

    @Expose
    @SerializedName(value = "homeLocal")
    private String homeLocal;

    /**
     * maxCheckDate and maxPEDate are text; no format is checked, and an absent key leaves them
     * null.
     */
    @Expose
    @SerializedName(value = "maxCheckDate")
    private String maxCheckDate;

    @Expose
    @SerializedName(value = "maxPEDate")
    private String maxPEDate;

    @Expose
    @SerializedName(value = "maxWeekGross")
    private double maxWeekGross;

    @Expose
    @SerializedName(value = "maxWeekHours")
    private double maxWeekHours;

    @Expose
    @SerializedName(value = "maxWeekTotalPay")
    private double maxWeekTotalPay;

    @Expose
    @SerializedName(value = "totalContractHours")
    private double totalContractHours;

    @Expose
    @SerializedName(value = "workLocal")
    private String workLocal;

    /**
     * The key is "workerID" with a capital D, while ContainerRoyaltyHomeModel uses "workerId";
     * Gson matches keys case-sensitively, so a payload sending workerId here leaves this field
     * null.
     */
    @Expose
    @SerializedName(value = "workerID")
    private String workerID;

    public String getAutoId() {
        return autoId;
    }

    public double getCalendarGross() {
        return calendarGross;
    }

    public String getHomeLocal() {
        return homeLocal;
    }

    public String getMaxCheckDate() {
        return maxCheckDate;
    }

    public String getMaxPEDate() {
        return maxPEDate;
    }

    public double getMaxWeekGross() {
        return maxWeekGross;
    }

    public double getMaxWeekHours() {
        return maxWeekHours;
    }

    public double getMaxWeekTotalPay() {
        return maxWeekTotalPay;
    }

    public double getTotalContractHours() {
        return totalContractHours;
    }

    public String getWorkLocal() {
        return workLocal;
    }

    public String getWorkerID() {
        return workerID;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCalendarGross(double calendarGross) {
        this.calendarGross = calendarGross;
    }

    public void setHomeLocal(String homeLocal) {
        this.homeLocal = homeLocal;
    }

    public void setMaxCheckDate(String maxCheckDate) {
        this.maxCheckDate = maxCheckDate;
    }

    public void setMaxPEDate(String maxPEDate) {
        this.maxPEDate = maxPEDate;
    }

    public void setMaxWeekGross(double maxWeekGross) {
        this.maxWeekGross = maxWeekGross;
    }

    public void setMaxWeekHours(double maxWeekHours) {
        this.maxWeekHours = maxWeekHours;
    }

    public void setMaxWeekTotalPay(double maxWeekTotalPay) {
        this.maxWeekTotalPay = maxWeekTotalPay;
    }

    public void setTotalContractHours(double totalContractHours) {
        this.totalContractHours = totalContractHours;
    }

    public void setWorkLocal(String workLocal) {
        this.workLocal = workLocal;
    }

    public void setWorkerID(String workerID) {
        this.workerID = workerID;
    }
}
