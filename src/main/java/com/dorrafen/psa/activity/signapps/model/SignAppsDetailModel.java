/*
 * Holds the detail fields of one sign request as plain Strings, with a getter and setter for each
 * and a toString that prints every field. Nothing is parsed, checked or derived here. Values go in
 * through the setters and come out unchanged through the getters, so the order of calls does not
 * matter.
 */
package com.dorrafen.psa.activity.signapps.model;

import java.io.Serializable;

/**
 * The class implements Serializable without declaring a serialVersionUID, so the runtime computes
 * one from the class shape. Adding, removing or renaming a field changes that value, and instances
 * serialized under the old shape can then no longer be read back.
 */
public class SignAppsDetailModel implements Serializable {
    /**
     * Every field starts as null and is only set through its setter, with no check. A field never
     * set stays null through the getters and in toString.
     */
    private String reqid;
    private String empname;
    private String reqdate;
    private String usetype;
    private String gainsnum;
    private String gainsname;
    private String reqsign;
    private String signtype;
    private String signdate;
    /**
     * This field is stored as text, like the date fields, even if it holds a count. Any arithmetic
     * or comparison needs parsing at the caller, and the caller has to handle null or non-numeric
     * text.
     */
    private String signcount;
    private String notes;
    /**
     * This is a String rather than a boolean, so any meaning of its value is decided by whoever
     * reads it.
     */
    private String showtransfer;
    private String tid;

    public String getEmpname() {
        return empname;
    }

    public String getGainsname() {
        return gainsname;
    }

    public String getGainsnum() {
        return gainsnum;
    }

    public String getNotes() {
        return notes;
    }

    public String getReqdate() {
        return reqdate;
    }

    public String getReqid() {
        return reqid;
    }

    public String getReqsign() {
        return reqsign;
    }

    public String getShowtransfer() {
        return showtransfer;
    }

    public String getSigncount() {
        return signcount;
    }

    public String getSigndate() {
        return signdate;
    }

    public String getSigntype() {
        return signtype;
    }

    public String getTid() {
        return tid;
    }

    public String getUsetype() {
        return usetype;
    }

    /**
     * The setters store the given reference as is, null included, and do not touch any other
     * field.
     */
    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setGainsname(String gainsname) {
        this.gainsname = gainsname;
    }

    public void setGainsnum(String gainsnum) {
        this.gainsnum = gainsnum;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setReqsign(String reqsign) {
        this.reqsign = reqsign;
    }

    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

    public void setSigncount(String signcount) {
        this.signcount = signcount;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUsetype(String usetype) {
        this.usetype = usetype;
    }

    @Override
    public String toString() {
        // Each field is appended in declaration order and wrapped in single quotes, and a null
        // field prints as the word null. For example, reqid "A1" with everything else unset gives
        // SignAppsDetailModel{reqid='A1', empname='null', ... , tid='null'}, which cannot be told
        // apart from a field whose text is "null".
        return "SignAppsDetailModel{" +
                "reqid='" + reqid + '\'' +
                ", empname='" + empname + '\'' +
                ", reqdate='" + reqdate + '\'' +
                ", usetype='" + usetype + '\'' +
                ", gainsnum='" + gainsnum + '\'' +
                ", gainsname='" + gainsname + '\'' +
                ", reqsign='" + reqsign + '\'' +
                ", signtype='" + signtype + '\'' +
                ", signdate='" + signdate + '\'' +
                ", signcount='" + signcount + '\'' +
                ", notes='" + notes + '\'' +
                ", showtransfer='" + showtransfer + '\'' +
                ", tid='" + tid + '\'' +
                '}';
    }
}
