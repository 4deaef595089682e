/*
 * Stand-in for the Tencent IM SDK's TIMManager. The IM service cannot be had: the app is never
 * logged in, holds no conversations, and each call that waits for the service is answered through
 * the callback's onError with NOT_AVAILABLE and a text saying so.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {
    /** Error code given for every call that needs the IM service. */
    public static final int NOT_AVAILABLE = 6014;
    public static final String NOT_AVAILABLE_TEXT = "The IM service is not available";

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMConversation> conversations = new ArrayList<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void doForeground(TIMCallBack callBack) {
        if (callBack != null) {
            callBack.onError(NOT_AVAILABLE, NOT_AVAILABLE_TEXT);
        }
    }

    public void doBackground(TIMBackgroundParam param, TIMCallBack callBack) {
        if (callBack != null) {
            callBack.onError(NOT_AVAILABLE, NOT_AVAILABLE_TEXT);
        }
    }

    /** The conversations held: none, as the app never logs in. A copy, so callers cannot change it. */
    public List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations);
    }
}
