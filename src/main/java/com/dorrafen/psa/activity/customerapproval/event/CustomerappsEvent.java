package com.dorrafen.psa.activity.customerapproval.event;

/**
 * Posted on the EventBus by CustomerappsPresenter after the customer approval list loads: type
 * CustomerappsConstants.LIST_COUNT with the number of rows, so the screen closes when none is left.
 */
public class CustomerappsEvent {
	private final String type;
	/**
	 * The number of rows the last load returned; 0 means none are left.
	 */
	private final int count;

	public CustomerappsEvent(String type, int count) {
		this.type = type;
		this.count = count;
	}

	public String getType() {
		return type;
	}

	public int getCount() {
		return count;
	}
}
