/*
 * Represents one row of a notice's detail list as plain strings. It reports a fixed view type to
 * the library's multi-type list adapter.
 */
package com.dorrafen.psa.activity.bkrecnotice.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 银行收入通知单详情分条信息model
 */
public class BkrecnoticeDetaillistItemModel implements Serializable, MultiItemEntity {
    private String docid;
    private String empid;
    private String empname;
    /**
     * Kept as a string, so nothing here parses, rounds or checks its format. The value reads back
     * exactly as it was set.
     */
    private String money;
    private String reqdate;
    private String status;

    public String getDocid() {
        return docid;
    }

    public String getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getMoney() {
        return money;
    }

    public String getReqdate() {
        return reqdate;
    }

    public String getStatus() {
        return status;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Always returns 0, so the library's multi-type adapter puts every item of this class under
     * one view type and layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
