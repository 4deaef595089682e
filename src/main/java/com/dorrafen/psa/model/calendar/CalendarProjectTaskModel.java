/*
 * Holds one calendar project task as sixteen String fields with plain getters and setters, and
 * does no validation, parsing or derived values. An instance is built either empty through the
 * no-argument constructor and then filled by setters, or in one step through the sixteen-argument
 * constructor. Neither path checks any field, so null and empty values pass through unchanged.
 */
package com.dorrafen.psa.model.calendar;

import java.io.Serializable;

public class CalendarProjectTaskModel implements Serializable {

	/**
	 * The value is fixed at 1L, so streams written before a field is added or removed still
	 * deserialize. A field missing from the stream comes back null instead of causing a failure.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field is stored as raw text, including the date and time values and incweekend and
	 * isremind. This class checks no format and gives no flag any meaning.
	 */
	private String id;
	private String date;
	private String btime;
	private String etime;
	private String proj;
	private String projdesc;
	private String wbs;
	private String wbsdesc;
	private String comments;
	private String edate;
	private String incweekend;
	private String isremind;
	private String remdate;
	private String remtime;
	private String source;
	private String uuid;

	/**
	 * id is the last parameter even though it is the first field. All sixteen parameters are
	 * Strings, so a call that lists values in field order still compiles but puts each value in
	 * the wrong field. Follow this signature order when calling it or adding a field.
	 */
	public CalendarProjectTaskModel(String date, String btime, String etime, String proj, String projdesc, String wbs,
			String wbsdesc, String comments, String edate, String incweekend, String isremind, String remdate,
			String remtime, String source, String uuid, String id) {
		this.id=id;
		this.date = date;
		this.btime = btime;
		this.etime = etime;
		this.proj = proj;
		this.projdesc = projdesc;
		this.wbs = wbs;
		this.wbsdesc = wbsdesc;
		this.comments = comments;
		this.edate = edate;
		this.incweekend = incweekend;
		this.isremind = isremind;
		this.remdate = remdate;
		this.remtime = remtime;
		this.source = source;
		this.uuid = uuid;
	}

	/**
	 * Leaves every field null, so each getter returns null until its setter is called.
	 */
	public CalendarProjectTaskModel() {
		super();
	}

	public String getBtime() {
		return this.btime;
	}

	public String getComments() {
		return this.comments;
	}

	public String getDate() {
		return this.date;
	}

	public String getEdate() {
		return this.edate;
	}

	public String getEtime() {
		return this.etime;
	}

	public String getId() {
		return this.id;
	}

	public String getIncweekend() {
		return this.incweekend;
	}

	public String getIsremind() {
		return this.isremind;
	}

	public String getProj() {
		return this.proj;
	}

	public String getProjdesc() {
		return this.projdesc;
	}

	public String getRemdate() {
		return this.remdate;
	}

	public String getRemtime() {
		return this.remtime;
	}

	public String getSource() {
		return this.source;
	}

	public String getUuid() {
		return this.uuid;
	}

	public String getWbs() {
		return this.wbs;
	}

	public String getWbsdesc() {
		return this.wbsdesc;
	}

	public void setBtime(final String btime) {
		this.btime = btime;
	}

	public void setComments(final String comments) {
		this.comments = comments;
	}

	public void setDate(final String date) {
		this.date = date;
	}

	public void setEdate(final String edate) {
		this.edate = edate;
	}

	public void setEtime(final String etime) {
		this.etime = etime;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setIncweekend(final String incweekend) {
		this.incweekend = incweekend;
	}

	public void setIsremind(final String isremind) {
		this.isremind = isremind;
	}

	public void setProj(final String proj) {
		this.proj = proj;
	}

	public void setProjdesc(final String projdesc) {
		this.projdesc = projdesc;
	}

	public void setRemdate(final String remdate) {
		this.remdate = remdate;
	}

	public void setRemtime(final String remtime) {
		this.remtime = remtime;
	}

	public void setSource(final String source) {
		this.source = source;
	}

	public void setUuid(final String uuid) {
		this.uuid = uuid;
	}

	public void setWbs(final String wbs) {
		this.wbs = wbs;
	}

	public void setWbsdesc(final String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}

}
