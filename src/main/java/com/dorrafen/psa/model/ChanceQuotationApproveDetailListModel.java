/*
 * Represents one line of a quotation under approval: product id and description, content spec,
 * original and actual units, quantity, unit, original and actual prices, discount, and estimated
 * and actual costs, all kept as strings. It is filled by the fourteen-argument constructor or
 * field by field. ChanceQuotationApproveDetailModel keeps a list of these as its quote detail.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class ChanceQuotationApproveDetailListModel implements Serializable {

	/**
	 * Fixed serialization version, so serialized lines stay readable while it is unchanged.
	 */
	private static final long serialVersionUID = 636990613774760476L;
	
    private String uuid;
    private String number;
    // 产品名称 productdesc
    private String proddesc;
    // 含量  orgnorm
    private String norm;
    // 原单位 	uom
    private String orgunit;
    // 实际单位 realuom
    private String realunit;
    // 数量 quotqty
    private String count;
    // 单位 产品单位 UOM
    private String uom;
    // 原价 quotprice
    private String orgprice;
    // 实际价格 realprice
    private String realprice;
    // 折扣 discount
    private String discount;
    // 产品 ID :prodid
    private String prodid;
    // 估计成本 :unitcost
    private String unitcost;
    // 实际成本 realcost
    private String realcost;

    /**
     * All fourteen parameters are strings taken in declaration order, so a swapped price or cost
     * argument still compiles. Numbers stay as the given text and no arithmetic is done here, so
     * callers parse them before computing anything.
     */
    public ChanceQuotationApproveDetailListModel(String uuid, String number, String proddesc, String norm, String orgunit, String realunit, String count, String uom, String orgprice, String realprice, String discount, String prodid, String unitcost, String realcost) {
        this.uuid = uuid;
        this.number = number;
        this.proddesc = proddesc;
        this.norm = norm;
        this.orgunit = orgunit;
        this.realunit = realunit;
        this.count = count;
        this.uom = uom;
        this.orgprice = orgprice;
        this.realprice = realprice;
        this.discount = discount;
        this.prodid = prodid;
        this.unitcost = unitcost;
        this.realcost = realcost;
    }

	/**
	 * Quantity as raw text, for example "3"; callers convert it before arithmetic.
	 */
	public String getCount() {
		return count;
	}

	/**
	 * Returned as given; this class does not tie it to orgprice or realprice.
	 */
	public String getDiscount() {
		return discount;
	}

	public String getNorm() {
		return norm;
	}

	public String getNumber() {
		return number;
	}

	public String getOrgprice() {
		return orgprice;
	}

	public String getOrgunit() {
		return orgunit;
	}

	public String getProddesc() {
		return proddesc;
	}

	public String getProdid() {
		return prodid;
	}

	public String getRealcost() {
		return realcost;
	}

	public String getRealprice() {
		return realprice;
	}

	public String getRealunit() {
		return realunit;
	}

	public String getUnitcost() {
		return unitcost;
	}

	public String getUom() {
		return uom;
	}

	public String getUuid() {
		return uuid;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setNorm(String norm) {
		this.norm = norm;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOrgprice(String orgprice) {
		this.orgprice = orgprice;
	}

	public void setOrgunit(String orgunit) {
		this.orgunit = orgunit;
	}

	public void setProddesc(String proddesc) {
		this.proddesc = proddesc;
	}

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public void setRealcost(String realcost) {
		this.realcost = realcost;
	}

	public void setRealprice(String realprice) {
		this.realprice = realprice;
	}

	public void setRealunit(String realunit) {
		this.realunit = realunit;
	}

	public void setUnitcost(String unitcost) {
		this.unitcost = unitcost;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String toString() {
		// Every field is wrapped in single quotes, so a null field prints as 'null' and an empty
		// one as ''.
		return "ChanceQuotationApproveDetailListModel{" +
				"uuid='" + uuid + '\'' +
				", number='" + number + '\'' +
				", proddesc='" + proddesc + '\'' +
				", norm='" + norm + '\'' +
				", orgunit='" + orgunit + '\'' +
				", realunit='" + realunit + '\'' +
				", count='" + count + '\'' +
				", uom='" + uom + '\'' +
				", orgprice='" + orgprice + '\'' +
				", realprice='" + realprice + '\'' +
				", discount='" + discount + '\'' +
				", prodid='" + prodid + '\'' +
				", unitcost='" + unitcost + '\'' +
				", realcost='" + realcost + '\'' +
				'}';
	}

	/**
	 * Leaves every field null, for building an instance through setters.
	 */
	public ChanceQuotationApproveDetailListModel() {
	}
}
