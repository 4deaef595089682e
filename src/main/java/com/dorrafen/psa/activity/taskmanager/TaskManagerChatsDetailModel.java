/*
 * Serializable model for one reply entry under a chat item, holding its id, the sender's employee
 * id, content, date and time strings, an optional attachment list and an int height.
 * TaskManagerChatsModel keeps a list of these as its detaillist. Values arrive either through the
 * seven-argument constructor or through the setters.
 */
package com.dorrafen.psa.activity.taskmanager;

import java.io.Serializable;
import java.util.List;

public class TaskManagerChatsDetailModel implements Serializable{

    private String detailid;

    private String empid;

    private String content;

    private String date;

    private String time;

    /**
     * The constructor and setter store the given list by reference, so later changes to that list
     * show through this model; the field stays null until one of them sets it.
     */
    private List<TaskManagerAttachModel> attachlist;

    /**
     * Primitive int, so it reads 0 until the constructor or setHeight assigns it.
     */
    private int height;

    private String source;

    private String showcancel;

    public List<TaskManagerAttachModel> getAttachlist() {
        return attachlist;
    }

    public void setAttachlist(List<TaskManagerAttachModel> attachlist) {
        this.attachlist = attachlist;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDetailid() {
        return detailid;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Sets every field except source and showcancel, which stay null until their setters are
     * called.
     */
    public TaskManagerChatsDetailModel(String detailid, String empid, String content, String date, String time, List<TaskManagerAttachModel> attachlist, int height) {
        this.detailid = detailid;
        this.empid = empid;
        this.content = content;
        this.date = date;
        this.time = time;
        this.attachlist = attachlist;
        this.height = height;
    }

    public TaskManagerChatsDetailModel() {}

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getShowcancel() {
        return showcancel;
    }

    public void setShowcancel(String showcancel) {
        this.showcancel = showcancel;
    }

    @Override
    public String toString() {
        // Attachments are printed through the list's own toString, which calls toString on each
        // element; source and showcancel are left out.
        return "TaskManagerChatsDetailModel{" + "detailid='" + detailid + '\'' + ", empid='" + empid + '\''
                + ", content='" + content + '\'' + ", date='" + date + '\'' + ", time='" + time + '\'' + ", attachlist="
                + attachlist + ", height=" + height + '}';
    }
}
