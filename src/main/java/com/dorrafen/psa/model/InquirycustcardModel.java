/*
 * Serializable holder of customer card details as strings: tax number, name, address, phone,
 * account, contact, start date and bank. Each field has a plain getter and setter, and nothing is
 * checked or converted.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class InquirycustcardModel implements Serializable {
	/**
	 * Keeping this value unchanged keeps earlier serialized instances readable; changing it makes
	 * deserializing them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -8311246429673969410L;
	private String taxno;
	private String cmcustname;
	private String address;
	private String phone;
	private String account;
	private String contname;
	/**
	 * The start date is a raw string with no format enforced here, so callers must parse it.
	 */
	private String startdate;
	private String bank;

	public String getTaxno() {
		return taxno;
	}

	public String getCmcustname() {
		return cmcustname;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getAccount() {
		return account;
	}

	public String getContname() {
		return contname;
	}

	public String getStartdate() {
		return startdate;
	}

	public String getBank() {
		return bank;
	}

	public void setTaxno(String taxno) {
		this.taxno = taxno;
	}

	public void setCmcustname(String cmcustname) {
		this.cmcustname = cmcustname;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setContname(String contname) {
		this.contname = contname;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}
}
