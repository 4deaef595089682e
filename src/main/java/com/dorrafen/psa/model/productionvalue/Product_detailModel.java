/*
 * Holds the detail of one document as a serializable bean: document, owner, project, period and
 * status text fields plus a list of item models. Values are stored and returned exactly as given.
 * Dates and status are not parsed and no defaults apply, so every field is null until its setter
 * runs.
 */
package com.dorrafen.psa.model.productionvalue;

import com.dorrafen.psa.activity.productionvalue.model.ProductItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * Describe : 产值/收入确认详情
 */
public class Product_detailModel implements Serializable {

	/**
	 * Fixed serialization id, which keeps stored or transferred instances readable while the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 364195781636565896L;
	
	private String date; // Date
	
	private String desc; // Month/Year Description
	
	/**
	 * The list reference is stored and returned as is, so a caller that changes the returned list
	 * changes this object; it stays null rather than empty until set.
	 */
	private List<ProductItemModel> detail;

	private String docemp; // Document Owner
	
	private String docid; // Document ID
	
	private String empname; // Document Owner Name
	
	private String period; // Period
	
	/**
	 * Kept as text alongside date; neither value is checked or converted here.
	 */
	private String pocdate;
	
	private String proj; // Project
	
	private String projdesc; // Project Description

	/**
	 * Held as a String, as is showtransfer, so any test on it is a text comparison made by the
	 * caller.
	 */
	private String showflow;
	
	private String showtransfer; // 是否展示退回、转交等审批流
	
	private String status; // Status
	
	private String tid;

	public String getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}

	public List<ProductItemModel> getDetail() {
		return detail;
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

	public String getPeriod() {
		return period;
	}

	public String getPocdate() {
		return pocdate;
	}

	public String getProj() {
		return proj;
	}

	public String getProjdesc() {
		return projdesc;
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

	public void setDate(String date) {
		this.date = date;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDetail(List<ProductItemModel> detail) {
		this.detail = detail;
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

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setPocdate(String pocdate) {
		this.pocdate = pocdate;
	}

	public void setProj(String proj) {
		this.proj = proj;
	}

	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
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

}
