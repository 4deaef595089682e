/*
 * Serializable model for one attachment, tagged by a type string, carrying either photo values
 * (two paths, a name, an address and coordinates) or file values (an original name and a path). It
 * is filled either in one step through the nine-argument constructor or field by field through the
 * setters, and TaskManagerChatsModel and TaskManagerChatsDetailModel hold lists of it.
 */
package com.dorrafen.psa.activity.taskmanager;

import java.io.Serializable;

public class TaskManagerAttachModel implements Serializable {

    /**
     * fileid is set only through setFileid: the nine-argument constructor does not take it and
     * toString does not print it.
     */
    private String fileid;

    /**
     * type is free-form text; nothing here restricts its values or ties it to which of the photo
     * or file fields are filled.
     */
    private String type;

    /** 图片缩列图路径 */
    private String photopath;

    /** 图片原图路劲 */
    private String photoorgpath;

    /** 图片名称 */
    private String photoname;

    /** 位置 */
    private String address;

    /** 经度*/
    private String longitude;

    /** 纬度*/
    private String latitude;

    /** 文件原名*/
    private String attachname;

    /** 文件路径*/
    private String attachpath;

    /**
     * Leaves every field null, for callers that fill the model through its setters.
     */
    public TaskManagerAttachModel() {
    }

    /**
     * Assigns each argument to its matching field; the coordinates stay strings, so callers pass
     * them in text form and must parse them before any numeric use.
     */
    public TaskManagerAttachModel(String type, String photopath, String photoorgpath, String photoname, String address, String longitude, String latitude, String attachname, String attachpath) {
        this.type = type;
        this.photopath = photopath;
        this.photoorgpath = photoorgpath;
        this.photoname = photoname;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.attachname = attachname;
        this.attachpath = attachpath;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhotopath() {
        return photopath;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public String getPhotoorgpath() {
        return photoorgpath;
    }

    public void setPhotoorgpath(String photoorgpath) {
        this.photoorgpath = photoorgpath;
    }

    public String getPhotoname() {
        return photoname;
    }

    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getAttachname() {
        return attachname;
    }

    public void setAttachname(String attachname) {
        this.attachname = attachname;
    }

    public String getAttachpath() {
        return attachpath;
    }

    public void setAttachpath(String attachpath) {
        this.attachpath = attachpath;
    }

    @Override
    public String toString() {
        // Prints every field except fileid, each one quoted, with null fields shown as the word
        // null.
        return "TaskManagerAttachModel{" + "type='" + type + '\'' + ", photopath='" + photopath + '\''
                + ", photoorgpath='" + photoorgpath + '\'' + ", photoname='" + photoname + '\'' + ", address='" + address
                + '\'' + ", longitude='" + longitude + '\'' + ", latitude='" + latitude + '\'' + ", attachname='"
                + attachname + '\'' + ", attachpath='" + attachpath + '\'' + '}';
    }
}
