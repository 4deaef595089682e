/*
 * Carries one payment-plan row as six Strings and is Serializable, so AppealPlanDetailActivity can
 * pass it through an Intent extra.
 */
package com.dorrafen.psa.activity.procurement;

import java.io.Serializable;

public class AppealPlanInfoModel implements Serializable {
    /**
     * plandate is raw text that the detail screen runs through DateFormatter; the other five
     * values are displayed unchanged, so any number formatting must already be present in these
     * strings.
     */
    private String plandate;
    private String percentage;
    private String planamt;
    private String discountamt;
    private String dealamt;
    private String notes;

    /**
     * Argument order is date, percentage, plan amount, discount amount, deal amount, notes; all
     * six are String, so swapped arguments compile without error.
     */
    public AppealPlanInfoModel(String plandate, String percentage, String planamt, String discountamt, String dealamt, String notes) {
        this.plandate = plandate;
        this.percentage = percentage;
        this.planamt = planamt;
        this.discountamt = discountamt;
        this.dealamt = dealamt;
        this.notes = notes;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public AppealPlanInfoModel() {
    }

    public String getDealamt() {
        return dealamt;
    }

    public String getDiscountamt() {
        return discountamt;
    }

    public String getNotes() {
        return notes;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getPlanamt() {
        return planamt;
    }

    public String getPlandate() {
        return plandate;
    }

    public void setDealamt(String dealamt) {
        this.dealamt = dealamt;
    }

    public void setDiscountamt(String discountamt) {
        this.discountamt = discountamt;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setPlanamt(String planamt) {
        this.planamt = planamt;
    }

    public void setPlandate(String plandate) {
        this.plandate = plandate;
    }

    /**
     * Includes all six fields in declaration order.
     */
    @Override
    public String toString() {
        return "AppealPlanInfoModel{" +
                "plandate='" + plandate + '\'' +
                ", percentage='" + percentage + '\'' +
                ", planamt='" + planamt + '\'' +
                ", discountamt='" + discountamt + '\'' +
                ", dealamt='" + dealamt + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }
}
