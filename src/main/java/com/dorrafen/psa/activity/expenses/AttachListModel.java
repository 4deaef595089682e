/*
 * Holds one expense attachment record as plain string fields with getters and setters. It is
 * Serializable so it can travel inside AttachmentDetailIntentModel as an Intent extra.
 * AttachmentDetailActivity reads the path, description, keyword, name, size, notes, id and uuid
 * from it to fill its form and to address save and delete requests. getItemType always returns 0,
 * so a multi-item list adapter gives every record the same view type.
 */
package com.dorrafen.psa.activity.expenses;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class AttachListModel implements Serializable, MultiItemEntity {

	/**
	 * A fixed serial id keeps serialized instances readable between builds, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 8140761190445648959L;
	
	private String attachdate;
	private String attachformat;
	private String attachid;
	private String attachname;
	/**
	 * Stored attachment path. AttachmentDetailActivity treats a non-empty value as an existing
	 * attachment that it can open or resave without a new file.
	 */
	private String attachpath;
	/**
	 * Size is kept as display text and shown as is. For local files, the activity formats the byte
	 * length itself.
	 */
	private String attachsize;
	private String attachtype;
	private String date;
	private String empname;
	private String filedesc;
	private String isnetworklink;
	private String keyword;
	private String notes;
	private String uuid;
	
	
	public String getAttachdate() {
		return attachdate;
	}
	public String getAttachformat() {
		return attachformat;
	}
	public String getAttachid() {
		return attachid;
	}
	public String getAttachname() {
		return attachname;
	}
	public String getAttachpath() {
		return attachpath;
	}
	public String getAttachsize() {
		return attachsize;
	}
	public String getAttachtype() {
		return attachtype;
	}
	public String getDate() {
		return date;
	}
	public String getEmpname() {
		return empname;
	}
	public String getFiledesc() {
		return filedesc;
	}
	public String getIsnetworklink() {
		return isnetworklink;
	}
	public String getKeyword() {
		return keyword;
	}
	public String getNotes() {
		return notes;
	}
	public String getUuid() {
		return uuid;
	}
	@Override
	public int getItemType() {
		return 0;
	}
	public void setAttachdate(String attachdate) {
		this.attachdate = attachdate;
	}
	public void setAttachformat(String attachformat) {
		this.attachformat = attachformat;
	}
	public void setAttachid(String attachid) {
		this.attachid = attachid;
	}
	public void setAttachname(String attachname) {
		this.attachname = attachname;
	}
	public void setAttachpath(String attachpath) {
		this.attachpath = attachpath;
	}
	public void setAttachsize(String attachsize) {
		this.attachsize = attachsize;
	}
	public void setAttachtype(String attachtype) {
		this.attachtype = attachtype;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	public void setFiledesc(String filedesc) {
		this.filedesc = filedesc;
	}
	public void setIsnetworklink(String isnetworklink) {
		this.isnetworklink = isnetworklink;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
