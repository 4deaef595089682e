/*
 * Represents one telephone label as a Serializable bean identified by uuid alone. equals and
 * hashCode use only uuid, so labels sharing a uuid but differing in name, empid or checked compare
 * equal and collapse into one entry in hash sets.
 */
package com.hyphenate.easemodel;

import java.io.Serializable;

/**
 * Label model
 */

public class TelephoneLabelModel implements Serializable {
    /**
     * Label the unique identification of uuid
     */
    private String uuid;
    /**
     * Label name
     */
    private String name;
    /**
     * Label to empid
     */
    private String empid;
    /**
     * Left out of equals, hashCode and toString.
     */
    private boolean checked;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    @Override
    public String toString() {
        return "TelephoneLabelModel{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", empid='" + empid + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match is required, so subclass instances are never equal.
        if (TelephoneLabelModel.class != obj.getClass())
            return false;
        TelephoneLabelModel other = (TelephoneLabelModel) obj;
        if (getUuid() == null) {
            if (other.getUuid() != null)
                return false;
        } else if (!getUuid().equals(other.getUuid()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null uuid hashes to 0, matching equals, where two null uuids are equal.
        return getUuid() == null ? 0 : getUuid().hashCode();
    }

    /**
     * Takes name first and uuid second; empid stays null and checked false.
     */
    public TelephoneLabelModel(String name, String uuid) {
        super();
        this.name = name;
        this.uuid = uuid;
    }

    public TelephoneLabelModel() {
        super();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
