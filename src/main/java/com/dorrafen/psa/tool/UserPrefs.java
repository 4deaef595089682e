/*
 * Stores per-user home screen settings in SharedPreferences files named by joining the user id,
 * the employee id and a suffix. "home" holds the background chosen on the settings page, and
 * "assignhome" holds an assigned module's drawable, model, sign, cache name and OA fields. Both
 * ids are read again on every call from "LoginPw" and from CookieTool, so after a login change the
 * same methods read and write a different file. clearSettings empties both files for the ids
 * current at that moment.
 */
package com.dorrafen.psa.tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrafen.psa.activity.me.ModuleItem;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.config.CookieTool;

import java.util.Map;

public class UserPrefs {
	/**
	 * Created eagerly, and getInstance returns this one object.
	 */
	public static UserPrefs instance = new UserPrefs();
	/**
	 * 背景设置
	 */
	public String homeKey = "home";
	public String assignHomeKey = "assignhome";
	public String settingHomeKey = "setinghome";
	public String assDrawKey = "assdraw";
	public String assModelKey = "assmodel";
	public String cacheNameKey = "s_cachename";
	public String signKey = "sign";

	public String oaTypeKey = "oatype";
	public String oaNameKey = "oaname";

	public static UserPrefs getInstance() {
		return instance;
	}

	// 设置背景 设置页保存
	public void saveSettingHome(Context context, String drawName) {
		String userid = getUserId();
		String empid = getEmpId();
		// With both ids empty the file name is just "home"; getSettingHome avoids reading that
		// file by returning "1" first.
		SharedPreferences sp = context.getSharedPreferences(userid + empid + homeKey, Activity.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(settingHomeKey, drawName);
		edit.commit();
	}

	// 设置背景 加载时
	public ModuleItem loadAssignment(Context context) {
		String userid = getUserId();
		String empid = getEmpId();
		SharedPreferences sp = context.getSharedPreferences(userid + empid + assignHomeKey, Activity.MODE_MULTI_PROCESS);
		String drawPath = sp.getString(assDrawKey, "");
		String model = sp.getString(assModelKey, "");
		String oaType = sp.getString(oaTypeKey, "");
		// Missing values default to "" or 0. oaName is saved by saveAssignment but is not put into
		// the item.
		int sign = sp.getInt(signKey, 0);
		int cacheName = sp.getInt(cacheNameKey, 0);
		ModuleItem moduleItem = new ModuleItem();
		moduleItem.setModel(model);
		moduleItem.setDrawPath(drawPath);
		moduleItem.setSign(sign);
		moduleItem.setCacheName(cacheName);
		moduleItem.setOaType(oaType);
		return moduleItem;
	}

	// 设置背景 显示时
	public String getSettingHome(Context context) {
		String userid = getUserId();
		String empid = getEmpId();
		// "1" is the fallback when either id is missing or no background was saved.
		if(TextUtils.isEmpty(userid) || TextUtils.isEmpty(empid))return "1";
		SharedPreferences sp = context.getSharedPreferences(userid + empid + homeKey, Activity.MODE_MULTI_PROCESS);
		String drawName = sp.getString(settingHomeKey, "");
		if (TextUtils.isEmpty(drawName)) {
			return "1";
		}
		return drawName;
	}

	// 设置背景 设置页保存
	public void saveAssignment(Context context, String drawid,String model,int sign,int cacheName,String oaType,String oaName) {
		String userid = getUserId();
		String empid = getEmpId();
		SharedPreferences sp = context.getSharedPreferences(userid + empid + assignHomeKey, Activity.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sp.edit();
		// A sign of 0 prefixes drawid with wokPrefix and any other value with avePrefix;
		// loadAssignment returns the prefixed string as drawPath.
		if (sign == 0) {
			edit.putString(assDrawKey, ModuleNavigator.wokPrefix + drawid);
		} else {
			edit.putString(assDrawKey, ModuleNavigator.avePrefix + drawid);
		}
		edit.putString(assModelKey, model);
		edit.putInt(signKey, sign);
		edit.putInt(cacheNameKey, cacheName);
		edit.putString(oaNameKey, oaName);
		edit.putString(oaTypeKey, oaType);
		edit.commit();
	}

	public String getUserId() {
		SharedPreferences sp = PSAApplication.getInstance().getSharedPreferences("LoginPw", PSAApplication.getInstance().MODE_MULTI_PROCESS);
		String userId = sp.getString("login_userId", "");
		if(userId == null){
			userId = "";
		}
		return userId;
	}

	public String getEmpId() {
		// The request uses empIdKey, but the result is read under the literal "empid"; a null map
		// or a missing value yields "".
		Map<String, String> data = CookieTool.getStrings(PSAApplication.getInstance(), CookieTool.WorkTimeKeys.loginTimeKey, new String[] { CookieTool.LoginKeys.empIdKey });
		String empId = "";
		if(data != null && data.get("empid") != null)
		{
			empId = data.get("empid");
		}
		return empId;
	}

	public void clearSettings(Context context) {
		// The ids are computed when this runs, so it must be called while the current login data
		// is still stored, or other files are cleared.
		SharedPreferences homePrefs = context.getSharedPreferences(getUserId() + getEmpId() + homeKey, Activity.MODE_MULTI_PROCESS);	
		homePrefs.edit().clear().commit();
		SharedPreferences assignPrefs = context.getSharedPreferences(getUserId() + getEmpId() + assignHomeKey, Activity.MODE_MULTI_PROCESS);
		assignPrefs.edit().clear().commit();
	}

}
