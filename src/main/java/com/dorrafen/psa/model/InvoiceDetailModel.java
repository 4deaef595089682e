/*
 * Serializable holder of one invoice request's full detail. It has many string fields for title,
 * invoicing party, contract, customer, project, currency, workflow and status, plus lists of
 * terms, optional fields, other data and attachments. Every accessor just reads or stores its
 * field, so no pair such as titleid and titledesc is kept consistent, and no value is parsed or
 * validated. Java serialization of an instance succeeds only if the list objects and their
 * elements are serializable as well.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.tool.optionalfield.OptionalfieldsModel;

import java.io.Serializable;
import java.util.List;

public class InvoiceDetailModel implements Serializable {

	/**
	 * Kept fixed so that serialized instances stay readable; changing it makes ObjectInputStream
	 * reject earlier serialized data with InvalidClassException.
	 */
	private static final long serialVersionUID = 9012196244221961995L;

	private String desc;
	private String entityname;
	/**
	 * titleid and titledesc are set by separate setters, so changing the id leaves the description
	 * as it was.
	 */
	private String titleid;
	private String titledesc;  //凭单对象描述
	private String invoicename;
	private String invoiceaddr01;
	private String invoiceaccount;
	private String invoicebank;
	private String invoicephone;
	private String invoicetaxno;
	private String invoicetaxpayertype;
	private String invoicebustype;
	/**
	 * The same independence holds for contractid and contractdesc, custid and customname, and
	 * entity and entityname.
	 */
	private String contractid;
	private String contractdesc;
	private String custid;
	private String customerentity;
	private String customname;
	/**
	 * issuedate, date and reqdate are raw strings with no format enforced here, so callers must
	 * parse them.
	 */
	private String issuedate;
	private String projectdesc;
	private String content;
	private String custom;
	private String project;
	/**
	 * currency and decimal are strings too, so formatting amounts means the caller must parse
	 * decimal; a null or non-numeric value is not caught here.
	 */
	private String currency;
	private String decimal;
	private String showflow;
	/**
	 * date is separate from issuedate and reqdate, and no accessor copies one into another.
	 */
	private String date;
	private String docemp;
	private String empname;
	private String note;
	private String reqdate;
	private String invcreqwf;  //工作流
	private String status;  //状态
	
	
	/**
	 * ismodify and isapprover are strings rather than booleans, so callers test them by comparing
	 * text.
	 */
	private String ismodify;
	private String isapprover;
	private String entity ;
	private String pid;
	private String refno;  //原发票编号
	private String showtransfer; //是否显示冲销
	private String tid;
	
	
	/**
	 * The three lists stay null until their setters run, so callers that iterate them must check
	 * for null first.
	 */
	private List<InvoiceTermModel> terms;
	/**
	 * optionalfields and otherdatas share the element type OptionalfieldsModel but are separate
	 * lists.
	 */
	private List<OptionalfieldsModel> optionalfields;
	private List<OptionalfieldsModel> otherdatas;
	
	

	public String getDesc() {
		return desc;
	}

	public String getEntityname() {
		return entityname;
	}

	public String getTitleid() {
		return titleid;
	}

	public String getInvoicename() {
		return invoicename;
	}

	public String getInvoiceaddr01() {
		return invoiceaddr01;
	}

	public String getInvoiceaccount() {
		return invoiceaccount;
	}

	public String getInvoicebank() {
		return invoicebank;
	}

	public String getInvoicephone() {
		return invoicephone;
	}

	public String getInvoicetaxno() {
		return invoicetaxno;
	}

	public String getInvoicetaxpayertype() {
		return invoicetaxpayertype;
	}

	public String getInvoicebustype() {
		return invoicebustype;
	}

	public String getContractid() {
		return contractid;
	}

	public String getContractdesc() {
		return contractdesc;
	}

	public String getCustid() {
		return custid;
	}

	public String getCustomerentity() {
		return customerentity;
	}

	public String getCustomname() {
		return customname;
	}

	public String getIssuedate() {
		return issuedate;
	}

	public String getProjectdesc() {
		return projectdesc;
	}

	public String getContent() {
		return content;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEntityname(String entityname) {
		this.entityname = entityname;
	}

	public void setTitleid(String titleid) {
		this.titleid = titleid;
	}

	public void setInvoicename(String invoicename) {
		this.invoicename = invoicename;
	}

	public void setInvoiceaddr01(String invoiceaddr01) {
		this.invoiceaddr01 = invoiceaddr01;
	}

	public void setInvoiceaccount(String invoiceaccount) {
		this.invoiceaccount = invoiceaccount;
	}

	public void setInvoicebank(String invoicebank) {
		this.invoicebank = invoicebank;
	}

	public void setInvoicephone(String invoicephone) {
		this.invoicephone = invoicephone;
	}

	public void setInvoicetaxno(String invoicetaxno) {
		this.invoicetaxno = invoicetaxno;
	}

	public void setInvoicetaxpayertype(String invoicetaxpayertype) {
		this.invoicetaxpayertype = invoicetaxpayertype;
	}

	public void setInvoicebustype(String invoicebustype) {
		this.invoicebustype = invoicebustype;
	}

	public void setContractid(String contractid) {
		this.contractid = contractid;
	}

	public void setContractdesc(String contractdesc) {
		this.contractdesc = contractdesc;
	}

	public void setCustid(String custid) {
		this.custid = custid;
	}

	public void setCustomerentity(String customerentity) {
		this.customerentity = customerentity;
	}

	public void setCustomname(String customname) {
		this.customname = customname;
	}

	public void setIssuedate(String issuedate) {
		this.issuedate = issuedate;
	}

	public void setProjectdesc(String projectdesc) {
		this.projectdesc = projectdesc;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCustom() {
		return custom;
	}

	public String getProject() {
		return project;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDecimal() {
		return decimal;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDecimal(String decimal) {
		this.decimal = decimal;
	}

	public List<InvoiceTermModel> getTerms() {
		return terms;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list are visible through getTerms.
	 */
	public void setTerms(List<InvoiceTermModel> terms) {
		this.terms = terms;
	}

	public String getDate() {
		return date;
	}

	public String getDocemp() {
		return docemp;
	}

	public String getEmpname() {
		return empname;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public String getNote() {
		return note;
	}

	public String getReqdate() {
		return reqdate;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}

	/**
	 * The getter and setInvcreqwf are separated by the status accessors but act on the same field.
	 */
	public String getInvcreqwf() {
		return invcreqwf;
	}
	
	

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setInvcreqwf(String invcreqwf) {
		this.invcreqwf = invcreqwf;
	}

	/**
	 * Returns the stored list or null; the reference is shared with whoever passed it to
	 * setOptionalfields.
	 */
	public List<OptionalfieldsModel> getOptionalfields() {
		return optionalfields;
	}

	public void setOptionalfields(List<OptionalfieldsModel> optionalfields) {
		this.optionalfields = optionalfields;
	}

	public String getShowflow() {
		return showflow;
	}

	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}

	public String getIsmodify() {
		return ismodify;
	}

	public String getIsapprover() {
		return isapprover;
	}

	public void setIsmodify(String ismodify) {
		this.ismodify = ismodify;
	}

	public void setIsapprover(String isapprover) {
		this.isapprover = isapprover;
	}

	public String getEntity() {
		return entity;
	}

	public String getPid() {
		return pid;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTitledesc() {
		return titledesc;
	}

	public void setTitledesc(String titledesc) {
		this.titledesc = titledesc;
	}

	public String getRefno() {
		return refno;
	}

	public void setRefno(String refno) {
		this.refno = refno;
	}

	public String getShowtransfer() {
		return showtransfer;
	}

	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * Returns the list stored by setOtherdatas, or null if it was never set.
	 */
	public List<OptionalfieldsModel> getOtherdatas() {
		return otherdatas;
	}

	public void setOtherdatas(List<OptionalfieldsModel> otherdatas) {
		this.otherdatas = otherdatas;
	}

	/**
	 * Declared after most members but an ordinary field like the rest; it starts null.
	 */
	private String relinv;

	public String getRelinv() {
		return relinv;
	}

	public void setRelinv(String relinv) {
		this.relinv = relinv;
	}

	/**
	 * Attachment list, null until setAttach; getAttach returns the stored reference, not a copy.
	 */
	private List<MoreAttachModel> attach;

	public List<MoreAttachModel> getAttach () {
		return attach;
	}

	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}

}
