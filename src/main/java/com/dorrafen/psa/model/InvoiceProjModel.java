/*
 * Serializable description of a project: ids and descriptions for project, customer and contract,
 * plus manager name, currency, start date, status, a decimal setting and a list of terms. Every
 * value is a string or a list held by reference, with plain accessors that neither validate nor
 * convert.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.List;

public class InvoiceProjModel implements Serializable {
	private static final long serialVersionUID = -3697783361269496693L;
	private String proj;
	private String projdesc;
	private String customer;
	private String customerdesc;
	private String customerentity;
	private String managername;
	/**
	 * Ids and descriptions are separate fields with separate setters, so callers must update both
	 * to keep them matching.
	 */
	private String contractid;
	private String contractdesc;
	private String currency;
	private String sdate;    //项目开始时间
	private String status;
	/**
	 * Stays null until setListTerm; the list is stored and returned by reference without copying.
	 */
	private List<InvoiceTermModel> listTerm;
	/**
	 * Held as a string, so any numeric use requires the caller to parse it; a null or non-numeric
	 * value is not caught here.
	 */
	private String decimal;

	public String getProj() {
		return proj;
	}

	public String getProjdesc() {
		return projdesc;
	}

	public String getCustomer() {
		return customer;
	}

	public String getCustomerdesc() {
		return customerdesc;
	}

	public String getCustomerentity() {
		return customerentity;
	}

	public String getManagername() {
		return managername;
	}

	public String getContractid() {
		return contractid;
	}

	public String getContractdesc() {
		return contractdesc;
	}

	public String getCurrency() {
		return currency;
	}

	public String getSdate() {
		return sdate;
	}

	public void setProj(String proj) {
		this.proj = proj;
	}

	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public void setCustomerdesc(String customerdesc) {
		this.customerdesc = customerdesc;
	}

	public void setCustomerentity(String customerentity) {
		this.customerentity = customerentity;
	}

	public void setManagername(String managername) {
		this.managername = managername;
	}

	public void setContractid(String contractid) {
		this.contractid = contractid;
	}

	public void setContractdesc(String contractdesc) {
		this.contractdesc = contractdesc;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<InvoiceTermModel> getListTerm() {
		return listTerm;
	}

	public void setListTerm(List<InvoiceTermModel> listTerm) {
		this.listTerm = listTerm;
	}

	public String getDecimal() {
		return decimal;
	}

	public void setDecimal(String decimal) {
		this.decimal = decimal;
	}

}
