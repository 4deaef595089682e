/*
 * Serializable row model for a task list. It holds the identifiers and descriptions of a project,
 * a WBS element and a task, plus manager, date, count, status and flag values. Every field except
 * allowChat is a String with a plain getter and setter that store and return the reference
 * unchanged, so unset fields read as null and nothing is parsed, trimmed or range-checked here.
 * Counts and dates keep whatever text form the caller supplied, so any arithmetic or date handling
 * must parse them first. All fields are String or boolean, so the whole object can go through Java
 * serialization.
 */
package com.dorrafen.psa.activity.taskmanager;

import java.io.Serializable;

/**
 * Declares no constructor, so the implicit no-argument one builds an instance with every String
 * field null and allowChat false, and callers fill it through the setters.
 */
public class TaskMainListModel implements Serializable {

    /**
     * equals and hashCode are not overridden, so two rows carrying the same uuid still count as
     * different objects in sets and maps.
     */
    private String uuid;

    private String proj;

    private String wbs;

    private String task;

    private String projdesc;

    private String wbsdesc;

    private String taskdesc;

    private String status;

    private String managerid;

    private String manager;

    private String sdate;

    private String edate;

    /**
     * Held as text like the other numeric-looking fields; no conversion happens in this class, so
     * a null or non-numeric value reaches the caller as it was stored.
     */
    private String days;

    private String role;

    /**
     * These counters, like achievementscount further down, are strings: a value such as "3" must
     * be parsed before use, and sorting them as text would put "10" before "9".
     */
    private String timesheetcount;

    private String trendscount;

    private String membercount;

    private String logcount;

    /**
     * Among the fields declared before projcomprate, progress is the only one that toString leaves
     * out.
     */
    private String progress;

    private String groupid;

    private String empstatus;

    private String inteam;

    /**
     * The only primitive field, so it defaults to false rather than null, and its getter uses the
     * isAllowChat form instead of get.
     */
    private boolean allowChat;

    private String realsdate;

    private String realedate;

    /**
     * projcomprate is the last value toString prints; projstatus and every field declared after it
     * are reachable only through their getters.
     */
    private String projcomprate;
    private String projstatus;

    /**
     * Flag-like values are strings as well, so a check against them must compare text, and an
     * unset flag is null rather than false.
     */
    private String isrelevantresult;

    private String isresultcomplete;

    private String achievementscount;

    private String isevacuate;

    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getProj() {
        return proj;
    }
    public void setProj(String proj) {
        this.proj = proj;
    }
    public String getWbs() {
        return wbs;
    }
    public void setWbs(String wbs) {
        this.wbs = wbs;
    }
    public String getTask() {
        return task;
    }
    public void setTask(String task) {
        this.task = task;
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
    public String getTaskdesc() {
        return taskdesc;
    }
    public void setTaskdesc(String taskdesc) {
        this.taskdesc = taskdesc;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getManagerid() {
        return managerid;
    }
    public void setManagerid(String managerid) {
        this.managerid = managerid;
    }
    public String getManager() {
        return manager;
    }
    public void setManager(String manager) {
        this.manager = manager;
    }
    public String getSdate() {
        return sdate;
    }
    public void setSdate(String sdate) {
        this.sdate = sdate;
    }
    public String getEdate() {
        return edate;
    }
    public void setEdate(String edate) {
        this.edate = edate;
    }
    public String getDays() {
        return days;
    }
    public void setDays(String days) {
        this.days = days;
    }
    public String getRole() {
        return role;
    }
    public void setRole(String role) {
        this.role = role;
    }
    public String getTimesheetcount() {
        return timesheetcount;
    }
    public void setTimesheetcount(String timesheetcount) {
        this.timesheetcount = timesheetcount;
    }
    public String getTrendscount() {
        return trendscount;
    }
    public void setTrendscount(String trendscount) {
        this.trendscount = trendscount;
    }
    public String getMembercount() {
        return membercount;
    }
    public void setMembercount(String membercount) {
        this.membercount = membercount;
    }
    public String getLogcount() {
        return logcount;
    }
    public void setLogcount(String logcount) {
        this.logcount = logcount;
    }
    public String getProgress() {
        return progress;
    }
    public void setProgress(String progress) {
        this.progress = progress;
    }
    public String getGroupid() {
        return groupid;
    }
    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
    public String getEmpstatus() {
        return empstatus;
    }
    public void setEmpstatus(String empstatus) {
        this.empstatus = empstatus;
    }
    public String getInteam() {
        return inteam;
    }
    public void setInteam(String inteam) {
        this.inteam = inteam;
    }
    public boolean isAllowChat() {
        return allowChat;
    }
    public void setAllowChat(boolean allowChat) {
        this.allowChat = allowChat;
    }
    public String getRealsdate() {
        return realsdate;
    }
    public void setRealsdate(String realsdate) {
        this.realsdate = realsdate;
    }
    public String getRealedate() {
        return realedate;
    }
    public void setRealedate(String realedate) {
        this.realedate = realedate;
    }
    public String getProjcomprate() {
        return projcomprate;
    }
    public void setProjcomprate(String projcomprate) {
        this.projcomprate = projcomprate;
    }
    public String getProjstatus() {
        return projstatus;
    }
    public void setProjstatus(String projstatus) {
        this.projstatus = projstatus;
    }
    public String getIsrelevantresult() {
        return isrelevantresult;
    }
    public void setIsrelevantresult(String isrelevantresult) {
        this.isrelevantresult = isrelevantresult;
    }
    public String getIsresultcomplete() {
        return isresultcomplete;
    }
    public void setIsresultcomplete(String isresultcomplete) {
        this.isresultcomplete = isresultcomplete;
    }
    public String getAchievementscount() {
        return achievementscount;
    }
    public void setAchievementscount(String achievementscount) {
        this.achievementscount = achievementscount;
    }
    public String getIsevacuate() {
        return isevacuate;
    }
    public void setIsevacuate(String isevacuate) {
        this.isevacuate = isevacuate;
    }
    @Override
    public String toString() {
        // Builds a debug string by plain concatenation, wrapping each String value in single
        // quotes and printing null fields as the word null; allowChat is printed unquoted.
        return "TaskMainListModel{" + "uuid='" + uuid + '\'' + ", proj='" + proj + '\'' + ", wbs='" + wbs + '\''
                + ", task='" + task + '\'' + ", projdesc='" + projdesc + '\'' + ", wbsdesc='" + wbsdesc + '\''
                + ", taskdesc='" + taskdesc + '\'' + ", status='" + status + '\'' + ", managerid='" + managerid + '\''
                + ", manager='" + manager + '\'' + ", sdate='" + sdate + '\'' + ", edate='" + edate + '\'' + ", days='"
                + days + '\'' + ", role='" + role + '\'' + ", timesheetcount='" + timesheetcount + '\''
                + ", trendscount='" + trendscount + '\'' + ", membercount='" + membercount + '\'' + ", logcount='"
                + logcount + '\'' + ", groupid='" + groupid + '\'' + ", empstatus='" + empstatus + '\'' + ", inteam='"
                + inteam + '\'' + ", allowChat=" + allowChat + ", realsdate='" + realsdate + '\'' + ", realedate='"
                + realedate + '\'' + ", projcomprate='" + projcomprate + '\'' + '}';
    }
}
