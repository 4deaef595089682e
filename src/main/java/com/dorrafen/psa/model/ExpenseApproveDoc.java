/*
 * Holds the data of one expense approval document as a mutable bean in which every field is a
 * String, so amounts, dates and flags arrive and leave unparsed and any conversion or check
 * happens in the callers. A caller either builds it empty and fills fields through the setters, or
 * uses the sixteen-argument constructor. That constructor fills the document, title, request and
 * out-work fields but leaves the account, bank, branch, period, expense and invoice fields null
 * until their setters run. Being Serializable, an instance can be written out whole and read back
 * with the same field values.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class ExpenseApproveDoc implements Serializable {

	/**
	 * Fixed stream identifier: while it stays the same, default Java serialization still reads
	 * older streams, giving fields missing from them their default null and ignoring fields the
	 * class no longer has; changing it makes earlier serialized instances fail to load.
	 */
	private static final long serialVersionUID = 9050351351180615076L;
	/**
	 * The fields from here down to showtransfer are reached only through setters; neither
	 * constructor assigns them, so after either constructor they are null.
	 */
	private String accountingentity;
	private String accountingentitydesc;
	private String accountname;
	private String accountno;
	/**
	 * Stored as text like the other amounts here, so a value such as "12.50" is kept exactly as
	 * given and a non-numeric value is not rejected.
	 */
	private String applyamt;
	private String bankcode;
	private String bankdesc;
	private String bdate;
	private String branchdesc;
	private String branchid;
	private String edate;
	private String eroutbdate;
	private String eroutdesc;
	private String eroutedate;
	private String eroutreqid;
	private String estimateexptotal;
	private String exppurpose;
	private String exptype;
	private String invoicetype;
	/**
	 * Flag-like fields such as this one and the show fields are Strings too; code reading them has
	 * to compare text, and a null means the value was never set.
	 */
	private String isenableperiod;
	private String ismodfiy;
	private String isrelatecash;
	private String notes;
	private String ratetype;
	private String showtransfer;
	/**
	 * The fields from docid to tid are the ones the sixteen-argument constructor fills.
	 */
	private String docid;
	private String docdesc;
	private String docemp;
	private String empname;
	private String titleDate;
	private String amount_title;
	private String currency_title;
	private String showapptrail;
	private String reqid;
	private String desc;
	private String date;
	private String amount;
	private String currency;
	private String outworkid;
	private String outworkdesc;
	private String tid;
	/**
	 * Leaves every field null; callers fill what they need with the setters.
	 */
	public ExpenseApproveDoc() {
		super();
	}
	/**
	 * The accessors below store and return the references unchanged, with no trimming, validation
	 * or null check, so a null or empty value passes straight through.
	 */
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
	public String getAmount_title() {
		return amount_title;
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
	public String getCurrency() {
		return currency;
	}
	public String getCurrency_title() {
		return currency_title;
	}
	public String getDate() {
		return date;
	}
	public String getDesc() {
		return desc;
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
	public String getEdate() {
		return edate;
	}
	public String getEmpname() {
		return empname;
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
	public String getInvoicetype() {
		return invoicetype;
	}
	public String getIsenableperiod() {
		return isenableperiod;
	}
	public String getIsmodfiy() {
		return ismodfiy;
	}
	public String getIsrelatecash() {
		return isrelatecash;
	}
	public String getNotes() {
		return notes;
	}
	public String getOutworkdesc() {
		return outworkdesc;
	}
	public String getOutworkid() {
		return outworkid;
	}
	public String getRatetype() {
		return ratetype;
	}
	public String getReqid() {
		return reqid;
	}
	public String getShowapptrail() {
		return showapptrail;
	}
	public String getShowtransfer() {
		return showtransfer;
	}
	public String getTid() {
		return tid;
	}
	public String getTitleDate() {
		return titleDate;
	}
	/**
	 * Setters are independent of one another; setting amount does not touch applyamt,
	 * estimateexptotal or amount_title, so callers keep related fields consistent themselves.
	 */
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
	public void setAmount_title(String amount_title) {
		this.amount_title = amount_title;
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
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setCurrency_title(String currency_title) {
		this.currency_title = currency_title;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDesc(String desc) {
		this.desc = desc;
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
	public void setEdate(String edate) {
		this.edate = edate;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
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
	public void setInvoicetype(String invoicetype) {
		this.invoicetype = invoicetype;
	}
	public void setIsenableperiod(String isenableperiod) {
		this.isenableperiod = isenableperiod;
	}
	public void setIsmodfiy(String ismodfiy) {
		this.ismodfiy = ismodfiy;
	}
	public void setIsrelatecash(String isrelatecash) {
		this.isrelatecash = isrelatecash;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setOutworkdesc(String outworkdesc) {
		this.outworkdesc = outworkdesc;
	}
	public void setOutworkid(String outworkid) {
		this.outworkid = outworkid;
	}
	public void setRatetype(String ratetype) {
		this.ratetype = ratetype;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public void setShowapptrail(String showapptrail) {
		this.showapptrail = showapptrail;
	}
	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public void setTitleDate(String titleDate) {
		this.titleDate = titleDate;
	}
	/**
	 * Assigns its sixteen arguments to the fields of the same names in the order docid, docdesc,
	 * docemp, empname, titleDate, amount_title, currency_title, showapptrail, reqid, desc, date,
	 * amount, currency, outworkid, outworkdesc, tid; because all are Strings, swapping two
	 * arguments still compiles and silently stores values in the wrong fields.
	 */
	public ExpenseApproveDoc(String docid, String docdesc, String docemp,
			String empname, String titleDate, String amount_title,
			String currency_title, String showapptrail, String reqid,
			String desc, String date, String amount, String currency,
			String outworkid, String outworkdesc, String tid) {
		super();
		this.docid = docid;
		this.docdesc = docdesc;
		this.docemp = docemp;
		this.empname = empname;
		this.titleDate = titleDate;
		this.amount_title = amount_title;
		this.currency_title = currency_title;
		this.showapptrail = showapptrail;
		this.reqid = reqid;
		this.desc = desc;
		this.date = date;
		this.amount = amount;
		this.currency = currency;
		this.outworkid = outworkid;
		this.outworkdesc = outworkdesc;
		this.tid = tid;
	}
}
