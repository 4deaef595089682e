package com.dorrafen.psa.activity.expenses.model;

import java.io.Serializable;

/**
 * Plain Serializable bean with no serialVersionUID, so the JVM derives one from the class shape;
 * adding, removing or retyping a field changes it and breaks reading instances serialized before.
 */
public class ExpInvoiceDetailModel implements Serializable {

    private String uuid;
    private String itemname;
    /**
     * Quantity and all amounts are held as strings exactly as received; no parsing, rounding or
     * validation happens here, so callers must convert and handle null or blank values themselves.
     */
    private String quantity;
    private String netamt;
    private String taxrate;
    private String taxamt;

    /**
     * Stores every argument as given; nulls are accepted and later show up as the text null in
     * toString.
     */
    public ExpInvoiceDetailModel(String uuid, String itemname, String quantity,
                                 String netamt, String taxrate, String taxamt) {
        super();
        this.uuid = uuid;
        this.itemname = itemname;
        this.quantity = quantity;
        this.netamt = netamt;
        this.taxrate = taxrate;
        this.taxamt = taxamt;
    }

    public ExpInvoiceDetailModel() {
    }

    /**
     * @return the itemname
     */
    public String getItemname() {
        return itemname;
    }

    /**
     * @return the netamt
     */
    public String getNetamt() {
        return netamt;
    }

    /**
     * @return the quantity
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * @return the taxamt
     */
    public String getTaxamt() {
        return taxamt;
    }

    /**
     * @return the taxrate
     */
    public String getTaxrate() {
        return taxrate;
    }

    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * @param itemname the itemname to set
     */
    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    /**
     * @param netamt the netamt to set
     */
    public void setNetamt(String netamt) {
        this.netamt = netamt;
    }

    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * @param taxamt the taxamt to set
     */
    public void setTaxamt(String taxamt) {
        this.taxamt = taxamt;
    }

    /**
     * @param taxrate the taxrate to set
     */
    public void setTaxrate(String taxrate) {
        this.taxrate = taxrate;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Output for logging only; quotes each value, so a null field prints as 'null' and cannot be
     * told apart from that literal string.
     */
    @Override
    public String toString() {
        return "ExpInvoiceDetailModel{" +
                "uuid='" + uuid + '\'' +
                ", itemname='" + itemname + '\'' +
                ", quantity='" + quantity + '\'' +
                ", netamt='" + netamt + '\'' +
                ", taxrate='" + taxrate + '\'' +
                ", taxamt='" + taxamt + '\'' +
                '}';
    }
}
