/*
 * Receives taps and long presses on a list item, given the item's view and its position.
 */
package com.dorrafen.psa.recyclerview;

import android.view.View;

/**
 * 适配器里列表项的点击和长按。
 */
public interface ItemActionListener {

	void onItemClick(View itemView, int position);

	/** 长按；不处理长按的页面不必实现 */
	default void onItemLongClick(View itemView, int position) {
	}
}
