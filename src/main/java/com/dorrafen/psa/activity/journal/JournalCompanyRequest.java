/*
 * Each public method takes a full URL, passes it to AsyncHttpController and reports the reply only
 * as a Message on the caller's Handler. Loads go through get, which turns a code "2" reply's
 * "datas" array into typed rows with Gson. Folder creates and moves go through post, which treats
 * code "0" as done. Any other code goes to failure, which builds one FailureMsgBean, and a request
 * that gets no reply goes to noReply. The shared instance keeps no per-request state.
 */
package com.dorrafen.psa.activity.journal;

import android.os.Handler;
import android.os.Message;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.FailureMsgBean;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The work log requests (full URLs, token included) and their replies as handler messages:
 * 1429 a loaded list (obj the list, arg1 the total), 1430 an error reply (obj the first
 * FailureMsgBean), 1285 no reply (arg1 a string resource), 1431 a folder created, 1625 an item or
 * folder moved.
 */
public class JournalCompanyRequest {
	public static final int LOADED = 1429;
	public static final int FAILED = 1430;
	public static final int NO_REPLY = 1285;
	public static final int FOLDER_ADDED = 1431;
	public static final int MOVED = 1625;

	/** Set when the company log list has to reload (a log was read or answered). */
	public static boolean needRefresh = false;
	/** The folder chosen last as a move target. */
	public static String parentId = "";

	private static JournalCompanyRequest instance;

	/**
	 * Created on first use under the class lock, so concurrent first calls get the same object.
	 */
	public static synchronized JournalCompanyRequest getInstance() {
		if (instance == null) {
			instance = new JournalCompanyRequest();
		}
		return instance;
	}

	/** The company logs of an employee: a List<JournalCompany>. */
	public void requestCompanyLog(Handler handler, String url) {
		get(handler, url, JournalCompany.class);
	}

	/** The log folders under a parent: a List<JournalAllMulu>. */
	public void loadMulu(Handler handler, String url) {
		get(handler, url, JournalAllMulu.class);
	}

	public void addFolder(Handler handler, RequestParams params, String url) {
		post(handler, params, url, FOLDER_ADDED);
	}

	public void moveItems(Handler handler, RequestParams params, String url) {
		post(handler, params, url, MOVED);
	}

	public void moveFolder(Handler handler, RequestParams params, String url) {
		post(handler, params, url, MOVED);
	}

	private <T> void get(final Handler handler, String url, final Class<T> rowClass) {
		AsyncHttpController.getInstance(PSAApplication.getInstance()).doGet(null, url, 0, false, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				// Any code but "2", a missing code included, ends in a FAILED message instead of a
				// list.
				if (!"2".equals(reply.optString("code"))) {
					failure(handler, reply);
					return;
				}
				List<T> rows = new ArrayList<T>();
				JSONArray datas = reply.optJSONArray("datas");
				Gson gson = new Gson();
				// A missing "datas" array gives an empty list, and non-object entries are skipped,
				// so the list can be shorter than the array.
				for (int i = 0; datas != null && i < datas.length(); i++) {
					if (datas.optJSONObject(i) != null) {
						rows.add(gson.fromJson(datas.optJSONObject(i).toString(), rowClass));
					}
				}
				Message msg = handler.obtainMessage(LOADED, rows);
				// Falls back to the parsed row count when the reply has no "total": three rows and
				// no total give arg1 3.
				msg.arg1 = reply.optInt("total", rows.size());
				handler.sendMessage(msg);
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
				noReply(handler);
			}
		});
	}

	private void post(final Handler handler, RequestParams params, String url, final int doneWhat) {
		AsyncHttpController.getInstance(PSAApplication.getInstance()).doPost(null, url, params, 0, false, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				// Only code "0" counts as done, and the done message carries no obj or args.
				if ("0".equals(reply.optString("code"))) {
					handler.sendEmptyMessage(doneWhat);
				} else {
					failure(handler, reply);
				}
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
				noReply(handler);
			}
		});
	}

	private static void failure(Handler handler, JSONObject reply) {
		FailureMsgBean bean = new FailureMsgBean();
		JSONArray msgs = reply.optJSONArray("msg");
		StringBuilder desc = new StringBuilder();
		// Joins every "desc" of the "msg" array, each followed by ';': descs "a" and "b" give
		// "a;b;", and a reply with no "msg" array gives an empty desc.
		for (int i = 0; msgs != null && i < msgs.length(); i++) {
			JSONObject item = msgs.optJSONObject(i);
			if (item != null) {
				desc.append(item.optString("desc")).append(';');
			}
		}
		bean.setDesc(desc.toString());
		handler.sendMessage(handler.obtainMessage(FAILED, bean));
	}

	private static void noReply(Handler handler) {
		Message msg = handler.obtainMessage(NO_REPLY);
		// Only a string resource id travels in arg1; the HTTP status, body and error are dropped.
		msg.arg1 = R.string.error;
		handler.sendMessage(msg);
	}
}
