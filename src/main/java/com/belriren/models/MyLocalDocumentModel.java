/*
 * Holds a decoded document listing split into two groups, "governance" and "office-forms", each a
 * list of DocumentModel records that Gson fills from JSON objects. The outer getters and setters
 * only pass the lists through. Each record carries titles, two type fields, an effective date, a
 * pdfID and audit timestamps. Unlike most of the sibling models, this class is not Serializable.
 */
package com.belriren.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyLocalDocumentModel {

    /**
     * Explicitly starts as null, the same as the Java default, so an absent key leaves null and
     * callers must check before iterating.
     */
    @Expose
    @SerializedName("governance")
    public List<DocumentModel> governance = null;

    /**
     * The JSON key contains a hyphen, which cannot appear in a Java name, so the annotation is the
     * only link between "office-forms" and officeForms.
     */
    @Expose
    @SerializedName("office-forms")
    public List<DocumentModel> officeForms = null;

    public List<DocumentModel> getGovernance() {
        return governance;
    }

    public void setGovernance(List<DocumentModel> governance) {
        this.governance = governance;
    }

    public List<DocumentModel> getOfficeForms() {
        return officeForms;
    }

    public void setOfficeForms(List<DocumentModel> officeForms) {
        this.officeForms = officeForms;
    }


    /**
     * A non-static inner class, so plain Java code needs an enclosing MyLocalDocumentModel to
     * create one, as in model.new DocumentModel().
     */
    public class DocumentModel {
        /**
         * Boxed Long, so it is null when the JSON omits "createdAt". updatedAt behaves the same
         * way.
         */
        @Expose
        @SerializedName("createdAt")
        public Long createdAt;

        @Expose
        @SerializedName("createdBy")
        public String createdBy;

        /**
         * documentType and documentTypeID are separate strings, and nothing here keeps them
         * consistent.
         */
        @Expose
        @SerializedName("documentType")
        public String documentType;

        @Expose
        @SerializedName("documentTypeID")
        public String documentTypeID;

        /**
         * Kept as a string, unlike the Long timestamps in this class, so it must be parsed before
         * any date comparison.
         */
        @Expose
        @SerializedName("effectiveDate")
        public String effectiveDate;

        @Expose
        @SerializedName("local")
        public String local;

        @Expose
        @SerializedName("localDocumentsID")
        public String localDocumentsID;

        /**
         * Only an identifier string, and nothing in this class looks it up.
         */
        @Expose
        @SerializedName("pdfID")
        public String pdfID;


        @Expose
        @SerializedName("recordStatus")
        public String recordStatus;

        @Expose
        @SerializedName("subTitle")
        public String subTitle;

        @Expose
        @SerializedName("title")
        public String title;

        /**
         * type is separate from documentType. The two come from different JSON keys and are not
         * linked here.
         */
        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("updatedAt")
        public Long updatedAt;

        @Expose
        @SerializedName("updatedBy")
        public String updatedBy;


        public Long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(Long createdAt) {
            this.createdAt = createdAt;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getDocumentType() {
            return documentType;
        }

        public void setDocumentType(String documentType) {
            this.documentType = documentType;
        }

        public String getDocumentTypeID() {
            return documentTypeID;
        }

        public void setDocumentTypeID(String documentTypeID) {
            this.documentTypeID = documentTypeID;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public String getLocal() {
            return local;
        }

        public void setLocal(String local) {
            this.local = local;
        }

        public String getLocalDocumentsID() {
            return localDocumentsID;
        }

        public void setLocalDocumentsID(String localDocumentsID) {
            this.localDocumentsID = localDocumentsID;
        }

        public String getPdfID() {
            return pdfID;
        }

        public void setPdfID(String pdfID) {
            this.pdfID = pdfID;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(String recordStatus) {
            this.recordStatus = recordStatus;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Long getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(Long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

    }



}
