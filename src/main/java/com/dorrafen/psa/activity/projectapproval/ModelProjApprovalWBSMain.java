/*
 * Holds, as strings, either one WBS row or a WBS summary with its row list, depending on which
 * constructor builds it; the fields of the other shape stay null. Rows are nested in the summary's
 * list, and netvalue, sdateValue and edateValue are filled in afterwards through their setters.
 */
package com.dorrafen.psa.activity.projectapproval;

import java.io.Serializable;
import java.util.List;

/**
 * The WBS list of a project establishment request: a summary (total, organisation, dates,
 * responsible and its WBS rows), or one WBS row (id, description, type "1" when it has child
 * rows, and its revenue, cost, profit, net value, profit rate and net cost totals).
 */
public class ModelProjApprovalWBSMain implements Serializable {
	/**
	 * Fixed version number, so Java serialization keeps accepting instances written by the same
	 * class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Row fields, set only by the eight-argument constructor; amounts and rates stay the server's
	 * strings and are never parsed here.
	 */
	private String wbsid;
	private String wbsdesc;
	private String wbstype;
	private String revenuetotal;
	private String costtotal;
	private String profittotal;
	private String profitrate;
	private String netcosttotal;
	/**
	 * Neither constructor sets netvalue; it stays null until setNetvalue is called.
	 */
	private String netvalue;

	/**
	 * Summary fields, set only by the six-argument constructor.
	 */
	private String total;
	private String orgname;
	private String sdate;
	private String edate;
	private String responsible;
	/**
	 * These are set only through their setters and are kept apart from sdate and edate, which the
	 * constructor takes.
	 */
	private String sdateValue;
	private String edateValue;
	/**
	 * The list reference is stored as given, so later changes to that list show through getList;
	 * on a row object it stays null.
	 */
	private List<ModelProjApprovalWBSMain> list;

	public ModelProjApprovalWBSMain(String wbsid, String wbsdesc, String wbstype, String revenuetotal, String costtotal,
			String profittotal, String profitrate, String netcosttotal) {
		this.wbsid = wbsid;
		this.wbsdesc = wbsdesc;
		this.wbstype = wbstype;
		this.revenuetotal = revenuetotal;
		this.costtotal = costtotal;
		this.profittotal = profittotal;
		this.profitrate = profitrate;
		this.netcosttotal = netcosttotal;
	}

	public ModelProjApprovalWBSMain(String total, String orgname, String sdate, String edate, String responsible,
			List<ModelProjApprovalWBSMain> list) {
		this.total = total;
		this.orgname = orgname;
		this.sdate = sdate;
		this.edate = edate;
		this.responsible = responsible;
		this.list = list;
	}

	public String getWbsid() {
		return wbsid;
	}

	public String getWbsdesc() {
		return wbsdesc;
	}

	public String getWbstype() {
		return wbstype;
	}

	public String getRevenuetotal() {
		return revenuetotal;
	}

	public String getCosttotal() {
		return costtotal;
	}

	public String getNetvalue() {
		return netvalue;
	}

	public void setNetvalue(String netvalue) {
		this.netvalue = netvalue;
	}

	public String getTotal() {
		return total;
	}

	public String getOrgname() {
		return orgname;
	}

	public String getResponsible() {
		return responsible;
	}

	public String getSdateValue() {
		return sdateValue;
	}

	public void setSdateValue(String sdateValue) {
		this.sdateValue = sdateValue;
	}

	public String getEdateValue() {
		return edateValue;
	}

	public void setEdateValue(String edateValue) {
		this.edateValue = edateValue;
	}

	public List<ModelProjApprovalWBSMain> getList() {
		return list;
	}
}
