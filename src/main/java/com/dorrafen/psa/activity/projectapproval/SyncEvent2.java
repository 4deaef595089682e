package com.dorrafen.psa.activity.projectapproval;

/**
 * An EventBus event of the first step of a project establishment request: a key and its data.
 */
public class SyncEvent2 {
	/** The customer groups were loaded (data: List<CustomerContactModel>). */
	public static final String EVENT_KEY = "setproja_custgroups";

	private final String key;
	private final Object data;

	/**
	 * data's type follows from key. For example, EVENT_KEY carries a List<CustomerContactModel>.
	 */
	public SyncEvent2(String key, Object data) {
		this.key = key;
		this.data = data;
	}

	public String getKey() {
		return key;
	}

	public Object getData() {
		return data;
	}
}
