/*
 * A plain holder for one contact's text fields, with accessors and no logic. Each value stays null
 * until a setter, or a parser that writes fields directly, fills it.
 */
package com.dorrafen.psa.activity.contant;

/**
 * A CRM contact as stored in the contactbook table.
 */
public class C_Model_ContantMain {
	private String contactid;
	private String contactname;
	private String mobilephone;
	private String telephone;
	private String compname;
	private String firstName;
	private String status;
	private String lstupdate;
	private String email;
	private String directorname;
	private String perstate;
	private String notes;
	private String from;
	/**
	 * There is no setter for this field, so only direct field access, such as a reflection-based
	 * JSON parser, can fill it. Until then getSortLetters returns null.
	 */
	private String sortLetters;

	public String getContactid() {
		return contactid;
	}

	public void setContactid(String contactid) {
		this.contactid = contactid;
	}

	public String getContactname() {
		return contactname;
	}

	public void setContactname(String contactname) {
		this.contactname = contactname;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getCompname() {
		return compname;
	}

	public void setCompname(String compname) {
		this.compname = compname;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * status has a setter and no getter, so code outside this class cannot read it back through an
	 * accessor.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getLstupdate() {
		return lstupdate;
	}

	public void setLstupdate(String lstupdate) {
		this.lstupdate = lstupdate;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDirectorname() {
		return directorname;
	}

	public void setDirectorname(String directorname) {
		this.directorname = directorname;
	}

	public String getPerstate() {
		return perstate;
	}

	public void setPerstate(String perstate) {
		this.perstate = perstate;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getSortLetters() {
		return sortLetters;
	}
}
