/*
 * Sends asynchronous HTTP GET and POST requests and turns each JSON reply into an Android Message
 * for the caller's Handler. Every public method follows the same path: it builds a new
 * AsyncHttpClient, lets CookieSync.refreshLoginCookie prepare it, and registers an anonymous
 * AsyncHttpResponseHandler. That handler decodes the body as UTF-8, branches on the reply's "code"
 * string and fills msg.what, msg.obj and sometimes msg.arg1. The only shared state is the
 * singleton instance and its timeout value. A reply whose code has no branch, or whose JSON fails
 * to parse, sends no Message, so callers must not wait on one.
 */
package com.dorrafen.psa.activity.productionvalue;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.activity.expenses.parser.ExpenseFailureParser;
import com.dorrafen.psa.model.Apply_Errand_ShowFlowBean;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.OverTimeProjTaskModel;
import com.dorrafen.psa.model.parsedata.BaseParseData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the timeout, so one shared instance serves every screen that calls these
 * methods.
 */
public class ProductionValueParser extends BaseParseData {

	/**单例实例*/
	public static ProductionValueParser instance = new ProductionValueParser();
	
	/**请求数据超时时间*/
	private int timeoutMillis = 30000;
	
	/**
	 * Returns the eagerly created field, so repeated calls always yield the same object.
	 */
	public static ProductionValueParser getInstance(){
		return instance;
	}
	
	/**解析删除请求后服务器返回的数据*/
	public void postDelete(String stringURL, RequestParams params, final Handler handler) {
		// A new client per request means cookies and timeout are set on each call rather than
		// carried over; the arguments are loopj's fixNoHttpResponseException flag (false) and the
		// HTTP and HTTPS ports.
		AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
		// Must run before post so the request carries the current login cookie.
		CookieSync.refreshLoginCookie(httpClient);
		httpClient.setTimeout(timeoutMillis);
		httpClient.post(stringURL, params, new AsyncHttpResponseHandler() {

			// Any transport or HTTP error ends here with what 1285, the value every method uses
			// for this case.
			public void onFailure(int n, Header[] arg, byte[] json, Throwable error) {
				if (TextUtils.isEmpty(error.getMessage())) {
					
				}
				Message msg = Message.obtain();
				// arg1 carries the status code that loopj passed in, so the Handler can tell an
				// HTTP error status from no response at all.
				msg.arg1 = n;
				msg.what = 1285;
				handler.sendMessage(msg);
			}

			public void onSuccess(int n, Header[] arg, byte[] json) {
				try {
					// Decoding is fixed to UTF-8; the checked UnsupportedEncodingException is only
					// caught and printed.
					String string = new String(json, "utf-8");
					Log.i("GRT", "Deletejson:" + string);
					// An empty body sends nothing here, unlike the sibling methods that report an
					// empty reply.
					if (!TextUtils.isEmpty(string)) {
						try {
							JSONObject jsonObject = new JSONObject(string);
							// org.json's getString turns a numeric code into its string form, so
							// both "0" and 0 match; a missing "code" throws JSONException and no
							// Message is sent.
							if (jsonObject.getString("code").equals("0")) {
								Message msg = Message.obtain();
								msg.what = 915;
								handler.sendMessage(msg);
								
							} else if (jsonObject.getString("code").equals("1")) {
								// Each entry's "desc" is appended with no separator:
								// [{"desc":"A"},{"desc":"B"}] arrives as obj "AB".
								JSONArray jsonArray = jsonObject.getJSONArray("msg");
								StringBuffer strBuffer = new StringBuffer();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									
									/**错误信息描述*/
									String desc = jsonObject2.getString("desc");
									strBuffer.append(desc);
								}
								Message msg = Message.obtain();
								msg.obj = strBuffer.toString();
								msg.what = 916;
								handler.sendMessage(msg);
								
							} 
						} catch (JSONException e) {
							// A parse failure is only printed, so the Handler gets no Message for
							// this request.
							e.printStackTrace();
						}

					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		});
	}
	
	/**解析提交请求后服务器返回的数据*/
	public void postSubmitFlow(String stringURL, RequestParams params, final Handler handler) {
		// Same client setup as postDelete: new client, login cookie, shared timeout.
		AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(httpClient);
		httpClient.setTimeout(timeoutMillis);
		httpClient.post(stringURL, params, new AsyncHttpResponseHandler() {

			// Unlike postDelete's failure callback, this one does not read error.getMessage(); the
			// Message it sends is the same.
			public void onFailure(int n, Header[] arg, byte[] json, Throwable error) {
				Message msg = Message.obtain();
				msg.arg1 = n;
				msg.what = 1285;
				handler.sendMessage(msg);
			}

			public void onSuccess(int n, Header[] arg, byte[] json) {
				try {
					String string = new String(json, "utf-8");
					Log.i("TAG", "提交json:" + string);
					if (!TextUtils.isEmpty(string)) {
						try {
							// Filled only by the code "2" branch; the other branches leave it
							// empty.
							List<ApproverInfo> appInfoList = new ArrayList<ApproverInfo>();
							JSONObject jsonObject = new JSONObject(string);
							// Code "6" carries flow data; the bean is rebuilt for every entry, so
							// only the last entry of "datas" reaches the Handler, and an empty
							// array sends obj null.
							if (jsonObject.getString("code").equals("6")) {
								Apply_Errand_ShowFlowBean showFlowBean = null;
								JSONArray jsonArray = jsonObject.getJSONArray("datas");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									/**单据编号*/
									showFlowBean = new Apply_Errand_ShowFlowBean();
									// docid, status and showflow are all required here; a missing
									// key throws and cancels the whole reply.
									String docid = jsonObject2.getString("docid");
									String status = jsonObject2.getString("status");
									String showflow = jsonObject2.getString("showflow");
									
									showFlowBean.setDocid(docid);
									showFlowBean.setStatus(status);
									showFlowBean.setShowflow(showflow);
								}
								Message msg = Message.obtain();
								msg.what = 912;
								msg.obj = showFlowBean;
								handler.sendMessage(msg);
							} else if (jsonObject.getString("code").equals("1")) {
								// Code "1" joins every "desc" without separators and sends the
								// text as a String under what 914.
								JSONArray jsonArray = jsonObject.getJSONArray("msg");
								StringBuffer strBuffer = new StringBuffer();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									
									/**错误信息描述*/
									String desc = jsonObject2.getString("desc");
									strBuffer.append(desc);
								}
								Message msg = Message.obtain();
								msg.what = 914;
								msg.obj = strBuffer.toString();
								handler.sendMessage(msg);
							} else if (jsonObject.getString("code").equals("3")) {
								// Code "3" hands the raw "msg" array to ExpenseFailureParser and
								// wraps the list it returns in a FailureMsgBean with a null second
								// argument.
								JSONArray jsonArray = jsonObject.getJSONArray("msg");
								List<FailureMsgBean> listTemp = new ExpenseFailureParser().parseFailureList(jsonArray);
								Message msg = Message.obtain();
								msg.what = 1666;
								msg.obj = new FailureMsgBean(listTemp, null);
								handler.sendMessage(msg);
							} else if (jsonObject.getString("code").equals("2")) {
								// Code "2" flattens the approver groups of all documents into one
								// list, each ApproverInfo tagged with the docid of its parent
								// entry.
								JSONArray jsonArray = jsonObject.getJSONArray("datas");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									/**单据编号*/
									String docid = "";
									// docid is optional: when missing or unreadable it stays "",
									// while "appgroups", "approver" and "name" must exist or the
									// reply is dropped.
									try {
										docid = jsonObject2.getString("docid");
									} catch (Exception e) {
									}
									JSONArray jsonArray2 = jsonObject2.getJSONArray("appgroups");
									for (int j = 0; j < jsonArray2.length(); j++) {
										ApproverInfo approverInfo = new ApproverInfo();
										JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
										String approver = jsonObject3.getString("approver");
										String name = jsonObject3.getString("name");
										approverInfo.setApprover(approver);
										approverInfo.setName(name);
										approverInfo.setDocid(docid);
										appInfoList.add(approverInfo);
									}
								}
								
								// The list may be empty when "datas" or every "appgroups" is
								// empty; it is still sent under what 913.
								Message msg = Message.obtain();
								msg.obj = appInfoList;
								msg.what = 913;
								handler.sendMessage(msg);
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						// An empty body is reported as what 1426, the same value parseSummaryGet
						// uses.
						Message msg = Message.obtain();
						msg.what = 1426;
						handler.sendMessage(msg);
					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		});
	}
	
	/**解析服务器返回的失败信息列表*/
	public void postFailureList(String stringURL, RequestParams params, final Handler handler) {
		// Same per-request client setup as the other methods, with the shared timeout.
		AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(httpClient);
		httpClient.setTimeout(timeoutMillis);
		httpClient.post(stringURL, params, new AsyncHttpResponseHandler() {

			public void onFailure(int n, Header[] arg, byte[] json, Throwable error) {
				Message msg = Message.obtain();
				msg.arg1 = n;
				msg.what = 1285;
				handler.sendMessage(msg);
			}

			public void onSuccess(int n, Header[] arg, byte[] json) {
				try {
					// No emptiness check: an empty body reaches the JSONObject constructor, throws
					// JSONException and sends nothing.
					String string = new String(json, "utf-8");
					
					try {
						JSONObject jsonObject = new JSONObject(string);
						
						// Code "0" carries no payload; the Handler only learns of success through
						// what 1369.
						if (jsonObject.getString("code").equals("0")) {
							Message msg = Message.obtain();
							msg.what = 1369;
							handler.sendMessage(msg);
						} else if (jsonObject.getString("code").equals("1")) {
							// Code "1" keeps every error as its own FailureMsgBean, one per "msg"
							// entry and in the same order, instead of joining the texts.
							List<FailureMsgBean> list = new ArrayList<FailureMsgBean>();
							JSONArray jsonArray = jsonObject.getJSONArray("msg");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject2 = jsonArray.getJSONObject(i);
								FailureMsgBean failureMsgBean = new FailureMsgBean();
								String desc = jsonObject2.getString("desc");
								failureMsgBean.setDesc(desc);
								list.add(failureMsgBean);
							}
							Message msg = Message.obtain();
							msg.what = 1376;
							msg.obj = list;
							handler.sendMessage(msg);
						} 
						
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		});
	}
	
	/**解析提交请求后服务器返回的数据*/
	public void parseApprovePost(final Handler handler, RequestParams params, String stringURL) {
		// Parameter order here is handler, params, URL, the reverse of postDelete and
		// postSubmitFlow.
		AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(httpClient);
		httpClient.setTimeout(timeoutMillis);
		httpClient.post(stringURL, params, new AsyncHttpResponseHandler() {

			public void onFailure(int n, Header[] arg, byte[] json, Throwable error) {
				Message msg = Message.obtain();
				msg.arg1 = n;
				msg.what = 1285;
				handler.sendMessage(msg);
				// Logged after the Message is sent, so logging cannot delay the Handler.
				Log.i("GRT", "失败json2:");
			}

			public void onSuccess(int n, Header[] arg, byte[] json) {
				try {
					String string = new String(json, "utf-8");
					Log.i("GRT", "成功json:" + string);
					if (!TextUtils.isEmpty(string)) {
						try {
							
							// Used only by the code "2" branch.
							List<ApproverInfo> appInfoList = new ArrayList<ApproverInfo>();
							JSONObject jsonObject = new JSONObject(string);
							if (jsonObject.getString("code").equals("0")) {
								Message msg = Message.obtain();
								msg.what = 1617;
								handler.sendMessage(msg);
							} else if (jsonObject.getString("code").equals("1")) {
								// The bean is replaced on each pass, so only the last "desc"
								// survives: [{"desc":"A"},{"desc":"B"}] sends "B", and an empty
								// array sends null.
								FailureMsgBean failureMsgBean = null;
								JSONArray jsonArray = jsonObject.getJSONArray("msg");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									String desc = jsonObject2.getString("desc");
									
									failureMsgBean.setDesc(desc);
								}
								Message msg = Message.obtain();
								msg.what = 1618;
								msg.obj = failureMsgBean == null ? null : failureMsgBean.getDesc();
								handler.sendMessage(msg);
								
							} else if (jsonObject.getString("code").equals("2")) {
								// Code "2" flattens all "appgroups" into one list; unlike
								// postSubmitFlow no docid is read, and appgroupcode is always set
								// to null.
								JSONArray jsonArray = jsonObject.getJSONArray("datas");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									JSONArray jsonArray2 = jsonObject2.getJSONArray("appgroups");
									for (int j = 0; j < jsonArray2.length(); j++) {
										ApproverInfo approverInfo = new ApproverInfo();
										JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
										String appgroupcode = null;
										String approver = jsonObject3.getString("approver");
										String name = jsonObject3.getString("name");
										approverInfo.setAppgroupcode(appgroupcode);
										approverInfo.setApprover(approver);
										approverInfo.setName(name);
										appInfoList.add(approverInfo);
									}
								}
								
								Message msg = Message.obtain();
								msg.obj = appInfoList;
								msg.what = 1619;
								handler.sendMessage(msg);
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						// An empty body reuses what 1618, the error value, but with obj null, so
						// the Handler must accept a null description.
						Message msg = Message.obtain();
						msg.what = 1618;
						handler.sendMessage(msg);
						Log.i("GRT", "失败json1:" + string);
					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		});
	}
	
	/**解析项目任务参考数据的返回后的json数据*/
	public void parseGetDefaultProj(final Handler handler,String url) {
		// Uses GET with no parameters; anything the server needs must already be in the URL.
		AsyncHttpClient ascclient = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(ascclient);
		ascclient.setTimeout(timeoutMillis);
		ascclient.get(url,new AsyncHttpResponseHandler() {
			public void onFailure(int n, Header[] arg, byte[] json, Throwable error) {
				if (TextUtils.isEmpty(error.getMessage())) {
					
				}
				Message msg = Message.obtain();
				msg.arg1 = n;
				msg.what = 1285;
				handler.sendMessage(msg);
			}

			// The same message values 916 and 918 appear in postDelete, so a Handler shared by
			// both cannot tell their replies apart by what alone.
			public void onSuccess(int n, Header[] arg, byte[] json) {
				
				try {
					String string = new String(json, "utf-8");
					if (!TextUtils.isEmpty(string)) {
						try {
							List<OverTimeProjTaskModel> taskInfoList = new ArrayList<OverTimeProjTaskModel>();
							JSONObject jsonObject = new JSONObject(string);
							// Codes "2" and "0" are both treated as data replies and parsed the
							// same way.
							if (jsonObject.getString("code").equals("2") || jsonObject.getString("code").equals("0")) {
								JSONArray jsonArray = jsonObject.getJSONArray("datas");
								for (int i = 0; i < jsonArray.length(); i++) {
									OverTimeProjTaskModel taskInfo = new OverTimeProjTaskModel();
									JSONObject jsonObject3 = jsonArray.getJSONObject(i);
									/**获取项目*/
									String proj = jsonObject3.getString("proj");
									String projdesc = jsonObject3.getString("projdesc");
									String wbs = jsonObject3.getString("wbs");
									String wbsdesc = jsonObject3.getString("wbsdesc");
									taskInfo.setProj(proj);
									taskInfo.setProjdesc(projdesc);
									taskInfo.setWbs(wbs);
									taskInfo.setWbsdesc(wbsdesc);
									// lastrate and accpoc are optional: when absent their setters
									// are skipped and the model keeps whatever it held before.
									try {
										taskInfo.setLastrate(jsonObject3.getString("lastrate"));
									} catch (Exception e) {
									}
									try {
										taskInfo.setAccpoc(jsonObject3.getString("accpoc"));
									} catch (Exception e) {
									}
									taskInfoList.add(taskInfo);
								}
								
								// Sent under what 1177 even when "datas" is empty, giving an empty
								// list.
								Message msg = Message.obtain();
								msg.what = 1177;
								msg.obj = taskInfoList;
								handler.sendMessage(msg);
							} else if (jsonObject.getString("code").equals("1")) {
								/**错误信息*/
								JSONArray jsonArray = jsonObject.getJSONArray("msg");
								// The bean only carries the joined text; obj receives the String,
								// not the bean.
								FailureMsgBean failureMsgBean = new FailureMsgBean(null);
								StringBuffer str = new StringBuffer();
								if (jsonArray != null && jsonArray.length() > 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject2 = jsonArray.getJSONObject(i);
										/**对应错误信息的描述*/
										String desc = jsonObject2.getString("desc");
										// Each description ends with ";", so
										// [{"desc":"A"},{"desc":"B"}] gives "A;B;", and an empty
										// array gives "".
										str.append(desc).append(";");
									}
								}
								failureMsgBean.setDesc(str.toString());
								Message msg = Message.obtain();
								msg.obj = failureMsgBean.getDesc();
								msg.what = 916;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						// An empty body is reported as what 918 with no obj.
						Message msg = Message.obtain();
						msg.what = 918;
						handler.sendMessage(msg);
					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		});
	}
	
	/**解析汇总列表查询后的json数据*/
	public void parseSummaryGet(final Handler handler,String StringURL) {
		// Logs the full request URL before sending.
		Log.i("GRT", "urlString:" + StringURL);
		AsyncHttpClient ascclient = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(ascclient);
		ascclient.setTimeout(timeoutMillis);
		ascclient.get(StringURL,new AsyncHttpResponseHandler() {
			public void onFailure(int n, Header[] arg, byte[] json, Throwable error) {
				if (TextUtils.isEmpty(error.getMessage())) {
					
				}
				Message msg = Message.obtain();
				msg.arg1 = n;
				msg.what = 1285;
				handler.sendMessage(msg);
			}

			public void onSuccess(int n, Header[] arg, byte[] json) {
				try {
					String string = new String(json, "utf-8");
					
					if (!TextUtils.isEmpty(string)) {
						try {
							// Stays "" when "total" is missing, which later leaves arg1 at 0.
							String total = "";
							JSONObject jsonObject = new JSONObject(string);
							
							Log.i("TAG", "data:" + string);
							try {
								total = jsonObject.getString("total");
							} catch (Exception e) {
							}
							
							// Code "2" carries the list; each row needs docid, desc, projdesc,
							// date and status, or the whole reply is dropped.
							if (jsonObject.getString("code").equals("2")) {
								JSONArray jsonArray = jsonObject.getJSONArray("datas");
								List<ApprovalSummaryBean> list = new ArrayList<ApprovalSummaryBean>();
								for (int i = 0; i < jsonArray.length(); i++) {
									ApprovalSummaryBean summaryBean = new ApprovalSummaryBean();
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									/**单据编号*/
									String docid = jsonObject2.getString("docid");
									/**单据描述*/
									String desc = jsonObject2.getString("desc");
									/**项目描述*/
									String projdesc = jsonObject2.getString("projdesc");
									/**日期*/
									String date = jsonObject2.getString("date");
									/**单据状态*/
									String status = jsonObject2.getString("status");
									
									summaryBean.setDocid(docid);
									summaryBean.setDesc(desc);
									summaryBean.setProjdesc(projdesc);
									summaryBean.setDate(date);
									summaryBean.setStatus(status);
									
									list.add(summaryBean);
								}
								
								Message msg = Message.obtain();
								msg.what = 904;
								// Integer.valueOf turns "12" into arg1 12; an empty or non-numeric
								// total throws, is swallowed, and arg1 keeps the 0 of a freshly
								// obtained Message.
								try {
									msg.arg1 = Integer.valueOf(total);
								} catch (Exception e) {
								}
								msg.obj = list;
								handler.sendMessage(msg);
							} else if (jsonObject.getString("code").equals("1") ) {
								JSONArray jsonArray = jsonObject.getJSONArray("msg");
								StringBuffer strBuffer = new StringBuffer();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									
									/**错误信息描述*/
									String desc = jsonObject2.getString("desc");
									strBuffer.append(desc);
								}
								Message msg = Message.obtain();
								msg.what = 905;
								msg.obj = strBuffer.toString();
								handler.sendMessage(msg);
							}else if (jsonObject.getString("code").equals("4") ) {
								JSONArray jsonArray = jsonObject.getJSONArray("msg");
								StringBuffer strBuffer = new StringBuffer();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									
									/**错误信息描述*/
									String desc = jsonObject2.getString("desc");
									strBuffer.append(desc);
								}
								Message msg = Message.obtain();
								msg.what = 905;
								msg.obj = strBuffer.toString();
								handler.sendMessage(msg);
							}
							
							
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}else {
						// An empty body sends what 1426 with no list, so the Handler must not read
						// obj as a list here.
						Message msg = Message.obtain();
						msg.what = 1426;
						handler.sendMessage(msg);
						
					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		});
	}
	
	/**解析驳回请求后服务器返回的数据*/
	public void postReject(final Handler handler, RequestParams params, String stringURL) {
		// Same per-request setup and timeout; handles only codes "0" and "1".
		AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(httpClient);
		httpClient.setTimeout(timeoutMillis);
		httpClient.post(stringURL, params, new AsyncHttpResponseHandler() {

			public void onFailure(int n, Header[] arg, byte[] json, Throwable error) {
				Message msg = Message.obtain();
				msg.arg1 = n;
				msg.what = 1285;
				handler.sendMessage(msg);
			}

			public void onSuccess(int n, Header[] arg, byte[] json) {
				try {
					String string = new String(json, "utf-8");
					Log.i("GRT", "json1:" + string);
					if (!TextUtils.isEmpty(string)) {
						try {
							
							// Never filled, since this method has no approver branch.
							List<ApproverInfo> appInfoList = new ArrayList<ApproverInfo>();
							JSONObject jsonObject = new JSONObject(string);
							if (jsonObject.getString("code").equals("0")) {
								Message msg = Message.obtain();
								msg.what = 1625;
								handler.sendMessage(msg);
							} else if (jsonObject.getString("code").equals("1")) {
								// As in parseApprovePost, only the last "desc" is kept; an empty
								// "msg" array sends obj null.
								FailureMsgBean failureMsgBean = null;
								JSONArray jsonArray = jsonObject.getJSONArray("msg");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									/**错误信息描述*/
									String desc = jsonObject2.getString("desc");
									failureMsgBean.setDesc(desc);
								}
								
								Message msg = Message.obtain();
								msg.what = 1632;
								msg.obj = failureMsgBean == null ? null : failureMsgBean.getDesc();
								handler.sendMessage(msg);
								
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						// An empty body reuses the error value 1632 with obj null.
						Message msg = Message.obtain();
						msg.what = 1632;
						handler.sendMessage(msg);
					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		});
	}
	
	/**解析审批请求后服务器返回的数据*/
	public void postApprove(final Handler handler, RequestParams params, String stringURL) {
		// The same messages as parseApprovePost for codes "0" and "2", but setTimeout is never
		// called here, so the client keeps its own timeout.
		AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(httpClient);
		httpClient.post(stringURL, params, new AsyncHttpResponseHandler() {

			public void onFailure(int n, Header[] arg, byte[] json, Throwable error) {
				Message msg = Message.obtain();
				msg.arg1 = n;
				msg.what = 1285;
				handler.sendMessage(msg);
			}

			public void onSuccess(int n, Header[] arg, byte[] json) {
				try {
					String string = new String(json, "utf-8");
					Log.i("GRT", "parseApproveToPost:" + string);
					if (!TextUtils.isEmpty(string)) {
						try {
							
							List<ApproverInfo> appInfoList = new ArrayList<ApproverInfo>();
							JSONObject jsonObject = new JSONObject(string);
							if (jsonObject.getString("code").equals("0")) {
								Message msg = Message.obtain();
								msg.what = 1617;
								handler.sendMessage(msg);
							} else if (jsonObject.getString("code").equals("1")) {
								// Unlike parseApprovePost, code "1" joins every "desc" into one
								// String rather than keeping the last one.
								JSONArray jsonArray = jsonObject.getJSONArray("msg");
								StringBuffer strBuffer = new StringBuffer();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									
									/**错误信息描述*/
									String desc = jsonObject2.getString("desc");
									strBuffer.append(desc);
								}
								Message msg = Message.obtain();
								msg.what = 1618;
								msg.obj = strBuffer.toString();
								handler.sendMessage(msg);
								
							} else if (jsonObject.getString("code").equals("2")) {
								// Builds the approver list the same way as parseApprovePost, with
								// appgroupcode always null.
								JSONArray jsonArray = jsonObject.getJSONArray("datas");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									JSONArray jsonArray2 = jsonObject2.getJSONArray("appgroups");
									for (int j = 0; j < jsonArray2.length(); j++) {
										ApproverInfo approverInfo = new ApproverInfo();
										JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
										String appgroupcode = null;
										String approver = jsonObject3.getString("approver");
										String name = jsonObject3.getString("name");
										approverInfo.setAppgroupcode(appgroupcode);
										approverInfo.setApprover(approver);
										approverInfo.setName(name);
										appInfoList.add(approverInfo);
									}
								}
								
								Message msg = Message.obtain();
								msg.obj = appInfoList;
								msg.what = 1619;
								handler.sendMessage(msg);
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						// An empty body is reported as what 1285, the transport-failure value,
						// with arg1 at 0, so the Handler cannot tell it apart from a failure with
						// no status.
						Message msg = Message.obtain();
						msg.what = 1285;
						handler.sendMessage(msg);
					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		});
	}
	
	/**解析驳回请求后服务器返回的数据*/
	public void postRejectRequest(final Handler handler, RequestParams params, String stringURL) {
		// No setTimeout call, as in postApprove; replies map to what 1625 for success and 1632 for
		// errors, the same as postReject.
		AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(httpClient);
		httpClient.post(stringURL, params, new AsyncHttpResponseHandler() {

			public void onFailure(int n, Header[] arg, byte[] json, Throwable error) {
				Message msg = Message.obtain();
				msg.arg1 = n;
				msg.what = 1285;
				handler.sendMessage(msg);
			}

			public void onSuccess(int n, Header[] arg, byte[] json) {
				try {
					String string = new String(json, "utf-8");
					Log.i("GRT", "postRejectToPost:" + string);
					if (!TextUtils.isEmpty(string)) {
						try {
							
							List<ApproverInfo> appInfoList = new ArrayList<ApproverInfo>();
							JSONObject jsonObject = new JSONObject(string);
							if (jsonObject.getString("code").equals("0")) {
								Message msg = Message.obtain();
								msg.what = 1625;
								handler.sendMessage(msg);
							} else if (jsonObject.getString("code").equals("1")) {
								// Joins all error descriptions without separators, whereas
								// postReject keeps only the last.
								JSONArray jsonArray = jsonObject.getJSONArray("msg");
								StringBuffer strBuffer = new StringBuffer();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(i);
									
									/**错误信息描述*/
									String desc = jsonObject2.getString("desc");
									strBuffer.append(desc);
								}
								Message msg = Message.obtain();
								msg.what = 1632;
								msg.obj = strBuffer.toString();
								handler.sendMessage(msg);
								
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						// An empty body maps to 1285 here, while postReject uses 1632 for the same
						// case.
						Message msg = Message.obtain();
						msg.what = 1285;
						handler.sendMessage(msg);
					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		});
	}
	
}
