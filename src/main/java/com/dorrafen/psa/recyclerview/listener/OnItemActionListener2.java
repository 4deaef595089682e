/*
 * Callbacks for list items that pass the item's data object along with its position and an action
 * name.
 */
package com.dorrafen.psa.recyclerview.listener;

/**
 * 列表项的点击和长按，带该项的数据、位置和动作名（如 "item"、"select"）。
 */
public interface OnItemActionListener2 {

	void onItemClick(Object data, int position, String action);

	/** 长按；不处理长按的页面不必实现 */
	default void onItemLongClick(Object data, int position, String action) {
	}
}
