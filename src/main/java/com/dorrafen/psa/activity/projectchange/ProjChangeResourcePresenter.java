/*
 * Fetches pages of the resources of one project change category and broadcasts each page over
 * EventBus as a list of ProjChangeResourceModel. init must run before loadPage, since it supplies
 * the request ids and the AsyncHttpController used for the GET; before that the ids are empty
 * strings and the helper is null. Paging state lives with the caller: each loadPage call names its
 * own start and size. Replies with a code other than "2" post nothing.
 */
package com.dorrafen.psa.activity.projectchange;

import android.app.Activity;
import android.widget.ListView;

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
 * Loads the resources of one category of a project change (LIST_PATH: reqid, categoryid,
 * parentid, start, limit) and posts each page as a DataSynEvent with this presenter's eventId: a
 * List<ProjChangeResourceModel> and the total.
 */
public class ProjChangeResourcePresenter {
	public static final String LIST_PATH = "/app/tdl/projchangeresourcelist";

	/**
	 * Stamped on each posted DataSynEvent so a subscriber can tell this instance's pages from
	 * those of other presenters using the same event class.
	 */
	public final int eventId = System.identityHashCode(this);

	private final Activity activity;
	private String categoryId = "";
	private String parentId = "";
	private String reqId = "";
	private AsyncHttpController requestHelper;
	private ListView listView;

	public ProjChangeResourcePresenter(Activity activity) {
		this.activity = activity;
	}

	public void init(String categoryId, String parentId, String reqId, AsyncHttpController requestHelper, ListView listView) {
		this.categoryId = categoryId;
		this.parentId = parentId;
		this.reqId = reqId;
		this.requestHelper = requestHelper;
		this.listView = listView;
	}

	/**
	 * start and size go out unchanged as start and limit: loadPage(20, 10) sends start=20 and
	 * limit=10.
	 */
	public void loadPage(int start, int size) {
		String url = UrlBuilder.getInstance().buildUrl(activity, LIST_PATH, "reqid", reqId, "categoryid", categoryId,
				"parentid", parentId, "start", String.valueOf(start), "limit", String.valueOf(size));
		requestHelper.doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				if (!"2".equals(reply.optString("code"))) {
					return;
				}
				List<ProjChangeResourceModel> resources = new ArrayList<ProjChangeResourceModel>();
				JSONArray datas = reply.optJSONArray("datas");
				Gson gson = new Gson();
				// The loop also stops at once when datas is absent, posting an empty list; entries
				// that are not objects are skipped.
				for (int i = 0; datas != null && i < datas.length(); i++) {
					if (datas.optJSONObject(i) != null) {
						resources.add(gson.fromJson(datas.optJSONObject(i).toString(), ProjChangeResourceModel.class));
					}
				}
				// The reply's total wins; without it the parsed count is used, e.g. 4 rows and no
				// total post 4.
				EventBus.getDefault().post(new DataSynEvent(eventId, resources, reply.optInt("total", resources.size())));
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}
}
