/*
 * Setters only: the three values leave the object solely through serialization as the body, and
 * nothing here checks that the new and confirm passwords match.
 */
package com.belriren.models;

/**
 * Request body of the change-password call.
 */
public class ChangePasswordModel {

    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
