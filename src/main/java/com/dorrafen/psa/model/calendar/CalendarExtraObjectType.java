/*
 * Holds one extra-object calendar entry: subject, date, location, invitee list, start and end
 * times, notify and event values, notes, reminder fields, the creator's name and record
 * identifiers. Apart from the invitee list, every value is a String stored and returned as given,
 * with no parsing or checks. The single constructor fills 15 of the 17 fields; taskdesc and
 * createempname change only through their setters. It implements Serializable with a fixed
 * serialVersionUID, so serializing an instance also writes the invitee list, whose elements must
 * then be serializable.
 */
package com.dorrafen.psa.model.calendar;

import java.io.Serializable;
import java.util.List;

/**
 * 对象
 * 
 */
public class CalendarExtraObjectType implements Serializable {

	/**
	 * Instances serialized under a different value of this number fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8579915571837446450L;
	private String subject;
	private String date;
	private String location;
	private String taskdesc;
	private List<CalendarInviteesModel> inviteelist;
	private String btime;
	private String etime;
	private String notify;
	private String event;
	private String notes;
	private String createempname;
	private String source;
	private String id;
	private String uuid;
	
	private String isremind;
	private String remdate;
	private String remtime;
	
	/**
	 * There is no no-argument constructor, so every instance starts from these 15 values; a
	 * swapped pair of String arguments compiles unnoticed.
	 */
	public CalendarExtraObjectType(String subject, String date, String location,
			List<CalendarInviteesModel> inviteelist, String btime, String etime,
			String notify, String event, String notes,String source, String id,
			String uuid, String isremind, String remdate, String remtime) {
		super();
		this.subject = subject;
		this.date = date;
		this.location = location;
		this.inviteelist = inviteelist;
		this.btime = btime;
		this.etime = etime;
		this.notify = notify;
		this.event = event;
		this.notes = notes;
		this.source = source;
		this.id = id;
		this.uuid = uuid;
		this.isremind = isremind;
		this.remdate = remdate;
		this.remtime = remtime;
	}
	
	
	
	
	
	
	
	
	public String getBtime() {
		return btime;
	}
	
	
	
	/**
	 * Null unless setCreateempname was called, because the constructor has no parameter for it.
	 */
	public String getCreateempname() {
		return createempname;
	}

	public String getDate() {
		return date;
	}
	
	public String getEtime() {
		return etime;
	}
	
	public String getEvent() {
		return event;
	}
	
	

	public String getId() {
		return id;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes made through it affect this
	 * entry.
	 */
	public List<CalendarInviteesModel> getInviteelist() {
		return inviteelist;
	}
	
	public String getIsremind() {
		return isremind;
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
	
	public String getRemdate() {
		return remdate;
	}
	
	public String getRemtime() {
		return remtime;
	}
	
	public String getSource() {
		return source;
	}
	
	public String getSubject() {
		return subject;
	}
	
	/**
	 * Null until setTaskdesc is called.
	 */
	public String getTaskdesc() {
		return taskdesc;
	}
	
	public String getUuid() {
		return uuid;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}
	
	
	public void setCreateempname(String createempname) {
		this.createempname = createempname;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	
	public void setEtime(String etime) {
		this.etime = etime;
	}
	
	public void setEvent(String event) {
		this.event = event;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	
	
	

	public void setInviteelist(List<CalendarInviteesModel> inviteelist) {
		this.inviteelist = inviteelist;
	}
	
	public void setIsremind(String isremind) {
		this.isremind = isremind;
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
	
	public void setRemdate(String remdate) {
		this.remdate = remdate;
	}
	
	public void setRemtime(String remtime) {
		this.remtime = remtime;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	public void setTaskdesc(String taskdesc) {
		this.taskdesc = taskdesc;
	}
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	
	
	
	
	
	
	
	
	
	

}
