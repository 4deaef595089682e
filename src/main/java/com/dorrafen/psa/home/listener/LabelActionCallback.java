package com.dorrafen.psa.home.listener;

/**
 * Told when a news label was saved (with its id) or deleted (with "").
 */
public interface LabelActionCallback {

	/**
	 * labelId is empty after a delete; check for that before using it as an id.
	 */
	void onSuccess(String labelId);
}
