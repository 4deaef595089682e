/*
 * Time-sheet row model holding strings for a period (bdate, edate, workdays, firstwkdate), a
 * request id, project and task names, and begin, end and work time. It also holds date, isot,
 * notes, status, docid, type and leave type, all stored as given without parsing. Alongside the
 * data it carries per-row UI state (a SlideView_open reference and isSelected and isLongClick
 * flags), so the object behind a row also keeps that row's slide view and selection. Unlike the
 * Serializable models next to it, it implements no interface.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

public class TimeSheet {
	private String bdate;// 从什么时间
	private String edate;// 到什么时间
	private String workdays;//期间

	private String firstwkdate;
	private String reqid;// 表格id
	private String projdesc;// 项目名
	private String taskdesc;// 任务名

	private String btime;// 开始时间
	private String etime;// 结束时间
	private String worktime;// 工作时间

	private String date;// 工作日期
	private String isot;
	private String notes;// 解释
	private String status;// 表单状态
	private String docid;
	private String type;
	/**
	 * Public and also exposed through getSlideView and setSlideView, so code can change it either
	 * way; the accessors add no checks.
	 */
	public SlideView_open slideView;
	/**
	 * Both flags default to false and change only through setSelected and setLongClick.
	 */
	private boolean isSelected;
	private boolean isLongClick;
	
	private String leavetypedesc;//休假类型
	
	/**
	 * Leaves every field at its default, so getters return null or false until setters run.
	 */
	public TimeSheet() {
	}
	
	public String getLeavetypedesc() {
		return leavetypedesc;
	}

	public void setLeavetypedesc(String leavetypedesc) {
		this.leavetypedesc = leavetypedesc;
	}

	public String getBdate() {
		return bdate;
	}

	public String getBtime() {
		return btime;
	}

	public String getDate() {
		return date;
	}

	public String getDocid() {
		return docid;
	}

	public String getEdate() {
		return edate;
	}

	public String getEtime() {
		return etime;
	}

	public String getFirstwkdate() {
		return firstwkdate;
	}

	public String getIsot() {
		return isot;
	}

	public String getNotes() {
		return notes;
	}

	public String getProjdesc() {
		return projdesc;
	}

	public String getReqid() {
		return reqid;
	}

	public SlideView_open getSlideView() {
		return slideView;
	}

	public String getStatus() {
		return status;
	}

	public String getTaskdesc() {
		return taskdesc;
	}

	public String getType() {
		return type;
	}

	public String getWorkdays() {
		return workdays;
	}

	public String getWorktime() {
		return worktime;
	}

	/**
	 * Boolean accessors drop the field's is prefix: isLongClick() pairs with setLongClick, and
	 * isSelected() with setSelected.
	 */
	public boolean isLongClick() {
		return isLongClick;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setBdate(String bdate) {
		this.bdate = bdate;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setFirstwkdate(String firstwkdate) {
		this.firstwkdate = firstwkdate;
	}

	public void setIsot(String isot) {
		this.isot = isot;
	}

	public void setLongClick(boolean isLongClick) {
		this.isLongClick = isLongClick;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSlideView(SlideView_open slideView) {
		this.slideView = slideView;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTaskdesc(String taskdesc) {
		this.taskdesc = taskdesc;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWorkdays(String workdays) {
		this.workdays = workdays;
	}

	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}

	@Override
	public String toString() {
		// Includes slideView through its own toString, but omits type and leavetypedesc.
		return "TimeSheet [bdate=" + bdate + ", edate=" + edate + ", workdays=" + workdays + ", firstwkdate="
				+ firstwkdate + ", reqid=" + reqid + ", projdesc=" + projdesc + ", taskdesc=" + taskdesc + ", btime="
				+ btime + ", etime=" + etime + ", worktime=" + worktime + ", date=" + date + ", isot=" + isot
				+ ", notes=" + notes + ", status=" + status + ", docid=" + docid + ", slideView=" + slideView
				+ ", isSelected=" + isSelected + ", isLongClick=" + isLongClick + "]";
	}

	/**
	 * Sets only reqid, projdesc, taskdesc and worktime; all other strings stay null, slideView
	 * stays null and both flags stay false.
	 */
	public TimeSheet(String reqid, String projdesc, String taskdesc, String worktime) {
		super();
		this.reqid = reqid;
		this.projdesc = projdesc;
		this.taskdesc = taskdesc;
		this.worktime = worktime;
	}

}
