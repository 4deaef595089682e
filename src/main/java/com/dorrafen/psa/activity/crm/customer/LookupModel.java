/*
 * Serializable entry of a lookup list that acts as a single-type MultiItemEntity, since
 * getItemType always returns 0. Equality and hashing use lookup_id, key and value only. As a
 * result, code, the select flag and hasPermissions do not affect contains or hash lookups, and
 * toggling selection keeps an entry equal to its unselected copy.
 */
package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LookupModel implements Serializable, MultiItemEntity {
    private String lookup_id;
    private String key;
    private String value;
    private String code;
    private boolean select;
    private String hasPermissions;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getHaspermissions() {
        return hasPermissions;
    }

    public void setHaspermissions(String haspermissions) {
        this.hasPermissions = haspermissions;
    }

    private static final long serialVersionUID = 1L;

    public LookupModel() {
    }

    /**
     * Stores type as key and desc as value, leaving lookup_id null.
     */
    public LookupModel(String type, String desc) {
        this.key = type;
        this.value = desc;
    }

    public LookupModel(String lookup_id, String key, String value) {
        this.lookup_id = lookup_id;
        this.key = key;
        this.value = value;
    }

    public String getLookup_id() {
        return lookup_id;
    }

    public void setLookup_id(String lookup_id) {
        this.lookup_id = lookup_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null) {
            return false;
        }

        // An exact class match is required, so a subclass instance never equals a LookupModel,
        // even with the same fields.
        if (LookupModel.class != obj.getClass()) {
            return false;
        }

        LookupModel other = (LookupModel) obj;
        // All three fields are compared null-safely, so entries built with the shorter
        // constructors, whose fields may be null, can still be compared.
        if (lookup_id == null ? other.lookup_id != null : !lookup_id.equals(other.lookup_id)) {
            return false;
        }

        if (key == null ? other.key != null : !key.equals(other.key)) {
            return false;
        }

        if (value == null ? other.value != null : !value.equals(other.value)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with multiplier 31, counting a null field as 0,
        // so equal entries hash alike. All three null gives 0.
        int result = lookup_id == null ? 0 : lookup_id.hashCode();
        result = result * 31 + (key == null ? 0 : key.hashCode());
        result = result * 31 + (value == null ? 0 : value.hashCode());

        return result;
    }

    @Override
    public String toString() {
        // Leaves out code, select and hasPermissions, the same fields that equals ignores.
        return "LookupModel [lookup_id=" + lookup_id + ", key=" + key
                + ", value=" + value + "]";
    }

}
