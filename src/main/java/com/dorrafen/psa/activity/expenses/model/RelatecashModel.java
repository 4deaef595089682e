package com.dorrafen.psa.activity.expenses.model;

import java.io.Serializable;

/**
 * Fixed serialVersionUID keeps previously serialized instances compatible across changes that do
 * not alter existing fields.
 */
public class RelatecashModel implements Serializable {

    private static final long serialVersionUID = -6586740452118129133L;
    private String reqid; //编号
    private String date;//日期
    /**
     * desc may hold both the project and a description, while project is also stored separately
     * below, so the two may repeat the same value.
     */
    private String desc;//项目 & 描述
    /**
     * Amount and balance are unparsed strings; this class never checks that the balance stays
     * within the amount, and callers compare them only after converting.
     */
    private String amount;//金额
    private String balance;//余额
    private String currency;//货币
    private String project; //项目
    private String cashno;//现金编号
    /**
     * Defaults to false; presumably holds a selection state, which is serialized along with the
     * data.
     */
    private boolean selected;

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @return the balance
     */
    public String getBalance() {
        return balance;
    }

    /**
     * @return the cashno
     */
    public String getCashno() {
        return cashno;
    }

    /**
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * @return the desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @return the project
     */
    public String getProject() {
        return project;
    }

    /**
     * @return the reqid
     */
    public String getReqid() {
        return reqid;
    }

    /**
     * @return the selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @param balance the balance to set
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * @param cashno the cashno to set
     */
    public void setCashno(String cashno) {
        this.cashno = cashno;
    }

    /**
     * @param currency the currency to set
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * @param date the date to set
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @param desc the desc to set
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @param project the project to set
     */
    public void setProject(String project) {
        this.project = project;
    }

    /**
     * @param reqid the reqid to set
     */
    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
