/*
 * Wraps a single certificates list of CertificationsModel, stored and returned by reference, so a
 * change made through either side shows in the other.
 */
package com.belriren.models;

import java.util.ArrayList;

public class GetPrimaryCertificatesModel {

    private ArrayList<CertificationsModel> certificates;

    public ArrayList<CertificationsModel> getCertificates() {
        return certificates;
    }

    public void setCertificates(ArrayList<CertificationsModel> certificates) {
        this.certificates = certificates;
    }
}
