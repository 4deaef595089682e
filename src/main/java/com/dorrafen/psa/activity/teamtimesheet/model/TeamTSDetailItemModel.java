/*
 * Holds one employee line of a team timesheet. Flags, times and hours are all kept as strings
 * exactly as exchanged. It is Serializable so that whole lines, with their lookup list, can travel
 * in intents or bundles.
 */
package com.dorrafen.psa.activity.teamtimesheet.model;

import java.io.Serializable;
import java.util.List;
import com.dorrafen.psa.model.tslookup.Lookup;

/**
 * An employee line of a team timesheet: times, hours, overtime and settlement flags, the optional fields and the lookups that go with them.
 */
public class TeamTSDetailItemModel implements Serializable {
    /**
     * Fixed so that serialized lines still read back after fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String uuid;
    private String reqid;
    private String linenum;
    /**
     * The key the employee picker uses to leave out employees already on the timesheet. It is
     * compared as an exact string.
     */
    private String empid;
    private String empname;
    /**
     * Set to "0" for lines created from the employee picker.
     */
    private String status;
    /**
     * The detail adapter shows btime and etime as HH:MM built from their first four characters, so
     * "0830" shows as 08:30. Shorter values are shown unchanged.
     */
    private String btime;
    private String etime;
    /**
     * Shown as is, followed by the time range in brackets, by the detail adapter. No arithmetic is
     * done on it here.
     */
    private String worktime;
    private String notes;
    /**
     * Set to "0" for picked employees. iseditot, isshowot and issettlement are kept as strings
     * too, with no check on their values.
     */
    private String isot;
    private String iseditot;
    private String isshowot;
    private String issettlement;
    /**
     * Six text fields, txtop1 to txtop6. Only the last three have amount and date partners:
     * amttop4 to amttop6 and dateop4 to dateop6.
     */
    private String txtop1;
    private String txtop2;
    private String txtop3;
    private String txtop4;
    private String txtop5;
    private String txtop6;
    /**
     * Amounts are kept as strings, so any formatting or parsing happens where they are read or
     * written.
     */
    private String amttop4;
    private String amttop5;
    private String amttop6;
    /**
     * Dates are kept as strings in whatever form they were received.
     */
    private String dateop4;
    private String dateop5;
    private String dateop6;
    /**
     * Can be null, as nothing here creates the list; readers must check before iterating.
     */
    private List<Lookup> lpDatas;
    /**
     * The only non-string state. It defaults to false on a new line and is set only through its
     * setter.
     */
    private boolean changedOPF;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getLinenum() {
        return linenum;
    }

    public void setLinenum(String linenum) {
        this.linenum = linenum;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getIsot() {
        return isot;
    }

    public void setIsot(String isot) {
        this.isot = isot;
    }

    public String getIseditot() {
        return iseditot;
    }

    public void setIseditot(String iseditot) {
        this.iseditot = iseditot;
    }

    public String getIsshowot() {
        return isshowot;
    }

    public void setIsshowot(String isshowot) {
        this.isshowot = isshowot;
    }

    public String getIssettlement() {
        return issettlement;
    }

    public void setIssettlement(String issettlement) {
        this.issettlement = issettlement;
    }

    public String getTxtop1() {
        return txtop1;
    }

    public void setTxtop1(String txtop1) {
        this.txtop1 = txtop1;
    }

    public String getTxtop2() {
        return txtop2;
    }

    public void setTxtop2(String txtop2) {
        this.txtop2 = txtop2;
    }

    public String getTxtop3() {
        return txtop3;
    }

    public void setTxtop3(String txtop3) {
        this.txtop3 = txtop3;
    }

    public String getTxtop4() {
        return txtop4;
    }

    public void setTxtop4(String txtop4) {
        this.txtop4 = txtop4;
    }

    public String getTxtop5() {
        return txtop5;
    }

    public void setTxtop5(String txtop5) {
        this.txtop5 = txtop5;
    }

    public String getTxtop6() {
        return txtop6;
    }

    public void setTxtop6(String txtop6) {
        this.txtop6 = txtop6;
    }

    public String getAmttop4() {
        return amttop4;
    }

    public void setAmttop4(String amttop4) {
        this.amttop4 = amttop4;
    }

    public String getAmttop5() {
        return amttop5;
    }

    public void setAmttop5(String amttop5) {
        this.amttop5 = amttop5;
    }

    public String getAmttop6() {
        return amttop6;
    }

    public void setAmttop6(String amttop6) {
        this.amttop6 = amttop6;
    }

    public String getDateop4() {
        return dateop4;
    }

    public void setDateop4(String dateop4) {
        this.dateop4 = dateop4;
    }

    public String getDateop5() {
        return dateop5;
    }

    public void setDateop5(String dateop5) {
        this.dateop5 = dateop5;
    }

    public String getDateop6() {
        return dateop6;
    }

    public void setDateop6(String dateop6) {
        this.dateop6 = dateop6;
    }

    public List<Lookup> getLpDatas() {
        return lpDatas;
    }

    public void setLpDatas(List<Lookup> lpDatas) {
        this.lpDatas = lpDatas;
    }

    public boolean isChangedOPF() {
        return changedOPF;
    }

    public void setChangedOPF(boolean changedOPF) {
        this.changedOPF = changedOPF;
    }
}
