/*
 * Callbacks for list items by position: a click with an action name, and a long press with only
 * the position.
 */
package com.dorrafen.psa.recyclerview.listener;

/**
 * 列表项的点击和长按（按位置）。
 */
public interface OnItemActionListener {

	void onItemClick(int position, String action);

	void onItemLongClick(int position);
}
