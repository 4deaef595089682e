/*
 * Holds a name, description, id and selection flag for one list item, each read and written
 * through plain accessors.
 */
package com.dorrafen.psa.activity.crm.model;

public class SelectableItemModel {
	private String		itemName;
	private String 		itemDesc;
	/**
	 * Starts unselected, and only setSelected changes it.
	 */
	private boolean 	selected = false;
	private String 	itemId;

	public void setSelected(boolean selected){
		this.selected = selected;
	}
	public String getItemName() {
		return itemName;
	}

	public String getItemDesc() {
		return itemDesc;
	}

	public boolean isSelected(){
		return selected;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
