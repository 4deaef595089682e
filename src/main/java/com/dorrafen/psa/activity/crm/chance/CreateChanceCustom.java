/*
 * Serializable holder of one customer offered when creating a sales chance: its id, name, group id
 * and group description, and the decimal places of the customer and of the group. Every field is a
 * String as the reply gives it, so numeric use needs parsing. Being Serializable lets it travel as
 * an Intent extra.
 */
package com.dorrafen.psa.activity.crm.chance;

import java.io.Serializable;

/**
 * A customer offered for a new sales chance (/app/chance/customlist): the customer and its group,
 * with the decimal places of each.
 */
public class CreateChanceCustom implements Serializable {

	/**
	 * Fixed so serialized copies keep the same version id instead of one computed from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;

	private String custid;
	private String custname;
	private String custgrpid;
	private String custgrpdesc;
	/**
	 * Decimal places held as strings; callers parse them before use.
	 */
	private String custdecimal;
	private String custgrpdecimal;

	public String getCustid() { return custid; }
	public void setCustid(String custid) { this.custid = custid; }
	public String getCustname() { return custname; }
	public void setCustname(String custname) { this.custname = custname; }
	public String getCustgrpid() { return custgrpid; }
	public void setCustgrpid(String custgrpid) { this.custgrpid = custgrpid; }
	public String getCustgrpdesc() { return custgrpdesc; }
	public void setCustgrpdesc(String custgrpdesc) { this.custgrpdesc = custgrpdesc; }
	public String getCustdecimal() { return custdecimal; }
	public void setCustdecimal(String custdecimal) { this.custdecimal = custdecimal; }
	public String getCustgrpdecimal() { return custgrpdecimal; }
	public void setCustgrpdecimal(String custgrpdecimal) { this.custgrpdecimal = custgrpdecimal; }
}
