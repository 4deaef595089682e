package com.dorrafen.psa.activity.crm.chance;

import android.os.Handler;

import com.dorrafen.psa.model.parsedata.BaseParseData;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * The grading request of a sales chance, and the chance the detail screen shows now (its title,
 * id, status and main contact), kept for the screens opened from it.
 */
public class ChanceHttpClient extends BaseParseData {

	/**
	 * Static, so only one chance at a time: opening another chance overwrites these for every
	 * screen that reads them.
	 */
	public static String chanceTitle;
	public static String chanceId;
	public static String chanceStatus;
	public static String chanceConId;

	/**
	 * POST /app/chance/grading: 1553 when done, 1554 with a FailureMsgBean, 1285 no reply.
	 */
	public void postGrading(final Handler handler, String url, RequestParams params) {
		requestPost(handler, url, params, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) {
				// Codes "0" and "2" both count as done; any other code, an empty one included,
				// reports a failure.
				if ("0".equals(code) || "2".equals(code)) {
					deliver(handler, 1553, null);
				} else {
					deliver(handler, 1554, failure(json));
				}
			}
		});
	}
}
