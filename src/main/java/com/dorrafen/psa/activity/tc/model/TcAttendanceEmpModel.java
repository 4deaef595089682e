/*
 * Holds one employee's attendance report: name, id, work and attendance day counts, rate and type
 * as strings, a selection flag, and eight lists of TcAttendanceEmpInfoModel rows grouped by kind
 * (attendance, overtime, outwork, leave, late, tardy, absenteeism, signature). Each list is stored
 * and returned by reference.
 */
package com.dorrafen.psa.activity.tc.model;

import java.io.Serializable;
import java.util.List;

public class TcAttendanceEmpModel implements Serializable {

    /**
     * Fixed so previously serialized reports stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = -7453920422866202719L;
    /**
     * Defaults to false; changed only through setSelected.
     */
    private boolean selected;
    private String empname;
    private String empid;
    /**
     * Day counts and rate are strings; nothing here computes rate from workdays and
     * attendancedays, so they may disagree.
     */
    private String workdays;
    private String attendancedays;
    private String rate;
    private String type;

    /**
     * Lists are null until set, so check for null before iterating or taking size.
     */
    private List<TcAttendanceEmpInfoModel> attendance;
    /**
     * Serializing this object also serializes every list and its rows, so the List implementation
     * must itself be serializable, as ArrayList is.
     */
    private List<TcAttendanceEmpInfoModel> overtime;
    private List<TcAttendanceEmpInfoModel> outwork;
    private List<TcAttendanceEmpInfoModel> leavetime;
    private List<TcAttendanceEmpInfoModel> late;
    private List<TcAttendanceEmpInfoModel> tardy;
    private List<TcAttendanceEmpInfoModel> absenteeism;
    private List<TcAttendanceEmpInfoModel> signature;

    /**
     * Returns the stored list directly, so modifying it changes this object's data.
     */
    public List<TcAttendanceEmpInfoModel> getAttendance() {
        return attendance;
    }

    /**
     * Keeps the caller's list itself, not a copy: later changes to that list show up here and vice
     * versa.
     */
    public void setAttendance(List<TcAttendanceEmpInfoModel> attendance) {
        this.attendance = attendance;
    }

    public List<TcAttendanceEmpInfoModel> getOvertime() {
        return overtime;
    }

    public void setOvertime(List<TcAttendanceEmpInfoModel> overtime) {
        this.overtime = overtime;
    }

    public List<TcAttendanceEmpInfoModel> getOutwork() {
        return outwork;
    }

    public void setOutwork(List<TcAttendanceEmpInfoModel> outwork) {
        this.outwork = outwork;
    }

    public List<TcAttendanceEmpInfoModel> getLeavetime() {
        return leavetime;
    }

    public void setLeavetime(List<TcAttendanceEmpInfoModel> leavetime) {
        this.leavetime = leavetime;
    }

    public List<TcAttendanceEmpInfoModel> getLate() {
        return late;
    }

    public void setLate(List<TcAttendanceEmpInfoModel> late) {
        this.late = late;
    }

    public List<TcAttendanceEmpInfoModel> getTardy() {
        return tardy;
    }

    public void setTardy(List<TcAttendanceEmpInfoModel> tardy) {
        this.tardy = tardy;
    }

    public List<TcAttendanceEmpInfoModel> getAbsenteeism() {
        return absenteeism;
    }

    public void setAbsenteeism(List<TcAttendanceEmpInfoModel> absenteeism) {
        this.absenteeism = absenteeism;
    }

    public List<TcAttendanceEmpInfoModel> getSignature() {
        return signature;
    }

    public void setSignature(List<TcAttendanceEmpInfoModel> signature) {
        this.signature = signature;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getWorkdays() {
        return workdays;
    }

    public void setWorkdays(String workdays) {
        this.workdays = workdays;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttendancedays() {
        return attendancedays;
    }

    public void setAttendancedays(String attendancedays) {
        this.attendancedays = attendancedays;
    }
}
