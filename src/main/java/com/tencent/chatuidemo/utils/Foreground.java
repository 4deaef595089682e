package com.tencent.chatuidemo.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in the foreground (any of its screens started), for the chat
 * notifications.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

	private static Foreground instance;

	/**
	 * Number of started screens. The app counts as in the foreground while this is above 0.
	 */
	private int started = 0;

	/** Starts tracking once; later calls keep the first tracker. */
	public static synchronized Foreground init(Application application) {
		if (instance == null) {
			instance = new Foreground();
			application.registerActivityLifecycleCallbacks(instance);
		}
		return instance;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		started++;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Kept at or above 0, in case a stop arrives for a screen started before init registered
		// this tracker.
		if (started > 0) {
			started--;
		}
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
