package com.dorrafen.psa.activity.leave.network;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.activity.leave.event.LeaveEvent;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.AppgrousModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the leave list and action requests and posts each reply as a LeaveEvent on EventBus, under
 * the action keys given at construction: the list reply carries the "datas" array and the total;
 * an action reply carries nothing (code 0), the approver groups (code 2, List of AppgrousModel) or
 * the reply itself (code 6).
 */
public class LeaveNetworkClient {

	private final Activity activity;
	private final String listAction;
	private final String code0Action;
	private final String code2Action;
	private final String code6Action;

	public LeaveNetworkClient(Activity activity, String listAction, String code0Action, String code2Action, String code6Action) {
		this.activity = activity;
		this.listAction = listAction;
		this.code0Action = code0Action;
		this.code2Action = code2Action;
		this.code6Action = code6Action;
	}

	public void requestList(String url, boolean isShowLoading) {
		AsyncHttpController.getInstance(activity).doGet(activity, url, 1, isShowLoading, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object jsonObject) {
				JSONObject json = (JSONObject) jsonObject;
				JSONArray datas = json.optJSONArray("datas");
				// A reply without "datas" posts an empty array, and a missing total gives 0.
				EventBus.getDefault().post(new LeaveEvent(datas == null ? new JSONArray() : datas, listAction, json.optInt("total")));
			}

			@Override
			public void onHaiSuccessOther(Object jsonObject) {
				// A non-success reply still reaches listAction listeners as an empty page with
				// total 0.
				EventBus.getDefault().post(new LeaveEvent(new JSONArray(), listAction, 0));
			}
		});
	}

	/**
	 * isCreate is not sent; the presenters keep it for how they handle the reply.
	 */
	public void requestAction(String url, RequestParams requestParams, boolean isCreate) {
		// Always shows loading, unlike requestList, where the caller chooses.
		AsyncHttpController.getInstance(activity).doPost(activity, url, requestParams, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object jsonObject) {
				JSONObject json = (JSONObject) jsonObject;
				// Only code "2" carries approvers. Every other code counts as done and posts under
				// code0Action with no data.
				if ("2".equals(json.optString("code"))) {
					ArrayList<AppgrousModel> approvers = new ArrayList<>();
					JSONArray datas = json.optJSONArray("datas");
					for (int i = 0; datas != null && i < datas.length(); i++) {
						// The appgroups of all datas entries are flattened into one list. Entries
						// without an appgroups array add nothing. The event code is 2, not a
						// total.
						JSONArray groups = datas.optJSONObject(i) == null ? null : datas.optJSONObject(i).optJSONArray("appgroups");
						for (int j = 0; groups != null && j < groups.length(); j++) {
							JSONObject group = groups.optJSONObject(j);
							AppgrousModel model = new AppgrousModel();
							model.setApprover(group.optString("approver"));
							model.setName(group.optString("name"));
							approvers.add(model);
						}
					}
					EventBus.getDefault().post(new LeaveEvent(approvers, code2Action, 2));
				} else {
					EventBus.getDefault().post(new LeaveEvent(null, code0Action, 0));
				}
			}

			@Override
			public void onHaiSuccessOther(Object jsonObject) {
				// The raw reply is passed on for the presenter to read.
				EventBus.getDefault().post(new LeaveEvent(jsonObject, code6Action, 6));
			}
		});
	}
}
