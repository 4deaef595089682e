package com.dorrafen.psa.activity.leave.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.leave.activity.LeaveEntryActivity;
import com.dorrafen.psa.activity.leave.adapter.ApproverListAdapter;
import com.dorrafen.psa.activity.leave.event.LeaveEvent;
import com.dorrafen.psa.activity.leave.network.LeaveNetworkClient;
import com.dorrafen.psa.model.leave.LeaveCollectBean;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Loads the leave types of the signed-in employee (type, description, balance, notes) into the
 * list of the leave main screen. A tapped type opens the leave entry screen for it.
 */
public class LeaveListPresenter {

	/** Which screen loaded the list last; set by the screen before load. */
	public static String type = "";
	/** The type of the screen that opened the leave form (set on opening a type). */
	public static String currentLeaveType = "";
	/** The type of the leave main screen: a form opened from it closes its entry screen on return. */
	public static String pendingLeaveType = "TYPE_LEAVE_SIGN";

	/** The leave types path. */
	public static final String LIST_PATH = "/app/lv/summary";

	/**
	 * Must be set before the first load, which sets up its layout and adapter.
	 */
	public PullableRecycleView recyclerView;
	public PullToRefreshLayout refreshLayout;
	/**
	 * Replaced by each reply. Tap positions index into it, as rows is built from it in the same
	 * order.
	 */
	public List<LeaveCollectBean> leaveList = new ArrayList<>();

	private final Activity activity;
	private final LeaveNetworkClient client;
	/**
	 * The adapter's backing list. It is cleared and refilled in place, never replaced, so the
	 * adapter keeps showing it.
	 */
	private final ArrayList<String> rows = new ArrayList<>();
	private ApproverListAdapter adapter;

	public LeaveListPresenter(Activity activity) {
		this.activity = activity;
		client = new LeaveNetworkClient(activity, LeaveEvent.mainListSuccess, null, null, null);
	}

	public void load() {
		// The adapter and views are set up only on the first load; later loads just request again.
		if (adapter == null) {
			adapter = new ApproverListAdapter(activity, rows, -1);
			adapter.setOnApproverClickListener(new ApproverListAdapter.OnApproverClickListener() {
				@Override
				public void onApproverClick(int position) {
					// A tap past the end of leaveList is ignored.
					if (position < leaveList.size()) {
						// Records which screen opened the form.
						currentLeaveType = type;
						LeaveEntryActivity.start(activity, leaveList.get(position), "");
					}
				}
			});
			recyclerView.setLayoutManager(new LinearLayoutManager(activity));
			recyclerView.setAdapter(adapter);
			// Both pull gestures are off, so the list only refreshes through load or reload.
			refreshLayout.setIscanPullDown(false);
			refreshLayout.setIscanPullUp(false);
		}
		// load passes true and reload false; the request is otherwise the same.
		client.requestList(UrlBuilder.getInstance().buildUrl(activity, LIST_PATH), true);
	}

	public void reload() {
		client.requestList(UrlBuilder.getInstance().buildUrl(activity, LIST_PATH), false);
	}

	public void handleEvent(LeaveEvent event) {
		// Other actions and non-array data are ignored. The adapter is made in load, so a list
		// reply must not arrive before load.
		if (!LeaveEvent.mainListSuccess.equals(event.getAction()) || !(event.getData() instanceof JSONArray)) {
			return;
		}
		JSONArray datas = (JSONArray) event.getData();
		leaveList = JSON.parseArray(datas.toString(), LeaveCollectBean.class);
		rows.clear();
		for (LeaveCollectBean bean : leaveList) {
			String text = bean.getTypedesc();
			// The balance is appended after four spaces only if non-empty, e.g. "Annual" and "5"
			// give "Annual    5".
			if (bean.getBalance() != null && bean.getBalance().length() > 0) {
				text += "    " + bean.getBalance();
			}
			rows.add(text);
		}
		adapter.notifyDataSetChanged();
	}
}
