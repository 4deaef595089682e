/*
 * Serializable product entry for contracts: string id, description, price, uom and norm, plus an
 * int quantity, a double total and sortLetters for ordering by initial. The seven-argument
 * constructor sets everything except sortLetters. The empty constructor leaves quantity and
 * totalsAmount at zero and the strings null. Nothing here ties totalsAmount to price and quantity;
 * callers set it.
 */
package com.dorrafen.psa.activity.crm.contract;

import java.io.Serializable;

public class ContractProductModel implements Serializable {

    //ROW中的内容：
//    prodid：商品
//    proddesc：商品描述
//    price：价格
//    uom：单位
    private String prodid;
    private String proddesc;
    /**
     * Price is text while totalsAmount is a double, so any arithmetic between them needs the
     * caller to parse price first.
     */
    private String price;
    private String uom;
    private String norm;
    /**
     * quantity defaults to 0 when the no-argument constructor is used.
     */
    private int quantity = 0;
    private double totalsAmount = 0;
    private String sortLetters;  //显示数据拼音的首字母

    public ContractProductModel() {
    }

    public ContractProductModel(String prodid, String proddesc, String price, String uom, int quantity, double totalsAmount, String norm) {
        this.prodid = prodid;
        this.proddesc = proddesc;
        this.price = price;
        this.uom = uom;
        this.quantity = quantity;
        this.totalsAmount = totalsAmount;
        this.norm = norm;
    }

    public String getNorm() {
        return norm;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getProddesc() {
        return proddesc;
    }

    public String getProdid() {
        return prodid;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public double getTotalsAmount() {
        return totalsAmount;
    }

    public String getUom() {
        return uom;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProddesc(String proddesc) {
        this.proddesc = proddesc;
    }

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setTotalsAmount(double totalsAmount) {
        this.totalsAmount = totalsAmount;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    @Override
    public String toString() {
        // quantity is printed under the label position.
        return "ContractProductModel{" +
                "prodid='" + prodid + '\'' +
                ", proddesc='" + proddesc + '\'' +
                ", price='" + price + '\'' +
                ", uom='" + uom + '\'' +
                ", position=" + quantity +
                ", totalsAmount=" + totalsAmount +
                ", sortLetters='" + sortLetters + '\'' +
                ", norm='" + norm + '\'' +
                '}';
    }
}
