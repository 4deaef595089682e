package com.dorrafen.psa.home.listener;

/**
 * Told when a news action (delete, collect, recover) succeeded, with the tag it was sent under.
 */
public interface NewsActionCallback {

	/**
	 * requestName tells which action finished when one callback serves several.
	 */
	void onSuccess(String requestName);
}
