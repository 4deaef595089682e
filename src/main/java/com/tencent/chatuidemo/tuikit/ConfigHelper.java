package com.tencent.chatuidemo.tuikit;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * Builds the settings that PSAApplication.initIM hands to TUIKit.init.
 */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        // Default settings only, and a new object on each call.
        return new TUIKitConfigs();
    }
}
