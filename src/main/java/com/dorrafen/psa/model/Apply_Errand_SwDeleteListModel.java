/*
 * Serializable wrapper for one uuid whose toString builds a small brace-wrapped text form of it.
 */
package com.dorrafen.psa.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Apply_Errand_SwDeleteListModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String uuid;
	public Apply_Errand_SwDeleteListModel(){
		
	}
	
	public Apply_Errand_SwDeleteListModel(String uuid){
		this.uuid = uuid;
		
	}

	/**
	 * Null and empty both become two double quotes, so toString gives {uuid:""}; a value a1 gives
	 * {uuid:a1}, without quotes.
	 */
	private String FormatString(String str){
		String str_format;
		if(TextUtils.isEmpty(str)){
			str_format = "\""+"\"";
		}else{
			str_format = str;
		}
		return str_format;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	@Override
	public String toString() {
		return "{"+"uuid:"+FormatString(uuid)+"}";
	}


}
