/*
 * Holds one detail record as text fields plus a list of attachment models, read and written
 * through plain getters and setters that check nothing, so each field stays null until it is set.
 * It implements Serializable so the whole object, attachment list included, can be passed as one
 * unit.
 */
package com.dorrafen.psa.model.empquitapps;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

public class EmpquitDetailModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after recompiling.
     * Changing it makes older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 748428789403485469L;
    private String tid;
    private String name;
    private String quitdate;
    private String notes;
    private String quitreason;
    private String showtransfer;
    /**
     * Java serialization writes this list and its elements along with the object, so both must be
     * serializable or writing throws NotSerializableException.
     */
    private List<MoreAttachModel> attach;

    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public String getQuitdate() {
        return quitdate;
    }

    public String getQuitreason() {
        return quitreason;
    }

    public String getShowtransfer() {
        return showtransfer;
    }

    public String getTid() {
        return tid;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getAttach.
     */
    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setQuitdate(String quitdate) {
        this.quitdate = quitdate;
    }

    public void setQuitreason(String quitreason) {
        this.quitreason = quitreason;
    }

    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
