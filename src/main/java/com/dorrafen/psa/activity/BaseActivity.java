/*
 * Abstract base screen that builds a shared layout, a nav bar above a content frame, and fills it
 * with the subclass layout from getLayoutId. onCreate then runs the subclass hooks findViewById,
 * initTitle and initDate in that order, after super.onCreate. Subclasses that return true from
 * registerReceiver get a receiver whose filter they fill; broadcasts come back through oonReceive
 * with their "type" extra. onDestroy undoes the setup: it drops the views, unregisters the
 * receiver, cancels this screen's HTTP requests and calls the subclass Destroy hook. The MQTT
 * manager is attached on each resume and detached on stop.
 */
package com.dorrafen.psa.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.LoadingDialog;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.ActivityTracker;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.LanguageManager;
import com.dorrafen.psa.mqtt.manager.MqttManager;
import com.tencent.android.tpush.XGPushConfig;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * 整体内容布局
	 */
	protected FrameLayout mContentLayout;
	/**
	 * 标题栏
	 */
	public NavBarLayout navBarLayout;
	/** 支持异步网络请求 */
	protected AsyncHttpController asyncAndroidHttpUtil; 
	
	/** 消息接收枢纽 */
	private BroadcastReceiver receiver;

	/** Activity退出方式 */
	public boolean mNeedFinished = false;
	public LoadingDialog pDialog;

	/** 软键盘管理对象  */
	protected InputMethodManager inputMethodManager;
	public long startTime = 0;
	
	public boolean isRequestNetWork = false;
	
	/** 初始化进度条窗口对象 */
	public void createProgressDialog(Context context){
		// Each call builds a new dialog and replaces any earlier one held in pDialog.
		pDialog = new LoadingDialog(context, R.layout.progress_dialog);
		pDialog.setTipText(R.string.loading);// 设置提示文字
		pDialog.setRotateViewId(R.id.progress);// 菊花的资源样式
		pDialog.setCanceledOnTouchOutside(false);
	}
	/**
	 * 收起进度框
	 */
	public synchronized void dismissDialog() {
		// pDialog stays null until createProgressDialog runs, so a call before that does nothing.
		if (pDialog != null && pDialog.isShowing()) {  
			pDialog.dismiss();
		}
	}
	
    public void initLanguage() {
        String languageCookieNameKey = CookieTool.LanguageKeys.languageCookieNameKey;
        String languageIndexKey = CookieTool.LanguageKeys.languageIndexKey;
        String result = CookieTool.getString(this, languageCookieNameKey, languageIndexKey, MODE_MULTI_PROCESS);
        // This default applies when no language is stored; a stored value that is not an integer
        // makes parseInt throw NumberFormatException.
        int language = 2;
        if (!TextUtils.isEmpty(result)) {
            language = Integer.parseInt(result);
        }

        LanguageManager.getInstance().setLanguage(getResources(), language);
    }

	/** 回到主界面，并关闭当前页面 */
	public void mqttBackBtn(final Context context){
		Intent intent = new Intent(context, MainActivity1.class);
		// CLEAR_TOP finishes any screens above an existing MainActivity1 instead of stacking a new
		// one on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("license_home", true);
		intent.putExtra("disposeFriendInvite", true);
		context.startActivity(intent);
		// Finishing is posted to the main looper, so it runs after the start request; context must
		// be an Activity or the cast throws ClassCastException.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				((Activity) context).finish();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		XGPushConfig.resetBadgeNum(this);//重置角标数
		Log.i("tag", "BaseActivity==" + this.getClass().getSimpleName());
		
		// Resets the per-screen flag and start time before the subclass hooks can read them.
		isRequestNetWork = false;
		PSAApplication.getInstance().putActivity(this);
		asyncAndroidHttpUtil = AsyncHttpController.getInstance(this);
		startTime = System.currentTimeMillis();
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		//This setVolumeControlStream(int) call controls the AudioManager.STREAM_MUSIC stream
		initLanguage();
		// 初始化页面及API
		setContentView(R.layout.activity_base);
		navBarLayout = (NavBarLayout) findViewById(R.id.layout_nav_bar);
		mContentLayout = (FrameLayout) findViewById(R.id.layout_content);
		//是否覆盖标题栏
		if (setNavBarOverlay()){
			// Match-parent RelativeLayout params make the content frame fill its parent, so it
			// covers the nav bar.
			RelativeLayout.LayoutParams rflp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
			mContentLayout.setLayoutParams(rflp);
		}
		int contentLayoutResID = getLayoutId();
		// A layout id of 0 means the subclass adds no layout to the frame.
		if (contentLayoutResID != 0) {
			mContentLayout.addView(LayoutInflater.from(this).inflate(contentLayoutResID, null));
		}
		
		// 注册广播接收器
		if (registerReceiver()) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// When the broadcast carries no "type" extra, this fixed default is passed to
					// oonReceive.
					int type = intent.getIntExtra("type", 0x2c7);
					oonReceive(action, type, intent.getExtras());
				}
			};
			IntentFilter filter = new IntentFilter();
			// The subclass adds its actions here; only those actions reach the receiver.
			setBroadcaseFilter(filter);
			registerReceiver(receiver, filter);
		}

		super.onCreate(savedInstanceState);
		// Each hook is checked separately, so a hook that sets mNeedFinished to true stops the
		// hooks after it.
		if (!mNeedFinished)
			findViewById();
		if (!mNeedFinished)
			initTitle(navBarLayout);
		if (!mNeedFinished)
			initDate(savedInstanceState);
		
		// Kept for hideSoftKeyboard, which would throw NullPointerException if called before
		// onCreate reached this line.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		AmountUtils.initScreenInfo(this);
		ActivityTracker.add(this);
	}

	/**
	 * 由子类集成，如果要接收广播
	 * 
	 * @return 是否接收广播
	 */
	protected abstract boolean registerReceiver();

	/**
	 * 广播接收到后的回调
	 * 
	 * @param action 广播的action
	 * @param type 广播中的type
	 * @param bundle 参数包
	 */
	protected abstract void oonReceive(String action, int type, Bundle bundle);

	/**
	 * 设置广播过滤器，注册时候用到
	 * 
	 * @param filter
	 */
	protected abstract void setBroadcaseFilter(IntentFilter filter);

	/**
	 * 布局组件初始化接口，子类必须实现
	 */
	protected abstract void findViewById();

	/**
	 * 初始化title，即navBar
	 * @param temPlateNav
	 */
	protected abstract void initTitle(NavBarLayout temPlateNav);

	/**
	 * 页面初始化数据
	 * @param savedInstanceState 从后台杀死前保存的数据
	 */
	protected abstract void initDate(Bundle savedInstanceState);

	/**
	 * 页面释放
	 */
	protected abstract void Destroy();

	/**
	 * 是否覆盖标题栏，子类若无特殊需求，无需重写
	 * @return false 不覆盖
	 */
	protected boolean setNavBarOverlay(){
		return false;
	}

	@Override
	protected void onDestroy() {
		PSAApplication.getInstance().removeActivity(this);
		
		if (null != navBarLayout){
			navBarLayout.removeAllViews();
			navBarLayout = null;
		}
		if (null != mContentLayout){
			mContentLayout.removeAllViews();
			mContentLayout = null;
		}
		// The receiver is only created when registerReceiver returned true in onCreate, so it must
		// give the same answer here.
		if (registerReceiver()) {
			unregisterReceiver(receiver);
		}

		// Cancels requests tagged with this activity, so their callbacks do not reach a destroyed
		// screen.
		asyncAndroidHttpUtil.getClient().cancelRequests(this, true);
		
		// The subclass Destroy hook runs after the views are cleared, so navBarLayout and
		// mContentLayout are already null there.
		Destroy();
		super.onDestroy();
		ActivityTracker.remove(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without this, getIntent would keep returning the intent the screen was first started
		// with.
		setIntent(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		XGPushConfig.resetBadgeNum(this);//重置角标数
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the detach in onStop, so the MQTT manager holds this screen from resume
		// until stop.
		MqttManager.getInstance((Context) this).attach(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		MqttManager.getInstance((Context) this).detach(this);
	}

	/**
	 * @param permissionType 要检查的权限
	 * @return 是否已拥有该权限
     */
	public boolean processingAuthorityNotification(String permissionType){
		List<String> permissionList = new ArrayList<String>();
		// Runtime permissions exist from API 23; below that, install-time grants make the answer
		// always true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			// 权限检查
			if(checkSelfPermission(permissionType)!=PackageManager.PERMISSION_GRANTED){
				// 没有该权限
				permissionList.add(permissionType);
			}
			if(permissionList.size()==0) {
				return true;
			} else {
				String[] permissionStrings = permissionList.toArray(new String[permissionList.size()]);
				// The result comes back to onRequestPermissionsResult with request code 100, and
				// false is returned while the request is pending.
				requestPermissions(permissionStrings, 100); // 规定自己的权限回调的
				return false;
			}
		}else {
			return true;
		}
	}

	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		// On API 26, a translucent or floating screen returns without applying the orientation.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && AmountUtils.isTranslucentOrFloating(this)){
			Log.i("SelectTaskActivity", "avoid calling setRequestedOrientation when Oreo.");
			return ;
		}
		super.setRequestedOrientation(requestedOrientation);
	}

	protected abstract int getLayoutId();

	/** 隐藏虚拟键盘 */
	protected void hideSoftKeyboard() {
		// The keyboard is hidden only when the window is not already in the hidden input state and
		// some view has focus.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

	}

	/** 发送带type的广播 */
	public void mySendBroadcast(String action, int type, Bundle persistableBundle){
		Intent it = new Intent();
		it.setAction(action);
		if (persistableBundle != null){
			it.putExtras(persistableBundle);
		}
		// The type is put after the bundle, so it overrides any "type" key that the bundle
		// carries.
		it.putExtra("type", type);
		sendBroadcast(it);
	}

}
