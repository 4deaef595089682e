/*
 * Holds the latest version's description, version string, download url and force flag as strings,
 * filled through setters because only the default constructor exists.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

/**
 * 获取最新版本的描述和地址
 * */
public class CheckversionModel implements Serializable{

	private String desc;
	private String lstversion;
	private String url;
	/**
	 * Kept as text and never interpreted here, so callers compare its value themselves.
	 */
	private String force;
	
	public String getDesc() {
		return desc;
	}
	public String getForce() {
		return force;
	}
	public String getLstversion() {
		return lstversion;
	}
	public String getUrl() {
		return url;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setForce(String force) {
		this.force = force;
	}
	public void setLstversion(String lstversion) {
		this.lstversion = lstversion;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
