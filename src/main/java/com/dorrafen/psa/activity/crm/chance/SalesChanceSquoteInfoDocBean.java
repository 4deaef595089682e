/*
 * Holds one quoted product line (quantities, units, original and actual prices, discount, costs
 * and product ids) with every value, numeric or not, kept as a string.
 */
package com.dorrafen.psa.activity.crm.chance;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or removing a field makes earlier serialized instances unreadable.
 */
public class SalesChanceSquoteInfoDocBean implements Serializable {

	private String uuid;
	private String number;
	private String proddesc;
	private String orgunit;
	private String realunit;
	/**
	 * Kept as text, like every price and cost here; parsing and handling of null or empty values
	 * fall to the callers.
	 */
	private String count;
	private String uom;
	private String orgprice;
	private String realprice;
	/**
	 * Stored with no range or format check, so any form a caller supplies passes through
	 * unchanged.
	 */
	private String discount;
	private String norm;
	private String prodid;
	private String minprice;
	private String unitcost;
	private String realcost;

	/**
	 * Leaves all fifteen fields null until the setters fill them.
	 */
	public SalesChanceSquoteInfoDocBean() {
	}

    public String getCount() {
        return count;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMinprice() {
        return minprice;
    }

    public String getNorm() {
        return norm;
    }

    public String getNumber() {
        return number;
    }

    public String getOrgprice() {
        return orgprice;
    }

    public String getOrgunit() {
        return orgunit;
    }

    public String getProddesc() {
        return proddesc;
    }

    public String getProdid() {
        return prodid;
    }

    public String getRealcost() {
        return realcost;
    }

    public String getRealprice() {
        return realprice;
    }

    public String getRealunit() {
        return realunit;
    }

    public String getUnitcost() {
        return unitcost;
    }

    public String getUom() {
		return uom;
	}

	public String getUuid() {
		return uuid;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setMinprice(String minprice) {
		this.minprice = minprice;
	}

	public void setNorm(String norm) {
		this.norm = norm;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOrgprice(String orgprice) {
		this.orgprice = orgprice;
	}

	public void setOrgunit(String orgunit) {
		this.orgunit = orgunit;
	}

	public void setProddesc(String proddesc) {
		this.proddesc = proddesc;
	}

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public void setRealcost(String realcost) {
		this.realcost = realcost;
	}

	public void setRealprice(String realprice) {
		this.realprice = realprice;
	}

	public void setRealunit(String realunit) {
		this.realunit = realunit;
	}

	public void setUnitcost(String unitcost) {
		this.unitcost = unitcost;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Prints all fifteen fields, each wrapped in single quotes, so a null shows as 'null' and an
	 * empty string as ''.
	 */
	@Override
	public String toString() {
		return "SalesChanceSquoteInfoDocBean{" +
				"uuid='" + uuid + '\'' +
				", number='" + number + '\'' +
				", proddesc='" + proddesc + '\'' +
				", orgunit='" + orgunit + '\'' +
				", realunit='" + realunit + '\'' +
				", count='" + count + '\'' +
				", uom='" + uom + '\'' +
				", orgprice='" + orgprice + '\'' +
				", realprice='" + realprice + '\'' +
				", discount='" + discount + '\'' +
				", norm='" + norm + '\'' +
				", prodid='" + prodid + '\'' +
				", minprice='" + minprice + '\'' +
				", unitcost='" + unitcost + '\'' +
				", realcost='" + realcost + '\'' +
				'}';
	}

	/**
	 * Sets fourteen of the fifteen fields; minprice is not a parameter and stays null unless
	 * setMinprice is called. Every argument is a string and the order is irregular (prodid after
	 * norm, unitcost before realcost), so swapped arguments still compile.
	 */
	public SalesChanceSquoteInfoDocBean(String uuid, String number, String proddesc, String orgunit, String realunit, String count, String uom, String orgprice, String realprice, String discount, String norm, String prodid, String unitcost, String realcost) {
		this.uuid = uuid;
		this.number = number;
		this.proddesc = proddesc;
		this.orgunit = orgunit;
		this.realunit = realunit;
		this.count = count;
		this.uom = uom;
		this.orgprice = orgprice;
		this.realprice = realprice;
		this.discount = discount;
		this.norm = norm;
		this.prodid = prodid;
		this.unitcost = unitcost;
		this.realcost = realcost;
	}
}
