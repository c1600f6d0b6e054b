/*
 * Holds three response values: history text, a mission statement and a nested LabourStoryModel,
 * each stored and returned unchanged.
 */
package com.belriren.models;

/**
 * @file    : OurHistoryResponseModel.java
 * @purpose : Holds required data related to history.
 */
public class OurHistoryResponseModel {

    private String history;
    private String missionStatement;
    /**
     * A reference to a nested object rather than a string; it is null unless set, so callers must
     * check it before dereferencing.
     */
    private LabourStoryModel monthLabourStory;

    public String getHistory() {
        return history;
    }

    public String getMissionStatement() {
        return missionStatement;
    }

    public LabourStoryModel getMonthLabourStory() {
        return monthLabourStory;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public void setMissionStatement(String missionStatement) {
        this.missionStatement = missionStatement;
    }

    public void setMonthLabourStory(LabourStoryModel monthLabourStory) {
        this.monthLabourStory = monthLabourStory;
    }
}
