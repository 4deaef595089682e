package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * A non-working day of the attendance calendar, with its type and description.
 */
public class TsCalendarItemUnWork implements Serializable {

	/**
	 * Fixed serialization id. Changing it, or the type of date, type or desc, makes copies
	 * serialized earlier fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	private String date;
	private String type;
	private String desc;

	public String getDate() {
		return date;
	}

	public String getType() {
		return type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
