/*
 * Carries the full detail of one leave request as strings, plus a list of MoreAttachModel
 * attachments. There is no explicit constructor, so instances start with every field null and are
 * filled field by field through setters. It is Serializable with a fixed serialVersionUID. Java
 * serialization writes the attach list too and succeeds only if that list and its elements are
 * serializable. Its time fields match those of Leave_holiday_editBean, except that it has no
 * betime.
 */
package com.dorrafen.psa.model.leave;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

public class Leave_holiday_edit_detailBean implements Serializable {

	/**
	 * Keep fixed, because changing it makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = -3161906754255206614L;
	
	private String docemp;//申请人ID
	private String edate;//结束日期
	/**
	 * Also a string, so comparisons against other amounts need parsing first.
	 */
	private String balance;//可用余额
	private String substituteid;//替岗人id
	private String substitutename;//替岗人姓名
	private String status;//请假状态 onflow  or  draft
	private String empname;
	private String bdate;//开始日期
	
	/**
	 * proj, wbs and relateproj are stored separately from the descriptions projdesc and wbsdesc,
	 * and setting one does not update the other.
	 */
	private String proj;	
	private String wbs;	
	private String relateproj;
	private String notes; //上传附件    注释 
	
	private String wbsdesc;
	private String projdesc;
	
	/**
	 * Held as a string like every other value here, so any numeric use requires parsing.
	 */
	private String dtaken; 
	private String type;    //请假类型
	private String typedesc; //名称
	private String showflow; //0 隐藏下载按钮   1 显示
	private String showtransfer;
	
	/**
	 * Kept as a string flag rather than a boolean, as in LeaveCollectBean, so callers compare its
	 * text.
	 */
	private String lvhalfdayenable;	//是否开启半天假 
	private String starttime;//开始时间
	private String endtime;//结束时间
	private String lvnotes; //  半天/小时   0 半天 1 小时
	
	/**
	 * etime, eetime, btime and ebtime are independent strings, and nothing here checks that a
	 * start comes before its end.
	 */
	private String etime;//开始时间
	private String eetime;//结束时间
	private String btime;//开始时间
	
	private String repeat;		//是否重复 
	/**
	 * Set only through setEbtime, and no other member derives it.
	 */
	private String ebtime;   
	
	public String getEmpname() {
		return empname;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	/**
	 * tid, isallowleave and attach are declared after the empname accessors but behave like the
	 * other fields: each stays null until its setter runs.
	 */
	private String tid;
	private String isallowleave ;
	/**
	 * setAttach stores the given list reference and getAttach returns it, so edits to the returned
	 * list show in this bean, and a null list stays null.
	 */
	private List<MoreAttachModel> attach;
	
	public String getLvhalfdayenable() {
		return lvhalfdayenable;
	}
	public void setLvhalfdayenable(String lvhalfdayenable) {
		this.lvhalfdayenable = lvhalfdayenable;
	}
	public String getShowflow() {
		return showflow;
	}
	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}
	public String getShowtransfer() {
		return showtransfer;
	}
	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}
	public String getEdate() {
		return edate;
	}
	public String getBalance() {
		return balance;
	}
	public String getSubstituteid() {
		return substituteid;
	}
	public String getSubstitutename() {
		return substitutename;
	}
	public String getDocemp() {
		return docemp;
	}
	public String getStatus() {
		return status;
	}
	public String getBdate() {
		return bdate;
	}
	public String getWbsdesc() {
		return wbsdesc;
	}
	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}
	public String getProjdesc() {
		return projdesc;
	}
	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}
	public String getDtaken() {
		return dtaken;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getLvnotes() {
		return lvnotes;
	}
	public String getNotes() {
		return notes;
	}
	public String getProj() {
		return proj;
	}
	public String getRelateproj() {
		return relateproj;
	}
	public String getStarttime() {
		return starttime;
	}
	public String getTid() {
		return tid;
	}
	public String getType() {
		return type;
	}
	public String getTypedesc() {
		return typedesc;
	}
	public String getWbs() {
		return wbs;
	}
	public List<MoreAttachModel> getAttach() {
		return attach;
	}
	public String getIsallowleave() {
		return isallowleave;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setSubstituteid(String substituteid) {
		this.substituteid = substituteid;
	}
	public void setSubstitutename(String substitutename) {
		this.substitutename = substitutename;
	}
	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setBdate(String bdate) {
		this.bdate = bdate;
	}
	public void setDtaken(String dtaken) {
		this.dtaken = dtaken;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setLvnotes(String lvnotes) {
		this.lvnotes = lvnotes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setProj(String proj) {
		this.proj = proj;
	}
	public void setRelateproj(String relateproj) {
		this.relateproj = relateproj;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	public void setWbs(String wbs) {
		this.wbs = wbs;
	}
	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}
	public void setIsallowleave(String isallowleave) {
		this.isallowleave = isallowleave;
	}
	public String getEtime() {
		return etime;
	}
	public String getEetime() {
		return eetime;
	}
	public String getBtime() {
		return btime;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public void setEetime(String eetime) {
		this.eetime = eetime;
	}
	public void setBtime(String btime) {
		this.btime = btime;
	}
	public String getEbtime() {
		return ebtime;
	}
	public void setEbtime(String ebtime) {
		this.ebtime = ebtime;
	}
	public String getRepeat() {
		return repeat;
	}
	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}
	
}
