/*
 * Sends the sales-chance list, save and customer-group requests through the inherited requestGet
 * and requestPost, and turns each reply into a Handler message. Reply code "2" means data came
 * back; saves also accept "0". List replies are parsed row by row into beans and sent through
 * page, which puts the row total in arg1. Any other code is sent as a failure message built from
 * the reply.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.crm.customer.CustomerContactModel;
import com.dorrafen.psa.model.parsedata.BaseParseData;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests of the sales-chance screens; the URLs come complete (token included). Replies go to the
 * caller's Handler: 1429 a page of rows (total in arg1), 1430 a FailureMsgBean, 1285 no reply
 * (HTTP status in arg1), 1539/1540 a save done or refused, 1617/1618 the customer groups or the
 * reason they could not be had.
 */
public class ChanceRequestTask extends BaseParseData {

	/**
	 * GET /app/chance/trackproess: 1429 with List&lt;SalesChanceSeedTrackingBean&gt;.
	 */
	public void execute(final Handler handler, String url) {
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				// Only "2" counts as success for list loads; "0", which save accepts, is sent as a
				// failure here.
				if (!"2".equals(code)) {
					deliver(handler, 1430, failure(json));
					return;
				}
				List<SalesChanceSeedTrackingBean> list = new ArrayList<SalesChanceSeedTrackingBean>();
				JSONArray datas = json.optJSONArray("datas");
				// A missing "datas" array gives an empty list rather than an error, so the screen
				// still gets 1429 with zero rows; entries that are not objects are skipped.
				for (int i = 0; datas != null && i < datas.length(); i++) {
					JSONObject o = datas.optJSONObject(i);
					if (o == null) {
						continue;
					}
					SalesChanceSeedTrackingBean bean = new SalesChanceSeedTrackingBean(o.optString("empid"),
							o.optString("empname"), o.optString("date"), o.optString("time"), o.optString("step"),
							o.optString("status"), o.optString("preamount"), o.optString("than"), o.optString("notes"),
							o.optString("attachname"), o.optString("attachurl"));
					// The tracking id is not a constructor argument, so it is set afterwards.
					bean.setTrackingId(o.optString("trackingid"));
					list.add(bean);
				}
				page(handler, list, json);
			}
		});
	}

	/**
	 * GET /app/chance/searchlist: 1429 with List&lt;SalechanceSearchModel&gt;.
	 */
	public void loadChances(final Handler handler, String url) {
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				if (!"2".equals(code)) {
					deliver(handler, 1430, failure(json));
					return;
				}
				List<SalechanceSearchModel> list = new ArrayList<SalechanceSearchModel>();
				JSONArray datas = json.optJSONArray("datas");
				for (int i = 0; datas != null && i < datas.length(); i++) {
					JSONObject o = datas.optJSONObject(i);
					if (o != null) {
						list.add(new SalechanceSearchModel(o.optString("chance"), o.optString("desc")));
					}
				}
				page(handler, list, json);
			}
		});
	}

	/**
	 * POST /app/chance/addimportchance: 1539 when done, 1540 with the reason.
	 */
	public void submitChances(Handler handler, RequestParams params, String url) {
		save(handler, url, params);
	}

	/**
	 * POST /app/chance/addchance: 1539 when done, 1540 with the reason.
	 */
	public void addChance(Handler handler, String url, RequestParams params) {
		save(handler, url, params);
	}

	/**
	 * GET /app/chance/findcustomgrouplist: 1617 with List&lt;CustomerContactModel&gt;, 1618 with the
	 * reason.
	 */
	public void requestCustomerGroups(final Handler handler, String url) {
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				if ("2".equals(code)) {
					JSONArray datas = json.optJSONArray("datas");
					List<CustomerContactModel> list = new ArrayList<CustomerContactModel>();
					// fastjson maps each object's keys onto CustomerContactModel fields; an absent
					// or empty array sends an empty list.
					if (datas != null && datas.length() > 0) {
						list.addAll(JSON.parseArray(datas.toString(), CustomerContactModel.class));
					}
					deliver(handler, 1617, list);
				} else {
					deliver(handler, 1618, failure(json));
				}
			}
		});
	}

	/**
	 * Shared by submitChances and addChance, so both report through the same 1539 and 1540 codes.
	 */
	private void save(final Handler handler, String url, RequestParams params) {
		requestPost(handler, url, params, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				if ("0".equals(code) || "2".equals(code)) {
					deliver(handler, 1539, null);
				} else {
					deliver(handler, 1540, failure(json));
				}
			}
		});
	}

	/**
	 * arg1 falls back to list.size() when the reply has no "total": 12 rows and no total give 12,
	 * while a total of 240 with 50 rows sent gives 240, which lets the caller know more pages
	 * remain.
	 */
	private static void page(Handler handler, List<?> list, JSONObject json) {
		Message msg = Message.obtain();
		msg.what = 1429;
		msg.obj = list;
		msg.arg1 = json.optInt("total", list.size());
		handler.sendMessage(msg);
	}
}
