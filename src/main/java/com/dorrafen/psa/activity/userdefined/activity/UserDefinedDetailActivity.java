/*
 * Shows one approval, application or notice record as an H5 page inside a WebView and bridges that
 * page to native features. initIntentData reads the launch extras and sets the title; loadWebPage
 * then picks a server path from modelType, builds the URL, configures the WebView and loads it.
 * The page calls back through the "appMethods" JavaScript interface to close or refresh, hide the
 * loading dialog or open attachments. File inputs open a gallery/camera chooser, and the result
 * reaches the page through the stored ValueCallback in onActivityResult. Permission grants resume
 * the camera or attachment action recorded in pendingAction.
 */
package com.dorrafen.psa.activity.userdefined.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.approveall.ApproveAllHelper;
import com.dorrafen.psa.activity.bid.BidUrls;
import com.dorrafen.psa.activity.bidreview.BidReviewUrls;
import com.dorrafen.psa.activity.conaccountchange.ConAccountChangeUrls;
import com.dorrafen.psa.activity.conaccounting.ConAccountingUrls;
import com.dorrafen.psa.activity.projectchange.ProjChangeProfitChangeWbslistActivity;
import com.dorrafen.psa.activity.purchase.PurchaseUrls;
import com.dorrafen.psa.activity.issuance.IssuanceUrls;
import com.dorrafen.psa.activity.customer.CustomerUrls;
import com.dorrafen.psa.activity.grading.GradingUrls;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.AttachmentOpener;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.push.PushIntentRouter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义表单详情
 */
public class UserDefinedDetailActivity extends BaseActivity {
    /**
     * Default modelType when the intent carries none; loadWebPage maps it to the OA find-detail
     * path instead of the custom detail path.
     */
    public static String TYPE_OA_CUSTOM_DETAIL = "100";//消息详情跳转
    public static String TYPE_CUSTOM_DETAIL = "200";//消息详情跳转

//消息入口跳转标识begin
    public static String TYPE_PROJAPPROVE_PROPERTY = "TYPE_PROJAPPROVE_PROPERTY";//立项审批详情
    public static String TYPE_SALARYINFO = "TYPE_SALARYINFO";//工资明细详情

    /**
     * 我的申请
     */
    public static String TYPE_GAINSDETAIL = "TYPE_GAINSDETAIL";        //收益贡分享向详情
    public static String TYPE_CONCHANGEDETAIL = "TYPE_CONCHANGEDETAIL";    //合同变更申请详情
    public static String TYPE_PURCHASRAPPS = "TYPE_PURCHASRAPPS";       //请购申请变更申请详情
    public static String TYPE_BIDAPPS = "TYPE_BIDAPPS";            //到标申请变更申请详情
    public static String TYPE_BIDREVIEWAPPS = "TYPE_BIDREVIEWAPPS";      //招标申请书申请变更申请详情
    public static String TYPE_CONACCOUNTINGAPPS = "TYPE_CONACCOUNTINGAPPS";  //合同核算申请变更申请详情
    public static String TYPE_CONACCOUNTCHANGEAPPS = "TYPE_CONACCOUNTCHANGEAPPS";//合同核算变更申请变更申请详情
    public static String TYPE_CUSTOMERAPPS = "TYPE_CUSTOMERAPPS";       //户信息申请变更申请详情
    public static String TYPE_PROJCHANGE_PROJCHANGEPROPERTY = "TYPE_PROJCHANGE_PROJCHANGEPROPERTY";//立项变更申请详情
    public static String TYPE_PROJCHANGE_DETAIL = "TYPE_PROJCHANGE_DETAIL";  //项目变更申请详情
    public static String TYPE_SETPROJ_DETAIL = "TYPE_SETPROJ_DETAIL";     //立项申请详情

    /**
     * 项目里申请
     */
    public static String TYPE_ISSUANCE_DETAIL = "TYPE_ISSUANCE_DETAIL";            //正式评定申请详情
    public static String TYPE_GRADINGASSESSMENT_DETAIL = "TYPE_GRADINGASSESSMENT_DETAIL";   //阶段评定申请详情
    public static String TYPE_BIDDOCDETAIL = "TYPE_BIDDOCDETAIL";               //招标文件申请详情
    public static String TYPE_PRREQDETAIL = "TYPE_PRREQDETAIL";                //采购和请购申请详情
    public static String TYPE_NOTICE = "TYPE_NOTICE";                     //通知公告详情

    //消息入口跳转标识end

    private WebView webView;
    /**
     * Chooses which server path and query keys loadWebPage uses; compared against the TYPE_
     * constants above.
     */
    private String modelType;
    private String oaUuid;
    private String oaType;
    private String uuid;
    private String proj;
    private String projDesc;
    private String titleDesc;
    private  String delivProperties;
    /**
     * When true, the title comes from titleDesc only for the listed types and otherwise from the
     * custom type name of oaType.
     */
    private boolean isPsaNews;


    private String customDetailPath = "/h5/tdl/customdetail";//自定义表单详情
    private String oaFindDetailPath = "/app/oacustom/finddetail";//OA自定义详情
    private String projPropertyPath = "/app/tdl/projproperty";//项目属性
    private String salaryInfoPath = "/app/tdl/salaryinfodetail";//工资明细
    private String gainsDetailPath = "/app/taskcoop/gainsdetail";//收益贡分享向
    private String conChangeDetailPath = "/app/tdl/conchangedetail";//合同变更
    private String projChangePropertyPath = "/app/tdl/projchangeproperty";//立项变更
    private String projChangeDetailPath = "/app/tdl/projchange/conchangedetail";//项目变更
    private String setProjDetailPath = "/app/tdl/setprojdetail";//立项申请
    private String bidDocDetailPath = "/app/tdl/biddocdetail";//招标文件详情
    private String prReqDetailPath = "/app/tdl/prreqdetail";// 采购或请购详情

    /**
     * Records which action waits on the storage permission: "1" launches the camera chooser, "2"
     * opens the attachment in attachFileName/attachFileUrl. onRequestPermissionsResult reads it.
     */
    private String pendingAction = "0";

    /**
     * Created in initIntentData; used by showAttach and by the storage-permission grant to open
     * attachment files.
     */
    private AttachmentOpener attachmentHelper;

    /**
     * Kept from the last showAttach call so the attachment can still be opened once storage
     * permission is granted.
     */
    private String attachFileUrl = "";
    private String attachFileName = "";

    @Override
    protected void oonReceive(String action, int statusCode, Bundle param) {
    }


    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.announcement_detail_layout;
    }

    @Override
    protected void findViewById() {
        webView = (WebView) this.findViewById(R.id.webView);
    }

    /**
     * The order matters: the dialog must exist before loadWebPage shows it, and the intent fields
     * must be read before the URL is built from them.
     */
    @Override
    protected void initDate(Bundle paramBundle) {
        createProgressDialog(this);//初始化loading
        initIntentData();
        loadWebPage();
    }


    /**
     * 设置数据
     */
    private void initIntentData() {
        // initTitle has already stored navBarLayout by the time this runs, so the title calls
        // below can use it.
        attachmentHelper = new AttachmentOpener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Every extra defaults to "" rather than null, so the URL builder and the equals
            // checks later never see null values.
            uuid = intent.getStringExtra("uuid") == null ? "" : intent.getStringExtra("uuid");
            titleDesc = intent.getStringExtra("titleDesc") == null ? "" : intent.getStringExtra("titleDesc");
            oaType = intent.getStringExtra("oatype") == null ? "" : intent.getStringExtra("oatype");
            oaUuid = intent.getStringExtra("oauuid") == null ? "" : intent.getStringExtra("oauuid");
            // A missing "modelType" extra falls back to TYPE_OA_CUSTOM_DETAIL, unlike the other
            // extras, which become "".
            modelType = intent.getStringExtra("modelType") == null ? TYPE_OA_CUSTOM_DETAIL : intent.getStringExtra("modelType");
            isPsaNews = intent.getBooleanExtra("isPsaNews", false);

            proj = intent.getStringExtra("proj") == null ? "" : intent.getStringExtra("proj");
            projDesc = intent.getStringExtra("projdesc") == null ? "" : intent.getStringExtra("projdesc");
            delivProperties = intent.getStringExtra("delivproperties") == null ? "" : intent.getStringExtra("delivproperties");
            // Approval screens that only show a document by type (push and list entries) open this
            // one with the document id under "reqid" (or "reqids"/"docid") and its type code under
            // "type": shown as the custom to-do detail of that type, titled by the type.
            if (TextUtils.isEmpty(uuid) && intent.getStringExtra("modelType") == null) {
                // The id comes from the first of these keys that is non-empty. For example, an
                // intent with only reqid "R1" and type "T" ends with uuid "R1", oaType "T" and
                // modelType "200", which loads the custom detail path with uuid=R1&oatype=T.
                uuid = firstExtra(intent, "reqid", "reqids", "docid");
                if (TextUtils.isEmpty(oaType)) {
                    oaType = firstExtra(intent, "type");
                }
                // Uses "200" rather than the "100" default so loadWebPage keeps customDetailPath
                // instead of switching to the OA path.
                modelType = TYPE_CUSTOM_DETAIL;
                if (TextUtils.isEmpty(titleDesc)) {
                    // An explicit titleDesc extra wins; otherwise the approval helper derives a
                    // title from the type code alone.
                    titleDesc = new ApproveAllHelper().getApproveTitle(null, oaType);
                }
                // The title is the type's, not a custom OA type name.
                isPsaNews = false;
            }
        }
        // The title is set in three steps: the isPsaNews choice, then fixed string resources for
        // project change and project approval, which override whatever came before.
        if(isPsaNews){
            // Only for these types does a news entry keep its passed title; any other type is
            // titled by the custom type name that PushIntentRouter returns for oaType.
            if(TYPE_SALARYINFO.equals(modelType)
                    || TYPE_PURCHASRAPPS.equals(modelType)
                    || TYPE_BIDAPPS.equals(modelType)
                    || TYPE_BIDREVIEWAPPS.equals(modelType)
                    || TYPE_CUSTOMERAPPS.equals(modelType)
                    || TYPE_CONACCOUNTINGAPPS.equals(modelType)
                    || TYPE_CONACCOUNTCHANGEAPPS.equals(modelType)
                    || TYPE_ISSUANCE_DETAIL.equals(modelType)
                    || TYPE_GRADINGASSESSMENT_DETAIL.equals(modelType)
                    || TYPE_PRREQDETAIL.equals(modelType)
                    || TYPE_BIDDOCDETAIL.equals(modelType)
                    || TYPE_NOTICE.equals(modelType))
            {
                navBarLayout.setTitle(titleDesc);
            }else {
                navBarLayout.setTitle(PushIntentRouter.getInstance().getCustomTypeName(oaType,this));
            }
        }else {
            navBarLayout.setTitle(titleDesc);
        }
        // Runs after the block above, so these two types always show their resource title,
        // whatever titleDesc or isPsaNews said.
        if (TextUtils.equals(TYPE_PROJCHANGE_DETAIL, modelType))
        {
            navBarLayout.setTitle(R.string.projectchangerequest);
        }
        else if(TextUtils.equals(TYPE_SETPROJ_DETAIL, modelType)){

            navBarLayout.setTitle(R.string.projapproval);
        }
        // A project change request also lists its gross margin change by WBS.
        if (TextUtils.equals(TYPE_PROJCHANGE_DETAIL, modelType) || TextUtils.equals("PRJREQCHANGE", oaType)) {
            // Adds a header button for a project change detail, or for oaType "PRJREQCHANGE", that
            // opens the WBS gross margin change list for this request.
            navBarLayout.setDoneTextView(R.string.grossmarginchange, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent wbsIntent = new Intent(UserDefinedDetailActivity.this, ProjChangeProfitChangeWbslistActivity.class);
                    // The current uuid is passed as the request id, with an empty parent id so the
                    // list starts at the top level.
                    wbsIntent.putExtra("reqid", uuid);
                    wbsIntent.putExtra("parentid", "");
                    wbsIntent.putExtra("projdesc", ResourceCache.getInstance(UserDefinedDetailActivity.this).getLabel(R.string.grossmarginchange));
                    startActivity(wbsIntent);
                }
            });
        }
    }

    /**
     * Returns the first extra among the keys that is neither null nor empty, and "" when none
     * match, so callers never get null.
     */
    private static String firstExtra(Intent intent, String... keys) {
        for (String key : keys) {
            String value = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    @Override
    protected void initTitle(NavBarLayout paramNavigationBarLayout) {
        // Keeps the bar so later calls such as initIntentData and loadReportTitle can change its
        // title and buttons.
        navBarLayout = paramNavigationBarLayout;
        navBarLayout.setHomeAsUp(this);
        initHomeIcon();
    }




    /**
     * 将下级传递过来的uuid通过接口获取报告主题信息
     */
    private void loadReportTitle() {

        String url = "";
        // Asks the server for the report title of this request; called only for
        // TYPE_ISSUANCE_DETAIL, in parallel with loading the page.
        url = UrlBuilder.getInstance().buildUrl(this, "/app/tdl/achieve/reportissuancetitle", "reqid", uuid);

        AsyncHttpController.getInstance(this).doGet(this, url, 1, false, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object content) {
                try {
                    JSONObject object = (JSONObject) content;
                    String status = object.getString("code");

                    // Only code "2" counts as success. The title is taken from the first element
                    // of "datas" and replaces the one set in initIntentData. Any other code, an
                    // empty array or a parse exception leaves the earlier title unchanged.
                    if (TextUtils.equals(status, "2")) {
                        JSONArray arry = object.getJSONArray("datas");

                        if (arry != null && arry.length() > 0) {
                            JSONObject json = arry.getJSONObject(0);
                            String title = json.optString("title");
                            navBarLayout.setTitle(title);
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onHaiSuccessOther(Object obj) {

            }
        });
    }

    /**
     * Sends the "UserDefinedDetailActivity" broadcast so a listener can reload, but only once
     * isRequestNetWork is true, which close() and refresh() set.
     */
    private void sendRefreshBroadcast() {
        if (isRequestNetWork) {
            Intent intent = null;
            intent = new Intent();
            intent.setAction("UserDefinedDetailActivity");
            sendBroadcast(intent);
        }
    }

    //调用系统文件管理程序
    private ValueCallback<Uri> fileCallback;//-----5.0以前用这个
    /**
     * Holds the pending file-input callback of onShowFileChooser until onActivityResult delivers a
     * result; it is reset to null after each delivery.
     */
    private ValueCallback<Uri[]> fileCallbackMulti;//-----5.0以后用这个
    /**
     * Request code that ties the chooser started in launchCamera to its result in
     * onActivityResult.
     */
    private int fileChooserRequestCode = 1234;
    /**
     * Where the camera writes its photo. It is returned to the page when the chooser result has no
     * data Uri, and it is the Uri handed to the media scanner.
     */
    private Uri cameraImageUri;


    /**
     * Must run after the WebChromeClient set in loadWebPage, because it replaces that client; that
     * is why loadWebPage calls it last.
     */
    private void setupFileChooser() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before any permission check so the callback is still available if the
                // camera launch happens later from onRequestPermissionsResult.
                fileCallbackMulti = filePathCallback;
                // Camera permission is checked first and storage second. If either check returns
                // false, nothing is launched here, and the grant handling in
                // onRequestPermissionsResult continues the same steps.
                boolean accessCamera = processingAuthorityNotification("android.permission.CAMERA");
                // Marks the pending storage-permission action as the camera chooser, so a later
                // storage grant calls launchCamera.
                pendingAction = "1";

                if (accessCamera) {
                    boolean writeStorage = processingAuthorityNotification("android.permission.WRITE_EXTERNAL_STORAGE");
                    if(writeStorage){
                        launchCamera();

                    }
                } else {
                    // Without camera permission the page gets a null result at once, which ends
                    // its file request. Returning true tells the WebView that the chooser request
                    // was handled.
                    fileCallbackMulti.onReceiveValue(null);
                    fileCallbackMulti = null;
                }
                return true;
            }

            // Not an override: this is the file-chooser hook that pre-5.0 WebViews look up by
            // name, and it fills fileCallback instead of fileCallbackMulti.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                fileCallback = uploadMsg;
                pendingAction = "1";
                boolean accessCamera = processingAuthorityNotification("android.permission.CAMERA");
                if (accessCamera) {
                    boolean writeStorage = processingAuthorityNotification("android.permission.WRITE_EXTERNAL_STORAGE");
                    if(writeStorage){
                        launchCamera();
                    }

                } else {
                    fileCallback.onReceiveValue(null);
                }
            }

            // The extra arguments are ignored, so every form of the old hook behaves the same.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }
        });
    }

    /**
     * Builds a chooser whose main choice is a gallery pick and whose extra initial option is a
     * camera capture written to a new file. The file is named "IMG_" + the yyyyMMdd_hhmmss time +
     * ".jpg" in the public Pictures folder.
     */
    private void launchCamera() {
        String picturesDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        CharSequence stamp = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
        File photoFile = new File(picturesDir + "IMG_" + stamp + ".jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(
                    this, "com.dorrafen.eworkpad.fileProviders", photoFile);
            cameraImageUri = fileUri;
            cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, fileUri);
        } else {
            Uri imgUri = Uri.fromFile(photoFile);
            cameraImageUri = imgUri;
            cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, cameraImageUri);
        }

        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(pickIntent, "Image Chooser");
        // EXTRA_INITIAL_INTENTS places the camera entry next to the gallery apps in the same
        // chooser, so the user picks either a photo or a new capture.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
        this.startActivityForResult(chooser, fileChooserRequestCode);
    }

    /**
     * Tells the media scanner about cameraImageUri so a new photo shows up in the gallery; it runs
     * on every RESULT_OK, including plain gallery picks.
     */
    private void scanMediaFile() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraImageUri);
        sendBroadcast(mediaScanIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent forCamImg) {
        super.onActivityResult(requestCode, resultCode, forCamImg);
        //获取fileChooser 是否执行过
        if (requestCode == fileChooserRequestCode) {
            // Only one of the two callbacks is set for a given chooser, so the non-null one
            // decides which handler delivers the result; when both are null there is no one to
            // answer and only a toast is shown.
            if (null != fileCallback) {//5.0以前
                handleFileChooserResult(resultCode, forCamImg);
            } else if (null != fileCallbackMulti) {//5.0以后
                handleFileChooserResultMulti(resultCode, forCamImg);
            } else {
                Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.error), Toast.LENGTH_SHORT).show();
                return;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves through mqttBackBtn when the activity was opened with the "MqttMsg" flag;
        // otherwise it sends the refresh broadcast and finishes, the same as the home icon.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false)) {
                    mqttBackBtn(UserDefinedDetailActivity.this);
                } else {
                    sendRefreshBroadcast();
                    finish();
                }
                break;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles the permission request with code 100 and looks only at the first permission and
        // its first result (0 is granted).
        if (requestCode == 100 && grantResults.length > 0) {
            //允许
            if (grantResults[0] == 0) {
                String per = "";
                if (permissions[0] != null) {
                    per = permissions[0];
                }

                // After a camera grant, storage permission is still needed for the photo file, so
                // it is checked before launchCamera.
                if (per.equals("android.permission.CAMERA")) {
                    //如果请求的是摄像头权限
                    boolean writeStorage =  processingAuthorityNotification("android.permission.WRITE_EXTERNAL_STORAGE");
                    if(writeStorage){
                        launchCamera();
                    }

                } else if (per.equals("android.permission.WRITE_EXTERNAL_STORAGE")) { //如果请求的是读写权限
                    // After a storage grant, pendingAction decides what resumes: "1" the camera
                    // chooser, "2" the attachment saved by showAttach. Any other value does
                    // nothing.
                    if(TextUtils.equals("1", pendingAction)){
                        launchCamera();
                    }else if(TextUtils.equals("2", pendingAction)){
                        attachmentHelper.open(attachFileName, attachFileUrl);
                    }
                }
            } else { //不允许
                // On denial, a toast names the missing permission. The page's file callback is not
                // answered on this path.
                if (permissions != null && permissions.length > 0) {
                    String per = "";
                    if (permissions[0] != null) {
                        per = permissions[0];
                    }
                    if (per.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
                    } else if (per.equals("android.permission.CAMERA")) {
                        Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.Contact_CameraAuthority), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Called by the H5 page through "appMethods". Setting isRequestNetWork first makes
     * sendRefreshBroadcast actually send before the activity finishes.
     */
    @JavascriptInterface
    public void close(){
        isRequestNetWork = true;
        if (getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false)) {
            mqttBackBtn(UserDefinedDetailActivity.this);
        } else {
            sendRefreshBroadcast();
        }
        finish();
    }

    /**
     * Marks the data as changed so a later back press sends the refresh broadcast; on an "MqttMsg"
     * launch it also leaves through mqttBackBtn right away.
     */
    @JavascriptInterface
    public void refresh(){
        isRequestNetWork = true;
        if (getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false)) {
            mqttBackBtn(UserDefinedDetailActivity.this);
        }
    }

    /**
     * Lets the page hide the loading dialog shown in loadWebPage once its own content is ready;
     * any exception from the dismiss is ignored.
     */
    @JavascriptInterface
    public void disappears(){
        try {
            dismissDialog();
        }catch (Exception exception){

        }
    }

    /**
     * Saves the name and URL and sets pendingAction "2" before the permission check, so a storage
     * grant arriving later can still open this attachment.
     */
    @JavascriptInterface
    public void showAttach(String filename, String url){
        pendingAction = "2";
        attachFileUrl = url;
        attachFileName = filename;
        boolean writePermission = processingAuthorityNotification("android.permission.WRITE_EXTERNAL_STORAGE");
        if(writePermission){
            attachmentHelper.open(attachFileName, attachFileUrl);
        }
    }

    /**
     * 加载WebView
     */
    @SuppressLint("JavascriptInterface")
    private void loadWebPage(){

        // Picks the URL in three stages: a default path, then a run of separate ifs, then an
        // else-if chain. A later match replaces the earlier URL; for example TYPE_SALARYINFO ends
        // as salaryInfoPath?reqid=uuid.
        String url = "";
        // Any modelType not matched below, such as "200", keeps the custom detail path with uuid
        // and oatype.
        String customPath = this.customDetailPath;
        if(TYPE_OA_CUSTOM_DETAIL.equals(modelType)){
            customPath = this.oaFindDetailPath;
        }
        url = UrlBuilder.getInstance().buildUrl(this, customPath, "uuid", uuid, "oatype", oaType);

        // Project approval is the only type that also sends oauuid, which only startWithOauuid
        // puts into the intent.
        if(TYPE_PROJAPPROVE_PROPERTY.equals(modelType)){
            String projPropertyPath = this.projPropertyPath;
            url = UrlBuilder.getInstance().buildUrl(this, projPropertyPath, "reqid", uuid, "oatype", oaType, "oauuid", oaUuid);
        }

        if(TYPE_PROJCHANGE_PROJCHANGEPROPERTY.equals(modelType)){
            String pathProps = this.projChangePropertyPath;
            url = UrlBuilder.getInstance().buildUrl(this, pathProps, "reqid", uuid);
        }

        if(TYPE_SALARYINFO.equals(modelType)){
            String salaryPath = this.salaryInfoPath;
            url = UrlBuilder.getInstance().buildUrl(this, salaryPath, "reqid", uuid);
        }

        if(TYPE_GAINSDETAIL.equals(modelType)){
            String gainPath = this.gainsDetailPath;
            url = UrlBuilder.getInstance().buildUrl(this, gainPath, "delivlineid",uuid,"proj", proj,"projdesc",projDesc, "delivproperties",delivProperties);
        }

        if(TYPE_CONCHANGEDETAIL.equals(modelType)){
            String gainPath = this.conChangeDetailPath;
            url = UrlBuilder.getInstance().buildUrl(this, gainPath, "reqid", uuid);
        }

        // From here the record types take the id under "reqid", and most use DETAIL_PATH constants
        // from their own modules.
        if(TYPE_PURCHASRAPPS.equals(modelType)){
            String path = PurchaseUrls.DETAIL_PATH;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);

        }else if(TYPE_BIDAPPS.equals(modelType)){
            String path = BidUrls.DETAIL_PATH;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);

        }else if(TYPE_BIDREVIEWAPPS.equals(modelType)){

            String path = BidReviewUrls.DETAIL_PATH;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);
        }else if(TYPE_CONACCOUNTINGAPPS.equals(modelType)){
            String path = ConAccountingUrls.DETAIL_PATH;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);

        }else if(TYPE_CUSTOMERAPPS.equals(modelType)){
            String path = CustomerUrls.DETAIL_PATH;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);

        }else if(TYPE_CONACCOUNTCHANGEAPPS.equals(modelType)){
            String path = ConAccountChangeUrls.DETAIL_PATH;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);
        }
        else if(TYPE_PROJCHANGE_DETAIL.equals(modelType)){
            String path = this.projChangeDetailPath;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);
        }
        else if(TYPE_SETPROJ_DETAIL.equals(modelType)){
            String path = this.setProjDetailPath;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);
        }
        else if(TYPE_ISSUANCE_DETAIL.equals(modelType)){
            String path = IssuanceUrls.DETAIL_PATH;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);

            // The page and the title request run in parallel; the title response replaces the one
            // from initIntentData whenever it arrives.
            loadReportTitle();  //正式评定通过uuid更新报告主题

        }else if(TYPE_GRADINGASSESSMENT_DETAIL.equals(modelType)){

            String path = GradingUrls.DETAIL_PATH;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);
        }else if(TYPE_BIDDOCDETAIL.equals(modelType)){
            String path = this.bidDocDetailPath;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);
        }else if(TYPE_PRREQDETAIL.equals(modelType)){
            String path = this.prReqDetailPath;
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);
        }else if(TYPE_NOTICE.equals(modelType)){
            String path = "/app/tdl/noticedetail";
            url = UrlBuilder.getInstance().buildUrl(this, path, "reqid", uuid);
        }


        // DOM storage and JavaScript are needed by the H5 pages and by the appMethods bridge. This
        // plain WebChromeClient is replaced later by setupFileChooser.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Exposes this activity's @JavascriptInterface methods to page scripts as
        // window.appMethods.
        webView.addJavascriptInterface(this, "appMethods");

        // Compatibility mode lets an HTTPS page load some HTTP subresources such as images, which
        // the WebView blocks by default from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The host of the first URL is captured once, and shouldOverrideUrlLoading compares later
        // links against it.
        final String pageHost = Uri.parse(url).getHost();
        webView.loadUrl(url);
        Log.i("tag","webViewwebView=="+url);
        // The dialog stays up until the page calls appMethods.disappears().
        pDialog.show();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView paramWebView, String paramString) {
                super.onPageFinished(paramWebView, paramString);
                // Turns image loading back on once the page is done; paired with onPageStarted,
                // this makes the text render before network images load.
                webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {  //网页开始加载的时候
                super.onPageStarted(view, url, favicon);
                webView.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // getAssetName maps a request URL to a bundled asset name. An empty result means
                // the normal network load; a match is served from assets as JavaScript, and a
                // failed asset open also falls back to the network.
                String assetName = AmountUtils.getAssetName(url);
                if (TextUtils.isEmpty(assetName)) {
                    return super.shouldInterceptRequest(view, url);
                }
                try {
                    InputStream stream = PSAApplication.getInstance().getApplicationContext().getAssets().open(assetName);
                    WebResourceResponse response = new WebResourceResponse("application/x-javascript", "UTF-8", stream);
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with http or https to the host of the first page stay in this WebView. Any
                // other link, such as a tel: link or another host, goes to an outside app through
                // ACTION_VIEW, and errors are only logged.
                Uri target = Uri.parse(url);
                String scheme = target.getScheme();
                boolean isWeb = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
                // A null pageHost never matches, so when the first URL had no host every link is
                // handed to outside apps.
                if (isWeb && pageHost != null && pageHost.equalsIgnoreCase(target.getHost())) {
                    webView.loadUrl(url);
                    return true;
                }
                try {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, target);
                    startActivity(viewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

        });

        setupFileChooser();  //H5调用文件管理
    }

    /**
     * 返回图标点击事件
     */
    public void initHomeIcon() {
        // Same back behaviour as the hardware back key in onKeyDown.
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false)) {
                    mqttBackBtn(UserDefinedDetailActivity.this);
                } else {
                    sendRefreshBroadcast();
                    finish();
                }
            }
        });
    }

    /**
     * Pre-5.0 path. A gallery pick returns its Uri in the intent data; a camera capture with
     * EXTRA_OUTPUT usually returns no data, so cameraImageUri is sent instead. A cancel sends
     * null.
     */
    private void handleFileChooserResult(int resultCode, Intent imgIntent) {
        if (RESULT_OK == resultCode) {
            scanMediaFile();
            if (null != imgIntent) {
                Uri result = imgIntent.getData();
                if (null != result) {
                    fileCallback.onReceiveValue(result);
                } else {
                    fileCallback.onReceiveValue(cameraImageUri);
                }
            } else {
                fileCallback.onReceiveValue(cameraImageUri);
            }
        } else {
            // Sending null on cancel ends the page's file request; the WebView needs an answer
            // before it starts another chooser.
            fileCallback.onReceiveValue(null);
        }
        // Cleared so onActivityResult cannot deliver twice and the next chooser can store a new
        // callback.
        fileCallback = null;
    }

    /**
     * 按类型打开详情
     * @param typestr 区分是什么详情
     */
    public static void startWithType(Context act, String uuid, String titleDesc, String oatype, String typestr) {
        // The extra keys must match those read in initIntentData; typestr becomes modelType and
        // selects the detail path.
        Intent intent = new Intent(act, UserDefinedDetailActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("titleDesc", titleDesc);
        intent.putExtra("oatype", oatype);
        intent.putExtra("modelType", typestr);
        act.startActivity(intent);
    }

    /**
     * 按类型打开详情（带 oauuid）
     * @param typestr 区分是什么详情
     */
    public static void startWithOauuid(Context act, String uuid, String titleDesc, String oatype, String oaUuid,String typestr) {
        // Same as startWithType plus "oauuid", which only the TYPE_PROJAPPROVE_PROPERTY URL uses.
        Intent intent = new Intent(act, UserDefinedDetailActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("titleDesc", titleDesc);
        intent.putExtra("oatype", oatype);
        intent.putExtra("oauuid", oaUuid);
        intent.putExtra("modelType", typestr);
        act.startActivity(intent);
    }

    /**
     * 按类型打开项目相关详情
     * @param typestr 区分是什么详情
     */
    public static void startWithProject(Context act, String uuid, String titleDesc, String proj, String projdesc, String delivproperties,String typestr) {
        // Carries the project fields that only the TYPE_GAINSDETAIL URL sends; uuid is sent there
        // as "delivlineid".
        Intent intent = new Intent(act, UserDefinedDetailActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("titleDesc", titleDesc);
        intent.putExtra("proj", proj);
        intent.putExtra("projdesc", projdesc);
        intent.putExtra("delivproperties", delivproperties);
        intent.putExtra("modelType", typestr);
        act.startActivity(intent);
    }


    /**
     * 5.0+ counterpart of handleFileChooserResult: the chosen Uri or cameraImageUri goes out as a
     * one-element array, and a cancel sends null.
     */
    private void handleFileChooserResultMulti(int resultCode, Intent imgIntent) {
        if (RESULT_OK == resultCode) {
            scanMediaFile();
            if (null != imgIntent) {
                Uri result = imgIntent.getData();
                if (null != result) {
                    Uri[] uriArray = {result};
                    fileCallbackMulti.onReceiveValue(uriArray);
                } else {
                    fileCallbackMulti.onReceiveValue(new Uri[]{cameraImageUri});
                }
            } else {
                Uri[] uriArray = {cameraImageUri};
                fileCallbackMulti.onReceiveValue(uriArray);
            }
        } else {
            fileCallbackMulti.onReceiveValue(null);
        }
        // Reset so that a later result with no waiting callback ends up in the toast branch of
        // onActivityResult.
        fileCallbackMulti = null;
    }

}
