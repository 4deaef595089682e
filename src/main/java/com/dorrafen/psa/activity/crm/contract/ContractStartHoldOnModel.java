/*
 * Holds one contract status-change record as plain text fields with getters and setters. It does
 * no checking or conversion, so dates and statuses stay exactly the text they were set to. Being
 * Serializable, it can travel whole in an Intent or Bundle, but that also needs the attachment
 * list and each of its items to be serializable.
 */
package com.dorrafen.psa.activity.crm.contract;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

/**
 * What /app/contract/finishinfo, pauseinfo and restartinfo return: the status change recorded on a
 * contract, with its attachments.
 */
public class ContractStartHoldOnModel implements Serializable {

    /**
     * Fixed serial version, so a serialized copy still reads back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String status;
    private String notes;
    private String finishdate;
    private String pausedate;
    private String reason;
    private String constatus;
    /**
     * May be null if never set; getAttach hands back this same list, so changes to it show in the
     * model.
     */
    private List<MoreAttachModel> attach;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    public String getFinishdate() { return finishdate; }
    public void setFinishdate(String finishdate) { this.finishdate = finishdate; }
    public String getPausedate() { return pausedate; }
    public void setPausedate(String pausedate) { this.pausedate = pausedate; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getConstatus() { return constatus; }
    public void setConstatus(String constatus) { this.constatus = constatus; }
    public List<MoreAttachModel> getAttach() { return attach; }
    public void setAttach(List<MoreAttachModel> attach) { this.attach = attach; }
}
