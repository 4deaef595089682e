/*
 * Holds one popup choice: an integer mark id with accessors, plus a type string and selected flag
 * that only toString reads.
 */
package com.dorrafen.psa.activity.crm.chance;

/**
 * 
 * 功能描述：PopupWindow弹窗的实体类
 *
 */
public class SpinnerPopTypeBean {
	
	private int markId;
	private String type;
	private boolean selected;
	
	public int getMarkId() {
		return markId;
	}

	@Override
	public String toString() {
		return "SpinnerPopTypeBean [markId=" + markId + ", type=" + type + ", isSelected=" + selected + "]";
	}
	public void setMarkId(int markId) {
		this.markId = markId;
	}
	

}
