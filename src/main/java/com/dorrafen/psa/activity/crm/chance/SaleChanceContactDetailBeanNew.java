/*
 * Serializable holder for a contact linked to a chance, keyed by the chance id and its
 * description. All eleven fields are strings with plain getters and setters, and none is checked
 * or converted.
 */
package com.dorrafen.psa.activity.crm.chance;

import java.io.Serializable;

public class SaleChanceContactDetailBeanNew implements Serializable{

	/**
	 * Fixed serial version; changing it breaks deserialization of instances written before the
	 * change.
	 */
	private static final long serialVersionUID = 1L;
	private String chance;
	private String chancedesc;
	/**
	 * ismain and status stay raw strings; this class gives their values no meaning.
	 */
	private String ismain;
	private String position;
	private String department;
	private String title;
	private String titledesc;
	private String status;
	private String telephone;
	private String email;
	private String notes;
	public String getChance() {
		return chance;
	}
	public void setChance(String chance) {
		this.chance = chance;
	}
	public String getChancedesc() {
		return chancedesc;
	}
	public void setChancedesc(String chancedesc) {
		this.chancedesc = chancedesc;
	}
	public String getIsmain() {
		return ismain;
	}
	public void setIsmain(String ismain) {
		this.ismain = ismain;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitledesc() {
		return titledesc;
	}
	public void setTitledesc(String titledesc) {
		this.titledesc = titledesc;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	@Override
	public String toString() {
		// Wraps each value in single quotes, so null prints as 'null' and an empty string as ''.
		return "SaleChanceContactDetailBeanNew{" +
				"chance='" + chance + '\'' +
				", chancedesc='" + chancedesc + '\'' +
				", ismain='" + ismain + '\'' +
				", position='" + position + '\'' +
				", department='" + department + '\'' +
				", title='" + title + '\'' +
				", titledesc='" + titledesc + '\'' +
				", status='" + status + '\'' +
				", telephone='" + telephone + '\'' +
				", email='" + email + '\'' +
				", notes='" + notes + '\'' +
				'}';
	}
	/**
	 * Arguments are bound by position in declared field order; all are Strings, so a swapped pair
	 * still compiles.
	 */
	public SaleChanceContactDetailBeanNew(String chance, String chancedesc, String ismain, String position, String department, String title, String titledesc, String status,
			String telephone, String email, String notes) {
		super();
		this.chance = chance;
		this.chancedesc = chancedesc;
		this.ismain = ismain;
		this.position = position;
		this.department = department;
		this.title = title;
		this.titledesc = titledesc;
		this.status = status;
		this.telephone = telephone;
		this.email = email;
		this.notes = notes;
	}
	/**
	 * Leaves every field null.
	 */
	public SaleChanceContactDetailBeanNew() {
		super();
	}
	
}
