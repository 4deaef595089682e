/* Stand-in for the Tencent IM SDK's TIMBackgroundParam: the unread count handed over when the app goes to the background. */
package com.tencent.imsdk;

public class TIMBackgroundParam {
    private int c2cUnread;

    public void setC2cUnread(int c2cUnread) {
        this.c2cUnread = c2cUnread;
    }
}
