/*
 * Serializable row from a customer search, holding id, name, province and city plus a selection
 * flag.
 */
package com.dorrafen.psa.activity.crm.chance;

import java.io.Serializable;

public class SaleChanceCustomerSearchBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String custid;
	private String custname;
	private String province;
	private String city;
	/**
	 * Selection state only; equals and hashCode ignore it, so toggling it never changes equality.
	 */
	private boolean isSelected;

	public SaleChanceCustomerSearchBean() {
	}

	public String getCustid() {
		return custid;
	}

	public void setCustid(String custid) {
		this.custid = custid;
	}

	public String getCustname() {
		return custname;
	}

	public void setCustname(String custname) {
		this.custname = custname;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public String toString() {
		return "SaleChanceCustomerSearchBean [custid=" + custid + ", custname=" + custname + ", province=" + province + ", city=" + city + ", isSelected=" + isSelected + "]";
	}

	public SaleChanceCustomerSearchBean(String custid, String custname, String province, String city) {
		super();
		this.custid = custid;
		this.custname = custname;
		this.province = province;
		this.city = city;
	}

	/**
	 * Hashes custid alone. Beans that are equal must share custid, so they get the same hash;
	 * beans with the same id and different names also collide.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((custid == null) ? 0 : custid.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so an instance of a subclass never equals this class.
		if (SaleChanceCustomerSearchBean.class != obj.getClass())
			return false;
		SaleChanceCustomerSearchBean other = (SaleChanceCustomerSearchBean) obj;
		// Each of the four fields must match, with null equal only to null; for example, the same
		// custid with a different city returns false.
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
		if (getProvince() == null) {
			if (other.getProvince() != null)
				return false;
		} else if (!getProvince().equals(other.getProvince()))
			return false;
		if (getCity() == null) {
			if (other.getCity() != null)
				return false;
		} else if (!getCity().equals(other.getCity()))
			return false;
		return true;
	}
	
}
