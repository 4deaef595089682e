/*
 * Serializable holder for two string values, undoworks and total, with getters, setters, a
 * no-argument constructor and a constructor that fills both fields; toString prints both values.
 */
package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

public class CustomerModel implements Serializable{
    private static final long serialVersionUID = 1L;
    private String undoworks ;
    private String total  ;

    public String getTotal() {
        return total;
    }

    public String getUndoworks() {
        return undoworks;
    }
    public void setTotal(String total) {
        this.total = total;
    }
    public void setUndoworks(String undoworks) {
        this.undoworks = undoworks;
    }
    @Override
    public String toString() {
        return "CustomerModel [undoworks=" + undoworks + ", total=" + total
                + "]";
    }
    public CustomerModel() {
        super();
    }
    /**
     * Both values are stored as given, with no parsing or null check, so total stays a string.
     */
    public CustomerModel(String undoworks, String total) {
        super();
        this.undoworks = undoworks;
        this.total = total;
    }

}
