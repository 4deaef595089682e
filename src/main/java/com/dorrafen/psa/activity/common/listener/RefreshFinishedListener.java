package com.dorrafen.psa.activity.common.listener;

/**
 * Told when a list has finished (re)loading, so the screen can close its pull-to-refresh state.
 */
public interface RefreshFinishedListener {
	/**
	 * Carries no success flag, so a failed load is reported the same as a good one.
	 */
	void onRefreshFinished();
}
