package com.dorrafen.psa.home.constants;

/**
 * Keys and tags of the news lists: the arguments a news tab is built with, the last operation a
 * tab sent, the request tag its callback answers to, and the broadcasts between the tabs.
 */
public class NewsConstants {

	/** Argument keys of a news tab (NewsListFragment). */
	public static final String KEY_UNFLAG = "unflag";
	/**
	 * These keys must match between the tab's creator and NewsListFragment.
	 */
	public static final String KEY_ISCOLLECTION = "iscollection";
	public static final String KEY_ISSIGNDELETE = "issigndelete";
	public static final String DELETE_MENU_ID = "deletemenuid";
	public static final String CANCEL_MENU_ID = "cancelmenuid";
	public static final String FAVORITE_MENU_ID = "favoritemenuid";

	/** Operations; DELETE and COLLECTION are also the keys of the tab's type and collection-page flag. */
	public static final String DELETE = "delete";
	/**
	 * COLLECT_FLAG is defined as this value, so changing it also changes the collect flag.
	 */
	public static final String COLLECTION = "collection";
	public static final String CANCEL_COLLECTION = "cancelcollection";
	public static final String RECOVERY = "recovery";
	/** The category of the tab that shows every news item; also the key of the category argument. */
	public static final String ALL = "all";

	/** The value of the collect flag that asks to collect (anything else cancels). */
	public static final String COLLECT_FLAG = COLLECTION;

	/** The tag a news action answers to its list. */
	public static final String NEWS_REQUEST = "news_request";
	/** A collection change is answered to the list under the same tag as the other actions. */
	public static final String COLLECTION_CHANGED_TAG = NEWS_REQUEST;

	/** Tags whose answers go out as an EventBus NewsEvent instead of to the list. */
	public static final String EVENT_TAG_PRIMARY = "news_event_all";
	/**
	 * Answers under these tags bypass the list and reach only EventBus subscribers.
	 */
	public static final String EVENT_TAG_SECONDARY = "news_event_label";

	/** Broadcasts: the news changed (tabs reload); a tab asks for a fresh load from the server. */
	public static final String ACTION_NEWS_CHANGED = "com.dorrafen.psa.NEWS_CHANGED";
	/**
	 * Senders and receivers must use these exact strings; RecordActivity listens for both.
	 */
	public static final String ACTION_NEWS_REFRESH = "com.dorrafen.psa.NEWS_REFRESH";
}
