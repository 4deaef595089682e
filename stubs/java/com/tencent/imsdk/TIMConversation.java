/*
 * Stand-in for the Tencent IM SDK's TIMConversation. Conversations come only from the IM service,
 * which cannot be had, so none is ever made outside this package; one holds no messages.
 */
package com.tencent.imsdk;

public class TIMConversation {
    private long unreadMessageNum;

    TIMConversation() {
    }

    /**
     * Always 0 here, because no messages arrive without the IM service.
     */
    public long getUnreadMessageNum() {
        return unreadMessageNum;
    }
}
