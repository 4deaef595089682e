/*
 * Serializable detail line of a time sheet made up mostly of strings: project and WBS codes with
 * their descriptions, btime, etime, worktime and clock times, notes, and reqid, uuid, docid and
 * tid. It also holds date and edate, many string flags (isot, isscan, ismodify, the show and is
 * fields), an int status, and two lists of Lookup and MoreAttachModel entries. The eight-argument
 * constructor fills the project, WBS, time and notes part, and everything else comes from setters.
 * No value is parsed, checked or converted here, so the string flags mean only what the code that
 * sets and reads them agrees on.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.model.tslookup.Lookup;

import java.io.Serializable;
import java.util.List;

public class TimeSheetDetail implements Serializable {
	/**
	 * Leaves every string and both lists null and status at 0.
	 */
	public TimeSheetDetail() {
	}

	/**
	 * Explicit version id keeps serialized instances readable while fields are added compatibly;
	 * changing it makes older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 2454287476325552730L;
	private String clockin;
	private String clockout;
	private String proj;
	private String projdesc;
	private String wbs;
	private String wbsdesc;
	private String btime;
	private String etime;
	private String worktime;
	private String notes;// 解释
	private String clocktime;
	/**
	 * Held as an int, unlike the string status in TimeSheet and TimeSheetDocInfo, and starts at 0
	 * since no constructor sets it.
	 */
	private int status = 0;// 状态
	private String reqid;// 表格id
	private String uuid;// 每个表格细节id

	private String isscan;// 是否扫描工卡

	private String ismodify;
	private String docid;
	private String tid;

	// 时间表相关
	private String docemp;
	private String date;// 哪天
	private String edate;
	private String isot; // 是否加班
	/**
	 * Java serialization of this object needs the list and each Lookup element in it to be
	 * serializable, or writing fails with NotSerializableException; the same holds for attach and
	 * its elements.
	 */
	private List<Lookup> lpDatas;// 动态字段

	private String showtransfer;// 判断是否显示批量转出
	private String showflow;// 判断是否流程展示
	private String showot;// 判断是否显示加班
	private String showpunchcard;// 判断是否为打卡记录展示
	private List<MoreAttachModel> attach; // 附件
	/**
	 * newphotoid, deletephotoid and photostatus are plain strings here; nothing in this class ties
	 * them to the attach list.
	 */
	private String newphotoid; // 新增图片id
	private String deletephotoid; // 删除图片id
	private String photostatus; // 图片状态
	/**
	 * issettlement, isnextday, isshowsettl, istscheckat, tcdate, tmformat and isapprover are
	 * stored without parsing, and each has only a plain getter and setter.
	 */
	private String issettlement;
	private String isnextday;
	private String isshowsettl;
	private String istscheckat;
	private String tcdate;
	private String tmformat;
	private String isapprover;

	/**
	 * Leaves clock times, ids, dates, flags, both lists and status at their defaults, which are
	 * null or 0.
	 */
	public TimeSheetDetail(String proj, String projdesc, String wbs, String wbsdesc, String btime, String etime,
						   String worktime, String notes) {
		super();
		this.proj = proj;
		this.projdesc = projdesc;
		this.wbs = wbs;
		this.wbsdesc = wbsdesc;
		this.btime = btime;
		this.etime = etime;
		this.worktime = worktime;
		this.notes = notes;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
	 * object; it is null until setAttach runs.
	 */
	public List<MoreAttachModel> getAttach() {
		return attach;
	}

	public String getBtime() {
		return btime;
	}

	public String getClockin() {
		return clockin;
	}

	public String getClockout() {
		return clockout;
	}

	public String getClocktime() {
		return clocktime;
	}

	public String getDate() {
		return date;
	}

	public String getDeletephotoid() {
		return deletephotoid;
	}

	public String getDocemp() {
		return docemp;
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

	public String getIsapprover() {
		return isapprover;
	}

	public String getIsmodify() {
		return ismodify;
	}

	public String getIsnextday() {
		return isnextday;
	}

	public String getIsot() {
		return isot;
	}

	public String getIsscan() {
		return isscan;
	}

	public String getIssettlement() {
		return issettlement;
	}

	public String getIsshowsettl() {
		return isshowsettl;
	}

	public String getIstscheckat() {
		return istscheckat;
	}

	/**
	 * Same as getAttach: returns the stored list itself, or null if setLpDatas was never called.
	 */
	public List<Lookup> getLpDatas() {
		return lpDatas;
	}

	public String getNewphotoid() {
		return newphotoid;
	}

	public String getNotes() {
		return notes;
	}

	public String getPhotostatus() {
		return photostatus;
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

	public String getShowflow() {
		return showflow;
	}

	public String getShowot() {
		return showot;
	}

	public String getShowpunchcard() {
		return showpunchcard;
	}

	public String getShowtransfer() {
		return showtransfer;
	}

	public int getStatus() {
		return status;
	}

	public String getTcdate() {
		return tcdate;
	}

	public String getTid() {
		return tid;
	}

	public String getTmformat() {
		return tmformat;
	}

	public String getUuid() {
		return uuid;
	}

	public String getWbs() {
		return wbs;
	}

	public String getWbsdesc() {
		return wbsdesc;
	}

	public String getWorktime() {
		return worktime;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list are seen here too.
	 */
	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setClockin(String clockin) {
		this.clockin = clockin;
	}

	public void setClockout(String clockout) {
		this.clockout = clockout;
	}

	public void setClocktime(String clocktime) {
		this.clocktime = clocktime;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDeletephotoid(String deletephotoid) {
		this.deletephotoid = deletephotoid;
	}

	public void setDocemp(String docemp) {
		this.docemp = docemp;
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

	public void setIsapprover(String isapprover) {
		this.isapprover = isapprover;
	}

	public void setIsmodify(String ismodify) {
		this.ismodify = ismodify;
	}

	public void setIsnextday(String isnextday) {
		this.isnextday = isnextday;
	}

	public void setIsot(String isot) {
		this.isot = isot;
	}

	public void setIsscan(String isscan) {
		this.isscan = isscan;
	}

	public void setIssettlement(String issettlement) {
		this.issettlement = issettlement;
	}

	public void setIsshowsettl(String isshowsettl) {
		this.isshowsettl = isshowsettl;
	}

	public void setIstscheckat(String istscheckat) {
		this.istscheckat = istscheckat;
	}

	public void setLpDatas(List<Lookup> lpDatas) {
		this.lpDatas = lpDatas;
	}

	public void setNewphotoid(String newphotoid) {
		this.newphotoid = newphotoid;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setPhotostatus(String photostatus) {
		this.photostatus = photostatus;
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

	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}

	public void setShowot(String showot) {
		this.showot = showot;
	}

	public void setShowpunchcard(String showpunchcard) {
		this.showpunchcard = showpunchcard;
	}

	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}

	/**
	 * Any int is accepted; no range is enforced.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setTcdate(String tcdate) {
		this.tcdate = tcdate;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setTmformat(String tmformat) {
		this.tmformat = tmformat;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setWbs(String wbs) {
		this.wbs = wbs;
	}

	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}

	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}

}
