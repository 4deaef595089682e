/*
 * Serializable holder for one level of the profit-change drill-down: the header fields shown above
 * the list plus that level's rows; the list activity replaces the rows with a snapshot of
 * everything loaded on the level before caching it.
 */
package com.dorrafen.psa.activity.projectchange;

import java.io.Serializable;
import java.util.List;

/**
 * 项目变更,毛利列表的数据模型
 * */
public class ProjChangeProfitChangeWbslistModel implements Serializable{

    private String orgName;
    private String startDate;
    private String endDate;

    /**
     * Used as the navigation bar title by the list activity; set only through setTitle.
     */
    private String title;

    private String responsible;

    private List<ProjChangeProfitChangeItem> list;

    public ProjChangeProfitChangeWbslistModel() {

    }
    /**
     * Fills everything except title, which stays null until setTitle is called.
     */
    public ProjChangeProfitChangeWbslistModel(String orgname, String sdate, String edate, String responsible, List<ProjChangeProfitChangeItem> list) {
        this.orgName = orgname;
        this.startDate = sdate;
        this.endDate = edate;
        this.responsible = responsible;
        this.list = list;
    }
    public String getEdate() {
        return endDate;
    }

    public List<ProjChangeProfitChangeItem> getList() {
        return list;
    }

    public String getOrgname() {
        return orgName;
    }

    public String getResponsible() {
        return responsible;
    }

    public String getSdate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public void setEdate(String edate) {
        this.endDate = edate;
    }

    /**
     * The list is stored as given, without a copy, so later changes to the passed list show
     * through.
     */
    public void setList(List<ProjChangeProfitChangeItem> list) {
        this.list = list;
    }

    public void setOrgname(String orgnames) {
        this.orgName= orgnames;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public void setSdate(String sdate) {
        this.startDate = sdate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * title is not included in the text.
     */
    @Override
    public String toString() {
        return "ProjChangeProfitChangeWbslistModel{" +
                "orgname='" + orgName + '\'' +
                ", sdate='" + startDate + '\'' +
                ", edate='" + endDate + '\'' +
                ", responsible='" + responsible + '\'' +
                ", list=" + list +
                '}';
    }

}
