/*
 * Serializable record holding from, reqcomment, date, time, content, name, imageurl, eid, empidid
 * and a boolean userful, all set and read through plain accessors without checks.
 */
package com.dorrafen.psa.activity.journal;

import java.io.Serializable;

public class JournalDetailHuifu implements Serializable {

    private String from;
    private String reqcomment;
    private String date;
    private String time;
    private String content;
    private String name;
    private String imageurl;
    private String eid;
    private String empidid;
    /**
     * Defaults to false when no setter has run.
     */
    private boolean userful;


    public JournalDetailHuifu() {
    }

    /**
     * Sets five fields; name, imageurl, eid and empidid stay null and userful stays false until
     * their setters run.
     */
    public JournalDetailHuifu(String from, String reqcomment, String date, String time, String content) {
        super();
        this.from = from;
        this.reqcomment = reqcomment;
        this.date = date;
        this.time = time;
        this.content = content;
    }

    public String getContent() {
        return content;
    }


    public String getDate() {
        return date;
    }

    public String getEid() {
        return eid;
    }

    public String getEmpidid() {
        return empidid;
    }

    public String getFrom() {
        return from;
    }


    public String getImageurl() {
        return imageurl;
    }

    public String getName() {
        return name;
    }


    public String getReqcomment() {
        return reqcomment;
    }



    public String getTime() {
        return time;
    }

    /**
     * The boolean is read through getisUserful and written through setUserful, not through an
     * isUserful/setUserful pair.
     */
    public boolean getisUserful() {
        return userful;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEmpidid(String empidid) {
        this.empidid = empidid;
    }

    public void setFrom(String from) {
        this.from = from;
    }


    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReqcomment(String reqcomment) {
        this.reqcomment = reqcomment;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserful(boolean userful) {
        this.userful = userful;
    }

    /**
     * Prints seven fields; eid, empidid and userful are left out of the string.
     */
    @Override
    public String toString() {
        return "JournalDetailZanOrBad [from=" + from + ", reqcomment=" + reqcomment + ", date=" + date + ", time=" + time
                + ", content=" + content + ", name=" + name + ", imageurl=" + imageurl + "]";
    }

}
