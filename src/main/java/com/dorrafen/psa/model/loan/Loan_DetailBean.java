/*
 * Holds the full detail of one loan document: number, status, dates, employee, currency, amount
 * and decimals, project, paid amount, routing strings, accounting entity, bank and branch, WBS and
 * a list of attachments. It also carries row UI state: selected and long-click flags and a public
 * slide-view field. Objects come from the 17-argument constructor for the core fields, or from the
 * no-arg constructor followed by setters. The remaining fields are filled only through setters. No
 * method validates, converts or cross-checks values.
 */
package com.dorrafen.psa.model.loan;

import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;
import java.util.List;

public class Loan_DetailBean implements Serializable {
    private String docid; // 请求单号

    private String status;//状态

    /**
     * Both dates are kept as strings. Nothing here parses or compares them, so their format is
     * whatever the caller supplies.
     */
    private String requestdate;
    private String requireddate;

    private String docemp;

    private String empname;//员工名称

    private String currency;//货币种类

    private String amount;//金额

    /**
     * Stored apart from amount and never applied to it here. An amount "100.5" with decimals "2"
     * is kept as "100.5", and any formatting must be done by the reader.
     */
    private String decimals;//货币小数点位数

    private String proj;//项目ID

    private String projdesc;//项目描述

    private String notes;//备注

    private String showflow;

    /**
     * Kept separately from amount. This class never compares or subtracts the two.
     */
    private String paidamt;//实际已付金额

    private String tid;

    private String showtransfer;

    private String desc;

    /**
     * The three erout strings are set only through setters, since no constructor takes them.
     * toString still prints them.
     */
    private String eroutreqid;

    private String eroutdesc;

    private String eroutproj;

    /**
     * Public UI state with no accessors. toString prints it, and it is part of the serialized form
     * because it is not transient.
     */
    public SlideView_open slideView_linearLayout;

    /**
     * Defaults to false. JavaBeans naming exposes this flag and isLongClick as the properties
     * selected and longClick.
     */
    private boolean isSelected;

    private boolean isLongClick;

    /**
     * This field and the ones down to wbsdesc, plus attach, are reachable only through setters.
     * They are also absent from toString, so a logged object does not show them.
     */
    private String accountingentity;

    private String accountingentitydesc;

    private String accountname;
    private String accountno;

    private String bankcode;

    private String bankdesc;

    private String branchid;

    private String branchdesc;

    /**
     * A String, not a boolean, so callers must compare its text themselves. The name is spelled as
     * it stands here, and bean property tools will use that spelling.
     */
    private String ismodfiy;

    private String usageofloancode;

    private String wbs;

    private String wbsdesc;

    /**
     * Stays null until setAttach is called. Callers must check for null before iterating.
     */
    private List<MoreAttachModel> attach;

    /**
     * Leaves all reference fields null and both flags false. The object is meant to be filled
     * through setters.
     */
    public Loan_DetailBean() {
    }


    public String getAccountingentity() {
        return accountingentity;
    }

    public String getAccountingentitydesc() {
        return accountingentitydesc;
    }

    public String getAccountname() {
        return accountname;
    }

    public String getAccountno() {
        return accountno;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through the result
     * changes this bean's state.
     */
    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    public String getBankcode() {
        return bankcode;
    }

    public String getBankdesc() {
        return bankdesc;
    }

    public String getBranchdesc() {
        return branchdesc;
    }

    public String getBranchid() {
        return branchid;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDecimals() {
        return decimals;
    }

    public String getDesc() {
        return desc;
    }

    public String getDocemp() {
        return docemp;
    }

    public String getDocid() {
        return docid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getEroutdesc() {
        return eroutdesc;
    }

    public String getEroutproj() {
        return eroutproj;
    }

    public String getEroutreqid() {
        return eroutreqid;
    }

    public String getIsmodfiy() {
        return ismodfiy;
    }

    public String getNotes() {
        return notes;
    }

    public String getPaidamt() {
        return paidamt;
    }

    public String getProj() {
        return proj;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public String getRequestdate() {
        return requestdate;
    }

    public String getRequireddate() {
        return requireddate;
    }

    public String getShowflow() {
        return showflow;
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

    public String getUsageofloancode() {
        return usageofloancode;
    }

    public String getWbs() {
        return wbs;
    }

    public String getWbsdesc() {
        return wbsdesc;
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccountingentity(String accountingentity) {
        this.accountingentity = accountingentity;
    }

    public void setAccountingentitydesc(String accountingentitydesc) {
        this.accountingentitydesc = accountingentitydesc;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list are seen
     * through getAttach.
     */
    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public void setBankdesc(String bankdesc) {
        this.bankdesc = bankdesc;
    }

    public void setBranchdesc(String branchdesc) {
        this.branchdesc = branchdesc;
    }

    public void setBranchid(String branchid) {
        this.branchid = branchid;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDecimals(String decimals) {
        this.decimals = decimals;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDocemp(String docemp) {
        this.docemp = docemp;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setEroutdesc(String eroutdesc) {
        this.eroutdesc = eroutdesc;
    }

    public void setEroutproj(String eroutproj) {
        this.eroutproj = eroutproj;
    }

    public void setEroutreqid(String eroutreqid) {
        this.eroutreqid = eroutreqid;
    }

    public void setIsmodfiy(String ismodfiy) {
        this.ismodfiy = ismodfiy;
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPaidamt(String paidamt) {
        this.paidamt = paidamt;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public void setRequestdate(String requestdate) {
        this.requestdate = requestdate;
    }

    public void setRequireddate(String requireddate) {
        this.requireddate = requireddate;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowflow(String showflow) {
        this.showflow = showflow;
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

    public void setUsageofloancode(String usageofloancode) {
        this.usageofloancode = usageofloancode;
    }

    public void setWbs(String wbs) {
        this.wbs = wbs;
    }

    public void setWbsdesc(String wbsdesc) {
        this.wbsdesc = wbsdesc;
    }

    @Override
    public String toString() {
        // Prints 23 of the 36 fields. The accounting, account, bank, branch, ismodfiy,
        // usageofloancode, wbs, wbsdesc and attach fields are left out.
        return "Loan_DetailBean{" +
                "docid='" + docid + '\'' +
                ", status='" + status + '\'' +
                ", requestdate='" + requestdate + '\'' +
                ", requireddate='" + requireddate + '\'' +
                ", docemp='" + docemp + '\'' +
                ", empname='" + empname + '\'' +
                ", currency='" + currency + '\'' +
                ", amount='" + amount + '\'' +
                ", decimals='" + decimals + '\'' +
                ", proj='" + proj + '\'' +
                ", projdesc='" + projdesc + '\'' +
                ", notes='" + notes + '\'' +
                ", showflow='" + showflow + '\'' +
                ", paidamt='" + paidamt + '\'' +
                ", tid='" + tid + '\'' +
                ", showtransfer='" + showtransfer + '\'' +
                ", slideView_linearLayout=" + slideView_linearLayout +
                ", isSelected=" + isSelected +
                ", isLongClick=" + isLongClick +
                ", desc='" + desc + '\'' +
                ", eroutreqid='" + eroutreqid + '\'' +
                ", eroutdesc='" + eroutdesc + '\'' +
                ", eroutproj='" + eroutproj + '\'' +
                '}';
    }

    /**
     * Sets 17 core fields, but its parameter order puts notes before proj and projdesc, unlike the
     * field order. Since all parameters are Strings, a misplaced argument compiles silently. The
     * erout, accounting, bank, branch, ismodfiy, usageofloancode, wbs and attach fields stay null,
     * and both flags stay false.
     */
    public Loan_DetailBean(String docid, String status, String requestdate, String requireddate, String docemp, String empname, String currency, String amount, String decimals, String notes, String proj, String projdesc, String showflow, String paidamt, String tid, String showtransfer, String desc) {
        this.docid = docid;
        this.status = status;
        this.requestdate = requestdate;
        this.requireddate = requireddate;
        this.docemp = docemp;
        this.empname = empname;
        this.currency = currency;
        this.amount = amount;
        this.decimals = decimals;
        this.notes = notes;
        this.proj = proj;
        this.projdesc = projdesc;
        this.showflow = showflow;
        this.paidamt = paidamt;
        this.tid = tid;
        this.showtransfer = showtransfer;
        this.desc = desc;
    }
}
