/*
 * Copies a user's profile fields from a MeGetUserMessage into the config SharedPreferences in one
 * synchronous commit. AppInitializer.handleBackPress clears this same file on exit.
 */
package com.dorrafen.psa.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrafen.psa.model.MeGetUserMessage;

public class UserPreferenceSaver {
	
	public void saveUserInfo(MeGetUserMessage detail, Context context) {
		SharedPreferences settings = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
		String username = detail.getUsername();
		String photoid = detail.getPhotoid();
		String photopath = detail.getPhotopath();
		String photoorgpath = detail.getPhotoorgpath();
		String proj = detail.getProj();
		String projdesc = detail.getProjdesc();
		String dateformat = detail.getDateformat();
		String wbs = detail.getWbs();
		String wbsdesc = detail.getWbsdesc();
		String signature = detail.getSignature();
		String custid = detail.getCustid();
		String custdesc = detail.getCustdesc();
		String wechat = detail.getWechat();
		String phoneNoNew = detail.getMobilenum();
		SharedPreferences.Editor edit = settings.edit();
		edit.putString("username", username);
		edit.putString("photoid", photoid);
		edit.putString("photopath", photopath);
		edit.putString("photoorgpath", photoorgpath);
		edit.putString("proj", proj);
		edit.putString("projdesc", projdesc);
		// An empty or missing date format is stored as yyyy-MM-dd, so readers of dateformat always
		// find a pattern.
		if (TextUtils.isEmpty(dateformat)) {
			dateformat = "yyyy-MM-dd";
		}
		edit.putString("dateformat", dateformat);
		// hasLaopo is set to true on every save, whatever the profile holds.
		edit.putBoolean("hasLaopo", true);
		edit.putString("wbs", wbs);
		edit.putString("wbsdesc", wbsdesc);
		edit.putString("signature", signature);
		edit.putString("custid", custid);
		edit.putString("custdesc", custdesc);
		edit.putString("mobilenum", phoneNoNew);
		edit.putString("wechat", wechat);
		// commit writes before returning, so the values are saved by the time this method ends.
		edit.commit();
	}

}
