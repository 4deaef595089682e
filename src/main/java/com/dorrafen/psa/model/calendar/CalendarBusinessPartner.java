/*
 * Holds one customer-communication calendar entry: company, category and task with their ids,
 * location, invitee list, start date and times, end date, reminder values, notes, photo details
 * and record identifiers. Every value except the invitee list is a plain String, stored and
 * returned unchanged with no parsing or validation. The single constructor fills 25 of the 27
 * fields; attachname and photopath are set only through their setters. Because the class is
 * Serializable, serializing an instance also writes the invitee list and its elements, which then
 * must themselves be serializable.
 */
package com.dorrafen.psa.model.calendar;

import java.io.Serializable;
import java.util.List;

/**
 * 客戶通訊
 *
 */
public class CalendarBusinessPartner implements Serializable{

	private String company;
	private String category;
	private String task;
	private String location;
	/**
	 * Invitees of the entry; the reference is shared with whoever passed it in, not copied.
	 */
	private List<CalendarInviteesModel> list;
	private String date;
	private String btime;
	private String etime;
	private String notify;
	private String notes;
	private String photo;
	
	private String attachname;
	private String photoid;
	private String photostatus;
	
	private String source;
	private String id;
	private String uuid;
	
	private String edate;
	private String incweekend;
	private String contact;
	/**
	 * Like the other flag-style values here, isremind is kept as text, and no code in this class
	 * interprets it.
	 */
	private String isremind;
	private String remdate;
	private String remtime;
	private String photopath;
	
	/**
	 * The *_id fields sit beside company, category and task and are set independently; nothing
	 * keeps a name and its id in step.
	 */
	private String company_id;
	private String category_id;
	private String task_id;
	
	/**
	 * Parameters run in a different order from the fields, for example photo, photostatus, photoid
	 * and then source, id, uuid. All but list are Strings, so passing two of them in the wrong
	 * order compiles and silently swaps the values.
	 */
	public CalendarBusinessPartner(String company, String category, String task, String location,
			List<CalendarInviteesModel> list, String date, String btime, String etime,
			String notify, String notes, String photo, String photostatus, String photoid,String source,
			String id, String uuid, String edate, String incweekend, String contact, String isremind,
			String remdate, String remtime,String company_id, String category_id, String task_id) {
		super();
		this.company = company;
		this.category = category;
		this.task = task;
		this.location = location;
		this.date = date;
		this.btime = btime;
		this.etime = etime;
		this.notify = notify;
		this.notes = notes;
		this.photo = photo;
		this.photostatus = photostatus;
		this.photoid = photoid;
		this.list = list;
		this.source = source;
		this.id = id;
		this.uuid = uuid;
		this.edate = edate;
		this.incweekend = incweekend;
		this.contact=contact;
		this.isremind = isremind;
		this.remdate = remdate;
		this.remtime = remtime;
		this.company_id = company_id;
		this.category_id = category_id;
		this.task_id = task_id;
	}
	
	/**
	 * Returns null until setAttachname is called, because the constructor never assigns this
	 * field.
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

	public String getCategory_id() {
		return category_id;
	}

	public String getCompany() {
		return company;
	}
	
	public String getCompany_id() {
		return company_id;
	}

	public String getContact() {
		return contact;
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

	/**
	 * Returns the stored list itself, so adding or removing invitees through it changes this
	 * object's list too.
	 */
	public List<CalendarInviteesModel> getList() {
		return list;
	}

	public String getLocation() {
		return location;
	}

	public String getNotes() {
		return notes;
	}

	public String getNotify() {
		return notify;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPhotoid() {
		return photoid;
	}
	
	/**
	 * Returns null until setPhotopath is called; the constructor takes no photopath argument.
	 */
	public String getPhotopath() {
		return photopath;
	}
	
	public String getPhotostatus() {
		return photostatus;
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
	
	public String getTask() {
		return task;
	}

	public String getTask_id() {
		return task_id;
	}

	public String getUuid() {
		return uuid;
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

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public void setContact(String contact) {
		this.contact = contact;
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
	
	/**
	 * Replaces the reference; after a null here, getList returns null and serialization writes
	 * null for the list.
	 */
	public void setList(List<CalendarInviteesModel> list) {
		this.list = list;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setNotify(String notify) {
		this.notify = notify;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}

	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}

	public void setPhotostatus(String photostatus) {
		this.photostatus = photostatus;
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
	
	public void setTask(String task) {
		this.task = task;
	}
	
	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
