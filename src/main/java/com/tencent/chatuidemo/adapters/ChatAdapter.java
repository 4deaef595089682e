package com.tencent.chatuidemo.adapters;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The chat message list's row parts, which each message kind fills in its showMessage.
 */
public class ChatAdapter {

	/**
	 * Message methods use these fields without null checks, so every field must be set before
	 * showMessage.
	 */
	public static class ViewHolder {
		public RelativeLayout leftMessage;
		public RelativeLayout rightMessage;
		public RelativeLayout leftPanel;
		public RelativeLayout rightPanel;
		public ProgressBar sending;
		public ImageView error;
		public TextView sender;
		public TextView systemMessage;
	}
}
