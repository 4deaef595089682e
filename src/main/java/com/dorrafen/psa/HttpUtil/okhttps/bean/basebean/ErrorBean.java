package com.dorrafen.psa.HttpUtil.okhttps.bean.basebean;

import java.io.Serializable;

/**
 * Serializable wrapper for one error message text, set by the only constructor and replaceable
 * through setMessage.
 */
public class ErrorBean implements Serializable {

	private String message;

	public ErrorBean(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
