package com.dorrafen.psa.activity.projectchange;

/**
 * An EventBus event of the project change lists: a page loaded by the presenter whose eventId it
 * carries, its data and the server's total.
 */
public class DataSynEvent {
	/**
	 * Every presenter posts on the default bus, so receivers match eventId to keep only their own
	 * presenter's pages.
	 */
	private final int eventId;
	private final Object data;
	private final int total;

	public DataSynEvent(int eventId, Object data, int total) {
		this.eventId = eventId;
		this.data = data;
		this.total = total;
	}

	public int getEventId() {
		return eventId;
	}

	public Object getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}
}
