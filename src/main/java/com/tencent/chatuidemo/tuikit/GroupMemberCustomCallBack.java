/*
 * Callback pair that reports either a success with data and extra information, or a module-tagged
 * error.
 */
package com.tencent.chatuidemo.tuikit;

/**
 * Group member custom callback
 */
public interface GroupMemberCustomCallBack {
    void onSuccess(Object data, Object extra);

    void onError(String moudle, int errCode, String errMsg);
}
