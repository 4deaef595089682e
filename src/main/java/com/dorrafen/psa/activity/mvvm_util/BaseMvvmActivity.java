/*
 * Base activity for the data-binding screens: onCreate registers the activity with the application
 * container, applies the stored language, then calls the subclass hooks in a fixed order:
 * initData, setListeners, the optional broadcast receiver and EventBus registration, and finally
 * loadData. Subclasses can therefore rely on state built in initData when listeners are attached,
 * and on receivers and subscriptions being live before loadData produces results. onDestroy undoes
 * both registrations.
 */
package com.dorrafen.psa.activity.mvvm_util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.tool.LanguageManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMvvmActivity extends FragmentActivity {

    protected BroadcastReceiver receiver;

    //初始化数据
    protected abstract void initData(Bundle bundle);

    /**
     * Called on the main thread for each DataSyncEvent posted to the default EventBus while this
     * activity is registered.
     */
    protected  abstract  void  handleDataSync(DataSyncEvent event);
    //加载数据的地方
    protected abstract void loadData();

    //数据同步事件是否启动EventBus事件
    protected abstract boolean useEventBus();

    //设置监听事件
    protected abstract void setListeners();

    //広播接收器方法
    protected abstract void oonReceive(String s, int type, Bundle bundle);

    //是否接收广播的广播
    protected abstract boolean registerReceiver();

    //设置广播的Action
    protected abstract void setBroadcaseFilter(IntentFilter filter);

    public void sendBroadcastAction(String action){
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    //初始化多语言
    public void initLanguage() {
        //获取当前的存储数据语言版本
        String language = CookieTool.getString(this, CookieTool.LanguageKeys.languageCookieNameKey, CookieTool.LanguageKeys.languageIndexKey, 4);
        // The stored value is a numeric string; an empty or missing value falls back to index 2
        // before LanguageManager applies it.
        int languageIndex;
        if (!TextUtils.isEmpty(language)) {
            languageIndex = Integer.parseInt(language);
        }
        //没有存储过语言时默认为2
        else {
            languageIndex = 2;
        }
        //设置当前语言
        LanguageManager.getInstance().setLanguage(getResources(), languageIndex);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("tag", "BaseActivity==" + getClass().getSimpleName());
        // 添加到Activity容器
        PSAApplication.getInstance().putActivity(this);

        // 将 音频流 设置为 媒体音量
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        initLanguage(); //初始化多语言

        initData(savedInstanceState);

        setListeners();

        if (registerReceiver()) {
            // The receiver is created only when registerReceiver returns true; it forwards the
            // action, the int extra "type" and all extras to oonReceive.
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // 不指定type时默认为711
                    int type = intent.getIntExtra("type", 711);
                    oonReceive(action, type, intent.getExtras());
                }
            };
            IntentFilter filter = new IntentFilter();
            // The subclass fills the filter before registration, so only the actions it adds reach
            // oonReceive.
            setBroadcaseFilter(filter);
            registerReceiver(receiver, filter);
        }
        if (useEventBus()){
            EventBus.getDefault().register(this);
        }
        // Runs last, after the receiver and EventBus subscriber are registered, so sync events
        // produced by loading reach handleDataSync.
        loadData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSyncEvent event){
        handleDataSync(event);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            // receiver stays null when registration was skipped, which is what this check relies
            // on.
            unregisterReceiver(receiver);
        }
        // useEventBus must return the same value here as in onCreate so that registration and
        // unregistration pair up.
        if (useEventBus()){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
