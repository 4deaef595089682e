/*
 * Holds one customer contact's details as plain string fields, filled either through the
 * no-argument constructor and setters or through the seven-argument constructor. No field is
 * validated or converted, so any getter may return null. Instances are Serializable and can travel
 * wherever Java serialization is used.
 */
package com.dorrafen.psa.activity.crm.customer;

import java.io.Serializable;

public class CustomerDetailContactModel implements Serializable {
    /**
     * Keeping this value fixed lets serialized instances be read back after compatible class
     * changes; changing it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String contact;
    private String contactname;
    private String position; //职务
    private String privatephone; //手机号码
    private String email; //email
    private String status;
    private String custconid;//客户联系人ID
    private String authority;
    private String gender;//性别
    
    /**
     * Every field starts null here, so each getter returns null until its setter has run.
     */
    public CustomerDetailContactModel() {
        super();
    }
    public String getAuthority() {
        return authority;
    }

    public String getContact() {
        return contact;
    }

    public String getContactname() {
        return contactname;
    }

    public String getCustconid() {
        return custconid;
    }

    public String getEmail() {
        return email;
    }
    
    public String getGender() {
        return gender;
    }

    public String getPosition() {
        return position;
    }

    public String getPrivatephone() {
        return privatephone;
    }

    public String getStatus() {
        return status;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public void setCustconid(String custconid) {
        this.custconid = custconid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPrivatephone(String privatephone) {
        this.privatephone = privatephone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Builds a debug string with each value wrapped in single quotes; gender is not included,
        // so two instances differing only in gender print the same.
        return "CustomerDetailContactModel{" +
                "contact='" + contact + '\'' +
                ", contactname='" + contactname + '\'' +
                ", position='" + position + '\'' +
                ", privatephone='" + privatephone + '\'' +
                ", email='" + email + '\'' +
                ", status='" + status + '\'' +
                ", custconid='" + custconid + '\'' +
                ", authority='" + authority + '\'' +
                '}';
    }

    /**
     * Stores the seven arguments as given, with no null checks; authority and gender stay null
     * until their setters are called.
     */
    public CustomerDetailContactModel(String contact, String contactname, String position, String privatephone, String email, String status, String custconid ) {
        this.contact = contact;
        this.contactname = contactname;
        this.position = position;
        this.privatephone = privatephone;
        this.email = email;
        this.status = status;
        this.custconid = custconid;
    }
}
