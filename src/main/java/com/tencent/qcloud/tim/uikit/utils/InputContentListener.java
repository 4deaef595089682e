package com.tencent.qcloud.tim.uikit.utils;

/**
 * Receives typed text and whether it was committed with the confirm button.
 */
public interface InputContentListener {
    /**
     * @param content   输入的内容
     * @param isClickOk 是否点击的确定按钮
     */
    void getContent(String content, boolean isClickOk);
}
