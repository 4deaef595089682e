/*
 * Sends appeal-related HTTP requests and turns their JSON replies into Android Handler messages.
 * Each public method builds its own AsyncHttpClient, attaches the login cookie, applies a
 * 30-second timeout and then posts to or gets the given URL. The success callback decodes the body
 * as UTF-8, reads the string field "code" and runs one branch per known code; each branch ends in
 * a Message whose what value tells the caller's handler which result arrived. A transport failure
 * is reported as what 1285 with the HTTP status in arg1. Codes with no branch, and JSON that fails
 * to parse or lacks a required field, send no message, so callers must not rely on always getting
 * a reply.
 */
package com.dorrafen.psa.activity.appeal;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.activity.expenses.parser.ExpenseFailureParser;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.model.Apply_Errand_ShowFlowBean;
import com.dorrafen.psa.model.Approve_TrailBean;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.parsedata.BaseParseData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers share the static instance, which keeps no per-request state besides the timeout, because
 * each call creates a fresh client.
 */
public class AppealApi extends BaseParseData {
	/**
	 * Created eagerly when the class loads; getInstance hands back this same object.
	 */
	public static AppealApi instance = new AppealApi();
	/**
	 * Timeout in milliseconds, 30 * 1000 = 30000, set on each client before its request is sent.
	 */
	private int timeoutMillis = 30 * 1000;
	public static AppealApi getInstance() {
		return instance;
	}
	/* 申诉提交 */
	public void submitAppeal(String urlString, RequestParams params, final Handler handler) {
		// A new client per call keeps cookie and timeout settings from carrying over between
		// requests made through this singleton.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		// Done before the request is issued, so the call carries the current login session.
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.post(urlString, params, new AsyncHttpResponseHandler() {
         @Override
		 public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
        	 String errormsg = error.getMessage();
			   TextUtils.isEmpty(errormsg);
			   Message msg = Message.obtain();
			   msg.arg1 = statusCode;
			   msg.what = 1285;
			   handler.sendMessage(msg);
		}
         @Override
         public void onSuccess(int httpcode, Header[] headers,byte[] responseBody) {
         	
         	try {
 				// Decoding with a named charset forces a catch of UnsupportedEncodingException
 				// below, while JSONException has its own inner catch, so a parse error just ends
 				// the callback without a message.
 				String response = new String(responseBody,"utf-8");
         	// An empty body sends nothing here, whereas loadFlowDetails and parseSummaryGet report
         	// it as what 1426.
         	if (!TextUtils.isEmpty(response)) {
			
        	try {
				JSONObject jsonObject = new JSONObject(response);
				// getString throws JSONException when "code" is absent, which ends the callback
				// silently.
				String code = jsonObject.getString("code");
				// Code "0" means success: what 915 with no payload.
				if (code.equals("0")) {
					Message msg = Message.obtain();
					msg.what = 915;
					handler.sendMessage(msg);
				}else if(code.equals("1")){
					JSONArray msgArray = jsonObject
							.getJSONArray("msg");
					// Joins every "desc" of the msg array with no separator, so
					// [{"desc":"A"},{"desc":"B"}] gives "AB", sent as obj with what 916.
					StringBuffer sb = new StringBuffer();
					for(int i = 0; i < msgArray.length(); i ++){
						JSONObject object = msgArray.getJSONObject(i);
						sb.append(object.getString("desc"));
					}
					Message msg = Message.obtain();
					msg.obj = sb.toString();
					msg.what = 916;
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
 			}
 			} catch (UnsupportedEncodingException e) {
 				e.printStackTrace();
 			}
	  }
	});
  }
	/*申诉提交，加载流程*/
	public void loadFlowDetails(String urlString,  RequestParams params, final Handler handler){
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.post(urlString, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler.sendMessage(msg);
			}
			@Override
			public void onSuccess(int httpcode, Header[] headers,byte[] responseBody) {
				try {
					String response = new String(responseBody,"utf-8");
					Log.i("TAG", "提交json:"+ response);
					if (!TextUtils.isEmpty(response)) {
						try {
							// Created up front but filled only in the code "2" branch.
							List<ApproverInfo> infoList = new ArrayList<ApproverInfo>();
							JSONObject jsonObject = new JSONObject(response);
							if (jsonObject.getString("code").equals("6")) {
								JSONArray caseLog = jsonObject.getJSONArray("datas");
								// Declared outside the loop so the bean outlives it; each pass
								// replaces it, so the message carries the bean built from the last
								// element of datas, or null when datas is empty.
								Apply_Errand_ShowFlowBean showFlowBean= null;
								for(int i = 0 ; i < caseLog.length();i ++){
									JSONObject object = caseLog.getJSONObject(i);
									showFlowBean = new Apply_Errand_ShowFlowBean();
									try {
									// docid, grieid and showflow are optional, and a missing key
									// leaves that bean field unset; status below is required, and
									// without it parsing stops with no message.
									showFlowBean.setDocid(object.getString("docid"));
									}catch (Exception e) {
									}
									try {
									showFlowBean.setGrieid(object.getString("grieid"));
									}catch (Exception e) {
									}
									showFlowBean.setStatus(object.getString("status"));
									try {
									showFlowBean.setShowflow(object.getString("showflow"));
									}catch (Exception e) {
									}
								}
								Message msg = Message.obtain();
								msg.what = 912;
								msg.obj = showFlowBean;
								handler.sendMessage(msg);
							} else if (jsonObject.getString("code").equals("1")) {
								JSONArray msgArray = jsonObject
										.getJSONArray("msg");
								StringBuffer sb = new StringBuffer();
								for (int i = 0; i < msgArray.length(); i++) {
									JSONObject object = msgArray
											.getJSONObject(i);
									sb.append(object.getString("desc"));
								}
								Message msg = Message.obtain();
								msg.what = 914;
								msg.obj = sb.toString();
								handler.sendMessage(msg);
							} else if (jsonObject.getString("code").equals("3")) {
								JSONArray msgArray = jsonObject.getJSONArray("msg");
								// Code "3" hands the msg array to ExpenseFailureParser and wraps
								// the resulting list in a FailureMsgBean whose second argument is
								// null, sent with what 1666.
								ExpenseFailureParser parser = new ExpenseFailureParser();
								List<FailureMsgBean> msgList = parser.parseFailureMessages(msgArray);
								Message msg = Message.obtain();
								msg.what = 1666;
								msg.obj = new FailureMsgBean(msgList, null);
								handler.sendMessage(msg);
							}else if (jsonObject.getString("code").equals("2")) {
								// Code "2" flattens approver groups: each entry of an item's
								// appgroups becomes one ApproverInfo stamped with that item's
								// docid and grieid. Two items with 2 and 1 groups give 3 entries
								// in infoList, sent with what 913.
								JSONArray msgArray = jsonObject.getJSONArray("datas");
								for (int i = 0; i < msgArray.length(); i++) {
									JSONObject object = msgArray.getJSONObject(i);
									// Declared per item and defaulting to an empty string, so an
									// item without docid never inherits the previous item's value.
									String docid = "";
									try {
										docid = object.getString("docid");
									} catch (Exception e) {
									}
									String grieid = "";
									try {
										grieid = object.getString("grieid");
									} catch (Exception e) {
									}
									// appgroups, approver and name are required; a missing one
									// stops the callback before any message and drops the entries
									// already gathered.
									JSONArray appgroups = object.getJSONArray("appgroups");
									for (int j = 0; j < appgroups.length(); j ++){
										ApproverInfo info = new ApproverInfo();
										JSONObject group = appgroups.getJSONObject(j);
										String approver = group.getString("approver");
										String name = group.getString("name");
										info.setApprover(approver);
										info.setName(name);
										info.setDocid(docid);
										info.setGrieid(grieid);
										infoList.add(info);
									}
								}
								Message msg = Message.obtain();
								msg.obj = infoList;
								msg.what = 913;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else {
						// An empty body is reported as what 1426 with no payload.
						Message msg = Message.obtain();
						msg.what = 1426;
						handler.sendMessage(msg);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
		
		 
		
	}
	/*失败消息提交*/
	public void submitFailureMessages(String urlString,  RequestParams params, final Handler handler){
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.post(urlString, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler.sendMessage(msg);
			}
			@Override
			public void onSuccess(int httpcode, Header[] headers,byte[] responseBody) {
				try {
					String response = new String(responseBody,"utf-8");
					try {
						// There is no empty-body check here: an empty string makes the JSONObject
						// constructor throw, which is caught and sends nothing.
						JSONObject jsonObject = new JSONObject(response);
						// Code "0" means success: what 1369 with no payload.
						if(jsonObject.getString("code").equals("0")){
							Message msg = Message.obtain();
							msg.what = 1369;
							handler.sendMessage(msg);
						}else if(jsonObject.getString("code").equals("1")){
							// Code "1" keeps each desc as its own FailureMsgBean in array order
							// rather than joining them into one string, and sends the list with
							// what 1376.
							List<FailureMsgBean> failureMsgBeans = new ArrayList<FailureMsgBean>();
							JSONArray msgArray = jsonObject.getJSONArray("msg");
								 
						for (int i = 0; i < msgArray.length(); i++) {
								 JSONObject object = msgArray .getJSONObject(i);
								 FailureMsgBean bean =  new FailureMsgBean();
								 bean.setDesc(object.getString("desc"));
								 failureMsgBeans.add(bean);
							}
							Message msg = Message.obtain();
							msg.obj = failureMsgBeans;
							msg.what = 1376;
							handler.sendMessage(msg);
						}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/*获取申诉汇总列表*/
	public void parseSummaryGet(final Handler handler , String urlString){
		// Uses GET with no RequestParams, so any query must already be in urlString.
		Log.i("GRT", "urlString:" + urlString);
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.get(urlString, new AsyncHttpResponseHandler() {
              public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
            	  String errormsg = error.getMessage();
      			   TextUtils.isEmpty(errormsg);
      			   Message msg = Message.obtain();
      			   msg.arg1 = statusCode;
      			   msg.what = 1285;
      			   handler.sendMessage(msg);
      		}
       public void onSuccess(int httpcode, Header[] headers,byte[] responseBody) {
           try {
           	String data = new String(responseBody,"utf-8");
           	// An empty body is reported as what 1426, and the return skips the JSON parsing below.
           	if (TextUtils.isEmpty(data)) {
 				Message msg = Message.obtain();
 				msg.what = 1426;
 				handler.sendMessage(msg);
 				return;
 			}
           	try {
           		// total is optional and stays "" when the key is missing.
           		String total = "";
				JSONObject object = new JSONObject(data);
				Log.i("TAG", "data:" + data);
				try {
	           		total =  object.getString("total");
				 } catch (Exception e) {
				}
				if(object.getString("code").equals("2")){
					JSONArray jsonArray = object.getJSONArray("datas");
					List<AppealSummaryBean> appealListData = new ArrayList<AppealSummaryBean>();
					for(int i = 0 ; i < jsonArray.length();i ++){
						// All six fields are required for each item; a missing one discards the
						// whole list and sends nothing.
						AppealSummaryBean bean = new AppealSummaryBean();
						JSONObject groups = jsonArray.getJSONObject(i);
						bean.setGrieid(groups.getString("grieid"));
						bean.setDesc(groups.getString("desc"));
						bean.setType(groups.getString("type"));
						bean.setStatus(groups.getString("status"));
						bean.setCreatedate(groups.getString("createdate"));
						bean.setStage(groups.getString("stage"));
						appealListData.add(bean);
					}
					Message msg = Message.obtain();
					msg.what = 904;
					try {
						// Integer.valueOf throws on "" or on non-numeric text, which is swallowed
						// and leaves arg1 at the 0 of a freshly obtained message; a total of "37"
						// gives arg1 = 37 next to the list in obj.
						msg.arg1 = Integer.valueOf(total);
					} catch (Exception e) {
					}
					msg.obj = appealListData;
					handler.sendMessage(msg);
				}else if(object.getString("code").equals("1")){
					// Codes "1" and "4" are handled alike: the desc values are joined without a
					// separator and sent with what 905.
					JSONArray msgArray = object.getJSONArray("msg");
					StringBuffer sb = new StringBuffer();
					for(int i = 0; i < msgArray.length(); i ++){
						JSONObject objectm = msgArray.getJSONObject(i);
						sb.append(objectm.getString("desc"));
					}
					Message msg = Message.obtain();
					msg.what = 905;
					msg.obj = sb.toString();
					handler.sendMessage(msg);
				}else if(object.getString("code").equals("4")) {
					JSONArray msgArray = object.getJSONArray("msg");
					StringBuffer sb = new StringBuffer();
					for(int i = 0; i < msgArray.length(); i ++){
						JSONObject objectm = msgArray.getJSONObject(i);
						sb.append(objectm.getString("desc"));
					}
					Message msg = Message.obtain();
					msg.what = 905;
					msg.obj = sb.toString();
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
           } catch (UnsupportedEncodingException e) {
   		e.printStackTrace();
   	}
 }
});
}
	
	/*获取申诉审批流程*/
	public void loadApproveTrail(final Handler handler , String urlString, AppealDetailActivity activity){
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.get(urlString, new AsyncHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
			Message msg = Message.obtain();
			msg.arg1 = statusCode;
			msg.what = 1285;
			handler.sendMessage(msg);
		}
		@Override
		public void onSuccess(int httpcode, Header[] headers,byte[] responseBody) {
			try {
				String response = new String(responseBody,"utf-8");
				Log.i("GRT", response);
				// Unlike the other readers, an empty body here returns without notifying the
				// handler.
				if (TextUtils.isEmpty(response)) {
					return;
				}
				try {
					List<Approve_TrailBean> approveTrailBeans = new  ArrayList<Approve_TrailBean>();
					JSONObject jsonObject = new JSONObject(response);
					 if(jsonObject.getString("code").equals("2")){
							JSONArray jsonArray = jsonObject.getJSONArray("datas");
							for(int i = 0 ;i< jsonArray.length();i ++){
								Approve_TrailBean approve_TrailBean = new Approve_TrailBean();
								JSONObject object = jsonArray.getJSONObject(i);
								// action, empname and actiontime are required; memo and procphase
								// may be absent and then leave those bean fields unset.
								approve_TrailBean.setAction(object.getString("action"));
								approve_TrailBean.setEmpname(object.getString("empname"));
								approve_TrailBean.setActiontime(object.getString("actiontime"));
								try {
									approve_TrailBean.setMemo(object.getString("memo"));
								} catch (Exception e) {
								}
								try {
									approve_TrailBean.setProcphase(object.getString("procphase"));
								} catch (Exception e) {
								}
								approveTrailBeans.add(approve_TrailBean);
							}
						// Sends the list with what 1028; it is empty when datas has no elements.
						Message msg = Message.obtain();
						msg.obj = approveTrailBeans;
						msg.what = 1028;
						handler.sendMessage(msg);
					 }else if(jsonObject.getString("code").equals("1")){
							Message msg = Message.obtain();
							// Here "msg" is read as a single string instead of an array of desc
							// objects, and it is sent with what 1029.
							msg.obj = jsonObject.getString("msg");
							msg.what = 1029;
							handler.sendMessage(msg);
					 }
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	}
});
}
}
