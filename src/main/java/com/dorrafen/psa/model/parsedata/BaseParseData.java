package com.dorrafen.psa.model.parsedata;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorrafen.psa.activity.expenses.parser.ExpenseFailureParser;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.Approve_TrailBean;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.tool.UrlBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the request-and-parse classes: the approval trail every document screen asks for, and
 * the request and reply helpers the subclasses share. Replies go to the caller's Handler by
 * message code; no reply sends 1285 with the HTTP status in arg1.
 */
public class BaseParseData {

	public static final String TRAIL_URL = "/app/comm/trail";

	/**
	 * Timeout of the subclasses' requests, 30 s.
	 */
	private int timeoutMillis = 30 * 1000;

	/**
	 * Asks for the approval trail of a document: 1028 with the list of Approve_TrailBean, 1029 with
	 * the error text.
	 */
	public void requestTrailData(final Handler handler, String docId, Context context) {
		// docId goes into the URL as the "docid" parameter.
		String url = UrlBuilder.getInstance().buildUrl(context, TRAIL_URL, "docid", docId);
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if ("2".equals(code)) {
					List<Approve_TrailBean> trail = new ArrayList<Approve_TrailBean>();
					// datas is required: without it getJSONArray throws, and replyHandler turns
					// that into 1285 with the status.
					JSONArray datas = json.getJSONArray("datas");
					for (int i = 0; i < datas.length(); i++) {
						JSONObject object = datas.getJSONObject(i);
						Approve_TrailBean bean = new Approve_TrailBean();
						bean.setAction(object.optString("action"));
						bean.setEmpname(object.optString("empname"));
						bean.setActiontime(object.optString("actiontime"));
						bean.setMemo(object.optString("memo"));
						bean.setProcphase(object.optString("procphase"));
						trail.add(bean);
					}
					deliver(handler, 1028, trail);
				} else if ("1".equals(code)) {
					// Code "1" sends the joined descriptions as text. For example, entries "a" and
					// "b" give "a;b;".
					deliver(handler, 1029, joinDesc(json));
				}
			}
		});
	}

	/**
	 * A reply the subclass reads; code is the reply's "code".
	 */
	protected interface Reply {
		void onReply(String code, JSONObject json) throws JSONException;
	}

	/**
	 * GETs url. No reply sends 1285 with the HTTP status in arg1, an empty body sends emptyWhat
	 * (none when 0); a JSON reply goes to reply.
	 */
	protected void requestGet(Handler handler, String url, int emptyWhat, Reply reply) {
		newClient().get(url, replyHandler(handler, emptyWhat, reply));
	}

	/**
	 * POSTs params to url; the outcomes are those of requestGet.
	 */
	protected void requestPost(Handler handler, String url, RequestParams params, int emptyWhat, Reply reply) {
		newClient().post(url, params, replyHandler(handler, emptyWhat, reply));
	}

	protected AsyncHttpClient newClient() {
		// Every request builds a new client, so the cookie step and the 30 s timeout run before
		// each request. Ports 80 and 443 are the plain and TLS ports.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		return client;
	}

	private AsyncHttpResponseHandler replyHandler(final Handler handler, final int emptyWhat, final Reply reply) {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// A null body counts as empty. A body that is present is decoded as UTF-8.
					String body = responseBody == null ? "" : new String(responseBody, "utf-8");
					if (TextUtils.isEmpty(body)) {
						// A caller that passes 0 gets no message at all for an empty body.
						if (emptyWhat != 0) {
							deliver(handler, emptyWhat, null);
						}
						return;
					}
					JSONObject json = new JSONObject(body);
					// A missing "code" gives "" from optString, which matches no branch in any
					// Reply, so no message is sent.
					reply.onReply(json.optString("code"), json);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(1285, statusCode, 0));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler.sendMessage(msg);
			}
		};
	}

	/**
	 * arg1 and arg2 stay 0. Use a Message directly when a count must go in arg1.
	 */
	protected static void deliver(Handler handler, int what, Object obj) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	/**
	 * Every msg[].desc, each followed by ";".
	 */
	protected static String joinDesc(JSONObject json) {
		// No entries give "". Every desc, the last one included, is followed by ";".
		StringBuffer buffer = new StringBuffer();
		for (FailureMsgBean bean : failures(json)) {
			buffer.append(bean.getDesc()).append(";");
		}
		return buffer.toString();
	}

	/**
	 * The joined msg[].desc, with the type of the last entry.
	 */
	protected static FailureMsgBean failure(JSONObject json) {
		FailureMsgBean bean = new FailureMsgBean(joinDesc(json));
		List<FailureMsgBean> list = failures(json);
		// With no entries, the type stays as the constructor left it.
		if (list.size() > 0) {
			// Only the last entry's type is kept. For example, types X and then Y give Y.
			bean.setType(list.get(list.size() - 1).getType());
		}
		return bean;
	}

	/**
	 * One FailureMsgBean per msg[] entry.
	 */
	protected static List<FailureMsgBean> failures(JSONObject json) {
		return new ExpenseFailureParser().parse(json.optJSONArray("msg"));
	}

	/**
	 * Every datas[].appgroups[] entry as an approver to choose from, tagged with its group code
	 * and document.
	 */
	protected static ArrayList<ApproverInfo> approvers(JSONObject json) throws JSONException {
		ArrayList<ApproverInfo> list = new ArrayList<ApproverInfo>();
		// datas and appgroups are required; a missing one throws and becomes 1285.
		JSONArray datas = json.getJSONArray("datas");
		for (int i = 0; i < datas.length(); i++) {
			JSONObject data = datas.getJSONObject(i);
			JSONArray groups = data.getJSONArray("appgroups");
			for (int j = 0; j < groups.length(); j++) {
				JSONObject group = groups.getJSONObject(j);
				ApproverInfo info = new ApproverInfo(group.optString("approver"), group.optString("name"));
				// The group-level fields are copied onto each approver. For example, two groups of
				// three approvers give six entries.
				info.setAppgroupcode(data.optString("appgroupcode"));
				info.setDocid(data.optString("docid"));
				info.setReqid(data.optString("reqid"));
				list.add(info);
			}
		}
		return list;
	}
}
