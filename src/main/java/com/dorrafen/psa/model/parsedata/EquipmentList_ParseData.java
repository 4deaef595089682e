/*
 * Wraps the app's equipment-usage server calls. Each request method builds a fresh AsyncHttpClient
 * with a 30-second timeout and runs CookieSync.refreshLoginCookie on it. It then sends a GET, or a
 * POST with RequestParams, to the URL passed in, and turns the JSON reply into bean objects that
 * go to the caller's Handler as Android Messages. Replies carry a string "code" field, and each
 * method maps the codes it knows to its own what values; a transport failure sends what 1285 with
 * the HTTP status in arg1, and unknown codes or unparsable JSON send nothing. Callers reach the
 * class through a shared static instance whose only instance field is the timeout, while the
 * static string fields hold relative endpoint paths that no method here reads.
 */
package com.dorrafen.psa.model.parsedata;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.activity.equipment.TransferBean;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.equipment.EquipUsageBean;
import com.dorrafen.psa.model.equipment.EquipmentCategoryBean;
import com.dorrafen.psa.model.equipment.EquipmentDefault_ProjectBean;
import com.dorrafen.psa.model.equipment.EquipmentListBean;
import com.dorrafen.psa.model.equipment.EquipmentNameBean;
import com.dorrafen.psa.model.equipment.EquipmentTypeBean;
import com.dorrafen.psa.model.equipment.Equipment_Device_DetailBean;
import com.dorrafen.psa.model.leave.SubmitSuccessBean;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No reply data is kept between calls, so overlapping requests through the shared instance don't
 * interfere; each reply reaches the caller only through the Handler passed to that call.
 */
public class EquipmentList_ParseData extends BaseParseData {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and every caller
	 * gets this same object.
	 */
	private static EquipmentList_ParseData parseData = new EquipmentList_ParseData();

	public static EquipmentList_ParseData getInstance() {
		return parseData;
	}

	/**
	 * Timeout in milliseconds handed to each new client's setTimeout, so every request here gives
	 * up after 30 seconds and then reports through onFailure.
	 */
	private int value = 30000;

	/**
	 * 查询设备
	 */
	public static String EQUIPMENT_LIST_URL = "/app/equse/findlist";

	/**
	 * 查询详情
	 */
	public static String EQUIPMENT_DETAIL_URL = "/app/equse/finddetail";

	/**
	 * 默认项目和任务
	 */
	public static String EQUIPMENT_DETAIL_DEFAULT_PROJECT_URL = "/app/comm/getdefprojtask";

	/**
	 * 返回星期几（星期一为1，星期日为7）
	 */
	public int dayForWeek(String pTime) throws Exception {
		// Parses pTime as year-month-day; a string that doesn't fit the pattern throws
		// ParseException out of this method, which is why the signature declares Exception.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// The format and the calendar both use the device's default time zone, so the midnight
		// produced by parsing falls on the same calendar day when read back.
		Calendar cal = Calendar.getInstance();
		cal.setTime(format.parse(pTime));
		// Calendar numbers days Sunday=1 through Saturday=7; the branch below shifts this to
		// Monday=1 through Sunday=7, e.g. Monday 2 becomes 1, Saturday 7 becomes 6, and Sunday 1
		// wraps round to 7.
		int w = cal.get(Calendar.DAY_OF_WEEK);//指示一个星期中的某天。
		if(w==1){
			w=7;
		}else{
			w=w-1;
		}
		return w;
	}
	
	/**
	 * Resets all six date and time fields of the bean to empty strings rather than null, so a
	 * later TextUtils.isEmpty check treats them as unset while a plain null check would not.
	 */
	public void clearRecordDateAndTime(TransferBean bean){
		bean.setStartDate("");
		bean.setEndDate("");
		bean.setStartTime("");
		bean.setEndTime("");
		bean.setDateRange("");
		bean.setTimeRange("");
	}
	
	/**
	 * 将日期字符串转换为Date
	 */
	public Date getDate(String format) {
		// Same year-month-day pattern as dayForWeek; SimpleDateFormat is lenient by default, so an
		// out-of-range field such as month 13 rolls into the following year instead of failing.
		SimpleDateFormat formatBuilder = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = formatBuilder.parse(format);
		} catch (ParseException e) {
			// An unparsable string only prints the stack trace, so the method returns null and the
			// caller must check the result before using it.
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * Fetches the equipment request list. On code 2, every datas element becomes an
	 * EquipmentListBean holding reqid, notes, status, docdate and eqpdesc, and the List goes out
	 * as what 1431; codes 1 and 4 both report what 1430 with a FailureMsgBean.
	 */
	public void parseSummaryGet(final Handler handler, String urlString) {

		Log.i("GRT", "urlString:" + urlString);

		// A new client is built for each call; these arguments leave the library's
		// NoHttpResponseException workaround off and use the standard ports 80 and 443.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		// Called on this client before the request is issued, so whatever it sets up applies to
		// this request.
		CookieSync.refreshLoginCookie(client);

		client.setTimeout(value);

		client.get(urlString, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

				TextUtils.isEmpty(error.getMessage());
				Message message = Message.obtain();
				// arg1 carries the HTTP status given to the failure callback; what 1285 is the
				// transport-failure signal shared by every request method in this class.
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// Decoded as UTF-8; if the catch at the bottom is reached it only prints, and
					// no message is sent.
					String data = new String(responseBody, "utf-8");
					Log.i("TAG", "data:" + data);
					if (!TextUtils.isEmpty(data)) {
						try {
							JSONObject object = new JSONObject(data);
							// getString throws JSONException when code is absent, which ends in
							// the catch below with nothing sent; a code other than 2, 1 or 4 also
							// sends nothing.
							if (object.getString("code").equals("2")) {
								JSONArray datas = object.getJSONArray("datas");
								List<EquipmentListBean> list = new ArrayList<EquipmentListBean>();
								EquipmentListBean equipbean = null;
								// Each key is read with getString, so one element missing any of
								// the five fields aborts the whole loop, and no success message
								// goes out.
								for (int i = 0; i < datas.length(); i++) {
									equipbean = new EquipmentListBean();
									JSONObject jsonObject = datas.getJSONObject(i);
									String reqid = jsonObject.getString("reqid");
									String notes = jsonObject.getString("notes");
									String status = jsonObject.getString("status");
									String docdate = jsonObject.getString("docdate");
									String eqpdesc = jsonObject.getString("eqpdesc");
					
									equipbean.setReqid(reqid);
									equipbean.setNotes(notes);
									equipbean.setStatus(status);
									equipbean.setDocdate(docdate);
									equipbean.setEqpdesc(eqpdesc);
									list.add(equipbean);
								}
								Message message = Message.obtain();
								message.what = 1431;
								message.obj = list;
								handler.sendMessage(message);
							} else if (object.getString("code").equals("1")) {

								// failureMsgBean is replaced on each pass, so the handler receives
								// the desc of the last msg entry only; with two entries it sees
								// the second one, and with an empty msg array obj stays null.
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}

								Message message = Message.obtain();
								message.what = 1430;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							} else if(object.getString("code").equals("4")) {
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}

								Message message = Message.obtain();
								message.what = 1430;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// An empty body also reports what 1430, but with obj null, so a handler
						// for 1430 must allow for a missing FailureMsgBean.
						Message message = Message.obtain();
						message.what = 1430;
						handler.sendMessage(message);
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		});

	}
	
	/**
	 * 类型数据下拉
	 */
	public static String EQUIPMENT_FORMAT_TYPE_URL = "/app/equse/findcategories";
	
	/**
	 * Loads equipment categories for a spinner. Code 2 yields EquipmentCategoryBean items
	 * (catecode, catedesc) in what 1433; code 1 sends 1430, while code 4 and an empty body send
	 * 1568.
	 */
	public void parseTypeSpinnerGet(final Handler handler, String urlString) {

		Log.i("GRT", "urlString:" + urlString);

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		CookieSync.refreshLoginCookie(client);

		client.setTimeout(value);
		client.get(urlString, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

				TextUtils.isEmpty(error.getMessage());
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String data = new String(responseBody, "utf-8");
					if (!TextUtils.isEmpty(data)) {
						try {
							JSONObject object = new JSONObject(data);
							Log.i("TAG", "data:" + data);
							// The data is logged after it has parsed as a JSON object, so a reply
							// that isn't valid JSON goes to the catch without being logged.
							if (object.getString("code").equals("2")) {
								JSONArray datas = object.getJSONArray("datas");
								List<EquipmentCategoryBean> list = new ArrayList<EquipmentCategoryBean>();
								EquipmentCategoryBean categoryBean = null;
								for (int i = 0; i < datas.length(); i++) {
									categoryBean = new EquipmentCategoryBean();
									JSONObject jsonObject = datas.getJSONObject(i);

									// Both keys are required; one missing in any element aborts
									// the list through the JSONException catch.
									String catecode = jsonObject.getString("catecode");
									String catedesc = jsonObject.getString("catedesc");

									categoryBean.setCatecode(catecode);
									categoryBean.setCatedesc(catedesc);
									list.add(categoryBean);
								}
								Message message = Message.obtain();
								message.what = 1433;
								message.obj = list;
								handler.sendMessage(message);
							} else if (object.getString("code").equals("1")) {

								// As in parseSummaryGet, only the desc of the last msg entry
								// reaches the handler.
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}
								Message message = Message.obtain();
								message.what = 1430;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							} else if(object.getString("code").equals("4")) {
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}

								Message message = Message.obtain();
								// Code 4 leaves the 1430 value used for code 1 and reports as 1568
								// instead.
								message.what = 1568;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// The empty body shares what 1568 with code 4 but has no obj, so a handler
						// for 1568 must allow obj to be null.
						Message message = Message.obtain();
						message.what = 1568;
						handler.sendMessage(message);
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		});

	}
	
	
	/**
	 * 设备名字下拉
	 */
	public static String EQUIPMENT_FORMAT_CONTENT_URL = "/app/equse/findeqps";
	
	/**
	 * Loads equipment names with their attributes. Success on code 2 goes out as what 1537 with a
	 * List of EquipmentNameBean; codes 1, 4 and an empty body all report what 1540.
	 */
	public void parseNameSpinnerGet(final Handler handler, String urlString) {

		Log.i("GRT", "urlString:" + urlString);

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		CookieSync.refreshLoginCookie(client);

		client.setTimeout(value);
		client.get(urlString, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

				TextUtils.isEmpty(error.getMessage());
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String data = new String(responseBody, "utf-8");
					if (!TextUtils.isEmpty(data)) {
						Log.i("GRT", "3----->");
						try {
							JSONObject object = new JSONObject(data);
							Log.i("TAG", "data:" + data);
							if (object.getString("code").equals("2")) {
								JSONArray datas = object.getJSONArray("datas");
								List<EquipmentNameBean> list = new ArrayList<EquipmentNameBean>();
								EquipmentNameBean eqbean = null;
								for (int i = 0; i < datas.length(); i++) {
									eqbean = new EquipmentNameBean();
									JSONObject jsonObject = datas.getJSONObject(i);
									
									// These nine fields are required in every element; a missing
									// one throws out of the loop, and no list is sent.
									String eqpcode = jsonObject.getString("eqpcode");
									String eqpdesc = jsonObject.getString("eqpdesc");
									String uom = jsonObject.getString("uom");
									String unitcost = jsonObject.getString("unitcost");
									String uom4mt = jsonObject.getString("uom4mt");
									String trackstock = jsonObject.getString("trackstock");
									String location = jsonObject.getString("location");
									String notes = jsonObject.getString("notes");
									String photopath = jsonObject.getString("photopath");
			
									eqbean.setEqpcode(eqpcode);
									eqbean.setEqpdesc(eqpdesc);
									eqbean.setUom(uom);
									eqbean.setUnitcost(unitcost);
									eqbean.setUom4mt(uom4mt);
									eqbean.setTrackstock(trackstock);
									eqbean.setLocation(location);
									eqbean.setNotes(notes);
									eqbean.setPhotopath(photopath);
									// btime, etime and incweekend are optional. All three are read
									// before any setter runs, so if even one key is missing the
									// swallowed exception skips every setter, and the bean keeps
									// none of the three.
									try {
										String btime = jsonObject.getString("btime");
										String etime = jsonObject.getString("etime");
										String incweekend = jsonObject.getString("incweekend");
										eqbean.setBtime(btime);
										eqbean.setEtime(etime);
										eqbean.setIncweekend(incweekend);
									} catch (Exception e) {

									}
									// The bean is added whether the optional block succeeded or
									// not.
									list.add(eqbean);
								}
								Log.i("CCG", "请求设备名字");
								Message message = Message.obtain();
								message.what = 1537;
								Log.i("GRT", "4----->");
								message.obj = list;
								handler.sendMessage(message);
							} else if (object.getString("code").equals("1")) {

								// As in the other GET methods, the bean sent holds only the last
								// msg entry's desc.
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}
								Message message = Message.obtain();
								message.what = 1540;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							} else if(object.getString("code").equals("4")) {
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}

								Message message = Message.obtain();
								message.what = 1540;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// An empty body reports the same 1540 as a server failure code, but with
						// obj null.
						Message message = Message.obtain();
						message.what = 1540;
						handler.sendMessage(message);
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		});

	}
	
	
	/**
	 * 加载详情
	 */
	public static String EQUIPMENT_LOAD_DETAIL_URL = "/app/equse/findeqpinfo";
	
	/**
	 * 设备使用情况
	 */
	public static String EQUIPMENT_FORMAT_DEVICEUSAGE_URL = "/app/equse/finduseinfo";

	/**
	 * Fetches one equipment item's usage. On code 2 it sends two messages in order: first what
	 * 1431 with EquipmentTypeBean entries built from unworkdates, then what 1625 with
	 * EquipUsageBean entries built from details. Codes 1, 4 and an empty body send 1430.
	 */
	public void parseFormatGet(final Handler handler, String urlString) {

		Log.i("GRT", "urlString:" + urlString);

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		CookieSync.refreshLoginCookie(client);

		client.setTimeout(value);

		client.get(urlString, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				TextUtils.isEmpty(error.getMessage());
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {

					String data = new String(responseBody, "utf-8");
					if (!TextUtils.isEmpty(data)) {
						try {
							List<EquipmentTypeBean> daytypelist = new ArrayList<EquipmentTypeBean>();
							JSONObject object = new JSONObject(data);
							Log.i("TAG", "data:" + data);
							if (object.getString("code").equals("2")) {
								JSONArray datas = object.getJSONArray("datas");
								// Only the first datas element is read; an empty datas array
								// throws JSONException, which is caught below, so neither message
								// is sent.
								JSONObject jsonObjects = datas.getJSONObject(0);
								
								JSONArray jsonArrays = jsonObjects.getJSONArray("unworkdates");
								
								EquipmentTypeBean typebean = null;
								// Each unworkdates entry needs both date and type; a missing key
								// ends parsing here, before the day-type message is sent.
								for(int i=0;i<jsonArrays.length();i++){
									typebean = new EquipmentTypeBean();
									JSONObject jsonObject2 = jsonArrays.getJSONObject(i);
									
									String date = jsonObject2.getString("date");
									String type = jsonObject2.getString("type");
									typebean.setDate(date);
									typebean.setType(type);
									daytypelist.add(typebean);
								}
								// This message is sent before details is parsed, so if details is
								// missing or malformed the handler gets the day types but never
								// receives what 1625.
								Message dayTypesMessage = Message.obtain();
								// parseSummaryGet uses the same what 1431 for a List of
								// EquipmentListBean, so a handler serving both calls must know
								// which request it made before casting obj.
								dayTypesMessage.what = 1431;
								dayTypesMessage.obj = daytypelist;
								handler.sendMessage(dayTypesMessage);
								
								JSONArray jsonArrays1 = jsonObjects.getJSONArray("details");
								List<EquipUsageBean> list = new ArrayList<EquipUsageBean>();
								EquipUsageBean bean = null;
								for (int i = 0; i < jsonArrays1.length(); i++) {
									bean = new EquipUsageBean();
									JSONObject jsonObject1 = jsonArrays1.getJSONObject(i);
									// title is optional; when it is absent the exception is
									// swallowed and the bean's title is simply left unset.
									try{
										String title=jsonObject1.getString("title");
										bean.setTitle(title);
									}catch(Exception e){
										
									}
									// The four date and time keys are required; one missing aborts
									// the details list after the day-type message has already gone
									// out.
									String sdate = jsonObject1.getString("sdate");
									String edate = jsonObject1.getString("edate");
									String btime = jsonObject1.getString("btime");
									String etime = jsonObject1.getString("etime");

									bean.setSdate(sdate);
									bean.setEdate(edate);
									bean.setBtime(btime);
									bean.setEtime(etime);
									list.add(bean);
								}
								Message message = Message.obtain();
								message.what = 1625;
								message.obj = list;
								handler.sendMessage(message);

							} else if (object.getString("code").equals("1")) {
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}
								Message message = Message.obtain();
								message.what = 1430;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							} else if(object.getString("code").equals("4")) {
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}

								Message message = Message.obtain();
								message.what = 1430;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Message message = Message.obtain();
						message.what = 1430;
						handler.sendMessage(message);
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		});

	}
	
	/**
	 * 加载详情
	 */
	public void parseFormatDetailGet(final Handler handler, String urlString) {

		// Loads equipment details as a List of Equipment_Device_DetailBean in what 1433, the same
		// what that parseTypeSpinnerGet uses for categories; codes 1, 4 and an empty body send
		// 1430.
		Log.i("GRT", "urlString:" + urlString);

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		CookieSync.refreshLoginCookie(client);

		client.setTimeout(value);

		client.get(urlString, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				TextUtils.isEmpty(error.getMessage());
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String data = new String(responseBody, "utf-8");
					if (!TextUtils.isEmpty(data)) {
						try {
							List<Equipment_Device_DetailBean> devicelist = new ArrayList<Equipment_Device_DetailBean>();
							JSONObject object = new JSONObject(data);
							Log.i("TAG", "data:" + data);
							if (object.getString("code").equals("2")) {
								JSONArray datas = object.getJSONArray("datas");
								Equipment_Device_DetailBean eqdevicebean = null;
								for (int i = 0; i < datas.length(); i++) {
									eqdevicebean = new Equipment_Device_DetailBean();
									JSONObject jsonObject = datas.getJSONObject(i);
									
									// These four keys are required in every element, and a missing
									// one aborts the whole list.
									String eqpdesc = jsonObject.getString("eqpdesc");
									String location = jsonObject.getString("location");
									String notes = jsonObject.getString("notes");
									String photopath = jsonObject.getString("photopath");
								
									eqdevicebean.setEqpdesc(eqpdesc);
									eqdevicebean.setLocation(location);
									eqdevicebean.setNotes(notes);
									eqdevicebean.setPhotopath(photopath);
									// Same optional block as in parseNameSpinnerGet: all three
									// keys are read before any setter runs, so one missing key
									// leaves all three unset.
									try {
										String btime = jsonObject.getString("btime");
										String etime = jsonObject.getString("etime");
										String incweekend = jsonObject.getString("incweekend");
										eqdevicebean.setBtime(btime);
										eqdevicebean.setEtime(etime);
										eqdevicebean.setIncweekend(incweekend);
									} catch (Exception e) {

									}
									devicelist.add(eqdevicebean);
								}
								Message message = Message.obtain();
								message.what = 1433;
								message.obj = devicelist;
								
								handler.sendMessage(message);

							} else if (object.getString("code").equals("1")) {
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}
								Message message = Message.obtain();
								message.what = 1430;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							} else if(object.getString("code").equals("4")) {
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}
								Message message = Message.obtain();
								message.what = 1430;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Message message = Message.obtain();
						message.what = 1430;
						handler.sendMessage(message);
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		});

	}
	
	/**
	 * 删除设备
	 */
	public static String EQUIPMENT_LIST_DELETE_URL = "/app/equse/delete";
	
	/**
	 * Posts params to URL. Code 0 means success and sends what 1561 with no obj; code 1 sends what
	 * 1568 with the FailureMsgBean, and an empty body sends 1568 with obj null.
	 */
	public void parseDeletePost(final Handler handler, RequestParams params, String URL) {

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		CookieSync.refreshLoginCookie(client);

		client.setTimeout(value);

		client.post(URL, params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Message message = Message.obtain();
				message.arg1 = statusCode;
				// Transport failures in the POST methods report the same what 1285 and arg1 status
				// as in the GET methods.
				message.what = 1285;
				handler.sendMessage(message);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String data = new String(responseBody, "utf-8");
					if (!TextUtils.isEmpty(data)) {
						try {
							List<EquipmentListBean> list = new ArrayList<EquipmentListBean>();
							JSONObject object = new JSONObject(data);
							// In this method success is code 0 and carries no datas, unlike the
							// GET methods, whose success code is 2; any other code, including 4,
							// sends nothing.
							if (object.getString("code").equals("0")) {

								Message message = Message.obtain();
								message.what = 1561;
								handler.sendMessage(message);

							} else if (object.getString("code").equals("1")) {

								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}
								Message message = Message.obtain();
								message.what = 1568;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Message message = Message.obtain();
						message.what = 1568;
						handler.sendMessage(message);
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	
	/**
	 * 详情保存
	 */
	public static String EQUIPMENT_DETAIL_SAVE_URL = "/app/equse/save";
	
	/**
	 * 详情提交
	 */
	public static String EQUIPMENT_DETAIL_SUBMITANDSAVE_URL = "/app/equse/submitdetail";
	
	
	/**
	 * Saves or submits a detail form, and the reply code chooses among three outcomes: 6 returns a
	 * status result (what 1553), 2 returns a list of approvers to choose from (what 1555), and 1
	 * is a failure (what 1554).
	 */
	public void parseSubmitPost(final Handler handler, RequestParams params, String URL) {

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		CookieSync.refreshLoginCookie(client);

		client.setTimeout(value);

		client.post(URL, params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String data = new String(responseBody, "utf-8");
					if (!TextUtils.isEmpty(data)) {
						try {
							JSONObject object = new JSONObject(data);
							// Only these three codes produce a message; any other code, including
							// 0, sends nothing.
							if (object.getString("code").equals("6")) {
								JSONArray datas = object.getJSONArray("datas");
								SubmitSuccessBean bean = null;
								// bean is replaced on each pass, so the message carries the
								// SubmitSuccessBean built from the last datas element, or null
								// when datas is empty.
								for (int i = 0; i < datas.length(); i++) {
									bean = new SubmitSuccessBean();
									JSONObject jsonObject = datas.getJSONObject(i);
									String status = jsonObject.getString("status");
									String showflow = jsonObject.getString("showflow");

									bean.setStatus(status);
									bean.setShowflow(showflow);

								}
								Message message = Message.obtain();
								message.obj = bean;
								message.what = 1553;
								handler.sendMessage(message);
							} else if (object.getString("code").equals("1")) {
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}
								Message message = Message.obtain();
								message.what = 1554;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							} else if (object.getString("code").equals("2")) {
								// Approvers from every datas element's appgroups are flattened
								// into one list in reply order; for example, two elements with two
								// groups each give four ApproverInfo entries.
								List<ApproverInfo> list = new ArrayList<ApproverInfo>();
								JSONArray datas = object.getJSONArray("datas");
								for (int i = 0; i < datas.length(); i++) {
									JSONObject obj = datas.getJSONObject(i);
									JSONArray appgroups = obj.getJSONArray("appgroups");
									for (int j = 0; j < appgroups.length(); j++) {
										ApproverInfo info = new ApproverInfo();
										JSONObject jsonObject = appgroups.getJSONObject(j);
										String approver = jsonObject.getString("approver");
										String name = jsonObject.getString("name");
										// appgroupcode isn't read from the reply; it is set to
										// null explicitly, and only approver and name come from
										// each group.
										info.setAppgroupcode(null);
										info.setApprover(approver);
										info.setName(name);
										list.add(info);
									}
								}

								Message message = Message.obtain();
								message.obj = list;
								message.what = 1555;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// An empty body reports 1554 with no obj, the same what as code 1.
						Message message = Message.obtain();
						message.what = 1554;
						handler.sendMessage(message);
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	
	/**
	 * 提交
	 */
	public static String EQUIPMENT_LIST_SUBMIT_URL = "/app/equse/submit";

	/**
	 * 收回
	 */
	public static String EQUIPMENT_LIST_UNSUBMIT_URL = "/app/equse/unsubmit";
	
	/**
	 * Posts a withdraw request. Code 0 sends what 1575; code 1 sends what 1576 with the failure
	 * bean, and an empty body sends 1576 with obj null. Only the reply code decides the outcome,
	 * so the method gives the same results for whichever URL it is given.
	 */
	public void detailToUnsubmit(final Handler handler, RequestParams params, String URL) {

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		CookieSync.refreshLoginCookie(client);

		client.setTimeout(value);

		client.post(URL, params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String data = new String(responseBody, "utf-8");
					if (!TextUtils.isEmpty(data)) {
						try {
							List<EquipmentListBean> list = new ArrayList<EquipmentListBean>();
							JSONObject object = new JSONObject(data);
							if (object.getString("code").equals("0")) {
								Message message = Message.obtain();
								message.what = 1575;
								handler.sendMessage(message);
							} else if (object.getString("code").equals("1")) {
								// Only the last msg entry's desc is kept, as in the other methods.
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}
								Message message = Message.obtain();
								message.what = 1576;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Message message = Message.obtain();
						message.what = 1576;
						handler.sendMessage(message);
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	
	/**
	 * 审批
	 */
	public static String EQUIPMENT_LIST_APPROVE_URL = "/app/tdl/appeq";

	/**
	 * Posts an approval. Code 0 sends what 1617, code 1 sends 1618 with the failure bean, and code
	 * 2 sends 1619 with an ApproverInfo list flattened across all datas elements, the same way
	 * parseSubmitPost builds it.
	 */
	public void parseApprovePost(final Handler handler, RequestParams params, String URL) {

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		CookieSync.refreshLoginCookie(client);

		client.setTimeout(value);

		client.post(URL, params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
				Log.i("GRT","失败json2:");

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String data = new String(responseBody, "utf-8");
					// The raw reply is logged before the empty check, so an empty body shows here
					// as well.
					Log.i("GRT","成功json:" + data);
					if (!TextUtils.isEmpty(data)) {
						try {
							// The list is created before the code check but filled and sent only
							// for code 2.
							List<ApproverInfo> list = new ArrayList<ApproverInfo>();
							JSONObject object = new JSONObject(data);
							if (object.getString("code").equals("0")) {
								Message message = Message.obtain();
								message.what = 1617;
								handler.sendMessage(message);
							} else if (object.getString("code").equals("1")) {
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}
								Message message = Message.obtain();
								message.what = 1618;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							} else if (object.getString("code").equals("2")) {
								JSONArray datas = object.getJSONArray("datas");
								for (int i = 0; i < datas.length(); i++) {
									JSONObject obj = datas.getJSONObject(i);
									JSONArray appgroups = obj.getJSONArray("appgroups");
									for (int j = 0; j < appgroups.length(); j++) {
										ApproverInfo info = new ApproverInfo();
										JSONObject jsonObject = appgroups.getJSONObject(j);
										String approver = jsonObject.getString("approver");
										String name = jsonObject.getString("name");
										info.setAppgroupcode(null);
										info.setApprover(approver);
										info.setName(name);
										list.add(info);
									}
								}

								Message message = Message.obtain();
								message.obj = list;
								message.what = 1619;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {

						Message message = Message.obtain();
						message.what = 1618;
						handler.sendMessage(message);
						// Logged after what 1618 with a null obj has been sent for an empty body.
						Log.i("GRT","失败json1:" + data);
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	public static String EQUIPMENT_LIST_APPROVE_REJECT_URL = "/app/tdl/eqapps";

	/**
	 * 拒绝
	 */
	public static String EQUIPMENT_LIST_REJECT_URL = "/app/tdl/rejeq";
	
	/**
	 * Posts a rejection. Code 0 sends what 1625 with no obj; code 1 or an empty body sends what
	 * 1632. Because 1625 also carries the usage list in parseFormatGet, a handler serving both
	 * must not assume obj is a list.
	 */
	public void postReject(final Handler handler, RequestParams params, String URL) {

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		CookieSync.refreshLoginCookie(client);

		client.setTimeout(value);

		client.post(URL, params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String data = new String(responseBody, "utf-8");
					Log.i("GRT","json1:" + data);
					if (!TextUtils.isEmpty(data)) {
						try {
							List<EquipmentListBean> list = new ArrayList<EquipmentListBean>();
							JSONObject object = new JSONObject(data);
							if (object.getString("code").equals("0")) {

								Message message = Message.obtain();
								message.what = 1625;
								handler.sendMessage(message);

							} else if (object.getString("code").equals("1")) {
								// The failure bean holds the desc of the last msg entry only.
								FailureMsgBean failureMsgBean = null;
								JSONArray msgs = object.getJSONArray("msg");
								for (int i = 0; i < msgs.length(); i++) {
									JSONObject jsonObject = msgs.getJSONObject(i);
									failureMsgBean = new FailureMsgBean();
									failureMsgBean.setDesc(jsonObject.getString("desc"));
								}
								Message message = Message.obtain();
								message.what = 1632;
								message.obj = failureMsgBean;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Message message = Message.obtain();
						message.what = 1632;
						handler.sendMessage(message);
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	/**
	 * 查询项目
	 */
	public static String EQUIPMENT_DETAIL_PROJ_URL = "/app/equse/findproject";
	
	/**
	 * 查询任务
	 */
	public static  String EQUIPMENT_DETAIL_WBS_URL = "/app/equse/findwbs";
	
	
	
	/**
	 * Fetches default project and task pairs. Codes 2 and 0 both count as success and send what
	 * 1177 with a List of EquipmentDefault_ProjectBean; code 1 sends what 1280 with a combined
	 * failure message.
	 */
	public void parseGetDefaultProj(final Handler handler, String urlString) {

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		CookieSync.refreshLoginCookie(client);

		client.setTimeout(value);

		client.get(urlString, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				TextUtils.isEmpty(error.getMessage());
				Message message = Message.obtain();
				message.arg1 = statusCode;
				message.what = 1285;
				handler.sendMessage(message);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String data = new String(responseBody, "utf-8");
					// There is no else branch, so an empty body sends no message at all, unlike
					// every other request method here.
					if (!TextUtils.isEmpty(data)) {
						try {
							List<EquipmentDefault_ProjectBean> list = new ArrayList<EquipmentDefault_ProjectBean>();
							JSONObject object = new JSONObject(data);
							
							// With 0 accepted as well as 2, a success reply whose datas array is
							// empty still sends 1177, carrying an empty list.
							if (object.getString("code").equals("2")||object.getString("code").equals("0")) {
								JSONArray array = object.getJSONArray("datas");
								for (int i = 0; i < array.length(); i++) {
									JSONObject json = array.getJSONObject(i);
									EquipmentDefault_ProjectBean bean = new EquipmentDefault_ProjectBean();
									
									// proj, projdesc, wbs and wbsdesc are required; projtype is
									// optional and is left unset when it is missing.
									String proj = json.getString("proj");
									String projdesc = json.getString("projdesc");
									String wbs = json.getString("wbs");
									String wbsdesc = json.getString("wbsdesc");
									bean.setProj(proj);
									bean.setProjdesc(projdesc);
									bean.setWbs(wbs);
									bean.setWbsdesc(wbsdesc);
									try {
										String projtype = json.getString("projtype");
										bean.setProjtype(projtype);
									} catch (Exception e) {

									}
									list.add(bean);

								}
								Message message = Message.obtain();
								message.what = 1177;
								message.obj = list;
								handler.sendMessage(message);
							} else if (object.getString("code").equals("1")) {

								// Unlike the other methods, every desc is kept: each is appended
								// followed by a semicolon, so descs A and B become "A;B;", and an
								// empty msg array gives an empty string.
								StringBuffer errorMsg = new StringBuffer();
								FailureMsgBean failureMsgBean = new FailureMsgBean(null);
								JSONArray msgs = object.getJSONArray("msg");

								if (msgs != null && msgs.length() > 0) {
									for (int i = 0; i < msgs.length(); i++) {
										JSONObject jsonObject = msgs.getJSONObject(i);
										errorMsg.append(jsonObject.getString("desc"));
										errorMsg.append(";");
									}
								}
								failureMsgBean.setDesc(errorMsg.toString());

								Message message = Message.obtain();
								message.obj = failureMsgBean;
								// Failure here reports what 1280 rather than 1430, and the bean
								// always carries a non-null desc string.
								message.what = 1280;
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
		});

	}
	
	
	
}
