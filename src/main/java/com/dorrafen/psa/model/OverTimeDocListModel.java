/*
 * Holds docid, status, showflow and reqid strings plus an optional FailureMsgBean as a
 * Serializable bean. The two constructors differ only in reqid: the three-argument form leaves it
 * null. Neither constructor sets bean, which can be filled only through setBean.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * 一个时间段申请下的申请列表，用来表示一组申请数据
 */
public class OverTimeDocListModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public OverTimeDocListModel() {
		super();
	}
	@Override
	public String toString() {
		// Concatenation uses bean's own toString when it is set and prints null otherwise.
		return "OverTimeDocListModel [docid=" + docid + ", status=" + status
				+ ", showflow=" + showflow + ", reqid=" + reqid + ", bean="
				+ bean + "]";
	}

	private String docid;
	private String status;
	private String showflow;
	private String reqid;
	/**
	 * Not transient, so Java serialization writes it with this object, and any non-null value must
	 * be serializable.
	 */
	private FailureMsgBean bean;

	public OverTimeDocListModel(String docid, String status, String showflow, String reqid) {
		super();
		this.docid = docid;
		this.status = status;
		this.showflow = showflow;
		this.reqid = reqid;
	}

	public OverTimeDocListModel(String docid, String status,
                                String showflow) {
		super();
		this.docid = docid;
		this.status = status;
		this.showflow = showflow;
	}

	public FailureMsgBean getBean() {
		return bean;
	}

	public String getDocid() {
		return docid;
	}

	public String getReqid() {
		return reqid;
	}

	public String getShowflow() {
		return showflow;
	}

	public String getStatus() {
		return status;
	}

	public void setBean(FailureMsgBean bean) {
		this.bean = bean;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	
}
