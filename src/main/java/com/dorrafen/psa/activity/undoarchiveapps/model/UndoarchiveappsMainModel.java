/*
 * Serializable row model for the archive request list, holding the text shown in each row plus a
 * selected flag that the list adapter toggles. The adapter compares readflag against "0" and "1",
 * and instances are matched by reference because equals is not overridden.
 */
package com.dorrafen.psa.activity.undoarchiveapps.model;

import java.io.Serializable;

public class UndoarchiveappsMainModel implements Serializable {

    private String reqid;
    private String empname;
    private String reqdate;
    private String archivename;
    private String notes;
    private String tid;
    /**
     * Defaults to false; it is an ordinary field, so it is serialized along with the rest when an
     * instance is written.
     */
    private boolean selected;
    private String empid;
    private String reviewedby;
    /**
     * Kept as text; the adapter treats "0" as unread and writes "1" when the row is opened.
     */
    private String readflag;

    public String getArchivename() {
        return archivename;
    }

    public String getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getNotes() {
        return notes;
    }

    public String getReadflag() {
        return readflag;
    }

    public String getReqdate() {
        return reqdate;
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
        return selected;
    }

    public void setArchivename(String archivename) {
        this.archivename = archivename;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setReviewedby(String reviewedby) {
        this.reviewedby = reviewedby;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        // Omits selected, empid, reviewedby and readflag, so the printed form shows neither the
        // selection nor the read state.
        return "UndoarchiveappsMainModel{" +
                "reqid='" + reqid + '\'' +
                ", empname='" + empname + '\'' +
                ", reqdate='" + reqdate + '\'' +
                ", archivename='" + archivename + '\'' +
                ", notes='" + notes + '\'' +
                ", tid='" + tid + '\'' +
                '}';
    }
}
