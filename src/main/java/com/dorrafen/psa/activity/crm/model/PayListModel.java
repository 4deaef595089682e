/*
 * Represents one selectable payment row with plain getters and setters, plus a toString for
 * logging. It declares no constructor, so a new instance has null in every String field and false
 * in selected.
 */
package com.dorrafen.psa.activity.crm.model;

public class PayListModel {
    private String paymentid;
    private String paymentname;
    private String asgnrate;
    private String asgnamt;
    /**
     * isselected and selected are stored separately: setting one never updates the other, so code
     * must read the same field it wrote.
     */
    private String isselected;
    private String prodid;
    private boolean selected;
    private String uuid;

    public void setAsgnamt(String asgnamt) {
        this.asgnamt = asgnamt;
    }

    public void setAsgnrate(String asgnrate) {
        this.asgnrate = asgnrate;
    }

    public void setIsselected(String isselected) {
        this.isselected = isselected;
    }

    public void setPaymentid(String paymentid) {
        this.paymentid = paymentid;
    }

    public void setPaymentname(String paymentname) {
        this.paymentname = paymentname;
    }

    public String getProdid() {
        return prodid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Prints uuid and every other String field but leaves out the boolean selected, so the output
     * does not show the current selection state.
     */
    @Override
    public String toString() {
        return "PayListModel{" +
                "uuid=" + uuid +
                ", paymentid='" + paymentid +
                ", paymentname='" + paymentname +
                ", asgnrate='" + asgnrate +
                ", asgnamt='" + asgnamt +
                ", isselected='" + isselected +
                ", prodid='" + prodid +
                '}';
    }

    public String getAsgnamt() {
        return asgnamt;
    }

    public String getAsgnrate() {
        return asgnrate;
    }

    public String getIsselected() {
        return isselected;
    }

    public String getPaymentid() {
        return paymentid;
    }

    public String getPaymentname() {
        return paymentname;
    }

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
