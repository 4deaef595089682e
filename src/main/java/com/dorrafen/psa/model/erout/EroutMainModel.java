/*
 * Holds one entry of an application list as seven strings, stored and returned unchanged with no
 * parsing, so dates such as bdate and edate stay in whatever text form the setter received.
 */
package com.dorrafen.psa.model.erout;

import java.io.Serializable;

public class EroutMainModel implements Serializable {

	private String reqid;
    private String notes;    /*描述*/
    private String status;   /*审批  （未审批、审批中、不批准、已批准）*/
    private String reqdate;
    /**
     * Begin and end dates are independent strings; nothing here compares them or checks their
     * order.
     */
    private String bdate;
    private String edate;
    private String type;     /*单据类型标识  0 费用   1工时  2公务*/
	public String getBdate() {
		return bdate;
	}
	public String getEdate() {
		return edate;
	}
	public String getNotes() {
		return notes;
	}
	public String getReqdate() {
		return reqdate;
	}
	public String getReqid() {
		return reqid;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public void setBdate(String bdate) {
		this.bdate = bdate;
	}
	public void setEdate(String edate) {
		this.edate = edate;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Lists all seven fields in declaration order, each inside single quotes, so a null field
	 * prints as 'null'.
	 */
	@Override
	public String toString() {
		return "EroutMainModel{" +
				"reqid='" + reqid + '\'' +
				", notes='" + notes + '\'' +
				", status='" + status + '\'' +
				", reqdate='" + reqdate + '\'' +
				", bdate='" + bdate + '\'' +
				", edate='" + edate + '\'' +
				", type='" + type + '\'' +
				'}';
	}
}
