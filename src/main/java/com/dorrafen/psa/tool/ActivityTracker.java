package com.dorrafen.psa.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, added on create and removed on destroy, so that they can be closed together.
 */
public class ActivityTracker {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void add(Activity activity) {
		activities.add(activity);
	}

	public static void remove(Activity activity) {
		activities.remove(activity);
	}

	public static void finishAll() {
		// Loops over a copy, because finish() may lead to remove() on this list while it is being
		// looped over.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Cleared here as well, since the onDestroy calls of the finished screens may come later.
		activities.clear();
	}
}
