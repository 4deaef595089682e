/*
 * Holds one news map behind a lazily created, synchronized singleton. setNewsMap swaps in the
 * caller's own map, not a copy, so later changes the caller makes to that map are seen here.
 */
package com.dorrafen.psa.home.util;

import com.dorrafen.psa.home.model.NewsListModel;

import java.util.LinkedHashMap;

/**
 * The news list shown last, shared with the other news screens.
 */
public class NewsSyncManager {

	private static NewsSyncManager instance;

	private LinkedHashMap<String, NewsListModel> newsMap = new LinkedHashMap<String, NewsListModel>();

	public static synchronized NewsSyncManager getInstance() {
		if (instance == null) {
			instance = new NewsSyncManager();
		}
		return instance;
	}

	public synchronized void setNewsMap(LinkedHashMap<String, NewsListModel> newsMap) {
		this.newsMap = newsMap;
	}
}
