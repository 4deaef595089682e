/*
 * Holds one follow-up record for a sales opportunity (employee, date and time, stage, status,
 * budget amount, notes, one attachment and a customer list) as a plain bean that is not
 * serializable.
 */
package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.psa.widget.customer.CustomerItem;

import java.util.ArrayList;

public class SalesChanceSeedTrackingBean{
	/**
	 * 跟踪ID
	 */
	private String trackingId;
	
	private String date;
	private String empId; // 编号
	private String empName; // 名称
	private String time;// 跟踪记录时间
	private String step; // 阶段
	private String status;// 状态
	private String than;
	private String notes;
	
	private String preAmount; // 预算金额
	private String attachName; // 附件名称
	private String attachUrl; // 附件链接地址
    
	//客户信息(List<CustomerItem>)
  	private ArrayList<CustomerItem> customers;
  	
	/**
	 * 构造
	 */
	public SalesChanceSeedTrackingBean() {
	}
	
	/**
	 * Keeps the caller's list itself, so later edits to that list show through getCustomers.
	 */
	public void setCustomers(ArrayList<CustomerItem> customers) {
	    this.customers = customers;
    }

    public String getAttachUrl() {
		return attachUrl;
	}

	public String getTrackingId() {
		return trackingId;
	}

	public String getDate() {
		return date;
	}

	public String getEmpName() {
		return empName;
	}

	public String getNotes() {
		return notes;
	}
	
	public ArrayList<CustomerItem> getCustomers() {
	    return customers;
    }

	public String getPreAmount() {
		return preAmount;
	}

	public String getStep() {
		return step;
	}

	public String getThan() {
		return than;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Leaves out trackingId and customers.
	 */
	@Override
	public String toString() {
		return "SalesChanceSeedTrackingBean [empid=" + empId + ", empname=" + empName + ", date=" + date + ", time=" + time
				+ ", step=" + step + ", status=" + status + ", preamount=" + preAmount + ", than=" + than + ", notes="
				+ notes + ", attachname=" + attachName + ", attachurl=" + attachUrl + "]";
	}

	/**
	 * Fills every field except trackingId and customers, which come only from their setters. All
	 * eleven arguments are strings, so swapping date and time still compiles.
	 */
	public SalesChanceSeedTrackingBean(String empid, String empname, String date, String time, String step,
									   String status, String preamount, String than, String notes,
									   String attachname, String attachurl) {
		this.empId = empid;
		this.empName = empname;
		this.date = date;
		this.time = time;
		this.step = step;
		this.status = status;
		this.preAmount = preamount;
		this.than = than;
		this.notes = notes;
		this.attachName = attachname;
		this.attachUrl = attachurl;
	}

	public String getAttachName() {
		return attachName;
	}

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

}
