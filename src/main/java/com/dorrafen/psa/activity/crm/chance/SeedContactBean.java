/*
 * Holds one contact linked to a sales opportunity (ids, name, position, phone, email, main-contact
 * flag, authority and gender) as a serializable bean of strings.
 */
package com.dorrafen.psa.activity.crm.chance;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's version follows the class shape and
 * changes whenever a field is added or removed.
 */
public class SeedContactBean implements Serializable{
	private String contactid;
	private String contactname;
	private String persition;
	private String telephone;
	private String email;
	/**
	 * Kept as text; this class does not check which values it holds.
	 */
	private String ismain;

	private String chanceconid;


	public SeedContactBean() {
	}

	/**
	 * authority and gender (declared further down) are outside the constructor and can be set only
	 * through their setters.
	 */
	private String authority;

	public String getAuthority() {
		return authority;
	}

	public String getChanceconid() {
		return chanceconid;
	}

	public String getContactid() {
		return contactid;
	}

	public String getContactname() {
		return contactname;
	}

	public String getEmail() {
		return email;
	}

	public String getGender() {
		return gender;
	}

	public String getIsmain() {
		return ismain;
	}

	public String getPersition() {
		return persition;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

	public void setChanceconid(String chanceconid) {
		this.chanceconid = chanceconid;
	}

	public void setContactid(String contactid) {
		this.contactid = contactid;
	}

	public void setContactname(String contactname) {
		this.contactname = contactname;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setIsmain(String ismain) {
		this.ismain = ismain;
	}

	public void setPersition(String persition) {
		this.persition = persition;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * Includes authority but not gender.
	 */
	@Override
	public String toString() {
		return "SeedContactBean{" +
				"contactid='" + contactid + '\'' +
				", contactname='" + contactname + '\'' +
				", persition='" + persition + '\'' +
				", telephone='" + telephone + '\'' +
				", email='" + email + '\'' +
				", ismain='" + ismain + '\'' +
				", chanceconid='" + chanceconid + '\'' +
				", authority='" + authority + '\'' +
				'}';
	}

	private  String  gender;
	/**
	 * Sets seven fields; authority and gender stay null.
	 */
	public SeedContactBean(String contactid, String contactname, String persition, String telephone, String email, String ismain, String chanceconid) {
		this.contactid = contactid;
		this.contactname = contactname;
		this.persition = persition;
		this.telephone = telephone;
		this.email = email;
		this.ismain = ismain;
		this.chanceconid = chanceconid;
	}
}
