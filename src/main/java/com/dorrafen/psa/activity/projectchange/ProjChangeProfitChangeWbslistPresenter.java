/*
 * Fetches one page of a project change's profit WBS rows under a given parent and broadcasts it
 * over EventBus. loadData builds the GET URL from reqId, parentId and the public pageOffset and
 * pageSize fields, which the presenter never changes, so callers move them to page. A reply with
 * code "2" becomes a ProjChangeProfitChangeWbslistModel titled with projDesc, with header fields
 * from the first element of datas and one row per details object; a reply with another code posts
 * nothing. setRequestHelper must be called before loadData.
 */
package com.dorrafen.psa.activity.projectchange;

import android.app.Activity;

import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one level of a project change's profit WBS rows (LIST_PATH: reqid, parentid, start,
 * limit) and posts it as a DataSynEvent with this presenter's eventId: a
 * ProjChangeProfitChangeWbslistModel (the header of datas[0] and its details rows) and the total.
 */
public class ProjChangeProfitChangeWbslistPresenter {
	public static final String LIST_PATH = "/app/tdl/projchangeprofitwbslist";

	/**
	 * Stamped on every DataSynEvent this instance posts, so a subscriber can keep its events apart
	 * from those of other presenters posting the same event class.
	 */
	public final int eventId = System.identityHashCode(this);
	/**
	 * Sent as start and limit; for example pageOffset 20 with pageSize 10 sends start=20 and
	 * limit=10.
	 */
	public int pageOffset = 0;
	public int pageSize = 10;

	private final Activity activity;
	private AsyncHttpController requestHelper;

	public ProjChangeProfitChangeWbslistPresenter(Activity activity) {
		this.activity = activity;
	}

	public void setRequestHelper(AsyncHttpController requestHelper) {
		this.requestHelper = requestHelper;
	}

	public void loadData(String reqId, String parentId, final String projDesc) {
		String url = UrlBuilder.getInstance().buildUrl(activity, LIST_PATH, "reqid", reqId, "parentid", parentId,
				"start", String.valueOf(pageOffset), "limit", String.valueOf(pageSize));
		requestHelper.doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				// Any other code returns without posting, so subscribers see no event at all for
				// that request.
				if (!"2".equals(reply.optString("code"))) {
					return;
				}
				JSONArray datas = reply.optJSONArray("datas");
				// Null when datas is missing or its first element is not an object; the posted
				// model then carries only the title and an empty list.
				JSONObject head = datas == null ? null : datas.optJSONObject(0);
				List<ProjChangeProfitChangeItem> items = new ArrayList<ProjChangeProfitChangeItem>();
				ProjChangeProfitChangeWbslistModel model = new ProjChangeProfitChangeWbslistModel();
				model.setTitle(projDesc);
				if (head != null) {
					model.setOrgname(head.optString("orgname"));
					model.setSdate(head.optString("sdate"));
					model.setEdate(head.optString("edate"));
					model.setResponsible(head.optString("responsible"));
					JSONArray details = head.optJSONArray("details");
					Gson gson = new Gson();
					for (int i = 0; details != null && i < details.length(); i++) {
						if (details.optJSONObject(i) != null) {
							// Entries that are not JSON objects are skipped, so the list can be
							// shorter than details.
							items.add(gson.fromJson(details.optJSONObject(i).toString(), ProjChangeProfitChangeItem.class));
						}
					}
				}
				model.setList(items);
				// Without a total in the reply the row count is used: three parsed details and no
				// total post a total of 3.
				EventBus.getDefault().post(new DataSynEvent(eventId, model, reply.optInt("total", items.size())));
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}
}
