/*
 * Runs the launch screen: it shows a logo, offers employee, approver, login, demo and skip
 * choices, and then either logs in automatically with stored credentials or sends the user to site
 * setup or the login screen. initDate reads the "skip" flag from the "memory_skip" preferences;
 * "false" downloads a logo, and "true" tries to log in automatically. Network results come back to
 * messageHandler as message codes, which either update the logo or choose the next activity.
 * logoImageView and logoType are static so that the static showDefaultLogo can use them.
 */
package com.dorrafen.psa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.bindlogin.model.LoginParameterModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.http.RequestHelper;
import com.dorrafen.psa.model.parsedata.LoginInfo_ParseData;
import com.dorrafen.psa.model.parsedata.Overtime_Application_ParseData;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

@SuppressWarnings("deprecation")
public class launcherActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView employeeTextView, approverTextView;
	private String logTag = "launcherActivity";
	private Button loginButton, demoButton;
	/**
	 * Stays null on the auto-login and login-button paths; the 1285 failure case uses it to choose
	 * between going to LoginActivity and showing an error dialog.
	 */
	private String mode;// 标记，区分已是离线还是经理状态
	private static ImageView logoImageView;
	private LinearLayout oneLinearLayout;
	/**
	 * Toggled only by the skip row in onClick; it starts false even when the stored "skip" value
	 * is "true".
	 */
	private boolean checked = false;
	private ImageView oneImageView;
	private Overtime_Application_ParseData parseData = new Overtime_Application_ParseData();
	private SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	private String photoUrl = "";
	/**
	 * Empty until initLogo reads the stored login URL; requestLogo does nothing while it is empty.
	 */
	private String serverUrl = "";
	private RelativeLayout titleLayout;
	/**
	 * "0" selects the English logo and "1" the Chinese one; any other value leaves the logo
	 * unchanged and adds no path to the download URL.
	 */
	private static String logoType = "";
	private String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * The downloaded logo is saved to this file, and loadLocalLogo reads it back on later
	 * launches.
	 */
	private String logoPath = sdcardPath+"/app/launcherActivity";

	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Drops results that arrive after finish() so no views of a closing screen are
			// touched.
			if (isFinishing())
				return;
			Bitmap bm ;
			switch (msg.what) {
			case 1349:// 出错
				Logger.getLogger(logTag).debug("\u4e0b\u8f7d\u5931\u8d25.......");
				try {
					// If logo download fails, falls back to the saved file or to the bundled
					// default.
					loadLocalLogo();
				} catch (IOException e) {
					e.printStackTrace();
				}
			
				break;

			// Code 258 always leads to the manual login screen.
			case 258:
				dismissDialog();
				Intent loginIntent = new Intent(launcherActivity.this,
						LoginActivity.class);
				launcherActivity.this.startActivity(loginIntent);
				launcherActivity.this.finish();
				break;
			case 1285:// 请求Activity初始化方法获取地址失败
				dismissDialog();
				int error = msg.arg1;

				// With no mode chosen, a failure sends the user to LoginActivity; with employee or
				// approver mode, an error dialog shows the code from arg1 and the screen stays
				// open, and any exception from the dialog is swallowed.
				if (mode == null) {
					Intent intent = new Intent(launcherActivity.this,
							LoginActivity.class);
					launcherActivity.this.startActivity(intent);
					launcherActivity.this.finish();
				} else if ("before_approver".equals(mode)) {
					try {
						DialogHelper.getInstance().showResultErrorDialog(launcherActivity.this, R.string.error, error, R.string.ok);
					} catch (Exception e) {
					}
				} else if ("before_Employee".equals(mode)) {
						try {
							DialogHelper.getInstance().showResultErrorDialog(launcherActivity.this, R.string.error, error, R.string.ok);
						} catch (Exception e) {
						}
				}
				break;
			case 4371:// logo图片下载完成
				// The same bytes are decoded once for display and a second time to write the file
				// at logoPath.
				bm = BitmapFactory.decodeByteArray((byte[]) msg.obj, 0, ((byte[]) msg.obj).length);
				logoImageView.setImageBitmap(bm);
				try {
					AmountUtils.saveBitmap(BitmapFactory.decodeByteArray((byte[]) msg.obj, 0, ((byte[]) msg.obj).length), logoPath);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;

			// Code 257 means login succeeded; it reads the stored employee ID and then opens the
			// main screen.
			case 257://登陆进去了
				dismissDialog();
				Map<String, String> maps = CookieTool.getStrings(
						launcherActivity.this, CookieTool.WorkTimeKeys.loginTimeKey,
						new String[] { CookieTool.LoginKeys.empIdKey });
				String x = maps.get("empid");
				CookieTool.getString(
						launcherActivity.this,
						CookieTool.TelephoneKeys.telephoneDateKey, x, Context.MODE_MULTI_PROCESS);
				
				 openMainActivity();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.before_one_login;
	}

	@Override
	protected void findViewById() {
		demoButton = (Button) findViewById(R.id.before_oneDemo);
		loginButton = (Button) findViewById(R.id.before_oneLogin);
		oneLinearLayout = (LinearLayout) findViewById(R.id.before_oneLinear);
		oneImageView = (ImageView) findViewById(R.id.before_oneImageView);
		titleLayout = (RelativeLayout) findViewById(R.id.summary_relative_title);

		employeeTextView = (TextView) findViewById(R.id.before_Employee);
		approverTextView = (TextView) findViewById(R.id.before_approver);

		logoImageView = (ImageView) findViewById(R.id.iv_login);
		
		 /* 初始化 ResourceCache */
		initResCache();

		createProgressDialog(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Views set in findViewById must already exist here, because listeners are attached first.
		setListener();
		// Must run before requestLogo, since it fills logoType and serverUrl, which requestLogo
		// reads.
		this.initLogo();
		new RequestHelper(this);
		// Assigns prefs and its editor in one expression; both refer to the "memory_skip" file.
		editor = (prefs = getSharedPreferences("memory_skip",
				Context.MODE_MULTI_PROCESS)).edit();
		
		// A missing key reads as "false"; a value other than "true" or "false" starts neither the
		// logo download nor auto-login.
		String p = this.prefs.getString("skip", "false");
		if ("false".equals(p)) {
			requestLogo();
		} else if ("true".equals(p)) {
			oneImageView.setImageResource(R.drawable.selproj02);
			String loginUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS);
			// With no stored server address, the user must first pick a site.
			if(TextUtils.isEmpty(loginUrl)){
				startActivity(new Intent(this, SiteActivity.class));
				finish();
			}else{
				Map<String,String> loginPwstrs = CookieTool.getStrings(this,"LoginPw", new String[]{"login_userId","login_pw"});
				String login_userId = loginPwstrs.get("login_userId");
				String pw = loginPwstrs.get("login_pw");
				// Auto-login needs both a user ID and a password from the "LoginPw" store; if
				// either is empty, the user goes to the manual login screen.
				if(!TextUtils.isEmpty(login_userId) && !TextUtils.isEmpty(pw)){
					this.autoLogin(login_userId, pw);
				}else{
					startActivity(new Intent(launcherActivity.this,LoginActivity.class));
					finish();
				}
			}
			
		}

	}

	@Override
	protected void initTitle(NavBarLayout temPlateNav) {
		titleLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Builds the URL from the stored login URL plus a language path. For example, logoType "0"
	 * appends "/core/images/logo/logo_en.png". The 4371 and 1349 handler cases deal with the
	 * downloaded bytes and with download failure.
	 */
	private void requestLogo() {
		if(!TextUtils.isEmpty(this.serverUrl)){
			String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
			photoUrl = CookieTool.getString(launcherActivity.this,
					loginUrlKey, loginUrlKey,Context.MODE_MULTI_PROCESS);
			if((logoType.equals("0"))){
				photoUrl = photoUrl+ "/core/images/logo/logo_en.png";
			}else if((logoType.equals("1"))){
				photoUrl = photoUrl+ "/core/images/logo/logo_cn.png";
			}
			this.parseData.getPhoto(messageHandler, photoUrl);
		}

	}
	
    /**
     * Sets a background resource rather than the image bitmap, so a bitmap set later draws over
     * it.
     */
    private static void showDefaultLogo() {
        if(logoType.equals("0")){
            logoImageView.setBackgroundResource(R.drawable.logo_en);
        }else if(logoType.equals("1")){
        	logoImageView.setBackgroundResource(R.drawable.logo_cn);
        }
    }

	private void initLogo() {
        logoType = AmountUtils.getLanguageType(this);
		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		this.serverUrl = CookieTool.getString(this, loginUrlKey, loginUrlKey, Context.MODE_MULTI_PROCESS);
		
		// Without a server address there is no saved logo to use, so the bundled default is shown.
		if(TextUtils.isEmpty(this.serverUrl)){
			showDefaultLogo();
			return ;
		}
		try {
		    loadLocalLogo();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * initiate ResourceCache
	 * */
	private void initResCache() {
		// Button and label texts come from ResourceCache rather than straight from the string
		// resources.
		TextView one_textview = (TextView)findViewById(R.id.before_oneTextView);
		demoButton.setText(ResourceCache.getInstance(this).getLabel(R.string.Demo));
		loginButton.setText(ResourceCache.getInstance(this).getLabel(R.string.LogIn));
		one_textview.setText(ResourceCache.getInstance(this).getLabel(R.string.skip));
	}

	private void setListener() {
		approverTextView.setOnClickListener(this);
		employeeTextView.setOnClickListener(this);
		demoButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		oneLinearLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.before_Employee:
			mode = "before_Employee";
			// Removes "skip" and writes "mode" in one commit.
			this.editor.remove("skip");
			this.editor.putString("mode", "before_Employee").commit();
			startLogin();
			break;
		case R.id.before_approver:
			mode = "before_approver";
			this.editor.remove("skip");
			editor.putString("mode", "before_approver").commit();
			startLogin();
			break;
		case R.id.before_oneLogin:
			// Clears any employee or approver mode so the next launch does not reuse it.
			if(!TextUtils.isEmpty(prefs.getString("mode", ""))){
				editor.remove("mode");
			}
			editor.commit();
			String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
			String loginUrl = CookieTool.getString(this, loginUrlKey, loginUrlKey, Context.MODE_MULTI_PROCESS);
			if(TextUtils.isEmpty(loginUrl)){
				startActivity(new Intent(launcherActivity.this,SiteActivity.class));
			}else{
				Map<String,String> loginPwstrs = CookieTool.getStrings(this,"LoginPw", new String[]{"login_userId","login_pw"});
				String login_userId = loginPwstrs.get("login_userId");
				String pw = loginPwstrs.get("login_pw");
				if(!TextUtils.isEmpty(login_userId) && !TextUtils.isEmpty(pw)){
					/* 存在临时URL时，将其存为登录URL */
					String protalTempUrl = CookieTool.LoginKeys.protalTempKey;
					String tempUrl = CookieTool.getString(this, protalTempUrl, protalTempUrl, Context.MODE_MULTI_PROCESS);
					if(!TextUtils.isEmpty(tempUrl)){
						Logger.getLogger(logTag).debug("\u83b7\u53d6\u4e34\u65f6URL="+tempUrl);
						CookieTool.clearPrefs(this, CookieTool.LoginKeys.loginUrlKey);
						String loginUrlKey1 = CookieTool.LoginKeys.loginUrlKey;
						CookieTool.putString(this, loginUrlKey1, loginUrlKey1, tempUrl);
                        Logger.getLogger(logTag).debug("\u83b7\u53d6\u5b58\u50a8\u7684URL"+CookieTool.getString(this,loginUrlKey,loginUrlKey,Context.MODE_MULTI_PROCESS));
					}
					// autologin
					pDialog.show();
					this.autoLogin(login_userId, pw);
				}else{
					startActivity(new Intent(launcherActivity.this,LoginActivity.class));
					finish();
				}
			}

			break;
		case R.id.before_oneDemo:
			startActivity(new Intent(launcherActivity.this,TryWebviewActivity.class));
			break;
		case R.id.before_oneLinear://记住用户信息
			// Each tap flips the flag. editor.clear() wipes every key in "memory_skip", including
			// "mode", before "skip" is written.
			if (checked == false) {
				checked =true;
				editor.clear();
				editor.putString("skip", "true").commit();
				oneImageView.setImageResource(R.drawable.selproj02);
			}else if (checked) {
				checked=false;
				editor.clear();
				editor.putString("skip", "false").commit();
				oneImageView.setImageResource(R.drawable.selproj01);
			}
			break;
		}

	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// Adds LOGIN_ACTION to the filter, although registerReceiver below returns false.
		filter.addAction("LOGIN_ACTION");
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {

	}

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void Destroy() {
	}
	
	/**
	 * Shows the bundled default when the file is missing or cannot be decoded; an IOException
	 * while opening the file goes to the caller.
	 */
	public void loadLocalLogo() throws IOException {
		File file = new File(logoPath);
		if(!file.exists()){
			//先显示默认的
			showDefaultLogo();
			return ;
		}
		FileInputStream fis = new FileInputStream(file);
		BufferedInputStream bis = new BufferedInputStream(fis);
		Bitmap bitmap = BitmapFactory.decodeStream(bis);
		if(bitmap == null){
			showDefaultLogo();
		}else{
			Logger.getLogger(logTag).debug("...");
			logoImageView.setImageBitmap(bitmap);
		}
		bis.close();
		fis.close();
	}

	/**
	 * Sends a LOGIN_USER request with the given credentials; the outcome arrives at messageHandler
	 * as one of its message codes.
	 */
	public void autoLogin(String loginName,String password){
		LoginParameterModel model = new LoginParameterModel();
		model.setOauthtype(LoginParameterModel.LOGIN_USER);
		model.setUserid(loginName);
		model.setPwd(password);
		LoginInfo_ParseData.getInstance().loginOk(this, messageHandler, model);
	}

	public void startLogin(){
		if ("before_approver".equals(mode)) {
			// 进入审批人
		}else if ("before_Employee".equals(mode)) {
			// 进入员工
		}
		// Replaces the stored login URL with a fixed value, then sends a LOGIN_USER request that
		// has no user ID or password set.
		CookieTool.clearPrefs(this, CookieTool.LoginKeys.loginUrlKey);
		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		CookieTool.putString(this, loginUrlKey, loginUrlKey, "123");
		pDialog.show();
		LoginParameterModel model = new LoginParameterModel();
		model.setOauthtype(LoginParameterModel.LOGIN_USER);
		LoginInfo_ParseData.getInstance().loginOk(this, messageHandler, model);
	}

	/**
	 * CLEAR_TOP and NEW_TASK start the main screen at the top of its task, isRequestTelephone is
	 * passed as true, and finish() takes the launcher off the back stack.
	 */
	public void openMainActivity(){
        Intent intent2 = new Intent(launcherActivity.this, MainActivity1.class);
		intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent2.putExtra("isRequestTelephone", true);
		startActivity(intent2);
		finish();
	}

}
