/*
 * Holds one attachment record as String properties, with no checks or conversions. The fields fall
 * into two groups. Name, notes, path and size are filled by the four-argument constructor and
 * printed by toString. Uuid, source and the attach-prefixed fields and flags are reachable only
 * through setters and getters. It is Serializable, and every field is a non-transient String, so
 * the whole object can be written out.
 */
package com.dorrafen.psa.activity.procurement;

import java.io.Serializable;

public class AppealAttachmentModel implements Serializable {
    /**
     * Fixed stream version; changing it makes previously serialized instances fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 1153029438843620160L;

    private String name;
    private String notes;
    private String path;
    private String size;

    private String uuid;
    private String source;

    /**
     * Accessors for this group lowercase everything after the first word, so attachDate is read
     * with getAttachdate and written with setAttachdate; any name-based mapping must use those
     * spellings.
     */
    private String attachDate;
    private String attachName;
    private String attachPath;
    private String attachSize;
    private String creatName;
    private String isDelete;
    private String isNetworkLink;

    /**
     * Leaves every field null until the setters run.
     */
    public AppealAttachmentModel() {
    }

    public String getAttachdate() {
        return attachDate;
    }

    public String getAttachname() {
        return attachName;
    }

    public String getAttachpath() {
        return attachPath;
    }

    public String getAttachsize() {
        return attachSize;
    }

    public String getCreatname() {
        return creatName;
    }

    public String getIsdelete() {
        return isDelete;
    }

    public String getIsnetworklink() {
        return isNetworkLink;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public String getSource() {
        return source;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAttachdate(String attachDate) {
        this.attachDate = attachDate;
    }

    public void setAttachname(String attachName) {
        this.attachName = attachName;
    }

    public void setAttachpath(String attachPath) {
        this.attachPath = attachPath;
    }

    public void setAttachsize(String attachSize) {
        this.attachSize = attachSize;
    }

    public void setCreatname(String creatName) {
        this.creatName = creatName;
    }

    public void setIsdelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsnetworklink(String isNetworkLink) {
        this.isNetworkLink = isNetworkLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Prints only name, notes, path and size; uuid, source and the attach-prefixed fields never
     * appear in the output.
     */
    @Override
    public String toString() {
        return "AppealAttachmentModel{" +
                "name='" + name + '\'' +
                ", notes='" + notes + '\'' +
                ", path='" + path + '\'' +
                ", size='" + size + '\'' +
                '}';
    }

    /**
     * Fills only the four display fields; uuid, source and all attach-prefixed fields stay null
     * until their setters run.
     */
    public AppealAttachmentModel(String name, String notes, String path, String size) {
        this.name = name;
        this.notes = notes;
        this.path = path;
        this.size = size;
    }

}
