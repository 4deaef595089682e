/*
 * Stand-in for the Tencent IM SDK's TIMGroupTipsElem: a group event element. Such elements come only
 * from the IM service, which cannot be had, so none is made outside this package.
 */
package com.tencent.imsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String opUser;
    private final String groupName;
    private final Map<String, TIMGroupMemberInfo> changedGroupMemberInfo = new LinkedHashMap<>();

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String opUser, String groupName) {
        this.tipsType = tipsType;
        this.opUser = opUser;
        this.groupName = groupName;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Always empty here. The real SDK fills it from the group event.
     */
    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return changedGroupMemberInfo;
    }
}
