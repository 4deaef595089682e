/*
 * Holds five string values for one record, filled either all at once by the constructor or one at
 * a time through setters after the no-argument constructor. total is stored exactly as given and
 * is never computed from the other fields.
 */
package com.dorrafen.psa.model;

public class Employee_welfare_occurBean {
	
	private String 		desc;
	private String 		type;
	private String 		employee;
	private String 		company;
	private String 		total;
	
	
	
	
	/**
	 * The order is desc, type, employee, company, total, matching the field order. A swapped pair
	 * compiles silently since all parameters are strings.
	 */
	public Employee_welfare_occurBean(String desc, String type,
			String employee, String company, String total) {
		super();
		this.desc = desc;
		this.type = type;
		this.employee = employee;
		this.company = company;
		this.total = total;
	}
	public String getCompany() {
		return company;
	}
	public String getDesc() {
		return desc;
	}
	public String getEmployee() {
		return employee;
	}
	public String getTotal() {
		return total;
	}
	public String getType() {
		return type;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setEmployee(String employee) {
		this.employee = employee;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Employee_welfare_occurBean() {
		super();
	}

}
