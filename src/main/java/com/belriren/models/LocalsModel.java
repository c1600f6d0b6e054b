/*
 * Pairs a local name with its hours, both as strings.
 */
package com.belriren.models;

public class LocalsModel {

    private String hoursPerLocals;
    private String locals;

    /**
     * Arguments go locals first, then hoursPerLocals, the reverse of the field order; both are
     * String, so swapping them still compiles.
     */
    public LocalsModel(String locals, String hoursPerLocals) {
        this.locals = locals;
        this.hoursPerLocals = hoursPerLocals;
    }

    public String getHoursPerLocals() {
        return hoursPerLocals;
    }

    public String getLocals() {
        return locals;
    }

    public void setHoursPerLocals(String hoursPerLocals) {
        this.hoursPerLocals = hoursPerLocals;
    }

    public void setLocals(String locals) {
        this.locals = locals;
    }
}
