/*
 * Holds one customer contact record as plain string fields with paired getters and setters, and is
 * serializable so a whole record can be passed between components. Every field starts null unless
 * a setter or the two-argument constructor fills it. Values are stored exactly as given, with no
 * checks or conversion, so fields such as currency and decimal stay text.
 */
package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

public class CustomerContactModel implements Serializable {

	/**
	 * Fixed at 1, so instances serialized earlier still deserialize until this value is changed.
	 */
	private static final long serialVersionUID = 1L;

	private String contact;
	private String name;

	private String customgroup;
	private String customgroupname;
	private String currency;
	private String title;
	private String desc;
	private String empid;
	private String empname;
	private String custgroupid;
	/**
	 * Kept as text like every other field; callers must parse it themselves if they need a number.
	 */
	private String decimal;
    
    private String custgroupcode;

	private String custgroupdesc;
	
	



	public CustomerContactModel() {
	}
	
		
	
	public String getContact() {
		return contact;
	}

	public String getCurrency() {
		return currency;
	}





	public String getCustgroupcode() {
		return custgroupcode;
	}





	public String getCustgroupdesc() {
		return custgroupdesc;
	}





	public String getCustgroupid() {
		return custgroupid;
	}





	public String getCustomgroup() {
		return customgroup;
	}





	public String getCustomgroupname() {
		return customgroupname;
	}





	public String getDecimal() {
		return decimal;
	}





	public String getDesc() {
		return desc;
	}





	public String getEmpid() {
		return empid;
	}





	public String getEmpname() {
		return empname;
	}





	public String getName() {
		return name;
	}





	public String getTitle() {
		return title;
	}





	public void setContact(String contact) {
		this.contact = contact;
	}





	public void setCurrency(String currency) {
		this.currency = currency;
	}





	public void setCustgroupcode(String custgroupcode) {
		this.custgroupcode = custgroupcode;
	}





	public void setCustgroupdesc(String custgroupdesc) {
		this.custgroupdesc = custgroupdesc;
	}





	public void setCustgroupid(String custgroupid) {
		this.custgroupid = custgroupid;
	}





	public void setCustomgroup(String customgroup) {
		this.customgroup = customgroup;
	}





	public void setCustomgroupname(String customgroupname) {
		this.customgroupname = customgroupname;
	}





	public void setDecimal(String decimal) {
		this.decimal = decimal;
	}





	public void setDesc(String desc) {
		this.desc = desc;
	}





	public void setEmpid(String empid) {
		this.empid = empid;
	}





	public void setEmpname(String empname) {
		this.empname = empname;
	}





	public void setName(String name) {
		this.name = name;
	}





	public void setTitle(String title) {
		this.title = title;
	}





	/**
	 * Prints ten of the thirteen fields; decimal, custgroupcode and custgroupdesc are not
	 * included.
	 */
	@Override
	public String toString() {
		return "CustomerContactModel [contact=" + contact + ", name=" + name
				+ ", customgroup=" + customgroup + ", customgroupname="
				+ customgroupname + ", currency=" + currency + ", title="
				+ title + ", desc=" + desc + ", empid=" + empid + ", empname="
				+ empname + ", custgroupid=" + custgroupid + "]";
	}





	/**
	 * Fills only contact and name; every other field stays null until its setter is called.
	 */
	public CustomerContactModel(String contact,String name) {
		this.contact = contact;
		this.name=name;
		
	}

}
