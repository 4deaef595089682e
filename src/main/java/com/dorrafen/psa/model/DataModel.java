/*
 * Generic wrapper for a list response: a code string, one page of datas typed T, and the total
 * count as text.
 */
package com.dorrafen.psa.model;

import java.util.List;

public class DataModel<T> {
	/**
	 * 0-成功其它-错误
	 */
	private String code;
	/**
	 * Null until set, and stored and returned by reference.
	 */
	private List<T> datas;
	/**
	 * 分页总数
	 */
	private String total;
	
	public String getCode() {
		return code;
	}
	public List<T> getDatas() {
		return datas;
	}
	public String getTotal() {
		return total;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDatas(List<T> datas) {
		this.datas = datas;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	
	
}
