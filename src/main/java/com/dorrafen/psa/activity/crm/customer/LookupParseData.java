package com.dorrafen.psa.activity.crm.customer;

import android.os.Handler;

import com.dorrafen.psa.model.parsedata.BaseParseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The lookup lists (/app/comm/lookup) changed since the last load.
 */
public class LookupParseData extends BaseParseData {

    /**
     * Code "2" sends 1652 with every key of the datas objects and its value (the lookup list as
     * JSON text) in one HashMap, the form LookupCache.saveAll keeps.
     */
    public void getLookup(final Handler handler, String url) {
        requestGet(handler, url, 0, new Reply() {
            @Override
            public void onReply(String code, JSONObject json) throws JSONException {
                // Any other code sends nothing, so the caller gets no 1652.
                if (!"2".equals(code)) {
                    return;
                }
                HashMap<String, String> map = new HashMap<String, String>();
                // getJSONArray throws JSONException when datas is missing or not an array.
                JSONArray datas = json.getJSONArray("datas");
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject object = datas.getJSONObject(i);
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // The map is flat across all objects. A key found in several objects keeps
                        // the last value.
                        map.put(key, object.optString(key));
                    }
                }
                deliver(handler, 1652, map);
            }
        });
    }
}
