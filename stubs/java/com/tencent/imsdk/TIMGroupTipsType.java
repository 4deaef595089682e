/* Stand-in for the Tencent IM SDK's TIMGroupTipsType: what a group tip reports. */
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join,
    Quit,
    Kick,
    SetAdmin,
    CancelAdmin,
    ModifyGroupInfo,
    ModifyMemberInfo
}
