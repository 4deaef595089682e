/*
 * Holds the detail data of one contract pause approval as a mutable bean. Its shape matches the
 * finish detail model, except that it has pausedate and ismodify where that model has finishdate
 * and status. Every value arrives through setters after the implicit no-argument constructor, so
 * anything never set stays null.
 */
package com.dorrafen.psa.model.contractpauseapps;

import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.tool.optionalfield.OptionalfieldsModel;

import java.io.Serializable;
import java.util.List;

/**
 * 暂停合约审批详情实体类
 */
public class ContractPauseDetailModel implements Serializable {

    /**
     * The fixed value keeps earlier serialized instances readable after fields are added. A new
     * field then comes back null.
     */
    private static final long serialVersionUID = 663678695140987155L;
    // 合同id
    private String contractid;
    // 合同描述
    private String contractname;
    // 名称（客户描述）
    private String custname;
    // 申请人
    private String empname;
    // 申请日期
    private String reqdate;
    // 暂停日期
    private String pausedate;
    /**
     * reason and notes are separate free-text fields, and neither is checked or trimmed here.
     */
    private String reason;
    /**
     * Serializing an instance also writes every element of this list and of attach. Writing fails
     * with NotSerializableException if any element's runtime class is not serializable.
     */
    private List<OptionalfieldsModel> optionalfields;
    // 是否显示审批流
    private String showtransfer;
    // 是否可编辑
    private String ismodify;
    private String tid;
    private String notes;
    // 附件数据
    private List<MoreAttachModel> attach;

    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    public String getContractid() {
        return contractid;
    }

    public String getContractname() {
        return contractname;
    }

    public String getCustname() {
        return custname;
    }

    public String getEmpname() {
        return empname;
    }

    /**
     * Like showtransfer, this is a String rather than a boolean, so any test on it is a text
     * comparison. A null value means it was never set.
     */
    public String getIsmodify() {
        return ismodify;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Returns the stored list itself, so edits through it change this model.
     */
    public List<OptionalfieldsModel> getOptionalfields() {
        return optionalfields;
    }

    public String getPausedate() {
        return pausedate;
    }

    public String getReason() {
        return reason;
    }

    public String getReqdate() {
        return reqdate;
    }

    public String getShowtransfer() {
        return showtransfer;
    }

    public String getTid() {
        return tid;
    }

    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

    public void setContractid(String contractid) {
        this.contractid = contractid;
    }

    public void setContractname(String contractname) {
        this.contractname = contractname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setIsmodify(String ismodify) {
        this.ismodify = ismodify;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Keeps the caller's list by reference, null included.
     */
    public void setOptionalfields(List<OptionalfieldsModel> optionalfields) {
        this.optionalfields = optionalfields;
    }

    public void setPausedate(String pausedate) {
        this.pausedate = pausedate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
