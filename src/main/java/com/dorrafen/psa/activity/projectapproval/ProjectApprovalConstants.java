package com.dorrafen.psa.activity.projectapproval;

import android.app.Activity;

import com.dorrafen.psa.activity.crm.customer.CustomerContactModel;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Server paths of the project establishment request pickers, and the loader of the customer
 * groups for its first step: the groups come back as a SyncEvent2 (EVENT_KEY) holding a
 * List<CustomerContactModel>.
 */
public class ProjectApprovalConstants {
	/** Customers of a project establishment request (filter, start, limit). */
	public static final String SETPROJ_CUSTOMER_URL = "/app/setproja/customerlist";

	/** Customer groups of a project establishment request. */
	public final String customerGroupUrl = "/app/setproja/custgrouplist";

	private final Activity activity;

	public ProjectApprovalConstants(Activity activity) {
		this.activity = activity;
	}

	/** GETs the customer groups at url (a full URL) and posts them as SyncEvent2. */
	public void loadCustomerGroups(String url) {
		// url is used as given, so the caller builds the full URL.
		AsyncHttpController.getInstance(activity).doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				List<CustomerContactModel> groups = new ArrayList<CustomerContactModel>();
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				// When the code is not "2" or there is no datas, an empty list is still posted.
				// The subscriber always gets an answer.
				if ("2".equals(((JSONObject) json).optString("code")) && datas != null) {
					Gson gson = new Gson();
					for (int i = 0; i < datas.length(); i++) {
						// Null entries in datas are skipped.
						if (datas.optJSONObject(i) != null) {
							groups.add(gson.fromJson(datas.optJSONObject(i).toString(), CustomerContactModel.class));
						}
					}
				}
				EventBus.getDefault().post(new SyncEvent2(SyncEvent2.EVENT_KEY, groups));
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}
}
