/*
 * Fetches and submits cash request documents over HTTP with loopj's AsyncHttpClient, parses the
 * JSON replies and reports each outcome to the caller's Handler as a Message whose what field is
 * an integer code. Every request method builds its own client, refreshes the login cookie through
 * CookieSync, applies the shared 30 second timeout and then issues one GET or POST to the full url
 * it is given. Replies are dispatched on their "code" field: "2" carries a "datas" array, "0" is a
 * bare success, "1" carries a "msg" array whose "desc" texts are gathered into a FailureMsgBean,
 * and the approval post also accepts "6". Transport failures post what 1285 in all methods but
 * getPhoto, which posts DOWNPHOTOFAIL. Empty bodies, JSON errors and unlisted codes often post
 * nothing, so a caller cannot rely on getting a reply message.
 */
package com.dorrafen.psa.model.parsedata;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.activity.expenses.ExpenseRelevanceOutworkModel;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.ExpenseCoinList;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.loan.Loan;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.model.loan.Loan_DetailBean;
import com.dorrafen.psa.tool.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Loan_ParseData extends BaseParseData{
	/**
	 * Logger tag used for every log line written by the request callbacks below.
	 */
	private String TAG = "Loan_ParseData";
	/**
	 * Eagerly built shared instance made with the no-argument constructor, so its context field
	 * stays null.
	 */
	public static Loan_ParseData instance = new Loan_ParseData();
	private LoanDocListModel loan_bean = new LoanDocListModel();
	/**
	 * Read by every request method and applied to the fresh client that method creates.
	 */
	private int timeoutMillis = 30000;
	//货币类型返回码
	public static final int CURRENCY_DATA_SUCCESS = 0x123;
	/**
	 * Posted by getCurrency when the reply code is "1"; obj then holds a FailureMsgBean.
	 */
	public static final int CURRENCY_DATA_FAILURE = 0x124;
	public static final int SUBMIT_DATA_CODE3 = 0x126;
	/**
	 * Posted by getPhoto's onFailure in place of the 1285 code that the other methods use.
	 */
	public static final int DOWNPHOTOFAIL = 0x125;
	/**
	 * Assigned only by the Context constructor and not read anywhere in this class.
	 */
	private Context context;
	
	/**
	 * Relative endpoint paths; the request methods take a complete url string, so this class never
	 * joins these to a host itself.
	 */
	public static final String LOAN_UNSUBMIT = "/app/cash/unsubmit";
	public static final String LOAN_SUBMIT = "/app/cash/submit";
	public static final String LOAN_SAVEANDSUBMIT = "/app/cash/submitdetail";
	public static final String LOAN_SAVE = "/app/cash/save";
	public static final String LOAN_DATA = "/app/cash/findlist";
	public static final String LOAN_APPROVE = "/app/tdl/cashapps";
	public static final String LOAN_FINDCUR = "/app/cash/findcurrency";
	public static final String LOAN_DELETE = "/app/cash/delete";
	public static final String LOAN_DETAIL_DATA = "/app/cash/finddetail";
	public static final String LOAN_APPROVE_REJECT = "/app/tdl/rejcash";
	public static final String LOAN_APPROVE_APPOT = "/app/tdl/appcash";
	/**
	 * 查询项目
	 */
	public static final String LOAN_FINDPRO = "/app/cash/findproject";
	
	/**
	 * 查询关联工单
	 */
	public static final String LOAN_VALIDOWPROJ = "/app/cash/validowproj";
	
	/**
	 * Returns the single eager instance, though the public constructors still let callers create
	 * separate ones.
	 */
	public static Loan_ParseData getInstance(){//单例模式
		return instance;
	}
	public Loan_ParseData(){
		
	}
	/**
	 * Only this constructor stores a Context; the no-argument one leaves it null.
	 */
	public Loan_ParseData(Context context){
		this.context=context;
	}
	/**
	 * Loads the currency list with a GET; code "2" posts CURRENCY_DATA_SUCCESS with a List of
	 * ExpenseCoinList, code "1" posts CURRENCY_DATA_FAILURE with a FailureMsgBean, and any other
	 * code, an empty body or a parse error posts nothing.
	 */
	public void getCurrency(final Handler handler, String url){
		// In loopj this constructor takes the SSL-fix flag, here off, then the ports used for http
		// (80) and https (443).
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		// Runs before the request is issued so that whatever cookie state it sets on the client
		// goes out with the GET.
		CookieSync.refreshLoginCookie(client);
		// timeoutMillis is in milliseconds, so requests give up after 30 seconds and land in onFailure.
		client.setTimeout(timeoutMillis);
		client.get(url,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// The emptiness check only guards the log line; the failure message below is sent
				// whatever the error text is.
				if(!TextUtils.isEmpty(error.getMessage())){
					Logger.getLogger(TAG).error("onFailure;" + error.getMessage());	
				}
				Message msg = Message.obtain();
				// The HTTP status goes in arg1 so the handler can tell failure kinds apart under
				// the single 1285 code.
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Created before parsing, so a code "2" reply with an empty "datas" array still
				// posts an empty list.
				List<ExpenseCoinList> docList = new ArrayList<ExpenseCoinList>();
				try {
					String json = new String(responseBody,"utf-8");
					
					Logger.getLogger(TAG).info("onSuccess;"+ json);
					if(!TextUtils.isEmpty(json)){
						JSONObject jsonResponse = new JSONObject(json);
						// getString throws JSONException when "code" is missing; that lands in the
						// catch below and no message is posted.
						if (jsonResponse.getString("code").equals("2")) {
							JSONArray jsonTodayMsgList = jsonResponse.getJSONArray("datas");
							for(int i=0;i<jsonTodayMsgList.length();i++){
								ExpenseCoinList currency=new ExpenseCoinList();
								JSONObject jsonTodayMsg = jsonTodayMsgList.getJSONObject(i);
								// Per-row try: a row lacking "currency" or "currdec" is dropped
								// while the remaining rows are still collected.
								try {
									String cur = jsonTodayMsg.getString("currency");
									String currdec = jsonTodayMsg.getString("currdec");
									currency.setCurrency(cur);
									currency.setCurrdec(currdec);
									docList.add(currency);
								} catch (Exception e) {
								}
							}
							Message msg = Message.obtain();
							msg.obj = docList;
							Logger.getLogger(TAG).info("docList"+ docList);
							msg.what = CURRENCY_DATA_SUCCESS;
							handler.sendMessage(msg);	
						}else if(jsonResponse.getString("code").equals("1")){//失败信息提示
							JSONArray failMsg = jsonResponse.getJSONArray("msg");
							FailureMsgBean bean = new FailureMsgBean(null);
							StringBuffer buffer = new StringBuffer();
							// An empty "msg" array leaves the buffer empty, so the bean is sent
							// with an empty description.
							if (failMsg != null && failMsg.length()>0) {
								for (int i = 0; i < failMsg.length(); i++) {
									buffer.append(failMsg.getJSONObject(i).getString("desc"));
									buffer.append(";");
								}
							}
							bean.setDesc(buffer.toString());

							Message msg = Message.obtain();
							msg.obj = bean;
							msg.what = CURRENCY_DATA_FAILURE;
							handler.sendMessage(msg);	
							
							
						}
					} else {
						// An empty body returns without posting, unlike delete and unsubmit, which
						// post 905 for the same case.
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} 
				
			}
		});
	}
	/**
	 * Loads the user's cash requests; code "2" posts 1429 with a List of Loan and the total in
	 * arg1, code "1" posts 1430 with a FailureMsgBean.
	 */
	public void getLoan(final Handler handler, String url){
		Logger.getLogger(TAG).info("2");
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.get(url,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				if(!TextUtils.isEmpty(error.getMessage())){
					Logger.getLogger(TAG).error("onFailure;" + error.getMessage());	
				}
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Rows are built with the six-argument Loan constructor, so a row reaches this
				// list only once all six fields have been read.
				List<Loan> docList = new ArrayList<Loan>();
				try {
					String json = new String(responseBody,"utf-8");
					
					Logger.getLogger(TAG).info("onSuccess;"+ json);
					if(!TextUtils.isEmpty(json)){
						JSONObject jsonResponse = new JSONObject(json);
						Loan loan = null;
						if (jsonResponse.getString("code").equals("2")) {
							int total = 0;
							// optString gives an empty string for a missing "total", parseInt then
							// throws and total stays 0; "total":"25" yields arg1 25.
							String total_s = jsonResponse.optString("total");
							try {
								total = Integer.parseInt(total_s);
							} catch (Exception e) {
							}
							
							JSONArray jsonTodayMsgList = jsonResponse.getJSONArray("datas");
							for(int i=0;i<jsonTodayMsgList.length();i++){
								JSONObject jsonTodayMsg = jsonTodayMsgList.getJSONObject(i);
								try {
									String docId = jsonTodayMsg.getString("docid");
									String reason = jsonTodayMsg.getString("notes");
									String status = jsonTodayMsg.getString("status");
									Logger.getLogger(TAG).info("status"+status);
									String applyDate = jsonTodayMsg.getString("reqdate");
									String sum = jsonTodayMsg.getString("amount");
									String currency = jsonTodayMsg.getString("currency");
									loan = new Loan(docId, reason, status, applyDate, sum,currency);
									docList.add(loan);
								} catch (Exception e) {
								}
								// If any getString above throws, the row is skipped and not added.
							}
							Message msg = Message.obtain();
							msg.obj = docList;
							msg.arg1 = total;
							// 1429 and 1430 are shared with getLoanApprove, and getValidowproj
							// also posts 1430, so one handler can serve those calls.
							msg.what = 1429;
							handler.sendMessage(msg);	
						}else if(jsonResponse.getString("code").equals("1")){//失败信息提示
							JSONArray failMsg = jsonResponse.getJSONArray("msg");
							FailureMsgBean bean = new FailureMsgBean(null);
							StringBuffer buffer = new StringBuffer();
							if (failMsg != null && failMsg.length()>0) {
								for (int i = 0; i < failMsg.length(); i++) {
									buffer.append(failMsg.getJSONObject(i).getString("desc"));
									buffer.append(";");
								}
							}
							bean.setDesc(buffer.toString());

							Message msg = Message.obtain();
							msg.obj = bean;
							msg.what = 1430;
							handler.sendMessage(msg);	
							
							
						}
					} else {
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} 
				
			}
		});
	}
	
	/**
	 * 审批获取所有请款
	 */
	public void getLoanApprove(final Handler handler, String url){
		// Loads cash requests awaiting approval and posts the same 1429/1430 codes as getLoan;
		// rows carry "empname" instead of "status" and are filled through setters.
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.get(url,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				if(!TextUtils.isEmpty(error.getMessage())){
					Logger.getLogger(TAG).error("onFailure;" + error.getMessage());	
				}
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler.sendMessage(msg);
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				List<Loan> docList = new ArrayList<Loan>();
				try {
					String json = new String(responseBody,"utf-8");
					Logger.getLogger(TAG).info("onSuccess;"+ json);
					if(!TextUtils.isEmpty(json)){
						JSONObject jsonResponse = new JSONObject(json);
						Loan loan = null;
						if (jsonResponse.getString("code").equals("2")) {
							int total = 0;
							String total_s = jsonResponse.optString("total");
							try {
								total = Integer.parseInt(total_s);
							} catch (Exception e) {
							}
							
							JSONArray jsonTodayMsgList = jsonResponse.getJSONArray("datas");
							for(int i=0;i<jsonTodayMsgList.length();i++){
								// A fresh Loan is made before the try so that a row failing part
								// way still has its own object.
								loan = new Loan();
								JSONObject jsonTodayMsg = jsonTodayMsgList.getJSONObject(i);
								try {
									// Fields are set in read order after all six reads succeed;
									// one missing key skips every setter for that row.
									String docId = jsonTodayMsg.getString("docid");
									String reason = jsonTodayMsg.getString("notes");
									String empname = jsonTodayMsg.getString("empname");
									String applyDate = jsonTodayMsg.getString("reqdate");
									String sum = jsonTodayMsg.getString("amount");
									String currency = jsonTodayMsg.getString("currency");
									loan.setDocid(docId);
									loan.setEmpname(empname);
									loan.setNotes(reason);
									loan.setReqdate(applyDate);
									loan.setAmount(sum);
									loan.setCurrency(currency);
								} catch (Exception e) {
								}
								// Added outside the try, so a row missing e.g. "currency" still
								// appears in the list, with none of its fields set.
								docList.add(loan);
							}
							Message msg = Message.obtain();
							msg.obj = docList;
							msg.arg1 = total;
							msg.what = 1429;
							handler.sendMessage(msg);	
						}else if(jsonResponse.getString("code").equals("1")){//失败信息提示
							JSONArray failMsg = jsonResponse.getJSONArray("msg");
							FailureMsgBean bean = new FailureMsgBean(null);
							StringBuffer buffer = new StringBuffer();
							if (failMsg != null && failMsg.length()>0) {
								for (int i = 0; i < failMsg.length(); i++) {
									buffer.append(failMsg.getJSONObject(i).getString("desc"));
									buffer.append(";");
								}
							}
							bean.setDesc(buffer.toString());

							Message msg = Message.obtain();
							msg.obj = bean;
							msg.what = 1430;
							handler.sendMessage(msg);	
						}
					} else {
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} 
				
			}
		});
	}
	
	/**
	 * Deletes a document by POST with the caller's params; code "0" posts 1561, code "1" posts
	 * 1568, and an empty body posts 905.
	 */
	public void getLoanDelete(final Handler handler, RequestParams params,String url){
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.post(url,params,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				if(!TextUtils.isEmpty(error.getMessage())){
					Logger.getLogger(TAG).error("onFailure;" + error.getMessage());	
				}
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				List<ExpenseCoinList> docList = new ArrayList<ExpenseCoinList>();
				try {
					String json = new String(responseBody,"utf-8");
					Logger.getLogger(TAG).info("onSuccess;"+ json);
					if(!TextUtils.isEmpty(json)){
						try {
							JSONObject jsonResponse = new JSONObject(json);
							// The inner try keeps JSON errors separate from the encoding catch;
							// either way no message is posted on a parse error.
							if (jsonResponse.getString("code").equals("0")) {
						
								Message msg = Message.obtain();
								msg.what = 1561;
								handler.sendMessage(msg);	
							} else if(jsonResponse.getString("code").equals("1")){
								Message msg = Message.obtain();
								// Here obj is the "msg" value read as one string rather than a
								// FailureMsgBean, so the handler for 1568 must expect a String.
								msg.obj = jsonResponse.getString("msg");
								msg.what = 1568;
								handler.sendMessage(msg);	
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// 905 signals an empty reply body, which the list methods treat by
						// returning silently instead.
						Message msg = Message.obtain();
						msg.what = 905;
						handler.sendMessage(msg);	
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * Withdraws a submitted document by POST; code "0" posts 1575, code "1" posts 1576 with the
	 * joined descriptions, and an empty body posts 905.
	 */
	public void getLoanUnsubmit(final Handler handler, RequestParams params,String url){
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.post(url,params,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				if(!TextUtils.isEmpty(error.getMessage())){
					Logger.getLogger(TAG).error("onFailure;" + error.getMessage());	
				}
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String json = new String(responseBody,"utf-8");
					Logger.getLogger(TAG).info("onSuccess："+ json);
					if(!TextUtils.isEmpty(json)){
						try {
							JSONObject jsonResponse = new JSONObject(json);
							if (jsonResponse.getString("code").equals("0")) {
								Message msg = Message.obtain();
								msg.what = 1575;
								handler.sendMessage(msg);	
							} else if(jsonResponse.getString("code").equals("1")){//失败信息提示
								JSONArray failMsg = jsonResponse.getJSONArray("msg");
								FailureMsgBean bean = new FailureMsgBean(null);
								StringBuffer buffer = new StringBuffer();
								if (failMsg != null && failMsg.length()>0) {
									for (int i = 0; i < failMsg.length(); i++) {
										buffer.append(failMsg.getJSONObject(i).getString("desc"));
										buffer.append(";");
									}
								}
								bean.setDesc(buffer.toString());

								Message msg = Message.obtain();
								msg.obj = bean;
								msg.what = 1576;
								handler.sendMessage(msg);	
								
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Message msg = Message.obtain();
						msg.what = 905;
						handler.sendMessage(msg);	
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * Downloads raw bytes by GET and hands them over unparsed; success posts 4371 with the byte
	 * array in obj.
	 */
	public void getPhoto(final Handler handler, String url){
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.get(url,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {

				// error is used without a null check here, unlike the logging in the list requests.
				Logger.getLogger(TAG).error("onFailure;" + error.getMessage());	
				Message msg = Message.obtain();
				// No status is put in arg1 here, so arg1 stays 0 for the photo failure.
				msg.what =  DOWNPHOTOFAIL;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// A null body posts nothing, so the caller gets neither the success nor the
				// failure code.
				if(responseBody != null){
					Message msg = Message.obtain();
					msg.what = 4371;
					msg.obj = responseBody;
					handler.sendMessage(msg);
				}
			}
		});
	}
	
	/**
	 * 审批申请请款提交方法
	 * @param handler
	 * @param params
	 * @param url
	 */
	public void parseApprovePost(final Handler handler, RequestParams params,String url){
		
		// Submits an approval by POST; code "0" posts 1617, "1" posts 1618 with a FailureMsgBean,
		// "2" posts 1619 with approvers and "6" posts 1157 with document status rows.
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.post(url,params,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// arg1 is not filled before the 1285 below, so it reads 0 from Message.obtain
				// rather than the HTTP status.
				Logger.getLogger(TAG).error("onFailure;" + error.getMessage());	
				Message msg = Message.obtain();
				msg.what = 1285;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String json = new String(responseBody,"utf-8");
					Logger.getLogger(TAG).info("json="+ json);
					if(!TextUtils.isEmpty(json)){
						try {
							List<Loan_DetailBean> loan_list = new ArrayList<Loan_DetailBean>();
							List<ApproverInfo> app = new ArrayList<ApproverInfo>();
							JSONObject jsonResponse = new JSONObject(json);
							// Unlike the list methods there is no per-row try in the "2" and "6"
							// branches, so one missing field aborts the whole reply and nothing is
							// posted.
							if (jsonResponse.getString("code").equals("0")) {
								Message msg = Message.obtain();
								msg.what = 1617;
								handler.sendMessage(msg);	
								
							} else if(jsonResponse.getString("code").equals("1")){
								JSONArray failMsg = jsonResponse.getJSONArray("msg");
								FailureMsgBean bean = new FailureMsgBean(null);
								StringBuffer buffer = new StringBuffer();
								if (failMsg != null && failMsg.length()>0) {
									for (int i = 0; i < failMsg.length(); i++) {
										buffer.append(failMsg.getJSONObject(i).getString("desc"));
										buffer.append(";");
									}
								}
								bean.setDesc(buffer.toString());

								Message msg = Message.obtain();
								msg.obj = bean;
								msg.what = 1618;
								handler.sendMessage(msg);	
								
							} else if(jsonResponse.getString("code").equals("2")){
								// Approvers are flattened across all "datas" entries: two entries
								// with 2 and 1 "appgroups" items give one list of 3.
								JSONArray top1 = jsonResponse.getJSONArray("datas");
								for (int i = 0; i < top1.length(); i++) {
									JSONArray tp = top1.getJSONObject(i).getJSONArray("appgroups");
									for (int j = 0; j < tp.length(); j++) {
										ApproverInfo bean = new ApproverInfo();
										JSONObject jsonTodayMsg = tp.getJSONObject(j);
										
										String approver = jsonTodayMsg.getString("approver");							
										String appname = jsonTodayMsg.getString("name");							
										
										// The group code is set to null explicitly because the
										// reply rows are read only for "approver" and "name".
										bean.setAppgroupcode(null);
										bean.setApprover(approver);
										bean.setName(appname);
										app.add(bean);
									}
								}
								Message msg = Message.obtain();
								msg.obj = app;
								msg.what = 1619;
								handler.sendMessage(msg);	
								
							}  else if(jsonResponse.getString("code").equals("6")){
								// Code "6" returns per-document status rows; each needs "docid",
								// "status" and "showflow".
								JSONArray jsonTodayMsgList_nql = jsonResponse.getJSONArray("datas");
								for(int i=0;i<jsonTodayMsgList_nql.length();i++){
									Loan_DetailBean bean = new Loan_DetailBean();
									JSONObject jsonTodayMsg = jsonTodayMsgList_nql.getJSONObject(i);
									String docid = jsonTodayMsg.getString("docid");
									String status_show = jsonTodayMsg.getString("status");
									String statu_appprov = jsonTodayMsg.getString("showflow");
									bean.setDocid(docid);
									bean.setStatus(status_show);
									bean.setShowflow(statu_appprov);
									loan_list.add(bean);
								}
								Message msg = Message.obtain();
								msg.what = 1157;
								msg.obj = loan_list;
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
	
	/**
	 * Saves a document by POST; code "0" posts 1171 and code "1" posts 1158 with the joined
	 * descriptions, while empty bodies and other codes post nothing.
	 */
	public void postLoanSave(final Handler handler,RequestParams params, String url){
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.post(url,params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// Logs the error without the null-message check used in the list requests, then
				// posts 1285 with the status in arg1.
				Logger.getLogger(TAG).error("onFailure;" + error.getMessage());	
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler.sendMessage(msg);
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String json = new String(responseBody,"utf-8");
					Logger.getLogger(TAG).info("json="+ json);
					if(!TextUtils.isEmpty(json)){
						try {
							List<Loan_DetailBean> loan_list = new ArrayList<Loan_DetailBean>();
							List<ApproverInfo> app = new ArrayList<ApproverInfo>();
							JSONObject jsonResponse = new JSONObject(json);
							if (jsonResponse.getString("code").equals("0")) {
								Message msg = Message.obtain();
								msg.what = 1171;
								handler.sendMessage(msg);	
							}  else if(jsonResponse.getString("code").equals("1")){
								JSONArray failMsg = jsonResponse.getJSONArray("msg");
								FailureMsgBean bean = new FailureMsgBean(null);
								StringBuffer buffer = new StringBuffer();
								if (failMsg != null && failMsg.length()>0) {
									for (int i = 0; i < failMsg.length(); i++) {
										buffer.append(failMsg.getJSONObject(i).getString("desc"));
										buffer.append(";");
									}
								}
								bean.setDesc(buffer.toString());

								Message msg = Message.obtain();
								msg.obj = bean;
								msg.what = 1158;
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
	
	
	/**
	 * Looks up linked projects by GET; code "2" posts 1431 with a List of
	 * ExpenseRelevanceOutworkModel, and code "1" posts 1430, the same failure code as the loan
	 * lists.
	 */
	public void getValidowproj(final Handler handler, String url){
		Logger.getLogger(TAG).info("2");
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.get(url,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				if(!TextUtils.isEmpty(error.getMessage())){
					Logger.getLogger(TAG).error("onFailure;" + error.getMessage());	
				}
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				List<ExpenseRelevanceOutworkModel> docList = new ArrayList<ExpenseRelevanceOutworkModel>();
				// This first instance is replaced on each pass of the loop and is never added to
				// the list.
				ExpenseRelevanceOutworkModel eromodel = new ExpenseRelevanceOutworkModel();
				try {
					String json = new String(responseBody,"utf-8");
					Logger.getLogger(TAG).info("onSuccess;"+ json);
					if(!TextUtils.isEmpty(json)){
						JSONObject jsonResponse = new JSONObject(json);
						JSONObject jsonTodayMsg;
						if (jsonResponse.getString("code").equals("2")) {
							JSONArray jsonTodayMsgList = jsonResponse.getJSONArray("datas");
							for(int i=0;i<jsonTodayMsgList.length();i++){
								jsonTodayMsg = jsonTodayMsgList.getJSONObject(i);
								eromodel = new ExpenseRelevanceOutworkModel();
								try {
									// optString returns an empty string for a missing key instead
									// of throwing, so every row in "datas" yields an entry, with
									// blanks where a key is absent.
									String proj = jsonTodayMsg.optString("proj");
									String projdesc = jsonTodayMsg.optString("projdesc");
									
									eromodel.setProj(proj);
									eromodel.setProjdesc(projdesc);
									
								} catch (Exception e) {
								}
								// A new eromodel instance is made on every pass, so each list
								// entry holds the values of its own row in "datas".
								docList.add(eromodel);
							}
							Message msg = Message.obtain();
							msg.obj = docList;
							msg.what = 1431;
							handler.sendMessage(msg);	
						}else if(jsonResponse.getString("code").equals("1")){//失败信息提示
							JSONArray failMsg = jsonResponse.getJSONArray("msg");
							FailureMsgBean bean = new FailureMsgBean(null);
							StringBuffer buffer = new StringBuffer();
							if (failMsg != null && failMsg.length()>0) {
								for (int i = 0; i < failMsg.length(); i++) {
									buffer.append(failMsg.getJSONObject(i).getString("desc"));
									buffer.append(";");
								}
							}
							bean.setDesc(buffer.toString());

							Message msg = Message.obtain();
							msg.obj = bean;
							msg.what = 1430;
							handler.sendMessage(msg);	
							
							
						}
					} else {
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} 
				
			}
		});
	}
	
/*
 * 驳回
 */
	public void postReject(final Handler handler_adapter,RequestParams params,String url){
		// Rejects a document by POST through an adapter's handler; code "0" posts 1625, code "1"
		// posts 1632, and an empty body posts 1287.
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		CookieSync.refreshLoginCookie(client);
		client.setTimeout(timeoutMillis);
		client.post(url,params,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// No logging in this failure path; only the 1285 code and the status in arg1 reach
				// the handler.
				Message msg = Message.obtain();
				msg.arg1 = statusCode;
				msg.what = 1285;
				handler_adapter.sendMessage(msg);
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String json = new String(responseBody,"utf-8");
					Logger.getLogger(TAG).info("Rejectjson="+ json);
					if(!TextUtils.isEmpty(json)){
						try {
							JSONObject jsonResponse = new JSONObject(json);
							if (jsonResponse.getString("code").equals("0")) {
								Message msg = Message.obtain();
								msg.what = 1625;
								handler_adapter.sendMessage(msg);	
							} else if (jsonResponse.getString("code").equals("1")) {
								// Stays null when "msg" is an empty array, so 1632 is then sent
								// with a null obj.
								FailureMsgBean bean = null;
								JSONArray failMsg = jsonResponse.getJSONArray("msg");
								for (int i = 0; i < failMsg.length(); i++) {
									JSONObject failJsObj = failMsg.getJSONObject(i);
									// A new bean is made on each pass, so only the last entry
									// survives: descriptions "A" then "B" leave "B", not the
									// "A;B;" that the other methods produce.
									bean = new FailureMsgBean();
									bean.setDesc(failJsObj.getString("desc"));
								}
								Message msg = Message.obtain();
								msg.what = 1632;
								msg.obj = bean;
								handler_adapter.sendMessage(msg);	
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Message msg = Message.obtain();
						// 1287 marks an empty body for rejection, distinct from the 905 that
						// delete and unsubmit use.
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
