/*
 * Holds one company's invoicing details as strings. fastjson fills it from the info response, and
 * the save callback builds one for the broadcast bundle; being Serializable lets it go into that
 * bundle.
 */
package com.dorrafen.psa.activity.crm.kaipiao;

import java.io.Serializable;

public class K_Model_InvCompInfo implements Serializable {

	private String alias;
	private String taxno;
	private String phone;
	private String bank;
	private String account;
	private String address;
	/**
	 * The general-payer flag as text; the editing screen uses "0" for off and "1" for on.
	 */
	private String generalpayers;
	
	public String getAccount() {
		return account;
	}
	public String getAddress() {
		return address;
	}
	public String getAlias() {
		return alias;
	}
	public String getBank() {
		return bank;
	}
	public String getGeneralpayers() {
		return generalpayers;
	}
	public String getPhone() {
		return phone;
	}
	public String getTaxno() {
		return taxno;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public void setGeneralpayers(String generalpayers) {
		this.generalpayers = generalpayers;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setTaxno(String taxno) {
		this.taxno = taxno;
	}
	
	
	/**
	 * The text leaves out generalpayers.
	 */
	@Override
	public String toString() {
		return "K_Model_InvCompInfo{" +
				"alias='" + alias + '\'' +
				", taxno='" + taxno + '\'' +
				", phone='" + phone + '\'' +
				", bank='" + bank + '\'' +
				", account='" + account + '\'' +
				", address='" + address + '\'' +
				'}';
	}
}
