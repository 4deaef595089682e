/*
 * Groups feed entries into four blocks: news notices, logs, private messages and to-do items, each
 * a list of ActiveAllmsgItemModle. Setters store the list reference they are given, and any block
 * stays null until set.
 */
package com.dorrafen.psa.home.model;

import java.io.Serializable;
import java.util.List;

public class ActiveAllmsgModle implements Serializable {

	/**
	 * Changing this id breaks deserialization of instances stored earlier.
	 */
	private static final long serialVersionUID = 33216988530799695L;
	/** 新闻通知块*/
	private List<ActiveAllmsgItemModle> news;
	/**  日志块*/
	private List<ActiveAllmsgItemModle> log;
	/**  私信消息块*/
	private List<ActiveAllmsgItemModle> msg;
	/**  待办快*/
	private List<ActiveAllmsgItemModle> tdl;
	
	public List<ActiveAllmsgItemModle> getLog() {
    
	    return log;
    }
	
	public List<ActiveAllmsgItemModle> getMsg() {
    
	    return msg;
    }
	
	public List<ActiveAllmsgItemModle> getNews() {
    
	    return news;
    }
	
	public List<ActiveAllmsgItemModle> getTdl() {
    
	    return tdl;
    }
	
	public void setLog(List<ActiveAllmsgItemModle> log) {
    
	    this.log = log;
    }
	
	public void setMsg(List<ActiveAllmsgItemModle> msg) {
    
	    this.msg = msg;
    }
	
	public void setNews(List<ActiveAllmsgItemModle> news) {
    
	    this.news = news;
    }
	
	public void setTdl(List<ActiveAllmsgItemModle> tdl) {
    
	    this.tdl = tdl;
    }
	
}
