/*
 * Callback interface that hands a single MessageInfo to its PushMessage method.
 */
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface PushMessageListener {
    void PushMessage(MessageInfo messageInfo);
}
