/*
 * Fills a pull-to-refresh RecyclerView with the leave requests of selectedType, one page at a
 * time, and reacts to the LeaveEvent replies that the screen passes to handleEvent. Requests go
 * out through LeaveActionPresenter, whose LeaveNetworkClient posts replies under the four action
 * keys held here. A list reply appends a page to items and rebuilds rows, an approver reply opens
 * the picker, and a done reply reloads. recyclerView and refreshLayout must be assigned before
 * init.
 */
package com.dorrafen.psa.activity.leave.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.leave.adapter.ApproverListAdapter;
import com.dorrafen.psa.activity.leave.event.LeaveEvent;
import com.dorrafen.psa.activity.leave.network.LeaveNetworkClient;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.model.leave.Leave_holiday_editBean;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The leave requests of one leave type (GET /app/lv/listinfo through LeaveActionPresenter), paged
 * by pull-up, filtered by the search text. A tapped request opens for editing (status 0/3) or
 * read-only; a submit that asks for an approver opens the approver picker (request code 18).
 */
public class LeaveHistoryPresenter implements PullToRefreshLayout.OnRefreshListener {

	public PullableRecycleView recyclerView;
	public PullToRefreshLayout refreshLayout;

	public ArrayList<String> typeList = new ArrayList<>();
	public ArrayList<String> typeDescList = new ArrayList<>();
	public String selectedType = "";
	public String selectedTypeDesc = "";
	public String searchText = "";
	/** The request whose submit waits for an approver. */
	public String pendingReqId = "";

	protected final Activity activity;
	protected final Handler handler;
	protected final LeaveActionPresenter actionPresenter = new LeaveActionPresenter();
	protected final List<Leave_holiday_editBean> items = new ArrayList<>();
	/**
	 * The texts shown by adapter, rebuilt from items on each list reply, so both lists have the
	 * same length.
	 */
	protected final ArrayList<String> rows = new ArrayList<>();
	protected ApproverListAdapter adapter;
	protected int pageSize = 12;
	protected boolean isCreate = true;
	/**
	 * setUp reads these once when it builds the network client, so a subclass has to change them
	 * before setUp runs.
	 */
	protected String listAction = LeaveEvent.historySuccess;
	protected String code0Action = LeaveEvent.historyCode0;
	protected String code2Action = LeaveEvent.historyCode2;
	protected String code6Action = LeaveEvent.historyCode6;

	public LeaveHistoryPresenter(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/** Reads the types passed to the screen, selects the first one and loads its requests. */
	public void init() {
		ArrayList<String> types = activity.getIntent().getStringArrayListExtra("typeList");
		ArrayList<String> descs = activity.getIntent().getStringArrayListExtra("typedescList");
		if (types != null) typeList = types;
		if (descs != null) typeDescList = descs;
		// The first type and the first description become the selection; an empty extra leaves the
		// selection blank.
		if (!typeList.isEmpty()) selectedType = typeList.get(0);
		if (!typeDescList.isEmpty()) selectedTypeDesc = typeDescList.get(0);
		setUp();
		refresh();
	}

	protected void setUp() {
		actionPresenter.dataLoader = new LeaveNetworkClient(activity, listAction, code0Action, code2Action, code6Action);
		adapter = new ApproverListAdapter(activity, rows, -1);
		adapter.setOnApproverClickListener(new ApproverListAdapter.OnApproverClickListener() {
			@Override
			public void onApproverClick(int position) {
				// Covers the gap after refresh clears items and before the reply rebuilds rows,
				// when a tap can name a row that items no longer has.
				if (position < items.size()) {
					actionPresenter.handleAction(activity, handler, "item", items.get(position), isCreate);
				}
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		// Pull-down stays off; only a list reply that leaves rows still to load turns pull-up on.
		refreshLayout.setIscanPullDown(false);
		refreshLayout.setIscanPullUp(false);
		refreshLayout.setOnRefreshListener(this);
	}

	protected String keywords() {
		return searchText;
	}

	/** Reloads from the first page. */
	public void refresh() {
		// Clearing items resets the page offset to 0; the old rows stay on screen until the reply
		// replaces them.
		items.clear();
		load(true);
	}

	/**
	 * LeaveActionPresenter.loadList sends its "status" argument as "filter" and its "keyWords"
	 * argument as "type": the search text goes as the filter, the leave type as the type.
	 */
	protected void load(boolean showLoading) {
		// Each page asks for pageSize rows starting at the current item count.
		actionPresenter.loadList(activity, items.size(), pageSize, keywords(), selectedType, showLoading);
	}

	public void submit(Activity activity, String reqid, String action, String approver, boolean isCreate) {
		pendingReqId = reqid;
		// Only the "submit" action is sent; any other action just records pendingReqId.
		if (TextUtils.equals("submit", action)) {
			actionPresenter.postAction(activity, reqid, actionPresenter.submitType, approver, isCreate);
		}
	}

	public void handleEvent(LeaveEvent event) {
		String action = event.getAction();
		if (TextUtils.equals(listAction, action) && event.getData() instanceof JSONArray) {
			List<Leave_holiday_editBean> page = JSON.parseArray(event.getData().toString(), Leave_holiday_editBean.class);
			items.addAll(page);
			rows.clear();
			for (Leave_holiday_editBean bean : items) {
				rows.add(rowText(bean));
			}
			adapter.notifyDataSetChanged();
			refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			// The event code carries the server total: with 30 in all and pageSize 12, pull-up
			// stays on at 12 and 24 items and turns off at 30.
			refreshLayout.setIscanPullUp(items.size() < event.getCode());
		} else if (TextUtils.equals(code2Action, action) && event.getData() != null) {
			Intent intent = new Intent(activity, SelectApproveActivity.class);
			// The approver groups go to the picker with the waiting request id, and the picker's
			// result comes back under request code 18.
			intent.putExtra("data", (Serializable) event.getData());
			intent.putExtra("reqid", pendingReqId);
			activity.startActivityForResult(intent, 18);
		} else if (TextUtils.equals(code0Action, action) || TextUtils.equals(code6Action, action)) {
			// A done reply or a code 6 reply means a request changed, so the list reloads from the
			// first page.
			actionPresenter.notifyStatusChanged(activity);
			refresh();
		}
	}

	/**
	 * Builds a row from the type description, then a line of the begin date with " ~ " end date
	 * and days taken when present, then the notes on a line of their own. Null parts become empty,
	 * but the date line is always started.
	 */
	protected String rowText(Leave_holiday_editBean bean) {
		StringBuilder sb = new StringBuilder();
		sb.append(bean.getTypedesc() == null ? "" : bean.getTypedesc());
		sb.append("\n").append(bean.getBdate() == null ? "" : bean.getBdate());
		if (!TextUtils.isEmpty(bean.getEdate())) sb.append(" ~ ").append(bean.getEdate());
		if (!TextUtils.isEmpty(bean.getDtaken())) sb.append("  ").append(bean.getDtaken());
		if (!TextUtils.isEmpty(bean.getNotes())) sb.append("\n").append(bean.getNotes());
		return sb.toString();
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		refresh();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Loads the next page without the loading indicator, from the current item count.
		load(false);
	}
}
