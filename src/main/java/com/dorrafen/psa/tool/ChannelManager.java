/*
 * Keeps a user's chosen channels and the remaining ones in two SharedPreferences files, each
 * storing a list of maps that hold only "ItemId". allChannels is a fixed list of four items built
 * in a static block from resource labels, and stored ids are resolved back to these same objects;
 * ids with no match are dropped. getUserChannels reloads the static userChannels list, then
 * refreshChannels wipes both files and rewrites them from it, so the other file becomes
 * allChannels minus the user's channels. The static block needs PSAApplication available when the
 * class loads, and the static lists are shared by every caller.
 */
package com.dorrafen.psa.tool;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.chance.ChannelItem;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.BiCookieStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelManager {

	/**
	 * 我的频道
	 */
	public static List<ChannelItem> userChannels = new ArrayList<ChannelItem>();
	/**
	 * 全部频道
	 */
	public static List<ChannelItem> allChannels;
	private String logTag = "ChannelManage";
	public static ChannelManager instance;
	/**
	 * 用户的频道SPkey
	 */
	private String userSpKey = "hai_UserChannel_change";
	/**
	 * 其他频道的SPkey
	 */
	private String otherSpKey = "hai_OtherChannel_change";
	private String channelKey = "channel";

	static {
		allChannels = new ArrayList<ChannelItem>();
		// Ids 0 to 3 are the values stored as ItemId; every lookup matches on getId().
		allChannels.add(new ChannelItem(0, ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.journal_all), 1, 0));
		allChannels.add(new ChannelItem(1, ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.sc_going), 2, 0));
		allChannels.add(new ChannelItem(2, ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.OppTrackStatus_Win), 3, 0));
		allChannels.add(new ChannelItem(3, ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.OppTrackStatus_Lose), 4, 0));
	}

	/**
	 * 获取实例
	 */
	public static ChannelManager getInstance() {
		if (instance == null) {
			instance = new ChannelManager();
		}
		return instance;
	}

	/**
	 * Both files are cleared first. If userChannels is empty, the user file stays empty and all
	 * four channels are written to the other file.
	 */
	private void refreshChannels() {
		clearChannelCaches();
		List<ChannelItem> mOtherChannels = new ArrayList<ChannelItem>();
		for (ChannelItem entity:allChannels) {
			if (!userChannels.contains(entity)) {
				mOtherChannels.add(entity);
			}
		}
		saveUserChannels(userChannels);
		saveOtherChannels(mOtherChannels);
	}

	// 清除channel缓存
	public void clearChannelCaches() {
		clearPrefs(userSpKey);
		clearPrefs(otherSpKey);
	}

	/**
	 * 获取其他的频道
	 */
	public List<ChannelItem> getOtherChannels() {
		List<ChannelItem>  mOtherChannels = new ArrayList<ChannelItem>();
		// Stored entries are read in order and each one is compared against all four items; a
		// duplicated stored id yields a duplicated item.
		ArrayList<HashMap<String, Object>> modules = BiCookieStore.loadMapList(PSAApplication.getInstance().getSharedPreferences(otherSpKey, Activity.MODE_PRIVATE), channelKey);
		if (modules != null && modules.size() > 0) {
			for (HashMap<String, Object> map : modules) {
				for (int j = 0; j < allChannels.size(); j++) {
					ChannelItem channelItem = allChannels.get(j);
					// ItemId is cast to String and parsed here, so a stored value that is not a
					// numeric string throws.
					int id = Integer.valueOf((String)map.get("ItemId"));
					if (id == channelItem.getId()) {
						mOtherChannels.add(channelItem);
					}
				}
			}
		}
		return mOtherChannels;
	}

	/**
	 * 获取用户的频道
	 */
	public List<ChannelItem> getUserChannels() {
		// The shared static list is cleared and refilled in place, so a list returned earlier
		// changes on the next call.
		userChannels.clear();
		ArrayList<HashMap<String, Object>> modules = BiCookieStore.loadMapList(PSAApplication.getInstance().getSharedPreferences(userSpKey, Activity.MODE_PRIVATE), channelKey);
		if (modules != null && modules.size() > 0) {
			for (HashMap<String, Object> map : modules) {
				int id = Integer.valueOf((String)map.get("ItemId"));
				for (int i = 0; i < allChannels.size(); i++) {
					ChannelItem channelItem = allChannels.get(i);
					if (id == channelItem.getId()) {
                        // The first match ends the search, so the result follows stored order.
                        userChannels.add(channelItem);
                        break;
					}
				}
				Logger.getLogger(logTag).debug("getUserChannel------id="+id);
			}
			Logger.getLogger(logTag).debug("getUserChannel------");
		}
		// Every read also rewrites both preference files from the list just loaded.
		refreshChannels();
		return userChannels;
	}

	/**
	 * 保存其他频道
	 */
	public void saveOtherChannels(List<ChannelItem> paperlist) {
		ArrayList<HashMap<String,Object>> modules = new ArrayList<HashMap<String,Object>>();
		HashMap<String,Object> map = null;
		for (int i = 0; i < paperlist.size(); i++) {
			map = new HashMap<String,Object>();
			ChannelItem channel = paperlist.get(i);
			map.put("ItemId", channel.getId());
			modules.add(map);
		}
		// An empty list writes nothing and leaves the file as it was; refreshChannels has already
		// cleared it.
		if (paperlist.size()==0){
			return;
		}else {
			saveChannelList(otherSpKey, modules);
		}
	}

	private void saveChannelList(String spKey, ArrayList<HashMap<String, Object>> modules) {
		BiCookieStore.saveMapList(PSAApplication.getInstance().getSharedPreferences(spKey, Activity.MODE_PRIVATE), modules, channelKey);
	}

	/**
	 * 保存用户频道到SharedPreferences中
	 */
	public void saveUserChannels(List<ChannelItem> userList) {
		ArrayList<HashMap<String,Object>> modules = new ArrayList<HashMap<String,Object>>();
		HashMap<String,Object> map = null;
		for (int i = 0; i < userList.size(); i++) {
			map = new HashMap<String,Object>();
			ChannelItem channelItem = userList.get(i);
			map.put("ItemId", channelItem.getId());
			Logger.getLogger(logTag).debug("channelItem.getId()------="+channelItem.getId());
			modules.add(map);
		}
		// Same rule as for the other channels: with no items the user file is not written, and
		// only the size is logged.
		if (modules.size()>0){
			saveChannelList(userSpKey, modules);
		}else {
			Logger.getLogger(logTag).debug("userList.size()------="+userList.size());
		}
	}

	private void clearPrefs(String spKey) {
		SharedPreferences userInfo = PSAApplication.getInstance().getSharedPreferences(spKey, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = userInfo.edit();
		editor.clear();
		// commit writes synchronously before returning.
		editor.commit();
	}

}
