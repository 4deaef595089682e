/*
 * Holds an attendance location and its project as string fields (codes, descriptions, coordinates,
 * status and flag fields), each read and written through a plain getter and setter with no
 * validation or conversion. It also implements MultiItemEntity so a multi-type list adapter can
 * pick a row layout from getItemType; itemType is the only int field and defaults to 0.
 */
package com.dorrafen.psa.activity.tc.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class AttendanceLocationsModel implements Serializable, MultiItemEntity {

    /**
     * Fixed stream ID: Java deserialization rejects saved instances whose class ID differs, so
     * keep it unchanged while the serialized form must stay readable.
     */
    private static final long serialVersionUID = -6970155261845032654L;
    /**
     * Held as text; nothing here parses it, so code that uses it as a number must handle null or
     * non-numeric strings.
     */
    private String range;
    private String deflocationcode;
    private String deflocationdesc;
    private String checkcode;
    private String checkdesc;
    private String status;
    private String uuid;
    /**
     * Coordinates are strings and are never parsed or range-checked here; the proj_ fields below
     * hold a second, independent set for the project.
     */
    private String longitude;
    private String latitude;
    private String altitude;
    private String empauthtype;
    /**
     * Flag-like fields such as this one are plain strings, not booleans, so any string, including
     * null, may be stored; no true/false mapping happens in this class.
     */
    private String isprojlocation;
    private String proj;
    private String projdesc;
    private String projstatus;
    /**
     * Project coordinates kept separate from longitude, latitude and altitude above, so both sets
     * can coexist on one instance.
     */
    private String proj_longitude;
    private String proj_latitude;
    private String proj_altitude;
    private String proj_deflocationdesc;
    private String issettlement;
    private String check;
    private String locationdesc;
    private String rangemac;
    /**
     * Starts at 0, so every instance reports view type 0 until setItemtype is called.
     */
    private int itemType = 0;
    private String iscreattimesheet;

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getDeflocationcode() {
        return deflocationcode;
    }

    public void setDeflocationcode(String deflocationcode) {
        this.deflocationcode = deflocationcode;
    }

    public String getDeflocationdesc() {
        return deflocationdesc;
    }

    public void setDeflocationdesc(String deflocationdesc) {
        this.deflocationdesc = deflocationdesc;
    }

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    public String getCheckdesc() {
        return checkdesc;
    }

    public void setCheckdesc(String checkdesc) {
        this.checkdesc = checkdesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getEmpauthtype() {
        return empauthtype;
    }

    public void setEmpauthtype(String empauthtype) {
        this.empauthtype = empauthtype;
    }

    public String getIsprojlocation() {
        return isprojlocation;
    }

    public void setIsprojlocation(String isprojlocation) {
        this.isprojlocation = isprojlocation;
    }

    public String getProj() {
        return proj;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public String getProjstatus() {
        return projstatus;
    }

    public void setProjstatus(String projstatus) {
        this.projstatus = projstatus;
    }

    public String getProj_longitude() {
        return proj_longitude;
    }

    public void setProj_longitude(String projlongitude) {
        this.proj_longitude = projlongitude;
    }

    public String getProj_latitude() {
        return proj_latitude;
    }

    public void setProj_latitude(String projlatitude) {
        this.proj_latitude = projlatitude;
    }

    public String getIssettlement() {
        return issettlement;
    }

    public void setIssettlement(String issettlement) {
        this.issettlement = issettlement;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getLocationdesc() {
        return locationdesc;
    }

    public void setLocationdesc(String locationdesc) {
        this.locationdesc = locationdesc;
    }

    public String getRangemac() {
        return rangemac;
    }

    public void setRangemac(String rangemac) {
        this.rangemac = rangemac;
    }

    /**
     * Sole setter for the value getItemType returns; any int is accepted without checking.
     */
    public void setItemtype(int itemtype){ this.itemType = itemtype; }

    /**
     * Read by the multi-item adapter to choose the row layout for this item.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getIscreattimesheet() {
        return iscreattimesheet;
    }

    public void setIscreattimesheet(String iscreattimesheet) {
        this.iscreattimesheet = iscreattimesheet;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getProj_altitude() {
        return proj_altitude;
    }

    public void setProj_altitude(String proj_altitude) {
        this.proj_altitude = proj_altitude;
    }

    public String getProj_deflocationdesc() {
        return proj_deflocationdesc;
    }

    public void setProj_deflocationdesc(String proj_deflocationdesc) {
        this.proj_deflocationdesc = proj_deflocationdesc;
    }
}
