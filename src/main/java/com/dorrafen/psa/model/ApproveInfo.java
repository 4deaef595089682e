/*
 * Serializable carrier of reqid, uuid, docid, grieid and an ArrayList of AppgrousModel entries.
 * AppgrousModel also implements Serializable, so the list is serialized along with it.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 审批通知，需要通过该model查询审批明细
 *
 */
public class ApproveInfo implements Serializable {

    /**
     * The explicit fixed id keeps saved or passed instances readable as long as field changes stay
     * compatible.
     */
    private static final long serialVersionUID = 2361046568524054926L;

    private String reqid; //申请ID
    private String uuid;
    private String docid;
    private String grieid;
    private ArrayList<AppgrousModel>  appgroups;
    private boolean isSelected;
    public ArrayList<AppgrousModel> getAppgroups() {
        return appgroups;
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

    public String getUuid() {
        return uuid;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setAppgroups(ArrayList<AppgrousModel> appgroups) {
        this.appgroups = appgroups;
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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
