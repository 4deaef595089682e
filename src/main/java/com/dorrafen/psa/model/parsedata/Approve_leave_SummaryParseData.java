/*
 * Sends leave-approval HTTP requests and reports each outcome to a caller-supplied Handler as an
 * Android Message whose what field names the outcome. Each of the three methods builds its own
 * AsyncHttpClient with the 30-second timeout held in value. Results arrive later through the
 * client's callbacks, never as return values. The reply's "code" field picks the message. An empty
 * body, malformed JSON or an unlisted code sends nothing, while a transport failure sends 1285
 * with the HTTP status in arg1.
 */
package com.dorrafen.psa.model.parsedata;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.activity.expenses.parser.ExpenseFailureParser;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.model.Approve_Leave_SummaryBean;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.FailureMsgBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Approve_leave_SummaryParseData extends BaseParseData {
	/**
	 * Eagerly created shared instance; getInstance returns this same object, so every caller
	 * shares the value timeout field.
	 */
	public static Approve_leave_SummaryParseData tsd = new Approve_leave_SummaryParseData();
	/**
	 * 时间参数 总时间
	 */
	private int value = 30000;
	/**
	 * 审批接口
	 */
	public static final String APPLY_LEAVE_ITEM = "/app/tdl/lvapps";
	/**
	 * Like APPLY_LEAVE_ITEM, these are paths only; callers build the full url passed to the
	 * methods below.
	 */
	public static final String APPLY_LEAVE_APPROVE = "/app/tdl/applv";
	public static final String APPLY_LEAVE_REJECT = "/app/tdl/rejlv";
	public static Approve_leave_SummaryParseData getInstance() {
		return tsd;
	}


	/**
	 * Fetches pending leave requests: code "2" sends what 1030 with the item count in arg1 and a
	 * List of Approve_Leave_SummaryBean in obj, code "1" sends 1031 with the server's msg string.
	 */
	public void parseGet(final Handler handler, String url) {
		// With loopj's constructor, false leaves its NoHttpResponseException workaround off, and
		// 80 and 443 are the plain HTTP and HTTPS ports.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		// Called before the request is issued, so whatever it sets on this fresh client applies to
		// this request.
		CookieSync.refreshLoginCookie(client);
		// loopj takes the timeout in milliseconds, so 30000 is 30 seconds.
		client.setTimeout(value);
		client.get(url, new AsyncHttpResponseHandler() {
			// 成功接收到数据时回调
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// UTF-8 is a charset every Java platform must support, so the
					// UnsupportedEncodingException branch does not occur in practice.
					String json = new String(responseBody, "utf-8");
					// An empty reply returns with no message, so the Handler hears nothing for
					// this request.
					if (TextUtils.isEmpty(json)) {
						return;
					}
					try {

						List<Approve_Leave_SummaryBean> list = new ArrayList<Approve_Leave_SummaryBean>();
						JSONObject jsonObject = new JSONObject(json);
						// getString throws if "code" is absent; the JSONException catch below then
						// swallows it and no message is sent.
						if (jsonObject.getString("code").equals("2")) {
							int count = 0;
							try {
								// optString gives "" for a missing total, parseInt then throws and
								// count stays 0; "total":"12" gives arg1 12.
								count = Integer.parseInt(jsonObject
										.optString("total"));
							} catch (Exception e) {
							}
							JSONArray array = jsonObject.getJSONArray("datas");
							for (int i = 0; i < array.length(); i++) {
								Approve_Leave_SummaryBean pendingBean = new Approve_Leave_SummaryBean();
								JSONObject obj = array.getJSONObject(i);
								// These six fields are required: one missing in any item aborts
								// the whole reply with no message, not just that item.
								pendingBean.setBdate(obj.getString("bdate"));//开始时间
								pendingBean.setDtaken(obj.getString("dtaken"));
								pendingBean.setEdate(obj.getString("edate"));//结束时间
								pendingBean.setNotes(obj.getString("notes"));//说明
								pendingBean.setReqid(obj.getString("reqid"));//申请id
								pendingBean.setTypedesc(obj.getString("typedesc"));//类型
								// A missing empname is skipped and leaves the bean's name unset.
								try {
									pendingBean.setEmpname(obj.getString("empname"));//名字
								} catch (Exception e) {
								}
								try {
									// optString does not throw; a missing tid is stored as "".
									pendingBean.setTid(obj.optString("tid"));
								} catch (Exception e) {
								}
								list.add(pendingBean);
							}

							
							Message message = Message.obtain();
							message.what = 1030;
							message.arg1 = count;
							message.obj = list;
							handler.sendMessage(message);
						} else if (jsonObject.getString("code").equals("1")) {
							Message message = Message.obtain();
							message.what = 1031;
							// Here msg is read as a plain string, unlike the msg arrays read in
							// the POST methods.
							message.obj = jsonObject.getString("msg");
							handler.sendMessage(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			// 失败时回调
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				// The same what value is used for transport failures in every method of both
				// classes.
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
			}
		});
	}
	
	/**
	 * Posts a rejection: code "0" sends what 1032 with no payload, code "1" sends 1041 with the
	 * joined error text.
	 */
	public void postReject(final Handler handler, RequestParams params,String url) {
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(value);
		client.post(url, params, new AsyncHttpResponseHandler() {
			// 成功接收到数据时回调
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String json = new String(responseBody, "utf-8");
					if (!TextUtils.isEmpty(json)) {
						try {
							JSONObject object = new JSONObject(json);
							if(object.getString("code").equals("0"))
							{
								Message message = Message.obtain();
								message.what = 1032;
								handler.sendMessage(message);
							}else if (object.getString("code").equals("1")) {
								StringBuffer desc = new StringBuffer();
								JSONArray jsonArray = object.getJSONArray("msg");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									// Descriptions are joined with no separator:
									// [{"desc":"A"},{"desc":"B"}] gives "AB".
									desc.append(jsonObject.getString("desc"));
								}
								Message message = Message.obtain();
								// 1041 is also sent by parseApprovePost, so a Handler serving both
								// cannot tell them apart by what.
								message.what = 1041;
								message.obj = desc.toString();
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			// 失败时回调
			@Override
			public void onFailure(int statusCode,Header[] headers, byte[] responseBody, Throwable error) {
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
				
			}
		});
	}

	/**
	 * Posts an approval and handles four codes: "0" sends 1040, "1" sends 1041 with joined descs,
	 * "2" sends 1042 with approvers, "5" sends 1657 with parsed failures.
	 */
	public void parseApprovePost(final Handler handler,
			RequestParams params,String url) {
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(value);
		client.post(url, params, new AsyncHttpResponseHandler() {
			// 成功接收到数据时回调
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String json = new String(responseBody, "utf-8");
					if (TextUtils.isEmpty(json)) {
						return;
					}
					try {
						// Logs the whole reply at info level under tag CCG.
						Log.i("CCG", "Detail_json:" + json);
						List<ApproverInfo> list = new ArrayList<ApproverInfo>();
						JSONObject object = new JSONObject(json);
						if(object.getString("code").equals("0"))
						{
							Message message = Message.obtain();
							message.what = 1040;
							handler.sendMessage(message);
						}else if(object.getString("code").equals("1")){
							StringBuffer desc = new StringBuffer();
							JSONArray jsonArray = object.getJSONArray("msg");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								desc.append(jsonObject.getString("desc"));
							}
							Message message = Message.obtain();
							message.what = 1041;
							message.obj = desc.toString();
							handler.sendMessage(message);
							
						} else if (object.getString("code").equals("2")) {
							JSONArray array = object.getJSONArray("datas");
							// a group without its own code keeps the previous group's code
							String appgroupcode = null;
							for (int i = 0; i < array.length(); i++) {
								JSONObject group = array.getJSONObject(i);
								try {
									// If the first group has no code, its approvers get a null
									// appgroupcode.
									appgroupcode = group.getString("appgroupcode");
								} catch (Exception e) {
									
								}
								// appgroups is required in every group; a missing one aborts the
								// reply with no message.
								JSONArray array2 = group.getJSONArray("appgroups");
								for (int j = 0; j < array2.length(); j++) {
									ApproverInfo approverInfo = new ApproverInfo();
									JSONObject object2 = array2.getJSONObject(j);
									String approver = object2.getString("approver");
									String name = object2.getString("name");
									approverInfo.setAppgroupcode(appgroupcode);
									approverInfo.setApprover(approver);
									approverInfo.setName(name);
									list.add(approverInfo);
								}
							}
							// Approvers of all groups are flattened into one list in reply order.
							Message message = Message.obtain();
							message.obj = list;
							message.what = 1042;
							handler.sendMessage(message);
						} else if ("5".equals(object.getString("code"))) {
							
							FailureMsgBean bean = null;
							JSONArray msg = object.getJSONArray("msg");
							List<FailureMsgBean>  parse = new ExpenseFailureParser().parse(msg);
							Message message = Message.obtain();
							// The parsed failure list is wrapped with null as the second
							// constructor argument.
							bean = new FailureMsgBean(parse, null);
							message.obj = bean;
							message.what = 1657;
							handler.sendMessage(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			// 失败时回调
			@Override
			public void onFailure(int statusCode,Header[] headers, byte[] responseBody, Throwable error) {
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
				
			}
		});
	}


}
