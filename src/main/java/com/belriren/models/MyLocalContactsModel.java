/*
 * Holds a decoded contacts response that splits people into three groups, "committies", "office"
 * and "board", plus a "message" string. Each group is a list of ContactsList, and Gson fills each
 * element from one JSON object. Every field of an element, timestamps included, is kept as text.
 * The outer type is Serializable, and its accessors hand out and store the lists by reference, so
 * edits to a returned list change the model.
 */
package com.belriren.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyLocalContactsModel implements Serializable {

    /**
     * The JSON key is spelled "committies" while the field is committees, and only the annotation
     * links them. If the annotation value and the JSON spelling differ, this list stays null.
     */
    @Expose
    @SerializedName(value = "committies")
        List<ContactsList> committees;
    /**
     * Like the other two lists, this is null when its key is absent and empty when the JSON array
     * is empty.
     */
    @Expose
    @SerializedName(value = "office")
        List<ContactsList> office;
    @Expose
    @SerializedName(value = "board")
       List<ContactsList> board;
    @Expose
    @SerializedName(value = "message")
    private String message;


    /**
     * board, office and committees all share the ContactsList shape, so code that renders one
     * group can render the others.
     */
    public List<ContactsList> getBoard() {
        return board;
    }

    public void setBoard(List<ContactsList> board) {
        this.board = board;
    }

    public List<ContactsList> getCommittees() {
        return committees;
    }

    public void setCommittees(List<ContactsList> committees) {
        this.committees = committees;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ContactsList> getOffice() {
        return office;
    }

    public void setOffice(List<ContactsList> office) {
        this.office = office;
    }

/**
 * Declared as a non-static inner class, so plain Java code needs an enclosing MyLocalContactsModel
 * to create one, as in model.new ContactsList().
 */
public class ContactsList {

    @Expose
    @SerializedName(value = "cellPhone")
    public String cellPhone;
    @Expose
    @SerializedName(value = "committee")
    public String committee;
    /**
     * committee and committeeID are separate strings, and nothing here checks that they agree.
     */
    @Expose
    @SerializedName(value = "committeeID")
    public String committeeID;
    /**
     * createdAt and updatedAt are strings here, unlike the Long timestamps in the announcement
     * model, so any date arithmetic needs parsing first.
     */
    @Expose
    @SerializedName(value = "createdAt")
    public String createdAt;
    @Expose
    @SerializedName(value = "createdBy")
    public String createdBy;
    @Expose
    @SerializedName(value = "designation")
    public String designation;
    @Expose
    @SerializedName(value = "designationID")
    public String designationID;
    @Expose
    @SerializedName(value = "email")
    public String email;
    /**
     * fileID holds only an identifier string, and nothing in this class looks it up.
     */
    @Expose
    @SerializedName(value = "fileID")
    public String fileID;
    @Expose
    @SerializedName(value = "firstName")
     public String firstName;
    @Expose
    @SerializedName(value = "lastName")
    public String lastName;
    @Expose
    @SerializedName(value = "local")
    public String local;
    /**
     * cellPhone, officePhone and email are stored as received, with no format checks.
     */
    @Expose
    @SerializedName(value = "officePhone")
    public String officePhone;
    @Expose
    @SerializedName(value = "officialID")
    public String officialID;
    @Expose
    @SerializedName(value = "recordStatus")
    public String recordStatus;
    @Expose
    @SerializedName(value = "type")
    public String type;
    @Expose
    @SerializedName(value = "updatedAt")
    public String updatedAt;
    @Expose
    @SerializedName(value = "updatedBy")
    public String updatedBy;
    @Expose
    @SerializedName(value = "workerID")
    public String workerID;

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getCommittee() {
        return committee;
    }

    public void setCommittee(String committee) {
        this.committee = committee;
    }

    public String getCommitteeID() {
        return committeeID;
    }

    public void setCommitteeID(String committeeID) {
        this.committeeID = committeeID;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDesignationID() {
        return designationID;
    }

    public void setDesignationID(String designationID) {
        this.designationID = designationID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getOfficialID() {
        return officialID;
    }

    public void setOfficialID(String officialID) {
        this.officialID = officialID;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getWorkerID() {
        return workerID;
    }

    public void setWorkerID(String workerID) {
        this.workerID = workerID;
    }
}
}
