/*
 * Fetches a project list with one asynchronous GET and reports the outcome to the caller's Android
 * Handler as a Message instead of a return value. getProject prepares a fresh client with a
 * refreshed login cookie and a timeout, and the success callback parses the JSON body into Project
 * objects. Each message sent uses what code 1429, 1430 or 1285.
 */
package com.dorrafen.psa.model.generalparsedata;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.parsedata.BaseParseData;
import com.dorrafen.psa.tool.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectProjectSearchParseData extends BaseParseData {

	private String TAG = "SelectProjectSearchParseData";
	/**
	 * Timeout in milliseconds passed to setTimeout, here 30 × 1000 = 30 000 ms, that is 30
	 * seconds.
	 */
	private int value = 30 * 1000;
	public static final String PHONE_MESSAGES = "/app/comm/findeventslist"; // 消息列表
	public static final String PHONE_MESSAGES_ACCEPT = "/app/comm/appevent"; // 消息同意
	public static final String PHONE_MESSAGES_REJECT = "/app/comm/rejevent"; // 消息拒绝
	public static final String PHONE_MESSAGE_CONTACTS = "/app/comm/colleagueevents"; // 同事日程

	/**
	 * Returns at once; results arrive only as Messages on handler, and some outcomes send none.
	 */
	public void getProject(final Handler handler, String URL) {

		// A new client for each call, with port 80 for http and 443 for https.
		AsyncHttpClient httpClient = new AsyncHttpClient(80, 443);
		// 刷cookie
		CookieSync.refreshLoginCookie(httpClient);
		httpClient.setTimeout(value);
		httpClient.get(URL, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int httpStatusCode, Header[] responseHeaders, byte[] data, Throwable error) {
				if (!TextUtils.isEmpty(error.getMessage())) {
					Logger.getLogger(TAG).error("onFailure;" + error.getMessage());
				}
				// Failure: what 1285, with the HTTP status in arg1.
				Message msg = Message.obtain();
				msg.what = 1285;
				msg.arg1 = httpStatusCode;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(int httpStatusCode, Header[] responseHeaders, byte[] data) {
				JSONObject jsonObject;
				List<Project> projects = new ArrayList<Project>();
				try {
					String returnString = new String(data, "utf-8");
					Logger.getLogger(TAG).debug("onSuccess;" + returnString);
					// An empty body sends no message at all.
					if (!TextUtils.isEmpty(returnString)) {
						try {
							jsonObject = new JSONObject(returnString);
							String type = jsonObject.getString("code");
							// getString coerces numbers, so "code": 2 also matches; a missing code
							// throws into the 1285 branch.
							if (type.equals("2")) {
								JSONArray jsonArray = jsonObject.getJSONArray("datas");
								projects.clear();
								if (jsonArray != null && jsonArray.length() > 0) {
									// Declared outside the loop and reset for each item, so a key
									// missing from an item leaves that value null.
									String proj = null;
									String projdesc = null;
									String managername = null;
									String status = null;
									String sdate = null;
									String poctype = null; // 加入工时和出差是否能选择该项目的标识

									for (int i = 0; i < jsonArray.length(); i++) {
										// An element that is not an object throws JSONException,
										// which discards the items parsed so far and reports 1285.
										JSONObject jo = jsonArray.getJSONObject(i);
										proj = projdesc = managername = status = sdate = poctype = null;
										try {
											proj = jo.getString("proj");
										} catch (Exception e) {
										}
										try {
											projdesc = jo.getString("projdesc");
										} catch (Exception e) {
										}
										try {
											managername = jo.getString("managername");
										} catch (Exception e) {
										}
										try {
											status = jo.getString("status");
										} catch (Exception e) {
										}
										try {
											sdate = jo.getString("sdate");
										} catch (Exception e) {
										}
										try {
											poctype = jo.getString("poctype");
										} catch (Exception e) {
										}
										Project project = new Project(proj, projdesc, managername, status, sdate);
										project.setPoctype(poctype);
										// optString gives "" for a missing key, so these five
										// fields get "" where the six above get null.
										project.setCustomer(jo.optString("customer"));
										project.setProj_longitude(jo.optString("proj_longitude"));
										project.setProj_latitude(jo.optString("proj_latitude"));
										project.setProj_altitude(jo.optString("proj_altitude"));
										project.setProj_deflocationdesc(jo.optString("proj_deflocationdesc"));
										projects.add(project);
									}
								}
								int total = 0;
								try {
									// A missing or non-numeric total leaves 0; for example
									// "total": "57" or 57 gives arg1 = 57, while "abc" gives 0.
									total = Integer.parseInt(jsonObject.getString("total"));
								} catch (Exception e) {
								}
								Message msg = Message.obtain();
								msg.what = 1429;
								msg.obj = projects;
								msg.arg1 = total;
								handler.sendMessage(msg);
							} else {
								// Code "1" sends what 1430 with no data; any other code sends
								// nothing.
								if (jsonObject.getString("code").equals("1")) {
									Message msg = Message.obtain();
									msg.what = 1430;
									handler.sendMessage(msg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg = Message.obtain();
							// Here arg1 carries the success status, such as 200, not an error
							// status.
							msg.what = 1285;
							msg.arg1 = httpStatusCode;
							handler.sendMessage(msg);
						}
					}

				} catch (UnsupportedEncodingException e) {
					// Every Java platform must support UTF-8, so this catch only satisfies the
					// checked exception; it sends no message.
					e.printStackTrace();
				}
			}
		});
	}

}
