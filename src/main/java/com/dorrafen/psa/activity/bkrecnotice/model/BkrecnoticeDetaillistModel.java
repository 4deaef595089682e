/*
 * Holds a notice's header values as strings together with the list of its detail row models, so
 * one object carries both the summary and its breakdown. Setters store their arguments as given
 * and getters return them. Nothing is computed, copied or checked.
 */
package com.dorrafen.psa.activity.bkrecnotice.model;

import java.io.Serializable;
import java.util.List;

/**
 * 银行收入通知单详情
 */
public class BkrecnoticeDetaillistModel implements Serializable {
    /**
     * The total is a string and is neither compared with nor derived from the money values in
     * listItem. A mismatch between them goes unnoticed here.
     */
    private String bkrecnoticeamt;
    private String bkrecnoticebank;
    private String bkrecnoticecompany;
    private String bkrecnoticecus;
    private String bkrecnoticedate;
    private String bkrecnoticepayname;
    private String bkrecnoticeteam;
    private String desc;
    private String docid;
    /**
     * Null until setListItem is called, so code that iterates it needs a null check. An empty list
     * and null are different states here.
     */
    private List<BkrecnoticeDetaillistItemModel> listItem;

    public String getBkrecnoticeamt() {
        return bkrecnoticeamt;
    }

    public String getBkrecnoticebank() {
        return bkrecnoticebank;
    }

    public String getBkrecnoticecompany() {
        return bkrecnoticecompany;
    }

    public String getBkrecnoticecus() {
        return bkrecnoticecus;
    }

    public String getBkrecnoticedate() {
        return bkrecnoticedate;
    }

    public String getBkrecnoticepayname() {
        return bkrecnoticepayname;
    }

    public String getBkrecnoticeteam() {
        return bkrecnoticeteam;
    }

    public String getDesc() {
        return desc;
    }

    public String getDocid() {
        return docid;
    }

    public List<BkrecnoticeDetaillistItemModel> getListItem() {
        return listItem;
    }

    public void setBkrecnoticeamt(String bkrecnoticeamt) {
        this.bkrecnoticeamt = bkrecnoticeamt;
    }

    public void setBkrecnoticebank(String bkrecnoticebank) {
        this.bkrecnoticebank = bkrecnoticebank;
    }

    public void setBkrecnoticecompany(String bkrecnoticecompany) {
        this.bkrecnoticecompany = bkrecnoticecompany;
    }

    public void setBkrecnoticecus(String bkrecnoticecus) {
        this.bkrecnoticecus = bkrecnoticecus;
    }

    public void setBkrecnoticedate(String bkrecnoticedate) {
        this.bkrecnoticedate = bkrecnoticedate;
    }

    public void setBkrecnoticepayname(String bkrecnoticepayname) {
        this.bkrecnoticepayname = bkrecnoticepayname;
    }

    public void setBkrecnoticeteam(String bkrecnoticeteam) {
        this.bkrecnoticeteam = bkrecnoticeteam;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getListItem. For serialization to succeed, the list's own class must also be
     * serializable.
     */
    public void setListItem(List<BkrecnoticeDetaillistItemModel> listItem) {
        this.listItem = listItem;
    }
}
