/*
 * Holds one detail line of a time-sheet request: reqid, date and hours as strings, two independent
 * flags and a public SlideView_Approve_Expense reference. It is Serializable and slideView is not
 * transient, so default serialization writes that object too; a non-null one must itself be
 * serializable.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_Approve_Expense;

import java.io.Serializable;

/**
 * ApproveTimeSheetDetail 
 * 时间申请详细信息列表结构
 *
 */
public class ApproveTimeSheetDetail implements Serializable{
    
    private static final long serialVersionUID = 1L;
    public SlideView_Approve_Expense slideView;
    private boolean isLongClick;
    private boolean isSelected;

    private String reqid;
    private String date;
    private String hours;
    
    public ApproveTimeSheetDetail() {
        super();
    }

    public String getDate() {
        return date;
    }

    public String getHours() {
        return hours;
    }

    public String getReqid() {
        return reqid;
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    
    public boolean isSelected() {
        return isSelected;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setLongClick(boolean isLongClick) {
        this.isLongClick = isLongClick;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        // Shows only reqid, date and hours; the flags and slideView are left out.
        return "ApproveTimeSheetDetail [reqid=" + reqid + ", date=" + date
                + ", hours=" + hours + "]";
    }

    /**
     * Both flags start false and slideView stays null here; set them through the setters or the
     * public field.
     */
    public ApproveTimeSheetDetail(String reqid, String date, String hours) {
        super();
        this.reqid = reqid;
        this.date = date;
        this.hours = hours;
    }
    
}
