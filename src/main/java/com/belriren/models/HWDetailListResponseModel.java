/*
 * Wraps a list of HWDetailResponseModel records; the getter hands back the stored list itself and
 * returns null until the setter has been called.
 */
package com.belriren.models;

import java.util.List;

public class HWDetailListResponseModel {
    private List<HWDetailResponseModel> hwDetailResponseModels;

    public List<HWDetailResponseModel> getHwDetailResponseModels() {
        return hwDetailResponseModels;
    }

    public void setHwDetailResponseModels(List<HWDetailResponseModel> hwDetailResponseModels) {
        this.hwDetailResponseModels = hwDetailResponseModels;
    }
}
