package com.dorrafen.psa.activity.contant;

import java.io.Serializable;

/**
 * One follow-up record of a contact: when (week, date, time), who followed up, how (type code and its text), the notes and an attachment path.
 */
public class C_Model_ContantTrack implements Serializable {
	private static final long serialVersionUID = 1L;

	private String week;
	private String date;
	private String timeStyle;
	private String followname;
	private String typeValue;
	private String notes;
	private String contactname;
	private String compname;
	private String attachurl;
	private String type;

	public String getWeek() {
		return week;
	}

	public String getDate() {
		return date;
	}

	public String getTimeStyle() {
		return timeStyle;
	}

	public String getFollowname() {
		return followname;
	}

	public String getTypeValue() {
		return typeValue;
	}

	public String getNotes() {
		return notes;
	}

	public String getContactname() {
		return contactname;
	}

	public String getCompname() {
		return compname;
	}

	public String getAttachurl() {
		return attachurl;
	}

	public String getType() {
		return type;
	}
}
