/*
 * Carries the header fields of one request as ten strings, each with a getter and setter, and adds
 * a toString for display. No logic links the fields. Dates such as reqdate and backdate are plain
 * strings, so their format is whatever the caller stored, and nothing here parses or compares
 * them.
 */
package com.dorrafen.psa.activity.archivebwapps.model;

import java.io.Serializable;

/**
 * 表头信息
 */
public class ArchivebwappsHeaderModel implements Serializable {
    /**
     * With this fixed serialVersionUID, serialized copies stay readable across edits to the
     * fields, as long as the value itself is unchanged. Changing the number makes every earlier
     * serialized copy fail with InvalidClassException on reading.
     */
    private static final long serialVersionUID = 8240003105099008714L;
    //申请编号
    private String reqid;
    //申请人
    private String empname;
    //申请日期
    private String reqdate;
    //档案编号
    private String archivenum;
    //档案名称
    private String archivename;
    //公司
    private String entity;
    //项目描述
    private String projdesc;
    //归还日期
    private String backdate;
    //项目经理
    private String projmanager;
    //备注
    private String notes;

    public String getArchivename() {
        return archivename;
    }

    public String getArchivenum() {
        return archivenum;
    }

    public String getBackdate() {
        return backdate;
    }

    public String getEmpname() {
        return empname;
    }

    public String getEntity() {
        return entity;
    }

    public String getNotes() {
        return notes;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public String getProjmanager() {
        return projmanager;
    }

    public String getReqdate() {
        return reqdate;
    }

    public String getReqid() {
        return reqid;
    }

    /**
     * Each setter overwrites the field with the given reference and performs no trimming or
     * validation, so null clears a field and an empty string is kept as empty.
     */
    public void setArchivename(String archivename) {
        this.archivename = archivename;
    }

    public void setArchivenum(String archivenum) {
        this.archivenum = archivenum;
    }

    public void setBackdate(String backdate) {
        this.backdate = backdate;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public void setProjmanager(String projmanager) {
        this.projmanager = projmanager;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    @Override
    public String toString() {
        // Uses the same quoted key='value' layout as the other models in this package. An unset
        // field prints as 'null', so an empty string ('') and a missing value can be told apart in
        // log output.
        return "ArchivebwappsHeaderModel{" +
                "reqid='" + reqid + '\'' +
                ", empname='" + empname + '\'' +
                ", reqdate='" + reqdate + '\'' +
                ", archivenum='" + archivenum + '\'' +
                ", archivename='" + archivename + '\'' +
                ", entity='" + entity + '\'' +
                ", projdesc='" + projdesc + '\'' +
                ", backdate='" + backdate + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }
}
