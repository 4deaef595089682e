package com.dorrafen.psa.home.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the unread news items of the list shown last.
 */
public class UnreadStore {

	private static UnreadStore instance;

	private List<String> unreadIds = new ArrayList<String>();

	public static synchronized UnreadStore getInstance() {
		if (instance == null) {
			instance = new UnreadStore();
		}
		return instance;
	}

	public synchronized void setUnreadIds(List<String> unreadIds) {
		// Copied, so later changes to the caller's list don't reach here; null throws
		// NullPointerException.
		this.unreadIds = new ArrayList<String>(unreadIds);
	}
}
