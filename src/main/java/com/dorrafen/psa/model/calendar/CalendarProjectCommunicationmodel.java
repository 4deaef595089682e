/*
 * Holds one project-communication calendar entry: project and WBS codes with descriptions,
 * category, location, dates and times, comments, notify value, invitee list, photo and attachment
 * names, reminder fields and record identifiers. Every value except the invitee list is a String,
 * stored and returned unchanged without parsing or validation. It can be built empty with the
 * no-argument constructor and filled by setters, or mostly filled at once by the 22-argument
 * constructor, which leaves wbs, wbsdesc and attachname to their setters. Because the class is
 * Serializable, serializing an instance writes its invitee list too, so those elements must be
 * serializable.
 */
package com.dorrafen.psa.model.calendar;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 项目通信
 * 
 */
public class CalendarProjectCommunicationmodel implements Serializable {
	/**
	 * Set to 1; changing it makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String proj;//项目
	private String projdesc;//项目描述
	private String wbs;//WBS
	private String wbsdesc;//WBS描述
	private String category;//类别
	private String categorydesc;//类别描述
	private String location;//主题
	private String date;//日期
	private String btime;//开始时间
	private String etime;//结束时间
    private String comments ;//详细信息
    private String notify;//提前通知
    /**
     * The reference passed in is kept as is, so the caller and this object share one list.
     */
    private List<CalendarInviteesModel> list;//人员
    private String photopath;//照片名称
    private String photoorgpath;//照片文件名
    private String photoid;//照片id
    //附件
    
    private String attachname;
    
    private String source;
	private String id;
	private String uuid;
	
	/**
	 * edate and incweekend are plain text; nothing in this class reads them together with date.
	 */
	private String edate;
	private String incweekend;
	private String isremind;
	private String remdate;
	private String remtime;
	
	/**
	 * Arguments follow their own order, with location before list and notify before comments,
	 * unlike the fields above. Nearly all are Strings, so a misplaced argument compiles and
	 * silently fills the wrong field.
	 */
	public CalendarProjectCommunicationmodel(String proj, String projdesc,
			String category, String categorydesc, String location,
			List<CalendarInviteesModel> list, String date, String btime,
			String etime, String notify, String comments, String photopath,
			String photoorgpath, String photoid, String source, String id,
			String uuid, String edate, String incweekend, String isremind,
			String remdate, String remtime) {
		super();
		this.proj = proj;
		this.projdesc = projdesc;
		this.category = category;
		this.categorydesc = categorydesc;
		this.location = location;
		this.list = list;
		this.date = date;
		this.btime = btime;
		this.etime = etime;
		this.notify = notify;
		this.comments = comments;
		this.photopath = photopath;
		this.photoorgpath = photoorgpath;
		this.photoid = photoid;
		this.source = source;
		this.id = id;
		this.uuid = uuid;
		this.edate = edate;
		this.incweekend = incweekend;
		this.isremind = isremind;
		this.remdate = remdate;
		this.remtime = remtime;
	}
	
	/**
	 * Null unless setAttachname was called; neither constructor sets it.
	 */
	public String getAttachname() {
		return attachname;
	}
	public String getBtime() {
		return btime;
	}
	public String getCategory() {
		return category;
	}
	public String getCategorydesc() {
		return categorydesc;
	}
	public String getComments() {
		return comments;
	}
	public String getDate() {
		return date;
	}
	public String getEdate() {
		return edate;
	}
	public String getEtime() {
		return etime;
	}
	public String getId() {
		return id;
	}
	public String getIncweekend() {
		return incweekend;
	}
	public String getIsremind() {
		return isremind;
	}
	
	public List<CalendarInviteesModel> getList() {
		return list;
	}
	public String getLocation() {
		return location;
	}
	public String getNotify() {
		return notify;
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
	public String getRemdate() {
		return remdate;
	}
	public String getRemtime() {
		return remtime;
	}
	
	public String getSource() {
		return source;
	}
	public String getUuid() {
		return uuid;
	}
	/**
	 * Null after the 22-argument constructor, which takes no wbs; set it with setWbs.
	 */
	public String getWbs() {
		return wbs;
	}
	public String getWbsdesc() {
		return wbsdesc;
	}
	public void setAttachname(String attachname) {
		this.attachname = attachname;
	}
	public void setBtime(String btime) {
		this.btime = btime;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCategorydesc(String categorydesc) {
		this.categorydesc = categorydesc;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setEdate(String edate) {
		this.edate = edate;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIncweekend(String incweekend) {
		this.incweekend = incweekend;
	}
	public void setIsremind(String isremind) {
		this.isremind = isremind;
	}
	
	public void setList(List<CalendarInviteesModel> list) {
		this.list = list;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setNotify(String notify) {
		this.notify = notify;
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
	public void setRemdate(String remdate) {
		this.remdate = remdate;
	}
	public void setRemtime(String remtime) {
		this.remtime = remtime;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setWbs(String wbs) {
		this.wbs = wbs;
	}
	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}
	/**
	 * Leaves every field null, including the list, so code that calls getList on such an instance
	 * must handle null.
	 */
	public CalendarProjectCommunicationmodel() {
		
	}
	
	
	
	
	
}
