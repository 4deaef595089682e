/*
 * Serializable child row of a project income change, built either as a product row (product id,
 * description and revenue change) or as a WBS task row (id, description, type and revenue change).
 * It also carries an expand state in sign and openorclose, and a ProjChangeProDatailModel in
 * models. Fields that the chosen constructor leaves out stay null until set.
 */
package com.dorrafen.psa.activity.projectchange;

import java.io.Serializable;

/**
 * 项目变更，子属性的收入数据
* */
public class ProjIncomeChangeChildWbsModel implements Serializable {

    private String wbsid;
    private String wbsdesc;

    private String wbstype;
    /**
     * Product fields are only filled by the three-argument constructor or by their setters.
     */
    private String prodid;
    private String proddesc;
    /**
     * Revenue change is shared by both row kinds and is kept as a string.
     */
    private String revenuechange;

    //展开
    private String sign;
    /**
     * Defaults to false until setOpenorclose is called.
     */
    private boolean openorclose;

    /**
     * Detail object attached through setModels.
     */
    private ProjChangeProDatailModel models;

    public ProjIncomeChangeChildWbsModel(){

    }
    public ProjIncomeChangeChildWbsModel(String prodid, String proddesc, String revenuechange) {
        // The WBS fields stay null for a product row.
        this.prodid = prodid;
        this.proddesc = proddesc;
        this.revenuechange = revenuechange;
    }

    /**
     * @param wbsid  Wbs任务 Id
     * @param wbsdesc Wbs任务 Desc
     * @param wbstype Wbs任务 Type
     * @param revenuechange  收入变更值
     * */
    public ProjIncomeChangeChildWbsModel(String wbsid, String wbsdesc, String wbstype, String revenuechange) {
        // The product fields stay null for a task row.
        this.wbsid = wbsid;
        this.wbsdesc = wbsdesc;
        this.wbstype = wbstype;
        this.revenuechange = revenuechange;
    }

    public ProjChangeProDatailModel getModels() {
        return models;
    }

    public String getProddesc() {
        return proddesc;
    }

    public String getProdid() {
        return prodid;
    }

    public String getRevenuechange() {
        return revenuechange;
    }

    public String getSign() {
        return sign;
    }

    public String getWbsdesc() {
        return wbsdesc;
    }

    public String getWbsid() {
        return wbsid;
    }

    public String getWbstype() {
        return wbstype;
    }

    public boolean isOpenorclose() {
        return openorclose;
    }

    public void setModels(ProjChangeProDatailModel models) {
        this.models = models;
    }

    public void setOpenorclose(boolean openorclose) {
        this.openorclose = openorclose;
    }

    public void setProddesc(String proddesc) {
        this.proddesc = proddesc;
    }

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }

    public void setRevenuechange(String revenuechange) {
        this.revenuechange = revenuechange;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setWbsdesc(String wbsdesc) {
        this.wbsdesc = wbsdesc;
    }

    public void setWbsid(String wbsid) {
        this.wbsid = wbsid;
    }

    public void setWbstype(String wbstype) {
        this.wbstype = wbstype;
    }

    /**
     * Prints the six data fields only; sign, openorclose and models are left out.
     */
    @Override
    public String toString() {
        return "ProjIncomeChangeChildWbsModel{" +
                "wbsid='" + wbsid + '\'' +
                ", wbsdesc='" + wbsdesc + '\'' +
                ", wbstype='" + wbstype + '\'' +
                ", prodid='" + prodid + '\'' +
                ", proddesc='" + proddesc + '\'' +
                ", revenuechange='" + revenuechange + '\'' +
                '}';
    }
}
