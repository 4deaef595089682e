/*
 * Plain holder for one list row's request id, notes, status, date and equipment name, all strings.
 * It is filled either field by field through setters or all at once by the five-argument
 * constructor.
 */
package com.dorrafen.psa.model.equipment;

public class EquipmentListBean {
	private String reqid;
	private String notes;
	private String status;
	private String docdate;
	private String eqpdesc;

	public EquipmentListBean() {
		super();
	}

	/**
	 * Parameters come in the order reqid, notes, status, docdate, eqpdesc. Since all are Strings,
	 * another order compiles but stores values in the wrong fields.
	 */
	public EquipmentListBean(String reqid, String notes, String status, String docdate, String eqpdesc) {
		super();
		this.reqid = reqid;
		this.notes = notes;
		this.status = status;
		this.docdate = docdate;
		this.eqpdesc = eqpdesc;
	}

	public String getDocdate() {
		return docdate;
	}

	public String getEqpdesc() {
		return eqpdesc;
	}

	public String getNotes() {
		return notes;
	}

	public String getReqid() {
		return reqid;
	}

	public String getStatus() {
		return status;
	}

	public void setDocdate(String docdate) {
		this.docdate = docdate;
	}

	public void setEqpdesc(String eqpdesc) {
		this.eqpdesc = eqpdesc;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
