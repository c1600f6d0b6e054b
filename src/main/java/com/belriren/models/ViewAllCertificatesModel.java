/*
 * Wraps a single list of CertificationsListModel entries; the list is null until set, and the
 * getter returns the stored list rather than a copy.
 */
package com.belriren.models;

import java.util.ArrayList;

public class ViewAllCertificatesModel {

    private ArrayList<CertificationsListModel> certificates;

    public ArrayList<CertificationsListModel> getCertificates() {
        return certificates;
    }

    public void setCertificates(ArrayList<CertificationsListModel> certificates) {
        this.certificates = certificates;
    }
}
