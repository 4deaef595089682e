/*
 * Describes one line of a procurement approval document as plain String properties. The
 * eleven-argument constructor fills the request, project, activity, resource, unit, price,
 * quantity, amount and notes fields. Type, category and the amount and currency group below are
 * reachable only through setters. No numbers are parsed, so values such as count and unitCost stay
 * as text.
 */
package com.dorrafen.psa.activity.procurement;

import java.io.Serializable;

public class ProcurementApproveDocDetailModel implements Serializable {
    /**
     * Fixed at 1L; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
//    REQID：请求单号
//    PROJ： 项目编号
//    PROJDESC：项目名称
//    WBS： 活动编号
//    MATDESC：物料名称
//    RESOURCE：资源编号
//    UOM：单位
//    UNITCOST: 单价
//    COUNT：数量
//    AMOUNT：金额
//    NOTES：备注

    private String reqId;
    private String proj;
    private String projDesc;
    private String wbs;
    /**
     * wbsDesc is the fifth constructor argument, while matDesc is not a constructor argument and
     * must be set through setMatdesc.
     */
    private String wbsDesc;
    private String resource;
    private String uom;
    private String unitCost;
    private String count;
    private String amount;
    private String notes;

    /**
     * Not set by any constructor; stays null until setType or setCategory is called.
     */
    private String type;
    private String category;

    /**
     * These six have no constructor argument, so a row built with the long constructor has netAmt,
     * budgetAmt, vendorCurr, taxAmt, matDesc and funNetAmt null.
     */
    private String netAmt;
    private String budgetAmt;
    private String vendorCurr;
    private String taxAmt;
    private String matDesc;
    private String funNetAmt;

    /**
     * All eleven arguments are Strings in the order reqId, proj, projDesc, wbs, wbsDesc, resource,
     * uom, unitCost, count, amount, notes; swapping two compiles without complaint.
     */
    public ProcurementApproveDocDetailModel(String reqId, String proj, String projDesc, String wbs, String wbsDesc, String resource, String uom, String unitCost, String count, String amount, String notes) {
        this.reqId = reqId;
        this.proj = proj;
        this.projDesc = projDesc;
        this.wbs = wbs;
        this.wbsDesc = wbsDesc;
        this.resource = resource;
        this.uom = uom;
        this.unitCost = unitCost;
        this.count = count;
        this.amount = amount;
        this.notes = notes;
    }

    /**
     * Leaves every field null.
     */
    public ProcurementApproveDocDetailModel() {
    }

    /**
     * Accessor names lowercase every word after the first, so reqId is read by getReqid and
     * funNetAmt by getFunnetamt; tools that derive property names from getters will see those
     * spellings.
     */
    public String getAmount() {
        return amount;
    }

    public String getBudgetamt() {
        return budgetAmt;
    }

    public String getCategory() {
        return category;
    }

    public String getCount() {
        return count;
    }

    public String getFunnetamt() {
        return funNetAmt;
    }

    public String getMatdesc() {
        return matDesc;
    }

    public String getNetamt() {
        return netAmt;
    }

    public String getNotes() {
        return notes;
    }

    public String getProj() {
        return proj;
    }

    public String getProjdesc() {
        return projDesc;
    }

    public String getReqid() {
        return reqId;
    }

    public String getResource() {
        return resource;
    }

    public String getTaxamt() {
        return taxAmt;
    }

    public String getType() {
        return type;
    }

    public String getUnitcost() {
        return unitCost;
    }

    public String getUom() {
        return uom;
    }

    public String getVendorcurr() {
        return vendorCurr;
    }

    public String getWbs() {
        return wbs;
    }

    public String getWbsdesc() {
        return wbsDesc;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBudgetamt(String budgetAmt) {
        this.budgetAmt = budgetAmt;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFunnetamt(String funNetAmt) {
        this.funNetAmt = funNetAmt;
    }

    public void setMatdesc(String matDesc) {
        this.matDesc = matDesc;
    }

    public void setNetamt(String netAmt) {
        this.netAmt = netAmt;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public void setProjdesc(String projDesc) {
        this.projDesc = projDesc;
    }

    public void setReqid(String reqId) {
        this.reqId = reqId;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setTaxamt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitcost(String unitCost) {
        this.unitCost = unitCost;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public void setVendorcurr(String vendorCurr) {
        this.vendorCurr = vendorCurr;
    }

    public void setWbs(String wbs) {
        this.wbs = wbs;
    }

    public void setWbsdesc(String wbsDesc) {
        this.wbsDesc = wbsDesc;
    }
}
