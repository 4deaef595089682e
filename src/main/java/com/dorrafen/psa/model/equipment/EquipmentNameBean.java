/*
 * Describes one piece of equipment as strings: code, name, units, unit cost, tracking settings,
 * location, notes, photo path and the tracking time window. writeToParcel emits the twelve fields
 * in declaration order. CREATOR.createFromParcel reads them back in that same order into an
 * instance made by the no-argument constructor. Together the two methods form a fixed positional
 * format, so they must change together.
 */
package com.dorrafen.psa.model.equipment;

import android.os.Parcel;
import android.os.Parcelable;

public class EquipmentNameBean implements Parcelable{
	private String eqpcode; // 设备名称代码
	private String eqpdesc; // 设备名称
	private String uom; // 单位
	/**
	 * Unit cost is text. Arithmetic on it needs parsing by the caller, which throws on null, empty
	 * or non-numeric values.
	 */
	private String unitcost; // 设备单位价格
	private String uom4mt; // 库存单位
	/**
	 * The tracking flag and the btime, etime and incweekend fields below are independent strings.
	 * Nothing here ties the time window to the flag or checks that btime comes before etime.
	 */
	private String trackstock; //设备是否可跟踪
	private String location; // 设备当前存放位置
	private String notes; // 设备备注
	private String photopath; // 设备图片地址
	private String btime; //跟踪设备开始时间
	private String etime; //跟踪设备结束时间
	private String incweekend; //是否含有周末/是否跟踪周末
	public EquipmentNameBean() {
		super();
	}
	
	/**
	 * The twelve String parameters follow field declaration order, which is also the parcel order.
	 * Because every type is String, a swapped argument still compiles.
	 */
	public EquipmentNameBean(String eqpcode, String eqpdesc, String uom,
			String unitcost, String uom4mt, String trackstock, String location,
			String notes, String photopath, String btime, String etime,
			String incweekend) {
		super();
		this.eqpcode = eqpcode;
		this.eqpdesc = eqpdesc;
		this.uom = uom;
		this.unitcost = unitcost;
		this.uom4mt = uom4mt;
		this.trackstock = trackstock;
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

	public String getEqpcode() {
		return eqpcode;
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

	public String getTrackstock() {
		return trackstock;
	}

	public String getUnitcost() {
		return unitcost;
	}

	public String getUom() {
		return uom;
	}

	public String getUom4mt() {
		return uom4mt;
	}

	public void setBtime(String btime) {
		this.btime = btime;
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

	public void setTrackstock(String trackstock) {
		this.trackstock = trackstock;
	}

	public void setUnitcost(String unitcost) {
		this.unitcost = unitcost;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	public void setUom4mt(String uom4mt) {
		this.uom4mt = uom4mt;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Twelve writes in declaration order. A new field needs a write here and a read at the
		// same position in createFromParcel, or every later field shifts by one.
		dest.writeString(this.eqpcode);
		dest.writeString(this.eqpdesc);
		dest.writeString(this.uom);
		dest.writeString(this.unitcost);
		dest.writeString(this.uom4mt);
		dest.writeString(this.trackstock);
		dest.writeString(this.location);
		dest.writeString(this.notes);
		dest.writeString(this.photopath);
		dest.writeString(this.btime);
		dest.writeString(this.etime);
		dest.writeString(this.incweekend);
	}

	public static final Creator<EquipmentNameBean> CREATOR = new Creator<EquipmentNameBean>() {

		@Override
		public EquipmentNameBean createFromParcel(Parcel source) {
			// The nested anonymous class may assign the outer class's private fields directly,
			// which it does here instead of calling the twelve-argument constructor.
			EquipmentNameBean equipmentNameBean = new EquipmentNameBean();
			equipmentNameBean.eqpcode = source.readString();
			equipmentNameBean.eqpdesc = source.readString();
			equipmentNameBean.uom = source.readString();
			equipmentNameBean.unitcost = source.readString();
			equipmentNameBean.uom4mt = source.readString();
			equipmentNameBean.trackstock = source.readString();
			equipmentNameBean.location = source.readString();
			equipmentNameBean.notes = source.readString();
			equipmentNameBean.photopath = source.readString();
			equipmentNameBean.btime = source.readString();
			equipmentNameBean.etime = source.readString();
			equipmentNameBean.incweekend = source.readString();
			return equipmentNameBean;
		}

		@Override
		public EquipmentNameBean[] newArray(int size) {
			// Returns a null-filled array of the requested length for Parcel's array reading.
			return new EquipmentNameBean[size];
		}
	};
}
