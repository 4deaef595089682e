/*
 * Keeps one process-wide list of image messages in static state. cacheImageMessageList replaces
 * that list with the given list minus revoked messages, and getCacheImageMessageList hands it
 * back.
 */
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class PictureCycleDispalyCacheTuikit {
    public static PictureCycleDispalyCacheTuikit imageCache;

    //所有要缓存图片信息
    public static List<MessageInfo> messageList = new ArrayList<>();

    public static PictureCycleDispalyCacheTuikit getInstance() {
        if (null == imageCache) {
            imageCache = new PictureCycleDispalyCacheTuikit();
        }
        return imageCache;
    }


    /**
     * 从传入list里面缓存
     *
     * @param list 图片消息列表
     */
    public void cacheImageMessageList(List<MessageInfo> list) {
        clearList();
        //去除撤回的消息
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTIMMessage().status() == TIMMessageStatus.HasRevoked) {
                    // Revoked messages are removed from the caller's own list, and i is stepped
                    // back so that the element shifted into slot i is checked too.
                    list.remove(i);
                    i--;
                }
            }
        }
        messageList.addAll(list);
    }


    public void clearList() {
        if (null != messageList) {
            messageList.clear();
        }
    }

    /**
     * 得到缓存的图片消息
     *
     * @return
     */

    public List<MessageInfo> getCacheImageMessageList() {
        // Returns the live static list, so a later cache call changes what earlier callers hold.
        return messageList;
    }
}
