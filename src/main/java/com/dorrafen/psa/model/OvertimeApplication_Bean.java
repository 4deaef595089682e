/*
 * Summarises one overtime application: document id, description, date, hours, detail count and
 * status. It implements MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type
 * adapter can ask each row for its view type.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OvertimeApplication_Bean implements MultiItemEntity {
	private String desc;
	private String date;
	private String hours;
	private String detailcount;
	private String status;
	private String docid;
	public String getDate() {
		return date;
	}
	public String getDesc() {
		return desc;
	}
	public String getDetailcount() {
		return detailcount;
	}
	
	public String getDocid() {
		return docid;
	}
	public String getHours() {
		return hours;
	}
	public String getStatus() {
		return status;
	}
	public void setDate(String date) {
		this.date = date;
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
	public void setHours(String hours) {
		this.hours = hours;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Arguments are positional and all strings, and they start with docid rather than following
	 * field order. A swapped argument therefore compiles without complaint.
	 */
	public OvertimeApplication_Bean(String docid,String desc, String date,
			String hours, String detailcount, String status) {
		super();
		this.docid = docid;
		this.desc = desc;
		this.date = date;
		this.hours = hours;
		this.detailcount = detailcount;
		this.status = status;
	}
	@Override
	public String toString() {
		return "OvertimeApplication_Bean [docid=" + docid + ", desc=" + desc
				+ ", date=" + date + ", hours=" + hours + ", detailcount="
				+ detailcount + ", status=" + status + "]";
	}
	public OvertimeApplication_Bean() {
		super();
	}
	/**
	 * Returns 0 for every instance, so all rows of this bean share one view type.
	 */
	@Override
	public int getItemType() {
		return 0;
	}
	
}
