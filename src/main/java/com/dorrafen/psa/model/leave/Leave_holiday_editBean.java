/*
 * Represents one leave request row in a list. All data are strings, filled through setters or, for
 * eight core values, by the eight-argument constructor. It is Serializable and a MultiItemEntity
 * whose item type is fixed at 0, so a multi-type adapter shows every row with one layout. A public
 * SlideView_open handle travels with the bean. It can be reached directly or through getSlideView
 * and setSlideView, and both touch the same field.
 */
package com.dorrafen.psa.model.leave;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

public class Leave_holiday_editBean implements Serializable,MultiItemEntity {

	/**
	 * Fixed id for Java serialization; changing it breaks reading instances serialized before.
	 */
	private static final long serialVersionUID = -1401421113484134121L;
	
	private String code;
	private String dtaken;
	private String notes;
	private String reqid;
	private String status;
	private String type;
	private String typedesc;
	private String asofdate;
	private String reqdate;//提交日期
	private String bdate;
	private String edate;
	
	private String starttime;//开始时间
	private String endtime;//结束时间
	private String lvnotes; //  半天/小时   0 半天 1 小时
	
	
	/**
	 * Like the time fields below, repeat and the three photo strings are set only through setters.
	 */
	private String repeat;
	private String photoid;
	private String photopath;
	private String photoorgpath;
	
	private String lvhalfdayenable;	//是否开启半天假 
	
	
	/**
	 * The five time strings from etime to ebtime are filled only through setters, and neither
	 * constructor touches them.
	 */
	private String etime;//开始时间
	private String eetime;//结束时间
	private String btime;//开始时间
	private String betime;//结束时间
	private String ebtime;  
	
	/**
	 * Set only through setShowflow.
	 */
	private String showflow;
	/**
	 * Public and set by no constructor, so it stays null until a caller assigns it directly or
	 * through setSlideView.
	 */
	public SlideView_open slideView;
	
	public String getLvhalfdayenable() {
		return lvhalfdayenable;
	}
	public void setLvhalfdayenable(String lvhalfdayenable) {
		this.lvhalfdayenable = lvhalfdayenable;
	}
	public String getPhotoorgpath() {
		return photoorgpath;
	}
	public void setPhotoorgpath(String photoorgpath) {
		this.photoorgpath = photoorgpath;
	}
	public String getPhotoid() {
		return photoid;
	}
	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}
	public String getAsofdate() {
		return asofdate;
	}
	public String getBdate() {
		return bdate;
	}
	public String getCode() {
		return code;
	}
	public String getDtaken() {
		return dtaken;
	}
	public String getEdate() {
		return edate;
	}
	public String getNotes() {
		return notes;
	}
	public String getReqdate() {
		return reqdate;
	}
	public String getReqid() {
		return reqid;
	}
	public String getStarttime() {
		return starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getLvnotes() {
		return lvnotes;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public String getTypedesc() {
		return typedesc;
	}
	public void setAsofdate(String asofdate) {
		this.asofdate = asofdate;
	}
	public void setBdate(String bdate) {
		this.bdate = bdate;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDtaken(String dtaken) {
		this.dtaken = dtaken;
	}
	public void setEdate(String edate) {
		this.edate = edate;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setLvnotes(String lvnotes) {
		this.lvnotes = lvnotes;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	/**
	 * Parameter order (reqid, reqdate, bdate, edate, dtaken, notes, code, status) differs from
	 * field order. All are strings, so a misplaced argument compiles without error. Fields not
	 * listed here, such as type, typedesc and the time fields, stay null.
	 */
	public Leave_holiday_editBean(String reqid, String reqdate, String bdate,
			String edate, String dtaken, String notes, String code,
			String status) {
		this.reqid = reqid;
		this.reqdate = reqdate;
		this.bdate = bdate;
		this.edate = edate;
		this.dtaken = dtaken;
		this.notes = notes;
		this.code = code;
		this.status = status;
	}

	public Leave_holiday_editBean() {
		super();
	}
	
	/**
	 * Returns a constant 0, so every instance reports the same view type to the adapter.
	 */
	@Override
    public int getItemType() {
        return 0;
    }
	public SlideView_open getSlideView() {
		return slideView;
	}
	public void setSlideView(SlideView_open slideView) {
		this.slideView = slideView;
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
	public String getBetime() {
		return betime;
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
	public void setBetime(String betime) {
		this.betime = betime;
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
	public String getShowflow() {
		return showflow;
	}
	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}
	public String getPhotopath() {
		return photopath;
	}
	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}
}
