/*
 * Holds one approval category: its type and typedesc strings, a count kept as a string, and a
 * separate int total.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * ApproveType 
 * 审批种类实体
 *
 */
public class ApproveType implements Serializable{
    
    private static final long serialVersionUID = 1L;
    
    /**种类标识符**/
    private String type;
    /**种类描述**/
    private String typedesc;
    /**未处理数量**/
    private String count;
    /**未处理总数**/
    private int total;

    public ApproveType() {
        super();
    }

    
    public String getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }


    public String getType() {
        return type;
    }


    public String getTypedesc() {
        return typedesc;
    }


    public void setCount(String count) {
        this.count = count;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public void setType(String type) {
        this.type = type;
    }


    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }


    @Override
    public String toString() {
        // typedesc is not printed.
        return "ApproveType [type=" + type + ", count=" + count + ", total="
                + total + "]";
    }


    /**
     * Sets only type and count; typedesc stays null and total stays 0. count and total are
     * independent, so a count of "5" still leaves getTotal() at 0 until setTotal is called.
     */
    public ApproveType(String type, String count) {
        super();
        this.type = type;
        this.count = count;
    }
    
}
