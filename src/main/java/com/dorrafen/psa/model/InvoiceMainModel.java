/*
 * Serializable invoice summary with two amount strings kept unparsed and a detail list of
 * InvoiceMainListModel rows. The list is stored and returned by reference, so changes to it show
 * through this object.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.List;

public class InvoiceMainModel implements Serializable {

	private static final long serialVersionUID = 7111546135327019723L;
	private String amount;
	private String expireamt;
	private List<InvoiceMainListModel> detail;

	public String getAmount() {
		return amount;
	}

	public String getExpireamt() {
		return expireamt;
	}

	public List<InvoiceMainListModel> getDetail() {
		return detail;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setExpireamt(String expireamt) {
		this.expireamt = expireamt;
	}

	public void setDetail(List<InvoiceMainListModel> detail) {
		this.detail = detail;
	}

}
