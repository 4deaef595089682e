/*
 * Holds one label entry: label id and name, newsempid, classid and the bindto flag. All are
 * Strings with plain accessors and null until set.
 */
package com.dorrafen.psa.home.model;

import java.io.Serializable;

public class NewsLabelListModel implements Serializable {
	
	private String newsempid,labelid,labelname;
	/**  是否添加到我的资料夹，Y=是，N=否*/
	private String bindto;
	/**
	 * Kept as text like the ids above, so it is compared as a String.
	 */
	private String classid;
	public String getBindto() {
	    return bindto;
    }
	
	public String getClassid() {
	    return classid;
    }
	
	public String getLabelid() {
	    return labelid;
    }
	
	public String getLabelname() {
	    return labelname;
    }
	
	public String getNewsempid() {
	    return newsempid;
    }
	
	public void setBindto(String bindto) {
	    this.bindto = bindto;
    }
	public void setClassid(String classid) {
	    this.classid = classid;
    }
	public void setLabelid(String labelid) {
	    this.labelid = labelid;
    }
	public void setLabelname(String labelname) {
	    this.labelname = labelname;
    }
	public void setNewsempid(String newsempid) {
	    this.newsempid = newsempid;
    }
	
}
