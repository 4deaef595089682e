/* Stand-in for TUIKit's IUIKitCallBack: the answer to a TUIKit call, data on success or the module, code and text of an error. */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
