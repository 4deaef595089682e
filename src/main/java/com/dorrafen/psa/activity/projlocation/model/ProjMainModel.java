/*
 * Holds one daily project location entry: text fields for the project and its location, a list of
 * ProjMainItemModel records, and a show flag. Latitude, longitude and altitude are kept as
 * strings, so they are never parsed or range-checked here, and the same goes for planedate and
 * issettlement. The class has only getters and setters, so fields missing from the source stay
 * null and show starts false. It is Serializable with a fixed serialVersionUID.
 */
package com.dorrafen.psa.activity.projlocation.model;

import java.io.Serializable;
import java.util.List;

/**
 * 每日项目定位
 */

public class ProjMainModel implements Serializable {

	private static final long serialVersionUID = 5665198083885328688L;
	/**
	 * May be null when no records were supplied; callers check for null before they iterate.
	 */
	private List<ProjMainItemModel> item;
	private String status;
    private String proj;
    private String projdesc;
    private String latitude;
    private String locationdesc;
    private String longitude;
    private String projmanager;
    private String altitude;
    private String issettlement;
    private String planedate;
    private String showType;
    /**
     * A plain boolean, not read from any source here; it defaults to false until setShow is
     * called.
     */
    private boolean show;

    public String getShowType() {
        return showType;
    }

    public List<ProjMainItemModel> getItem() {
        return item;
    }

    public String getStatus() {
        return status;
    }

    public String getProj() {
        return proj;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationdesc() {
        return locationdesc;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProjmanager() {
        return projmanager;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getPlanedate() {
        return planedate;
    }

    public String getIssettlement() {
        return issettlement;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setItem(List<ProjMainItemModel> item) {
        this.item = item;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationdesc(String locationdesc) {
        this.locationdesc = locationdesc;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProjmanager(String projmanager) {
        this.projmanager = projmanager;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setPlanedate(String planedate) {
        this.planedate = planedate;
    }

    public void setIssettlement(String issettlement) {
        this.issettlement = issettlement;
    }
}
