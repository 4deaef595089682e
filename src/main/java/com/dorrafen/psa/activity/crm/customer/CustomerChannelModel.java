package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

/**
 * One tab (channel) of a user-defined list: its uuid and the name shown on the chip.
 */
public class CustomerChannelModel implements Serializable {

    /**
     * Fixed so serialized tab lists still read back after compatible changes to this class.
     */
    private static final long serialVersionUID = 1L;

    private String uuid;
    private String name;

    /**
     * The no-argument constructor and setters let a reflective parser build an instance field by
     * field.
     */
    public CustomerChannelModel() {
    }

    public CustomerChannelModel(String uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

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
}
