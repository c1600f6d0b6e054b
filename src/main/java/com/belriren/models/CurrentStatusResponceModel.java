package com.belriren.models;

/**
 * Response of the user status call; userStatus "I" means logged out.
 */
public class CurrentStatusResponceModel {

    private String userStatus;

    public String getUserStatus() {
        return userStatus;
    }
}
