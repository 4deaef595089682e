/*
 * Carries one schedule entry for a sales opportunity (person in charge, date, start and end times,
 * reminder settings, invitees and attachments) as a serializable bean of strings and lists.
 */
package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

public class SalesChanceSeedCommunicationBean implements Serializable {

	/**
	 * An explicit version stops Java serialization from deriving one from the class shape, so
	 * instances written before a compatible field change can still be read back.
	 */
	private static final long serialVersionUID = 1L;

	private String comid; //编号
	private String empname; //日程安排负责人
	private String date; //日程时间
	private String task; //任务名称/主题
	private String notes; //任务内容/备注
	private String address; //日程安排地址
	private String status; //任务状态
	private String btime; //开始时间
	private String etime; //结束时间
	private String isremind; //是否提醒
	private String remdate; //提醒日期
	private String remtime; //提醒时间
	/**
	 * One invitee per element; the full constructor fills it by splitting a comma-separated
	 * string, while setInvitees stores whatever list it is given.
	 */
	private List<String> invitees;
	private String contactname; //日程安排邀请对象名称
	private String position; //日程安排邀请对象职位
	/**
	 * Set only through setAttach; neither constructor fills it, so it stays null until then.
	 */
	private List<MoreAttachModel> attach; // 附件

	public SalesChanceSeedCommunicationBean() {
		super();
	}

	public String getAddress() {
		return address;
	}

	public List<MoreAttachModel> getAttach() {
		return attach;
	}

	public String getBtime() {
		return btime;
	}

	public String getComid() {
		return comid;
	}

	public String getContactname() {
		return contactname;
	}

	public String getDate() {
		return date;
	}

	public String getEmpname() {
		return empname;
	}

	public String getEtime() {
		return etime;
	}

	public List<String> getInvitees() {
		return invitees;
	}


	public String getIsremind() {
		return isremind;
	}

	public String getNotes() {
		return notes;
	}

	public String getPosition() {
		return position;
	}

	public String getRemdate() {
		return remdate;
	}

	public String getRemtime() {
		return remtime;
	}

	public String getStatus() {
		return status;
	}

	public String getTask() {
		return task;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setComid(String comid) {
		this.comid = comid;
	}

	public void setContactname(String contactname) {
		this.contactname = contactname;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	/**
	 * Stores the given list as is, with no splitting or copying.
	 */
	public void setInvitees(List<String> invitees) {
		this.invitees = invitees;
	}

	public void setIsremind(String isremind) {
		this.isremind = isremind;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setRemdate(String remdate) {
		this.remdate = remdate;
	}

	public void setRemtime(String remtime) {
		this.remtime = remtime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTask(String task) {
		this.task = task;
	}

	/**
	 * Lists every field except position and attach.
	 */
	@Override
	public String toString() {
		return "SalesChanceSeedCommunicationBean [comid=" + comid + ", empname=" + empname + ", date=" + date + ", task=" + task + ", notes=" + notes + ", address=" + address + ", status="
				+ status + ", btime=" + btime + ", etime=" + etime + ", contactname=" + contactname + ", invitees=" + invitees + ", isremind=" + isremind + ", remdate=" + remdate + ", remtime="
				+ remtime + "]";
	}

	/**
	 * Takes fourteen strings; position and attach are not parameters and stay null. Invitees are
	 * split on commas: "a,b" gives [a, b], "a, b" keeps the space in " b", trailing commas are
	 * dropped so "a,," gives [a], and a leading comma yields an empty first entry. Null or ""
	 * gives a null list, not an empty one. The copy into ArrayList makes the result resizable,
	 * unlike the fixed-size list from Arrays.asList.
	 */
	public SalesChanceSeedCommunicationBean(String comid, String empname, String date, String task, String notes, String address, String status, String btime, String etime,
							String contactname, String invitees, String isremind, String remdate, String remtime) {
		super();
		this.comid = comid;
		this.empname = empname;
		this.date = date;
		this.task = task;
		this.notes = notes;
		this.address = address;
		this.status = status;
		this.btime = btime;
		this.etime = etime;
		this.contactname = contactname;
		// The invitees arrive as one comma-separated text.
		this.invitees = invitees == null || invitees.length() == 0 ? null
				: new java.util.ArrayList<String>(java.util.Arrays.asList(invitees.split(",")));
		this.isremind = isremind;
		this.remdate = remdate;
		this.remtime = remtime;
	}
}
