package com.dorrafen.psa.model.parsedata;

import android.os.Handler;
import android.os.Message;

import com.dorrafen.psa.model.Apply_ErrandBean;
import com.dorrafen.psa.model.Apply_Errand_ShowFlowBean;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.OverTimeProjTaskModel;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the outwork (errand) screens and of the leave unsubmit. The caller passes the full
 * URL; every reply goes to the caller's Handler by message code, 1285 when no reply came.
 */
public class Apply_Errand_ParseData extends BaseParseData {

	/**
	 * Created when the class loads. getInstance always returns this one object.
	 */
	private static Apply_Errand_ParseData instance = new Apply_Errand_ParseData();

	public static Apply_Errand_ParseData getInstance() {
		return instance;
	}

	/**
	 * The outwork list: 904 with List&lt;Apply_ErrandBean&gt; and the total in arg1, 905 with the
	 * error text, 1426 for an empty reply.
	 */
	public void parseSummaryGet(final Handler handler, String url) {
		// The third argument is the message for an empty reply, 1426 here. The calls that pass 0
		// document no such message.
		requestGet(handler, url, 1426, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if ("2".equals(code)) {
					List<Apply_ErrandBean> list = new ArrayList<Apply_ErrandBean>();
					// getJSONArray throws when datas is absent, so a success reply without a list
					// sends no 904.
					JSONArray datas = json.getJSONArray("datas");
					for (int i = 0; i < datas.length(); i++) {
						JSONObject object = datas.getJSONObject(i);
						Apply_ErrandBean bean = new Apply_ErrandBean();
						// optString yields "" for an absent key, so no field of the bean is left
						// null by a missing key.
						bean.setReqid(object.optString("reqid"));
						bean.setDesc(object.optString("desc"));
						bean.setBdate(object.optString("bdate"));
						bean.setEdate(object.optString("edate"));
						bean.setDtaken(object.optString("dtaken"));
						bean.setStatus(object.optString("status"));
						bean.setBtime(object.optString("btime"));
						bean.setEetime(object.optString("eetime"));
						list.add(bean);
					}
					Message msg = Message.obtain();
					msg.what = 904;
					// optInt gives 0 when total is absent or not a number.
					msg.arg1 = json.optInt("total");
					msg.obj = list;
					handler.sendMessage(msg);
				} else if ("1".equals(code) || "4".equals(code)) {
					deliver(handler, 905, joinDesc(json));
				}
			}
		});
	}

	/**
	 * Submit: 912 with the new status (Apply_Errand_ShowFlowBean of the last datas item, null
	 * when there is none), 913 with the approvers to choose from, 914 the error text, 1666 the
	 * failure list, 902 the budget warning, 1426 an empty reply.
	 */
	public void parseApprovePost(final Handler handler, RequestParams params, String url) {
		requestPost(handler, url, params, 1426, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if ("0".equals(code) || "6".equals(code)) {
					Apply_Errand_ShowFlowBean showFlow = null;
					JSONArray datas = json.optJSONArray("datas");
					// Each pass replaces showFlow, so every item but the last is dropped.
					for (int i = 0; datas != null && i < datas.length(); i++) {
						JSONObject object = datas.getJSONObject(i);
						showFlow = new Apply_Errand_ShowFlowBean();
						showFlow.setReqid(object.optString("reqid"));
						showFlow.setDocid(object.optString("docid"));
						showFlow.setStatus(object.optString("status"));
						showFlow.setShowflow(object.optString("showflow"));
					}
					deliver(handler, 912, showFlow);
				} else if ("2".equals(code)) {
					deliver(handler, 913, approvers(json));
				} else if ("1".equals(code)) {
					deliver(handler, 914, joinDesc(json));
				} else if ("3".equals(code)) {
					deliver(handler, 1666, new FailureMsgBean(failures(json), null));
				} else if ("8".equals(code)) {
					deliver(handler, 902, failure(json));
				}
			}
		});
	}

	/**
	 * Delete: 915 done, 916 the error text.
	 */
	public void parseDeletePost(final Handler handler, RequestParams params, String url) {
		requestPost(handler, url, params, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				if ("0".equals(code)) {
					deliver(handler, 915, null);
				} else if ("1".equals(code)) {
					deliver(handler, 916, joinDesc(json));
				}
			}
		});
	}

	/**
	 * Cancel: 917 done, 918 the error text.
	 */
	public void parseCancelPost(final Handler handler, RequestParams params, String url) {
		requestPost(handler, url, params, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				if ("0".equals(code)) {
					deliver(handler, 917, null);
				} else if ("1".equals(code)) {
					deliver(handler, 918, joinDesc(json));
				}
			}
		});
	}

	/**
	 * Unsubmit: 1369 done, 1376 the list of failures.
	 */
	public void detailToUnsubmit(final Handler handler, RequestParams params, String url) {
		requestPost(handler, url, params, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				if ("0".equals(code)) {
					deliver(handler, 1369, null);
				} else if ("1".equals(code)) {
					// Unlike the in-process unsubmit, a failure here sends the whole failures
					// list, not a single entry.
					deliver(handler, 1376, failures(json));
				}
			}
		});
	}

	/**
	 * Unsubmit of a document still in process: 1296 done, 1287 the failure.
	 */
	public void asyncHttpClientPost(final Handler handler, RequestParams params, String url) {
		requestPost(handler, url, params, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				if ("0".equals(code)) {
					deliver(handler, 1296, null);
				} else if ("1".equals(code)) {
					deliver(handler, 1287, failure(json));
				}
			}
		});
	}

	/**
	 * Days between the dates: 1363 with the days as text, 1364 the failure.
	 */
	public void parseGetDays(final Handler handler, String url) {
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if ("2".equals(code)) {
					// Only the first item is read. An empty datas throws before 1363 is sent.
					deliver(handler, 1363, json.getJSONArray("datas").getJSONObject(0).optString("days"));
				} else if ("1".equals(code)) {
					deliver(handler, 1364, failure(json));
				}
			}
		});
	}

	/**
	 * The default project and task: 1177 with List&lt;OverTimeProjTaskModel&gt;, 1430 the failure.
	 */
	public void parseGetDefaultProj(final Handler handler, String url) {
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if ("2".equals(code)) {
					List<OverTimeProjTaskModel> list = new ArrayList<OverTimeProjTaskModel>();
					JSONArray datas = json.getJSONArray("datas");
					for (int i = 0; i < datas.length(); i++) {
						JSONObject object = datas.getJSONObject(i);
						// The values are positional, in the order proj, projdesc, wbs, wbsdesc,
						// and must match the constructor's parameter order.
						list.add(new OverTimeProjTaskModel(object.optString("proj"), object.optString("projdesc"),
								object.optString("wbs"), object.optString("wbsdesc")));
					}
					deliver(handler, 1177, list);
				} else if ("1".equals(code)) {
					deliver(handler, 1430, failure(json));
				}
			}
		});
	}
}
