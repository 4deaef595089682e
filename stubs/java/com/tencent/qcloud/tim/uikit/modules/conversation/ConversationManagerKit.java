/*
 * Stand-in for TUIKit's ConversationManagerKit. The IM service cannot be had: there are no
 * conversations, the unread total is 0 (each watcher is told so when added), and loading the
 * conversations answers through onError with a text saying the service is not available.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final String MODULE = "ConversationManagerKit";
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();

    private ConversationManagerKit() {
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void loadConversation(IUIKitCallBack callBack) {
        if (callBack != null) {
            // Always fails here, unlike TUIKit, which reads the IM SDK's conversation list and
            // answers through onSuccess.
            callBack.onError(MODULE, TIMManager.NOT_AVAILABLE, TIMManager.NOT_AVAILABLE_TEXT);
        }
    }

    /** Adds the watcher (once) and tells it the unread total now held. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null) {
            return;
        }
        if (!unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
        }
        watcher.updateUnread(unreadTotal());
    }

    private int unreadTotal() {
        long total = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            total += conversation.getUnreadMessageNum();
        }
        return (int) Math.min(total, Integer.MAX_VALUE);
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
