/*
 * Holds one whole material request: header strings such as id, status, location, dates, project
 * and task, and the list of MtuseCatedataModel line items in details. It also carries attachments,
 * a source id (tid) and the showflow/showtransfer flags. Every field is a string or a list; there
 * is no derived state, and the getters hand back the stored references. Being Serializable lets it
 * move between screens in an Intent. Serialization succeeds only if each list implementation and
 * its elements are serializable too.
 */
package com.dorrafen.psa.activity.mtuse.model;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

//view single mr
public class MtuseDetailModel implements Serializable
{

    /**
     * A fixed serialVersionUID keeps saved or passed instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 6464424108620493574L;


    private String reqid; // mr的主表头ID
    private String desc; // 描述
    private String status;   // 状态
    private String loccode; // 地点 Code
    private String locid; // 地点 Id
    private String locdesc; // 地点描述
    private String docdate; // doc date
    private String requireddate; // 预期提货日期

    /**
     * note is a single String and is separate from the notes kept on each MtuseCatedataModel line.
     */
    private String note;// 备注
    // 项目
    private String proj;
    // 阶段
    private String wbs;
    // 阶段名字
    private String wbsdesc;
    // 项目名字
    private String projdesc;
    
    private String reference;
    private String materialusereqid;
    private String docemp;
    private String empname;
  
    /**
     * 用料需求M
     */
    private List<MtuseCatedataModel> details; // 物品列表

    /**
     * detail is a plain String and is unrelated in type to the details list above; each one has
     * its own getter and setter.
     */
    private String detail;
    private String issuer;
    private String date;
    
    //来源id
    private String tid;
    //是否有流程
    private String showflow;
    //是否有转移
    private String showtransfer;
    
    private List<MoreAttachModel> attach;  //附件

    
    
    /**
     * Returns the stored list itself, so adding to or removing from it changes this model; null
     * when never set.
     */
    public List<MoreAttachModel> getAttach()
    {
        return attach;
    }
    public String getDate()
    {
        return date;
    }
    public String getDesc()
    {
        return desc;
    }
    public String getDetail()
    {
        return detail;
    }
    /**
     * Same reference rule as getAttach: the caller shares the list with this model, and it is null
     * until setDetails is called.
     */
    public List<MtuseCatedataModel> getDetails()
    {
        return details;
    }
    public String getDocdate()
    {
        return docdate;
    }
    public String getDocemp()
    {
        return docemp;
    }
    public String getEmpname()
    {
        return empname;
    }
    public String getIssuer()
    {
        return issuer;
    }
    public String getLoccode()
    {
        return loccode;
    }
    public String getLocdesc()
    {
        return locdesc;
    }
    public String getLocid()
    {
        return locid;
    }
    public String getMaterialusereqid()
    {
        return materialusereqid;
    }
    public String getNote()
    {
        return note;
    }
    public String getProj()
    {
        return proj;
    }
    public String getProjdesc()
    {
        return projdesc;
    }
    public String getReference()
    {
        return reference;
    }
    public String getReqid()
    {
        return reqid;
    }
    public String getRequireddate()
    {
        return requireddate;
    }
    public String getShowflow()
    {
        return showflow;
    }
    public String getShowtransfer()
    {
        return showtransfer;
    }
    public String getStatus()
    {
        return status;
    }
    public String getTid()
    {
        return tid;
    }
    public String getWbs()
    {
        return wbs;
    }
    public String getWbsdesc()
    {
        return wbsdesc;
    }
    public void setAttach(List<MoreAttachModel> attach)
    {
        this.attach = attach;
    }
    public void setDate(String date)
    {
        this.date = date;
    }
    public void setDesc(String desc)
    {
        this.desc = desc;
    }
    public void setDetail(String detail)
    {
        this.detail = detail;
    }
    /**
     * Stores the reference, not a copy, so later changes to the caller's list show up here.
     */
    public void setDetails(List<MtuseCatedataModel> details)
    {
        this.details = details;
    }
    public void setDocdate(String docdate)
    {
        this.docdate = docdate;
    }
    public void setDocemp(String docemp)
    {
        this.docemp = docemp;
    }
    public void setEmpname(String empname)
    {
        this.empname = empname;
    }
    public void setIssuer(String issuer)
    {
        this.issuer = issuer;
    }
    public void setLoccode(String loccode)
    {
        this.loccode = loccode;
    }
    public void setLocdesc(String locdesc)
    {
        this.locdesc = locdesc;
    }
    public void setLocid(String locid)
    {
        this.locid = locid;
    }
    public void setMaterialusereqid(String materialusereqid)
    {
        this.materialusereqid = materialusereqid;
    }
    public void setNote(String note)
    {
        this.note = note;
    }
    public void setProj(String proj)
    {
        this.proj = proj;
    }
    public void setProjdesc(String projdesc)
    {
        this.projdesc = projdesc;
    }
    public void setReference(String reference)
    {
        this.reference = reference;
    }
    public void setReqid(String reqid)
    {
        this.reqid = reqid;
    }
    public void setRequireddate(String requireddate)
    {
        this.requireddate = requireddate;
    }
    public void setShowflow(String showflow)
    {
        this.showflow = showflow;
    }
    public void setShowtransfer(String showtransfer)
    {
        this.showtransfer = showtransfer;
    }
    public void setStatus(String status)
    {
        this.status = status;
    }
    public void setTid(String tid)
    {
        this.tid = tid;
    }
    public void setWbs(String wbs)
    {
        this.wbs = wbs;
    }
    public void setWbsdesc(String wbsdesc)
    {
        this.wbsdesc = wbsdesc;
    }
    
  
    
}
