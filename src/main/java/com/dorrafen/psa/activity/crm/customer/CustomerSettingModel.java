package com.dorrafen.psa.activity.crm.customer;

/**
 * One amount filter of the customer list: the comparison (condition), the amount, whether the
 * filter is on (select) and its sign flag.
 */
public class CustomerSettingModel {

    private String condition;
    private String amounts;
    private boolean select;
    private String sign;

    /**
     * No setters: changing a filter means building a new model.
     */
    public CustomerSettingModel(String condition, String amounts, boolean select, String sign) {
        this.condition = condition;
        this.amounts = amounts;
        this.select = select;
        this.sign = sign;
    }

    public String getCondition() {
        return condition;
    }

    public String getAmounts() {
        return amounts;
    }

    public boolean isSelect() {
        return select;
    }

    public String getSign() {
        return sign;
    }
}
