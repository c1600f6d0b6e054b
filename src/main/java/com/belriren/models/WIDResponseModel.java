package com.belriren.models;

import java.io.Serializable;

/**
 * Sign-up details response for a worker id: the user details.
 */
public class WIDResponseModel implements Serializable {

    private UserDetailsModel userDetails;

    public UserDetailsModel getUserDetails() {
        return userDetails;
    }
}
