/*
 * A plain Serializable holder for one attendance place: every value, including the coordinates and
 * precision, is kept as the String it was set with, and nothing is parsed or checked.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * One attendance place of an AttendancePlace: position, allowed distance (precision, in metres) and Wi-Fi MAC.
 */
public class AttendancePlaceRecordsModel implements Serializable {

	/**
	 * Fixed at 1, so serialized copies stay readable after compatible field changes; changing it
	 * makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String location;
	private String latitude;
	private String longitude;
	private String precision;
	private String macid;

	public String getLocation() {
		return location;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getPrecision() {
		return precision;
	}

	public String getMacid() {
		return macid;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setPrecision(String precision) {
		this.precision = precision;
	}

	public void setMacid(String macid) {
		this.macid = macid;
	}
}
