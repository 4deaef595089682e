package com.dorrafen.psa.activity.purchasingrequisition;

/**
 * Told by a requisition list adapter about a row action (result) and its object (the row, or an
 * error's content).
 */
public interface ListLoadCallback {
	/**
	 * For row actions, errorContent carries the row, not an error.
	 */
	void onResult(String result, Object errorContent);
}
