/* Stand-in for TUIKit's ICustomMessageViewGroup: the chat row a custom message draws its views into, as the whole item or as the bubble's content. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageItemView(View view);

    void addMessageContentView(View view);
}
