/*
 * Holds one application that a list can offer for selection: its id, dates, estimated total, and
 * project and WBS codes with descriptions, all as strings, plus a boolean selection flag that
 * starts false. Every accessor stores or returns its value unchanged, and nothing is parsed or
 * checked.
 */
package com.dorrafen.psa.model.erout;

import java.io.Serializable;

public class RelateEroutModel implements Serializable {

	/**
	 * Fixed stream identifier, so serialized instances still load after compatible changes;
	 * changing it breaks reading copies serialized earlier.
	 */
	private static final long serialVersionUID = -1188139411029557831L;
	/**
	 * "reqid": "000454",
	 * "bdate": "20160813",
	 * "edate": "20160815",
	 * "estimateexptotal": 2.000,
	 * "proj": "0032133",
	 * "projdesc": "phase 1",
	 * "notes": "",
	 * "reqdate": "20160813",
	 * "type": "2"
	 */
	private String reqid;
    private String bdate;
    private String edate;
    /**
     * Kept as text even where the sample above shows a number such as 2.000, so callers parse it
     * before any arithmetic.
     */
    private String estimateexptotal;
    private String proj;
    private String projdesc;
    private String notes;
    private String reqdate;
    private String type;
    /**
     * The WBS code and description do not appear in the sample above and stay null unless their
     * setters are called.
     */
    private String wbs;
    private String wbsdesc;

    /*费用界面选中关联单据时用*/
    private boolean isSelected;
    
    
	public String getBdate() {
		return bdate;
	}
	public String getEdate() {
		return edate;
	}
	public String getEstimateexptotal() {
		return estimateexptotal;
	}
	public String getNotes() {
		return notes;
	}
	public String getProj() {
		return proj;
	}
	public String getProjdesc() {
		return projdesc;
	}
	public String getReqdate() {
		return reqdate;
	}
	public String getReqid() {
		return reqid;
	}
	public String getType() {
		return type;
	}
	public String getWbs() {
		return wbs;
	}
	public String getWbsdesc() {
		return wbsdesc;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setBdate(String bdate) {
		this.bdate = bdate;
	}
	public void setEdate(String edate) {
		this.edate = edate;
	}
	public void setEstimateexptotal(String estimateexptotal) {
		this.estimateexptotal = estimateexptotal;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setProj(String proj) {
		this.proj = proj;
	}
	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}
	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWbs(String wbs) {
		this.wbs = wbs;
	}
	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}
}
