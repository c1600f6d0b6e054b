/*
 * Holds version information as five strings: an app link, a version, a message, a result code and
 * release notes, each stored and returned exactly as given. Because version is a String, any
 * ordering of versions is up to the caller, and comparing strings directly puts "10" before "9".
 */
package com.belriren.models;

public class VersionDetails {

    private String appLink;
    private String version;
    private String message;
    private String resultCode;
    private String releaseNote;

    public String getAppLink() {
        return appLink;
    }

    public String getMessage() {
        return message;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
