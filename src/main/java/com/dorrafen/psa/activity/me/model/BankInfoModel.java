/*
 * Holds one bank account as six string fields with plain getters and setters; implements
 * Serializable so instances can go through Java serialization.
 */
package com.dorrafen.psa.activity.me.model;

import java.io.Serializable;

/**
 * One of the user's bank accounts, from /app/comm/bankinfo (AppInitializer), used by expenses and
 * loans for the payee account.
 */
public class BankInfoModel implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class;
	 * changing it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String bankcode;
	private String bankdesc;
	private String accountname;
	private String accountno;
	private String branchid;
	private String branchdesc;

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public String getBankdesc() {
		return bankdesc;
	}

	public void setBankdesc(String bankdesc) {
		this.bankdesc = bankdesc;
	}

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}

	public String getAccountno() {
		return accountno;
	}

	public void setAccountno(String accountno) {
		this.accountno = accountno;
	}

	public String getBranchid() {
		return branchid;
	}

	public void setBranchid(String branchid) {
		this.branchid = branchid;
	}

	public String getBranchdesc() {
		return branchdesc;
	}

	public void setBranchdesc(String branchdesc) {
		this.branchdesc = branchdesc;
	}
}
