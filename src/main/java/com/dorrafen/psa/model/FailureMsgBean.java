/*
 * Holds a reply made of plain string fields plus an optional list of nested beans of the same
 * class, so one bean can carry several sub-results. Each constructor fills only a subset of fields
 * and leaves the rest null: desc alone, desc with type, reqid with photoid and desc, or just the
 * list. Setters fill the other fields afterwards, and no value is checked or converted.
 */
package com.dorrafen.psa.model;

import java.util.List;

/**
 * 接收特殊的返回数据
 */
public class FailureMsgBean {
	private String reqid;
	private String photoid;
	private String desc;
	private String type;
	private String code;
	private String msg;
	private String status;
	private String showflow;

	/**
	 * Nested beans of this same type. It stays null unless the list constructor or setList assigns
	 * it, and the reference is stored as given rather than copied.
	 */
	private List<FailureMsgBean> list;

	public FailureMsgBean(String desc) {
		super();
		this.desc = desc;
	}

	/**
	 * Stores the given list reference; every string field of the new bean stays null.
	 */
	public FailureMsgBean(List<FailureMsgBean> list,Object obs) {
		super();
		this.list = list;

	}

	public FailureMsgBean(String reqid, String photoid, String desc) {
		super();
		this.reqid = reqid;
		this.photoid = photoid;
		this.desc = desc;
	}

	public FailureMsgBean() {
		super();
	}

	public FailureMsgBean(String desc, String type) {
		super();
		this.desc = desc;
		this.type = type;
	}

	public List<FailureMsgBean> getList() {
		return list;
	}

	public void setList(List<FailureMsgBean> list) {
		this.list = list;
	}

	public String getReqid() {
		return reqid;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public String getPhotoid() {
		return photoid;
	}

	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Prints reqid, photoid, desc, type, code and msg; status, showflow and list do not appear
		// in the output.
		return "FailureMsgBean{" +
				"reqid='" + reqid + '\'' +
				", photoid='" + photoid + '\'' +
				", desc='" + desc + '\'' +
				", type='" + type + '\'' +
				", code='" + code + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getShowflow() {
		return showflow;
	}

	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}

}
