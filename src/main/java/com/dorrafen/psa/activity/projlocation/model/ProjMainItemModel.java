/*
 * Holds one day's clock records as eight strings that pair up in "in" and "out" forms, with plain
 * getters and setters and no checks. Any field missing from the source stays null. The class is
 * Serializable with a fixed serialVersionUID, so objects written earlier still read back after the
 * class changes, as long as the fields stay compatible.
 */
package com.dorrafen.psa.activity.projlocation.model;

import java.io.Serializable;

/**
 * 每日项目定位的打卡信息
 */

public class ProjMainItemModel implements Serializable {

    private static final long serialVersionUID = -8492258460080564386L;
    private String reqidin;
    private String reqidout;
	private String insign;
    private String outsign;
    private String clockout;
    private String clockin;
    private String insignstatus;
    private String outsignstatus;

    public String getReqidin() {
        return reqidin;
    }

    public String getReqidout() {
        return reqidout;
    }

    public String getInsign() {
        return insign;
    }

    public String getOutsign() {
        return outsign;
    }

    public String getClockout() {
        return clockout;
    }

    public String getClockin() {
        return clockin;
    }

    public String getInsignstatus() {
        return insignstatus;
    }

    public String getOutsignstatus() {
        return outsignstatus;
    }

    public void setReqidin(String reqidin) {
        this.reqidin = reqidin;
    }

    public void setReqidout(String reqidout) {
        this.reqidout = reqidout;
    }

    public void setInsign(String insign) {
        this.insign = insign;
    }

    public void setOutsign(String outsign) {
        this.outsign = outsign;
    }

    public void setClockout(String clockout) {
        this.clockout = clockout;
    }

    public void setClockin(String clockin) {
        this.clockin = clockin;
    }

    public void setInsignstatus(String insignstatus) {
        this.insignstatus = insignstatus;
    }

    public void setOutsignstatus(String outsignstatus) {
        this.outsignstatus = outsignstatus;
    }
}
