/*
 * Wraps the loan form's server calls. Each request goes through the shared AsyncHttpController,
 * and its reply is read from the "datas" array and parsed with fastjson. The result is posted on
 * the default EventBus, with a type that tells subscribers what the data object holds. loadDetail
 * has to come before delete, because it records the loaded document's id in docId and delete sends
 * that id. Only action can hand its result to a RequestCallback instead of the bus.
 */
package com.dorrafen.psa.activity.loan.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.activity.cash.model.CashMainModel;
import com.dorrafen.psa.activity.loan.event.LoanPresenterEvent;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.OverTimeProjTaskModel;
import com.dorrafen.psa.model.loan.Loan_DetailBean;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The loan (cash request) requests of the loan form; each reply is posted as a LoanPresenterEvent.
 */
public class LoanPresenter {

	private final AsyncHttpController http;
	private final Activity activity;
	private final String view;
	/** The document last loaded, the one delete removes. */
	private String docId = "";

	public LoanPresenter(AsyncHttpController http, Activity activity, String view) {
		this.http = http;
		this.activity = activity;
		this.view = view;
	}

	/**
	 * Gives an empty array when the reply has no "datas" array, so callers can index or parse it
	 * without a null check. The cast expects the handler's reply to be an org.json JSONObject.
	 */
	private static JSONArray datas(Object reply) {
		JSONArray datas = ((JSONObject) reply).optJSONArray("datas");
		return datas == null ? new JSONArray() : datas;
	}

	/**
	 * Only subscribers registered on the default EventBus at post time receive the event; nothing
	 * is kept for later subscribers.
	 */
	private static void post(String type, Object data) {
		EventBus.getDefault().post(new LoanPresenterEvent(type, data));
	}

	public void loadDetail(String url) {
		http.doGet(activity, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object reply) {
				// optJSONObject(0) returns null for an empty array, so an empty reply posts
				// nothing and docId keeps whatever it held before.
				JSONObject first = datas(reply).optJSONObject(0);
				if (first == null) return;
				Loan_DetailBean bean = JSON.parseObject(first.toString(), Loan_DetailBean.class);
				// A null id is stored as "", so a later delete sends an empty docid rather than
				// the text "null".
				docId = bean.getDocid() == null ? "" : bean.getDocid();
				post(LoanPresenterEvent.TYPE_DETAIL, bean);
			}

			@Override
			public void onHaiSuccessOther(Object reply) {
			}
		});
	}

	/** A page of the approval list (also the next page after the last document was handled). */
	public void loadList(String url) {
		http.doGet(activity, url, 1, false, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object reply) {
				// An empty "datas" still posts, as an empty list, so subscribers are told about
				// every page, including one with no rows.
				List<CashMainModel> list = JSON.parseArray(datas(reply).toString(), CashMainModel.class);
				post(LoanPresenterEvent.TYPE_NEXT_LIST, list);
			}

			@Override
			public void onHaiSuccessOther(Object reply) {
			}
		});
	}

	public void delete(String url) {
		// Uses the id of the document last loaded through loadDetail, or "" if none has been
		// loaded yet.
		RequestParams params = UrlBuilder.getInstance().buildParams(activity, "docid", docId);
		http.doPost(activity, url, params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object reply) {
				// Only code "1" is dropped; any other code posts the whole reply object as
				// TYPE_DONE.
				if ("1".equals(((JSONObject) reply).optString("code"))) return;
				post(LoanPresenterEvent.TYPE_DONE, reply);
			}

			@Override
			public void onHaiSuccessOther(Object reply) {
			}
		});
	}

	public void loadDefaultProject(String url) {
		http.doGet(activity, url, 0, false, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object reply) {
				// No default project gives an empty list, which is still posted.
				List<OverTimeProjTaskModel> list = JSON.parseArray(datas(reply).toString(), OverTimeProjTaskModel.class);
				post(LoanPresenterEvent.TYPE_PROJECT_TASK, list);
			}

			@Override
			public void onHaiSuccessOther(Object reply) {
			}
		});
	}

	/**
	 * An action on the document (unsubmit, submit, approve). Code 2 asks for the next approver
	 * (TYPE_APPROVER); a done reply goes to the callback under "POST_SUCCESS", or as TYPE_DONE; a
	 * refusal (code 1, shown by AsyncHttpController) goes nowhere.
	 */
	public void action(String url, RequestParams params, final RequestCallback callback) {
		http.doPost(activity, url, params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object reply) {
				JSONObject json = (JSONObject) reply;
				if ("1".equals(json.optString("code"))) {
					return;
				} else if ("2".equals(json.optString("code"))) {
					// Flattens the approver groups: each "datas" entry contributes one
					// ApproverInfo per member of its "appgroups", tagged with that entry's
					// appgroupcode. Example: [{appgroupcode:"A", appgroups:[g1,g2]},
					// {appgroupcode:"B", appgroups:[g3]}] gives three approvers, the first two in
					// group "A".
					ArrayList<ApproverInfo> approvers = new ArrayList<>();
					JSONArray datas = datas(reply);
					for (int i = 0; i < datas.length(); i++) {
						JSONObject data = datas.optJSONObject(i);
						JSONArray groups = data == null ? null : data.optJSONArray("appgroups");
						for (int j = 0; groups != null && j < groups.length(); j++) {
							JSONObject group = groups.optJSONObject(j);
							ApproverInfo info = new ApproverInfo();
							info.setApprover(group.optString("approver"));
							info.setName(group.optString("name"));
							info.setAppgroupcode(data.optString("appgroupcode"));
							approvers.add(info);
						}
					}
					post(LoanPresenterEvent.TYPE_APPROVER, approvers);
				} else if (callback != null) {
					callback.onSuccess("POST_SUCCESS", json);
				} else {
					post(LoanPresenterEvent.TYPE_DONE, json);
				}
			}

			@Override
			public void onHaiSuccessOther(Object reply) {
				// With a callback, the other outcome is reported as onFailure with tag
				// "POST_SUCCESS" and code "6", plus the raw reply; without one nothing is posted.
				if (callback != null) {
					callback.onFailure("POST_SUCCESS", "6", reply);
				}
			}
		});
	}
}
