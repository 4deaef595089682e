/*
 * Serializable result row from a customer search. It carries the customer's id, name, desc,
 * currency, preamount, the two managers, contact info and contact person, plus a selected flag.
 * equals compares eight of these fields, while hashCode uses custid alone. The two stay consistent
 * because equal beans always share the same custid.
 */
package com.dorrafen.psa.activity.crm.chance;

import java.io.Serializable;

/**
 * 前客户的Bean文件  搜索前客户:返回的参数
 */
public class SalesChancePreviousCustomerBean implements Serializable {
	
	/**
	 * Fixed at 1, so data serialized earlier stays readable after compatible field changes, which
	 * would otherwise change the id Java computes.
	 */
	private static final long serialVersionUID = 1L;

	private	String  custid;// 客户ID
	private	String  custname;// 客户名字			
	private	String  desc;//编号
	private	String  currency;// 货币
	private	String  preamount;// 预计金额		
	private	String  salemgr;//业务经理		
	private	String  contmgr;// 合同经理		
	private	String  info;// 联系方式			
	private	String  contactid;//联系人ID
	private	String  contactname;// 联系人
	private	String  decimal;
	/**
	 * Not part of equals or hashCode, so toggling it leaves a bean's equality and its hash
	 * unchanged.
	 */
	private boolean selected;

	public SalesChancePreviousCustomerBean() {
		
	}
	/**
	 * Leaves contactid, contactname and decimal null and selected false; those are set through
	 * their setters.
	 */
	public SalesChancePreviousCustomerBean(String custid, String custname, String desc, String currency,
			String preamount, String salemgr, String contmgr, String info) {
		super();
		this.custid = custid;
		this.custname = custname;
		this.desc = desc;
		this.currency = currency;
		this.preamount = preamount;
		this.salemgr = salemgr;
		this.contmgr = contmgr;
		this.info = info;
	}


	/**
	 * Compares custid, custname, desc, contmgr, salemgr, currency, contactid and contactname,
	 * treating two nulls as equal. preamount, info, decimal and selected are ignored, so two beans
	 * that differ only in amount still count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Checks for the exact class rather than using instanceof, so an instance of a subclass
		// never equals an instance of this class.
		if (SalesChancePreviousCustomerBean.class != obj.getClass())
			return false;
		SalesChancePreviousCustomerBean other = (SalesChancePreviousCustomerBean) obj;
		if (getCustid() == null) {
			if (other.getCustid() != null)
				return false;
		} else if (!getCustid().equals(other.getCustid()))
			return false;
		if (getCustname() == null) {
			if (other.getCustname() != null)
				return false;
		} else if (!getCustname().equals(other.getCustname()))
			return false;
		if (getDesc() == null) {
			if (other.getDesc() != null)
				return false;
		} else if (!getDesc().equals(other.getDesc()))
			return false;
		if (getContmgr() == null) {
			if (other.getContmgr() != null)
				return false;
		} else if (!getContmgr().equals(other.getContmgr()))
			return false;
		if (getSalemgr() == null) {
			if (other.getSalemgr() != null)
				return false;
		} else if (!getSalemgr().equals(other.getSalemgr()))
			return false;
		if (getCurrency() == null) {
			if (other.getCurrency() != null)
				return false;
		} else if (!getCurrency().equals(other.getCurrency()))
			return false;
		if (getContactid() == null) {
			if (other.getContactid() != null)
				return false;
		} else if (!getContactid().equals(other.getContactid()))
			return false;
		if (getContactname() == null) {
			if (other.getContactname() != null)
				return false;
		} else if (!getContactname().equals(other.getContactname()))
			return false;
		return true;
	}
	public String getContactid() {
		return contactid;
	}
	public String getContactname() {
		return contactname;
	}
	public String getContmgr() {
		return contmgr;
	}
	public String getCurrency() {
		return currency;
	}
	public String getCustid() {
		return custid;
	}
	public String getCustname() {
		return custname;
	}
	public String getDecimal() {
		return decimal;
	}
	public String getDesc() {
		return desc;
	}
	public String getInfo() {
		return info;
	}
	public String getPreamount() {
		return preamount;
	}
	public String getSalemgr() {
		return salemgr;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// When custid is null the result is 31 * 1 + 0 = 31. Since equals requires matching
		// custid, equal beans always get the same hash.
		result = prime * result + ((custid == null) ? 0 : custid.hashCode());
		return result;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setContactid(String contactid) {
		this.contactid = contactid;
	}
	public void setContactname(String contactname) {
		this.contactname = contactname;
	}
	public void setContmgr(String contmgr) {
		this.contmgr = contmgr;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setCustid(String custid) {
		this.custid = custid;
	}
	public void setCustname(String custname) {
		this.custname = custname;
	}
	public void setDecimal(String decimal) {
		this.decimal = decimal;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setPreamount(String preamount) {
		this.preamount = preamount;
	}
	public void setSalemgr(String salemgr) {
		this.salemgr = salemgr;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	@Override
	public String toString() {
		// Omits decimal.
		return "SalesChancePreviousCustomerBean [custid=" + custid
				+ ", custname=" + custname + ", desc=" + desc + ", currency="
				+ currency + ", preamount=" + preamount + ", salemgr="
				+ salemgr + ", contmgr=" + contmgr + ", info=" + info
				+ ", contactid=" + contactid + ", contactname=" + contactname
				+ ", isSelected=" + selected
				+ "]";
	}

	/**
	 * Static accessor for the constant 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
