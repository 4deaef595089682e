/* Stand-in for the Tencent IM SDK's TIMConversationType: one-to-one or group chat. */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}
