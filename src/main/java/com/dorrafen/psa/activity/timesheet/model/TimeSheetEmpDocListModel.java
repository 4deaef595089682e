package com.dorrafen.psa.activity.timesheet.model;

import java.io.Serializable;

/**
 * A timesheet line in an approver's list: the approval task id and the line's request id.
 */
public class TimeSheetEmpDocListModel implements Serializable {
    /**
     * Fixed so that serialised rows still match after compatible edits to this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * tid is the approval task id. reqid is the line's request id.
     */
    private String tid;
    private String reqid;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }
}
