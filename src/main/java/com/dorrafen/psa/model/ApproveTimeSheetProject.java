/*
 * Holds one project line of a time-sheet request: proj, projdesc, count and hours as strings, two
 * independent flags and a public SlideView_Approve_Expense reference. It is Serializable with a
 * fixed serialVersionUID and a non-transient slideView, so a non-null slideView is serialized too
 * and must itself be serializable. count and hours are not parsed here; callers that need numbers
 * convert them.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_Approve_Expense;

import java.io.Serializable;

/**
 * ApproveTimeSheetProject 
 * 时间申请项目列表结构
 *
 */
public class ApproveTimeSheetProject implements Serializable{
    
    private static final long serialVersionUID = 1L;
    public SlideView_Approve_Expense slideView;
    private boolean isLongClick;
    private boolean isSelected;

    private String proj;
    private String projdesc;
    private String count;
    private String hours;
    
    public ApproveTimeSheetProject() {
        super();
    }

    public String getCount() {
        return count;
    }

    public String getHours() {
        return hours;
    }

    public String getProj() {
        return proj;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    
    public boolean isSelected() {
        return isSelected;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setLongClick(boolean isLongClick) {
        this.isLongClick = isLongClick;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }
    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        // Prints proj, projdesc, count and hours; the flags and slideView are omitted.
        return "ApproveTimeSheet [proj=" + proj + ", projdesc=" + projdesc
                + ", count=" + count + ", hours=" + hours + "]";
    }

    /**
     * The argument order is proj, projdesc, count, hours. The flags start false and slideView
     * null.
     */
    public ApproveTimeSheetProject(String proj, String projdesc, String count, String hours) {
        super();
        this.proj = proj;
        this.projdesc = projdesc;
        this.count = count;
        this.hours = hours;
    }
    
}
