/*
 * Carries one clock-in or clock-out record: request and signature ids, time, type, status, source,
 * location text and coordinates, all held as strings and passed through getters and setters
 * unchanged. No field is computed or validated, so null means the value was never set.
 */
package com.dorrafen.psa.activity.tc.model;

import java.io.Serializable;

public class AttendanceNewtcrecordsModel implements Serializable {

    /**
     * Explicit stream ID keeps previously serialized instances readable after changes Java
     * serialization tolerates, such as adding a field.
     */
    private static final long serialVersionUID = -1186198585869961794L;
    /**
     * Identifier string copied in and out as is; no uniqueness is enforced here.
     */
    private String reqid;
    private String time;
    private String type;
    private String status;
    /**
     * Coordinates and altitude stay text; convert with null and format checks where numbers are
     * needed.
     */
    private String longitude;
    private String latitude;
    private String source;
    private String location;
    private String clockinouttype;
    /**
     * A string, not a boolean: any value or null may be stored, and nothing here interprets it.
     */
    private String isnextday;
    private String altitude;
    private String signaturereqid;
    private String isenableclock;

    public String getIsenableclock() {
        return isenableclock;
    }

    public void setIsenableclock(String isenableclock) {
        this.isenableclock = isenableclock;
    }

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getClockinouttype() {
        return clockinouttype;
    }

    public void setClockinouttype(String clockinouttype) {
        this.clockinouttype = clockinouttype;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIsnextday() {
        return isnextday;
    }

    public void setIsnextday(String isnextday) {
        this.isnextday = isnextday;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getSignaturereqid() {
        return signaturereqid;
    }

    public void setSignaturereqid(String signaturereqid) {
        this.signaturereqid = signaturereqid;
    }
}
