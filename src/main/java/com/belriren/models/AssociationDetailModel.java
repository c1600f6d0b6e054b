/*
 * Holds one association or affiliation entry: a type string, id, description, URL, an inAppFlag
 * string and an updatedAt long, each with a plain getter and setter.
 */
package com.belriren.models;

public class AssociationDetailModel {

    private String type;
    private String associationAffiliationId;
    private String associationAffiliationDescription;
    private String url;
    /**
     * inAppFlag is a String, not a boolean, so checks against it must match its exact text and
     * handle null.
     */
    private String inAppFlag;
    /**
     * updatedAt is a long that defaults to 0 when unset, while the other fields default to null.
     */
    private long updatedAt;

    public String getAssociationAffiliationDescription() {
        return associationAffiliationDescription;
    }

    public String getAssociationAffiliationId() {
        return associationAffiliationId;
    }

    public String getInAppFlag() {
        return inAppFlag;
    }

    public String getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public void setAssociationAffiliationDescription(String associationAffiliationDescription) {
        this.associationAffiliationDescription = associationAffiliationDescription;
    }

    public void setAssociationAffiliationId(String associationAffiliationId) {
        this.associationAffiliationId = associationAffiliationId;
    }

    public void setInAppFlag(String inAppFlag) {
        this.inAppFlag = inAppFlag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
