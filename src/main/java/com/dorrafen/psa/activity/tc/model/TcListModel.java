/*
 * Carries one row for a multi-type list: string fields for a record's request id, type, source,
 * time, location, status and coordinates, plus an int itemType that getItemType reports to the
 * adapter to pick a layout. All values pass through unchanged.
 */
package com.dorrafen.psa.activity.tc.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed default changes with the class structure and
 * earlier serialized instances stop deserializing after such changes.
 */
public class TcListModel implements Serializable, MultiItemEntity {

    private String reqid;
    private String type;
    private String source;
    private String time;
    private String location;
    private String status;
    /**
     * Coordinates are strings; nothing parses them here.
     */
    private String longitude;
    private String latitude;
    /**
     * Defaults to 0 until setItemType is called, so every row uses view type 0 by default.
     */
    private int itemType;
    private String altitude;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }
}
