/*
 * Holds one attendance entry for a retroactive check-in or check-out as strings: project,
 * description, request kind, date, time, status, cross-day flag and notes. It implements
 * MultiItemEntity so the multi-type adapters of the com.chad.library adapter package can show it
 * as a list item.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CheckOnWorkAttendanceRetroactiveModel implements Serializable, MultiItemEntity {

	/**
	 * serial ID
	 */
	private static final long serialVersionUID = 1L;

	private String proj;

	/**
	 * 项目描述
	 */
	private String projdesc;
	/**
	 * 上班签到/下班签退
	 */
	private String reqid;


	/**
	 * 当前日期
	 */
	private String date;

	/**
	 * 时间
	 */
	private String time;
	/**
	 * 签到类型
	 */
	private String status;

	/**
	 * 是否跨天
	 */
	private String isnextday;


	/**
	 * 计划有效范围
	 */
	private String notes;

	/**
	 * Sets only reqid, time, status and notes; proj, projdesc, date and isnextday stay null until
	 * their setters run.
	 */
	public CheckOnWorkAttendanceRetroactiveModel(String reqid, String time, String status, String notes) {
		this.reqid = reqid;
		this.time = time;
		this.status = status;
		this.notes = notes;
	}

	public String getDate() {
		return date;
	}

	public String getIsnextday() {
		return isnextday;
	}

	public String getNotes() {
		return notes;
	}

	public String getProj() {
		return proj;
	}

	public String getProjdesc() {
		return projdesc;
	}

	public String getReqid() {
		return reqid;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setIsnextday(String isnextday) {
		this.isnextday = isnextday;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setProj(String proj) {
		this.proj = proj;
	}

	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Returns 0 for every instance, so a multi-type adapter puts all of these under the same view
	 * type.
	 */
	@Override
	public int getItemType() {
		return 0;
	}

	/**
	 * Leaves every field null for setter-based filling.
	 */
	public CheckOnWorkAttendanceRetroactiveModel() {
	}
}
