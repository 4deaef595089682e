/*
 * Persists lists as JSON array strings inside a SharedPreferences instance passed in by the
 * caller, in two shapes: lists of string-keyed maps, and lists of FrgBI items. For FrgBI items,
 * the chart type is written as a code from 0 to 5 and the list index is written as position. Each
 * save replaces the whole stored string for its key and commits synchronously. Each load parses
 * that string back and returns an empty list when it is absent or cannot be parsed. A separate
 * entry point clears the main_home_check preferences and a FlowHelper when the given employee id
 * differs from the one saved at login.
 */
package com.dorrafen.psa.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.dorrafen.psa.model.FrgBI;
import com.dorrafen.psa.tool.FlowHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BiCookieStore {

    /**
     * Acts only when both ids are non-empty and differ; an empty or missing id on either side
     * leaves everything untouched. The comparison is case-sensitive, so E01 and e01 count as
     * different users.
     */
    public static void clearOnUserChange(Context context, String empid) {
        String login_user_id = context.getSharedPreferences("LoginPw",
                0).getString("login_userId", "");
        if (!TextUtils.isEmpty(empid)
                && !TextUtils.isEmpty(login_user_id)){
                if (!empid.equals(login_user_id)) {
                    // 清除选项, 改为默认
                    context.getSharedPreferences("main_home_check", Context.MODE_MULTI_PROCESS)
                            .edit().clear().apply();
                    FlowHelper mbmHelper = new FlowHelper(context);
                    mbmHelper.clear();
                }
        }
    }

    /**
     * Each map becomes one JSON object, in list order. Because org.json drops a key whose value is
     * null, null entries are not stored, and an entry whose put throws is skipped silently so the
     * rest of the map is still written.
     */
    public static void saveMapList(SharedPreferences prefs, ArrayList<HashMap<String, Object>> list, String itemFlag) {
        SharedPreferences.Editor edit = prefs.edit();
        if (list == null || list.size() < 0)
            return;
        JSONArray array = new JSONArray();
        HashMap<String, Object> hMap;
        Set<Map.Entry<String, Object>> entrys;
        Iterator<Map.Entry<String, Object>> iterator;
        for (int i = 0; i < list.size(); i++) {
            hMap = list.get(i);
            entrys = hMap.entrySet();
            iterator = entrys.iterator();
            JSONObject jsonItem1 = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                try {
                    jsonItem1.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                }
            }
            array.put(jsonItem1);
        }
        // commit writes synchronously, so a loadMapList call right after this returns the array
        // just built.
        edit.putString(itemFlag, array.toString());
        edit.commit();
    }

    /**
     * Every value comes back as a String, because getString coerces non-string JSON values; a map
     * saved with the Integer 5 loads with the text 5. A missing key parses the default empty
     * string, which throws and yields an empty list, and a failure at element i keeps the i maps
     * read before it.
     */
    public static ArrayList<HashMap<String, Object>> loadMapList(SharedPreferences prefs, String itemFlag) {
        if (TextUtils.isEmpty(itemFlag))
            return null;
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        String itemTwo = prefs.getString(itemFlag, "");
        JSONArray arrayTwo;
        try {
            arrayTwo = new JSONArray(itemTwo);
            for (int i = 0; i < arrayTwo.length(); i++) {
                JSONObject jsonItem1 = arrayTwo.getJSONObject(i);
                HashMap<String, Object> m1 = new HashMap<String, Object>();
                JSONArray names = jsonItem1.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String name = names.getString(j);
                        String value = jsonItem1.getString(name);
                        m1.put(name, value);
                    }
                }
                list.add(m1);
            }
        } catch (JSONException e) {

        }
        Log.i("GT", "FLAG:" + itemFlag + "---->" + list.toString());
        return list;
    }

    /**
     * 根据标志更新json对应节点
     *
     * @param prefs
     * @param list
     * @param flag
     */
    public static void saveBiItems(SharedPreferences prefs, List<FrgBI> list, String flag) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(flag); // 删除旧数据
        if (list == null || list.size() < 0) {
            return;
        }
        JSONArray array = new JSONArray();
        JSONObject jsonItem1;
        for (int i = 0; i < list.size(); i++) {
            FrgBI item = list.get(i);
            jsonItem1 = new JSONObject();
            try {
                jsonItem1.put("uuid", item.getUuid());
                jsonItem1.put("url", item.getUrl());
                jsonItem1.put("desc", item.getDesc());
                // position records the list index, so the third item is saved with position 2
                // whatever position the item already holds.
                jsonItem1.put("position", i);
                // Only the six listed chart types get a type code; any other type, including null,
                // writes no type field.
                if (item.getType() == FrgBI.Type.zhuzhuangtu) {
                    jsonItem1.put("type", "0");
                } else if (item.getType() == FrgBI.Type.bingtu) {
                    jsonItem1.put("type", "1");
                } else if (item.getType() == FrgBI.Type.quxiantu) {
                    jsonItem1.put("type", "2");
                } else if (item.getType() == FrgBI.Type.tiaoxingtu) {
                    jsonItem1.put("type", "3");
                } else if (item.getType() == FrgBI.Type.mianjitu) {
                    jsonItem1.put("type", "4");
                } else if (item.getType() == FrgBI.Type.biaoge) {
                    jsonItem1.put("type", "5");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(jsonItem1);
        }
        // The whole list replaces whatever was stored under flag, and commit makes the write
        // synchronous.
        edit.putString(flag, array.toString());
        Log.i("GT", "BI----写入" + array.toString());
        edit.commit();
    }

    /**
     * 根据标志提取json对应节点
     *
     * @param prefs
     * @param flag
     * @return
     */
    public static ArrayList<FrgBI> loadBiItems(SharedPreferences prefs, String flag) {
        // An empty flag returns null rather than an empty list, so callers must handle both.
        if (TextUtils.isEmpty(flag))
            return null;
        ArrayList<FrgBI> result = new ArrayList<FrgBI>();
        String itemTwo = prefs.getString(flag, "");
        JSONArray arrayTwo;
        try {
            arrayTwo = new JSONArray(itemTwo);
            for (int i = 0; i < arrayTwo.length(); i++) {
                JSONObject jsonItem1 = arrayTwo.getJSONObject(i);
                FrgBI m1 = new FrgBI();
                // Fields left out at save time (null values or an unlisted type) load as null;
                // a missing type keeps the item's default type.
                String type = jsonItem1.optString("type", null);
                String url = jsonItem1.optString("url", null);
                String desc = jsonItem1.optString("desc", null);
                String uuid = jsonItem1.optString("uuid", null);
                // getInt throws when position is missing or not numeric; the catch below then ends
                // the loop, so the result keeps only the items before that element.
                int position = jsonItem1.getInt("position");
                if (type != null) {
                    // setType receives the saved code string, 0 to 5 as written by saveBiItems.
                    m1.setType(type);
                }
                m1.setUrl(url);
                m1.setDesc(desc);
                m1.setUuid(uuid);
                m1.setPosition(position);
                result.add(m1);
            }
        } catch (JSONException e) {

        }
        return result;
    }
}
