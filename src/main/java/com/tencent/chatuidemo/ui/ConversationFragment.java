package com.tencent.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.tencent.chatuidemo.utils.TencentChatTool;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import java.util.List;

/**
 * The main screen's chat tab: the IM conversations. The IM service is a stand-in that never logs
 * in, so the list is empty and the tab says so.
 */
public class ConversationFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_conversation, container, false);
		TextView emptyText = (TextView) view.findViewById(R.id.conversation_empty);
		// Read even when not logged in. The login check below picks the text first.
		List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
		if (!TencentChatTool.ISLOGINED) {
			emptyText.setText(R.string.start_chat_unavailable);
		} else if (conversations == null || conversations.isEmpty()) {
			emptyText.setText(R.string.start_no_conversations);
		}
		// isShowLine is true only while this view exists. onDestroyView sets it back to false.
		TencentChatTool.isShowLine = true;
		return view;
	}

	@Override
	public void onDestroyView() {
		TencentChatTool.isShowLine = false;
		super.onDestroyView();
	}
}
