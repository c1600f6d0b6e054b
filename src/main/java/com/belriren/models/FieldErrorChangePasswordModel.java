/*
 * Holds a list of FieldCPModel entries; the field is package-private, so code in the same package
 * can also set it directly.
 */
package com.belriren.models;

import java.util.ArrayList;

public class FieldErrorChangePasswordModel {
    ArrayList<FieldCPModel> fieldErrors;

    public ArrayList<FieldCPModel> getFieldErrors() {
        return fieldErrors;
    }

    public void setFieldErrors(ArrayList<FieldCPModel> fieldErrors) {
        this.fieldErrors = fieldErrors;
    }
}
