/*
 * Holds contact details as two parallel sets of String fields: one set of phone, email, chat and
 * address values, and a second set with the same names prefixed "new", plus reqid and status.
 * Values arrive either one at a time through setters or all at once through the 31-argument
 * constructor. No method validates, trims or compares the two sets, so any link between a field
 * and its "new" twin lives outside this class. The class is Serializable with a fixed
 * serialVersionUID, and toString prints every field in declaration order.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class MeCommunicateModel implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * edits to the class; changing it makes those instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The first six fields form the non-prefixed set; each is echoed later by a field with a "new"
	 * prefix.
	 */
	private String comphone;
	private String comemail;
	private String privatephone;
	private String privateemail;
	private String webchat;
	private String skype;
	// address
	private String address1;
	private String address2;
	private String address3;
	private String address4;
	private String type;
	/**
	 * country has no "new" twin, so the first set holds 15 fields and the prefixed set holds 14.
	 */
	private String country;
	private String state;
	private String city;
	private String zipcode;

	/**
	 * reqid sits between the two sets in the field order, the constructor order and the toString
	 * output.
	 */
	private String reqid;
	/**
	 * The prefixed fields mirror the first set one for one, except for country, and are stored
	 * independently of it.
	 */
	private String newcomphone;
	private String newcomemail;
	private String newprivatephone;
	private String newprivateemail;
	private String newwebchat;
	private String newskype;
	private String newaddress1;
	private String newaddress2;
	private String newaddress3;
	private String newaddress4;
	private String newtype;
	private String newstate;
	private String newcity;
	private String newzipcode;
	
	/**
	 * status is a free-form String; nothing here restricts its values or changes it when other
	 * fields change.
	 */
	private String status;

	/**
	 * Leaves all 31 fields null; callers fill them through the setters.
	 */
	public MeCommunicateModel() {
		super();
	}

	/**
	 * Each getter returns the stored reference as is, which is null for any field never set.
	 */
	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getAddress3() {
		return address3;
	}

	public String getAddress4() {
		return address4;
	}

	public String getCity() {
		return city;
	}

	public String getComemail() {
		return comemail;
	}

	public String getComphone() {
		return comphone;
	}

	public String getCountry() {
		return country;
	}

	public String getNewaddress1() {
		return newaddress1;
	}

	public String getNewaddress2() {
		return newaddress2;
	}

	public String getNewaddress3() {
		return newaddress3;
	}

	public String getNewaddress4() {
		return newaddress4;
	}

	public String getNewcity() {
		return newcity;
	}

	public String getNewcomemail() {
		return newcomemail;
	}

	public String getNewcomphone() {
		return newcomphone;
	}

	public String getNewprivateemail() {
		return newprivateemail;
	}

	public String getNewprivatephone() {
		return newprivatephone;
	}

	public String getNewskype() {
		return newskype;
	}

	public String getNewstate() {
		return newstate;
	}

	public String getNewtype() {
		return newtype;
	}

	public String getNewwebchat() {
		return newwebchat;
	}

	public String getNewzipcode() {
		return newzipcode;
	}

	public String getPrivateemail() {
		return privateemail;
	}

	public String getPrivatephone() {
		return privatephone;
	}

	public String getReqid() {
		return reqid;
	}

	public String getSkype() {
		return skype;
	}

	public String getState() {
		return state;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getWebchat() {
		return webchat;
	}

	public String getZipcode() {
		return zipcode;
	}

	/**
	 * Each setter stores its argument without checks, so null, empty and unchanged values are all
	 * accepted.
	 */
	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	public void setAddress4(String address4) {
		this.address4 = address4;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setComemail(String comemail) {
		this.comemail = comemail;
	}

	public void setComphone(String comphone) {
		this.comphone = comphone;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setNewaddress1(String newaddress1) {
		this.newaddress1 = newaddress1;
	}

	public void setNewaddress2(String newaddress2) {
		this.newaddress2 = newaddress2;
	}

	public void setNewaddress3(String newaddress3) {
		this.newaddress3 = newaddress3;
	}

	public void setNewaddress4(String newaddress4) {
		this.newaddress4 = newaddress4;
	}

	public void setNewcity(String newcity) {
		this.newcity = newcity;
	}

	public void setNewcomemail(String newcomemail) {
		this.newcomemail = newcomemail;
	}

	public void setNewcomphone(String newcomphone) {
		this.newcomphone = newcomphone;
	}

	public void setNewprivateemail(String newprivateemail) {
		this.newprivateemail = newprivateemail;
	}

	public void setNewprivatephone(String newprivatephone) {
		this.newprivatephone = newprivatephone;
	}

	public void setNewskype(String newskype) {
		this.newskype = newskype;
	}

	public void setNewstate(String newstate) {
		this.newstate = newstate;
	}

	public void setNewtype(String newtype) {
		this.newtype = newtype;
	}

	public void setNewwebchat(String newwebchat) {
		this.newwebchat = newwebchat;
	}

	public void setNewzipcode(String newzipcode) {
		this.newzipcode = newzipcode;
	}

	public void setPrivateemail(String privateemail) {
		this.privateemail = privateemail;
	}

	public void setPrivatephone(String privatephone) {
		this.privatephone = privatephone;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public void setSkype(String skype) {
		this.skype = skype;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWebchat(String webchat) {
		this.webchat = webchat;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		// Concatenation turns each null field into the text null, so an unset field and a field
		// holding the string "null" print alike.
		return "MeCommunicateModel [comphone=" + comphone + ", comemail="
				+ comemail + ", privatephone=" + privatephone
				+ ", privateemail=" + privateemail + ", webchat=" + webchat
				+ ", skype=" + skype + ", address1=" + address1 + ", address2="
				+ address2 + ", address3=" + address3 + ", address4="
				+ address4 + ", type=" + type + ", country=" + country
				+ ", state=" + state + ", city=" + city + ", zipcode="
				+ zipcode + ", reqid=" + reqid + ", newcomphone=" + newcomphone
				+ ", newcomemail=" + newcomemail + ", newprivatephone="
				+ newprivatephone + ", newprivateemail=" + newprivateemail
				+ ", newwebchat=" + newwebchat + ", newskype=" + newskype
				+ ", newaddress1=" + newaddress1 + ", newaddress2="
				+ newaddress2 + ", newaddress3=" + newaddress3
				+ ", newaddress4=" + newaddress4 + ", newtype=" + newtype
				+ ", newstate=" + newstate + ", newcity=" + newcity
				+ ", newzipcode=" + newzipcode + ", status=" + status + "]";
	}

	/**
	 * Parameters follow the field declaration order exactly. Because all 31 are Strings, swapping
	 * two arguments still compiles and silently stores values in the wrong fields, so callers must
	 * keep the order in step with this list.
	 */
	public MeCommunicateModel(String comphone, String comemail,
			String privatephone, String privateemail, String webchat,
			String skype, String address1, String address2, String address3,
			String address4, String type, String country, String state,
			String city, String zipcode, String reqid, String newcomphone,
			String newcomemail, String newprivatephone,
			String newprivateemail, String newwebchat, String newskype,
			String newaddress1, String newaddress2, String newaddress3,
			String newaddress4, String newtype, String newstate, String newcity,
			String newzipcode, String status) {
		// Calls the Object constructor; every field is assigned directly below, with no defaults
		// applied.
		super();
		this.comphone = comphone;
		this.comemail = comemail;
		this.privatephone = privatephone;
		this.privateemail = privateemail;
		this.webchat = webchat;
		this.skype = skype;
		this.address1 = address1;
		this.address2 = address2;
		this.address3 = address3;
		this.address4 = address4;
		this.type = type;
		this.country = country;
		this.state = state;
		this.city = city;
		this.zipcode = zipcode;
		this.reqid = reqid;
		this.newcomphone = newcomphone;
		this.newcomemail = newcomemail;
		this.newprivatephone = newprivatephone;
		this.newprivateemail = newprivateemail;
		this.newwebchat = newwebchat;
		this.newskype = newskype;
		this.newaddress1 = newaddress1;
		this.newaddress2 = newaddress2;
		this.newaddress3 = newaddress3;
		this.newaddress4 = newaddress4;
		this.newtype = newtype;
		this.newstate = newstate;
		this.newcity = newcity;
		this.newzipcode = newzipcode;
		this.status = status;
	}

	/**
	 * Static and independent of any instance; it always returns the constant declared above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
