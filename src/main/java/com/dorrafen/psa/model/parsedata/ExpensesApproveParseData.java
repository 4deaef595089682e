package com.dorrafen.psa.model.parsedata;

import android.os.Handler;

import com.dorrafen.psa.model.FailureMsgBean;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Approve and reject of expense documents (/app/tdl/appexp, /app/tdl/rejexp).
 */
public class ExpensesApproveParseData extends BaseParseData {

	/**
	 * One eager instance is shared. Each request builds its own client, so the instance holds no
	 * per-request state.
	 */
	private static ExpensesApproveParseData instance = new ExpensesApproveParseData();

	public static ExpensesApproveParseData getInstance() {
		return instance;
	}

	/**
	 * 1316 done, 1314 the failure, 1657 the failures of some documents, 1283 the budget warning,
	 * 905 an empty reply.
	 */
	public void parseApprovePost(final Handler handler, RequestParams params, String url) {
		// An empty body sends 905, unlike the trail and calendar requests.
		requestPost(handler, url, params, 905, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				if ("0".equals(code)) {
					deliver(handler, 1316, null);
				} else if ("1".equals(code)) {
					deliver(handler, 1314, failure(json));
				} else if ("5".equals(code)) {
					// Code "5" keeps each document's failure as a list instead of joining the
					// descriptions.
					deliver(handler, 1657, new FailureMsgBean(failures(json), null));
				} else if ("8".equals(code)) {
					// Only approve handles code "8"; reject sends nothing for it.
					deliver(handler, 1283, joinDesc(json));
				}
			}
		});
	}

	/**
	 * 1316 done, 1317 the failure, 1657 the failures of some documents, 905 an empty reply.
	 */
	public void parseExpenseApproveDocReject(final Handler handler, RequestParams params, String url) {
		requestPost(handler, url, params, 905, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				if ("0".equals(code)) {
					deliver(handler, 1316, null);
				} else if ("1".equals(code)) {
					deliver(handler, 1317, failure(json));
				} else if ("5".equals(code)) {
					deliver(handler, 1657, new FailureMsgBean(failures(json), null));
				}
			}
		});
	}
}
