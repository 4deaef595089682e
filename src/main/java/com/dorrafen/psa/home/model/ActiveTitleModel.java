/*
 * Pairs a code and display title with a list of feed entries. The no-argument constructor leaves
 * all three null; the three-argument one stores them directly.
 */
package com.dorrafen.psa.home.model;

import java.io.Serializable;
import java.util.List;

public class ActiveTitleModel implements Serializable{
	
	private static final long serialVersionUID = -133996015547181459L;
	private String code,title;
	private List<ActiveAllmsgItemModle> items;
	
	public ActiveTitleModel() {
	    
    }
	public String getCode() {
    
	    return code;
    }
	public List<ActiveAllmsgItemModle> getItems() {
    
	    return items;
    }
	
	public String getTitle() {
    
	    return title;
    }
	
	public void setCode(String code) {
    
	    this.code = code;
    }
	
	public void setItems(List<ActiveAllmsgItemModle> items) {
    
	    this.items = items;
    }
	public void setTitle(String title) {
    
	    this.title = title;
    }
	/**
	 * Stores the list reference as given, so later changes to that list show through getItems.
	 */
	public ActiveTitleModel(String code, String title, List<ActiveAllmsgItemModle> items) {
	    this.code = code;
	    this.title = title;
	    this.items = items;
	    
    }
	
}
