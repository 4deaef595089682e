/*
 * Carries one usage entry: a title, start and end dates and times, and a colour code, all as
 * strings. Instances cross Android component boundaries through Parcelable. writeToParcel writes
 * the six fields in a fixed order, and CREATOR reads them back in that same order into a fresh
 * instance built by the no-argument constructor.
 */
package com.dorrafen.psa.model.equipment;

import android.os.Parcel;
import android.os.Parcelable;

public class EquipUsageBean implements Parcelable{
	private String title; // 标题
	private String sdate; // 开始日期
	private String edate; // 结束日期
	private String btime; // 开始时间
	private String etime; // 结束时间
	/**
	 * The "0" default survives only through the no-argument constructor. Both the full constructor
	 * and createFromParcel overwrite it, the latter with whatever string, possibly null, was
	 * written.
	 */
	private String color = "0"; // 颜色

	public EquipUsageBean() {
	}

	/**
	 * Takes each time next to its date (sdate, btime, edate, etime), which is not the parcel
	 * order. Every parameter is a String, so a swapped argument still compiles and lands in the
	 * wrong field.
	 */
	public EquipUsageBean(String title, String sdate, String btime, String edate, String etime, String color) {
		super();
		this.title = title;
		this.sdate = sdate;
		this.btime = btime;
		this.edate = edate;
		this.etime = etime;
		this.color = color;
	}

	public String getBtime() {
		return btime;
	}

	public String getColor() {
		return color;
	}

	public String getEdate() {
		return edate;
	}

	public String getEtime() {
		return etime;
	}

	public String getSdate() {
		return sdate;
	}

	public String getTitle() {
		return title;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns 0 because no field is a file descriptor, so the parcel needs no special contents
	 * flags.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order title, sdate, edate, btime, etime, color must stay identical to the
		// reads in createFromParcel. Parcel keeps no field names, so swapping two lines would put,
		// say, the end date into btime.
		dest.writeString(this.title);
        dest.writeString(this.sdate);
		dest.writeString(this.edate);
		dest.writeString(this.btime);
		dest.writeString(this.etime);
		dest.writeString(this.color);
	}
	
	public static final Creator<EquipUsageBean> CREATOR = new Creator<EquipUsageBean>() {

		@Override
		public EquipUsageBean createFromParcel(Parcel source) {
			EquipUsageBean equipUsageBean = new EquipUsageBean();
			equipUsageBean.title = source.readString();
			equipUsageBean.sdate = source.readString();
			equipUsageBean.edate = source.readString();
			equipUsageBean.btime = source.readString();
			equipUsageBean.etime = source.readString();
			equipUsageBean.color = source.readString();
			return equipUsageBean;
		}

		@Override
		public EquipUsageBean[] newArray(int size) {
			return new EquipUsageBean[size];
		}
	};

	@Override
	public String toString() {
		// Prints only sdate, btime and etime: with values D, B and E it yields "[date:D   btime:B
		// etime:E],". Title, edate and color are left out.
		return "[date:"+sdate+"   btime:"+btime+"    etime:"+etime+"]," ;
	}
}
