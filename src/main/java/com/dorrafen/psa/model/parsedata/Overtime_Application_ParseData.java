/*
 * Runs the POST requests of the overtime document screen: delete, submit and unsubmit. It also
 * runs a raw image GET. Each request turns the reply code into a handler message number: a success
 * number, a failure number carrying failure(json), and for submit a third number carrying the
 * approvers to pick from. Reply codes that no branch matches send nothing. All screens share the
 * one static instance.
 */
package com.dorrafen.psa.model.parsedata;

import android.os.Handler;

import com.dorrafen.psa.model.OverTimeDocListModel;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the overtime document screen, and the logo download of the start screen.
 */
public class Overtime_Application_ParseData extends BaseParseData {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static Overtime_Application_ParseData instance = new Overtime_Application_ParseData();

	public static Overtime_Application_ParseData getInstance() {
		return instance;
	}

	/**
	 * Downloads an image: 4371 with its bytes, 1349 when none came.
	 */
	public void getPhoto(final Handler handler, String url) {
		// Uses the client directly rather than requestGet, because the reply is image bytes, not
		// JSON.
		newClient().get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// An empty or null body counts as no image, so it sends the same 1349 as a failed
				// request.
				if (responseBody != null && responseBody.length > 0) {
					deliver(handler, 4371, responseBody);
				} else {
					deliver(handler, 1349, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Every failure, whatever its status code, ends in 1349 with no payload.
				deliver(handler, 1349, null);
			}
		});
	}

	/**
	 * Delete of the document or of a detail row: 1137 done, 1138 the failure.
	 */
	public void parseDeletePost(final Handler handler, RequestParams params, String url) {
		// Code "0" is success and "1" is failure; any other code is dropped without a message.
		requestPost(handler, url, params, 905, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				if ("0".equals(code)) {
					deliver(handler, 1137, null);
				} else if ("1".equals(code)) {
					deliver(handler, 1138, failure(json));
				}
			}
		});
	}

	/**
	 * Submit: 1157 with List&lt;OverTimeDocListModel&gt; (docid, status, showflow, reqid), 1128 with
	 * the approvers to choose from, 1158 the failure.
	 */
	public void postOverTimeList(final Handler handler, RequestParams params, String url) {
		requestPost(handler, url, params, 905, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				// Both "0" and "6" take the success path and build the same list of submitted
				// documents.
				if ("0".equals(code) || "6".equals(code)) {
					List<OverTimeDocListModel> list = new ArrayList<OverTimeDocListModel>();
					JSONArray datas = json.optJSONArray("datas");
					// A missing datas array makes the loop run zero times, so 1157 still goes out
					// with an empty list.
					for (int i = 0; datas != null && i < datas.length(); i++) {
						JSONObject object = datas.getJSONObject(i);
						list.add(new OverTimeDocListModel(object.optString("docid"), object.optString("status"),
								object.optString("showflow"), object.optString("reqid")));
					}
					deliver(handler, 1157, list);
				} else if ("2".equals(code)) {
					// Code "2" asks the user to choose the next approver; the screen gets
					// approvers(json) instead of a result.
					deliver(handler, 1128, approvers(json));
				} else if ("1".equals(code)) {
					deliver(handler, 1158, failure(json));
				}
			}
		});
	}

	/**
	 * Unsubmit: 1139 done, 1140 the failure.
	 */
	public void parseRevokePost(final Handler handler, RequestParams params, String url) {
		requestPost(handler, url, params, 905, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				if ("0".equals(code)) {
					deliver(handler, 1139, null);
				} else if ("1".equals(code)) {
					deliver(handler, 1140, failure(json));
				}
			}
		});
	}
}
