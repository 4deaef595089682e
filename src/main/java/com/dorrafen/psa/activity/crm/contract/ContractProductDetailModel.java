/*
 * Serializable holder for one contract product line, with every value kept as a String: product id
 * and name, original and local unit, count and allocated amount, the unallocated rate, uuid,
 * number, norm, uom, unitcost and realcost. Each field has only a plain getter and setter, with no
 * parsing, checks or defaults. Numeric values therefore stay as text, callers must convert them,
 * and an unset field reads as null.
 */
package com.dorrafen.psa.activity.crm.contract;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so renaming or retyping a field changes the serialized form
 * that other code may be storing or passing between screens.
 */
public class ContractProductDetailModel implements Serializable {

//	 file:[ string] prodid：商品ID
//	 file:[ string] prodname：商品
//	 file:[ string] orgunit：原币金额
//	 file:[ string] orgcount：原币数量
//	 file:[ string] orgamt：原币分摊金额
//	 file:[ string] realunit：本币金额
//	 file:[ string] realcount：本币数量
//	 file:[ string] realamt：本币分摊金额
//	 file:[ string] unasgnrate：未分配本币金额的比率
//	 file:[ string] uuid：UUID
//	 file:[ string] number：数量
//	 file:[ string] norm：规格

    private String prodid;
    private String prodname;
    private String orgunit;
    private String orgcount;
    private String orgamt;
    private String realunit;
    private String realcount;
    private String realamt;
    private String unasgnrate;
    private String uuid;
    private String number;
    private String norm;
    /**
     * These three fields are declared together, have no line in the field notes above, and are
     * left out of toString.
     */
    private String uom,unitcost,realcost;

    public String getNorm() {
        return norm;
    }

    public String getNumber() {
        return number;
    }

    public String getOrgamt() {
        return orgamt;
    }

    public String getOrgcount() {
        return orgcount;
    }

    public String getOrgunit() {
        return orgunit;
    }

    public String getProdid() {
        return prodid;
    }

    public String getProdname() {
        return prodname;
    }

    public String getRealamt() {
        return realamt;
    }

    public String getRealcost()
    {
        return realcost;
    }

    public String getRealcount() {
        return realcount;
    }

    public String getRealunit() {
        return realunit;
    }

    public String getUnasgnrate() {
        return unasgnrate;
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

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrgamt(String orgamt) {
        this.orgamt = orgamt;
    }

    public void setOrgcount(String orgcount) {
        this.orgcount = orgcount;
    }

    public void setOrgunit(String orgunit) {
        this.orgunit = orgunit;
    }

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }

    public void setProdname(String prodname) {
        this.prodname = prodname;
    }

    public void setRealamt(String realamt) {
        this.realamt = realamt;
    }

    public void setRealcost(String realcost)
    {
        this.realcost = realcost;
    }

    public void setRealcount(String realcount) {
        this.realcount = realcount;
    }

    public void setRealunit(String realunit) {
        this.realunit = realunit;
    }

    public void setUnasgnrate(String unasgnrate) {
        this.unasgnrate = unasgnrate;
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
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "ContractProductDetailModel{" +
                "prodid='" + prodid + '\'' +
                ", prodname='" + prodname + '\'' +
                ", orgunit='" + orgunit + '\'' +
                ", orgcount='" + orgcount + '\'' +
                ", orgamt='" + orgamt + '\'' +
                ", realunit='" + realunit + '\'' +
                ", realcount='" + realcount + '\'' +
                ", realamt='" + realamt + '\'' +
                ", unasgnrate='" + unasgnrate + '\'' +
                ", uuid='" + uuid + '\'' +
                ", number='" + number + '\'' +
                ", norm='" + norm + '\'' +
                '}';
    }
}
