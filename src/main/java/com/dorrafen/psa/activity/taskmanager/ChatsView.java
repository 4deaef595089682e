package com.dorrafen.psa.activity.taskmanager;

import java.util.List;

/**
 * The screen a TaskManagerChatsController serves: list results arrive as ChatsEvent posts; after
 * a trend or reply is removed the controller hands it the list to show.
 */
public interface ChatsView {
	/**
	 * TaskManagerChatsActivity clears its rows and shows exactly this list.
	 */
	void updateChats(List<TaskManagerChatsModel> chats);
}
