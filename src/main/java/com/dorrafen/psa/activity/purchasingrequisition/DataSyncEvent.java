package com.dorrafen.psa.activity.purchasingrequisition;

/**
 * An EventBus event of the purchase requisition screens: a tag telling what happened (a list or
 * a detail loaded, a reload or finish asked), its data and the server's total.
 */
public class DataSyncEvent {
	/**
	 * Receivers branch on tag. Both data's type and total's meaning depend on it.
	 */
	private final String tag;
	private final Object data;
	private final int total;

	public DataSyncEvent(String tag, Object data, int total) {
		this.tag = tag;
		this.data = data;
		this.total = total;
	}

	public String getTag() {
		return tag;
	}

	public Object getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}
}
