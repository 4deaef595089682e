/*
 * Carries one period entry (date, hours, clock-in, clock-out, amount, type, notes and uuid), all
 * as strings, for a multi-type list adapter. Accessors pass values straight through, and the
 * implicit no-argument constructor leaves every field null.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class IsenableperiodModel implements Serializable,MultiItemEntity {
	
	
	private static final long serialVersionUID = 5613014004806236547L;
	
	private String date, hours, clockin, clockout, amount, exptype,uuid,notes;

	public String getAmount() {
		return amount;
	}
	public String getClockin() {
		return clockin;
	}
	public String getClockout() {
		return clockout;
	}
	public String getDate() {
		return date;
	}
	public String getExptype() {
		return exptype;
	}
	public String getHours() {
		return hours;
	}

	public String getNotes() {
		return notes;
	}

	public String getUuid() {
		return uuid;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setClockin(String clockin) {
		this.clockin = clockin;
	}
	public void setClockout(String clockout) {
		this.clockout = clockout;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setExptype(String exptype) {
		this.exptype = exptype;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public int getItemType() {
		return 0;
	}
}
