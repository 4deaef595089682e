package com.dorrafen.psa.activity.userdefined.model;

import java.io.Serializable;

/**
 * One custom OA (user-defined approval) type: its code, display name and cancel flag. Cached as a
 * list through BankInfoLoader (serialised), under OaTypeKeys.CUSTOM_TYPES.
 */
public class CustomTypeModel implements Serializable {
	/**
	 * The cached list is deserialised into this class, so changing its fields can make old cache
	 * entries unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String oatype;
	private String oaname;
	private String oacancel;

	public String getOatype() {
		return oatype;
	}

	public String getOaname() {
		return oaname;
	}

	public String getOacancel() {
		return oacancel;
	}
}
