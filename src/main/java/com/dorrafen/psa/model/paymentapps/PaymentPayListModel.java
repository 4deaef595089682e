/*
 * Holds one line of a payment schedule as a serializable bean with a balance, a due amount, a due
 * date and a pay amount, all kept as unparsed text that stays null until set.
 */
package com.dorrafen.psa.model.paymentapps;

import java.io.Serializable;

/**
 * Describe : Payment详情付款列表
 */
public class PaymentPayListModel implements Serializable {

	private String balanceamt; // 余额
	
	private String dueamt; // 到期金额
	
	private String duedate; // 到期时间
	
	private String payamt; // 支付额度

	public String getBalanceamt() {
		return balanceamt;
	}

	public String getDueamt() {
		return dueamt;
	}

	public String getDuedate() {
		return duedate;
	}

	public String getPayamt() {
		return payamt;
	}

	public void setBalanceamt(String balanceamt) {
		this.balanceamt = balanceamt;
	}

	public void setDueamt(String dueamt) {
		this.dueamt = dueamt;
	}

	public void setDuedate(String duedate) {
		this.duedate = duedate;
	}

	public void setPayamt(String payamt) {
		this.payamt = payamt;
	}

}
