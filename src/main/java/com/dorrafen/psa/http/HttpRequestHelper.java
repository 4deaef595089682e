package com.dorrafen.psa.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.MeGetUserMessage;
import com.dorrafen.psa.model.TimeSheetDetail;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one request for a screen and posts the outcome to the screen's Handler. No reply gives
 * 1285 with the HTTP status in arg1. A reply gives the message its request id stands for, read as
 * that screen's handler reads it (see deliver); other codes post nothing.
 */
public class HttpRequestHelper {

	/**
	 * The loopj client of AsyncHttpController, so a screen's cancelRequests also drops these.
	 */
	private static final AsyncHttpClient client = AsyncHttpController.getInstance(null).getClient();

	/**
	 * Tags the requests, for cancelRequests(context); null leaves them untagged.
	 */
	private Context context;

	/**
	 * Untagged: these requests can't be dropped by cancelRequests.
	 */
	public HttpRequestHelper() {
	}

	public HttpRequestHelper(Activity activity) {
		this.context = activity;
	}

	public void request(Handler handler, String url, int requestId) {
		client.get(context, url, replyHandler(handler, requestId));
	}

	public void requestWithParams(Handler handler, RequestParams params, String url, int requestId) {
		client.post(context, url, params, replyHandler(handler, requestId));
	}

	public void post(Handler handler, RequestParams params, String url, int requestId) { requestWithParams(handler, params, url, requestId); }

	public void sendRequest(Handler handler, RequestParams params, String url, int requestId) { requestWithParams(handler, params, url, requestId); }

	private AsyncHttpResponseHandler replyHandler(final Handler handler, final int requestId) {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Any exception here, from a body that is not JSON to a missing datas entry, posts
				// 1285 with the 2xx status, e.g. arg1 200.
				try {
					JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
					deliver(handler, requestId, json.optString("code"), json);
				} catch (Exception e) {
					onFailure(statusCode, headers, responseBody, e);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Posted to the handler's own thread, so the screen reads it there.
				Message msg = Message.obtain();
				msg.what = 1285;
				msg.arg1 = statusCode;
				handler.sendMessage(msg);
			}
		};
	}

	/**
	 * Request id: server call, then the messages of its screen for a done ("0"), data ("2") and
	 * error ("1") reply.
	 */
	private static void deliver(Handler handler, int requestId, String code, JSONObject json) throws JSONException {
		// Any other code, e.g. "4" or "6", posts nothing, so the screen is never told.
		boolean done = "0".equals(code), data = "2".equals(code), error = "1".equals(code);
		// An unknown requestId posts nothing.
		switch (requestId) {
			case 262: // /app/sys/resetpwd (ResetActivity): 263, error text 264
				if (done) send(handler, 263, null);
				else if (error) send(handler, 264, failure(json).getDesc());
				break;
			case 836: // /app/ts/detail (ApproveTsDetailActivity): TimeSheetDetail 837, error 838
				// Only datas[0] is read; an empty or missing datas throws and ends as 1285.
				if (data) send(handler, 837, JSON.parseObject(firstData(json).toString(), TimeSheetDetail.class));
				else if (error) send(handler, 838, failure(json));
				break;
			case 1544: // /app/me/setupsave (MeUserActivity): 1545, error 1552
				if (done) send(handler, 1545, null);
				else if (error) send(handler, 1552, failure(json));
				break;
			case 1561: // /app/me/info (MainActivity1): MeGetUserMessage 1560, error 1559
				if (data) send(handler, 1560, JSON.parseObject(firstData(json).toString(), MeGetUserMessage.class));
				else if (error) send(handler, 1559, failure(json));
				break;
			case 1571: // /app/me/findlang (MainActivity1): the language 1572
				if (data) send(handler, 1572, firstData(json).optString("language"));
				break;
			case 1284: // /app/lv/calculatedays (Leav_holidayActivity): the days as text 2
				// Message 2 carries the days as a String, not a number.
				if (data) send(handler, 2, firstData(json).optString("days"));
				break;
			case 1312: // /app/lv/unsubmit (Leav_holidayActivity): 1286, errors 1313
				if (done) send(handler, 1286, null);
				else if (error) send(handler, 1313, failures(json));
				break;
			case 1320: // /app/lv/delete (Leav_holidayActivity): 1328, errors 1298
				if (done) send(handler, 1328, null);
				else if (error) send(handler, 1298, failures(json));
				break;
			case 1329: // /app/lv/cancel and approval (Leav_holidayActivity): 1330, approvers 1332, error 1331
				if (done) send(handler, 1330, null);
				else if (data) send(handler, 1332, approvers(json));
				else if (error) send(handler, 1331, failure(json));
				break;
			default:
				break;
		}
	}

	private static void send(Handler handler, int what, Object obj) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	private static JSONObject firstData(JSONObject json) throws JSONException {
		// Throws JSONException when datas is missing or empty, or its first entry isn't an object.
		return json.getJSONArray("datas").getJSONObject(0);
	}

	/**
	 * Every msg[].desc joined with ";", with the type of the last entry.
	 */
	private static FailureMsgBean failure(JSONObject json) {
		StringBuilder desc = new StringBuilder();
		FailureMsgBean bean = new FailureMsgBean();
		// E.g. descs "A", "B": desc "A;B;", type of B. No entries give desc "" and no type set.
		for (FailureMsgBean one : failures(json)) {
			desc.append(one.getDesc()).append(";");
			bean.setType(one.getType());
		}
		bean.setDesc(desc.toString());
		return bean;
	}

	private static List<FailureMsgBean> failures(JSONObject json) {
		List<FailureMsgBean> list = new ArrayList<FailureMsgBean>();
		JSONArray msgArray = json.optJSONArray("msg");
		// Non-object entries are skipped; a missing msg gives an empty list.
		for (int i = 0; msgArray != null && i < msgArray.length(); i++) {
			JSONObject msg = msgArray.optJSONObject(i);
			if (msg != null) {
				list.add(new FailureMsgBean(msg.optString("desc"), msg.optString("type")));
			}
		}
		return list;
	}

	/**
	 * Every datas[].appgroups[] entry as an approver to choose from.
	 */
	private static ArrayList<ApproverInfo> approvers(JSONObject json) throws JSONException {
		ArrayList<ApproverInfo> list = new ArrayList<ApproverInfo>();
		JSONArray datas = json.getJSONArray("datas");
		for (int i = 0; i < datas.length(); i++) {
			JSONArray groups = datas.getJSONObject(i).getJSONArray("appgroups");
			for (int k = 0; k < groups.length(); k++) {
				ApproverInfo info = new ApproverInfo();
				// Every entry needs approver and name, or the whole reply becomes 1285.
				info.setApprover(groups.getJSONObject(k).getString("approver"));
				info.setName(groups.getJSONObject(k).getString("name"));
				list.add(info);
			}
		}
		return list;
	}
}
