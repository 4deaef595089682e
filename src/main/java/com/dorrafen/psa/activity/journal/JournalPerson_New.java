/*
 * Holds one journal list entry as plain strings: the record fields of a shared detail plus its
 * parent folder id, type, dir, path, project description, newcomment, contentdelethtml and
 * immutable. It has no logic; values go in through the long constructor or the setters and come
 * back out through the getters, and Serializable lets the object be written out as one unit. The
 * long constructor sets fifteen of the seventeen fields, so contentdelethtml and immutable can
 * only be filled through their setters.
 */
package com.dorrafen.psa.activity.journal;

import java.io.Serializable;

/**
 * 日志数据列表数据bean
 */
public class JournalPerson_New implements Serializable {

    /**
     * Every field is a String, including date, time, type and immutable, so values are kept
     * exactly as supplied, with no parsing.
     */
    private String reqid;
    private String parentid;
    private String title;
    private String status;
    private String date;
    private String time;
    private String content;
    private String comments;
    private String favorer;
    private String objector;
    private String type;
    private String dir;
    private String newcomment;
    private String contentdelethtml;
    private String projdesc;
    private String path;
    private String immutable;

    /**
     * Leaves all seventeen fields null until the setters fill them.
     */
    public JournalPerson_New() {

    }

    public String getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    /**
     * contentdelethtml is not a constructor parameter, so it stays null unless setContentdelethtml
     * is called.
     */
    public String getContentdelethtml() {
        return contentdelethtml;
    }

    public String getDate() {
        return date;
    }

    public String getDir() {
        return dir;
    }

    public String getFavorer() {
        return favorer;
    }

    /**
     * immutable is not a constructor parameter either, so this returns null unless setImmutable
     * was called.
     */
    public String getImmutable() {
        return immutable;
    }

    public String getNewcomment() {
        return newcomment;
    }

    public String getObjector() {
        return objector;
    }

    public String getParentid() {
        return parentid;
    }

    public String getPath() {
        return path;
    }

    public String getProjdesc() {
        return projdesc;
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

    public String getType() {
        return type;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentdelethtml(String contentdelethtml) {
        this.contentdelethtml = contentdelethtml;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFavorer(String favorer) {
        this.favorer = favorer;
    }

    public void setImmutable(String immutable) {
        this.immutable = immutable;
    }

    public void setNewcomment(String newcomment) {
        this.newcomment = newcomment;
    }

    public void setObjector(String objector) {
        this.objector = objector;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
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

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints reqid through objector plus dir; type, newcomment, contentdelethtml, projdesc, path
     * and immutable are not included, so their values never appear in this output.
     */
    @Override
    public String toString() {
        return "JournalPerson_New [reqid=" + reqid + ",parentid= " + parentid + ", title=" + title + ", status=" + status + ", date=" + date + ", time=" + time + ", content=" + content + ", comments=" + comments + ", favorer=" + favorer + ", objector=" + objector + ", dir=" + dir
                + "]";
    }

    /**
     * Parameters follow field declaration order with contentdelethtml and immutable skipped, so
     * after this constructor those two are null; arguments are stored without checks.
     */
    public JournalPerson_New(String reqid, String parentid, String title,
                             String status, String date, String time, String content,
                             String comments, String favorer, String objector, String type, String dir, String newcomment, String projdesc, String path) {
        super();
        this.reqid = reqid;
        this.parentid = parentid;
        this.title = title;
        this.status = status;
        this.date = date;
        this.time = time;
        this.content = content;
        this.comments = comments;
        this.favorer = favorer;
        this.objector = objector;
        this.type = type;
        this.dir = dir;
        this.newcomment = newcomment;
        this.projdesc = projdesc;
        this.path = path;

    }

}
