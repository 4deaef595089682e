/* Stand-in for TUIKit's TUIKitConfigs: the settings handed to TUIKit.init (the project's ConfigHelper.getConfigs() gives one). It holds none: the IM service cannot be had. */
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {
}
