/*
 * Stores one row of local work figures, from the local name and week dates to hours, pay and
 * year-to-date totals, all as strings supplied through the constructor.
 */
package com.belriren.models;

public class LastWeekLocalWorkedModel {
    /**
     * Numbers and dates are kept as text, so any sum or comparison must parse them first.
     */
    private String checkDate;
    private String hours;
    private String localName;
    private String pay;
    private String weekEnding;
    private String ytdEarnings;
    private String ytdTotalHours;

    public String getCheckDate() {
        return checkDate;
    }

    public String getHours() {
        return hours;
    }

    public String getLocalName() {
        return localName;
    }

    public String getPay() {
        return pay;
    }

    public String getWeekEnding() {
        return weekEnding;
    }

    public String getYtdEarnings() {
        return ytdEarnings;
    }

    public String getYtdTotalHours() {
        return ytdTotalHours;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one. Its parameter order differs
     * from the field order, and because all seven are String a swapped argument compiles: passing
     * hours in the second slot stores it as weekEnding.
     */
    public LastWeekLocalWorkedModel(String localName, String weekEnding, String checkDate, String hours, String pay, String ytdTotalHours, String ytdEarnings) {
        this.localName = localName;
        this.weekEnding = weekEnding;
        this.checkDate = checkDate;
        this.hours = hours;
        this.pay = pay;
        this.ytdTotalHours = ytdTotalHours;
        this.ytdEarnings = ytdEarnings;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setWeekEnding(String weekEnding) {
        this.weekEnding = weekEnding;
    }

    public void setYtdEarnings(String ytdEarnings) {
        this.ytdEarnings = ytdEarnings;
    }

    public void setYtdTotalHours(String ytdTotalHours) {
        this.ytdTotalHours = ytdTotalHours;
    }
}
