/*
 * Holds a team timesheet document with its project and task codes and descriptions, date, note,
 * settlement flag and employee lines. It is Serializable so that it can be passed to the entry
 * screen. A new document opened from the project finder carries only proj and projdesc.
 */
package com.dorrafen.psa.activity.teamtimesheet.model;

import java.io.Serializable;
import java.util.List;

/**
 * A team timesheet document (reply of /app/teamts/detail): date, project, task, note and its employee lines.
 */
public class TeamTSDetailModel implements Serializable {
    /**
     * Fixed so that serialized documents still read back after fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stays null for a document built from a freshly picked project, which is how such a document
     * differs from one already saved.
     */
    private String docid;
    private String date;
    private String proj;
    private String projdesc;
    private String wbs;
    private String wbsdesc;
    private String note;
    private String issettlement;
    /**
     * The employee lines, each a TeamTSDetailItemModel. The employee picker reads their empids to
     * exclude those already present. It can be null on a new document.
     */
    private List<TeamTSDetailItemModel> tslist;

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

    public String getWbs() {
        return wbs;
    }

    public void setWbs(String wbs) {
        this.wbs = wbs;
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

    public String getIssettlement() {
        return issettlement;
    }

    public void setIssettlement(String issettlement) {
        this.issettlement = issettlement;
    }

    public List<TeamTSDetailItemModel> getTslist() {
        return tslist;
    }

    public void setTslist(List<TeamTSDetailItemModel> tslist) {
        this.tslist = tslist;
    }
}
