package com.belriren.models;

import java.util.List;

/**
 * Home local settings of the metadata response: the committees.
 */
public class HomeLocalSettingModel {

    private List<CommitteeModel> committee;

    public List<CommitteeModel> getCommittee() {
        return committee;
    }

    /**
     * One committee of the home local.
     */
    public static class CommitteeModel {

        private String title;
        private String appSettingId;

        public String getTitle() {
            return title;
        }

        public String getAppSettingId() {
            return appSettingId;
        }
    }
}
