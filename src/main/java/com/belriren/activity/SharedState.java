package com.belriren.activity;

/**
 * Process-wide holder of the year tab last picked on the contract-year screen.
 */
public class SharedState {

    private static final SharedState INSTANCE = new SharedState();

    public String yearLabel;
    public boolean yearSelected;

    public static SharedState getInstance() {
        return INSTANCE;
    }
}
