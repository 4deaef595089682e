/*
 * Holds one row of the team timesheet document list, filled by fastjson from the "datas" array of
 * the list reply and shown by the document list adapter.
 */
package com.dorrafen.psa.activity.teamtimesheet.model;

import java.io.Serializable;

/**
 * A row of the team timesheet document list (reply of /app/teamts/doclist).
 */
public class TeamTSDoclistModel implements Serializable {
    /**
     * Fixed so that serialized rows still read back after fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * fastjson fills these through their setters by matching JSON key names, so renaming a field
     * or setter silently leaves it null.
     */
    private String docid;
    private String date;
    private String projdesc;
    private String wbsdesc;
    private String note;
    private String status;

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public String getWbsdesc() {
        return wbsdesc;
    }

    public void setWbsdesc(String wbsdesc) {
        this.wbsdesc = wbsdesc;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
