/*
 * Holds the full detail of one equipment request as strings: document identifiers, equipment and
 * category, project and stage, scheduled and activity times, quantity, hours, flags and notes,
 * plus an attachment list. Each field has a getter and setter pair that copies and checks nothing.
 * It implements Serializable, so the bean and its attachment list are written as one unit.
 */
package com.dorrafen.psa.model.equipment;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

public class EquipmentDetailBean implements Serializable {
	private String tid; // 主键
	/**
	 * Starts as an empty string rather than null, so getStatus returns "" until setStatus runs.
	 * Calling setStatus(null) brings null back.
	 */
	private String status = ""; // 审批结果
	private String reqid; // 单号
	private String docdate; // 单据日期
	private String empname; // 创建人
	private String catecode; // 类别代码
	private String catedesc; // 类别名称
	private String eqpcode; // 设备名称代码
	private String eqpdesc; // 设备名称
	/**
	 * Quantity, and hours further down, are kept as text. Any arithmetic needs parsing by the
	 * caller, which throws NumberFormatException on an empty or non-numeric value.
	 */
	private String quantity; // 数量
	private String proj; // 项目代码
	private String projdesc; // 项目名称
	private String wbs; // 阶段id
	private String wbsdesc; // 阶段名称
	private String sdate; // 开始日期
	private String btime; // 开始时间
	private String edate; // 结束日期
	private String etime; // 结束时间
	private String ebtime; // 活动开始时间
	private String eetime; // 活动结束时间
	private String uomdesc; // 单位名称
	/**
	 * Trackstock, recurring, showtransfer and showflow are strings, so tests on them must compare
	 * text. No set of accepted values is enforced here.
	 */
	private String trackstock; // 是否可跟踪
	private String purpose; // 目的
	private String recurring; // 是否重复
	private String hours; // 每天的小时数
	private String notes; // 备注
	/**
	 * Serialized together with the bean, so the list and each MoreAttachModel in it must be
	 * serializable or writing throws NotSerializableException.
	 */
	private List<MoreAttachModel> attach; // 附件
	private String showtransfer; // 是否显示转发
	private String showflow; // 是否显示审批流
	private String docemp; // 作者代码
	/**
	 * Kept as text like the other counts, with no numeric range checked.
	 */
	private String usernums; // 信息使用次数
	
	public List<MoreAttachModel> getAttach() {
		return attach;
	}

	public String getBtime() {
		return btime;
	}

	public String getCatecode() {
		return catecode;
	}

	public String getCatedesc() {
		return catedesc;
	}

	public String getDocdate() {
		return docdate;
	}

	public String getDocemp() {
		return docemp;
	}

	public String getEbtime() {
		return ebtime;
	}

	public String getEdate() {
		return edate;
	}

	public String getEetime() {
		return eetime;
	}

	public String getEmpname() {
		return empname;
	}

	public String getEqpcode() {
		return eqpcode;
	}

	public String getEqpdesc() {
		return eqpdesc;
	}

	public String getEtime() {
		return etime;
	}

	public String getHours() {
		return hours;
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

	public String getPurpose() {
		return purpose;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getRecurring() {
		return recurring;
	}

	public String getReqid() {
		return reqid;
	}

	public String getSdate() {
		return sdate;
	}

	public String getShowflow() {
		return showflow;
	}

	public String getShowtransfer() {
		return showtransfer;
	}

	public String getStatus() {
		return status;
	}

	public String getTid() {
		return tid;
	}

	public String getTrackstock() {
		return trackstock;
	}

	public String getUomdesc() {
		return uomdesc;
	}

	public String getUsernums() {
		return usernums;
	}

	public String getWbs() {
		return wbs;
	}

	public String getWbsdesc() {
		return wbsdesc;
	}

	/**
	 * Keeps the caller's list reference, so later additions or removals on that list show up
	 * through getAttach.
	 */
	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setCatecode(String catecode) {
		this.catecode = catecode;
	}

	public void setCatedesc(String catedesc) {
		this.catedesc = catedesc;
	}

	public void setDocdate(String docdate) {
		this.docdate = docdate;
	}

	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}

	public void setEbtime(String ebtime) {
		this.ebtime = ebtime;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public void setEetime(String eetime) {
		this.eetime = eetime;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setEqpcode(String eqpcode) {
		this.eqpcode = eqpcode;
	}

	public void setEqpdesc(String eqpdesc) {
		this.eqpdesc = eqpdesc;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setHours(String hours) {
		this.hours = hours;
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

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setRecurring(String recurring) {
		this.recurring = recurring;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}

	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}

	/**
	 * Accepts null or any text, replacing the empty-string default.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setTrackstock(String trackstock) {
		this.trackstock = trackstock;
	}

	public void setUomdesc(String uomdesc) {
		this.uomdesc = uomdesc;
	}

	public void setUsernums(String usernums) {
		this.usernums = usernums;
	}

	public void setWbs(String wbs) {
		this.wbs = wbs;
	}

	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}

}
