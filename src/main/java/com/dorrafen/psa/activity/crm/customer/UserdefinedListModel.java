/*
 * Holds one user-defined customer list: its uuid, which identifies the list, and desc, its shown
 * name. Being Serializable, it can be passed in an Intent or Bundle.
 */
package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

/**
 * One entry of /app/custom/userdefinedlist: a user-defined customer list (uuid, desc).
 */
public class UserdefinedListModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uuid;
    private String desc;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
