/*
 * Represents one item in a day's calendar plan and derives two things from its numeric type code:
 * a CaTypeCls category kept in cls, and a localized label returned by getTypeCls. cls starts as
 * CaTypeCls.normal and is recalculated by tyCls, which setType and every constructor that takes a
 * type call after storing type. getTypeCls is computed on each call from type through the resource
 * cache, so it needs a Context but keeps no state.
 */
package com.dorrafen.psa.model.calendar;

import android.content.Context;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.calendar.CaTypeCls;
import com.dorrafen.psa.app.ResourceCache;

/**
 * 
 * 日计划
 * */
public class CalendarDayItem {
	private String reqid;
	private String date;
	private String btime;
	private String etime;
	private String type;
	private String source;
	private String notes;
	private String id;
	private String uuid;
	private String empid;
	private String name;
	
	/**
	 * Derived from type by tyCls; there is no setter, so setType is the way to update it.
	 */
	private CaTypeCls cls = CaTypeCls.normal;
	
	public String getBtime() {
		return btime;
	}
	public CaTypeCls getCls() {
		return cls;
	}
	public String getDate() {
		return date;
	}
	public String getEmpid() {
		return empid;
	}
	public String getEtime() {
		return etime;
	}
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	public String getNotes() {
		return notes;
	}
	public String getReqid() {
		return reqid;
	}
	
	public String getSource() {
		return source;
	}
	
	public String getType() {
		return type;
	}
	
	/**
	 * Returns null for a null or empty type and for codes without a case, such as 6 or 7. The text
	 * is parsed as an int, so a non-numeric type like "abc" throws NumberFormatException. Example:
	 * type "4" parses to 4 and yields the customer_comm label. "02" parses to 2 and yields the
	 * sales_communication label, while tyCls, which compares strings, leaves cls at normal for it.
	 */
	public String getTypeCls(Context context) {
		if (TextUtils.isEmpty(type)) return null;
		int typeCode = Integer.parseInt(type);
		switch (typeCode) {
		case 1: //项目任务
			return ResourceCache.getInstance(context).getLabel(R.string.project_task);
		case 2: //销售跟踪
			return ResourceCache.getInstance(context).getLabel(R.string.sales_communication);
		case 3: //休假
			return ResourceCache.getInstance(context).getLabel(R.string.vacation);
		case 4: //客户通信
			return ResourceCache.getInstance(context).getLabel(R.string.customer_comm);
		case 5: //项目通信
			return ResourceCache.getInstance(context).getLabel(R.string.project_communication);
		case 8://日历
			return ResourceCache.getInstance(context).getLabel(R.string.appoint);
		case 9: 
			return ResourceCache.getInstance(context).getLabel(R.string.extraobject);
		case 10: //假期计划
			return ResourceCache.getInstance(context).getLabel(R.string.vacationplan);
		case 11: //课程
			return ResourceCache.getInstance(context).getLabel(R.string.course);
		default:
			return null;
		}
	}
	
	public String getUuid() {
		return uuid;
	}
	public void setBtime(String btime) {
		this.btime = btime;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setType(String type) {
		this.type = type;
		// Recomputes cls so it follows the new type; assigning the field directly would leave cls
		// stale.
		tyCls();
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	@Override
	public String toString() {
		return "CalendarDayItem [reqid=" + reqid + ", date=" + date
				+ ", btime=" + btime + ", etime=" + etime + ", type=" + type
				+ ", source=" + source + ", notes=" + notes + ", id=" + id
				+ ", uuid=" + uuid + ", empid=" + empid + ", name=" + name
				+ "]";
	}
	// 类型 1、3、8、10、11 保持 normal
	public void tyCls() {
		// Only the codes "2", "4", "5" and "9" assign cls. Every other value, including empty or
		// null, leaves cls as it already was, so an item first typed "2" keeps SalesCommunication
		// after setType("1").
		if (TextUtils.isEmpty(type)) return;
		// 任务
		if (type.equals("1")) {
		} else if (type.equals("2")) {
			cls = CaTypeCls.SalesCommunication;
		}
		// 日计划-请假
		else if (type.equals("3")) {
		}
		// 日计划-2.0客户通讯
		else if (type.equals("4")) {
			cls = CaTypeCls.BusinessPartner;
		} 
		// 日计划-2.0项目通讯
		else if (type.equals("5")) {
			cls = CaTypeCls.ProjectCommunication;
		} 
		// 日计划-提醒
		else if (type.equals("8")) {
		}
		// 日计划-对象
		else if (type.equals("9")) {
			cls = CaTypeCls.ExtraObject;
		}
		// 日计划-假期计划
		else if (type.equals("10")) {
		}
		// 日计划-课程
		else if (type.equals("11")) {
		}
	}
	
	public CalendarDayItem () {}
	
	/**
	 * Sets only the six given fields, so source, notes, id, uuid and name stay null. tyCls runs
	 * last because cls depends on type being assigned first.
	 */
	public CalendarDayItem (String reqid, String date, String btime, String etime, String type, String empid) {
		this.reqid = reqid;
		this.date = date;
		this.btime = btime;
		this.etime = etime;
		this.type = type;
		this.empid = empid;
		tyCls();
	}

	/**
	 * Leaves empid and name null; like the other typed constructor, it calls tyCls once type is
	 * stored.
	 */
	public CalendarDayItem(String reqid, String date, String btime,
			String etime, String type, String source, String notes, String id,
			String uuid) {
		super();
		this.reqid = reqid;
		this.date = date;
		this.btime = btime;
		this.etime = etime;
		this.type = type;
		this.source = source;
		this.notes = notes;
		this.id = id;
		this.uuid = uuid;
		tyCls();
	}
	
	
	
	
	
}
