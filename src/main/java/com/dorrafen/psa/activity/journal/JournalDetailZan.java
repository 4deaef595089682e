/*
 * Serializable record of an employee id with an optional name and image URL.
 */
package com.dorrafen.psa.activity.journal;

import java.io.Serializable;

public class JournalDetailZan implements Serializable {

	private String empid;
	private String name;
	private String imageurl;

	public JournalDetailZan() {}

	/**
	 * Sets only empid; name and imageurl stay null until their setters run.
	 */
	public JournalDetailZan(String empid) {
		super();
		this.empid = empid;
	}

	public String getEmpid() {
        return empid;
    }
	public String getImageurl() {
		return imageurl;
	}
	public String getName() {
		return name;
	}
	public void setEmpid(String empid) {
        this.empid = empid;
    }
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Includes empid and name but not imageurl.
	 */
	@Override
	public String toString() {
		return "JournalDetailZan [empid=" + empid + ",name="+name+"]";
	}


	
}
