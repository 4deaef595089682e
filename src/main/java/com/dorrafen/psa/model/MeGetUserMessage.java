/*
 * A mutable holder for 16 String fields about a user: a name, a photo id with two photo paths,
 * customer, project and WBS codes each paired with a description, and fmtproj, signature, email,
 * wechat, mobile number and date format. It does not implement Serializable. Its only constructor
 * is the implicit no-argument one, so every field starts as null until a setter runs.
 */
package com.dorrafen.psa.model;

public class MeGetUserMessage {
	private String username;
	private String photoid;
	/**
	 * photopath and photoorgpath are kept as two separate values, and setting one never updates
	 * the other.
	 */
	private String photopath;
	private String photoorgpath;
	private String custid;
	private String custdesc;
	private String proj;
	private String projdesc;
	/**
	 * Each code field (custid, proj, wbs) has a matching description field, and the two are set
	 * separately with no check that they agree.
	 */
	private String wbs;
	private String wbsdesc;
	private String fmtproj;
	private String signature;
	private String email;
	private String wechat;
	private String mobilenum;
	/**
	 * dateformat is stored as plain text; nothing in this class parses it or applies it to a date.
	 */
	private String dateformat;
	/**
	 * Getters return the stored values directly, or null for any field that was never set.
	 */
	public String getCustdesc() {
		return custdesc;
	}
	public String getCustid() {
		return custid;
	}
	public String getDateformat() {
		return dateformat;
	}
	public String getEmail() {
		return email;
	}
	public String getFmtproj() {
		return fmtproj;
	}
	public String getMobilenum() {
		return mobilenum;
	}
	public String getPhotoid() {
		return photoid;
	}
	public String getPhotoorgpath() {
		return photoorgpath;
	}
	public String getPhotopath() {
		return photopath;
	}
	public String getProj() {
		return proj;
	}
	public String getProjdesc() {
		return projdesc;
	}
	public String getSignature() {
		return signature;
	}
	public String getUsername() {
		return username;
	}
	public String getWbs() {
		return wbs;
	}
	public String getWbsdesc() {
		return wbsdesc;
	}
	public String getWechat() {
		return wechat;
	}
	/**
	 * Setters assign without validation, so empty strings and nulls pass through unchanged.
	 */
	public void setCustdesc(String custdesc) {
		this.custdesc = custdesc;
	}
	public void setCustid(String custid) {
		this.custid = custid;
	}
	public void setDateformat(String dateformat) {
		this.dateformat = dateformat;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFmtproj(String fmtproj) {
		this.fmtproj = fmtproj;
	}
	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}
	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}
	public void setPhotoorgpath(String photoorgpath) {
		this.photoorgpath = photoorgpath;
	}
	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}
	public void setProj(String proj) {
		this.proj = proj;
	}
	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setWbs(String wbs) {
		this.wbs = wbs;
	}
	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}
	public void setWechat(String wechat) {
		this.wechat = wechat;
	}
}
