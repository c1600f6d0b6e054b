package com.belriren.models;

import java.util.ArrayList;

public class AssociationsModel {

    public ArrayList<AssociationDetailModel> getAffiliations() {
        return affiliations;
    }

    public ArrayList<AssociationDetailModel> getAssociations() {
        return associations;
    }

    public void setAffiliations(ArrayList<AssociationDetailModel> affiliations) {
        this.affiliations = affiliations;
    }

    public void setAssociations(ArrayList<AssociationDetailModel> associations) {
        this.associations = associations;
    }

    /**
     * Package-private, so any class in com.belriren.models can reach these lists without the accessors;
     * both may be null.
     */
    ArrayList<AssociationDetailModel> affiliations;
    ArrayList<AssociationDetailModel> associations;


}
