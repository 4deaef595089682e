/*
 * Application subclass that exposes itself as a static instance and sets up app-wide services in
 * onCreate. onCreate registers the WeChat API and crash reporting, calls q.f.a.a.a.a_2.a, then
 * builds an OkHttpClient and passes it to q.l.a.a.a_2.a. A map of live activities, keyed by simple
 * class name, is kept through putActivity and removeActivity. initIM starts the IM UI kit in the
 * main process only. It also registers ForegroundTracker, which reports foreground and background
 * changes to the IM SDK.
 */
package com.dorrafen.psa.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.chatuidemo.tuikit.ConfigHelper;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class PSAApplication extends Application {

	/**
	 * Null until onCreate runs, so getInstance returns null before that.
	 */
	private static PSAApplication instance;

	/**
	 * Keyed by simple class name, so it holds at most one activity per class.
	 */
	private Map<String,Activity> activities;

	private String logTag = "PSAApplication_";

	public static PSAApplication getInstance(){

		return instance;
	}

	public LocationClient locationClient = null;

	//微信api
	public static IWXAPI wxApi;
	//注册微信
	private void registerWeChat(){
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed in attachBaseContext so that classes from secondary dex files are
		// loadable before onCreate runs.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		activities = new LinkedHashMap<String,Activity>();
		registerWeChat();
		//bugly 异常检测
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        q.f.a.a.a.a_2.a(this);
        // Its fields a and b become the socket factory and trust manager passed to
        // sslSocketFactory below.
        q.l.a.a.d.a_2.c_2 httpsParams = q.l.a.a.d.a_2.a(null, null, null);
        // Both connect and read time out after 10000 ms, which is 10 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new q.l.a.a.e.a_2("TAG"))
                .sslSocketFactory(httpsParams.a, httpsParams.b)
                .build();

        q.l.a.a.a_2.a(okHttpClient);
	}

	public void putActivity(Activity act){
		if(activities!=null){
			String cnStr = act.getClass().getSimpleName();
			// Removing before putting moves the entry to the end of the LinkedHashMap order; a
			// plain put on an existing key would keep its old position.
			if(activities.containsKey(cnStr)){
				activities.remove(cnStr);
			}
			activities.put(cnStr, act);
		}
	}

	public void removeActivity(Activity act){
		if(activities!=null){
			// The entry is removed by class name, so whichever activity of that class is stored
			// goes, even if it is a different instance.
			String cnStr = act.getClass().getSimpleName();
			if(activities.containsKey(cnStr)){
				activities.remove(cnStr);
			}
		}
	}

	public void initIM() {
		// The check keeps other processes of the app from initialising the SDK or registering the
		// tracker.
		if (SessionWrapper.isMainProcess(getApplicationContext())) {
			// init tencent IM sdk
			TUIKit.init(this, 1400272621, new ConfigHelper().getConfigs());
			registerActivityLifecycleCallbacks(new ForegroundTracker());
		}
	}

	class ForegroundTracker implements ActivityLifecycleCallbacks {
		/**
		 * Counts activities that are started and not yet stopped; a move from 0 to 1 marks
		 * entering the foreground.
		 */
		private int startedCount = 0;
		private boolean changingConfig;

		@Override
		public void onActivityStarted(Activity activity) {
			startedCount++;
			// During a rotation the stop sets changingConfig to true, so the following start,
			// which brings the count back to 1, sends no foreground call.
			if (!changingConfig && startedCount == 1) {
				Log.i(logTag, "application enter foreground");
				TIMManager.getInstance().doForeground(new TIMCallBack() {
					@Override
					public void onError(int code, String desc) {
						Log.e(logTag, "doForeground err = " + code + ", desc = " + desc);
					}

					@Override
					public void onSuccess() {
						Log.i(logTag, "doForeground success");
					}
				});
			}
			// The flag is cleared after every start, so only the first start after a
			// configuration-change stop is skipped.
			changingConfig = false;
		}

		@Override
		public void onActivityStopped(Activity activity) {
			startedCount--;
			if (startedCount == 0) {
				Log.i(logTag, "application enter background");

				// read TIMConversation getUnreadMessageNum
				int c2cUnread = 0;
				// Unread counts of all conversations are summed and sent as the C2C unread number
				// in the background parameters.
				List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
				for (TIMConversation converstation : conversations) {
					c2cUnread += converstation.getUnreadMessageNum();
				}
				TIMBackgroundParam param = new TIMBackgroundParam();
				param.setC2cUnread(c2cUnread);
				TIMManager.getInstance().doBackground(param, new TIMCallBack() {
					@Override
					public void onError(int code, String desc) {
						Log.e(logTag, "doBackground err = " + code + ", desc = " + desc);
					}

					@Override
					public void onSuccess() {
						Log.i(logTag, "doBackground success");
					}
				});
			}
			// Recorded after the background handling, so it affects only the next start.
			changingConfig = activity.isChangingConfigurations();

		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

		}

		@Override
		public void onActivityResumed(Activity activity) {

		}

		@Override
		public void onActivityPaused(Activity activity) {

		}


		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

		}


		@Override
		public void onActivityDestroyed(Activity activity) {

		}
	}
}
