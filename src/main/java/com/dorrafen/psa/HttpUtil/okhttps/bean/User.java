package com.dorrafen.psa.HttpUtil.okhttps.bean;

import java.io.Serializable;

/**
 * Serializable holder for a user name, a lock-screen password and a count of login errors. It has
 * only the implicit no-arg constructor, so the strings start as null and the count as 0 until a
 * setter runs.
 */
public class User implements Serializable {
	private String userName;
	private String lockScreenPassword;
	private int loginErrorTimes;

	public String getLockScreenPassword() {
		return lockScreenPassword;
	}

	public int getLoginErrorTimes() {
		return loginErrorTimes;
	}

	public String getUserName() {
		return userName;
	}

	public void setLockScreenPassword(String lockScreenPassword) {
		this.lockScreenPassword = lockScreenPassword;
	}

	public void setLoginErrorTimes(int loginErrorTimes) {
		this.loginErrorTimes = loginErrorTimes;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
