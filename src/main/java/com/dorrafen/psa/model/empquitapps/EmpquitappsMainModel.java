/*
 * Holds one list row's identifiers, name, date and read and review markers as strings, plus a
 * selection flag. It implements MultiItemEntity so a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library can ask each row for its view type. It also implements
 * Serializable so rows can be passed as one unit.
 */
package com.dorrafen.psa.model.empquitapps;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class EmpquitappsMainModel implements Serializable,MultiItemEntity {
    private String tid;
    private String readflag;
    private String name;
    private String quitdate;
    private String reqid;
    private String empid;
    private String reviewedby;
    /**
     * Holds selection state set through setSelected. It is not transient, so Java serialization
     * carries it along with the string fields.
     */
    private boolean isSelected;

    public String getEmpid() {
        return empid;
    }

    public String getName() {
        return name;
    }

    public String getQuitdate() {
        return quitdate;
    }

    public String getReadflag() {
        return readflag;
    }

    public String getReqid() {
        return reqid;
    }

    public String getReviewedby() {
        return reviewedby;
    }

    public String getTid() {
        return tid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuitdate(String quitdate) {
        this.quitdate = quitdate;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setReviewedby(String reviewedby) {
        this.reviewedby = reviewedby;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Every instance reports view type 0, so an adapter that maps types to layouts renders all
     * rows of this class with the layout registered for 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
