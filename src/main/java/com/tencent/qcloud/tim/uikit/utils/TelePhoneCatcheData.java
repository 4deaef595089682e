/*
 * Process-wide holder for a PsaEmployeeModel list, created lazily through a static holder class;
 * the list is kept by reference and is null until setData.
 */
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.qcloud.tim.uikit.modules.PsaEmployeeModel;

import java.util.List;

public class TelePhoneCatcheData {

    private List<PsaEmployeeModel> data;

    public static TelePhoneCatcheData getInstance() {
        return TelePhoneCatcheDataHolder.instance;
    }

    public List<PsaEmployeeModel> getData() {
        return data;
    }

    public void setData(List<PsaEmployeeModel> data) {
        this.data = data;
    }

    /**
     * 静态内部类的单例模式
     * 在类初次被加载的时候，并不会创建静态实例，只有在第一次调用 getInstance() 时，虚拟机加载TelePhoneCatcheDataHolder 并初始化 instance。
     */
    private static class TelePhoneCatcheDataHolder {
        private static TelePhoneCatcheData instance = new TelePhoneCatcheData();
    }

    /**
     * 禁止外部实例化
     */
    private TelePhoneCatcheData() {
        // While the holder class initializes, instance is still null, so this call succeeds; any
        // later construction finds it set and throws.
        if (TelePhoneCatcheDataHolder.instance != null) {
            throw new IllegalStateException();
        }
    }
}
