/*
 * Holds one expense reimbursement document's header as plain strings, together with its list of
 * ExpenseReceiptsListDetails line entries, as a Serializable bean. Every field starts null,
 * because no field has an initializer and only the implicit no-argument constructor exists.
 * Callers fill it through the setters and read it back through the getters. No accessor checks,
 * trims, parses or converts anything, so every value stays text, including those named as amounts
 * and dates. The details list is held by reference rather than copied, so the document shares that
 * list with whoever supplied it.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.List;

public class ExpenseReceiptsList implements Serializable {

	/**
	 * Java serialization compares this value when reading back a stored or transferred instance;
	 * changing it makes previously serialized ExpenseReceiptsList data fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -813166401521345191L;
	

	// docid
	private String docid;
	// docdesc
	private String docdesc;
	// docemp
	private String docemp;
	// bdate
	private String bdate;
	// edate
	private String edate;
	// eroutreqid
	private String eroutreqid;
	// eroutdesc
	private String eroutdesc;
	// eroutbdate
	private String eroutbdate;
	// eroutedate
	private String eroutedate;
	// accountingentitydesc
	private String accountingentitydesc;
	// docstatus
	private String docstatus;
	// totalamt
	private String totalamt;
	// reimbcurr
	private String reimbcurr;
	// reimbamt
	private String reimbamt;
	// proj
	private String proj;
	// projdesc
	private String projdesc;
	// wbs
	private String wbs;
	// wbsdesc
	private String wbsdesc;
	// outworkid
	private String outworkid;
	// outworkdesc
	private String outworkdesc;
	// estimateexptotal
	private String estimateexptotal;
	// exppurpose
	private String exppurpose;
	// ratetype
	private String ratetype;
	// branchid
	private String branchid;
	// bankcode
	private String bankcode;
	// accountno
	private String accountno;
	// bankdesc
	private String bankdesc;
	// accountname
	private String accountname;
	// isrelatecash
	private String isrelatecash;
	// isapprover
	private String isapprover;
	// showapptrail
	private String showapptrail;
	/**
	 * The fields from here to exptype have no label comment but behave like the rest: plain
	 * strings, null until set, returned unchanged by their getters.
	 */
	private String date;

	private String reimbcurrdec;
	private String accountingentity;
	// applyamt
	private String applyamt;
	private String branchdesc;
	private String exptype;
	

	/**
	 * Line entries of this document; null until setReceiptsListDetails is called, so callers
	 * iterating it must handle null as well as an empty list.
	 */
	private List<ExpenseReceiptsListDetails> receiptsListDetails;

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

	public String getApplyamt() {
		return applyamt;
	}

	public String getBankcode() {
		return bankcode;
	}

	public String getBankdesc() {
		return bankdesc;
	}

	public String getBdate() {
		return bdate;
	}

	public String getBranchdesc() {
		return branchdesc;
	}

	public String getBranchid() {
		return branchid;
	}

	/**
	 * date is a separate field from bdate, edate and the erout dates; nothing here links or checks
	 * any of them, so keeping them consistent falls to the code that fills them.
	 */
	public String getDate() {
		return date;
	}

	public String getDocdesc() {
		return docdesc;
	}

	public String getDocemp() {
		return docemp;
	}

	public String getDocid() {
		return docid;
	}

	public String getDocstatus() {
		return docstatus;
	}

	public String getEdate() {
		return edate;
	}

	public String getEroutbdate() {
		return eroutbdate;
	}

	public String getEroutdesc() {
		return eroutdesc;
	}

	public String getEroutedate() {
		return eroutedate;
	}

	public String getEroutreqid() {
		return eroutreqid;
	}

	public String getEstimateexptotal() {
		return estimateexptotal;
	}

	public String getExppurpose() {
		return exppurpose;
	}

	public String getExptype() {
		return exptype;
	}

	/**
	 * isapprover, isrelatecash and showapptrail are stored as strings rather than booleans, so a
	 * caller must compare against the exact text the data source uses; null here means the value
	 * was never set.
	 */
	public String getIsapprover() {
		return isapprover;
	}

	public String getIsrelatecash() {
		return isrelatecash;
	}

	public String getOutworkdesc() {
		return outworkdesc;
	}

	public String getOutworkid() {
		return outworkid;
	}

	public String getProj() {
		return proj;
	}

	public String getProjdesc() {
		return projdesc;
	}

	public String getRatetype() {
		return ratetype;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this object's details.
	 */
	public List<ExpenseReceiptsListDetails> getReceiptsListDetails() {
		return receiptsListDetails;
	}

	public String getReimbamt() {
		return reimbamt;
	}

	public String getReimbcurr() {
		return reimbcurr;
	}

	public String getReimbcurrdec() {
		return reimbcurrdec;
	}

	public String getShowapptrail() {
		return showapptrail;
	}

	/**
	 * Returns the amount text exactly as stored, with no formatting or rounding; totalamt,
	 * reimbamt, applyamt and estimateexptotal are independent fields, and nothing here keeps any
	 * of them equal to the sum of the detail amounts.
	 */
	public String getTotalamt() {
		return totalamt;
	}

	public String getWbs() {
		return wbs;
	}

	public String getWbsdesc() {
		return wbsdesc;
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

	public void setApplyamt(String applyamt) {
		this.applyamt = applyamt;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public void setBankdesc(String bankdesc) {
		this.bankdesc = bankdesc;
	}

	public void setBdate(String bdate) {
		this.bdate = bdate;
	}

	public void setBranchdesc(String branchdesc) {
		this.branchdesc = branchdesc;
	}

	public void setBranchid(String branchid) {
		this.branchid = branchid;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDocdesc(String docdesc) {
		this.docdesc = docdesc;
	}

	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setDocstatus(String docstatus) {
		this.docstatus = docstatus;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public void setEroutbdate(String eroutbdate) {
		this.eroutbdate = eroutbdate;
	}

	public void setEroutdesc(String eroutdesc) {
		this.eroutdesc = eroutdesc;
	}

	public void setEroutedate(String eroutedate) {
		this.eroutedate = eroutedate;
	}

	public void setEroutreqid(String eroutreqid) {
		this.eroutreqid = eroutreqid;
	}

	public void setEstimateexptotal(String estimateexptotal) {
		this.estimateexptotal = estimateexptotal;
	}

	public void setExppurpose(String exppurpose) {
		this.exppurpose = exppurpose;
	}

	public void setExptype(String exptype) {
		this.exptype = exptype;
	}

	public void setIsapprover(String isapprover) {
		this.isapprover = isapprover;
	}

	public void setIsrelatecash(String isrelatecash) {
		this.isrelatecash = isrelatecash;
	}

	public void setOutworkdesc(String outworkdesc) {
		this.outworkdesc = outworkdesc;
	}

	public void setOutworkid(String outworkid) {
		this.outworkid = outworkid;
	}

	public void setProj(String proj) {
		this.proj = proj;
	}

	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}

	public void setRatetype(String ratetype) {
		this.ratetype = ratetype;
	}

	/**
	 * Keeps the caller's list reference as is, so later changes the caller makes to that list show
	 * up here; passing null returns the details to their initial null state.
	 */
	public void setReceiptsListDetails(
			List<ExpenseReceiptsListDetails> receiptsListDetails) {
		this.receiptsListDetails = receiptsListDetails;
	}

	public void setReimbamt(String reimbamt) {
		this.reimbamt = reimbamt;
	}

	public void setReimbcurr(String reimbcurr) {
		this.reimbcurr = reimbcurr;
	}

	public void setReimbcurrdec(String reimbcurrdec) {
		this.reimbcurrdec = reimbcurrdec;
	}

	public void setShowapptrail(String showapptrail) {
		this.showapptrail = showapptrail;
	}

	public void setTotalamt(String totalamt) {
		this.totalamt = totalamt;
	}

	public void setWbs(String wbs) {
		this.wbs = wbs;
	}

	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}
}
