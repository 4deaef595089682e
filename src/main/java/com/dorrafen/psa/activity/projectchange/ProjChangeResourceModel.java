/*
 * Serializable row for one resource cost change. Its two constructors fill separate field groups:
 * either the identity group of id, description and cost change, or the count-and-unit group of
 * original and base currency amounts; setters fill the rest.
 */
package com.dorrafen.psa.activity.projectchange;

import java.io.Serializable;

/**
 * 项目变更model资源model
 * */
public class ProjChangeResourceModel implements Serializable {

    /**
     * All values are kept as strings, including cost change and counts, so any arithmetic needs
     * the caller to parse them.
     */
    private String resid;
    private String resdesc;
    private String costchange;
    private String orgcount;
    private String curcount;
    private String orgunit;
    private String curunit;

    /**
     * Another instance of the same type held by this row; toString leaves it out, so printing a
     * row does not print the nested one.
     */
    private ProjChangeResourceModel model;

    /**
     * Selection flag, false until setSelect(true).
     */
    private boolean select;

    /**
     * Defaults to 0 and is only changed through setTotal.
     */
    private int total;

    public ProjChangeResourceModel() {

    }
    /**
     * @param resdesc  资源描述
     * @param costchange   资源变更
     * */
    public ProjChangeResourceModel(String resid, String resdesc, String costchange) {
        // The count and unit fields stay null for a row built with this constructor.
        this.resid = resid;
        this.resdesc = resdesc;
        this.costchange = costchange;
    }

    /**
     * @param orgcount    成本原币数量
     * @param curcount    成本本位币数量
     * @param orgunit     成本原币单位
     * @param curunit     成本本位币单位
     * */
    public ProjChangeResourceModel(String orgcount, String curcount, String orgunit, String curunit) {
        // The identity fields resid, resdesc and costchange stay null when a row is built this
        // way.
        this.orgcount = orgcount;
        this.curcount = curcount;
        this.orgunit = orgunit;
        this.curunit = curunit;
    }

    public String getCostchange() {
        return costchange;
    }

    public String getCurcount() {
        return curcount;
    }

    public String getCurunit() {
        return curunit;
    }

    public ProjChangeResourceModel getModel() {
        return model;
    }

    public String getOrgcount() {
        return orgcount;
    }

    public String getOrgunit() {
        return orgunit;
    }

    public String getResdesc() {
        return resdesc;
    }

    public String getResid() {
        return resid;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCostchange(String costchange) {
        this.costchange = costchange;
    }

    public void setCurcount(String curcount) {
        this.curcount = curcount;
    }

    public void setCurunit(String curunit) {
        this.curunit = curunit;
    }

    public void setModel(ProjChangeResourceModel model) {
        this.model = model;
    }

    public void setOrgcount(String orgcount) {
        this.orgcount = orgcount;
    }

    public void setOrgunit(String orgunit) {
        this.orgunit = orgunit;
    }

    public void setResdesc(String resdesc) {
        this.resdesc = resdesc;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Covers the seven string fields only; model, select and total are left out.
     */
    @Override
    public String toString() {
        return "ProjChangeResourceModel{" +
                "resid='" + resid + '\'' +
                ", resdesc='" + resdesc + '\'' +
                ", costchange='" + costchange + '\'' +
                ", orgcount='" + orgcount + '\'' +
                ", curcount='" + curcount + '\'' +
                ", orgunit='" + orgunit + '\'' +
                ", curunit='" + curunit + '\'' +
                '}';
    }
}
