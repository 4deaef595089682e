package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

/**
 * The Class CustomerHistoryModel.
 */
public class CustomerHistoryModel implements Serializable {

	/**
	 * Fixed at 1L. Keep it stable so serialized history records remain readable.
	 */
	private static final long serialVersionUID = 1L;

	private String reqid;
	private String type;
	private String date;
	private String todate;
	/**
	 * Amount values are kept as text exactly as supplied. Nothing here parses them or checks that
	 * they add up, so convert them before doing any arithmetic.
	 */
	private String ticketcash;
	private String completeamt;
	private String remainamt;
	private String notes;

	/**
	 * The eight arguments are all positional Strings. Keep the order reqid, type, date, todate,
	 * ticketcash, completeamt, remainamt, notes, because a swap compiles without error.
	 */
	public CustomerHistoryModel(String reqid, String type, String date, String todate, String ticketcash, String completeamt, String remainamt, String notes) {
		super();
		this.reqid = reqid;
		this.type = type;
		this.date = date;
		this.todate = todate;
		this.ticketcash = ticketcash;
		this.completeamt = completeamt;
		this.remainamt = remainamt;
		this.notes = notes;
	}

	/**
	 * @return the completeamt
	 */
	public String getCompleteamt() {
		return completeamt;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * @return the remainamt
	 */
	public String getRemainamt() {
		return remainamt;
	}

	/**
	 * @return the reqid
	 */
	public String getReqid() {
		return reqid;
	}

	/**
	 * @return the ticketcash
	 */
	public String getTicketcash() {
		return ticketcash;
	}

	/**
	 * @return the todate
	 */
	public String getTodate() {
		return todate;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param completeamt
	 *            the completeamt to set
	 */
	public void setCompleteamt(String completeamt) {
		this.completeamt = completeamt;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @param notes
	 *            the notes to set
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * @param remainamt
	 *            the remainamt to set
	 */
	public void setRemainamt(String remainamt) {
		this.remainamt = remainamt;
	}

	/**
	 * @param reqid
	 *            the reqid to set
	 */
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	/**
	 * @param ticketcash
	 *            the ticketcash to set
	 */
	public void setTicketcash(String ticketcash) {
		this.ticketcash = ticketcash;
	}

	/**
	 * @param todate
	 *            the todate to set
	 */
	public void setTodate(String todate) {
		this.todate = todate;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Null fields print as "null".
		return "CustomerHistoryModel [reqid=" + reqid + ", type=" + type + ", date=" + date + ", todate=" + todate + ", ticketcash=" + ticketcash + ", completeamt=" + completeamt + ", remainamt=" + remainamt
				+ ", notes=" + notes + "]";
	}

	/**
	 * No-argument form leaves every field null until the setters are called.
	 */
	public CustomerHistoryModel() {
		super();
	}

}
