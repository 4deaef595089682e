package com.tencent.chatuidemo.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.PSAApplication;
import com.tencent.chatuidemo.adapters.ChatAdapter;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

/**
 * A chat message of one kind (file, group tip...): its summary line, how it is drawn in a chat
 * row, and how it is saved.
 */
public abstract class Message {

	/**
	 * May be null. getRevokeSummary then returns null and showStatus does nothing.
	 */
	protected TIMMessage message;

	public abstract String getSummary();

	public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

	public abstract void save();

	/** The text shown in place of a revoked message, or null when it was not revoked. */
	protected String getRevokeSummary() {
		if (message != null && message.status() == TIMMessageStatus.HasRevoked) {
			return PSAApplication.getInstance().getString(R.string.summary_revoke);
		}
		return null;
	}

	/** Empties the row before this message is drawn in it. */
	protected void clearView(ChatAdapter.ViewHolder viewHolder) {
		// getBubbleView also resets the panels, so clearing shows the left panel and hides the
		// system line.
		getBubbleView(viewHolder).removeAllViews();
		getBubbleView(viewHolder).setOnClickListener(null);
	}

	/** Shows the revoke line in place of the message; true when the message was revoked. */
	protected boolean checkRevoke(ChatAdapter.ViewHolder viewHolder) {
		String summary = getRevokeSummary();
		if (summary == null) {
			return false;
		}
		// Both panels are hidden so only the revoke line shows. A later getBubbleView call undoes
		// this.
		viewHolder.leftPanel.setVisibility(View.GONE);
		viewHolder.rightPanel.setVisibility(View.GONE);
		viewHolder.systemMessage.setVisibility(View.VISIBLE);
		viewHolder.systemMessage.setText(summary);
		return true;
	}

	/** The bubble the message is drawn in. */
	protected RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
		// Always the left bubble, whatever the sender. The right panel is always hidden.
		viewHolder.systemMessage.setVisibility(View.GONE);
		viewHolder.leftPanel.setVisibility(View.VISIBLE);
		viewHolder.rightPanel.setVisibility(View.GONE);
		return viewHolder.leftMessage;
	}

	/** Shows the sending state: a message that could not be sent shows the error mark. */
	protected void showStatus(ChatAdapter.ViewHolder viewHolder) {
		if (message == null) {
			return;
		}
		// The sending spinner is always hidden, whatever the status.
		viewHolder.sending.setVisibility(View.GONE);
		viewHolder.error.setVisibility(message.status() == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
	}
}
