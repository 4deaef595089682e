package com.dorrafen.psa.model.parsedata;

import android.os.Handler;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Approval of an outwork request (/app/tdl/appow).
 */
public class ApproveAttendanceParseData extends BaseParseData {

	/**
	 * 1065 approved, 1064 with the next approvers to choose from, 1072 the failure.
	 */
	public void OutAttendanceApprovePost(final Handler handler, RequestParams params, String url) {
		// An empty body sends nothing (emptyWhat 0), and a code other than "0", "2" or "1" also
		// sends no message.
		requestPost(handler, url, params, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if ("0".equals(code)) {
					deliver(handler, 1065, null);
				} else if ("2".equals(code)) {
					// Code "2" means the server wants the next approver chosen.
					deliver(handler, 1064, approvers(json));
				} else if ("1".equals(code)) {
					deliver(handler, 1072, failure(json));
				}
			}
		});
	}
}
