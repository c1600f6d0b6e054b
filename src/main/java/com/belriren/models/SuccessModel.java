package com.belriren.models;

/**
 * Plain success response carrying a message.
 */
public class SuccessModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
