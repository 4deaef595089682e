/*
 * Holds one approval-list entry as plain strings that are stored and returned unchanged, plus a
 * boolean selection flag that is false until setSelected is called.
 */
package com.dorrafen.psa.model.erout;

import java.io.Serializable;

public class EroutMainApproveModel implements Serializable {

	private String tid;
	private String reqid;
    private String empid;
    private String empname;
    private String reqdate;
    private String notes;       /*申请备注 由服务端生成*/
    private String type;        /*单据类型标识  0 费用   1工时  2公务*/
    private String readflag;    /*是否已读，有三种标识: 1:未读，0：已读  2、 如果申请是本人，则申请者自己无需审批，标识为灰色*/
    private String reviewedby;

    /*备注： 用于多选选中和未选中标识，且不传数据到后台   true 选中  false 未选中*/
    private boolean isSelected;

	public String getEmpid() {
		return empid;
	}

	public String getEmpname() {
		return empname;
	}

	public String getNotes() {
		return notes;
	}

	public String getReadflag() {
		return readflag;
	}

	public String getReqdate() {
		return reqdate;
	}

	public String getReqid() {
		return reqid;
	}

	public String getReviewedby() {
		return reviewedby;
	}

	public String getTid() {
		return tid;
	}

	public String getType() {
		return type;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setReadflag(String readflag) {
		this.readflag = readflag;
	}

	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setReviewedby(String reviewedby) {
		this.reviewedby = reviewedby;
	}

	/**
	 * Only stores the flag; within this class nothing reads it except isSelected.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Prints reqid, empname, reqdate, notes, type and tid only; empid, readflag, reviewedby and
	 * the selection flag never appear, so two entries that differ just in those print identically.
	 */
	@Override
	public String toString() {
		return "EroutMainApproveModel{" +
				"reqid='" + reqid + '\'' +
				", empname='" + empname + '\'' +
				", reqdate='" + reqdate + '\'' +
				", notes='" + notes + '\'' +
				", type='" + type + '\'' +
				", tid='" + tid + '\'' +
				'}';
	}
}
