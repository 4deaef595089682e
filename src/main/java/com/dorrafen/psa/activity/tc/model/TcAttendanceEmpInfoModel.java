/*
 * Holds one attendance detail row: string fields for dates, times, clock-in and clock-out, project
 * and sign-in/out status, plus display state (item type, sticky header name, type, size,
 * selection, background color and last/null flags). The five-argument constructor fills only
 * display fields, leaving every data string null; the no-argument one leaves everything at
 * defaults.
 */
package com.dorrafen.psa.activity.tc.model;

import java.io.Serializable;

public class TcAttendanceEmpInfoModel implements Serializable {

    private static final long serialVersionUID = 182698134989071030L;
    /**
     * Exposed as isLast/setLast rather than by its field name; defaults to false.
     */
    private boolean lastFlag;
    /**
     * Exposed as isNull/setNull; it is an ordinary boolean and says nothing about whether other
     * fields are null.
     */
    private boolean nullFlag;
    /**
     * Plain int read through getItemType; unlike TcListModel this class does not implement
     * MultiItemEntity.
     */
    private int itemType;
    private String stickyHeadName;
    private String type;
    private String size;
    private boolean selected;
    /**
     * An int defaulting to 0 when never set; nothing here resolves or checks it as a color.
     */
    private int bgColor;

    /**
     * bdate, date and edate are independent strings; nothing enforces bdate before edate or any
     * format.
     */
    private String bdate;
    private String date;
    private String edate;
    private String time;
    private String clockin;
    private String clockout;
    /**
     * Stored as a string, not a boolean; its value is passed through unchanged.
     */
    private String isnextday;
    private String times;
    private String proj;
    private String projdesc;
    private String insign;
    private String outsign;
    /**
     * Sign-in and sign-out status strings are kept separate from insign and outsign and are not
     * derived from them.
     */
    private String insignstatus;
    private String outsignstatus;

    public TcAttendanceEmpInfoModel() {
    }

    /**
     * Sets only the five display fields; bgColor stays 0, the two flags false and all data strings
     * null until their setters run.
     */
    public TcAttendanceEmpInfoModel(int itemType, String stickyHeadName, String type, String size, boolean selected) {
        this.itemType = itemType;
        this.type = type;
        this.stickyHeadName = stickyHeadName;
        this.size = size;
        this.selected = selected;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getClockin() {
        return clockin;
    }

    public void setClockin(String clockin) {
        this.clockin = clockin;
    }

    public String getClockout() {
        return clockout;
    }

    public void setClockout(String clockout) {
        this.clockout = clockout;
    }

    public String getProj() {
        return proj;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public String getIsnextday() {
        return isnextday;
    }

    public void setIsnextday(String isnextday) {
        this.isnextday = isnextday;
    }

    public String getInsign() {
        return insign;
    }

    public void setInsign(String insign) {
        this.insign = insign;
    }

    public String getOutsign() {
        return outsign;
    }

    public void setOutsign(String outsign) {
        this.outsign = outsign;
    }

    public String getInsignstatus() {
        return insignstatus;
    }

    public void setInsignstatus(String insignstatus) {
        this.insignstatus = insignstatus;
    }

    public String getOutsignstatus() {
        return outsignstatus;
    }

    public void setOutsignstatus(String outsignstatus) {
        this.outsignstatus = outsignstatus;
    }

    public void setLast(boolean last) {
        this.lastFlag = last;
    }

    public void setNull(boolean aNull) {
        this.nullFlag = aNull;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isLast() {
        return lastFlag;
    }

    public boolean isNull() {
        return nullFlag;
    }

    public String getStickyHeadName() {
        return stickyHeadName;
    }

    public void setStickyHeadName(String stickyHeadName) {
        this.stickyHeadName = stickyHeadName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
