/*
 * Gson-mapped, Serializable holder of a certificate count, one weekly summary and a list of daily
 * entries.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeDataModel implements Serializable {
    @Expose
    private int certificates;
    @Expose
    @SerializedName("weekly")
    private WeeklyModel weekly;
    @Expose
    @SerializedName("daily")
    private List<DailyModel> daily = null;

    public int getCertificates() {
        return certificates;
    }

    public List<DailyModel> getDaily() {
        return daily;
    }

    public WeeklyModel getWeekly() {
        return weekly;
    }

    public void setCertificates(int certificates) {
        this.certificates = certificates;
    }

    public void setDaily(List<DailyModel> daily) {
        this.daily = daily;
    }

    public void setWeekly(WeeklyModel weekly) {
        this.weekly = weekly;
    }
}
