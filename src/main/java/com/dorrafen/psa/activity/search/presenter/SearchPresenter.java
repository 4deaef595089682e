/*
 * Turns one finder GET into exactly one SearchResult on the default EventBus, except when the URL
 * is empty and nothing is sent. The sign travels with the request into every result, so
 * subscribers can tell replies apart. It also picks, through modelOf, the class fastjson parses
 * each row into. A non-"2" reply code, an other-success callback and an HTTP failure all post a
 * FAILED result with null data and zero total.
 */
package com.dorrafen.psa.activity.search.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeCompanylistModel;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeContractlistModel;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeCustlistModel;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeInvoicelistModel;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeProjlistModel;
import com.dorrafen.psa.activity.cash.model.RefcashidListModel;
import com.dorrafen.psa.activity.crm.contract.ContPayCompanyModel;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.mtuse.model.LocationModel;
import com.dorrafen.psa.activity.search.model.SearchResult;
import com.dorrafen.psa.activity.taskmanager.EmplyModel;
import com.dorrafen.psa.activity.timesheet.model.TimeSheetPeriodModel;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.SetprojContractModel;
import com.dorrafen.psa.model.SetprojProjtemplatelistModel;
import com.dorrafen.psa.model.SetprojSaleModel;
import com.dorrafen.psa.model.contractstartapps.ContractStartMainModel;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one finder page (GET url) and posts it as a SearchResult on EventBus: code "2" gives the
 * datas rows, each as the model the callers of that sign read back; anything else a FAILED result.
 */
public class SearchPresenter {
	private final Activity activity;

	public SearchPresenter(Activity activity) {
		this.activity = activity;
	}

	public void requestData(String url, final String sign) {
		// An empty or null URL sends no request and posts no event, so a subscriber waiting for
		// this sign hears nothing.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		AsyncHttpController.getInstance(activity).doGet(activity, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				JSONObject json = (JSONObject) response;
				// Any code but "2" is a failure, even when rows are present.
				if (!"2".equals(json.optString("code"))) {
					post(new SearchResult(SearchResult.FAILED, sign, null, 0));
					return;
				}
				JSONArray datas = json.optJSONArray("datas");
				// A missing datas array still counts as success, with an empty list. Otherwise the
				// org.json array is re-serialised and parsed by fastjson into the sign's model.
				List<?> rows = datas == null ? new ArrayList<Object>() : JSON.parseArray(datas.toString(), modelOf(sign));
				// The total defaults to the row count: 20 rows and no total field give 20.
				post(new SearchResult(SearchResult.SUCCESS, sign, rows, json.optInt("total", rows.size())));
			}

			@Override
			public void onHaiSuccessOther(Object response) {
				// Non-success replies routed by the handler are reported like failures, with null
				// data and zero total.
				post(new SearchResult(SearchResult.FAILED, sign, null, 0));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
				// Transport and HTTP errors produce the same FAILED shape, so subscribers need
				// only one failure path.
				post(new SearchResult(SearchResult.FAILED, sign, null, 0));
			}
		});
	}

	private static void post(SearchResult result) {
		EventBus.getDefault().post(result);
	}

	/** The row model of each sign (what the finder's callers cast the chosen row to). */
	private static Class<?> modelOf(String sign) {
		// The sign must be non-null, since a switch on a null String throws NullPointerException;
		// this is reached only when datas is present.
		switch (sign) {
			case "FIND_CUSTOMER_BKR":
			case "FIND_SETPROJ_CUSTOMER":
				return BkrecnoticeCustlistModel.class;
			case "FIND_COMPANY_BKR":
				return BkrecnoticeCompanylistModel.class;
			case "FIND_INVOICE_BKR":
				return BkrecnoticeInvoicelistModel.class;
			case "FIND_PROJECT_BKR":
				return BkrecnoticeProjlistModel.class;
			case "FIND_CONTRACT_BKR":
				return BkrecnoticeContractlistModel.class;
			case "FIND_SETPROJ_PROJTERMS":
				return SetprojProjtemplatelistModel.class;
			case "FIND_SETPROJ_CONTRACT":
				return SetprojContractModel.class;
			case "FIND_SETPROJ_SALE":
				return SetprojSaleModel.class;
			case "FIND_SETPROJ_PROJMANAGER":
			case "FIND_SETPROJ_PRJREQDIRECTOR":
			case "FIND_SETPROJ_PRJREQOWNER":
			case "FIND_SETPROJ_PRJREQADVISOR":
			case "FIND_SETPROJ_PRJREQHOLDER":
				return ContractStartMainModel.class;
			case "FIND_TIMESHEET_PERIOD":
			case "FIND_TIMESHEET_DATE":
				return TimeSheetPeriodModel.class;
			case "FIND_LEAVE_SUBSTITUTEID":
				return EmplyModel.class;
			case "FIND_ERREPAYREQ_CASH":
				return RefcashidListModel.class;
			case "FIND_COMPANYLIST_CONT":
				return ContPayCompanyModel.class;
			case "FIND_LOCATION_MTUSE":
			case "FIND_ORGNAME":
			case "FIND_ORGNAME_PROJ":
				return LocationModel.class;
			case "FIND_SETPROJECT_DATE":
			case "FIND_TYPE_CONTRACT":
			// These two signs are named, but they share the default with any unknown sign and
			// parse as LookupModel.
			default:
				return LookupModel.class;
		}
	}
}
