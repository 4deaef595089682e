/*
 * Runs the app's main screen: a bottom bar of up to five tabs whose clicks all go through
 * switchTab, which first runs a module version check, then resets every tab to its unselected
 * look, and then replaces the main_content fragment and highlights the chosen tab. onCreate must
 * call initSdk, initCore, setContentView, initViews and initData in that order, because switchTab
 * needs fragmentManager and initData needs appInitializer, and both are set in initCore.
 * Background tasks post their results to messageHandler, which stores lookups, user data,
 * resources and update notices. stateReceiver keeps the badges and the Wi-Fi BSSID current, and
 * onAction with LocationReceiver carries a location fix into the calendar's clock helper.
 */
package com.dorrafen.psa.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.listener.SelectionListener;
import com.dorrafen.psa.activity.bind.helper.BindLoginHelper;
import com.dorrafen.psa.activity.bindlogin.model.LoginParameterModel;
import com.dorrafen.psa.activity.calendar.CalendarPersonalShareActivity;
import com.dorrafen.psa.activity.crm.contract.PickWorkmateActivity;
import com.dorrafen.psa.activity.tc.callback.ActionCallback;
import com.dorrafen.psa.activity.work_attendance.WifiSupport;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.app.PublicDataPreloader;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.app.StringCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.config.ModelCache;
import com.dorrafen.psa.config.NewCountsCookie;
import com.dorrafen.psa.config.ResourceIds;
import com.dorrafen.psa.config.RestartCookie;
import com.dorrafen.psa.config.ToleranceCookie;
import com.dorrafen.psa.config.TsProjCookie;
import com.dorrafen.psa.dao.TsLookupDao;
import com.dorrafen.psa.dialog.ProgressDialog;
import com.dorrafen.psa.fragment.CalendarFragment;
import com.dorrafen.psa.fragment.HomeFragment;
import com.dorrafen.psa.fragment.MeFragment;
import com.dorrafen.psa.home.active2.ActiveFragment;
import com.dorrafen.psa.home.activity.HomeAddModelActivity;
import com.dorrafen.psa.home.model.ClasslyHomeModel;
import com.dorrafen.psa.home.util.MarqueeText;
import com.dorrafen.psa.http.client.LocationReporter;
import com.dorrafen.psa.model.AttendancePlace;
import com.dorrafen.psa.model.MeGetUserMessage;
import com.dorrafen.psa.model.TsProj;
import com.dorrafen.psa.model.tslookup.TsLookup;
import com.dorrafen.psa.mqtt.manager.MqttManager;
import com.dorrafen.psa.tool.ActionRouter;
import com.dorrafen.psa.tool.ActivityTracker;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.AppInitializer;
import com.dorrafen.psa.tool.BankInfoLoader;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.LanguageManager;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.ModuleNavigator;
import com.dorrafen.psa.tool.ModuleVersionManager;
import com.dorrafen.psa.tool.StartupTask;
import com.dorrafen.psa.tool.UserInfoHelper;
import com.dorrafen.psa.tool.UserPreferenceSaver;
import com.dorrafen.psa.tool.accessory.ToastUtil2;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.chatuidemo.ui.ConversationFragment;
import com.tencent.chatuidemo.utils.Foreground;
import com.tencent.chatuidemo.utils.MessageNotifyListener;
import com.tencent.chatuidemo.utils.TencentChatTool;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.upApk.UpdateChecker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity1 extends FragmentActivity implements View.OnClickListener, MessageNotifyListener,
        ConversationManagerKit.MessageUnreadWatcher,ActionCallback, SelectionListener {

	/**
	 * Tag passed to Logger in onNewIntent and in messageHandler's resource branch.
	 */
	private String logTag = "MainActivity1";
	/**
	 * Static handle set near the end of initData and cleared in onDestroy; notifyUpdata and
	 * updateUnread do nothing while it is null, so chat callbacks that arrive before initData has
	 * run or after destruction are dropped.
	 */
	public static MainActivity1 mInstance;

	private LinearLayout titleBarLayout;
	private RelativeLayout titleInvisibleLayout;

	private ImageView menuButton;
	private TextView titleText;

	private TextView homeText;
	private TextView meText;
	private TextView chatsText;
	private TextView telephoneText;
	private TextView calendarText;

	private RelativeLayout homeLayout;
	private RelativeLayout meLayout;
	private RelativeLayout chatsLayout;
	private RelativeLayout telephoneLayout;
	private RelativeLayout calendarLayout;

	private ImageView homeImage;
	private ImageView meImage;
	private ImageView chatsImage;
	private ImageView telephoneImage;
	private ImageView titleBarIcon;
	private ImageView calendarImage;

	/**
	 * Badge styled together with the news tab (index 3); its count comes from the "unreadmsg"
	 * cookie value or the RECORDACTIVITY_UNREADMSG broadcast and is decremented by NEWSLABELREAD.
	 */
	private TextView signBadge;
	/**
	 * Badge on the telephone tab, showing chat unread messages plus the "friendsmsg" cookie count,
	 * with anything above 99 shown as "99+".
	 */
	private TextView telephoneUnreadText;

	/**
	 * Each switchTab call builds a new fragment for its tab; these fields keep the latest instance
	 * so onClick, the receivers and LocationReceiver can reach it.
	 */
	private HomeFragment homeFragment;
	private MeFragment meFragment;
	private ActiveFragment newsFragment;
	private ConversationFragment chatFragment;
	private CalendarFragment calendarFragment;

	/** 用于表示用户实体 */
	private MeGetUserMessage userMessage = null;
	/** 判断个人信息页面可用 */
	private boolean meTabDisabled = false;
	/** 本地数据库存储 */
	private TsLookupDao lookupHelper = null;

	/** 自定义资源重启标识 */
	private int restartCount = 0;
	/** 好友邀请推送标识 */
	private boolean friendInviteFlag = false;

	private FragmentManager fragmentManager;

	/**
	 * Selected tab index: 0 home, 1 telephone messages, 2 me, 3 news, 5 calendar; switchTab has no
	 * case for 4. It stays 0 until initViews first chooses a tab.
	 */
	private int currentTab = 0;

	/**
	 * Tick counter shown in the startup progress dialog, whose maximum is 20; the timer raises it
	 * to at most 18 and the completion message sets it to 20.
	 */
	private int progressCount = 0;
	private ProgressDialog progressDialog = null;
	private Timer progressTimer = null;
	/**
	 * Set by the completion message in messageHandler; on the next timer tick, if the dialog is
	 * still showing, the timer is cancelled and the dialog dismissed.
	 */
	private boolean progressDone = false;

	/**
	 * Built in initCore with messageHandler; it supplies permission checks, back-key handling,
	 * data loading and the isCanExit flag that every handled message clears.
	 */
	private AppInitializer appInitializer = null;

    /**
     * Set just before registerReceiver so onDestroy unregisters only a receiver that was
     * registered.
     */
    public boolean receiverRegistered = false;
    /** 判断需要粗略定位权限 */
	private boolean needsCoarseLocation = false;
	/** 判断正在定位 */
	private boolean locating = false;
	/** 判断存在更新信息 */
	private boolean updateShown = false;
	/** 是否显示更新提示 */
	private boolean updateFlag = false;

	/**
	 * Update notice text stored by the update message and substituted into the Public_APPUpdateMsg
	 * label for the home banner.
	 */
	private String updateTitle;
	private String updateContent;
	/**
	 * Last known Wi-Fi BSSID, filled from permission results or connected-network broadcasts and
	 * passed to submitClock with a location fix.
	 */
	private String wifiBssid;

	private LinearLayout msgLayout;

	private MarqueeText msgMarquee;
	private ImageView msgImage;
	private boolean bindLoginFlag;
	/**
	 * Chat unread count last passed to updateUnread; the chatmainactivity branch of stateReceiver
	 * adds the friend count to it again.
	 */
	private int unreadCount;
	private View msgDot;
	/**
	 * Read from display settings in initViews; only the value "1" makes msgDot visible alongside
	 * the update banner.
	 */
	private String showMsgDotFlag;
	/** 未读数量：用于减一 */
	private int unreadSignCount;

	@Override
	public void notifyUpdata() {
		// Rebuilds the telephone tab, which creates a new ConversationFragment, only while IM is
		// logged in and that tab is already selected, so updates never pull the user onto that
		// tab.
		if (null != mInstance && TencentChatTool.ISLOGINED && (1 == currentTab)) {
			switchTab(1);
		}
	}

	/**
	 * Accepts a fix only while locating is true, which onAction sets. Each accepted callback stops
	 * the reporter and the client. With no address it restarts the client, so it keeps retrying
	 * until a fix with an address arrives. With an address it gives the location to the calendar's
	 * clock helper and submits it with wifiBssid. If the calendar fragment or its content fragment
	 * is absent, the fix is dropped without a submit.
	 */
	public class LocationReceiver extends BDAbstractLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (!locating) {
				return;
			}
			LocationReporter.getInstance().stop();
			locating = false;
			locationClient.stop();
            if (TextUtils.isEmpty(location.getAddrStr())) {
                // locating is set back to true before restarting so the next callback from this
                // restart is not ignored.
                locating = true;
                locationClient.start();
            } else {
                if (calendarFragment != null &&
                        calendarFragment.getContentFragment() != null) {
                    calendarFragment.getContentFragment().getClockHelper().location = location;
                    calendarFragment.getContentFragment().getClockHelper().submitClock(wifiBssid);
                }
            }
		}

	}

	/** 定位 */
	private LocationClient locationClient = null;
	/**
	 * Registered on the activity's locationClient each time the calendar tab is selected and
	 * unregistered in onDestroy.
	 */
	private LocationReceiver locationListener = new LocationReceiver();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Tab layouts map to switchTab indexes; the bottom bar has no layout for index 4.
		switch (v.getId()) {
			case R.id.home_layout:
				switchTab(0);
				break;
			case R.id.me_layout:
				switchTab(2);
				break;
			case R.id.chats_layout:
				switchTab(3);
				break;
			case R.id.telephone_message_ll:
				switchTab(1);
				break;
			case R.id.rll_calendar:
				switchTab(5);
				break;
			// The title bar action depends on the selected tab: calendar opens the personal share
			// screen, telephone opens the workmate picker in group-add mode, and home opens the
			// add-model screen with the home fragment's lists. On other tabs the click does
			// nothing.
			case R.id.title_bar_layout2:
				if ((currentTab == 5)){
					// 日历通讯录页面
					startActivity(new Intent(MainActivity1.this, CalendarPersonalShareActivity.class));
				}else if (currentTab == 1) {
					// 创建群角标
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("check_show", true);
                    bundle.putString("telephone_special","telephone_special");
                    bundle.putString("befrom", "TUIKIT_GROUP_ADD");
                    Intent intent = new Intent(MainActivity1.this, PickWorkmateActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
				} else if(currentTab == 0){
					//应用增加角标
					List<ClasslyHomeModel> models = homeFragment.getShowList();
					ArrayList<HashMap<String,Object>> mList = homeFragment.getAllList();
					Intent add = new Intent(this,HomeAddModelActivity.class);
					Bundle homeAdd = new Bundle();
					homeAdd.putSerializable("allList",mList);
					// The cast requires the list returned by getShowList to be Serializable at run
					// time, or it throws ClassCastException.
					homeAdd.putSerializable("showList", (Serializable) models);
					add.putExtras(homeAdd);
					startActivity(add);
				}
				break;
			case R.id.iv_msg:
				// Storing 0 as the notice flag stops later update messages from showing the
				// banner, because the handler shows it only when that flag is 1.
				AmountUtils.setUpdateNoticeFlag(this, 0);
				updateFlag = false;
				updateShown = false;
				msgLayout.setVisibility(View.GONE);
				msgDot.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// messageHandler is bound to the main thread's looper, so messages posted by the tasks
		// started here are handled only after onCreate returns, when the content view and fields
		// exist.
		super.onCreate(savedInstanceState);
		initSdk();
		initCore();
		setContentView(R.layout.activity_main1);
		initViews();
		initData();
		ActivityTracker.add(this);
		XGPushConfig.resetBadgeNum(this);
	}

	@Override
	protected void onDestroy() {
		TencentChatTool.isShowLine = false;
		// The receiver is unregistered only when registerStateReceiver actually ran.
		if (null != stateReceiver && receiverRegistered) {
			unregisterReceiver(stateReceiver);
        }
		mInstance = null;
		// Stops the activity's own location client and removes the listener that switchTab
		// registered for the calendar tab.
		locationClient.stop();
		locationClient.unRegisterLocationListener(locationListener);
		super.onDestroy();
		ActivityTracker.remove(this);
	}

	/** The calendar tab's week view asks for nothing while it loads. */
	@Override
	public void setLoading(boolean loading) {
	}

	/** The calendar tab's week view shows its week: the title names its month. */
	@Override
	public void onSubmit(String year, String month, String day) {
		// The title changes only while the calendar tab is selected, taking the form of the
		// calendar label, two spaces, then year-month.
		if (currentTab == 5) {
			titleText.setText(ResourceCache.getInstance(this).getLabel(R.string.calendar) + "  " + year + "-" + month);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is handled by appInitializer; returning false for every key reports the event
			// as not consumed here.
			appInitializer.handleBackPress();
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Logger.tag(logTag).info("自定义资源成功...restart=" + restartCount);

		// A restart request clears the resource cache, finishes this instance and launches a fresh
		// one marked license_home, so the new instance's initData skips ActionRouter.checkStartup.
		if (intent.getBooleanExtra("restart_app", false)) {
			ResourceCache.getInstance(this).clearCache();
			finish();
			Intent i = new Intent(this, MainActivity1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
			i.putExtra("license_home", true);
			startActivity(i);
		}

		// setIntent makes later getIntent calls read the new extras instead of those from the
		// first launch.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		// Logs IM back in on pause unless it is already logged in or was forced offline.
		if (!TencentChatTool.ISLOGINED && !TencentChatTool.isForceOffline) {
			TencentChatTool.getInstance().loginIMSuccess();
		}
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 100 is handled here, and only the first permission in the result is
		// looked at; other codes go to the superclass.
		switch (requestCode) {
			case 100:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions != null && permissions.length > 0) {
                        String permission = permissions[0] != null ? permissions[0] : "";
                        // A coarse-location grant continues only when coarse location is needed
                        // and phone state is already held; in that case it reads the BSSID and
                        // starts locating if fine location is also held.
                        if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            if (needsCoarseLocation &&
                                    appInitializer.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                if (wifiManager == null) {
                                    // With no Wi-Fi service the switch ends here, so neither the
                                    // BSSID nor the location client is touched.
                                    break;
                                }
                                wifiBssid = wifiManager.getConnectionInfo().getBSSID();
                                if (appInitializer.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    locationClient.start();
                                }
                            }
                        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            if (wifiManager == null) {
                                break;
                            }
                            wifiBssid = wifiManager.getConnectionInfo().getBSSID();
                            if (appInitializer.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                locationClient.start();
                            }
                        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            if (wifiManager == null) {
                                break;
                            }
                            wifiBssid = wifiManager.getConnectionInfo().getBSSID();
                            locationClient.start();
                        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // A storage grant resumes the updater's pending download if
                            // appInitializer created one.
                            if (appInitializer.updater != null) {
                                appInitializer.updater.startDownload();
                            }
                        }
                    }
                } else {
                    // On a denial the toast names the denied permission; an empty permission array
                    // falls back to the plain resource string instead of ResourceCache.
                    if (permissions != null && permissions.length > 0) {
                        String permission = permissions[0] != null ? permissions[0] : "";
                        if(permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                            Toast.makeText(MainActivity1.this, ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.turnonlocationservice), Toast.LENGTH_SHORT).show();
                        }else if(permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                            Toast.makeText(MainActivity1.this, ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.open_the_phone_access), Toast.LENGTH_SHORT).show();
                        }else if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                            Toast.makeText(MainActivity1.this, ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MainActivity1.this, getResources().getString(R.string.open_the_phone_access), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		XGPushConfig.resetBadgeNum(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MQTT registration lasts from onResume to onStop.
		MqttManager.getInstance((Context) this).register(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		MqttManager.getInstance((Context) this).unregister(this);
	}

	@Override
	public void updateUnread(int count) {
		// Telephone badge total is the chat count plus a non-zero "friendsmsg" cookie value, for
		// example 5 + 3 shows "8" and 95 + 10 shows "99+". It shows only when the sum is non-zero,
		// a user id exists and IM is logged in; otherwise it shows "0" and is hidden.
		if (null != mInstance) {
			unreadCount = count;
			int signCount;
			Map<String, String> newCounts = NewCountsCookie.getNewCounts(this);
			if (null != newCounts && !TextUtils.isEmpty(newCounts.get("friendsmsg"))
					&& !"0".equals(newCounts.get("friendsmsg"))) {
				signCount = Integer.parseInt(newCounts.get("friendsmsg"));
			} else {
				signCount = 0;
			}
			if (0 != count + signCount &&
                    !TextUtils.isEmpty(UserInfoHelper.getInstance().getUserId()) &&
                    TencentChatTool.ISLOGINED) {
				telephoneUnreadText.setText(String.valueOf(count + signCount));
				telephoneUnreadText.setVisibility(View.VISIBLE);
				if ((count + signCount) > 99) {
					telephoneUnreadText.setText("99+");
				}
			} else {
				telephoneUnreadText.setText("0");
				telephoneUnreadText.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void initSdk() {
		// Starts a StartupTask that reports to messageHandler, then configures the
		// application-wide LocationClient held by PSAApplication, which is separate from this
		// activity's own client in initCore.
		new StartupTask(this, messageHandler).execute();

		// run() is called directly, so this work runs on the calling thread and not in a new
		// thread. An exception while configuring location is swallowed, so Foreground and the map
		// SDK still initialize.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					//隐私合规接口
					LocationClient.setAgreePrivacy(true);
					PSAApplication.getInstance().locationClient = new LocationClient(getApplicationContext());
					LocationClientOption option = new LocationClientOption();
					option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
					option.setCoorType("");
					// A 1000 ms scan span asks for repeated fixes; the activity's LocationReceiver
					// stops its client after the first one it accepts.
					option.setScanSpan(1000);//定位请求的间隔，单位ms
					option.setOpenGps(true);//使用gps
					option.setLocationNotify(true);
					option.setIgnoreKillProcess(true);
					option.SetIgnoreCacheException(false);
					// 5*60*1000 is 300000 ms, a five-minute Wi-Fi cache timeout.
					option.setWifiCacheTimeOut(5*60*1000);
					option.setEnableSimulateGps(false);
					option.setNeedNewVersionRgc(true);
					option.setIsNeedAddress(true);//返回地址信息
					option.setIsNeedLocationDescribe(true);//返回位置描述
					PSAApplication.getInstance().locationClient.setLocOption(option);
				} catch (Exception e) {
				}
				Foreground.init(getApplication());
				SDKInitializer.initialize(getApplicationContext());
			}
		};
		runnable.run();
		PSAApplication.getInstance().initIM();
	}

	private void registerStateReceiver() {
        // Each action added here has a matching branch in stateReceiver; adding a branch there
        // needs its action added here too.
        receiverRegistered = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction("chatmainactivity");
		filter.addAction("smartselect");
		filter.addAction("invisble");
		filter.addAction("NEWSLABELREAD");
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction("FRAGMENTPERSONAL_CLICKCLOCK"); //日历打卡
		filter.addAction("RECORDACTIVITY_UNREADMSG"); //时间记录的未读数
		registerReceiver(stateReceiver, filter);
	}

	private void showStartupProgress() {
		// A progress dialog is shown only when the stored "telephonedate8" value is empty, or when
		// the stored version code is lower than the installed one, for example stored 10 against
		// installed 11, or when the package lookup fails.
		String telephonedate = AmountUtils.getString("telephonedate8");
		if (!TextUtils.isEmpty(telephonedate)) {
			try {
				int version = AmountUtils.getVersionCode();
				PackageManager packageManager = getPackageManager();
				PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
				int versionCode = packageInfo.versionCode;
				if (version < versionCode) {
					telephonedate = "";
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				telephonedate = "";
			}
		} else {
			telephonedate = "";
		}
		if ("".equals(telephonedate)) {
			progressDialog = new ProgressDialog(this);
			progressDialog.show();
			progressDialog.setMaxProgress(20);
			// Ticks every 500 ms after a 500 ms delay. progressTask is a single TimerTask field
			// and can be scheduled only once, which holds because this method runs only from
			// initData.
			progressTimer = new Timer();
			progressTimer.schedule(progressTask, 500, 500);
		}
		// 提前加载：公共接口
		PublicDataPreloader.reset();
		PublicDataPreloader.init(PSAApplication.getInstance());
		PublicDataPreloader.getInstance().setHandler(messageHandler);
		PublicDataPreloader.getInstance().initialize();
	}

	private void initData() {
		// The startup progress dialog appears only for launches that carry the isRequestTelephone
		// extra.
		if (null != getIntent() && getIntent().getBooleanExtra("isRequestTelephone", false)) {
			showStartupProgress();
		}
		// restartCount is read from the cookie only here; the handler writes the cookie but does
		// not update this field.
		restartCount = RestartCookie.getRestartCount(this);
		registerStateReceiver();
		TencentChatTool.getInstance().loginIMSuccess();
		new StartupTask(this, messageHandler).execute();
		// Set after the receiver is registered and the IM login is requested, so chat callbacks
		// are ignored until this point.
		mInstance = this;
		appInitializer.initData(restartCount);
		// Relaunches from onNewIntent carry license_home and skip the startup routing check.
		if (getIntent() != null && !getIntent().getBooleanExtra("license_home", false)) {
			ActionRouter.getInstance().checkStartup(this);
		}
		TencentChatTool.getInstance().setMessageNotifyListener(this);
		FileUtil.initPath();
		// Unread counts reach updateUnread through this watcher; the loadConversation callbacks
		// below ignore their results.
		ConversationManagerKit.getInstance().addUnreadWatcher(this);
		GroupChatManagerKit.getInstance();
		ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
			@Override
			public void onSuccess(Object data) {

			}

			@Override
			public void onError(String module, int errCode, String errMsg) {

			}
		});
		AmountUtils.init(this);
	}

	private void initCore() {
		ModuleVersionManager.getInstance().loadVersionsFromPrefs(this);
		if(null != getIntent()){
			// A bind login reads the LoginParameterModel extra, clears its valid code, sets
			// isvalid to "0" and logs in through BindLoginHelper before the rest of the setup
			// runs.
			bindLoginFlag = getIntent().getBooleanExtra("isBindLogin", false);
		}
		if (bindLoginFlag) {
			LoginParameterModel model = (LoginParameterModel) getIntent().getSerializableExtra("model");
			model.setValidcode("");
			model.setIsvalid("0");
			BindLoginHelper.login(this, model, "");
		}
		// Both must exist before initViews, because its switchTab call commits fragment
		// transactions and later code calls appInitializer.
		appInitializer = new AppInitializer(this, messageHandler);
		fragmentManager = getSupportFragmentManager();
		// The activity's own location client uses the same options as the application one; any
		// exception during setup is swallowed.
		try {
		    //隐私合规接口
            LocationClient.setAgreePrivacy(true);
			locationClient = new LocationClient(getApplicationContext());
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
			option.setCoorType("");
			option.setScanSpan(1000);//定位请求的间隔，单位ms
			option.setOpenGps(true);//使用gps
			option.setLocationNotify(true);
			option.setIgnoreKillProcess(true);
			option.SetIgnoreCacheException(false);
			option.setWifiCacheTimeOut(5*60*1000);
			option.setEnableSimulateGps(false);
			option.setNeedNewVersionRgc(true);
			option.setIsNeedAddress(true);//返回地址信息
			option.setIsNeedLocationDescribe(true);//返回位置描述
			locationClient.setLocOption(option);
		}catch (Exception e){
		}
	}

	public void resetTabStyles() {
		// Returns every tab to its unselected look and hides the banner and the title bar, so each
		// switchTab case only has to set up its own tab.
		msgLayout.setVisibility(View.GONE);
		msgDot.setVisibility(View.GONE);
		// The home, telephone and calendar cases make the title bar visible again; the news and me
		// cases leave it hidden.
		titleBarLayout.setVisibility(View.INVISIBLE);
		titleInvisibleLayout.setVisibility(View.VISIBLE);
		menuButton.setVisibility(View.INVISIBLE);
		homeImage.setImageResource(R.drawable.homeerp);
		meImage.setImageResource(R.drawable.me);
		chatsImage.setImageResource(R.drawable.dynamiccondition1);
		telephoneImage.setImageResource(R.drawable.telephone_main_default);
		homeText.setTextColor(getResources().getColor(R.color.home_bottom_color));
		meText.setTextColor(getResources().getColor(R.color.home_bottom_color));
		chatsText.setTextColor(getResources().getColor(R.color.home_bottom_color));
		telephoneText.setTextColor(getResources().getColor(R.color.home_bottom_color));
		calendarText.setTextColor(getResources().getColor(R.color.home_bottom_color));
		telephoneUnreadText.setTextColor(getResources().getColor(R.color.home_bottom_color));
		signBadge.setTextColor(getResources().getColor(R.color.home_bottom_color));

		calendarImage.setImageDrawable(getResources().getDrawable(R.drawable.calendar_noselected));
	}

	@SuppressWarnings("deprecation")
	public void initViews() {
		Map<String, String> displayMsg =
				CookieTool.getStrings(this, DisplaySettingKeys.displaySettingSpName, new String[] {DisplaySettingKeys.biTypeKey});
		showMsgDotFlag = displayMsg.get(DisplaySettingKeys.biTypeKey);

		titleInvisibleLayout = (RelativeLayout) findViewById(R.id.expense_title_invisible);
		msgDot = findViewById(R.id.view_msg);
		titleText = (TextView) findViewById(R.id.title_bar_name);
		menuButton = (ImageView) findViewById(R.id.title_bar_menu_btn);
		titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout2);
		homeImage = (ImageView) findViewById(R.id.home_image);
		meImage = (ImageView) findViewById(R.id.me_image);
		chatsImage = (ImageView) findViewById(R.id.image_chats);
		telephoneImage = (ImageView) findViewById(R.id.telephone_message_image);
		titleBarIcon = (ImageView) findViewById(R.id.imageView);
		calendarImage = (ImageView) findViewById(R.id.iv_calendar);

		homeText = (TextView) findViewById(R.id.home_text);
		meText = (TextView) findViewById(R.id.me_text);
		chatsText = (TextView) findViewById(R.id.chats_text);
		telephoneText = (TextView) findViewById(R.id.tv_telephone_messages);
		calendarText = (TextView) findViewById(R.id.tv_calendar);


		homeLayout = (RelativeLayout) findViewById(R.id.home_layout);
		meLayout = (RelativeLayout) findViewById(R.id.me_layout);
		chatsLayout = (RelativeLayout) findViewById(R.id.chats_layout);
		telephoneLayout = (RelativeLayout) findViewById(R.id.telephone_message_ll);
		calendarLayout = (RelativeLayout) findViewById(R.id.rll_calendar);
		signBadge = (TextView) findViewById(R.id.tv_main_sign);
		telephoneUnreadText = (TextView) findViewById(R.id.telephone_message_unread);

		homeLayout.setOnClickListener(this);
		meLayout.setOnClickListener(this);
		chatsLayout.setOnClickListener(this);
		telephoneLayout.setOnClickListener(this);
		titleBarLayout.setOnClickListener(this);
		calendarLayout.setOnClickListener(this);

		titleText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.public_title));
		homeText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.home));
		meText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.me));
		chatsText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.NEWS_Dynamic));
		telephoneText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.telephone_messages));
		calendarText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.calendar));

		menuButton.setVisibility(View.INVISIBLE);

		msgLayout = (LinearLayout) findViewById(R.id.ll_msg);
		msgMarquee = (MarqueeText) findViewById(R.id.tv_msgres);
		msgImage = (ImageView) findViewById(R.id.iv_msg);
		msgImage.setOnClickListener(MainActivity1.this);

		msgLayout.setVisibility(View.GONE);

		Map<String, String> caType = CookieTool.getStrings(this, DisplaySettingKeys.displaySettingSpName,
				new String[]{DisplaySettingKeys.caTypeKey});
		// The calendar tab is shown only when the caType setting is present and is not "0"; a
		// missing value hides it.
		boolean showRili = caType.get(DisplaySettingKeys.caTypeKey) != null
				&& !caType.get(DisplaySettingKeys.caTypeKey).equals("0");

		// 判断是否需要日历通讯录ca_type!=0展示
		if (showRili) {
			calendarLayout.setVisibility(View.VISIBLE);
		} else {
			calendarLayout.setVisibility(View.GONE);
		}

		if (null != getIntent()) {
			friendInviteFlag = getIntent().getBooleanExtra("disposeFriendInvite", false);
		}

		// A NEWSJUMP launch opens the news tab and may show a toast first. Otherwise, when tab 1
		// or 3 is already selected, as on a repeated initViews call, it is kept. Failing that, a
		// pending friend invite opens news once and is then cleared, and anything else opens home.
		if (null != getIntent()) {
			if (getIntent().getBooleanExtra("NEWSJUMP", false)) {
				if (getIntent().getBooleanExtra("SHOWSHORTTOAST", false)) {
					ToastUtil2.show(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.News_SystemMessage));
				}
				switchTab(3);
			} else {
				if ((1 == currentTab) || (3 == currentTab)) {
				} else {
					if (friendInviteFlag) {
						switchTab(3);
						friendInviteFlag = false;
					} else {
						switchTab(0);
					}
				}
			}
		} else {
			if ((1 == currentTab) || (3 == currentTab)) {

			} else {
				if (friendInviteFlag) {
					switchTab(3);
					friendInviteFlag = false;
				} else {
					switchTab(0);
				}
			}
		}

	}

	/**
	 * 获取的模块版本号
	 */
	private boolean needsUpgrade(int index) {
		// The module code for the tab is compared with "70201" as a string, not as a number. For
		// example, "70202" and "8" compare greater and block the switch with the update dialog,
		// while "700000" compares lower because its third character '0' is below '2'. Home (index
		// 0) and indexes with no code are never blocked.
		String moduleCode = "";
		switch (index) {
			case 0:
				return false;
			case 1:
				moduleCode = ModelCache.chatsCache;
				break;
			case 2:
				moduleCode = ModelCache.meCache;
				break;
			case 3:
				moduleCode = ModelCache.newsCache;
				break;
			case 5:
				moduleCode = ModelCache.caCache;
				break;
			default:
				moduleCode = "";
				break;
		}

		if (TextUtils.isEmpty(moduleCode)) {
			return false;
		}
		if (moduleCode.compareTo("70201") > 0) {
			UpdateChecker updateChecker = new UpdateChecker(MainActivity1.this, null);
			updateChecker.showUpdateDialog();
			return true;
		}

		return false;
	}

	/**
	 * 切换页面
	 */
	public void switchTab(int index) {
		// A blocked switch returns before any state changes, so currentTab and the current
		// fragment stay as they were.
		if (needsUpgrade(index)) {
			return;
		}

		// The transaction is started before the styles are reset and currentTab is set; each case
		// commits it with commitAllowingStateLoss, so a switch from a receiver after state was
		// saved does not throw.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		resetTabStyles();

		currentTab = index;
		switch (index) {
			// 首页
			case 0:
				// updateShown restores the banner on the home tab; updateFlag below fills in its
				// text.
				if (updateShown) {
					msgLayout.setVisibility(View.VISIBLE);
					if (showMsgDotFlag != null && showMsgDotFlag.equals("1")) {
						msgDot.setVisibility(View.VISIBLE);
					} else {
						msgDot.setVisibility(View.GONE);
					}
				}
				titleText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.public_title));
				homeImage.setImageResource(R.drawable.homeerp2);
				homeText.setTextColor(getResources().getColor(R.color.q_blue));
				homeText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.home));
				titleBarLayout.setVisibility(View.VISIBLE);
				titleBarIcon.setBackground(getResources().getDrawable(R.drawable.shezhi));
				homeFragment = new HomeFragment(this);
				fragmentTransaction.replace(R.id.main_content, homeFragment).commitAllowingStateLoss();

				// The selected tab's layout is disabled so clicking it again does nothing; every
				// other tab's layout is enabled.
				homeLayout.setEnabled(false);
				meLayout.setEnabled(true);
				chatsLayout.setEnabled(true);
				telephoneLayout.setEnabled(true);
				calendarLayout.setEnabled(true);

				try {
					if (updateFlag) {
						if (showMsgDotFlag != null && showMsgDotFlag.equals("1")) {
							msgDot.setVisibility(View.VISIBLE);
						} else {
							msgDot.setVisibility(View.GONE);
						}
						msgLayout.setVisibility(View.VISIBLE);
						String title = ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.Public_APPUpdateMsg);
						DialogHelper.getInstance();
						String str = DialogHelper.replacePlaceholders(title, updateTitle, updateContent);
						msgMarquee.setText(str);
						// The listener runs once: it removes itself, then fixes the marquee's
						// width to its first measured width.
						ViewTreeObserver viewTreeObserver = msgMarquee.getViewTreeObserver();
						viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@SuppressLint("NewApi")
							@SuppressWarnings("deprecation")
							@Override
							public void onGlobalLayout() {
								msgMarquee.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								int width = msgMarquee.getWidth();
								LinearLayout.LayoutParams layoutParams =
										(LinearLayout.LayoutParams) msgMarquee.getLayoutParams();
								layoutParams.width = width;
								msgMarquee.setLayoutParams(layoutParams);
							}
						});
					}
				} catch (Exception e) {
				}

				break;
			// 通讯
			case 1:
				new ResourceIds();
				// ActionRouter is told which tab was chosen by the module prefix followed by the
				// tab's resource id; the news and calendar cases do the same with their own ids.
				ActionRouter.getInstance().onTabSelected(this, ModuleNavigator.wokPrefix + String.valueOf(ResourceIds.telephoneId));
				titleText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.telephone_messages));
				telephoneImage.setImageResource(R.drawable.telephone_main_click);
				telephoneText.setTextColor(getResources().getColor(R.color.q_blue));
				titleBarIcon.setBackground(getResources().getDrawable(R.drawable.groupteam));
				telephoneUnreadText.setTextColor(Color.WHITE);
				telephoneUnreadText.setBackgroundResource(R.drawable.text_view_border);
				telephoneText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.telephone_messages));
				chatFragment = new ConversationFragment();
				fragmentTransaction.replace(R.id.main_content, chatFragment).commitAllowingStateLoss();

				homeLayout.setEnabled(true);
				meLayout.setEnabled(true);
				chatsLayout.setEnabled(true);
				telephoneLayout.setEnabled(false);
				calendarLayout.setEnabled(true);
				titleBarLayout.setVisibility(View.VISIBLE);

				break;
			// 日历
			case 5:
				ActionRouter.getInstance().onTabSelected(this, ModuleNavigator.wokPrefix + String.valueOf(ResourceIds.calendarId));
				// The calendar hides the placeholder title layout that resetTabStyles made
				// visible.
				titleInvisibleLayout.setVisibility(View.GONE);
				calendarFragment = new CalendarFragment();
				fragmentTransaction.replace(R.id.main_content, calendarFragment).commitAllowingStateLoss();
				titleText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.calendar));
				titleBarLayout.setVisibility(View.VISIBLE);
				calendarText.setTextColor(getResources().getColor(R.color.q_blue));

				titleBarIcon.setBackground(getResources().getDrawable(R.drawable.ca_share));

				homeLayout.setEnabled(true);
				meLayout.setEnabled(true);
				chatsLayout.setEnabled(true);
				telephoneLayout.setEnabled(true);
				calendarLayout.setEnabled(false);

				calendarImage.setImageDrawable(getResources().getDrawable(R.drawable.calendar_selected));

				// 定位
				locationClient.registerLocationListener(locationListener);

				break;
			// 动态
			case 3:
				ActionRouter.getInstance().onTabSelected(this, ModuleNavigator.wokPrefix + String.valueOf(ResourceIds.dynamicId));
				titleText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.NEWS_Dynamic));
				chatsImage.setImageResource(R.drawable.dynamiccondition2);
				chatsText.setTextColor(getResources().getColor(R.color.q_blue));
				signBadge.setTextColor(Color.WHITE);
				signBadge.setBackgroundResource(R.drawable.text_view_border);
				chatsText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.NEWS_Dynamic));
				newsFragment = new ActiveFragment();
				fragmentTransaction.replace(R.id.main_content, newsFragment).commitAllowingStateLoss();

				homeLayout.setEnabled(true);
				meLayout.setEnabled(true);
				chatsLayout.setEnabled(false);
				telephoneLayout.setEnabled(true);
				calendarLayout.setEnabled(true);

				break;
			// 我
			case 2:
				// Once cancelled, the timer task no longer advances or dismisses the startup
				// dialog.
				if (progressTask != null) {
					progressTask.cancel();
				}
				// When the handler has disabled the me tab, an error dialog is shown instead.
				// currentTab is already 2 and the styles were reset, but the transaction is never
				// committed, so the previous fragment stays.
				if (!meTabDisabled) {
					titleText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.public_title));
					meImage.setImageResource(R.drawable.me3);
					meText.setTextColor(getResources().getColor(R.color.q_blue));

					meText.setText(ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.me));
					meFragment = new MeFragment();
					fragmentTransaction.replace(R.id.main_content, meFragment).commitAllowingStateLoss();

					homeLayout.setEnabled(true);
					meLayout.setEnabled(false);
					chatsLayout.setEnabled(true);
					telephoneLayout.setEnabled(true);
					calendarLayout.setEnabled(true);
				} else {
					DialogHelper.getInstance().showNumberedMessage(this, R.string.error,
							getResources().getString(R.string.system_error), R.string.ok, null, false);
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onAction() {
		// locating is set first, even when permissions are missing, so a later start from
		// onRequestPermissionsResult still delivers an accepted fix.
		locating = true;
		if (needsCoarseLocation) {
			if (appInitializer.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
					appInitializer.hasPermission(Manifest.permission.READ_PHONE_STATE) &&
					appInitializer.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
				locationClient.start();
			}
		} else {
			// Only this path starts LocationReporter; the coarse path needs three permissions and
			// starts the client alone.
			if (appInitializer.hasPermission(Manifest.permission.READ_PHONE_STATE) &&
					appInitializer.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
				LocationReporter.getInstance().start(this);
				locationClient.start();
			}
		}
	}

	/**
	 * Runs on the Timer thread and moves each tick to the UI thread. At 500 ms per tick, the
	 * progress reaches 18 after about nine seconds and stays there until the completion message
	 * sets 20 and the next tick dismisses the dialog.
	 */
	TimerTask progressTask = new TimerTask() {

		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressCount++;
					if (progressDone && progressDialog != null && progressDialog.isShowing()) {
						progressTimer.cancel();
						progressDialog.dismiss();
					} else {
						if (progressCount < 19) {
							if (progressDialog != null && progressDialog.isShowing()) {
								progressDialog.updateProgress(progressCount);
							}
						}
					}
				}
			});
		}
	};

	/**
	 * Built on the main thread during field setup, so it handles messages on the main looper.
	 * Messages are dropped once the activity is finishing, and every handled message clears
	 * appInitializer.isCanExit.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()) {
				return;
			}

			appInitializer.isCanExit = false;

			String date = "";
			switch (msg.what) {
				case 200:
					// Completion fills the dialog to its maximum of 20; the timer's next tick sees
					// progressDone and dismisses it.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDone = true;
						progressCount = 20;
						progressDialog.updateProgress(progressCount);
					}
					break;

				case 300:
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					break;

				// 自定义资源
				case 1429:
					// A non-empty resource map updates ResourceCache, stores 2 as the restart
					// count and rebuilds the views so the new labels appear; an empty map only
					// updates the cache.
					Object object = msg.obj;
					if (object != null) {
						Map metaDatasMap = (Map) object;
						ResourceCache.getInstance(MainActivity1.this).updateCache(metaDatasMap);
						Logger.tag(logTag).info("自定义资源成功...restart=" + restartCount);
						if (null != metaDatasMap && !metaDatasMap.isEmpty()) {
							try {
								RestartCookie.setRestartCount(MainActivity1.this, 2);
								initViews();
								if (progressDialog != null && progressDialog.isShowing()) {
									progressDialog.completeProgress();
								}
							} catch (Exception e) {
							}
						}
					}
					break;
				case 1625:
					List list = (List) msg.obj;
					if (list != null) {
						if (null == list) {
							list = new ArrayList();
						}
						// The received list is stored under AppInitializer.bankInfoListKey.
						BankInfoLoader.saveList(MainActivity1.this, (ArrayList) list, AppInitializer.bankInfoListKey);
					}
					break;

				// 更新
				case 1572:
					// The language string is compared with the stored language index, which
					// defaults to 4. When they differ, the new language is applied and its index
					// stored, and the views are rebuilt unless restartCount read at creation is 2.
					date = (String) msg.obj;
					if (!TextUtils.isEmpty(date)) {
						String loginCurrentLang = CookieTool.getString(MainActivity1.this, CookieTool.LanguageKeys.languageCookieNameKey, CookieTool.LanguageKeys.languageIndexKey, 4);
						if (!LanguageManager.getInstance().isCurrentLanguage(date, loginCurrentLang)) {
							LanguageManager.getInstance().applyLanguage(getResources(), LanguageManager.getInstance().getLanguageIndex(date));
							CookieTool.putString(MainActivity1.this, CookieTool.LanguageKeys.languageCookieNameKey,
									CookieTool.LanguageKeys.languageIndexKey, "" + LanguageManager.getInstance().getLanguageIndex(date));
							if (restartCount == 2) {

							} else {
								try {
									initViews();
									if (progressDialog != null && progressDialog.isShowing()) {
										progressDialog.completeProgress();
									}
								} catch (Exception e) {
								}
							}
						}
					}
					break;

				case 1640:
					List<String> msgList = (List<String>) msg.obj;
					// An update notice needs exactly three strings with "1" first, and a stored
					// notice flag of 1. Title and content are kept; the banner shows now only on
					// the home tab, otherwise switchTab(0) shows it later through updateShown and
					// updateFlag.
					if (null != msgList && msgList.size() == 3 && TextUtils.equals("1", msgList.get(0))
							&& (AmountUtils.getUpdateNoticeFlag(MainActivity1.this) == 1)) {
						updateShown = true;
						updateFlag = true;
						updateTitle = msgList.get(1);
						updateContent = msgList.get(2);
						if (currentTab == 0) {
							msgLayout.setVisibility(View.VISIBLE);
							try {
								if (showMsgDotFlag != null && showMsgDotFlag.equals("1")) {
									msgDot.setVisibility(View.VISIBLE);
								} else {
									msgDot.setVisibility(View.GONE);
								}
								msgLayout.setVisibility(View.VISIBLE);
								String title = ResourceCache.getInstance(MainActivity1.this).getLabel(R.string.Public_APPUpdateMsg);
								DialogHelper.getInstance();
								String str = DialogHelper.replacePlaceholders(title, updateTitle, updateContent);
								msgMarquee.setText(str);
								ViewTreeObserver viewTreeObserver = msgMarquee.getViewTreeObserver();
								viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
									@SuppressLint("NewApi")
									@SuppressWarnings("deprecation")
									@Override
									public void onGlobalLayout() {
										msgMarquee.getViewTreeObserver().removeGlobalOnLayoutListener(this);
										int width = msgMarquee.getWidth();
										LinearLayout.LayoutParams layoutParams =
												(LinearLayout.LayoutParams) msgMarquee.getLayoutParams();
										layoutParams.width = width;
										msgMarquee.setLayoutParams(layoutParams);
									}
								});
							} catch (Exception e) {
							}
						}
					}
					break;
				case 1559:
					// After this, selecting the me tab shows an error dialog instead of
					// MeFragment.
					meTabDisabled = true;
					break;

				case 1652:
					// Lookup and string maps go straight into their caches; a null object is
					// skipped.
					HashMap lookups = (HashMap) msg.obj;
					if (lookups != null) {
						LookupCache.getInstance(MainActivity1.this).saveAll(lookups);
					}
					break;

				case 1654:
					HashMap metaStrings = (HashMap) msg.obj;
					if (metaStrings != null) {
						StringCache.getInstance(MainActivity1.this).saveAll(metaStrings);
					}
					break;

				case 1649:
					// The TsLookup is written both to its cookie and to the local database through
					// a new TsLookupDao.
					TsLookup tsLookup = (TsLookup) msg.obj;
					tsLookup.writeCooki(MainActivity1.this, tsLookup);
					lookupHelper = new TsLookupDao(MainActivity1.this);
					lookupHelper.saveLookups(tsLookup);
					break;

				case 1560:
					userMessage = (MeGetUserMessage) msg.obj;
					// A null user ends handling early, with the same effect as break; otherwise
					// the user is saved and "notifyUserNameRefresh" is broadcast so other screens
					// reload the name.
					if (userMessage == null) {
						return;
					}
					UserPreferenceSaver saver = new UserPreferenceSaver();
					saver.saveUserInfo(userMessage, MainActivity1.this);

					Intent intent2 = new Intent();
					intent2.setAction("notifyUserNameRefresh");
					sendBroadcast(intent2);

					break;

				case 886:
					TsProj tsProj = (TsProj) msg.obj;
					// 数据保存到Cookie中
					CookieTool.putMap(MainActivity1.this, TsProjCookie.tsProjSpName,
							CookieTool.toMap(TsProjCookie.projKey,
							tsProj.getProj(),
							TsProjCookie.projDescKey,
							tsProj.getProjdesc(),
							TsProjCookie.wbsKey,
							tsProj.getWbs(),
							TsProjCookie.wbsDescKey,
							tsProj.getWbsdesc(),
							TsProjCookie.isUpdateKey,
							"1"));
					break;

				case 1941:
					List<AttendancePlace> listPlace = (List<AttendancePlace>) msg.obj;
					// Places are stored only when the first place has records; that place is
					// marked with ischange "100" and the stored list is replaced, not merged.
					if (null != listPlace && listPlace.size() > 0 && null != listPlace.get(0).getListRecords()
							&& listPlace.get(0).getListRecords().size() > 0) {
						listPlace.get(0).setIschange("100");
						BankInfoLoader.clearList(MainActivity1.this, ToleranceCookie.tolerancePlaceKey);
						BankInfoLoader.saveList(MainActivity1.this, (ArrayList) listPlace, ToleranceCookie.tolerancePlaceKey);
					}
					break;

				default:
					break;
			}
		}
	};

	/**
	 * Each branch handles one action registered in registerStateReceiver; every branch runs on the
	 * main thread and may touch views directly.
	 */
	BroadcastReceiver stateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (null != intent) {
				String action = intent.getAction();
				if (action.equals("chatmainactivity")) {
					Map<String, String> newCounts = NewCountsCookie.getNewCounts(MainActivity1.this);
					// The news badge shows a non-zero "unreadmsg" value, with anything above 99 as
					// "99+", and the raw text if it cannot be parsed; otherwise the badge is
					// hidden.
					if (null != newCounts && !TextUtils.isEmpty(newCounts.get("unreadmsg"))
							&& !"0".equals(newCounts.get("unreadmsg"))) {
						String unreadMsg = newCounts.get("unreadmsg");
						if (null == signBadge) {
							return;
						}
						signBadge.setVisibility(View.VISIBLE);
						try {
							unreadSignCount = Integer.parseInt(unreadMsg);
							if (unreadSignCount > 99) {
								signBadge.setText("99+");
							} else {
								signBadge.setText(unreadMsg);
							}

						} catch (Exception e) {
							signBadge.setText(unreadMsg);
						}
					} else {
						signBadge.setVisibility(View.GONE);
					}

					// A telephone badge already at "99+" is left alone. Otherwise the total is
					// unreadCount plus a non-zero "friendsmsg". For example, with 4 chats and no
					// friend count the total is 0 and the fallback shows "4"; with "friendsmsg" of
					// 2 it shows "6" only when a user id exists and IM is logged in.
					if (TextUtils.equals("99+", telephoneUnreadText.getText().toString())) {
						telephoneUnreadText.setText("99+");
					} else {
						int totalCount;
						if (null != newCounts && !TextUtils.isEmpty(newCounts.get("friendsmsg"))
								&& !"0".equals(newCounts.get("friendsmsg"))) {
							String unreadFriend = newCounts.get("friendsmsg");
							int signFriend = Integer.parseInt(unreadFriend);
							totalCount = unreadCount + signFriend;
						} else {
							totalCount = 0;
						}
						if (0 != totalCount && !TextUtils.isEmpty(UserInfoHelper.getInstance().getUserId())
								&& TencentChatTool.ISLOGINED) {
							telephoneUnreadText.setText(String.valueOf(totalCount));
							telephoneUnreadText.setVisibility(View.VISIBLE);
							if (totalCount > 99) {
								telephoneUnreadText.setText("99+");
							}
						} else if (unreadCount > 0) {
							telephoneUnreadText.setText("" + unreadCount);
							telephoneUnreadText.setVisibility(View.VISIBLE);
						} else {
							telephoneUnreadText.setText("0");
							telephoneUnreadText.setVisibility(View.INVISIBLE);
						}
					}
				} else if (action.equals("smartselect")) {
					// The draw extra holds a tab's resource id from ResourceIds; news, telephone
					// and calendar ids switch to tabs 3, 1 and 5, and 0 or any other id does
					// nothing.
					int drawResId = intent.getExtras().getInt("draw", 0);
					if (drawResId != 0) {
						ResourceIds resourceIds = new ResourceIds();
						if (drawResId == resourceIds.dynamicId) {
							switchTab(3);
							if (friendInviteFlag) {
								friendInviteFlag = false;
							}
						} else if (drawResId == resourceIds.telephoneId) {
							switchTab(1);
						} else if (drawResId == resourceIds.calendarId) {
							switchTab(5);
						}
					}
				} else if (action.equals("invisble")) {
					// A visble value of true hides the title bar; a missing extra defaults to
					// true.
					boolean isVisble = intent.getBooleanExtra("visble", true);
					if (isVisble) {
						titleBarLayout.setVisibility(View.GONE);
					} else {
						titleBarLayout.setVisibility(View.VISIBLE);
					}
				} else if (action.equals("NEWSLABELREAD")) {
					// Decrements only while a news fragment exists. For example, a count of 3
					// drops to 2 and stays visible, while 1 drops to 0 and hides the badge.
					if (newsFragment != null) {
						unreadSignCount = unreadSignCount - 1;
						if (unreadSignCount > 0) {
							signBadge.setVisibility(View.VISIBLE);
							if (unreadSignCount > 99) {
								signBadge.setText("99+");
							} else {
								signBadge.setText(unreadSignCount + "");
							}
						} else {
							signBadge.setVisibility(View.GONE);
						}
					}
				} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
					Bundle bundle = intent.getExtras();
					// The status of the Wi-Fi connection
					NetworkInfo mNetworkInfo = bundle.getParcelable
							(WifiManager.EXTRA_NETWORK_INFO);

					// Only a connected state updates wifiBssid, using the network info that
					// WifiSupport reports.
					if (NetworkInfo.State.CONNECTED == mNetworkInfo.getState()) {
						// Get connected Wi-Fi's infos
						WifiInfo connectedWifiInfo = WifiSupport.getConnectedWifiInfo(MainActivity1.this);
						Log.i("tag", "connectedWifiInfo==" + connectedWifiInfo.getBSSID());
						wifiBssid = connectedWifiInfo.getBSSID();
					}
				} else if ("FRAGMENTPERSONAL_CLICKCLOCK".equals(action)) {
					// The clock request goes to the calendar's clock helper only when the calendar
					// tab has been built.
					if (null != calendarFragment && calendarFragment.getContentFragment() != null)
						calendarFragment.getContentFragment().getClockHelper().requestClock(MainActivity1.this);

				} else if (TextUtils.equals("RECORDACTIVITY_UNREADMSG", action)) {
					String unreadmsg = intent.getExtras().getString("unreadmsg");
					// A count above 99 shows "99+" without changing visibility, "0" hides the
					// badge, any other number shows it, and unparseable text is shown as-is.
					try {
						unreadSignCount = Integer.parseInt(unreadmsg);
						if (unreadSignCount > 99) {
							signBadge.setText("99+");
						} else if (TextUtils.equals("0", unreadmsg)) {
							signBadge.setVisibility(View.GONE);
						} else {
							signBadge.setVisibility(View.VISIBLE);
							signBadge.setText(unreadmsg);
						}
					} catch (Exception e) {
						signBadge.setText(unreadmsg);
					}
				}
			}
		}
	};
}
