/*
 * Holds one rate entry as three Strings, type, date and rate, with plain accessors and no parsing
 * or validation.
 */
package com.dorrafen.psa.activity.procurement;

import java.io.Serializable;

public class AppealRateInfoModel implements Serializable {
    private String type;

    private String date;

    private String rate;

    /**
     * Order is type, date, rate; all are Strings, so a swapped date and rate still compiles.
     */
    public AppealRateInfoModel(String type, String date, String rate) {
        this.type = type;
        this.date = date;
        this.rate = rate;
    }

    /**
     * Leaves all three fields null.
     */
    public AppealRateInfoModel() {
    }

    public String getDate() {
        return date;
    }

    public String getRate() {
        return rate;
    }

    public String getType() {
        return type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints all three fields in declaration order.
     */
    @Override
    public String toString() {
        return "AppealRateInfoModel{" +
                "type='" + type + '\'' +
                ", date='" + date + '\'' +
                ", rate='" + rate + '\'' +
                '}';
    }
}
