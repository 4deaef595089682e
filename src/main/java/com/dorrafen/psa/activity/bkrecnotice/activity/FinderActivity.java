/*
 * Lets the user pick one entry from a server-side search and returns it to the caller.
 * findViewById hands the screen's views to a SearchListController, and initDate has the controller
 * read the intent, wire its listeners and run the first search. Replies come back as SearchResult
 * events and are passed to handleResult on the main thread. Registration on EventBus in initDate
 * is paired with unregistering in Destroy, and a tapped row ends the screen with RESULT_OK.
 */
package com.dorrafen.psa.activity.bkrecnotice.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.search.SearchListController;
import com.dorrafen.psa.activity.search.model.SearchResult;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;

/**
 * The finder (look-up) screen: searches the entries of the kind named by the "sign" extra
 * (customers, project terms, contracts, periods, ...) through SearchListController, narrowed by the
 * "select", "customer", "company", "projid", "docid", "contract" and "filter" extras, and hands
 * the picked entry back to the caller as the Serializable extra "data" with RESULT_OK.
 */
public class FinderActivity extends BaseActivity {
	private SearchListController<Object> controller;

	@Override
	protected int getLayoutId() {
		return R.layout.approvals_finder_layout;
	}

	@Override
	protected void findViewById() {
		// The controller only holds these views; initDate depends on every field set here.
		controller = new SearchListController<Object>(this);
		controller.rootLayout = (RelativeLayout) findViewById(R.id.finder_root);
		controller.searchInput = (EditText) findViewById(R.id.finder_search);
		controller.searchIcon = (ImageView) findViewById(R.id.finder_search_icon);
		controller.clearIcon = (ImageView) findViewById(R.id.finder_clear_icon);
		controller.clearButtonLayout = (LinearLayout) findViewById(R.id.finder_clear);
		controller.newInquiryView = (TextView) findViewById(R.id.finder_new_inquiry);
		controller.refreshLayout = (PullToRefreshLayout) findViewById(R.id.finder_refresh);
		controller.listView = (ListView) findViewById(R.id.finder_list);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Registered before the first search below, because EventBus does not hand a non-sticky
		// event to a subscriber registered after it was posted.
		EventBus.getDefault().register(this);
		controller.readIntent();
		controller.setupListeners();
		controller.clearButtonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empties the query and searches again, bringing back the unfiltered results.
				controller.searchInput.getText().clear();
				controller.search();
			}
		});
		controller.newInquiryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.search();
			}
		});
		controller.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getAdapter().getItem(position);
				Intent data = new Intent();
				// A row that is not Serializable still returns RESULT_OK, but without "data", so
				// callers must check for the extra.
				if (item instanceof Serializable) {
					data.putExtra("data", (Serializable) item);
				}
				setResult(RESULT_OK, data);
				finish();
			}
		});
		controller.search();
	}

	/** The search replies, delivered by the controller's presenter. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSearchResult(SearchResult result) {
		controller.handleResult(result);
	}

	@Override
	protected boolean registerReceiver() {
		// No broadcast receiver is used, so the two hooks below stay empty.
		return false;
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void Destroy() {
		// Pairs with the register call in initDate; without it the finished screen would keep
		// receiving search events.
		EventBus.getDefault().unregister(this);
	}
}
