/*
 * Serializable holder for one archive request's detail: its header text fields plus a list of
 * ArchiveappsDetailDocsMainModel entries. All fields are set and read directly with no checks, and
 * toString includes the list by calling the list's own toString.
 */
package com.dorrafen.psa.activity.undoarchiveapps.model;

import com.dorrafen.psa.activity.archiveapps.model.ArchiveappsDetailDocsMainModel;

import java.io.Serializable;
import java.util.List;

public class UndoarchiveappsDetailModel implements Serializable {

    private String reqid;
    private String empname;
    private String reqdate;
    private String archivename;
    private String notes;
    /**
     * Stored as received; this class does not interpret its value.
     */
    private String showtransfer;
    private String tid;
    /**
     * Null until setDocsModelList is called; the getter returns the same list reference, so
     * changes made through it affect this object. Java serialization of an instance succeeds only
     * if this list and its elements are serializable.
     */
    private List<ArchiveappsDetailDocsMainModel> docsModelList;

    public String getArchivename() {
        return archivename;
    }

    public List<ArchiveappsDetailDocsMainModel> getDocsModelList() {
        return docsModelList;
    }

    public String getEmpname() {
        return empname;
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

    public String getShowtransfer() {
        return showtransfer;
    }

    public String getTid() {
        return tid;
    }

    public void setArchivename(String archivename) {
        this.archivename = archivename;
    }

    public void setDocsModelList(List<ArchiveappsDetailDocsMainModel> docsModelList) {
        this.docsModelList = docsModelList;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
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

    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        // docsModelList is appended without quotes, so a null list prints as docsModelList=null.
        return "UndoarchiveappsDetailModel{" +
                "reqid='" + reqid + '\'' +
                ", empname='" + empname + '\'' +
                ", reqdate='" + reqdate + '\'' +
                ", archivename='" + archivename + '\'' +
                ", notes='" + notes + '\'' +
                ", showtransfer='" + showtransfer + '\'' +
                ", tid='" + tid + '\'' +
                ", docsModelList=" + docsModelList +
                '}';
    }
}
