package com.belriren.models;

/**
 * One field error of an error response.
 */
public class FieldCPModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
