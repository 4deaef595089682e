/*
 * Carries an attendance place's type, check and ischange strings together with a list of
 * AttendancePlaceRecordsModel records, all held through plain accessors.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.List;

public class AttendancePlace implements Serializable {

	/**
	 * Serial ID
	 */
	private static final long serialVersionUID = 1L;
	
	private String atltype;//位置的类型
	private String check;

	private String ischange;
	
	/**
	 * Stored and returned by reference, so edits made through getListRecords() change this object.
	 * It is null until set, and serializing this object also serializes the list and its elements.
	 */
	private List<AttendancePlaceRecordsModel> listRecords;

	public String getAtltype() {
		return atltype;
	}

	public String getCheck() {
		return check;
	}

	public String getIschange() {
		return ischange;
	}

	public List<AttendancePlaceRecordsModel> getListRecords() {
		return listRecords;
	}

	public void setAtltype(String atltype) {
		this.atltype = atltype;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public void setIschange(String ischange) {
		this.ischange = ischange;
	}

	public void setListRecords(List<AttendancePlaceRecordsModel> listRecords) {
		this.listRecords = listRecords;
	}
	
	
	
	
}
