/*
 * Holds a single uuid for a delete request and renders it as brace-wrapped text in toString.
 */
package com.dorrafen.psa.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MaterialDeleteListModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String uuid;
	
	/**
	 * Returns a non-empty value unchanged and replaces null or "" with two double-quote
	 * characters. So uuid "abc" prints as {uuid:abc}, and a missing uuid prints as {uuid:""}.
	 */
	private String FormatString(String value){
		if(!TextUtils.isEmpty(value)){
		}else{
			value = "\"\"";
		}
		return value;
	}
	
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	@Override
	public String toString() {
		return "{" +
				"uuid:" + FormatString(uuid) +
				'}';
	}

	public MaterialDeleteListModel(String uuid) {
		super();
		this.uuid = uuid;
	}
	public MaterialDeleteListModel() {
		super();
	}
}
