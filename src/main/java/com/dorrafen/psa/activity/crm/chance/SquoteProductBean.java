/*
 * Describes a product that can be picked for a quote, combining text fields for ids, price, unit
 * and model with numeric values for real cost, a selected count and a selected amount, plus a sort
 * key.
 */
package com.dorrafen.psa.activity.crm.chance;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so its serialized version changes whenever a
 * field is added or removed.
 */
public class SquoteProductBean implements Serializable {
	
	private String prodid;     //产品编号   
	private String proddesc;     //产品描述    
	private String price;       //单价  
	private String uom;
	private String norm;        //型号    
	private String number;
	private String minprice;    //产品最小单价
	/**
	 * Text, while realcost is a double, so the two cost values are not interchangeable without
	 * conversion.
	 */
	private String unitcost ;
	private double realcost=0;//产品单位成本
	/**
	 * Only stored here, starting at 0; nothing in this class increments it, so whatever tracks
	 * checked rows must call setPosition.
	 */
	private int position=0;//记录已勾选条数
	/**
	 * Also only stored, starting at 0.0; no sum is computed inside this class.
	 */
	private double totalsAmount=0;//记录已勾选产品金额金额
	/**
	 * Set only through setSortLetters; both constructors leave it null.
	 */
	private String sortLetters;
	
	
	public SquoteProductBean() {
	}

	public String getMinprice() {
        return minprice;
    }

    public String getNorm() {
        return norm;
    }

    public String getNumber() {
        return number;
    }

    public int getPosition() {
        return position;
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

    public double getRealcost() {
        return realcost;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public double getTotalsAmount() {
        return totalsAmount;
    }

    public String getUnitcost() {
        return unitcost;
    }

    public String getUom() {
        return uom;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPosition(int position) {
        this.position = position;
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

    public void setRealcost(double realcost) {
        this.realcost = realcost;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setTotalsAmount(double totalsAmount) {
        this.totalsAmount = totalsAmount;
    }

    public void setUnitcost(String unitcost) {
        this.unitcost = unitcost;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    /**
     * Wraps realcost in quotes even though it is a double, e.g. realcost='12.5', while position
     * and totalsAmount appear without quotes.
     */
    @Override
	public String toString() {
		return "SquoteProductBean{" +
				"prodid='" + prodid + '\'' +
				", proddesc='" + proddesc + '\'' +
				", price='" + price + '\'' +
				", uom='" + uom + '\'' +
				", norm='" + norm + '\'' +
				", number='" + number + '\'' +
				", minprice='" + minprice + '\'' +
				", unitcost='" + unitcost + '\'' +
				", realcost='" + realcost + '\'' +
				", position=" + position +
				", totalsAmount=" + totalsAmount +
				", sortLetters='" + sortLetters + '\'' +
				'}';
	}

	/**
	 * Sets the six text fields given; minprice, unitcost and sortLetters stay null, and realcost,
	 * position and totalsAmount keep their zero defaults.
	 */
	public SquoteProductBean(String prodid, String proddesc, String price, String uom, String norm, String number) {
		super();
		this.prodid = prodid;
		this.proddesc = proddesc;
		this.price = price;
		this.uom = uom;
		this.norm = norm;
		this.number = number;
	}
}
