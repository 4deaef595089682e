/*
 * Password reset screen. The user ID and email are checked locally, then posted to the stored
 * login address plus "/app/sys/resetpwd". The BaseActivity hooks supply the layout, bind the
 * views, prefill the user ID and set the title. initDate writes to userIdEdit, so findViewById
 * must have run before it. Server replies reach handler, which closes the progress dialog and
 * shows a toast or an error dialog chosen by message code. The activity is itself the TextWatcher
 * for both fields and shows each field's clear button only while that field holds text.
 */
package com.dorrafen.psa.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.http.RequestHelper;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.Logger;
import com.loopj.android.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重设密码页面
 */
public class ResetActivity extends BaseActivity implements TextWatcher {

    private String logTag = "ResetActivity";
    private EditText emailEdit;
    private EditText userIdEdit;
    private LinearLayout sendLayout;
    private LinearLayout userIdClearLayout;
    private LinearLayout emailClearLayout;
    private ImageView userIdClearImage;
    private ImageView emailClearImage;
    // httphelper
    RequestHelper httpHelper;

    /**
     * Drops any message that arrives after the activity is finishing and closes the progress
     * dialog before reacting. Code 263 shows the check-email toast. Code 1285 passes arg1 as an
     * error id to the error dialog. Code 264 shows msg.obj as a String message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (isFinishing())
                return;

            dismissDialog();

            switch (msg.what) {
                case 263:
                    DialogHelper.getInstance().showToast(ResetActivity.this, ResourceCache.getInstance(ResetActivity.this).getLabel(R.string.CheckEmail));
                    break;
                case 1285:
                    try {
                        dismissDialog();
                        int errid = msg.arg1;
                        DialogHelper.getInstance().showResultErrorDialog(ResetActivity.this, R.string.error, errid, R.string.ok);
                    } catch (Exception e) {
                    }
                    break;
                case 264:
                    try {
                        String msgtext = (String) msg.obj;
                        DialogHelper.getInstance().showNumberedMessage(ResetActivity.this, R.string.error, msgtext, R.string.ok, null, false);
                    } catch (Exception e) {
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void Destroy() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.reset_pw_layout;
    }

    @Override
    protected void findViewById() {
        // 重设密码
        emailEdit = (EditText) findViewById(R.id.ed_reset_email);
        userIdEdit = (EditText) findViewById(R.id.ed_reset_userId);
        sendLayout = (LinearLayout) findViewById(R.id.layout_reset_send);
        userIdClearLayout = (LinearLayout) findViewById(R.id.layout_imgClear1);
        emailClearLayout = (LinearLayout) findViewById(R.id.layout_imgClear2);
        userIdClearImage = (ImageView) findViewById(R.id.reset_imageClear1);
        emailClearImage = (ImageView) findViewById(R.id.reset_imageClear2);

        //设置监听某一个编辑框
        emailEdit.addTextChangedListener(this);
        userIdEdit.addTextChangedListener(this);

        userIdClearLayout.setOnClickListener(clickListener);
        emailClearLayout.setOnClickListener(clickListener);
        sendLayout.setOnClickListener(clickListener);
        // Must follow the assignments above, because initResCache sets hints on userIdEdit and
        // emailEdit.
        initResCache();
    }

    private void initResCache(){
        TextView tv_done = (TextView) findViewById(R.id.btn_reset);
        userIdEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.login_userid));
        emailEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.email_address));
        tv_done.setText(ResourceCache.getInstance(this).getLabel(R.string.done));
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // 创建加载框
        createProgressDialog(this);
        // httphelper的获得
        httpHelper = new RequestHelper(this);

        // The "mode" value read into isskip is not used further in this method.
        SharedPreferences skippassword = this.getSharedPreferences("memory_skip", Activity.MODE_PRIVATE | Activity.MODE_MULTI_PROCESS);
        String isskip = skippassword.getString("mode", "");

        SharedPreferences appPreferences2 = this.getSharedPreferences("LoginPw2", Activity.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

        // Prefills the user ID saved under "login_userId2". If no value is stored, the empty
        // default leaves the field blank.
        String UID = appPreferences2.getString("login_userId2", "");

        if (!TextUtils.isEmpty(UID)){
            userIdEdit.setText(UID);
        }
    }

    @Override
    protected void initTitle(NavBarLayout indexLayout) {
        indexLayout.setTitle(R.string.reset_title);
        indexLayout.hideRightButton();
        indexLayout.setHomeAsUp(this);
    }

    @Override
    protected void oonReceive(String action, int tag, Bundle bundle) {

    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Text is trimmed before the check, so a field holding only spaces hides its clear button.
        // Both fields are checked on every change because one watcher serves both.
        if (userIdEdit.getText().toString().trim().length()>0) {
            userIdClearLayout.setVisibility(View.VISIBLE);
        }else{
            userIdClearLayout.setVisibility(View.INVISIBLE);
        }
        if (emailEdit.getText().toString().trim().length()>0) {
            emailClearLayout.setVisibility(View.VISIBLE);
        }else{
            emailClearLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_imgClear1:
                    // Clearing the text fires afterTextChanged, which then hides this field's
                    // clear button.
                    userIdEdit.getText().clear();
                    break;
                case R.id.layout_imgClear2:
                    emailEdit.getText().clear();
                    break;
                case R.id.layout_reset_send:

                    String email = emailEdit.getText().toString().trim();
                    String userId = userIdEdit.getText().toString().trim();

                    // The user ID is checked first. If it is empty, the error is shown and nothing
                    // else runs, so email errors appear only once a user ID is present.
                    if (userId.length() == 0) {
                        DialogHelper.getInstance().showNumberedMessage(ResetActivity.this, R.string.error, ResourceCache.getInstance(ResetActivity.this).getLabel(R.string.login_please_input_valied_userID), R.string.ok, null, false);
                        return;
                    }
                    if (email.length() == 0) {
                        DialogHelper.getInstance().showNumberedMessage(ResetActivity.this, R.string.error, ResourceCache.getInstance(ResetActivity.this).getLabel(R.string.login_please_input_valied_Email), R.string.ok, null, false);
                    } else {
                        // An email that fails the pattern gets the same message as an empty one.
                        if (isValidEmail(email)) {
                            // The reset request goes to the stored login address; userid and email
                            // are sent as form fields, so characters like "+" or "@" arrive as typed.
                            String url = CookieTool.getString(ResetActivity.this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
                            RequestParams params = new RequestParams();
                            params.put("userid", userId);
                            params.put("email", email);
                            // The dialog is shown inside try, so a failure to show it still lets
                            // the request go out.
                            try {
                                pDialog.show();
                            } catch (Exception e) {
                            }
                            // The reply comes back on handler under request tag 262.
                            httpHelper.sendWithParamsSuffix(handler, url + "/app/sys/resetpwd", params, 262);
                        } else {
                            DialogHelper.getInstance().showNumberedMessage(ResetActivity.this, R.string.error, ResourceCache.getInstance(ResetActivity.this).getLabel(R.string.login_please_input_valied_Email), R.string.ok, null, false);
                        }
                    }
                    break;
            }
        }
    };

    public boolean isValidEmail(String email) {
        Matcher matcher = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(email);
        Logger.getLogger(logTag).debug(matcher.matches());
        return matcher.matches();
    }


}
