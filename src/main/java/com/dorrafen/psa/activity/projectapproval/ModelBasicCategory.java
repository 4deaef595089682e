/*
 * A Serializable row model used in two forms. As a summary entry it holds the unit, plan dates,
 * person in charge and a nested list of rows; as a category row it holds id, description, unit
 * cost, count and totals. It also carries list UI state, an expanded flag and a per-row
 * CategoryItemAdapter, which ActivityStandardEstimateDetail resets for collapsed rows when a page
 * is appended. Amounts and counts are kept as strings and are not parsed here.
 */
package com.dorrafen.psa.activity.projectapproval;

import java.io.Serializable;
import java.util.List;

public class ModelBasicCategory implements Serializable {

    private String orgName;

    /**
     * Raw start date as received; the header shows sdateValue instead.
     */
    private String sdate;

    private String edate;

    private String responsible;

    private String categoryId;

    private String categoryDesc;

    private String unitCost;

    private String count;

    private String costTotal;

    /**
     * resDesc has no constructor parameter and is set only through its setter.
     */
    private String resDesc;

    private String netCostTotal;

    /**
     * Header text for the plan period; ActivityStandardEstimateDetail shows sdateValue and
     * edateValue joined by " ~ ". Nothing here derives them from sdate and edate.
     */
    private String sdateValue;

    private String edateValue;

    /**
     * Rows nested under a summary entry; null for rows made with the category constructor.
     */
    private List<ModelBasicCategory> list;

    /**
     * Defaults to false; appendCategories in the detail screen reads it to decide which rows get a
     * fresh item adapter.
     */
    private boolean groupExpand;

    private CategoryItemAdapter adapter;

    public ModelBasicCategory() {

    }

    /**
     * Summary form; the category fields stay null.
     */
    public ModelBasicCategory(String orgName, String sdate, String edate, String responsible, List<ModelBasicCategory> list) {
        this.orgName = orgName;
        this.sdate = sdate;
        this.edate = edate;
        this.responsible = responsible;
        this.list = list;
    }

    /**
     * Category row form; the summary fields, resDesc and list stay null.
     */
    public ModelBasicCategory(String categoryId, String categoryDesc, String unitCost, String count, String costTotal, String netCostTotal) {
        this.categoryId = categoryId;
        this.categoryDesc = categoryDesc;
        this.unitCost = unitCost;
        this.count = count;
        this.costTotal = costTotal;
        this.netCostTotal = netCostTotal;
    }

    /**
     * Getter and setter names keep lower-case spellings such as getOrgname, while the fields are
     * camel case; callers use these names.
     */
    public String getOrgname() {
        return orgName;
    }

    public void setOrgname(String orgname) {
        this.orgName = orgname;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getResponsible() {
        return responsible;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public String getCategoryid() {
        return categoryId;
    }

    public void setCategoryid(String categoryid) {
        this.categoryId = categoryid;
    }

    public String getCategorydesc() {
        return categoryDesc;
    }

    public void setCategorydesc(String categorydesc) {
        this.categoryDesc = categorydesc;
    }

    public String getUnitcost() {
        return unitCost;
    }

    public void setUnitcost(String unitcost) {
        this.unitCost = unitcost;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCosttotal() {
        return costTotal;
    }

    public void setCosttotal(String costtotal) {
        this.costTotal = costtotal;
    }

    public String getResdesc() {
        return resDesc;
    }

    public void setResdesc(String resdesc) {
        this.resDesc = resdesc;
    }

    public List<ModelBasicCategory> getList() {
        return list;
    }

    public void setList(List<ModelBasicCategory> list) {
        this.list = list;
    }

    public String getSdateValue() {
        return sdateValue;
    }

    public void setSdateValue(String sdateValue) {
        this.sdateValue = sdateValue;
    }

    public String getEdateValue() {
        return edateValue;
    }

    public void setEdateValue(String edateValue) {
        this.edateValue = edateValue;
    }

    public boolean isGroupExpand() {
        return groupExpand;
    }

    public void setGroupExpand(boolean groupExpand) {
        this.groupExpand = groupExpand;
    }

    public CategoryItemAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CategoryItemAdapter adapter) {
        this.adapter = adapter;
    }

    public String getNetcosttotal() {
        return netCostTotal;
    }

    public void setNetcosttotal(String netcosttotal) {
        this.netCostTotal = netcosttotal;
    }

    /**
     * Covers the summary and category fields and the nested list, but leaves out netCostTotal,
     * resDesc, the display dates, the expanded flag and the adapter.
     */
    @Override
    public String toString() {
        return "ModelBasicCategory{" +
                "orgname='" + orgName + '\'' +
                ", sdate='" + sdate + '\'' +
                ", edate='" + edate + '\'' +
                ", responsible='" + responsible + '\'' +
                ", categoryid='" + categoryId + '\'' +
                ", categorydesc='" + categoryDesc + '\'' +
                ", unitcost='" + unitCost + '\'' +
                ", count='" + count + '\'' +
                ", costtotal='" + costTotal + '\'' +
                ", list=" + list +
                '}';
    }
}
