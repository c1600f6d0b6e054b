package com.belriren.models;

import java.util.ArrayList;

/**
 * Error response carrying the field errors.
 */
public class FieldErrorModel {

    private ArrayList<FieldCPModel> fieldErrors;

    public ArrayList<FieldCPModel> getFieldErrors() {
        return fieldErrors;
    }
}
