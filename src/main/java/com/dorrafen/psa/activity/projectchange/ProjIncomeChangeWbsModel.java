/*
 * Serializable holder for a project income change view: the header fields (organisation, start and
 * end date, responsible person), a title, a total count and the list of child income rows.
 */
package com.dorrafen.psa.activity.projectchange;

import java.io.Serializable;
import java.util.List;

/**
 * 项目变更，收入数据的bean
* */

public class ProjIncomeChangeWbsModel implements Serializable {

    private String orgname;
    /**
     * Dates are kept as raw strings; nothing here parses or checks them.
     */
    private String sdate;
    private String edate;

    private String responsible;

    private String titledesc;
    /**
     * Starts at 0 and is only changed through setTotal.
     */
    private int total = 0;

    /**
     * Stays null until setList is called; neither constructor fills it.
     */
    private List<ProjIncomeChangeChildWbsModel> list;
    public ProjIncomeChangeWbsModel(){

    }

    /**
     * Fills the header only; titledesc stays null, total stays 0 and list stays null.
     */
    public ProjIncomeChangeWbsModel(String orgname, String sdate, String edate, String responsible) {
        this.orgname = orgname;
        this.sdate = sdate;
        this.edate = edate;
        this.responsible = responsible;
    }

    public String getEdate() {
        return edate;
    }

    public List<ProjIncomeChangeChildWbsModel> getList() {
        return list;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getResponsible() {
        return responsible;
    }

    public String getSdate() {
        return sdate;
    }

    public String getTitledesc() {
        return titledesc;
    }

    public int getTotal() {
        return total;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setList(List<ProjIncomeChangeChildWbsModel> list) {
        this.list = list;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setTitledesc(String titledesc) {
        this.titledesc = titledesc;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * titledesc is not included in the output.
     */
    @Override
    public String toString() {
        return "ProjIncomeChangeWbsModel{" +
                "orgname='" + orgname + '\'' +
                ", sdate='" + sdate + '\'' +
                ", edate='" + edate + '\'' +
                ", responsible='" + responsible + '\'' +
                ", total=" + total +
                ", list=" + list +
                '}';
    }
}
