/*
 * Wraps one MyHoursYTDResponseModel under the name payAndHours; it is null until set.
 */
package com.belriren.models;

public class YTDResponseModel {

    public MyHoursYTDResponseModel getPayAndHours() {
        return payAndHours;
    }

    public void setPayAndHours(MyHoursYTDResponseModel payAndHours) {
        this.payAndHours = payAndHours;
    }

    private MyHoursYTDResponseModel payAndHours;
}
