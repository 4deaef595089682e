/*
 * Plain holder for an equipment item's display details as strings: name, location, notes, photo
 * path, tracking start and end, and the weekend setting. It has the same seven fields as part of
 * EquipmentNameBean, but implements neither Parcelable nor Serializable.
 */
package com.dorrafen.psa.model.equipment;

public class Equipment_Device_DetailBean {
	private String eqpdesc; // 设备名称
	private String location; // 设备当前存放位置
	private String notes; // 设备备注
	private String photopath; // 设备图片地址
	private String btime; //跟踪设备开始时间
	private String etime; //跟踪设备结束时间
	/**
	 * Kept as text, and no set of accepted values is checked here.
	 */
	private String incweekend; //是否含有周末/是否跟踪周末
	
	public Equipment_Device_DetailBean() {
	}
	
	/**
	 * Takes seven String parameters in declaration order. Values are stored exactly as passed,
	 * with no trimming or null check.
	 */
	public Equipment_Device_DetailBean(String eqpdesc, String location,
			String notes, String photopath, String btime, String etime,
			String incweekend) {
		super();
		this.eqpdesc = eqpdesc;
		this.location = location;
		this.notes = notes;
		this.photopath = photopath;
		this.btime = btime;
		this.etime = etime;
		this.incweekend = incweekend;
	}

	public String getBtime() {
		return btime;
	}
	
	public String getEqpdesc() {
		return eqpdesc;
	}
	
	public String getEtime() {
		return etime;
	}

	public String getIncweekend() {
		return incweekend;
	}
	
	public String getLocation() {
		return location;
	}

	public String getNotes() {
		return notes;
	}

	public String getPhotopath() {
		return photopath;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setEqpdesc(String eqpdesc) {
		this.eqpdesc = eqpdesc;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setIncweekend(String incweekend) {
		this.incweekend = incweekend;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}

	
}
