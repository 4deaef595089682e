/* Stand-in for the Tencent IM SDK's TIMGroupMemberInfo: a group member as the IM service reports it (never, here). */
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private String user;

    TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }
}
