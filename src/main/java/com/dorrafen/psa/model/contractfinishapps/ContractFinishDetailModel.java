/*
 * Holds the detail data of one contract finish approval as a mutable bean. It has String fields
 * plus two lists, one of OptionalfieldsModel and one of MoreAttachModel. Every value is filled
 * through setters after the implicit no-argument constructor, so anything never set stays null.
 */
package com.dorrafen.psa.model.contractfinishapps;

import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.tool.optionalfield.OptionalfieldsModel;

import java.io.Serializable;
import java.util.List;

/**
 * 合约收尾审批详情实体类
 */
public class ContractFinishDetailModel implements Serializable {

    /**
     * The fixed value keeps earlier serialized instances readable after fields are added. A new
     * field then comes back null.
     */
    private static final long serialVersionUID = 7528475575111823365L;
    // 合同id
    private String contractid;
    // 合同描述
    private String contractname;
    // 客户
    private String custname;
    // 申请人
    private String empname;
    // 申请日期
    private String reqdate;
    /**
     * status and reason are free text, and nothing here limits them to a set of values.
     */
    private String status;
    private String reason;
    /**
     * Serializing an instance also writes every element of this list and of attach. Writing fails
     * with NotSerializableException if any element's runtime class is not serializable.
     */
    private List<OptionalfieldsModel> optionalfields;
    /**
     * Stored as text like reqdate, with no date parsing here.
     */
    private String finishdate;
    // 备注
    private String notes;
    // 是否显示审批流
    private String showtransfer;
    private String tid;
    private List<MoreAttachModel> attach;

    /**
     * Returns the list this object holds, not a copy, so a change made by the caller alters this
     * model's data.
     */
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

    public String getFinishdate() {
        return finishdate;
    }

    public String getNotes() {
        return notes;
    }

    public List<OptionalfieldsModel> getOptionalfields() {
        return optionalfields;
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

    public String getStatus() {
        return status;
    }

    public String getTid() {
        return tid;
    }

    /**
     * Stores the caller's list by reference. null is accepted, and getAttach then returns null.
     */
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

    public void setFinishdate(String finishdate) {
        this.finishdate = finishdate;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOptionalfields(List<OptionalfieldsModel> optionalfields) {
        this.optionalfields = optionalfields;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
