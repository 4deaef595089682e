/*
 * Drives the paged cost list of one WBS screen. init reads the extras and posts the title.
 * loadData fetches the page at start, folds each organisation and its detail rows into a summary
 * list and posts it. The pull-up listener moves start past the rows loaded so far. Results reach
 * the screen over the default EventBus, so init must run before loadData for the extras to apply,
 * and setRefreshLayout must be called before a load for the pull-up state to change.
 */
package com.dorrafen.psa.activity.projectapproval;

import android.app.Activity;
import android.content.Intent;

import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the cost categories of one WBS of a project establishment request ("reqid", "parentid"
 * the WBS, "title", "model_flag" the ApprovalMode choosing the path), a page at a time, and posts
 * them as SyncEvent: titleEvent with the title, summaryEvent with the summaries
 * (List<ModelBasicCategory>: organisation, dates, responsible and the category rows).
 */
public class EstimateDetailPresenter {
	public static final String REVENUE_PATH = "/app/tdl/setprojrevenuedetail";
	public static final String BASIC_ESTIMATE_PATH = "/app/tdl/setprojbasiccostdetail";
	public static final String STANDARD_ESTIMATE_PATH = "/app/tdl/setprojcostdetail";
	public static final String BUDGET_PATH = "/app/tdl/budgetcategorylist";

	/**
	 * These are the event kinds carried by SyncEvent, which let the screen tell the title from the
	 * summaries.
	 */
	public final int summaryEvent = 1;
	public final int titleEvent = 2;

	private final Activity activity;
	private PullToRefreshLayout refreshLayout;
	private String reqId = "";
	private String parentId = "";
	private String title = "";
	/**
	 * This is the default when the intent has no model_flag, so a missing flag loads the standard
	 * estimate.
	 */
	private int mode = ApprovalMode.STANDARD_ESTIMATE;
	/**
	 * start is the offset sent to the server. loaded counts the detail rows received so far, not
	 * the organisations.
	 */
	private int start = 0;
	private final int pageSize = 50;
	private int loaded = 0;
	/**
	 * Set only by a pull-up, so finishLoad ends the load-more indicator only for loads that a
	 * pull-up started.
	 */
	private boolean loadingMore = false;

	/** Pull-up loads the next page. */
	public final PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
		// Pull-down does nothing; only pull-up loads.
		@Override
		public void onRefresh(PullToRefreshLayout parent) {
		}

		@Override
		public void onLoadMore(PullToRefreshLayout parent) {
			// The next page starts after every row loaded so far; for example, start becomes 50
			// after a first page of 50 rows.
			start = loaded;
			loadingMore = true;
			loadData();
		}
	};

	public EstimateDetailPresenter(Activity activity) {
		this.activity = activity;
	}

	public void setRefreshLayout(PullToRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	/** Reads the extras and posts the title. */
	public void init() {
		Intent intent = activity.getIntent();
		if (intent != null) {
			// A missing extra becomes an empty string, so the URL gets an empty value rather than
			// null.
			reqId = intent.getStringExtra("reqid") == null ? "" : intent.getStringExtra("reqid");
			parentId = intent.getStringExtra("parentid") == null ? "" : intent.getStringExtra("parentid");
			title = intent.getStringExtra("title") == null ? "" : intent.getStringExtra("title");
			mode = intent.getIntExtra("model_flag", ApprovalMode.STANDARD_ESTIMATE);
		}
		// The title is posted even when there is no intent, as an empty title.
		EventBus.getDefault().post(new SyncEvent(titleEvent, title));
	}

	private String path() {
		// Any mode other than REVENUE, BASIC_ESTIMATE and BUDGET, for example 7, falls through to
		// the standard estimate path.
		if (mode == ApprovalMode.REVENUE) {
			return REVENUE_PATH;
		} else if (mode == ApprovalMode.BASIC_ESTIMATE) {
			return BASIC_ESTIMATE_PATH;
		} else if (mode == ApprovalMode.BUDGET) {
			return BUDGET_PATH;
		}
		return STANDARD_ESTIMATE_PATH;
	}

	public void loadData() {
		String url = UrlBuilder.getInstance().buildUrl(activity, path(), "reqid", reqId, "parentid", parentId,
				"start", String.valueOf(start), "limit", String.valueOf(pageSize));
		AsyncHttpController.getInstance(activity).doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				// A code other than "2" posts no summary. It passes 1 to finishLoad and turns
				// pull-up off.
				if (!"2".equals(reply.optString("code"))) {
					finishLoad(1, false);
					return;
				}
				// This is the display format for the start and end dates, empty when none is
				// stored.
				String dateFormat = activity.getSharedPreferences("config", 4).getString("dateformat", "");
				List<ModelBasicCategory> summary = new ArrayList<ModelBasicCategory>();
				JSONArray datas = reply.optJSONArray("datas");
				int count = 0;
				// Null entries in datas or details are skipped, and a missing array counts as
				// empty.
				for (int i = 0; datas != null && i < datas.length(); i++) {
					JSONObject org = datas.optJSONObject(i);
					if (org == null) {
						continue;
					}
					List<ModelBasicCategory> rows = new ArrayList<ModelBasicCategory>();
					JSONArray details = org.optJSONArray("details");
					for (int j = 0; details != null && j < details.length(); j++) {
						JSONObject d = details.optJSONObject(j);
						if (d != null) {
							rows.add(new ModelBasicCategory(d.optString("categoryid"), d.optString("categorydesc"),
									d.optString("unitcost"), d.optString("count"), d.optString("costtotal"), d.optString("netcosttotal")));
						}
					}
					// Only detail rows count toward the paging offset; the organisation entries do
					// not.
					count += rows.size();
					ModelBasicCategory model = new ModelBasicCategory(org.optString("orgname"), org.optString("sdate"),
							org.optString("edate"), org.optString("responsible"), rows);
					model.setSdateValue(DateFormatter.formatDate(activity, org.optString("sdate"), dateFormat));
					model.setEdateValue(DateFormatter.formatDate(activity, org.optString("edate"), dateFormat));
					summary.add(model);
				}
				loaded += count;
				// More pages remain while loaded is below the server's total. With total 120,
				// pages of 50 and 50 leave pull-up on, and a third page of 20 turns it off.
				// Without a total, the default equals loaded, which turns pull-up off.
				finishLoad(0, loaded < reply.optInt("total", loaded));
				// The posted summary holds only this page's organisations, and it is posted even
				// when empty.
				EventBus.getDefault().post(new SyncEvent(summaryEvent, summary));
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	private void finishLoad(int status, boolean more) {
		// Without a layout nothing is updated, and loadingMore keeps its value.
		if (refreshLayout == null) {
			return;
		}
		if (loadingMore) {
			refreshLayout.loadmoreFinish(status);
		}
		loadingMore = false;
		refreshLayout.setIscanPullUp(more);
	}
}
