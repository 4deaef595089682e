package com.dorrafen.psa.home.listener;

import com.dorrafen.psa.home.model.NewsLabelListModel;
import com.dorrafen.psa.home.model.NewsListModel;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Gets the news list (by news id, in order) and the label list loaded by NewsListLoader; null
 * when the server sent none.
 */
public interface NewsListCallback {

	/**
	 * news may be null; otherwise it iterates in insertion order.
	 */
	void onNewsListLoaded(LinkedHashMap<String, NewsListModel> news);

	/**
	 * labels may be null.
	 */
	void onLabelListLoaded(List<NewsLabelListModel> labels);
}
