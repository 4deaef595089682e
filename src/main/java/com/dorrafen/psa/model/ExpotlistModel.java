/*
 * Holds one list row with a description, document id, start and end times, hours, notes and a
 * detail count, all as strings. It presents itself to a multi-item RecyclerView adapter as an
 * item.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ExpotlistModel implements Serializable, MultiItemEntity {

	private static final long serialVersionUID = 8878038239388464649L;
	private String desc;
	private String docid;
	private String endtime;
	private String hours;
	private String notes;
	private String starttime;
	private String detailcount;

	public String getDesc() {
		return desc;
	}

	public String getDetailcount() {
		return detailcount;
	}

	public String getDocid() {
		return docid;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getHours() {
		return hours;
	}

	public String getNotes() {
		return notes;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDetailcount(String detailcount) {
		this.detailcount = detailcount;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	/**
	 * The adapter picks the row layout from this value; every instance returns 0, so all rows use
	 * the layout registered for type 0.
	 */
	@Override
	public int getItemType() {
		return 0;
	}
}
