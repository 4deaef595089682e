/*
 * Reads the user id and password, rejects the attempt if either is empty, shows the progress
 * dialog and sends the login request. The result comes back as a message on the handler, which
 * turns its code into the next screen or into an inline error text. The submitted credentials are
 * held in fields between the request and the reply. The last used id is pre-filled, and a
 * session-expiry notice is shown when the launching intent asks for it.
 */
package com.dorrafen.psa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.bindlogin.model.LoginParameterModel;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.parsedata.LoginInfo_ParseData;

/**
 * The login screen: user id and password, posted to /app/sys/login through
 * LoginInfo_ParseData.loginOk. On success (message 257) the credentials are remembered for the
 * launcher's automatic login and the main screen opens.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText userIdEdit;
	private EditText passwordEdit;
	private Button loginButton;
	private TextView siteText;
	private TextView forgotText;
	private TextView messageText;

	/**
	 * Set by login() just before the request and read by the handler on code 257, so the stored
	 * values are the ones that were sent, even if the fields are edited in the meantime.
	 */
	private String userId;
	private String password;

	/**
	 * Built without a Looper argument, so it is bound to the thread that creates the activity and
	 * handleMessage runs there, where touching views is allowed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A reply that arrives after the screen began closing is dropped without touching any
			// view.
			if (isFinishing()) {
				return;
			}
			// Called for every code, so the wait started in login() ends on success and on failure
			// alike.
			dismissDialog();
			switch (msg.what) {
			case 257:
				// Saved twice; the LoginPw2 copy's login_userId2 is what initDate reads back to
				// pre-fill the id field.
				CookieTool.putStrings(LoginActivity.this, "LoginPw", "login_userId", userId, "login_pw", password);
				CookieTool.putStrings(LoginActivity.this, "LoginPw2", "login_userId2", userId, "login_pw2", password);
				Intent intent = new Intent(LoginActivity.this, MainActivity1.class);
				// CLEAR_TOP brings an existing MainActivity1 forward and drops the screens above
				// it; finish() then removes the login screen so Back does not return here.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("isRequestTelephone", true);
				startActivity(intent);
				finish();
				break;
			case 258:
			case 2116:
				// For codes 258 and 2116 the text in msg.obj is shown when present, otherwise the
				// generic failure text.
				showMessage(msg.obj != null ? msg.obj.toString() : getString(R.string.start_login_failed));
				break;
			case 2115:
				showMessage(getString(R.string.start_session_ended));
				break;
			case 1656:
			case 2114:
			case 1285:
			case 1664:
			// Every other code, named or not, ends in the generic failure text.
			default:
				showMessage(getString(R.string.start_login_failed));
				break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void findViewById() {
		userIdEdit = (EditText) findViewById(R.id.login_user_id);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		loginButton = (Button) findViewById(R.id.login_button);
		siteText = (TextView) findViewById(R.id.login_change_site);
		forgotText = (TextView) findViewById(R.id.login_forgot);
		messageText = (TextView) findViewById(R.id.login_message);
		createProgressDialog(this);
	}

	@Override
	protected void initTitle(NavBarLayout temPlateNav) {
		temPlateNav.setTitle(R.string.start_login_title);
		temPlateNav.hideRightButton();
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		loginButton.setOnClickListener(this);
		siteText.setOnClickListener(this);
		forgotText.setOnClickListener(this);
		String remembered = CookieTool.getString(this, "LoginPw2", "login_userId2", Context.MODE_MULTI_PROCESS);
		if (!TextUtils.isEmpty(remembered)) {
			userIdEdit.setText(remembered);
		}
		// Both extras must be true; a session timeout alone shows nothing.
		if (getIntent() != null && getIntent().getBooleanExtra("The_session_outtime", false)
				&& getIntent().getBooleanExtra("allowDialog", false)) {
			showMessage(getString(R.string.start_session_ended));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.login_button) {
			login();
		} else if (id == R.id.login_change_site) {
			startActivity(new Intent(this, SiteActivity.class));
			// Changing the site closes this screen, because SiteActivity opens a fresh login
			// screen after saving; the reset screen instead stacks on top, so Back returns here.
			finish();
		} else if (id == R.id.login_forgot) {
			startActivity(new Intent(this, ResetActivity.class));
		}
	}

	private void login() {
		// The id is trimmed but the password is taken as typed, so spaces around it are part of
		// what is sent.
		userId = userIdEdit.getText().toString().trim();
		password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)) {
			showMessage(getString(R.string.start_login_empty));
			return;
		}
		// Clears and hides any earlier error before the new attempt.
		showMessage("");
		LoginParameterModel model = new LoginParameterModel();
		model.setOauthtype(LoginParameterModel.LOGIN_USER);
		model.setUserid(userId);
		model.setPwd(password);
		// pDialog comes from createProgressDialog in findViewById; the check lets the login go
		// ahead even without it.
		if (pDialog != null) {
			pDialog.show();
		}
		LoginInfo_ParseData.getInstance().loginOk(this, handler, model);
	}

	private void showMessage(String text) {
		messageText.setText(text);
		// Empty text hides the message line completely instead of leaving a blank gap.
		messageText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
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
}
