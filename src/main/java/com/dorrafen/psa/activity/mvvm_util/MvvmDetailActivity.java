/*
 * Shows one approval request as a web page in a WebView. parseIntent reads reqid, title, type and
 * the MqttMsg flag and picks the server path and nav title from the type, then initWebView loads
 * that path with reqId passed under the name "reqid". The page calls back through the "appMethods"
 * JavaScript bridge: close leaves the screen, disappears hides the progress dialog, and showAttach
 * opens an attachment once storage permission allows it. The back key, the home icon and close
 * each either call mqttBackBtn when MqttMsg is true, or send refresh broadcasts for the list
 * screen and finish.
 */
package com.dorrafen.psa.activity.mvvm_util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.AttachmentOpener;
import com.dorrafen.psa.tool.UrlBuilder;

import java.io.IOException;
import java.io.InputStream;

public class MvvmDetailActivity extends BaseActivity {

    private WebView webView;
    private String reqId;  //接收Intent传递过来的参数
    private String titleDesc=""; //界面导航需要显示的标题
    private String type = "";

    private AttachmentOpener opener;
    /**
     * Hold the last attachment requested by the page so the permission callback can open it after
     * access is granted.
     */
    private String pendingFileUrl = "";
    private String pendingFileName;

    @Override
    protected int getLayoutId() {
        return R.layout.announcement_detail_layout;
    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {

    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    @Override
    protected void findViewById() {
        webView = (WebView)findViewById(R.id.webView);
    }

    @Override
    protected void initDate(Bundle bundle) {
        // The progress dialog is created before initWebView shows it, and parseIntent runs first
        // because it sets currentPath, which the URL is built from.
        createProgressDialog(this);
        parseIntent();
        initWebView();
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        // navBarLayout must be assigned here before parseIntent runs, since parseIntent sets the
        // title on it; this relies on initTitle being called before initDate.
        this.navBarLayout = navBarLayout;
        this.navBarLayout.setHomeAsUp(this);
        setupNavBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is handled entirely here: screens opened with MqttMsg true go through
            // mqttBackBtn, others send the refresh broadcasts and finish.
            if (getIntent()!= null && getIntent().getBooleanExtra("MqttMsg",false)){
                mqttBackBtn(this);
            }else {
                sendRefreshBroadcast();
                finish();
            }
            return false;
        }
        return false;
    }

    public static void start(Activity activity, String reqId,String desc,boolean isMqtt, String type){
        // parseIntent reads these extras back under the same keys, turning a null reqId, desc or
        // type into an empty string.
        Intent intent = new Intent(activity, MvvmDetailActivity.class);
        intent.putExtra("reqid", reqId);
        intent.putExtra("titleDesc", desc);
        intent.putExtra("MqttMsg",isMqtt);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    //解析传递过来的数据,在这里我们拿到通知ID
    private String reportDetailPath = "/app/tdl/reportdetail";
    private String projPausePath = "/app/tdl/projpausedetail";
    private String projStartPath = "/app/tdl/projstartdetail";
    private String currentPath = "";
    private void parseIntent() {
        opener = new AttachmentOpener(this);
        Intent intent = getIntent();
        if (null != intent) {
            reqId = intent.getStringExtra("reqid")==null?"":intent.getStringExtra("reqid");
            titleDesc = intent.getStringExtra("titleDesc")==null?"":intent.getStringExtra("titleDesc");
            type = intent.getStringExtra("type") == null ? "" : intent.getStringExtra("type");
        }

        // Type "0" uses the report detail path and the caller's title unless MqttMsg is true; "1"
        // and "2" use the project start and pause paths with fixed titles. Any other type leaves
        // currentPath empty and the title unchanged.
        if (ReportType.GAINS_TYPE.equals(type)) {
            currentPath = reportDetailPath;
            if (getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false)) {
                navBarLayout.setTitle(R.string.GainsReport_NavTitleSimple);
            } else {
                navBarLayout.setTitle(titleDesc);
            }
        } else if (ReportType.PROJ_START_TYPE.equals(type)) {
            currentPath = projStartPath;
            navBarLayout.setTitle(R.string.ProjStart_NavTitleSimple);
        } else if (ReportType.PROJ_PAUSE_TYPE.equals(type)) {
            currentPath = projPausePath;
            navBarLayout.setTitle(R.string.ProjPause_NavTitleSimple);
        }
    }

    //JavaScript供调用的方法
    @JavascriptInterface
    public void close() {
        // Setting isRequestNetWork first makes sendRefreshBroadcast actually send, so closing from
        // the page triggers the list refresh on the non-MQTT path.
        isRequestNetWork = true;
        if (getIntent()!= null && getIntent().getBooleanExtra("MqttMsg",false)){
            mqttBackBtn(this);
        }else {
            sendRefreshBroadcast();
        }
        finish();
    }

    private void sendRefreshBroadcast(){
        // Broadcasts are sent only when isRequestNetWork is true; close sets it, otherwise its
        // value comes from BaseActivity. It sends "APPROVE_ALL_LIST" through mySendBroadcast with
        // type 0, and a plain "MvvmDetailActivity" intent that MvvmApplicationActivity receives to
        // clear its selection and reload.
        if (isRequestNetWork ){
            mySendBroadcast("APPROVE_ALL_LIST",0,null);

            Intent intent = new Intent();
            intent.setAction("MvvmDetailActivity");
            sendBroadcast(intent);
        }

    }

    public void setupNavBar(){
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the back-key handling so the toolbar arrow and the hardware back key
                // leave the screen the same way.
                if (getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false)) {
                    mqttBackBtn(MvvmDetailActivity.this);
                } else {
                    sendRefreshBroadcast();
                    MvvmDetailActivity.this.finish();
                }
            }
        });
    }

    //JavaScript供调用的方法
    @JavascriptInterface
    public void disappears() {
        // Any exception from dismissDialog is caught and dropped, so the page never sees a failure
        // from this call.
        try{
            //隐藏ProgressDialog
            dismissDialog();
        }catch (Exception e){
            //忽略关闭对话框时的异常
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(){
        String url = UrlBuilder.getInstance().buildUrl(MvvmDetailActivity.this, currentPath, "reqid", reqId);
        // Kept as a final copy so the anonymous client can compare every navigation against the
        // first page's origin.
        final String startUrl = url;
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The page needs JavaScript to call the "appMethods" bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView. getSettings().setDefaultTextEncodingName("utf-8") ;
        webView.addJavascriptInterface(this,"appMethods");
        // 加载需要显示的网页URL
        webView.loadUrl(url);
        // 显示ProgressDialog，以便用户在网页加载的时候查看
        pDialog.show();
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成后再加载网络图片
                webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Blocking is switched on at each page start and off at each finish, so every
                // navigation repeats the cycle.
                webView.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view,handler, error);

            }
            //本地assets中存在的脚本直接从assets返回
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // AmountUtils maps the URL to a bundled asset name; an empty name means no local
                // copy and the request goes to the network. An asset that opens is served as UTF-8
                // JavaScript, and an IOException also falls back to the network.
                String assetName = AmountUtils.getAssetName(url);
                if(TextUtils.isEmpty(assetName)){
                    return super.shouldInterceptRequest(view, url);
                }
                try {
                    //获取assets目录下的文件输入流
                    InputStream fileStream = PSAApplication.getInstance().getApplicationContext().getAssets().open(assetName);
                    return new WebResourceResponse("application/x-javascript","UTF-8",fileStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same-origin links stay in this WebView; any other URL goes to an external app
                // that handles browsable VIEW intents, and is dropped with a logged stack trace
                // when none exists. Returning true in both cases keeps the WebView from loading
                // the URL on its own.
                if (isSameOrigin(startUrl, url)) {
                    webView.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    private static boolean isSameOrigin(String baseUrl, String url) {
        if (baseUrl == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        Uri target = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }


    @JavascriptInterface
    public void showAttach(final String filePath, final String fileName){

        // The file is remembered before the permission check so onRequestPermissionsResult can
        // open it if access is granted later; when processingAuthorityNotification returns true it
        // opens right away.
        pendingFileName = fileName;
        pendingFileUrl = filePath;

        if(processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            opener.open(filePath,fileName);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled, and only the first permission and result are examined;
        // a result of 0 is PackageManager.PERMISSION_GRANTED. A storage grant opens the pending
        // attachment, and a denial shows the localized storage-permission label as a toast.
        if (requestCode == 100 && grantResults.length > 0){
            if (grantResults[0] == 0) {  // 同意允许
                String permission = permissions[0] != null ? permissions[0] : "";
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    opener.open(pendingFileUrl,pendingFileName);
                }
            } else if (permissions != null && permissions.length > 0) { // 拒绝不允许
                String permission = permissions[0] != null ? permissions[0] : "";
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
}
