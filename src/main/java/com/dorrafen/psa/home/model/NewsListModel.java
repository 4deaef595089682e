/*
 * Holds one row of the news list: identity, read, collection and delete flags, the same jump and
 * project location fields as ActiveAllmsgItemModle, and two booleans for display. Every String
 * field is null until set; the booleans start as allowShow false and expand true. The accessors
 * store and return values without checks, so any meaning of the Y/N style flags lives in the
 * callers.
 */
package com.dorrafen.psa.home.model;

import java.io.Serializable;

public class NewsListModel implements Serializable {
	/**
	 * All flags here, such as isread, iscollection and issigndelete, are Strings, so callers test
	 * them by text comparison and must handle null.
	 */
	private String newsid, newstitle, newscontent, isread, iscollection, issigndelete, classid, newsempid, newsdate;
	/**  allmsg 新闻的 跳转 需要参数*/
	private String reqid, type, typedesc;
	/**  是否添加到我的资料夹，Y=是，N=否*/
	private String bindto;
	private String dtype;
	private String srctype;
	/**  判断是否有二级页面，Y下还有一页，N无*/
	private String ishaspage;
	/**  预约日程  项目经纬度*/
	private String proj_longitude, proj_latitude, proj_deflocationdesc;
	/**  项目编号，项目，坐标*/
	private String proj, projdesc, iscreatedprojlocation;
	/**
	 * Set and read only through its accessors here; its allowed values are decided by callers.
	 */
	private String cachedelete;
	/**
	 * Defaults to false, so a row counts as not shown until setAllowShow(true) runs.
	 */
	private boolean allowShow;
	/**
	 * Starts true, so each new row is expanded unless setExpand(false) is called.
	 */
	private boolean expand  = true;


	public String getBindto() {
		return bindto;
	}

	public String getCachedelete() {
		return cachedelete;
	}

	public String getClassid() {
		return classid;
	}

	public String getDtype() {
		return dtype;
	}

	public String getIscollection() {
		return iscollection;
	}

	public String getIscreatedprojlocation() {
		return iscreatedprojlocation;
	}

	public String getIshaspage() {
		return ishaspage;
	}

	public String getIsread() {
		return isread;
	}

	public String getIssigndelete() {
		return issigndelete;
	}

	public String getNewscontent() {
		return newscontent;
	}

	public String getNewsdate() {
		return newsdate;
	}

	public String getNewsempid() {
		return newsempid;
	}

	public String getNewsid() {
		return newsid;
	}

	public String getNewstitle() {
		return newstitle;
	}

	public String getProj() {
		return proj;
	}

	public String getProj_deflocationdesc() {
		return proj_deflocationdesc;
	}

	public String getProj_latitude() {
		return proj_latitude;
	}

	public String getProj_longitude() {
		return proj_longitude;
	}

	public String getProjdesc() {
		return projdesc;
	}

	public String getReqid() {
		return reqid;
	}

	public String getSrctype() {
		return srctype;
	}

	public String getType() {
		return type;
	}

	public String getTypedesc() {
		return typedesc;
	}

	public boolean isAllowShow() {
		return allowShow;
	}

	public boolean isExpand() {
		return expand;
	}

	public void setAllowShow(boolean allowShow) {
		this.allowShow = allowShow;
	}

	public void setBindto(String bindto) {
		this.bindto = bindto;
	}

	public void setCachedelete(String cachedelete) {
		this.cachedelete = cachedelete;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public void setIscollection(String iscollection) {
		this.iscollection = iscollection;
	}

	public void setIscreatedprojlocation(String iscreatedprojlocation) {
		this.iscreatedprojlocation = iscreatedprojlocation;
	}

	public void setIshaspage(String ishaspage) {
		this.ishaspage = ishaspage;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public void setIssigndelete(String issigndelete) {
		this.issigndelete = issigndelete;
	}

	public void setNewscontent(String newscontent) {
		this.newscontent = newscontent;
	}

	public void setNewsdate(String newsdate) {
		this.newsdate = newsdate;
	}

	public void setNewsempid(String newsempid) {
		this.newsempid = newsempid;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}

	public void setNewstitle(String newstitle) {
		this.newstitle = newstitle;
	}

	public void setProj(String proj) {
		this.proj = proj;
	}

	public void setProj_deflocationdesc(String proj_deflocationdesc) {
		this.proj_deflocationdesc = proj_deflocationdesc;
	}

	public void setProj_latitude(String proj_latitude) {
		this.proj_latitude = proj_latitude;
	}

	public void setProj_longitude(String proj_longitude) {
		this.proj_longitude = proj_longitude;
	}

	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setSrctype(String srctype) {
		this.srctype = srctype;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}

	/**
	 * Prints the row for logging; the project fields, iscreatedprojlocation, cachedelete and
	 * expand are not included, so their values must be read through the getters.
	 */
	@Override
	public String toString() {
		return "NewsListModel{" +
				"newsid='" + newsid + '\'' +
				", newstitle='" + newstitle + '\'' +
				", newscontent='" + newscontent + '\'' +
				", isread='" + isread + '\'' +
				", iscollection='" + iscollection + '\'' +
				", issigndelete='" + issigndelete + '\'' +
				", classid='" + classid + '\'' +
				", newsempid='" + newsempid + '\'' +
				", newsdate='" + newsdate + '\'' +
				", reqid='" + reqid + '\'' +
				", type='" + type + '\'' +
				", typedesc='" + typedesc + '\'' +
				", bindto='" + bindto + '\'' +
				", dtype='" + dtype + '\'' +
				", srctype='" + srctype + '\'' +
				", ishaspage='" + ishaspage + '\'' +
				", allowShow=" + allowShow +
				'}';
	}


}
