/*
 * Serializable holder for task-list settings: selected status values, chosen projects held as
 * nested instances of this same class, a single project code and description, a sort field and
 * direction, and project status values. It only stores and returns what it is given, with no
 * defaults or checks, so every field is null until set.
 */
package com.dorrafen.psa.activity.taskmanager;

import java.io.Serializable;
import java.util.List;

public class TaskSettingModel implements Serializable{
    private List<String> status;
    /**
     * Entries are instances of this class, so toString prints them through their own toString, one
     * level per nesting.
     */
    private List<TaskSettingModel> projs;
    private String proj;
    private String projdesc;
    private String sortby;
    private String sorttype;
    private List<String> prjstatus;

    public List<String> getPrjstatus() {
        return prjstatus;
    }

    public String getProj() {
        return proj;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public List<TaskSettingModel> getProjs() {
        return projs;
    }

    public String getSortby() {
        return sortby;
    }

    public String getSorttype() {
        return sorttype;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setPrjstatus(List<String> prjstatus) {
        this.prjstatus = prjstatus;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public void setProjs(List<TaskSettingModel> projs) {
        this.projs = projs;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }

    public void setSorttype(String sorttype) {
        this.sorttype = sorttype;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    /**
     * prjstatus is left out of this text.
     */
    @Override
    public String toString() {
        return "TaskSettingModel{" +
                "status=" + status +
                ", projs=" + projs +
                ", proj='" + proj + '\'' +
                ", projdesc='" + projdesc + '\'' +
                ", sortby='" + sortby + '\'' +
                ", sorttype='" + sorttype + '\'' +
                '}';
    }
}
