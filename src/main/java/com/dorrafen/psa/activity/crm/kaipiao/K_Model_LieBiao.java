/*
 * Serializable holder for list data: summary strings, a list of K_Model_LieBiaoDetail entries and
 * a nested list of its own type, with plain getters and setters.
 */
package com.dorrafen.psa.activity.crm.kaipiao;

import com.hyphenate.easemodel.K_Model_LieBiaoDetail;

import java.io.Serializable;
import java.util.List;

public class K_Model_LieBiao implements Serializable {

	private String total;
	private String amount;
	private String swexpire;
	private List<K_Model_LieBiaoDetail> list;
	
	private String type;
	private String invoiceamount;
	private String invoicecash;

	/**
	 * Entries of this same type; toString prints each of them in turn, so nested entries show up
	 * in the text.
	 */
	private List<K_Model_LieBiao> lisBiao;
	
	
	public K_Model_LieBiao() {
		super();
	}
	
	
	/**
	 * Sets the summary strings and the detail list; type, invoiceamount, invoicecash and lisBiao
	 * stay null.
	 */
	public K_Model_LieBiao(String total, String amount, String swexpire, List<K_Model_LieBiaoDetail> list) {
		super();
		this.total = total;
		this.amount = amount;
		this.swexpire = swexpire;
		this.list = list;
	}
	
	/**
	 * Sets only the two lists; every string field stays null.
	 */
	public K_Model_LieBiao(List<K_Model_LieBiao> lisBiao, List<K_Model_LieBiaoDetail> list) {
		super();
		this.lisBiao = lisBiao;
		this.list = list;
	}
	

	public String getAmount() {
		return amount;
	}


	public String getInvoiceamount() {
		return invoiceamount;
	}


	public String getInvoicecash() {
		return invoicecash;
	}


	public List<K_Model_LieBiao> getLisBiao() {
		return lisBiao;
	}


	public List<K_Model_LieBiaoDetail> getList() {
		return list;
	}


	public String getSwexpire() {
		return swexpire;
	}


	public String getTotal() {
		return total;
	}


	public String getType() {
		return type;
	}


	public void setAmount(String amount) {
		this.amount = amount;
	}


	public void setInvoiceamount(String invoiceamount) {
		this.invoiceamount = invoiceamount;
	}


	public void setInvoicecash(String invoicecash) {
		this.invoicecash = invoicecash;
	}


	public void setLisBiao(List<K_Model_LieBiao> lisBiao) {
		this.lisBiao = lisBiao;
	}


	public void setList(List<K_Model_LieBiaoDetail> list) {
		this.list = list;
	}


	public void setSwexpire(String swexpire) {
		this.swexpire = swexpire;
	}


	public void setTotal(String total) {
		this.total = total;
	}


	public void setType(String type) {
		this.type = type;
	}


	/**
	 * The text leaves out total, amount and swexpire.
	 */
	@Override
	public String toString() {
		return "K_Model_LieBiao [type=" + type + ", invoiceamount=" + invoiceamount + ", invoicecash=" + invoicecash
				+ ", list=" + list + ", lisBiao=" + lisBiao + "]";
	}
	
}
