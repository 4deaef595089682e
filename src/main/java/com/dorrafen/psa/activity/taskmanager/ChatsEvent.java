package com.dorrafen.psa.activity.taskmanager;

import java.util.List;

/**
 * Posted by TaskManagerChatsController: a loaded page of trends (tag "TMCC", with the total), or
 * a sent trend or reply (tag "TMRL": its id, date, time and attachments).
 */
public class ChatsEvent {
	private List<TaskManagerChatsModel> chats;
	private String trendsId;
	private String date;
	private String time;
	private List<TaskManagerAttachModel> attachments;
	private final String tag;
	private final int total;

	/**
	 * List event (tag "TMCC"): only chats and total are set. trendsId, date, time and attachments
	 * stay null.
	 */
	public ChatsEvent(List<TaskManagerChatsModel> chats, String tag, int total) {
		this.chats = chats;
		this.tag = tag;
		this.total = total;
	}

	/**
	 * Sent event (tag "TMRL"): chats stays null, and TaskManagerChatsActivity relies on that null
	 * before reading it.
	 */
	public ChatsEvent(String trendsId, String date, String time, List<TaskManagerAttachModel> attachments, String tag, int total) {
		this.trendsId = trendsId;
		this.date = date;
		this.time = time;
		this.attachments = attachments;
		this.tag = tag;
		this.total = total;
	}

	public List<TaskManagerChatsModel> getChats() {
		return chats;
	}

	public String getTrendsId() {
		return trendsId;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public List<TaskManagerAttachModel> getAttachments() {
		return attachments;
	}

	public String getTag() {
		return tag;
	}

	public int getTotal() {
		return total;
	}
}
