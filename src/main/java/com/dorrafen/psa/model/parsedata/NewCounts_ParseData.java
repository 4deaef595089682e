/*
 * Fetches the badge counts with a GET. When the reply code is "2", it builds one NewCounts from
 * the first element of the datas array and sends it to the handler as message 1431. Any other code
 * sends nothing.
 */
package com.dorrafen.psa.model.parsedata;

import android.os.Handler;

import com.dorrafen.psa.model.NewCounts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The badge counts (/app/comm/newcounts).
 */
public class NewCounts_ParseData extends BaseParseData {

	/**
	 * Code "2" sends 1431 with the NewCounts of the first datas item.
	 */
	public void getUpdateConunt(final Handler handler, String url) {
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if (!"2".equals(code)) {
					return;
				}
				// Only element 0 is read. A missing or empty datas array throws JSONException out
				// of onReply, so no message is sent.
				JSONObject data = json.getJSONArray("datas").getJSONObject(0);
				// optString gives "" for a field that is absent, so a missing count arrives as an
				// empty string, never null.
				NewCounts counts = new NewCounts(data.optString("msg"), data.optString("bu"), data.optString("chance"),
						data.optString("custom"), data.optString("invoice"), data.optString("contract"),
						data.optString("logper"), data.optString("logteam"), data.optString("friendsmsg"));
				counts.setApprove(data.optString("approve"));
				counts.setNews(data.optString("news"));
				counts.setUnreadmsg(data.optString("unreadmsg"));
				deliver(handler, 1431, counts);
			}
		});
	}
}
