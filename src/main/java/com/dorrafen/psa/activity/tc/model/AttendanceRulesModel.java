/*
 * Holds a set of attendance rule values as strings: standard start and end times, noon break
 * start, end and hours, earliest and latest clock-in and clock-out times, standard working hours
 * and several flag-like fields. Every getter returns exactly what its setter stored, so any time
 * arithmetic or comparison must parse these strings first.
 */
package com.dorrafen.psa.activity.tc.model;

import java.io.Serializable;

public class AttendanceRulesModel implements Serializable {

    /**
     * Fixed so saved instances stay deserializable across compatible changes; altering it makes
     * old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4381527082801218131L;
    /**
     * Times are plain strings with no format enforced here; a parser must handle null, blank and
     * unexpected formats.
     */
    private String standardworkingtime;
    private String standardclosingtime;
    private String noonbreakbtime;
    private String noonbreaketime;
    /**
     * Break length is stored separately from its start and end times and is never derived from
     * them, so the three can disagree.
     */
    private String noonbreakhours;
    /**
     * First and last working times are independent strings; nothing checks that first is earlier
     * than last.
     */
    private String firstworkingtime;
    private String lastworkingtime;
    private String firstclosingtime;
    private String lastclosingtime;
    /**
     * Not computed from the start, end and break times; it holds whatever was set.
     */
    private String standardworkinghours;
    /**
     * The is... fields and attendsupperlimit are strings as well; no boolean or numeric conversion
     * is done, and null is returned if never set.
     */
    private String isovernightwork;
    private String islatethenextday;
    private String isattendancereq;
    private String attendsupperlimit;
    private String ishasattendrules;

    public String getStandardworkingtime() {
        return standardworkingtime;
    }

    public void setStandardworkingtime(String standardworkingtime) {
        this.standardworkingtime = standardworkingtime;
    }

    public String getStandardclosingtime() {
        return standardclosingtime;
    }

    public void setStandardclosingtime(String standardclosingtime) {
        this.standardclosingtime = standardclosingtime;
    }

    public String getNoonbreakbtime() {
        return noonbreakbtime;
    }

    public void setNoonbreakbtime(String noonbreakbtime) {
        this.noonbreakbtime = noonbreakbtime;
    }

    public String getNoonbreaketime() {
        return noonbreaketime;
    }

    public void setNoonbreaketime(String noonbreaketime) {
        this.noonbreaketime = noonbreaketime;
    }

    public String getNoonbreakhours() {
        return noonbreakhours;
    }

    public void setNoonbreakhours(String noonbreakhours) {
        this.noonbreakhours = noonbreakhours;
    }

    public String getFirstworkingtime() {
        return firstworkingtime;
    }

    public void setFirstworkingtime(String firstworkingtime) {
        this.firstworkingtime = firstworkingtime;
    }

    public String getLastworkingtime() {
        return lastworkingtime;
    }

    public void setLastworkingtime(String lastworkingtime) {
        this.lastworkingtime = lastworkingtime;
    }

    public String getFirstclosingtime() {
        return firstclosingtime;
    }

    public void setFirstclosingtime(String firstclosingtime) {
        this.firstclosingtime = firstclosingtime;
    }

    public String getLastclosingtime() {
        return lastclosingtime;
    }

    public void setLastclosingtime(String lastclosingtime) {
        this.lastclosingtime = lastclosingtime;
    }

    public String getStandardworkinghours() {
        return standardworkinghours;
    }

    public void setStandardworkinghours(String standardworkinghours) {
        this.standardworkinghours = standardworkinghours;
    }

    public String getIsovernightwork() {
        return isovernightwork;
    }

    public void setIsovernightwork(String isovernightwork) {
        this.isovernightwork = isovernightwork;
    }

    public String getIslatethenextday() {
        return islatethenextday;
    }

    public void setIslatethenextday(String islatethenextday) {
        this.islatethenextday = islatethenextday;
    }

    public String getIsattendancereq() {
        return isattendancereq;
    }

    public void setIsattendancereq(String isattendancereq) {
        this.isattendancereq = isattendancereq;
    }

    public String getAttendsupperlimit() {
        return attendsupperlimit;
    }

    public void setAttendsupperlimit(String attendsupperlimit) {
        this.attendsupperlimit = attendsupperlimit;
    }

    public String getIshasattendrules() {
        return ishasattendrules;
    }

    public void setIshasattendrules(String ishasattendrules) {
        this.ishasattendrules = ishasattendrules;
    }
}
