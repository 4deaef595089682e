/*
 * Loads the communication events list with a GET. For code "2" it turns each datas element into a
 * TelephoneMessageItem and sends the list as 1429. The server total goes in arg1, so the screen
 * can tell how many rows exist beyond this page. Code "1" sends 1430 with the failure, and other
 * codes send nothing.
 */
package com.dorrafen.psa.model.parsedata;

import android.os.Handler;
import android.os.Message;

import com.dorrafen.psa.model.TelephoneMessageItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The communication events list (/app/comm/findeventslist).
 */
public class TelephoneParseData extends BaseParseData {

	/**
	 * Code "2" sends 1429 with List&lt;TelephoneMessageItem&gt; and the total in arg1; "1" sends
	 * 1430 with the failure.
	 */
	public void parseGet_phoneMsgs(final Handler handler, String url) {
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if ("2".equals(code)) {
					List<TelephoneMessageItem> list = new ArrayList<TelephoneMessageItem>();
					// getJSONArray throws when datas is absent, so a "2" reply without rows sends
					// no message.
					JSONArray datas = json.getJSONArray("datas");
					for (int i = 0; i < datas.length(); i++) {
						JSONObject object = datas.getJSONObject(i);
						list.add(new TelephoneMessageItem(object.optString("type"), object.optString("desc"),
								object.optString("createdt"), object.optString("uuid"), object.optString("createtm"),
								object.optString("empid")));
					}
					// Builds the Message by hand instead of using deliver, because the total must
					// ride in arg1 beside the list.
					Message msg = Message.obtain();
					msg.what = 1429;
					// optInt gives 0 when total is missing or not a number.
					msg.arg1 = json.optInt("total");
					msg.obj = list;
					handler.sendMessage(msg);
				} else if ("1".equals(code)) {
					deliver(handler, 1430, failure(json));
				}
			}
		});
	}
}
