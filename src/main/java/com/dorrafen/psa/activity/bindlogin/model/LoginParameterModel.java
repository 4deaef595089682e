/*
 * Holds the fields of one login request as a Serializable bean, so it can be carried in an Intent
 * or Bundle. oauthtype holds one of the four LOGIN_ constants, and the other fields carry that
 * kind's credentials. Some fields only have a getter, and isvalid only a setter.
 */
package com.dorrafen.psa.activity.bindlogin.model;

import java.io.Serializable;

/**
 * What a login request carries; oauthtype picks the login kind (LoginInfo_ParseData.loginOk).
 */
public class LoginParameterModel implements Serializable {

	/**
	 * Kept fixed so serialized copies stay readable after fields change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The four oauthtype values; each names a kind of login.
	 */
	public static final String LOGIN_AUTO = "autologin";
	public static final String LOGIN_USER = "login";
	public static final String LOGIN_MOBILE = "mobilelogin";
	public static final String LOGIN_WECHAT = "wechatlogin";

	private String oauthtype;
	private String userid;
	private String pwd;
	/**
	 * mobcode, mobile and oauthcode have no setter here, so code outside the class can only read
	 * them.
	 */
	private String mobcode;
	private String mobile;
	private String validcode;
	private String oauthcode;
	private String isvalid;

	public String getOauthtype() {
		return oauthtype;
	}

	public void setOauthtype(String oauthtype) {
		this.oauthtype = oauthtype;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getMobcode() {
		return mobcode;
	}

	public String getMobile() {
		return mobile;
	}

	public String getValidcode() {
		return validcode;
	}

	/**
	 * Set by BindLoginHelper when a verification code is given.
	 */
	public void setValidcode(String validcode) {
		this.validcode = validcode;
	}

	public String getOauthcode() {
		return oauthcode;
	}

	/**
	 * Write-only here: no getter reads isvalid back.
	 */
	public void setIsvalid(String isvalid) {
		this.isvalid = isvalid;
	}
}
