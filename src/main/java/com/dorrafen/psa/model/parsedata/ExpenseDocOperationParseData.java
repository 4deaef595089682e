/*
 * Posts expense-document delete, submit and unsubmit requests and reports each result to a
 * caller-supplied Handler as a Message whose what field names the outcome. Every method makes its
 * own AsyncHttpClient with the 30-second timeout, logs the raw reply through Logger under TAG, and
 * branches on the reply's "code" string. Error texts from "msg" arrays are gathered into
 * FailureMsgBean objects or handed to ExpenseFailureParser. Transport failures send 1285 with the
 * HTTP status in arg1, and in the delete and unsubmit paths an empty body or malformed JSON sends
 * nothing.
 */
package com.dorrafen.psa.model.parsedata;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.activity.expenses.parser.ExpenseFailureParser;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.OverTimeDocListModel;
import com.dorrafen.psa.tool.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseDocOperationParseData extends BaseParseData {
	/**
	 * Eagerly created shared instance returned by getInstance.
	 */
	public static ExpenseDocOperationParseData tsd = new ExpenseDocOperationParseData();
	/**
	 * 时间参数 总时间
	 */
	private int value = 30000;
	/**
	 * Tag passed to Logger.getLogger for every log line in this class.
	 */
	private String TAG = "ExpenseDocOperationParseData";
	/**
	 * 加载数据接口
	 */
	public static final String EXPENSE_DOC_LIST="/app/exp/finddoc";
	/**
	 * 删除费用申请
	 */
	public static final String EXPENSE_DOC_DELETE="/app/exp/deletedoc";
	/**
	 * 提交费用申请
	 */
	public static final String EXPENSE_DOC_SUBMIT="/app/exp/submitdocs";
	/**
	 * 提交之前重新申请审批人
	 */
	public static final String EXPENSE_DOC_SUBMIT_LIST="/app/exp/submitdoc";
	/**
	 * 取消提交
	 */
	public static final String EXPENSE_DOC_UNSUBMIT="/app/exp/unsubmit";
	
	public static ExpenseDocOperationParseData getInstance() {
		return tsd;
	}

	/**
	 * 删除费用申请据
	 * @param handler
	 * @param url
	 * @param params
	 */
	public void expensendeletesuccess(final Handler handler, String url, RequestParams params){
		// Deletes a document: code "0" sends what 1318, code "1" sends 1319 with a FailureMsgBean
		// whose desc joins all error texts.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(value);
		client.post(url, params, new AsyncHttpResponseHandler() {
			// 成功接收到数据时回调
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String json = new String(responseBody, "utf-8");
					
					// The reply is logged before the emptiness check, so empty bodies are logged
					// too.
					Logger.getLogger(TAG).debug("onSuccess;"+json);
					if (!TextUtils.isEmpty(json)) {
						try {
							JSONObject object = new JSONObject(json);
							if(object.getString("code").equals("0"))
							{
								Message message = Message.obtain();
								message.what = 1318;
								handler.sendMessage(message);
							}else if (object.getString("code").equals("1")) {
								JSONArray jsonArray = object.getJSONArray("msg");
								FailureMsgBean bean = new FailureMsgBean(null);
								StringBuffer buffer = new StringBuffer();
								for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									buffer.append(jsonObject.getString("desc"));
									// Each desc is followed by ";", so "A" and "B" give "A;B;".
									buffer.append(";");
								}
								bean.setDesc(buffer.toString());
								Message message = Message.obtain();
								message.obj = bean;
								message.what = 1319;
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
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				// The error is logged only when its message has text; the Handler is told either
				// way.
				if(!TextUtils.isEmpty(error.getMessage())){
					Logger.getLogger(TAG).error("onFailure;"+error.getMessage());
				}
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
				
			}
		});
	}
	
	/**
	 * 费用申请提交数据
	 * @param handler
	 * @param url
	 * @param params
	 */
	public void expensesubmitsuccess(final Handler handler, String url, RequestParams params){
		// Submits documents and handles six codes: "5"→1808, "8"→1283, "2"→1800, "1"→1801,
		// "3"→1175 and "0"→1429; an empty reply sends 905.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(value);
		client.post(url, params, new AsyncHttpResponseHandler() {
			// 成功接收到数据时回调
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String json = new String(responseBody, "utf-8");
					
					Logger.getLogger(TAG).debug("onSuccess;"+json);
					if (!TextUtils.isEmpty(json)) {
                       // list is filled only for code "2" and listbean only for code "3"; both are
                       // new per reply.
                       List<ApproverInfo> list = new ArrayList<ApproverInfo>();
                       List<OverTimeDocListModel> listbean = new ArrayList<OverTimeDocListModel>();
						try {
							JSONObject object = new JSONObject(json);
							if (object.getString("code").equals("5")) {
								FailureMsgBean bean = null;
								JSONArray msg = object.getJSONArray("msg");
								
								// The msg array is handed whole to ExpenseFailureParser, and the
								// result is wrapped in a FailureMsgBean for the Handler.
								List<FailureMsgBean>  parse = new ExpenseFailureParser().parse(msg);
								Message message = Message.obtain();
								bean = new FailureMsgBean(parse, null);
								message.obj = bean;
								message.what = 1808;
								handler.sendMessage(message);
							}else if (object.getString("code").equals("8")) {
								JSONArray jsonArray = object.getJSONArray("msg");
								FailureMsgBean bean = new FailureMsgBean(null);
								StringBuffer buffer = new StringBuffer();
								for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									String type = jsonObject.getString("type");
									buffer.append(jsonObject.getString("desc"));
									buffer.append(";");
									// setType runs per entry, so the bean keeps the last entry's
									// type: types "x" then "y" leave "y".
									bean.setType(type);
								}
								bean.setDesc(buffer.toString());
								Message message = Message.obtain();
								message.what = 1283;
								message.obj = bean;
								handler.sendMessage(message);
							}else if(object.getString("code").equals("2"))
							{
								// Unlike parseApprovePost, appgroupcode is not read here;
								// approvers from all groups are flattened into one list.
								JSONArray jsonArray = object.getJSONArray("datas");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject obj = jsonArray.getJSONObject(i);
									JSONArray jsonArray2 = obj.getJSONArray("appgroups");
									for (int j = 0; j < jsonArray2.length(); j++) {
										ApproverInfo approverInfo = new ApproverInfo();
										JSONObject object2 = jsonArray2.getJSONObject(j);
										String approver = object2.getString("approver");
										String name = object2.getString("name");
										approverInfo.setApprover(approver);
										approverInfo.setName(name);
										list.add(approverInfo);
									}
								}
								Message message = Message.obtain();
								message.obj = list;
								message.what = 1800;
								handler.sendMessage(message);
							}else if (object.getString("code").equals("1")) {
								FailureMsgBean bean = null;
								// Any error here is swallowed and 1801 is still sent; if msg is
								// missing, obj stays null, so the Handler must accept a null bean.
								try {
									JSONArray jsonArray = object.getJSONArray("msg");
									 bean = new FailureMsgBean(null);
									StringBuffer buffer = new StringBuffer();
									for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray.getJSONObject(i);
										String desc = jsonObject.getString("desc");
										// Empty descs are skipped: "A", "", "B" gives "A;B;".
										if(!TextUtils.isEmpty(desc)){
											buffer.append(desc);
											buffer.append(";");
										}
									}
									bean.setDesc(buffer.toString());
								} catch (Exception e) {
								}
								Message message = Message.obtain();
								message.obj = bean;
								message.what = 1801;
								handler.sendMessage(message);
							}else if (object.getString("code").equals("3")) {
								FailureMsgBean bean = null;
								JSONArray msg = object.getJSONArray("msg");
								
								// The failure list is parsed once, before datas is read.
								List<FailureMsgBean>  parse = new ExpenseFailureParser().parse(msg);
								
								JSONArray jsonArray = object.getJSONArray("datas");
								for (int i = 0; i < jsonArray.length(); i++) {
									OverTimeDocListModel model = new OverTimeDocListModel();
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									// docid and status are required; one missing aborts the reply
									// with no message.
									String docid =jsonObject.getString("docid");
									String status = jsonObject.getString("status");
									model.setDocid(docid);
									model.setStatus(status);
									// Each document gets its own FailureMsgBean, all built from
									// the same parsed failure list.
									bean = new FailureMsgBean(parse, null);
									model.setBean(bean);
									listbean.add(model);
								}
								Message message = Message.obtain();
								message.obj = listbean;
								message.what = 1175;
								handler.sendMessage(message);
							}else if(object.getString("code").equals("0"))
							{
								Message message = Message.obtain();
								message.what = 1429;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						// Only this method reports an empty reply, as what 905 with no payload.
						Message message = Message.obtain();
						message.what = 905;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 失败时回调
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				if(!TextUtils.isEmpty(error.getMessage())){
					Logger.getLogger(TAG).error("onFailure;"+error.getMessage());
				}
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
				
			}
		});
	}
	
	/**
	 * 取消提交
	 * @param handler
	 * @param url
	 * @param params
	 */
	
	public void expenseunsubmitsuccess(final Handler handler, String url, RequestParams params){
		// Cancels a submission: code "0" sends what 1093, code "1" sends 1094 with the descs
		// joined by ";" in a FailureMsgBean.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(value);
		client.post(url, params, new AsyncHttpResponseHandler() {
			// 成功接收到数据时回调
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String json = new String(responseBody, "utf-8");
					
					Logger.getLogger(TAG).debug("onSuccess;"+json);
					if (!TextUtils.isEmpty(json)) {
						try {
							JSONObject object = new JSONObject(json);
							if(object.getString("code").equals("0"))
							{
								Message message = Message.obtain();
								message.what = 1093;
								handler.sendMessage(message);
							}else if (object.getString("code").equals("1")) {
								JSONArray jsonArray = object.getJSONArray("msg");
								FailureMsgBean bean = new FailureMsgBean(null);
								StringBuffer buffer = new StringBuffer();
								for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									buffer.append(jsonObject.getString("desc"));
									buffer.append(";");
								}
								bean.setDesc(buffer.toString());
								Message message = Message.obtain();
								message.obj = bean;
								message.what = 1094;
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
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				if(!TextUtils.isEmpty(error.getMessage())){
					Logger.getLogger(TAG).error("onFailure;"+error.getMessage());
				}
				// Same transport-failure message as the other methods: what 1285, status code in
				// arg1, no obj.
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
				
			}
		});
	}

}
