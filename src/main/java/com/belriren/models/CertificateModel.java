/*
 * Wraps one list of CertificateDetailsModel entries; the getter returns the stored list itself,
 * which stays null until setCertifcates runs.
 */
package com.belriren.models;

import java.util.ArrayList;

public class CertificateModel {

    private ArrayList<CertificateDetailsModel> certifcates;

    public ArrayList<CertificateDetailsModel> getCertifcates() {
        return certifcates;
    }

    public void setCertifcates(ArrayList<CertificateDetailsModel> certifcates) {
        this.certifcates = certifcates;
    }
}
