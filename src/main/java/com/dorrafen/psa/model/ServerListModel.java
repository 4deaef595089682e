/*
 * Pairs a server description with its portal string as a serializable entry; both stay null until
 * their setters are called.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class ServerListModel  implements Serializable{
    private  String  desc;
    private String   portal;

	public String getDesc() {
		return desc;
	}

	public String getPortal() {
		return portal;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}
}
