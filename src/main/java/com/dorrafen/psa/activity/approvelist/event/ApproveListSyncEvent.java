package com.dorrafen.psa.activity.approvelist.event;

/**
 * Posted on the EventBus by ApproveListController when an approval list has been (re)loaded:
 * APPROVE after an approve or reject was done, LOAD after a plain load. count is the number of
 * rows the list now holds, so a screen can close itself when nothing is left to approve.
 */
public class ApproveListSyncEvent {
	public static final String APPROVE = "APPROVE";
	public static final String LOAD = "LOAD";

	/**
	 * Either APPROVE or LOAD, telling whether an approve or reject came before the reload or it
	 * was a plain load.
	 */
	private final String type;
	/**
	 * The row count after the reload; zero is the case on which a screen closes itself.
	 */
	private final int count;

	public ApproveListSyncEvent(String type, int count) {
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
