package com.tencent.chatuidemo.utils;

/**
 * Told when the IM messages changed, so the screen showing them refreshes.
 */
public interface MessageNotifyListener {

	/**
	 * Called after a change. Implementers reload what they show.
	 */
	void notifyUpdata();
}
