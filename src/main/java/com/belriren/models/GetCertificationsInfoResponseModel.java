/*
 * Wraps one list of CertificationsModel entries. The accessors are named differently from the
 * certificates field, so mapping by field name uses certificates while callers use these methods.
 */
package com.belriren.models;

import java.util.ArrayList;

public class GetCertificationsInfoResponseModel {

    private ArrayList<CertificationsModel> certificates;

    public ArrayList<CertificationsModel> getCertificationsModelArrayList() {
        return certificates;
    }

    public void setCertificationsModelArrayList(ArrayList<CertificationsModel> certificates) {
        this.certificates = certificates;
    }
}
