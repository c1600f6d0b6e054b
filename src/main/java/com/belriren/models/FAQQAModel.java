/*
 * Holds one FAQ question and answer with its identifier, record status and audit fields, exposed
 * only through getter and setter pairs that store values unchanged.
 */
package com.belriren.models;

import java.io.Serializable;

/**
 * Implements Serializable and every field is a String or long, so an instance, and the lists of
 * them held by FAQResponseModel, can go through Java object serialization.
 */
public class FAQQAModel implements Serializable {
    private String answer;
    /**
     * createdAt and updatedAt are primitive long, so an unset value reads 0, while the String
     * fields read null.
     */
    private long createdAt;
    private String createdBy;
    private String faqId;
    private String question;
    private String recordStatus;
    private long updatedAt;
    private String updatedBy;

    public String getAnswer() {
        return answer;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getFaqId() {
        return faqId;
    }

    public String getQuestion() {
        return question;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setFaqId(String faqId) {
        this.faqId = faqId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }
}
