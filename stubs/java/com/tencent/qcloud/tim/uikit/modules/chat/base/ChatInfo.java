/* Stand-in for TUIKit's ChatInfo: which chat to open (type, id, name, and whether it was opened from a push), passed in an Intent. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private TIMConversationType type = TIMConversationType.C2C;
    private String id;
    private String chatName;
    private boolean tuiSong;

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setTuiSong(boolean tuiSong) {
        this.tuiSong = tuiSong;
    }
}
