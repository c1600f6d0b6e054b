/*
 * One instance, built at class load and returned by getInstance, carries these values between
 * screens in public fields that any code may overwrite, without locking.
 */
package com.belriren.activity;

/**
 * Process-wide holder of the timesheet screens' selected month, week and filter.
 */
public class LocalsFilterState {

    private static final LocalsFilterState INSTANCE = new LocalsFilterState();

    /**
     * Left null or false until a screen assigns them.
     */
    public String monthYear;
    public String weekDate;
    public boolean weekMode;
    public String checkDate;
    public String filterValue;
    public boolean filterFlag;
    public boolean filterActive;
    public boolean filterEnabled;
    public boolean fromHome;
    public String primaryFilter;
    public String secondaryFilter;

    public static LocalsFilterState getInstance() {
        return INSTANCE;
    }
}
