/*
 * Carries one loan document's list-level state: document number, status, a showflow value, a
 * request id and a FailureMsgBean, with optional type, description, uuid, wfstatus and grieid
 * strings. The two shorter constructors set only the leading fields, and all other values arrive
 * through setters. The class keeps no logic of its own beyond a toString that prints part of its
 * state.
 */
package com.dorrafen.psa.model.loan;

import com.dorrafen.psa.model.FailureMsgBean;

import java.io.Serializable;

public class LoanDocListModel implements Serializable {

    /**
     * A fixed value makes deserialization use this number rather than one the JVM computes from
     * the class shape. Compatible changes to the class therefore still read older serialized data.
     */
    private static final long serialVersionUID = -4273588884412356798L;
    private String docid;
    private String status;
    private String showflow;
    private String reqid;
    /**
     * Stored by reference as given. The getter returns the same object, so a caller's later
     * changes to it show through.
     */
    private FailureMsgBean bean;
    private String type;
    private String desc;
    private String uuid;
    private String wfstatus;
    private String grieid;

    /**
     * Sets docid, status and showflow. reqid, bean, type, desc, uuid, wfstatus and grieid stay
     * null until their setters are called.
     */
    public LoanDocListModel(String docid, String status, String showflow) {
        super();
        this.docid = docid;
        this.status = status;
        this.showflow = showflow;
    }

    /**
     * Same as the three-argument form, but also sets reqid. All arguments are Strings, so their
     * positions must match the parameter list.
     */
    public LoanDocListModel(String docid, String status, String showflow,
                            String reqid) {
        super();
        this.docid = docid;
        this.status = status;
        this.showflow = showflow;
        this.reqid = reqid;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public LoanDocListModel() {
        super();
    }

    public FailureMsgBean getBean() {
        return bean;
    }

    public String getDesc() {
        return desc;
    }

    public String getDocid() {
        return docid;
    }

    public String getGrieid() {
        return grieid;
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

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWfstatus() {
        return wfstatus;
    }

    public void setBean(FailureMsgBean bean) {
        this.bean = bean;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setGrieid(String grieid) {
        this.grieid = grieid;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWfstatus(String wfstatus) {
        this.wfstatus = wfstatus;
    }

    @Override
    public String toString() {
        // Prints seven fields. uuid, wfstatus and grieid do not appear in the output even when
        // they are set.
        return "LoanDocListModel [docid=" + docid + ", status=" + status
                + ", showflow=" + showflow + ", reqid=" + reqid + ", bean="
                + bean + ", type=" + type + ", desc=" + desc + "]";
    }

}
