package com.dorrafen.psa.home.util;

import com.dorrafen.psa.home.model.NewsListModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The news items loaded in this run, by news id, shared by the news tabs.
 */
public class NewsMemoryStore {

	private static NewsMemoryStore instance;

	private LinkedHashMap<String, NewsListModel> news = new LinkedHashMap<String, NewsListModel>();

	public static synchronized NewsMemoryStore getInstance() {
		if (instance == null) {
			instance = new NewsMemoryStore();
		}
		return instance;
	}

	/**
	 * The live map: callers' changes reach the store, outside its lock.
	 */
	public synchronized LinkedHashMap<String, NewsListModel> getNews() {
		return news;
	}

	/** Replaces every item. */
	public synchronized void setNews(LinkedHashMap<String, NewsListModel> news) {
		// Keeps the caller's map itself; null becomes an empty map.
		this.news = news == null ? new LinkedHashMap<String, NewsListModel>() : news;
	}

	/** Adds or replaces the given items. */
	public synchronized void putNews(Map<String, NewsListModel> items) {
		if (items != null) {
			// Known ids keep their place with the new value; new ids go last.
			news.putAll(items);
		}
	}
}
