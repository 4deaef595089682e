/*
 * Holds one entry of the material use application list for a multi-type list adapter: request id,
 * description, status, category, required date and project fields, all as strings. The
 * five-argument constructor sets everything except proj and projdesc, which come only from their
 * setters. The no-argument constructor leaves every field null.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 材料使用申请列表
 */
public class MaterialUseListModel implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 1L;

    /**
     * The remaining fields are declared further down, after the accessors for these two.
     * Declaration order does not change behavior.
     */
    private String proj;
    private String projdesc;
    @Override
    public String toString() {
        return "MaterialUseListModel{" +
                "reqid='" + reqid + '\'' +
                ", desc='" + desc + '\'' +
                ", status='" + status + '\'' +
                ", catedesc='" + catedesc + '\'' +
                ", requireddate='" + requireddate + '\'' +
                ", projdesc='" + projdesc + '\'' +
                '}';
    }

    public MaterialUseListModel(String reqid, String desc, String status, String catedesc, String requireddate) {
        this.reqid = reqid;
        this.desc = desc;
        this.status = status;
        this.catedesc = catedesc;
        this.requireddate = requireddate;
    }

    public MaterialUseListModel() {
    }

    public String getProjdesc() {
        return projdesc;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public String getProj() {
        return proj;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }
    private String reqid;
    private String desc;
    private String status;
    private String catedesc;
    private String requireddate;

    public String getDesc() {
        return desc;
    }
    public String getReqid() {
        return reqid;
    }
    public void setReqid(String reqid) {
        this.reqid = reqid;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getCatedesc() {
        return catedesc;
    }
    public void setCatedesc(String catedesc) {
        this.catedesc = catedesc;
    }
    public String getRequireddate() {
        return requireddate;
    }
    public void setRequireddate(String requireddate) {
        this.requireddate = requireddate;
    }
    @Override
    public int getItemType() {
        return 0;
    }
}
