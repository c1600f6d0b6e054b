/*
 * Gson-mapped year-to-date figures for one worker: identity fields, the primary local, per-local
 * totals as nullable Doubles and lists, a gross figure, and contract, pension, welfare and
 * container-royalty hours. Every @SerializedName key equals its field name, so the annotations do
 * not change today's mapping; they keep the JSON keys fixed if a field is renamed.
 */
package com.belriren.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyHoursYTDResponseModel {

    @Expose
    @SerializedName("workerId")
    private String workerId;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("middleInitial")
    private String middleInitial;

    /**
     * ssn is held as a plain string and, being exposed, is included whenever Gson writes this
     * object.
     */
    @Expose
    @SerializedName("ssn")
    private String ssn;

    @Expose
    @SerializedName("primaryLocal")
    private String primaryLocal;

    /**
     * dateLastWorked is a primitive long with no annotations, so it reads 0 when the key is
     * missing or when Gson skips it.
     */
    private long dateLastWorked;
    /**
     * The exposed numbers are boxed Double, so an absent key leaves null; unboxing one into a
     * double, as in double h = getYtdLocal(), then throws NullPointerException.
     */
    @Expose
    @SerializedName("ytdLocal")
    private Double ytdLocal;

    /**
     * ytdadditionalLocals and additionalLocals are two separate lists with different element
     * types; the explicit = null matches the default and leaves each null when its key is absent.
     */
    @Expose
    @SerializedName("ytdadditionalLocals")
    private List<YtdAdditionalLocalsModel> ytdadditionalLocals = null;

    @Expose
    @SerializedName("additionalLocals")
    private List<AdditionalLocal> additionalLocals = null;


    @Expose
    @SerializedName("ytdOtherLocal")
    private Double ytdOtherLocal;

    @Expose
    @SerializedName("calenderGross")
    private Double calenderGross;

    @Expose
    @SerializedName("totalContractHour")
    private Double totalContractHour;

    /**
     * ytdAdditionalLocalOne and ytdAdditionalLocalTwo sit beside the lists as fixed scalar fields;
     * nothing here keeps them in step with the list entries.
     */
    @Expose
    @SerializedName("ytdAdditionalLocalOne")
    private Double ytdAdditionalLocalOne;

    @Expose
    @SerializedName("ytdAdditionalLocalTwo")
    private Double ytdAdditionalLocalTwo;

    private double pensionHours;

    private double welfareHours;

    private double containerRoyaltyHours;




    public List<AdditionalLocal> getAdditionalLocals() {
        return additionalLocals;
    }

    public Double getCalenderGross() {
        return calenderGross;
    }

    public double getContainerRoyaltyHours() {
        return containerRoyaltyHours;
    }

    public long getDateLastWorked() {
        return dateLastWorked;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    public double getPensionHours() {
        return pensionHours;
    }

    public String getPrimaryLocal() {
        return primaryLocal;
    }

    public String getSsn() {
        return ssn;
    }

    public Double getTotalContractHour() {
        return totalContractHour;
    }

    public double getWelfareHours() {
        return welfareHours;
    }

    public String getWorkerId() {
        return workerId;
    }

    public Double getYtdAdditionalLocalOne() {
        return ytdAdditionalLocalOne;
    }

    public Double getYtdAdditionalLocalTwo() {
        return ytdAdditionalLocalTwo;
    }

    public Double getYtdLocal() {
        return ytdLocal;
    }

    public Double getYtdOtherLocal() {
        return ytdOtherLocal;
    }

    public List<YtdAdditionalLocalsModel> getYtdadditionalLocals() {
        return ytdadditionalLocals;
    }

    public void setAdditionalLocals(List<AdditionalLocal> additionalLocals) {
        this.additionalLocals = additionalLocals;
    }

    public void setCalenderGross(Double calenderGross) {
        this.calenderGross = calenderGross;
    }

    public void setContainerRoyaltyHours(double containerRoyaltyHours) {
        this.containerRoyaltyHours = containerRoyaltyHours;
    }

    public void setDateLastWorked(long dateLastWorked) {
        this.dateLastWorked = dateLastWorked;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    public void setPensionHours(double pensionHours) {
        this.pensionHours = pensionHours;
    }

    public void setPrimaryLocal(String primaryLocal) {
        this.primaryLocal = primaryLocal;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setTotalContractHour(Double totalContractHour) {
        this.totalContractHour = totalContractHour;
    }

    public void setWelfareHours(double welfareHours) {
        this.welfareHours = welfareHours;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setYtdAdditionalLocalOne(Double ytdAdditionalLocalOne) {
        this.ytdAdditionalLocalOne = ytdAdditionalLocalOne;
    }

    public void setYtdAdditionalLocalTwo(Double ytdAdditionalLocalTwo) {
        this.ytdAdditionalLocalTwo = ytdAdditionalLocalTwo;
    }

    public void setYtdLocal(Double ytdLocal) {
        this.ytdLocal = ytdLocal;
    }

    public void setYtdOtherLocal(Double ytdOtherLocal) {
        this.ytdOtherLocal = ytdOtherLocal;
    }

    public void setYtdadditionalLocals(List<YtdAdditionalLocalsModel> ytdadditionalLocals) {
        this.ytdadditionalLocals = ytdadditionalLocals;
    }
}
