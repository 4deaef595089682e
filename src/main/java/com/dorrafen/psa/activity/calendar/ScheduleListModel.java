/*
 * Holds one schedule entry as a mutable bean of string fields, each with a plain getter and
 * setter. It does no parsing, defaulting or validation, so every value, dates, times and flags
 * included, stays exactly the text it was given and is null until set.
 */
package com.dorrafen.psa.activity.calendar;

/**
 * An entry of a day's schedule (personal or team): its kind and status, dates and times, place,
 * project, task and notes, and the ids that open, finish or delete it (reqid; uuid, id, source).
 * viewType "0" marks an empty-day row.
 */
public class ScheduleListModel {
    /**
     * No default is set, so a row built without setViewType holds null here, not "0". Callers
     * compare it as text.
     */
    private String viewType;
    private String type;
    private String status;
    private String finished;
    private String desc;
    private String notes;
    /**
     * The date and time fields are independent strings. Nothing here checks their format or that
     * an end comes after a begin.
     */
    private String bdate;
    private String edate;
    private String btime;
    private String etime;
    private String ebtime;
    private String eetime;
    /**
     * isnextday is a string flag, not a boolean. Any text is accepted and none is normalized.
     */
    private String isnextday;
    private String address;
    /**
     * The replace fields sit beside address and the time fields without overwriting them. The bean
     * keeps both sets, and choosing between them is left to the reader.
     */
    private String replaceaddress;
    private String replacetime;
    private String projdesc;
    private String wbsdesc;
    private String worktime;
    /**
     * reqid and the uuid, id and source group are kept separately. None is derived from another,
     * so each must be set on its own.
     */
    private String reqid;
    private String uuid;
    private String id;
    private String source;

    /**
     * Each accessor reads or writes its one field directly, with no copying, trimming or null
     * handling. A setter given null stores null.
     */
    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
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

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getEbtime() {
        return ebtime;
    }

    public void setEbtime(String ebtime) {
        this.ebtime = ebtime;
    }

    public String getEetime() {
        return eetime;
    }

    public void setEetime(String eetime) {
        this.eetime = eetime;
    }

    public String getIsnextday() {
        return isnextday;
    }

    public void setIsnextday(String isnextday) {
        this.isnextday = isnextday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReplaceaddress() {
        return replaceaddress;
    }

    public void setReplaceaddress(String replaceaddress) {
        this.replaceaddress = replaceaddress;
    }

    public String getReplacetime() {
        return replacetime;
    }

    public void setReplacetime(String replacetime) {
        this.replacetime = replacetime;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public String getWbsdesc() {
        return wbsdesc;
    }

    public void setWbsdesc(String wbsdesc) {
        this.wbsdesc = wbsdesc;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
