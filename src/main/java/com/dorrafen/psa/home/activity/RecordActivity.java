/*
 * Lists every news item in a NewsListFragment, which reads them from the NewsMemoryStore
 * singleton. A NewsListLoader fetches them, and each batch passed to onNewsListLoaded is merged
 * into that store. The unread count over the whole store is then broadcast and the fragment
 * re-filtered. ACTION_NEWS_REFRESH fetches from the server again, while ACTION_NEWS_CHANGED only
 * re-filters what the store already holds. oonReceive uses the loader and fragment created in
 * initDate.
 */
package com.dorrafen.psa.home.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.home.active2.NewsListFragment;
import com.dorrafen.psa.home.constants.NewsConstants;
import com.dorrafen.psa.home.listener.NewsListCallback;
import com.dorrafen.psa.home.model.NewsLabelListModel;
import com.dorrafen.psa.home.model.NewsListModel;
import com.dorrafen.psa.home.news.NewsListLoader;
import com.dorrafen.psa.home.util.NewsMemoryStore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The news records: every news item (/app/news/listall) in one list, which can be searched,
 * collected and deleted. The unread count goes to the main screen's badge
 * ("RECORDACTIVITY_UNREADMSG").
 */
public class RecordActivity extends BaseActivity implements NewsListCallback {

	private NewsListFragment listFragment;
	private NewsListLoader loader;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record;
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void initTitle(NavBarLayout temPlateNav) {
		temPlateNav.setTitle(R.string.NEWS_Dynamic);
		temPlateNav.hideRightButton();
		temPlateNav.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// The arguments set the all-news mode, the delete flag "0" and no collection-only filter.
		// They also fix the menu item ids 1, 2 and 3 for the cancel, favorite and delete actions.
		Bundle args = new Bundle();
		args.putString(NewsConstants.ALL, NewsConstants.ALL);
		args.putString(NewsConstants.DELETE, "0");
		args.putBoolean(NewsConstants.COLLECTION, false);
		args.putInt(NewsConstants.CANCEL_MENU_ID, 1);
		args.putInt(NewsConstants.FAVORITE_MENU_ID, 2);
		args.putInt(NewsConstants.DELETE_MENU_ID, 3);
		listFragment = new NewsListFragment();
		listFragment.setArguments(args);
		// commitAllowingStateLoss lets the fragment be added even if the activity state has
		// already been saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.record_content, listFragment).commitAllowingStateLoss();
		loader = new NewsListLoader(this);
		loader.setListener(this);
		// The reply comes back through onNewsListLoaded, since this activity is the loader's
		// listener.
		loader.loadNewsList();
	}

	@Override
	public void onNewsListLoaded(LinkedHashMap<String, NewsListModel> news) {
		// A reply that lands after the screen started finishing is dropped: no store update and no
		// broadcast.
		if (isFinishing()) {
			return;
		}
		// With a null batch the store is left as it is, but the count and broadcast still run over
		// what it already holds.
		if (news != null) {
			NewsMemoryStore.getInstance().putNews(news);
		}
		int unread = 0;
		for (Map.Entry<String, NewsListModel> entry : NewsMemoryStore.getInstance().getNews().entrySet()) {
			NewsListModel model = entry.getValue();
			// An item counts only when isread and issigndelete are both "0". For example, of three
			// items where one has isread "1" and one has issigndelete "1", the count is 1.
			if ("0".equals(model.getIsread()) && "0".equals(model.getIssigndelete())) {
				unread++;
			}
		}
		// The fragment's view may not exist yet when the first reply arrives, so the re-filter and
		// the end of the refresh run only once it does.
		if (listFragment.getView() != null) {
			listFragment.filterNews("", "", "");
			listFragment.stopRefreshing();
		}
		Intent intent = new Intent("RECORDACTIVITY_UNREADMSG");
		// The count goes out as a string extra named "unreadmsg".
		intent.putExtra("unreadmsg", String.valueOf(unread));
		sendBroadcast(intent);
	}

	@Override
	public void onLabelListLoaded(List<NewsLabelListModel> labels) {
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction(NewsConstants.ACTION_NEWS_REFRESH);
		filter.addAction(NewsConstants.ACTION_NEWS_CHANGED);
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
		if (NewsConstants.ACTION_NEWS_REFRESH.equals(action)) {
			loader.loadNewsList();
		} else if (NewsConstants.ACTION_NEWS_CHANGED.equals(action) && listFragment.getView() != null) {
			listFragment.filterNews("", "", "");
		}
	}

	@Override
	protected boolean registerReceiver() {
		// True, so the two news actions added in setBroadcaseFilter reach oonReceive.
		return true;
	}

	@Override
	protected void Destroy() {
	}
}
