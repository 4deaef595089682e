/*
 * Holds the values of one journal record as plain strings: its id, title, status, date, time,
 * content, comments, favorer, objector and myselection. It has no logic; values go in through the
 * all-field constructor or the setters and come back out through the getters, and Serializable
 * lets the whole object be written out as one unit.
 */
package com.dorrafen.psa.activity.journal;

import java.io.Serializable;

/**
 * 日志数据列表数据bean
 */
public class JournalOneShareDetail implements Serializable {

    /**
     * Every field is a String, status, date and time included, so values are stored exactly as
     * supplied, with no parsing or format check.
     */
    private String reqid;
    private String title;
    private String status;
    private String date;
    private String time;
    private String content;
    private String comments;
    private String favorer;
    private String objector;
    private String myselection;

    /**
     * Leaves all ten fields null until the setters fill them.
     */
    public JournalOneShareDetail() {

    }

    public String getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getFavorer() {
        return favorer;
    }

    public String getMyselection() {
        return myselection;
    }

    public String getObjector() {
        return objector;
    }

    public String getReqid() {
        return reqid;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFavorer(String favorer) {
        this.favorer = favorer;
    }

    public void setMyselection(String myselection) {
        this.myselection = myselection;
    }

    public void setObjector(String objector) {
        this.objector = objector;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints all ten fields by name in declaration order, full content included, so the output
     * grows with the entry's text.
     */
    @Override
    public String toString() {
        return "JournalOneShareDetail [reqid=" + reqid + ", title=" + title + ", status=" + status + ", date=" + date + ", time=" + time + ", content=" + content + ", comments=" + comments + ", favorer=" + favorer + ", objector=" + objector + ", myselection=" + myselection + "]";
    }

    /**
     * Parameters follow field declaration order and are stored without checks, so a null argument
     * stays null.
     */
    public JournalOneShareDetail(String reqid, String title, String status,
                                 String date, String time, String content, String comments,
                                 String favorer, String objector, String myselection) {
        super();
        this.reqid = reqid;
        this.title = title;
        this.status = status;
        this.date = date;
        this.time = time;
        this.content = content;
        this.comments = comments;
        this.favorer = favorer;
        this.objector = objector;
        this.myselection = myselection;
    }

}
