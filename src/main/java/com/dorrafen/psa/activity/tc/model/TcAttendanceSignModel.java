/*
 * Holds one attendance sign request: ids, employee name, date and time, status, display switches
 * (showflow, showtransfer), approver flag, notes, project and a list of attachment models. All
 * values pass through getters and setters unchanged; nothing is derived or validated.
 */
package com.dorrafen.psa.activity.tc.model;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

public class TcAttendanceSignModel implements Serializable {

    /**
     * Fixed so saved instances stay deserializable across compatible changes to the fields.
     */
    private static final long serialVersionUID = 4670818976888527918L;
    private String tid;
    private String empname;
    private String date;
    private String time;
    private String status;
    /**
     * Display switches and isapprover are strings, not booleans; any value or null may be stored.
     */
    private String showflow;
    private String showtransfer;
    private String isnextday;
    private String clockinouttype;
    private String docemp;
    /**
     * Held apart from tid; neither is generated or checked here.
     */
    private String reqid;
    private String isapprover;
    /**
     * Free text; null when never set.
     */
    private String notes;
    private String proj;
    private String projdesc;
    /**
     * Serialization writes this list with the rest of the object, so every element's class must be
     * serializable or writing fails with NotSerializableException.
     */
    private List<MoreAttachModel> attach;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShowflow() {
        return showflow;
    }

    public void setShowflow(String showflow) {
        this.showflow = showflow;
    }

    public String getShowtransfer() {
        return showtransfer;
    }

    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

    public String getIsnextday() {
        return isnextday;
    }

    public void setIsnextday(String isnextday) {
        this.isnextday = isnextday;
    }

    public String getClockinouttype() {
        return clockinouttype;
    }

    public void setClockinouttype(String clockinouttype) {
        this.clockinouttype = clockinouttype;
    }

    public String getDocemp() {
        return docemp;
    }

    public void setDocemp(String docemp) {
        this.docemp = docemp;
    }

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getIsapprover() {
        return isapprover;
    }

    public void setIsapprover(String isapprover) {
        this.isapprover = isapprover;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    /**
     * Stores the given list reference without copying; later changes to it are visible through
     * getAttach.
     */
    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

}
