/*
 * Groups the detail of one request, meaning its request, applicant, archive, project and date
 * fields plus a transfer display flag, with the list of its documents, so the whole detail travels
 * as one object. Every field is a string except the list. The list's elements are
 * ArchiveappsDetailDocsMainModel from the archiveapps package, not this package's own document row
 * model. Getters and setters pass references straight through.
 */
package com.dorrafen.psa.activity.archivebwapps.model;

import com.dorrafen.psa.activity.archiveapps.model.ArchiveappsDetailDocsMainModel;

import java.io.Serializable;
import java.util.List;

/**
 * 详情模型（包含文档列表的）
 */
public class ArchivebwappsDetailModel implements Serializable {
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
    //项目描述
    private String projdesc;
    //归还日期
    private String backdate;
    //是否显示转交
    private String showtransfer;
    private String tid;
    //文档列表
    private List<ArchiveappsDetailDocsMainModel> docsModelList;

    public String getArchivename() {
        return archivename;
    }

    public String getArchivenum() {
        return archivenum;
    }

    public String getBackdate() {
        return backdate;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this model's contents too; it is null until setDocsModelList runs.
     */
    public List<ArchiveappsDetailDocsMainModel> getDocsModelList() {
        return docsModelList;
    }

    public String getEmpname() {
        return empname;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public String getReqdate() {
        return reqdate;
    }

    public String getReqid() {
        return reqid;
    }

    /**
     * showtransfer is held as text rather than a boolean, so any string is accepted and no default
     * applies; it stays null until a caller sets it.
     */
    public String getShowtransfer() {
        return showtransfer;
    }

    public String getTid() {
        return tid;
    }

    public void setArchivename(String archivename) {
        this.archivename = archivename;
    }

    public void setArchivenum(String archivenum) {
        this.archivenum = archivenum;
    }

    public void setBackdate(String backdate) {
        this.backdate = backdate;
    }

    /**
     * Keeps the caller's list reference; if this model is written with Java serialization, the
     * list implementation and every element must also be Serializable, otherwise writing throws
     * NotSerializableException.
     */
    public void setDocsModelList(List<ArchiveappsDetailDocsMainModel> docsModelList) {
        this.docsModelList = docsModelList;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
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
        // The document list is appended through its own toString, so the output nests each
        // element's string form inside square brackets; a null list prints as docsModelList=null.
        return "ArchivebwappsDetailModel{" +
                "reqid='" + reqid + '\'' +
                ", empname='" + empname + '\'' +
                ", reqdate='" + reqdate + '\'' +
                ", archivenum='" + archivenum + '\'' +
                ", archivename='" + archivename + '\'' +
                ", projdesc='" + projdesc + '\'' +
                ", backdate='" + backdate + '\'' +
                ", showtransfer='" + showtransfer + '\'' +
                ", tid='" + tid + '\'' +
                ", docsModelList=" + docsModelList +
                '}';
    }
}
