/*
 * Carries one application's full detail as plain string fields plus three lists, holding detail
 * lines, expense detail lines and attachments, with nothing computed or validated. Each setter
 * stores the reference it is given and each getter hands the same reference back, so a field stays
 * null until set, and a caller that edits a returned list edits the model's own list. The detail
 * and details property names both read and write one field.
 */
package com.dorrafen.psa.model.erout;

import com.dorrafen.psa.activity.erout.model.EroutExpdetailsModel;
import com.dorrafen.psa.model.Apply_Errand_SwDetails;
import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

public class EroutDetailModel implements Serializable {

	/**
	 * Fixed stream identifier: while it stays the same, compatible field changes still load old
	 * serialized copies; changing it makes those copies fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -670036661167836279L;

	private String tid;                //工作出差申请表的tid
    private String reqdate;
    private String docemp;
    private String empname;
    private String type;
    private String notes;
    /**
     * Backs both the detail and details accessors; serializing an instance succeeds only if each
     * stored list and its elements are serializable, which applies to the other two lists as well.
     */
    private List<Apply_Errand_SwDetails> details ;
    private List<EroutExpdetailsModel>expdetails;
    private List<MoreAttachModel>attach;
    private String status;
    private String incprivate;
    private String relateproj;
    private String prireason;
    
    private String showflow;
    private String showtransfer;
    private String wbs;
    private String wbsdesc;
    private String proj;
    private String projdesc;

	public List<MoreAttachModel> getAttach() {
		return attach;
	}

	/**
	 * Alias of getDetails, returning the same list object.
	 */
	public List<Apply_Errand_SwDetails> getDetail() {
		return details;
	}

	public List<Apply_Errand_SwDetails> getDetails() {
		return details;
	}

	public String getDocemp() {
		return docemp;
	}

	public String getEmpname() {
		return empname;
	}

	public List<EroutExpdetailsModel> getExpdetails() {
		return expdetails;
	}

	public String getIncprivate() {
		return incprivate;
	}

	public String getNotes() {
		return notes;
	}

	public String getPrireason() {
		return prireason;
	}
	public String getProj() {
		return proj;
	}

	public String getProjdesc() {
		return projdesc;
	}

	public String getRelateproj() {
		return relateproj;
	}

	public String getReqdate() {
		return reqdate;
	}

	public String getShowflow() {
		return showflow;
	}

	public String getShowtransfer() {
		return showtransfer;
	}

	public String getStatus() {
		return status;
	}

	public String getTid() {
		return tid;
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

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getAttach.
	 */
	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}

	/**
	 * Writes the same field as setDetails, so whichever of the two runs last decides the stored
	 * list.
	 */
	public void setDetail(List<Apply_Errand_SwDetails> detail) {
		this.details = detail;
	}
	
	public void setDetails(List<Apply_Errand_SwDetails> details) {
		this.details = details;
	}

	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setExpdetails(List<EroutExpdetailsModel> expdetails) {
		this.expdetails = expdetails;
	}

	public void setIncprivate(String incprivate) {
		this.incprivate = incprivate;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	public void setPrireason(String prireason) {
		this.prireason = prireason;
	}


	public void setProj(String proj) {
		this.proj = proj;
	}


	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}

	
	public void setRelateproj(String relateproj) {
		this.relateproj = relateproj;
	}

	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}

	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}

	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTid(String tid) {
		this.tid = tid;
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
