/*
 * Wraps a single SafetyTipDetailsModel under safetyTipOfTheMonth. The getter returns that same
 * stored object, so changes made through it show up in this model.
 */
package com.belriren.models;

/**
 * <code>SafetyTipModel</code> to set safety tip details.
 */

public class SafetyTipModel {
    private SafetyTipDetailsModel safetyTipOfTheMonth;

    public SafetyTipDetailsModel getSafetyTipOfTheMonth() {
        return safetyTipOfTheMonth;
    }

    public void setSafetyTipOfTheMonth(SafetyTipDetailsModel safetyTipOfTheMonth) {
        this.safetyTipOfTheMonth = safetyTipOfTheMonth;
    }
}
