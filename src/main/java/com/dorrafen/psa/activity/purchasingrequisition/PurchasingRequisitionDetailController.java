/*
 * Drives one requisition line through load, then approve or reject, with state kept in public
 * fields that the screen fills before calling. loadDetail sends reqid, wbs and category, and
 * stores tid from the reply. submit and reject both go through post, which reads tid, memo,
 * approver and resourceDesc, so loadDetail (or a caller-set tid) must come first. Results reach
 * the screen only through EventBus events and startActivityForResult.
 */
package com.dorrafen.psa.activity.purchasingrequisition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.PurchasingRequisitionDetailModel;
import com.dorrafen.psa.tool.UrlBuilder;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One purchase requisition line awaiting the user's approval (reqid, of WBS wbs and category
 * category): loaded from DETAIL_PATH and posted as a DataSyncEvent (detailDataTag) holding a
 * PurchasingRequisitionDetailModel; approved (with the chosen next approver when the server asks
 * for one: SelectApproverActivity, request code 6) or rejected, then finishTag is posted.
 */
public class PurchasingRequisitionDetailController {
	public static final String DETAIL_PATH = "/app/tdl/prreqfinddetail";
	public static final String APPROVE_PATH = "/app/tdl/appdocs";
	public static final String REJECT_PATH = "/app/tdl/rejdocs";

	public final String detailDataTag = "PR_DETAIL";
	public final String finishTag = "PR_FINISH";

	/**
	 * Sent as query parameters by loadDetail; reqid is also the fallback tid and the reject docid.
	 */
	public String reqid = "";
	public String wbs = "";
	public String category = "";
	public String resourceDesc = "";
	/**
	 * Empty until loadDetail succeeds or a caller sets it; both post forms depend on it.
	 */
	public String tid = "";
	/**
	 * Sent as nextapp on approve only; memo is sent on both approve and reject.
	 */
	public String approver = "";
	public String memo = "";
	public boolean isMqttMsg = false;

	private final Activity activity;

	public PurchasingRequisitionDetailController(Activity activity) {
		this.activity = activity;
	}

	public void loadDetail() {
		String url = UrlBuilder.getInstance().buildUrl(activity, DETAIL_PATH, "reqid", reqid, "wbs", wbs, "category", category);
		AsyncHttpController.getInstance(activity).doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				JSONArray datas = reply.optJSONArray("datas");
				// On any other code, a missing datas array or a non-object first element, it
				// returns without posting, so the screen gets no detail event.
				if (!"2".equals(reply.optString("code")) || datas == null || datas.optJSONObject(0) == null) {
					return;
				}
				PurchasingRequisitionDetailModel model = new Gson().fromJson(datas.optJSONObject(0).toString(),
						PurchasingRequisitionDetailModel.class);
				// Falls back to reqid when the reply's model carries no tid, so the later post
				// always has an id to send.
				tid = model.getTid() == null ? reqid : model.getTid();
				EventBus.getDefault().post(new DataSyncEvent(detailDataTag, model, 1));
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	/** Approves the line, with approver as the next approver. */
	public void submit() {
		post(APPROVE_PATH);
	}

	public void reject() {
		post(REJECT_PATH);
	}

	private void post(String path) {
		// The batch approval's forms: approve sends {tid, message} items as docids, reject the tids
		// and the requisition's id as docids.
		RequestParams params = new RequestParams();
		params.add("memo", memo);
		if (REJECT_PATH.equals(path)) {
			// Each array holds one element: tid T1 and reqid R1 become tids ["T1"] and docids
			// ["R1"].
			params.add("tids", new JSONArray().put(tid).toString());
			params.add("docids", new JSONArray().put(reqid).toString());
		} else {
			// Approve sends a one-element docids array built by docItem from tid and resourceDesc,
			// plus nextapp and a fixed validbudget of "1".
			params.add("docids", new JSONArray().put(PurchasRequisitionController.docItem(tid, resourceDesc)).toString());
			params.add("nextapp", approver);
			params.add("validbudget", "1");
		}
		AsyncHttpController.getInstance(activity).doPost(activity, UrlBuilder.getInstance().buildUrl(activity, path), params, 1, true, false,
				new HaiResponseHandler() {
					@Override
					public void onHaiSuccess(Object json) {
						JSONObject reply = (JSONObject) json;
						String code = reply.optString("code");
						if ("2".equals(code)) {
							ArrayList<ApproverInfo> approvers = new ArrayList<ApproverInfo>();
							JSONArray datas = reply.optJSONArray("datas");
							// Both loops tolerate missing arrays. Approvers from every datas
							// element's appgroups are gathered into one list, in reply order.
							for (int i = 0; datas != null && i < datas.length(); i++) {
								JSONArray groups = datas.optJSONObject(i) == null ? null : datas.optJSONObject(i).optJSONArray("appgroups");
								for (int j = 0; groups != null && j < groups.length(); j++) {
									ApproverInfo info = new ApproverInfo();
									info.setApprover(groups.optJSONObject(j).optString("approver"));
									info.setName(groups.optJSONObject(j).optString("name"));
									approvers.add(info);
								}
							}
							// If no approvers were listed, nothing further happens here and no
							// finish event is posted.
							if (!approvers.isEmpty()) {
								Intent intent = new Intent(activity, SelectApproverActivity.class);
								Bundle bundle = new Bundle();
								bundle.putParcelableArrayList("data", approvers);
								intent.putExtras(bundle);
								intent.putExtra("NNUM", 1);
								// The chosen approver comes back through the activity's
								// onActivityResult with request code 6.
								activity.startActivityForResult(intent, 6);
							}
						} else if ("0".equals(code)) {
							// Code "0" posts finishTag with null data. Codes other than "0" and
							// "2" post nothing.
							EventBus.getDefault().post(new DataSyncEvent(finishTag, null, 0));
						}
					}

					@Override
					public void onHaiSuccessOther(Object json) {
					}
				});
	}
}
