package com.dorrafen.psa.tool;

import android.content.Context;

import com.dorrafen.psa.app.PSAApplication;

import org.json.JSONArray;

/**
 * Keeps the server's tag list (/app/comm/taglist) in the preferences file "TagManager", key "tags".
 */
public class TagManager {

	private static TagManager instance;

	public static synchronized TagManager getInstance() {
		if (instance == null) {
			instance = new TagManager();
		}
		return instance;
	}

	public void saveTags(JSONArray tags) {
		PSAApplication.getInstance().getSharedPreferences("TagManager", Context.MODE_PRIVATE)
				.edit().putString("tags", tags.toString()).commit();
	}
}
