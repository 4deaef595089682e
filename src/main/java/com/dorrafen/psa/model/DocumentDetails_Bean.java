/*
 * Carries the details of one document request: its identifier, description, people, project, date
 * and status text, the showflow and showtransfer flags, and two lists of attachments and data
 * rows. Every field is filled and read only through its setter and getter. Serializable allows the
 * whole object, including both lists, to be written at once.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.List;

/**
 * 类 {@code DocumentDetails_Bean} 表示文档详情数据传输对象。
 * 该类用于封装与文档相关的信息，包括ID、描述、状态等，
 * 以及附件和相关数据列表。
 */
public class DocumentDetails_Bean implements Serializable
{

	private static final long serialVersionUID = -1729302777219619645L;

	// 文档ID
	private String tid;
	// 文档描述
	private String desc;
	// 文档员工
	private String docemp;
	// 员工姓名
	private String empname;
	// 文档附件列表
	private List<MoreAttachModel> attach;
	// 相关数据列表
	private List<OverTimeDatasModel> datas;
	// 参考项目
	private String refproj;
	// 请求日期
	private String reqdate;
	// 文档状态
	private String status;
	// 是否显示流程
	private String showflow;
	// 是否显示转交
	private String showtransfer;

	/**
	 * Leaves both lists null rather than empty, so a caller must check getAttach and getDatas for
	 * null before iterating.
	 */
	public DocumentDetails_Bean()
	{
		// 默认构造函数
	}

	public List<MoreAttachModel> getAttach(){
		return attach;
	}

	/**
	 * Returns the held list object itself, so adding or removing rows through it changes this
	 * bean's contents.
	 */
	public List<OverTimeDatasModel> getDatas() {
		return datas;
	}

	public String getDesc() {
		return desc;
	}

	public String getDocemp() {
		return docemp;
	}

	public String getEmpname(){
		return empname;
	}

	public String getRefproj() {
		return refproj;
	}

	public String getReqdate() {
		return reqdate;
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

	/**
	 * Stores the caller's list reference itself, so later changes made to that list through either
	 * side are visible in this bean; the same holds for setDatas.
	 */
	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}

	public void setDatas(List<OverTimeDatasModel> datas) {
		this.datas = datas;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setRefproj(String refproj) {
		this.refproj = refproj;
	}

	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}

	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}

	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}


}
