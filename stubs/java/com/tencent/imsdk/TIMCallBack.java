/* Stand-in for the Tencent IM SDK's TIMCallBack: the answer to an IM call, success or an error code with a text. */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
