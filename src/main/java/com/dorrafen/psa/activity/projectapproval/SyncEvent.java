package com.dorrafen.psa.activity.projectapproval;

/**
 * An EventBus event of the estimate detail screen: its type (the presenter's summaryEvent or
 * titleEvent) and data.
 */
public class SyncEvent {
	private final int type;
	private final Object data;

	/**
	 * Both fields are final, so an event cannot change once it is posted.
	 */
	public SyncEvent(int type, Object data) {
		this.type = type;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
