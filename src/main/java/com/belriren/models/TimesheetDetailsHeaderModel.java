/*
 * Holds sixteen values for one timesheet header, all as Strings, so hours and pay are held as text
 * and no arithmetic is done on them. The only constructor takes all sixteen values by position,
 * and every field also has a setter for changing it later.
 */
package com.belriren.models;

/**
 * <code>TimesheetDetailsHeaderModel</code> to get timesheet details.
 */

public class TimesheetDetailsHeaderModel {
    /**
     * Fields are declared in the same order as the constructor's parameters, which is the order
     * callers must pass values in.
     */
    private String  date;
    private String  hours;
    private String  pay;
    private String  local;
    private String  wsDate;
    private String  company;
    private String  port;
    private String  terminal;
    private String  docknumber;
    private String  vessal;
    private String  voyage;
    private String  opreationcode;
    private String  frindgerate;
    private String  vegTierStatus;
    private String  gangForeman;
    private String  timeKeeper;

    /**
     * Declaring this constructor removes Java's default no-argument constructor, so every instance
     * needs all sixteen arguments. Because every parameter is a String, swapping two of them, for
     * example port and terminal, still compiles and quietly stores each value in the other's
     * field. Any argument may be null, as nothing is checked.
     */
    public TimesheetDetailsHeaderModel(String date, String hours, String pay, String local, String wsDate, String company, String port, String terminal, String docknumber, String vessal, String voyage, String opreationcode, String frindgerate, String vegTierStatus, String gangForeman, String timeKeeper) {
        // Each argument is assigned to the field of the same name, one to one, with no trimming or
        // conversion.
        this.date = date;
        this.hours = hours;
        this.pay = pay;
        this.local = local;
        this.wsDate = wsDate;
        this.company = company;
        this.port = port;
        this.terminal = terminal;
        this.docknumber = docknumber;
        this.vessal = vessal;
        this.voyage = voyage;
        this.opreationcode = opreationcode;
        this.frindgerate = frindgerate;
        this.vegTierStatus = vegTierStatus;
        this.gangForeman = gangForeman;
        this.timeKeeper = timeKeeper;
    }

    /**
     * Getters return the stored strings unchanged, including null.
     */
    public String getCompany() {
        return company;
    }

    public String getDate() {
        return date;
    }

    public String getDocknumber() {
        return docknumber;
    }

    public String getFrindgerate() {
        return frindgerate;
    }

    public String getGangForeman() {
        return gangForeman;
    }

    public String getHours() {
        return hours;
    }

    public String getLocal() {
        return local;
    }

    /**
     * Accessor names match the field spelling exactly, as in getOpreationcode, getFrindgerate and
     * getVessal, so callers must use those names.
     */
    public String getOpreationcode() {
        return opreationcode;
    }

    public String getPay() {
        return pay;
    }

    public String getPort() {
        return port;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getTimeKeeper() {
        return timeKeeper;
    }

    public String getVegTierStatus() {
        return vegTierStatus;
    }

    public String getVessal() {
        return vessal;
    }

    public String getVoyage() {
        return voyage;
    }

    public String getWsDate() {
        return wsDate;
    }

    /**
     * Setters let a single value change after construction without touching the others.
     */
    public void setCompany(String company) {
        this.company = company;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDocknumber(String docknumber) {
        this.docknumber = docknumber;
    }

    public void setFrindgerate(String frindgerate) {
        this.frindgerate = frindgerate;
    }

    public void setGangForeman(String gangForeman) {
        this.gangForeman = gangForeman;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setOpreationcode(String opreationcode) {
        this.opreationcode = opreationcode;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setTimeKeeper(String timeKeeper) {
        this.timeKeeper = timeKeeper;
    }

    public void setVegTierStatus(String vegTierStatus) {
        this.vegTierStatus = vegTierStatus;
    }

    public void setVessal(String vessal) {
        this.vessal = vessal;
    }

    public void setVoyage(String voyage) {
        this.voyage = voyage;
    }

    public void setWsDate(String wsDate) {
        this.wsDate = wsDate;
    }
}
