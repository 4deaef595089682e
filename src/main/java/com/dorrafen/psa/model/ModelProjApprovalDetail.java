/*
 * Carries the details of a project approval as String fields, a group of OA-related fields and a
 * list of attachments. Several values come in pairs, such as sdate and sdateValue or risk and
 * riskValue, and the class stores each half separately with no code keeping the pair consistent.
 * Money, rate, date and flag-like values are all held as text, so any parsing or arithmetic
 * happens outside this class. The class is Serializable, and toString prints only part of the
 * state.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.List;

public class ModelProjApprovalDetail implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms compatible after compatible field
     * changes; altering it breaks deserialization of stored instances.
     */
    private static final long serialVersionUID = 8440088109421977226L;
    private String empname;
    private String orgname;
    private String custname;
    private String projtemp;
    /**
     * billable and haswbs are flag-like values kept as Strings; nothing here converts them to
     * booleans, so callers must agree on the exact text used.
     */
    private String billable;
    private String temptype;
    private String haswbs;
    private String estimatetype;
    private String sourcename;
    private String projdesc;
    private String currency;
    /**
     * revenuetotal, costtotal, profittotal and profitrate are plain text. Profit is not computed
     * from revenue and cost here, so all four must be set consistently by the caller.
     */
    private String revenuetotal;
    private String costtotal;
    private String profittotal;
    private String profitrate;
    /**
     * Each date has two fields, such as sdate and sdateValue, set and read independently; updating
     * one does not touch the other.
     */
    private String sdate;
    private String sdateValue;
    private String edate;
    private String edateValue;
    private String reqdate;
    private String reqdateValue;
    private String setdate;
    /**
     * setprojdateValue is the partner of setdate even though the names differ, which matters when
     * looking up a field by name.
     */
    private String setprojdateValue;
    private String category;
    private String manager;
    private String ceo;
    private String responsible;
    private String address;
    /**
     * address and addressValue, like priority, impgrade and risk with their Value fields, form
     * pairs stored without any link between the two halves.
     */
    private String addressValue;
    private String impproj;
    private String firstcoop;
    private String priority;
    private String priorityValue;
    private String impgrade;
    private String impgradeValue;
    private String risk;
    private String riskValue;
    private String notes;

    /**
     * projtempid and tid are the last fields included in toString output.
     */
    private String projtempid;
    private String tid;
    /*更多的参数*/
    private String oatype;      //OA审批类型
    /**
     * bustypeValue has no plain bustype partner in this class, unlike the other Value fields.
     */
    private String bustypeValue; //业务类型 名称
    private String pmholder;    //项目负责人
    private String pmadvisor;   //项目负责顾问
    private String oauuid;      //OA流程ID
    /**
     * showtransfer is a String, not a boolean, so the caller decides which text counts as showing
     * the button.
     */
    private String showtransfer;//是否显示转下级按钮

    /**
     * Because this field is not transient, serializing an instance also serializes the list and
     * its elements; the field stays null until setAttach runs.
     */
    private List<MoreAttachModel> attach;//附件

    public String getAddress() {
        return address;
    }

    public String getAddressValue() {
        return addressValue;
    }

    /**
     * Returns the same List object that is stored, so a caller adding or removing entries changes
     * this object's attachments.
     */
    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    public String getBillable() {
        return billable;
    }

    public String getBustypeValue() {
        return bustypeValue;
    }

    public String getCategory() {
        return category;
    }

    public String getCeo() {
        return ceo;
    }

    public String getCosttotal() {
        return costtotal;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustname() {
        return custname;
    }

    public String getEdate() {
        return edate;
    }

    public String getEdateValue() {
        return edateValue;
    }

    public String getEmpname() {
        return empname;
    }

    public String getEstimatetype() {
        return estimatetype;
    }

    public String getFirstcoop() {
        return firstcoop;
    }

    /**
     * Returns the raw text; an empty string and null are different results here.
     */
    public String getHaswbs() {
        return haswbs;
    }

    public String getImpgrade() {
        return impgrade;
    }

    public String getImpgradeValue() {
        return impgradeValue;
    }

    public String getImpproj() {
        return impproj;
    }

    public String getManager() {
        return manager;
    }

    public String getNotes() {
        return notes;
    }

    public String getOatype() {
        return oatype;
    }

    public String getOauuid() {
        return oauuid;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getPmadvisor() {
        return pmadvisor;
    }

    public String getPmholder() {
        return pmholder;
    }

    public String getPriority() {
        return priority;
    }

    public String getPriorityValue() {
        return priorityValue;
    }

    /**
     * profitrate is returned as stored, with no rounding or formatting.
     */
    public String getProfitrate() {
        return profitrate;
    }

    public String getProfittotal() {
        return profittotal;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public String getProjtemp() {
        return projtemp;
    }

    public String getProjtempid() {
        return projtempid;
    }

    public String getReqdate() {
        return reqdate;
    }

    public String getReqdateValue() {
        return reqdateValue;
    }

    public String getResponsible() {
        return responsible;
    }

    public String getRevenuetotal() {
        return revenuetotal;
    }

    public String getRisk() {
        return risk;
    }

    public String getRiskValue() {
        return riskValue;
    }

    public String getSdate() {
        return sdate;
    }

    public String getSdateValue() {
        return sdateValue;
    }

    public String getSetdate() {
        return setdate;
    }

    /**
     * Returns the Value partner of setdate.
     */
    public String getSetprojdateValue() {
        return setprojdateValue;
    }

    /**
     * Returns null unless setShowtransfer has run.
     */
    public String getShowtransfer() {
        return showtransfer;
    }

    public String getSourcename() {
        return sourcename;
    }

    public String getTemptype() {
        return temptype;
    }

    public String getTid() {
        return tid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressValue(String addressValue) {
        this.addressValue = addressValue;
    }

    /**
     * Stores the caller's list itself without copying it, so later changes to that list appear
     * through getAttach.
     */
    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

    public void setBillable(String billable) {
        this.billable = billable;
    }

    public void setBustypeValue(String bustypeValue) {
        this.bustypeValue = bustypeValue;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCeo(String ceo) {
        this.ceo = ceo;
    }

    public void setCosttotal(String costtotal) {
        this.costtotal = costtotal;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setEdateValue(String edateValue) {
        this.edateValue = edateValue;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setEstimatetype(String estimatetype) {
        this.estimatetype = estimatetype;
    }

    public void setFirstcoop(String firstcoop) {
        this.firstcoop = firstcoop;
    }

    public void setHaswbs(String haswbs) {
        this.haswbs = haswbs;
    }

    public void setImpgrade(String impgrade) {
        this.impgrade = impgrade;
    }

    public void setImpgradeValue(String impgradeValue) {
        this.impgradeValue = impgradeValue;
    }

    public void setImpproj(String impproj) {
        this.impproj = impproj;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * The OA group (oatype, oauuid, pmholder, pmadvisor) has no link to the fields above; each
     * value changes only through its own setter.
     */
    public void setOatype(String oatype) {
        this.oatype = oatype;
    }

    public void setOauuid(String oauuid) {
        this.oauuid = oauuid;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setPmadvisor(String pmadvisor) {
        this.pmadvisor = pmadvisor;
    }

    public void setPmholder(String pmholder) {
        this.pmholder = pmholder;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setPriorityValue(String priorityValue) {
        this.priorityValue = priorityValue;
    }

    public void setProfitrate(String profitrate) {
        this.profitrate = profitrate;
    }

    public void setProfittotal(String profittotal) {
        this.profittotal = profittotal;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public void setProjtemp(String projtemp) {
        this.projtemp = projtemp;
    }

    public void setProjtempid(String projtempid) {
        this.projtempid = projtempid;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setReqdateValue(String reqdateValue) {
        this.reqdateValue = reqdateValue;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public void setRevenuetotal(String revenuetotal) {
        this.revenuetotal = revenuetotal;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public void setRiskValue(String riskValue) {
        this.riskValue = riskValue;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setSdateValue(String sdateValue) {
        this.sdateValue = sdateValue;
    }

    public void setSetdate(String setdate) {
        this.setdate = setdate;
    }

    /**
     * Only setprojdateValue updates this field; setSetdate leaves it untouched.
     */
    public void setSetprojdateValue(String setprojdateValue) {
        this.setprojdateValue = setprojdateValue;
    }

    /**
     * Accepts any text, including null.
     */
    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

    public void setSourcename(String sourcename) {
        this.sourcename = sourcename;
    }

    public void setTemptype(String temptype) {
        this.temptype = temptype;
    }

    /**
     * tid is stored independently of projtempid.
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        // Prints 32 of the 47 fields. It leaves out every Value field, the six fields after tid
        // and attach, so two objects that differ only in those fields print the same. Each value
        // is wrapped in single quotes, and a null field shows as 'null'.
        return "ModelProjApprovalDetail{" +
                "empname='" + empname + '\'' +
                ", orgname='" + orgname + '\'' +
                ", custname='" + custname + '\'' +
                ", projtemp='" + projtemp + '\'' +
                ", billable='" + billable + '\'' +
                ", temptype='" + temptype + '\'' +
                ", haswbs='" + haswbs + '\'' +
                ", estimatetype='" + estimatetype + '\'' +
                ", sourcename='" + sourcename + '\'' +
                ", projdesc='" + projdesc + '\'' +
                ", currency='" + currency + '\'' +
                ", revenuetotal='" + revenuetotal + '\'' +
                ", costtotal='" + costtotal + '\'' +
                ", profittotal='" + profittotal + '\'' +
                ", profitrate='" + profitrate + '\'' +
                ", sdate='" + sdate + '\'' +
                ", edate='" + edate + '\'' +
                ", reqdate='" + reqdate + '\'' +
                ", setdate='" + setdate + '\'' +
                ", category='" + category + '\'' +
                ", manager='" + manager + '\'' +
                ", ceo='" + ceo + '\'' +
                ", responsible='" + responsible + '\'' +
                ", address='" + address + '\'' +
                ", impproj='" + impproj + '\'' +
                ", firstcoop='" + firstcoop + '\'' +
                ", priority='" + priority + '\'' +
                ", impgrade='" + impgrade + '\'' +
                ", risk='" + risk + '\'' +
                ", notes='" + notes + '\'' +
                ", projtempid='" + projtempid + '\'' +
                ", tid='" + tid + '\'' +
                '}';
    }
}
