/*
 * Holds one tax row as six Strings, filled by AppealTaxInfoActivity from the JSON keys tax,
 * include, class, basicamt, taxamt and recordamt and then handed to TaxInfoAdapter's list.
 */
package com.dorrafen.psa.activity.procurement;

import java.io.Serializable;

public class AppealTaxInfoModel implements Serializable {
    /**
     * Values are kept as text exactly as parsed; no amount is converted, so any arithmetic needs
     * an explicit parse first.
     */
    private String tax;

    private String include;

    private String classs;

    private String basicamt;

    private String taxamt;

    private String recordamt;

    /**
     * Argument order must match the call in AppealTaxInfoActivity: tax, include, classs, basicamt,
     * taxamt, recordamt; since all are String, a swap compiles silently and puts values in the
     * wrong fields.
     */
    public AppealTaxInfoModel(String tax, String include, String classs, String basicamt, String taxamt, String recordamt) {
        this.tax = tax;
        this.include = include;
        this.classs = classs;
        this.basicamt = basicamt;
        this.taxamt = taxamt;
        this.recordamt = recordamt;
    }

    /**
     * Leaves every field null until set.
     */
    public AppealTaxInfoModel() {
    }

    public String getBasicamt() {
        return basicamt;
    }

    public String getClasss() {
        return classs;
    }

    public String getInclude() {
        return include;
    }

    public String getRecordamt() {
        return recordamt;
    }

    public String getTax() {
        return tax;
    }

    public String getTaxamt() {
        return taxamt;
    }

    public void setBasicamt(String basicamt) {
        this.basicamt = basicamt;
    }

    public void setClasss(String classs) {
        this.classs = classs;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    public void setRecordamt(String recordamt) {
        this.recordamt = recordamt;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTaxamt(String taxamt) {
        this.taxamt = taxamt;
    }

    /**
     * Prints all six fields in declaration order.
     */
    @Override
    public String toString() {
        return "AppealTaxInfoModel{" +
                "tax='" + tax + '\'' +
                ", include='" + include + '\'' +
                ", classs='" + classs + '\'' +
                ", basicamt='" + basicamt + '\'' +
                ", taxamt='" + taxamt + '\'' +
                ", recordamt='" + recordamt + '\'' +
                '}';
    }
}
