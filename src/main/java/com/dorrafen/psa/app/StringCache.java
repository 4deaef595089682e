/*
 * Same pattern as LookupCache, with ChooseTableDao: saveAll merges new key/value pairs over the
 * stored map and rewrites the table on a background thread. getValue is static, ignores the
 * instance's cache and reads the whole table on every call.
 */
package com.dorrafen.psa.app;

import android.content.Context;
import android.text.TextUtils;

import com.dorrafen.psa.dao.ChooseTableDao;

import java.util.HashMap;

public class StringCache {

	private static Context appContext;
	private ChooseTableDao store;
	HashMap<String, String> cache;
	private static StringCache instance = null;

	/**
	 * 构造函数，私有
	 */
	private StringCache() {
	}

	/**
	 * 单例方法
	 */
	public synchronized static StringCache getInstance(Context context) {
		if (instance == null) {
			instance = new StringCache();
		}
		appContext = context;
		return instance;
	}

	/**
	 * 合并缓存并存入数据库
	 */
    public void saveAll(HashMap<String, String> str) {

		if (str != null && !str.isEmpty()) {
            store = new ChooseTableDao(appContext);
			// Stored values are loaded first, so incoming pairs win on duplicate keys.
			cache = store.getAll();
			if (cache != null) {
				cache.putAll(str);
			}

			//存入数据库
			new Thread(){
				public void run() {
					super.run();
                    store.clear();
                    store.replaceAll(cache);
				};
			}.start();
		}

	}
    /**
     * 从数据库中根据key获取相应的值
     *
     * @param context
     * @param key
     * @return
     */
    public static String getValue(Context context, String key) {

		//空字符处理
		if(TextUtils.isEmpty(key)){
			// "0" comes back for an empty key or a null table map, but a key missing from a loaded
			// map returns null from cache.get.
			return  "0";
		}

        ChooseTableDao store = new ChooseTableDao(context);
        HashMap<String, String> cache = store.getAll();
		if(cache!=null) {
			return cache.get(key);
		}else {
			return "0";
		}
	}

}
