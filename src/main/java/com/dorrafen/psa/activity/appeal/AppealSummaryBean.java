/*
 * Serializable bean for one appeal row, with a getter and setter per field. AppealListActivity
 * turns a list of these into JSONObject rows through fastjson, which reads the getters, so the
 * getter names fix the row keys such as desc, createdate and grieid.
 */
package com.dorrafen.psa.activity.appeal;

import java.io.Serializable;

/**
 * One appeal (grievance) of the list reply: id, description, type, status, creation date and stage.
 */
public class AppealSummaryBean implements Serializable {

	private String grieid;
	private String desc;
	private String type;
	private String status;
	private String createdate;
	private String stage;

	public String getGrieid() {
		return grieid;
	}

	public void setGrieid(String grieid) {
		this.grieid = grieid;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

}
