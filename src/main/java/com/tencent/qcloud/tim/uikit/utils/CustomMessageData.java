/*
 * Integer codes that tell custom message kinds apart: 1 for a hyperlink, 2 for a contact card.
 */
package com.tencent.qcloud.tim.uikit.utils;

import java.io.Serializable;

public class CustomMessageData implements Serializable {
    public static final int TYPE_HYPERLINK = 1;//建立超链
    public static final int TYPE_SHARECONTACT = 2;//发送名片

}
