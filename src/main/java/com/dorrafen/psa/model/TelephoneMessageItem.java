/*
 * Serializable message entry: a type code held as a string, desc, createdt, createtm, uuid, empid,
 * name, photoUrl and an int dateShow. getCls and getType(Context) both parse the same type code
 * and switch over the same nine codes, 1–5 and 8–11. The first returns the calendar activity class
 * to open and the second the matching label from ResourceCache, and a code outside that set gives
 * null from both. The rest is plain storage with getters and setters.
 */
package com.dorrafen.psa.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.calendar.AppointActivity;
import com.dorrafen.psa.activity.calendar.BusinessPartnerActivity;
import com.dorrafen.psa.activity.calendar.CourseActivity;
import com.dorrafen.psa.activity.calendar.ExtraObjectActivity;
import com.dorrafen.psa.activity.calendar.ProjectCommunicationActivity;
import com.dorrafen.psa.activity.calendar.ProjektfeladatActivity;
import com.dorrafen.psa.activity.calendar.SalesCommunicationActivity;
import com.dorrafen.psa.activity.calendar.VacationActivity;
import com.dorrafen.psa.activity.calendar.VacationPlanActivity;
import com.dorrafen.psa.app.ResourceCache;

import java.io.Serializable;

public class TelephoneMessageItem implements Serializable {

	public TelephoneMessageItem() {
	}

	private static final long serialVersionUID = 1L;

	private String type;

	private String desc;

	private String createdt;

	private String uuid;

	private String createtm;

	private String empid;

	private String name;

	private int dateShow;
	/**
	 * Starts as an empty string rather than null, so getPhotoUrl is non-null unless
	 * setPhotoUrl(null) is called.
	 */
	private String photoUrl = "";

	// Activity class that opens a message of this type, or null if the type has none
	public <T> Class<T> getCls() {
		// A null or empty type leaves num at 0, which matches no case and so returns null.
		int num = 0;
		if (!TextUtils.isEmpty(type)) {
			// parseInt accepts only a plain signed integer; a type such as "abc" or " 1" throws
			// NumberFormatException, which is not caught here.
			num = Integer.parseInt(type);
		}
		// This case list must stay in step with getType(Context): type "8" gives AppointActivity
		// here and the appoint label there, while 6 or 7 give null from both. The cast is
		// unchecked, so T is whatever the caller assigns the result to.
		switch (num) {
			case 1:// 项目任务
				return (Class<T>) ProjektfeladatActivity.class;
			case 2:// 销售沟通
				return (Class<T>) SalesCommunicationActivity.class;
			case 3:// 休假
				return (Class<T>) VacationActivity.class;
			case 4:// 客户沟通
				return (Class<T>) BusinessPartnerActivity.class;
			case 5:// 项目沟通
				return (Class<T>) ProjectCommunicationActivity.class;
			case 8:// 约会
				return (Class<T>) AppointActivity.class;
			case 9:
				return (Class<T>) ExtraObjectActivity.class;
			case 10:// 计划休假
				return (Class<T>) VacationPlanActivity.class;
			case 11:
				return (Class<T>) CourseActivity.class;
			default:
				return null;
		}
	}

	public String getCreatedt() {
		return createdt;
	}

	public String getCreatetm() {
		return createtm;
	}

	public int getDateShow() {
		return dateShow;
	}

	public String getDesc() {
		return desc;
	}

	public String getEmpid() {
		return empid;
	}

	public String getName() {
		return name;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	/**
	 * Returns the raw code string; the overload taking a Context returns its label instead.
	 */
	public String getType() {
		return type;
	}

	// Localized label of the message type, or null if the type has none
	public String getType(Context context) {
		// Same parse as getCls: a null or empty type means 0 and a null label, and non-numeric
		// text throws NumberFormatException.
		int num = 0;
		if (!TextUtils.isEmpty(type)) {
			num = Integer.parseInt(type);
		}
		switch (num) {
			case 1:// 项目任务
				// Each case calls ResourceCache.getInstance(context) and asks it for the label of
				// one string resource id.
				return ResourceCache.getInstance(context).getLabel(R.string.project_task);
			case 2:// 销售沟通
				return ResourceCache.getInstance(context).getLabel(R.string.sales_communication);
			case 3:// 休假
				return ResourceCache.getInstance(context).getLabel(R.string.vacation);
			case 4:// 客户沟通
				return ResourceCache.getInstance(context).getLabel(R.string.customer_comm);
			case 5:// 项目沟通
				return ResourceCache.getInstance(context).getLabel(R.string.project_communication);
			case 8:// 约会
				return ResourceCache.getInstance(context).getLabel(R.string.appoint);
			case 9:
				return ResourceCache.getInstance(context).getLabel(R.string.extraobject);
			case 10:// 计划休假
				return ResourceCache.getInstance(context).getLabel(R.string.vacationplan);
			case 11:
				return ResourceCache.getInstance(context).getLabel(R.string.course);
			default:
				return null;
		}
	}

	public String getUuid() {
		return uuid;
	}

	public void setCreatedt(String createdt) {
		this.createdt = createdt;
	}

	public void setCreatetm(String createtm) {
		this.createtm = createtm;
	}

	public void setDateShow(int dateShow) {
		this.dateShow = dateShow;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String toString() {
		// Leaves out empid, name and photoUrl.
		return "TelephoneMessageItem [type=" + type + ", desc=" + desc + ", createdt=" + createdt + ", uuid=" + uuid
				+ ", createtm=" + createtm + ", dateShow=" + dateShow + "]";
	}

	/**
	 * Sets six fields; name stays null, dateShow stays 0 and photoUrl keeps its empty-string
	 * default.
	 */
	public TelephoneMessageItem(String type, String desc, String createdt, String uuid, String createtm, String empid) {
		super();
		this.type = type;
		this.desc = desc;
		this.createdt = createdt;
		this.uuid = uuid;
		this.createtm = createtm;
		this.empid = empid;
	}

}
