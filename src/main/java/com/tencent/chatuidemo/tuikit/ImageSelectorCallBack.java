/*
 * Callback pair that reports either a success with data, or a module-tagged error.
 */
package com.tencent.chatuidemo.tuikit;

public interface ImageSelectorCallBack {
    void onSuccess(Object data);
    void onError(String moudle, int errCode, String errMsg);
}
