package com.dorrafen.psa.model.parsedata;

import android.os.Handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's UI labels (resource cache), asked for with the time of the last update.
 */
public class RsCache_ParseData extends BaseParseData {

	public static final String RS_URL = "/app/comm/rscache";

	/**
	 * Code "2" sends 1429 with every key and value of the datas objects in one map.
	 */
	public void parseGet_RsCache(final Handler handler, String url) {
		requestGet(handler, url, 0, new Reply() {
			@Override
			public void onReply(String code, JSONObject json) throws JSONException {
				if (!"2".equals(code)) {
					return;
				}
				// One map covers all datas objects, so a later key overwrites an earlier one. For
				// example, {"a":"1"} then {"a":"2"} leave "a" as "2".
				Map<String, String> map = new HashMap<String, String>();
				JSONArray datas = json.getJSONArray("datas");
				for (int i = 0; i < datas.length(); i++) {
					JSONObject object = datas.getJSONObject(i);
					Iterator<String> keys = object.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						// optString turns non-string values into text.
						map.put(key, object.optString(key));
					}
				}
				deliver(handler, 1429, map);
			}
		});
	}
}
