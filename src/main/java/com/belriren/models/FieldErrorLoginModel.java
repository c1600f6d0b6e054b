/*
 * Exposes a list of FieldCPModel entries through a getter only; there is no setter.
 */
package com.belriren.models;

import java.util.ArrayList;

public class FieldErrorLoginModel {
    ArrayList<FieldCPModel> fieldErrors;

    public ArrayList<FieldCPModel> getFieldErrors() {
        return fieldErrors;
    }
}
