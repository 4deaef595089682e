/*
 * Serializable record of one contact entry for a sales chance. It holds who made the contact, the
 * date and times, task, notes, place, status, reminder settings, the contact person, a list of
 * participants, attachments and a date key for grouping. It only stores values, through plain
 * getters and setters, a full constructor and a no-arg constructor for filling fields one by one.
 * Each participant is an Invitee carrying one empid.
 */
package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding or
 * changing members changes that id, and data serialized from the earlier form no longer
 * deserializes.
 */
public class SalesChanceCommunicationBean implements Serializable {

    /**
     * 联系日期分组
     */
    private String gropDate;
    private String comid;
    //客户机会描述
    private String chancedesc;
    //员工姓名
    private String empname;
    //联系日期
    private String date;
    //联系任务
    private String task;
    //备注
    private String notes;
    //地点
    private String address;
    //联系状态
    private String status;
    //开始时间
    private String btime;
    //结束时间
    private String etime;
    //联系人
    private String contactname;
    //参与人集合
    private List<Invitee> invits = new ArrayList<>();
    //是否提醒
    private String isremind;
    //提醒日期
    private String remdate;
    //提醒时间
    private String remtime;
    private String empid;
    private String custdesc;
    /**
     * Neither constructor sets this, so it stays null until setAttach is called.
     */
    private List<MoreAttachModel> attach;

    public String getAddress() {
        return address;
    }

    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    public String getBtime() {
        return btime;
    }

    public String getChancedesc() {
        return chancedesc;
    }

    public String getComid() {
        return comid;
    }

    public String getContactname() {
        return contactname;
    }

    public String getCustdesc() {
        return custdesc;
    }

    public String getDate() {
        return date;
    }

    public String getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getEtime() {
        return etime;
    }

    public String getGropDate() {
        return gropDate;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean; after the
     * no-arg constructor it is an empty list.
     */
    public List<Invitee> getInvits() {
        return invits;
    }

    public String getIsremind() {
        return isremind;
    }

    public String getNotes() {
        return notes;
    }

    public String getRemdate() {
        return remdate;
    }

    public String getRemtime() {
        return remtime;
    }

    public String getStatus() {
        return status;
    }

    public String getTask() {
        return task;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public void setChancedesc(String chancedesc) {
        this.chancedesc = chancedesc;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public void setCustdesc(String custdesc) {
        this.custdesc = custdesc;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setGropDate(String gropDate) {
        this.gropDate = gropDate;
    }

    /**
     * Stores the given reference as it is; passing null replaces the empty default, and toString
     * then prints "invits=null".
     */
    public void setInvits(List<Invitee> invits) {
        this.invits = invits;
    }

    public void setIsremind(String isremind) {
        this.isremind = isremind;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRemdate(String remdate) {
        this.remdate = remdate;
    }

    public void setRemtime(String remtime) {
        this.remtime = remtime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTask(String task) {
        this.task = task;
    }

    @Override
    public String toString() {
        // Leaves out empid, custdesc and attach, so two beans that differ only in those fields
        // print the same text.
        return "SalesChanceCommunicationBean{" +
                "gropDate='" + gropDate + '\'' +
                ", comid='" + comid + '\'' +
                ", chancedesc='" + chancedesc + '\'' +
                ", empname='" + empname + '\'' +
                ", date='" + date + '\'' +
                ", task='" + task + '\'' +
                ", notes='" + notes + '\'' +
                ", address='" + address + '\'' +
                ", status='" + status + '\'' +
                ", btime='" + btime + '\'' +
                ", etime='" + etime + '\'' +
                ", contactname='" + contactname + '\'' +
                ", invits=" + invits +
                ", isremind='" + isremind + '\'' +
                ", remdate='" + remdate + '\'' +
                ", remtime='" + remtime + '\'' +
                '}';
    }

    /**
     * The constructor fills every field except gropDate and attach.
     */
    public SalesChanceCommunicationBean(String comid,String chancedesc,String empname, String date,
                                                         String task, String notes, String address,String status,
                                                         String btime, String etime, String empid, String custdesc,
                                        String contactname, List<Invitee> invits,String isremind,String remdate,String remtime) {
        this.comid = comid;
        this.chancedesc = chancedesc;
        this.empname = empname;
        this.date = date;
        this.task = task;
        this.notes = notes;
        this.address = address;
        this.status = status;
        this.btime = btime;
        this.etime = etime;
        this.empid = empid;
        this.custdesc = custdesc;
        this.contactname = contactname;
        // Keeps the caller's list reference, so later changes to that list show up in this bean.
        this.invits = invits;
        this.isremind = isremind;
        this.remdate = remdate;
        this.remtime = remtime;
    }

    /**
     * Leaves every String field and attach null; invits is the empty list from its initializer.
     */
    public SalesChanceCommunicationBean() {
    }

    /**
     * Package-private, so only code in this package can name it. It implements Serializable
     * because the bean's invits list is serialized along with the bean.
     */
    static class Invitee implements Serializable{
        private String empid;
        /**
         * Despite the 2 suffix, the getter and setter read and write the single empid field, which
         * toString prints after "empid:".
         */
        public String getEmpid2() {
            return empid;
        }


        @Override
        public String toString() {
            return "empid:" + empid;
        }

        public void setEmpid2(String empid) {
            this.empid = empid;
        }


    }
}
