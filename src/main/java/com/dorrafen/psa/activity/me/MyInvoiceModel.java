/*
 * Holds one company's invoice details from the server: name, address, tax number, telephone, bank
 * name, bank account and an attachment path. MyInvoiceActivity fills it with fastjson, which binds
 * JSON keys through these setters. The lowercase accessor names such as setCompanyname, not the
 * camel-case field names, therefore decide which keys are read.
 */
package com.dorrafen.psa.activity.me;

import java.io.Serializable;

public class MyInvoiceModel implements Serializable {

    private String companyName;
	private String address;
	private String taxNo;
	private String telephone;
	private String bankName;
	private String bankAccount;
	private String attachmentPath;

	public String getAddress() {
		return address;
	}

	public String getAttachmentpath() {
		return attachmentPath;
	}

	public String getBankaccount() {
		return bankAccount;
	}

	public String getBankname() {
		return bankName;
	}

    public String getCompanyname() {
        return companyName;
    }

    public String getTaxno() {
		return taxNo;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAttachmentpath(String attachmentpath) {
		this.attachmentPath = attachmentpath;
	}

	public void setBankaccount(String bankaccount) {
		this.bankAccount = bankaccount;
	}

	public void setBankname(String bankname) {
		this.bankName = bankname;
	}

    public void setCompanyname(String companyname) {
        this.companyName = companyname;
    }

    public void setTaxno(String taxno) {
		this.taxNo = taxno;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * Lists all seven fields, labelled with the lowercase names that the accessors use.
	 */
	@Override
	public String toString() {
		return "MyInvoiceModel{" +
                "companyname='" + companyName + '\'' +
				", address='" + address + '\'' +
				", taxno='" + taxNo + '\'' +
				", telephone='" + telephone + '\'' +
				", bankname='" + bankName + '\'' +
				", bankaccount='" + bankAccount + '\'' +
				", attachmentpath='" + attachmentPath + '\'' +
				'}';
	}
}
