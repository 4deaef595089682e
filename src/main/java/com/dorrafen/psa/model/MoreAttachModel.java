/*
 * Describes one attachment as a Serializable set of String fields plus a boolean display flag, and
 * implements MultiItemEntity from the com.chad.library adapter library so lists of it can be bound
 * by that library's multi-type adapters. The five-argument constructor fills attachname,
 * attachpath, attachorgpath, attachid and attachformat, while the remaining fields come only
 * through setters.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MoreAttachModel implements Serializable ,MultiItemEntity{
	private static final long serialVersionUID = 2153281943303179318L;
	private String attachname;
	private String attachpath;
	private String attachorgpath;
	private String attachid;
	private String attachformat;
	private String attachtype;
	/**
	 * Held as a String rather than a boolean, so its value is free text, and it is null until
	 * setIsViewSign runs.
	 */
	private String isViewSign;
	//attachsize 文件大小
	private String attachsize;
	private String isnetworklink;
	/**
	 * Defaults to false; its accessors isShowOnLine and setShowOnLine give the bean property name
	 * showOnLine, and toString leaves it and isnetworklink out.
	 */
	private boolean isShowOnLine;
	public MoreAttachModel() {

	}
	public MoreAttachModel(String attachname, String attachpath,
			String attachorgpath, String attachid, String attachformat) {
		this.attachname = attachname;
		this.attachpath = attachpath;
		this.attachorgpath = attachorgpath;
		this.attachid = attachid;
		this.attachformat = attachformat;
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

	public String getAttachorgpath() {
		return attachorgpath;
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

	public String getIsViewSign() {
        return isViewSign;
    }

	public String getIsnetworklink() {
		return isnetworklink;
	}

	public boolean isShowOnLine() {
		return isShowOnLine;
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

	public void setAttachorgpath(String attachorgpath) {
		this.attachorgpath = attachorgpath;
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

    public void setIsViewSign(String isViewSign) {
        this.isViewSign = isViewSign;
    }

	public void setIsnetworklink(String isnetworklink) {
		this.isnetworklink = isnetworklink;
	}

	public void setShowOnLine(boolean isShowOnLine) {
		this.isShowOnLine = isShowOnLine;
	}

	@Override
	public String toString() {
		return "MoreAttachModel{" +
				"attachname='" + attachname + '\'' +
				", attachpath='" + attachpath + '\'' +
				", attachorgpath='" + attachorgpath + '\'' +
				", attachid='" + attachid + '\'' +
				", attachformat='" + attachformat + '\'' +
				", attachtype='" + attachtype + '\'' +
				", isViewSign='" + isViewSign + '\'' +
				", attachsize='" + attachsize + '\'' +
				'}';
	}

	@Override
	public int getItemType() {
		// Returns 0 for every instance, so a multi-type adapter sees all attachments as one type
		// and needs a layout registered for type 0.
		return 0;
	}
}
