package com.dorrafen.psa.activity.filebrowser.event;

/**
 * EventBus message of the business-document browser: what happened (eventType, a
 * BusdocumentConstants / ContractConstants event name), its data (e.g. the loaded rows) and the
 * server's total row count.
 */
public class FolderLoadEvent {
	private final Object data;
	private final String eventType;
	/**
	 * The server's total row count. Events that carry no page, such as reload and the deliverable
	 * channels, post 0.
	 */
	private final int totalCount;

	public FolderLoadEvent(Object data, String eventType, int totalCount) {
		this.data = data;
		this.eventType = eventType;
		this.totalCount = totalCount;
	}

	public Object getData() {
		return data;
	}

	public String getEventType() {
		return eventType;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
