/*
 * Holds one entry of the combined message feed, covering news, comment, read state, jump
 * parameters and project location. Each field is a String with a plain getter and setter and no
 * checks or defaults, so each value stays null until its setter runs. ActiveAllmsgModle collects
 * these entries into its four lists, and ActiveTitleModel pairs a list of them with a code and
 * title.
 */
package com.dorrafen.psa.home.model;

import java.io.Serializable;

public class ActiveAllmsgItemModle implements Serializable{
	
	/**
	 * Fixed serialization id: a changed value makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1768340074226609530L;
	
	/**
	 * Flags such as isread and status are Strings rather than booleans, so callers compare text
	 * values and must handle null.
	 */
	private String newsdate,title,status,newcomment,date,isread,msgid,empid,type,typedesc;
	private String newstitle,newscontent;
	private String newsempid,newsid;
	/**  allmsg 新闻的 跳转 需要参数*/
	private String srctype,reqid,dtype,bindto;
	/**  判断是否有二级页面，Y下还有一页，N无*/
	private String ishaspage,publishdt,msgsubject;
	/**
	 * The same project fields, under the same names, appear in NewsListModel, so values can be
	 * copied setter to setter between the two.
	 */
	private String iscreatedprojlocation,projdesc,proj_deflocationdesc;

	public String getBindto() {
    
	    return bindto;
    }
	
	public String getDate() {
    
	    return date;
    }
	
	public String getDtype() {
    
	    return dtype;
    }
	
	public String getEmpid() {
    
	    return empid;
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
	public String getMsgid() {
    
	    return msgid;
    }
	public String getMsgsubject() {
		return msgsubject;
	}
	
	public String getNewcomment() {
    
	    return newcomment;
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
	
	/**
	 * proj, showcontent and the two coordinates are declared at the end of the class; Java allows
	 * the getters to use them before that point.
	 */
	public String getProj() {
    
	    return proj;
    }
	
	public String getProj_deflocationdesc() {
    
	    return proj_deflocationdesc;
    }
	
	/**
	 * Coordinates are kept as text, so callers must parse them before any numeric use; a null or
	 * non-numeric value fails at that parse, not here.
	 */
	public String getProj_latitude() {
    
	    return proj_latitude;
    }
	
	public String getProj_longitude() {
    
	    return proj_longitude;
    }
	
	public String getProjdesc() {
	    return projdesc;
    }
	
	public String getPublishdt() {
    
	    return publishdt;
    }
	
	public String getReqid() {
    
	    return reqid;
    }
	
	public String getShowcontent() {
    
	    // Returns only what setShowcontent stored; no other field is combined into it.
	    return showcontent;
    }
	
	public String getSrctype() {
    
	    return srctype;
    }
	
	public String getStatus() {
    
	    return status;
    }

	public String getTitle() {
    
	    return title;
    }
	
	public String getType() {
    
	    return type;
    }
	
	public String getTypedesc() {
	    return typedesc;
    }
	
	public void setBindto(String bindto) {
    
	    this.bindto = bindto;
    }
	
	public void setDate(String date) {
    
	    this.date = date;
    }
	
	public void setDtype(String dtype) {
    
	    this.dtype = dtype;
    }
	
	public void setEmpid(String empid) {
    
	    this.empid = empid;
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
	
	public void setMsgid(String msgid) {
    
	    this.msgid = msgid;
    }
	
	public void setMsgsubject(String msgsubject) {
		this.msgsubject = msgsubject;
	}
	
	public void setNewcomment(String newcomment) {
    
	    this.newcomment = newcomment;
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
	
	public void setPublishdt(String publishdt) {
    
	    this.publishdt = publishdt;
    }
	public void setReqid(String reqid) {
    
	    this.reqid = reqid;
    }
	public void setShowcontent(String showcontent) {
    
	    this.showcontent = showcontent;
    }
	
	public void setSrctype(String srctype) {
    
	    this.srctype = srctype;
    }
	
	public void setStatus(String status) {
    
	    this.status = status;
    }
	
	public void setTitle(String title) {
    
	    this.title = title;
    }
	
	public void setType(String type) {
    
	    this.type = type;
    }
	
	public void setTypedesc(String typedesc) {
	    this.typedesc = typedesc;
    }
	
	/**
	 * Placement after the methods does not change behaviour; these fields are still part of the
	 * serialized state.
	 */
	private String proj_longitude,proj_latitude,proj,showcontent;
	
}
