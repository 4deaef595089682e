/*
 * Keeps lookup lists, stored as JSON strings keyed by lookup id, in one in-memory map backed by
 * LookupDao. saveAll lays new entries over the stored map and rewrites the table on a background
 * thread. getLookups turns one entry into LookupModel rows, and getLookupValue searches those
 * rows. The shared cache field links them: once saveAll has filled it, getLookups reads it without
 * going to the database. Each getInstance call replaces the static context that every later dao is
 * built from.
 */
package com.dorrafen.psa.app;

import android.content.Context;
import android.text.TextUtils;

import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.dao.LookupDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookupCache {

	private static Context appContext;
	private LookupDao store;
	HashMap<String, String> cache;
	private static LookupCache instance = null;

	/**
	 * 构造函数，私有
	 */
	private LookupCache() {
	}

	/**
	 * 单例方法
	 */
	public synchronized static LookupCache getInstance(Context context) {
		if (instance == null) {
			instance = new LookupCache();
		}
		appContext = context;
		return instance;
	}

	/**
	 * @param str ， 缓存表，<key, lookup value(JSON String)>
	 */
	public void saveAll(HashMap<String, String> str) {

		if (str != null && !str.isEmpty()) {
			store = new LookupDao(appContext);
			// The stored map is loaded first and the new entries are laid over it, so an incoming
			// key replaces the stored value for the same key.
			cache = store.getAll();
			if (cache != null) {
				cache.putAll(str);
			}

			//存入数据库
			new Thread(){
				public void run() {
					super.run();
					// Clearing before replaceAll makes the table hold the merged map rather than
					// old rows plus new ones.
					store.clear();
					store.replaceAll(cache);
				};
			}.start();
		}

	}

	/**
	 * 根据key值获得相应的缓存
	 */
	public List<LookupModel> getLookups(String str) {

		List<LookupModel> list = new ArrayList<LookupModel>();
		if(str == null)
			return list;

		LookupDao store = new LookupDao(appContext);
		// The database is read only when nothing is in memory yet, so a map filled by saveAll is
		// used as it is.
		if (cache == null || cache.isEmpty()) {
			cache = store.getAll();
		}

		String lookValue = cache.get(str);
		if(lookValue == null) {
			return list;
		}

		JSONArray lookupJo;
		try {
			lookupJo = new JSONArray(lookValue);
			// Each key of each object becomes its own row; for example
			// [{"1":"Yes","2":"No"},{"3":"Maybe"}] gives three rows with keys 1, 2 and 3, all
			// under this lookup id.
			for(int h=0;h<lookupJo.length();h++){
				LookupModel lookupModel = null;
				JSONObject obj = lookupJo.getJSONObject(h);
				@SuppressWarnings("unchecked")
				Iterator<String> lit = obj.keys();
				while(lit.hasNext()){
					lookupModel = new LookupModel();
					String key = String.valueOf(lit.next());
					Object value = obj.get(key);
					if(str!=null) {
						lookupModel.setLookup_id(str);
						lookupModel.setKey(key);
						lookupModel.setValue((String) value);
						list.add(lookupModel);
					}
				}

			}
		} catch (JSONException e) {
			// On malformed JSON, parsing stops and the rows added before the error are still
			// returned.
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 根据 key值或取 相应的value值
	 */
	public static String getLookupValue(Context context, List<LookupModel> ones , String key){
		// The result is "" for a null or empty list, an empty key, no matching row, or a match
		// whose value is null; the first matching row is used.
		String ret = ""; //默认为空
		if(ones == null || ones.size() == 0)
			return ret;
		//空字符处理
		if(TextUtils.isEmpty(key)){
			return  ret;
		} else{
			for(int k= 0;k<ones.size();k++){
				if(key.equals(ones.get(k).getKey())){
					if(ones.get(k).getValue()!=null){
						ret = ones.get(k).getValue();
					}
					break;
				}
			}
		}

		return ret;
	}


}
