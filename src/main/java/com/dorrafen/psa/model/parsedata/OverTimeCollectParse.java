/*
 * Sends overtime requests over HTTP and turns each JSON reply into a Handler message. Each public
 * method builds a new AsyncHttpClient, refreshes the login cookie on it and sets the shared
 * timeout before the request goes out. The callback decodes the body as UTF-8, branches on the
 * string field "code", and posts a Message whose what value tells the receiver the outcome, with
 * any parsed result in obj. A failed HTTP call always posts what 1285 with the status code in
 * arg1, whichever method made it.
 */
package com.dorrafen.psa.model.parsedata;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.OverTimeCollectBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverTimeCollectParse extends BaseParseData{
	
	
	/**
	 * Timeout in milliseconds for every client built here: 30000 gives each request 30 seconds.
	 */
	private int value = 30000;
	/**
	 * Relative paths only; each method sends to the url it is given exactly as passed, without
	 * adding these.
	 */
	public  static final String   OVERTIME_APPLICATION_FINDDOC       ="/app/ot/finddoc";
	public  static final String    APPLY_OVERTIME   ="/app/tdl/otapps";
    public  static final String    APPLY_OVERTIME_APPROVE   ="/app/tdl/appot";
    public  static final String    APPLY_OVERTIME_REJECT   ="/app/tdl/rejot";
	/**
	 * Created once when the class loads; getInstance always returns this same object.
	 */
	public static OverTimeCollectParse tsd = new OverTimeCollectParse();
	
	public static OverTimeCollectParse getInstance() {
		return tsd;
	}
	
	/**
	 * 提交请求, code为2时解析审批人列表
	 * @param handler_adapter
	 * @param params
	 * @param url
	 */
	public void parseApprovePost(final Handler handler_adapter,RequestParams params, String url){
		// The library constructor takes (fixNoHttpResponseException=false, httpPort=80,
		// httpsPort=443); the cookie refresh must run before post so the session goes with the
		// request.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(value);
		client.post(url, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable)
			{
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler_adapter.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				try {
					String json = new String(response,"utf-8");
					Log.i("GRT", "Approvejson:"+json);
					if(!TextUtils.isEmpty(json)){
						try {
							List<ApproverInfo> appr_info_list = new ArrayList<>();
							JSONObject jsonResult = new JSONObject(json);
							// Only codes "0", "1" and "2" send a message; any other code ends
							// silently, and a JSONException sends what 1287 as for an empty body.
							if(jsonResult.getString("code").equals("0")){
								// Code "0" posts what 1288 with no obj, and return skips the rest
								// of the parse.
								Message msg = Message.obtain();
								msg.what = 1288;
			 					handler_adapter.sendMessage(msg);
								return;
							}else if(jsonResult.getString("code").equals("1")){
								/**  code:1,全部数据获取失败*/
								JSONArray failure_msg_array=jsonResult.getJSONArray("msg");
								// Each entry's "desc" is joined with a trailing ";", so descs "a"
								// and "b" give "a;b;", and an empty array gives "". If "msg" or a
								// "desc" is missing, getJSONArray or getString throws and the
								// reply ends as what 1287 instead of 1289.
								FailureMsgBean  failureMsgBean =new FailureMsgBean(null);
								StringBuffer  buffer =new StringBuffer();
								if (null!=failure_msg_array&&0<failure_msg_array.length()){
									String desc = "";
									for (int i=0;i<failure_msg_array.length();i++){
										JSONObject  failure_msg =failure_msg_array.getJSONObject(i);
										desc = failure_msg.getString("desc");
										buffer.append(desc);
										buffer.append(";");
									}
								}
								failureMsgBean.setDesc(buffer.toString());
								Message msg = Message.obtain();
								msg.obj=failureMsgBean;
								msg.what = 1289;
								handler_adapter.sendMessage(msg);
							}else if(jsonResult.getString("code").equals("2")){
								/** code:2,给客户端返回一个审批流的数据结构成功*/
								JSONArray datas = jsonResult.getJSONArray("datas");
								// 读取失败时沿用上一组的appgroupcode
								String appgroupcode=null;
								// Flattens the groups into one list, one ApproverInfo per
								// approver, each tagged with its group's code: datas
								// [{appgroupcode "A", appgroups [x, y]}, {appgroups [z]}] gives
								// three entries, all tagged "A". If the first group has no code,
								// its entries get null.
								for (int i = 0; i < datas.length(); i++) {
									JSONObject appgroupcode_jsonObject = datas.getJSONObject(i);
									try {
										appgroupcode=appgroupcode_jsonObject.getString("appgroupcode");
									} catch (Exception e) {
									}
									JSONArray appgroups=appgroupcode_jsonObject.getJSONArray("appgroups");
	
									for (int iterator = 0; iterator < appgroups.length(); iterator++) {
										ApproverInfo info=new ApproverInfo();
										JSONObject json_approver_info=appgroups.getJSONObject(iterator);
										// "approver" and "name" are required; one missing throws
										// JSONException, drops the whole list and posts what 1287.
										String approver = json_approver_info.getString("approver");
										String name = json_approver_info.getString("name");
										info.setAppgroupcode(appgroupcode);
										info.setApprover(approver);
										info.setName(name);
										appr_info_list.add(info);
									}
								}
								// what 1296 carries the list, which is empty when "datas" is an
								// empty array.
								Message msg = Message.obtain();
								msg.obj=appr_info_list;
								msg.what = 1296;
								handler_adapter.sendMessage(msg);
							}
							
							
						} catch (JSONException e1) {
							e1.printStackTrace();
							Message msg = Message.obtain();
							msg.what = 1287;
							handler_adapter.sendMessage(msg);
						}
						
					}else{
						Message msg = Message.obtain();
						msg.what = 1287;
						handler_adapter.sendMessage(msg);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * 提交请求, code为2时解析审批人列表
	 * @param handler_adapter
	 * @param params
	 * @param url
	 */
	public void parseApprovePost2(final Handler handler_adapter,RequestParams params, String url){
		// Same client setup as parseApprovePost; the reply handling differs in the message codes
		// and in how errors are reported.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(value);
		client.post(url, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable)
			{
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler_adapter.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				try {
					String json = new String(response,"utf-8");
					// An empty body posts no message at all, so the receiver gets no reply for
					// this request.
					if(TextUtils.isEmpty(json)){
						return;
					}
					try {
						Log.i("GRT", "Approvejson:"+json);
						List<ApproverInfo> appr_info_list = new ArrayList<>();
						JSONObject jsonResult = new JSONObject(json);
						if(jsonResult.getString("code").equals("0")){
							Message msg = Message.obtain();
							// Code "0" posts what 1297 here, not 1288; any code other than "0",
							// "1" or "2" posts nothing.
							msg.what = 1297;
		 					handler_adapter.sendMessage(msg);
						}else if(jsonResult.getString("code").equals("1")){
							/**  code:1,全部数据获取失败*/
							JSONArray failure_msg_array=jsonResult.getJSONArray("msg");
							FailureMsgBean  failureMsgBean =new FailureMsgBean(null);
							StringBuffer  buffer =new StringBuffer();
							if (null!=failure_msg_array&&0<failure_msg_array.length()){
								String desc = "";
								for (int i=0;i<failure_msg_array.length();i++){
									JSONObject  failure_msg =failure_msg_array.getJSONObject(i);
									desc = failure_msg.getString("desc");
									buffer.append(desc);
									buffer.append(";");
								}
							}
							failureMsgBean.setDesc(buffer.toString());
							Message msg = Message.obtain();
							msg.obj=failureMsgBean;
							// Unlike parseApprovePost, the failure list goes out as what 1287 with
							// a FailureMsgBean in obj.
							msg.what = 1287;
							handler_adapter.sendMessage(msg);
						}else if(jsonResult.getString("code").equals("2")){
							/** code:2,给客户端返回一个审批流的数据结构成功*/
							JSONArray datas = jsonResult.getJSONArray("datas");
							for (int i = 0; i < datas.length(); i++) {
								JSONObject appgroupcode_jsonObject = datas.getJSONObject(i);
								// optString returns "" when the code is absent, so each group is
								// tagged on its own and nothing carries over from the group
								// before.
								String appgroupcode =appgroupcode_jsonObject.optString("appgroupcode");
								JSONArray appgroups=appgroupcode_jsonObject.getJSONArray("appgroups");
								for (int iterator = 0; iterator < appgroups.length(); iterator++) {
									ApproverInfo info=new ApproverInfo();
									JSONObject json_approver_info=appgroups.getJSONObject(iterator);
									String approver = json_approver_info.getString("approver");
									String name = json_approver_info.getString("name");
									info.setAppgroupcode(appgroupcode);
									info.setApprover(approver);
									info.setName(name);
									appr_info_list.add(info);
								}
							}
							Message msg = Message.obtain();
							msg.obj=appr_info_list;
							// what 1299 carries the flattened approver list.
							msg.what = 1299;
							handler_adapter.sendMessage(msg);
						}
						
						
					} catch (JSONException e1) {
						// A malformed reply is only printed; no message is posted, unlike
						// parseApprovePost, which sends 1287.
						e1.printStackTrace();
					}
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	
	
	/**
	 * Fetches the list of overtime documents with a GET; an empty body or a code other than "1" or
	 * "2" posts no message.
	 */
	public void parseGet(final Handler handler,String url){
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(value);
		client.get(url, new AsyncHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable)
			{
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				try {
					String json = new String(response,"utf-8");
					if(!TextUtils.isEmpty(json)){
						try {
							// Filled only on code "2"; one OverTimeCollectBean per entry in
							// "datas", in array order.
							List<OverTimeCollectBean> data =new ArrayList<OverTimeCollectBean>();
							JSONObject jsonObject =new JSONObject(json);
							Log.i("GRT", "json:"+json);
							if(jsonObject.getString("code").equals("2")){
								JSONArray jsonArray=jsonObject.getJSONArray("datas");
								for(int i=0;i<jsonArray.length();i++){
									OverTimeCollectBean reviewapplyBean=new OverTimeCollectBean();
									JSONObject joinSON=jsonArray.getJSONObject(i);
									// "docid", "notes", "empname", "date", "hours" and
									// "detailcount" are all read with getString, so their values
									// reach the bean as strings.
									reviewapplyBean.setDocid(joinSON.getString("docid"));
									try {
										// reqid and refproj are optional; when absent their
										// setters are never called, while every other field here
										// is required and a missing one fails the whole list.
										reviewapplyBean.setReqid(joinSON.getString("reqid"));
									} catch (Exception e) {
									}
									reviewapplyBean.setNotes(joinSON.getString("notes"));
									reviewapplyBean.setEmpname(joinSON.getString("empname"));
									reviewapplyBean.setDate(joinSON.getString("date"));
									reviewapplyBean.setHours(joinSON.getString("hours"));
									reviewapplyBean.setDetailcount(joinSON.getString("detailcount"));
									try {
										reviewapplyBean.setRefproj(joinSON.getString("refproj"));
									} catch (Exception e) {
									}
									data.add(reviewapplyBean);
								}
								Message msg = Message.obtain();
								msg.what = 1300;
								try {
									// arg1 holds the server's "total" when it parses as an int,
									// e.g. "57" gives 57; a missing or non-numeric value leaves
									// arg1 at 0, the value Message.obtain sets.
									msg.arg1=Integer.valueOf(jsonObject.getString("total"));	
								} catch (Exception e) {
								}
								msg.obj = data;
								handler.sendMessage(msg);
							}else if(jsonObject.getString("code").equals("1")){
								Message msg = Message.obtain();
								msg.what = 1301;
								// Here "msg" is read as a plain string, whereas the POST methods
								// read it as an array of desc objects.
								msg.obj = jsonObject.getString("msg");
								handler.sendMessage(msg);
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
							Message msg = Message.obtain();
							// A parse error reuses what 1285 with the HTTP status code, e.g. 200,
							// so the receiver sees it as it sees a network failure and can only
							// tell them apart by arg1.
							msg.arg1 = statusCode;
							msg.what = 1285;
							handler.sendMessage(msg);
						}
						
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 提交驳回请求
	 * @param handler_adapter
	 * @param params
	 * @param url
	 */
	public void postReject(final Handler handler_adapter,RequestParams params, String url){
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(value);
		// The reply is handled the same way as in the approve methods, but only codes "0" and "1"
		// post a message.
		client.post(url, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable)
			{
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler_adapter.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				try {
					String json = new String(response,"utf-8");
					Log.i("GRT", "Rejectjson:"+json);
					// An empty body posts what 1287 with obj null and stops there.
					if(TextUtils.isEmpty(json)){
						Message msg = Message.obtain();
						msg.what = 1287;
						handler_adapter.sendMessage(msg);
						return;
					}
					try {
						JSONObject jsonResult = new JSONObject(json);
						if(jsonResult.getString("code").equals("0")){
							Message msg = Message.obtain();
							// Code "0", a successful rejection, posts what 1286 with no obj.
							msg.what = 1286;
		 					handler_adapter.sendMessage(msg);
						}else if(jsonResult.getString("code").equals("1")){
							/**  code:1,全部数据获取失败*/
							JSONArray failure_msg_array=jsonResult.getJSONArray("msg");
							FailureMsgBean  failureMsgBean =new FailureMsgBean(null);
							StringBuffer  buffer =new StringBuffer();
							if (null!=failure_msg_array&&0<failure_msg_array.length()){
								String desc = "";
								for (int i=0;i<failure_msg_array.length();i++){
									JSONObject  failure_msg =failure_msg_array.getJSONObject(i);
									desc = failure_msg.getString("desc");
									buffer.append(desc);
									buffer.append(";");
								}
							}
							failureMsgBean.setDesc(buffer.toString());
							Message msg = Message.obtain();
							msg.obj=failureMsgBean;
							// A server-side failure is also what 1287, but with a FailureMsgBean
							// in obj; the empty-body and parse-error cases leave obj null, which
							// is how a receiver can tell them apart.
							msg.what = 1287;
							handler_adapter.sendMessage(msg);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						Message msg = Message.obtain();
						// A malformed reply also posts what 1287 with no obj, the same as an empty
						// body.
						msg.what = 1287;
						handler_adapter.sendMessage(msg);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
