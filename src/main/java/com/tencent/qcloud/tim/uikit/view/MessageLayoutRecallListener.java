/*
 * Callback interface passing a position and a MessageInfo to callBack.
 */
package com.tencent.qcloud.tim.uikit.view;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface MessageLayoutRecallListener {
    void callBack(int position, MessageInfo messageInfo);
}
