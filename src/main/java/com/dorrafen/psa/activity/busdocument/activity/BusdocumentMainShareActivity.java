/*
 * Receives files that another app shares or opens with this one (ACTION_SEND,
 * ACTION_SEND_MULTIPLE, ACTION_VIEW) and turns them into local File objects. It then auto-logs in,
 * checks the business-document display setting, and either shows a no-authority dialog or starts a
 * BusDocumentFolderPresenter so the user can browse folders and save the files into one. The
 * activity and presenter share state through the presenter's public fields (pathStack, hasLoaded,
 * filterText, isReloading, restoring, viewMode, uploadFlag, pageStart) and the global
 * BusdocumentConstants.moved flag. EventBus FolderLoadEvents and the search box both drive
 * reloads, and the bottom button bar is rebuilt after each event. initDate relies on views bound
 * in findViewById, and the login handler's success message is what triggers setData.
 */
package com.dorrafen.psa.activity.busdocument.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.LoginActivity;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.PublicTakePhotoActivity;
import com.dorrafen.psa.activity.SiteActivity;
import com.dorrafen.psa.activity.bindlogin.model.LoginParameterModel;
import com.dorrafen.psa.activity.busdocument.BusdocumentConstants;
import com.dorrafen.psa.activity.filebrowser.dialog.UploadTipDialog;
import com.dorrafen.psa.activity.filebrowser.event.FolderLoadEvent;
import com.dorrafen.psa.activity.filebrowser.BusDocumentFolderPresenter;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.parsedata.LoginInfo_ParseData;
import com.dorrafen.psa.mqtt.manager.MqttManager;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.tool.ActivityTracker;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.ModuleVersionManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusdocumentMainShareActivity extends BaseActivity implements RequestCallback, View.OnClickListener, TextWatcher {
    /**
     * Owns the folder list, breadcrumb and filter views plus the navigation state; this activity
     * reads and writes its public fields directly instead of going through methods.
     */
    protected BusDocumentFolderPresenter presenter;
    protected ItemRowBuilder bottomBar;

    protected EditText searchEditText;
    protected LinearLayout clearLayout;
    protected LinearLayout bottomButtonLayout;
    protected RelativeLayout searchLayout;
    /**
     * Files gathered from the launching intent; cleared and refilled by getIntentData, then handed
     * to the presenter's upload dialog when the Save button (mark 28) is pressed.
     */
    protected ArrayList<File> selectedFiles = new ArrayList<File>();


    @Override
    protected void Destroy() {
        // Pairs with the register call in findViewById so the bus stops delivering
        // FolderLoadEvents to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results go to the presenter, so it must already exist; findViewById creates it.
        presenter.handleSelectionResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.busdoc_main_layout;
    }

    @Override
    public void onFailure(String key, String params, Object result) {
    }

    private void setSearchHint() {
        String hint = ResourceCache.getInstance(this).getLabel(R.string.search);
        searchEditText.setHint(hint);
    }


    /**
     * A path stack of size 1 means the root folder is showing. There, once a save has happened
     * (hasLoaded), MainActivity1 is restarted as a fresh task instead of returning to the sharing
     * app; otherwise the activity simply closes. Deeper levels pop one folder.
     */
    protected void handleBack() {
        if (this.presenter.pathStack.size() == 1) {
            if (this.presenter.hasLoaded) {
                Intent intent = new Intent();
                intent.setClass(this, MainActivity1.class);
                // CLEAR_TASK together with NEW_TASK discards the current task so MainActivity1
                // becomes its only root.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("NEWSJUMP", true);
                intent.putExtra("SHOWSHORTTOAST", false);
                this.startActivity(intent);
                finish();
            } else {
                finish();
            }
        } else {
            this.presenter.popPath();
        }
    }

    private void bindListeners() {
        clearLayout.setOnClickListener(this);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key sets the trimmed filter and marks restoring, so that when the
                    // box is later emptied, afterTextChanged reloads the unfiltered folder.
                    // Returning false leaves the IME's default handling in place.
                    presenter.filterText = BusdocumentMainShareActivity.this.searchEditText.getText().toString().trim();
                    presenter.isReloading = true;
                    presenter.restoring = true;
                    presenter.loadCurrentFolder();
                }

                return false;
            }
        });
        // presenter.imageView was assigned in findViewById before this call, so bindListeners must
        // run after that assignment.
        this.presenter.imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openSelectorByType();
            }
        });
        // Sends the action BUSDOCUMENTMAINSHAREACTIVITY; this activity itself listens only for
        // BUSDOCUMENTMAINACTIVITY (see setBroadcaseFilter).
        this.mySendBroadcast("BUSDOCUMENTMAINSHAREACTIVITY", 0, null);
    }

    /**
     * Rebuilds the bottom bar from viewMode, uploadFlag, hasLoaded and the moved flag. The numbers
     * passed to addItem become mark ids handled in buttonListener: 16 cancel move, 13 move here,
     * 12 upload, 10 cancel, 28 save. Example: file mode, uploadFlag "1", hasLoaded false, moved
     * false gives Cancel(10) and Save(28).
     */
    private void updateBottomButtons() {
        if (!BusdocumentConstants.moved) {
            this.navBarLayout.setTitle(R.string.BusDocument_TitleSimple);
        }
        if (TextUtils.equals(BusdocumentConstants.busTypeFolder, this.presenter.viewMode)) {
            this.bottomButtonLayout.setVisibility(View.GONE);
            // In folder mode the bar appears only during a move, and then holds just the
            // cancel-move button.
            if (BusdocumentConstants.moved) {
                this.bottomButtonLayout.removeAllViews();
                this.bottomButtonLayout.setVisibility(View.VISIBLE);
                this.bottomBar.addItem(R.string.cancel, 16, 0, R.color.White, 0);
            } else {
                this.bottomButtonLayout.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(BusdocumentConstants.busTypeFile, this.presenter.viewMode)) {
            // Clearing first keeps repeated calls, one per event, from stacking duplicate buttons.
            this.bottomButtonLayout.removeAllViews();
            // Only an uploadFlag of exactly "1" shows any file-mode buttons; any other value,
            // including null, hides the bar.
            if (TextUtils.equals("1", this.presenter.uploadFlag)) {
                this.bottomButtonLayout.setVisibility(View.VISIBLE);
                // Before the first save the bar offers Cancel and Save for the shared files; after
                // it, it offers Upload through the photo/attachment screen instead.
                if (this.presenter.hasLoaded) {
                    if (BusdocumentConstants.moved) {
                        this.bottomBar.addItem(R.string.cancel, 16, 0, R.color.White, 0);
                        this.bottomBar.addItem(R.string.BusDocument_Moved, 13, 0, R.color.White, 0);
                    } else {
                        this.bottomBar.addItem(R.string.BusDocument_Upload, 12, 0, R.color.White, 0);
                    }
                } else {
                    if (BusdocumentConstants.moved) {
                        this.bottomBar.addItem(R.string.cancel, 16, 0, R.color.White, 0);
                        this.bottomBar.addItem(R.string.BusDocument_Moved, 13, 0, R.color.White, 0);
                    } else {
                        this.bottomBar.addItem(R.string.cancel, 10, 0, R.color.White, 0);
                        this.bottomBar.addItem(R.string.save, 28, 0, R.color.White, 0);
                    }
                }
            } else {
                this.bottomButtonLayout.setVisibility(View.GONE);
            }
        }

    }


    @Override
    protected void findViewById() {
        // Registration happens before the presenter exists, so the presenter must be built and
        // given its views before any event arrives on the main thread.
        EventBus.getDefault().register(this);
        this.presenter = new BusDocumentFolderPresenter(this, this);
        this.presenter.folderList = (PullableRecycleView) this.findViewById(R.id.recyclerView);
        this.presenter.refreshLayout = (PullToRefreshLayout) this.findViewById(R.id.refreshView);
        this.presenter.pathRecycler = (RecyclerView) this.findViewById(R.id.recyclerViewH);
        this.presenter.channelRecycler = (RecyclerView) this.findViewById(R.id.recyclerViewCache);
        this.presenter.imageView = (ImageView) this.findViewById(R.id.button_more_columns);
        this.presenter.filterLayout = (LinearLayout) this.findViewById(R.id.ll_lable);
        this.searchEditText = (EditText) this.findViewById(R.id.et_search);
        this.clearLayout = (LinearLayout) this.findViewById(R.id.ll_Clear);
        this.bottomButtonLayout = (LinearLayout) this.findViewById(R.id.ll_bottombutton);
        this.searchLayout = (RelativeLayout) this.findViewById(R.id.rll_search);
        // Hides the top strip of the shared busdoc_main_layout on this screen.
        this.findViewById(R.id.view_top).setVisibility(View.GONE);
        this.setSearchHint();
        this.bindListeners();
    }

    @Override
    protected void initDate(Bundle bundle) {
        // The progress dialog stays up until the login handler receives message 257.
        createProgressDialog(this);
        pDialog.show();

        getIntentData();
        // Built after findViewById has set bottomButtonLayout; the listener maps mark ids to
        // actions.
        this.bottomBar = new ItemRowBuilder(this, this.bottomButtonLayout);
        this.bottomBar.setItemClickListener(buttonListener);
        final String urlKey = CookieTool.LoginKeys.loginUrlKey;
        String urlo = CookieTool.getString(this, urlKey, urlKey, 4);
        // In login-URL mode, a missing stored URL resets the cookie session and sends the user to
        // LoginActivity. In the other mode, a missing MQTT server URL sends the user to
        // SiteActivity. Either way this activity finishes, and auto-login runs only when the
        // needed URL is present.
        if (AmountUtils.isLoginUrlMode(this)) {
            if (TextUtils.isEmpty(urlo)) {
                CookieSync.resetSession();
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                LoginParameterModel parameterModel = new LoginParameterModel();
                parameterModel.setOauthtype(LoginParameterModel.LOGIN_AUTO);
                this.autoLogin(parameterModel);
            }
        } else {
            if (TextUtils.isEmpty(MqttManager.getInstance((Context) this).getServerUrl())) {
                Intent intent = new Intent(this, SiteActivity.class);
                startActivity(intent);
                finish();
            } else {
                LoginParameterModel parameterModel = new LoginParameterModel();
                parameterModel.setOauthtype(LoginParameterModel.LOGIN_AUTO);
                this.autoLogin(parameterModel);
            }
        }
    }


    /**
     * Single image shares first try the MediaStore DATA column, then FileProvider reflection.
     * Other types strip "/external_files" from the URI path and resolve the rest under external
     * storage. Example: "/external_files/Download/a.pdf" becomes "/Download/a.pdf", then
     * "<external>/Download/a.pdf". Paths that cannot be resolved are skipped.
     */
    private void getIntentData() {
        this.selectedFiles.clear();
        Intent intent = this.getIntent();
        if (TextUtils.equals(Intent.ACTION_SEND, intent.getAction())) {
            if (intent.getType().startsWith("image/")) {
                String path = getDataPath((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
                if (TextUtils.isEmpty(path)) {
                    path = getRealPathFromUri(this, (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
                }
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    selectedFiles.add(file);
                }
            } else {
                String path1 = ((Uri) intent.getExtras().getParcelable(Intent.EXTRA_STREAM))
                        .getPath().replace("/external_files", "");
                File file = resolveExternalStorageFile(path1);
                if (file != null) {
                    selectedFiles.add(file);
                }
            }
        } else if (TextUtils.equals(Intent.ACTION_SEND_MULTIPLE, intent.getAction())) {
            // Same two strategies as the single case, applied to each URI; each failed URI is
            // skipped without affecting the others.
            ArrayList<Uri> fileUris = intent.getExtras().getParcelableArrayList(Intent.EXTRA_STREAM);
            if (intent.getType().startsWith("image/")) {
                for (Uri uri : fileUris) {
                    String path1 = getDataPath(uri);
                    if (TextUtils.isEmpty(path1)) {
                        path1 = getRealPathFromUri(this, uri);
                    }
                    if (!TextUtils.isEmpty(path1)) {
                        File file = new File(path1);
                        selectedFiles.add(file);
                    }
                }
            } else {
                for (Uri uri : fileUris) {
                    String path1 = uri.getPath().replace("/external_files", "");
                    File file = resolveExternalStorageFile(path1);
                    if (file != null) {
                        selectedFiles.add(file);
                    }
                }
            }

        } else if (TextUtils.equals(Intent.ACTION_VIEW, intent.getAction())) {
            // ACTION_VIEW relies on AmountUtils.getPathFromUri alone and adds the resulting file
            // directly.
            String path = AmountUtils.getPathFromUri(this, intent.getData());
            Log.i("tag", "ACTION_VIEW==1==" + path);
            File file = new File(path);
            selectedFiles.add(file);
        }


    }

    /**
     * Appends relativePath to the external storage root, then compares canonical paths so "." and
     * ".." segments are resolved. A result equal to or inside the root is returned; anything that
     * escapes it, e.g. "/../../data/x", yields null. An IOException also yields null. The
     * separator suffix stops a sibling such as "/storage/emulated/0x" from matching
     * "/storage/emulated/0".
     */
    private static File resolveExternalStorageFile(String relativePath) {
        File base = Environment.getExternalStorageDirectory();
        File file = new File(base.getPath() + relativePath);
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (filePath.equals(basePath) || filePath.startsWith(basePath + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setData() {

        // A missing or "0" busDocumentKey in the display settings means no access, which shows
        // dialog type 2. Any other value starts the presenter.
        Map<String, String> displaySetting = CookieTool.getStrings(this, DisplaySettingKeys.displaySettingSpName, new String[]{DisplaySettingKeys.busDocumentKey});
        if (displaySetting.get(DisplaySettingKeys.busDocumentKey) == null || displaySetting.get(DisplaySettingKeys.busDocumentKey).equals("0")) {
            showResultDialog(2);
        } else {

            this.presenter.initialize();
        }
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.BusDocument_TitleSimple);
        // The toolbar arrow and the hardware back key share handleBack.
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new OnClickListener() {
            @Override
            public void onClick(View v) {
                BusdocumentMainShareActivity.this.handleBack();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_Clear:
                // Emptying the text fires afterTextChanged, which hides the clear button and
                // reloads unfiltered only if restoring is set.
                this.searchEditText.getText().clear();
                break;
            default:
                break;
        }
    }

    /*底部按钮*/
    public ItemRowBuilder.ItemClickListener buttonListener = new ItemRowBuilder.ItemClickListener() {
        @Override
        public void onItemClick(View view) {
            // Each button's tag is the SpinnerPopTypeBean created by addItem, and its mark id is
            // the number passed there.
            SpinnerPopTypeBean itemObj = (SpinnerPopTypeBean) view.getTag();
            switch (itemObj.getMarkId()) {
                case 12:
                    PublicTakePhotoActivity.startWithMoreAttach(BusdocumentMainShareActivity.this, true);
                    break;
                case 13:
                    // Confirms a move by calling presenter.renameFile with an empty string.
                    presenter.renameFile("");
                    break;
                case 10:
                    // Cancel before saving closes every tracked activity and returns the user to
                    // the sharing app.
                    ActivityTracker.finishAll();
                    break;
                case 16:
                    // The moved flag is global, so it is reset before the bar is rebuilt; the
                    // presenter then refreshes if it is in file mode.
                    BusdocumentConstants.moved = false;
                    updateBottomButtons();
                    presenter.notifyIfFileMode();
                    break;
                case 28:
                    presenter.showUploadDialog(selectedFiles);
                    break;
            }

        }
    };

    /*eventbus 编辑状态改变的通知*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(FolderLoadEvent event) {
        // busMovedSign switches the title to the selection tip. busFilterEmpty clears the search
        // box. Any other type is loaded data for the presenter. The bar is rebuilt in all three
        // cases because moved, viewMode or hasLoaded may have changed.
        if (event == null) return;
        if (TextUtils.equals(BusdocumentConstants.busMovedSign, event.getEventType())) {
            this.navBarLayout.setTitle(R.string.BusDocument_SelectTip);
        } else if (TextUtils.equals(BusdocumentConstants.busFilterEmpty, event.getEventType())) {
            // restoring is cleared before the text so that afterTextChanged does not start a
            // second reload.
            this.presenter.restoring = false;
            this.searchEditText.setText("");
        } else {
            this.presenter.onFolderLoaded(event);
        }
        updateBottomButtons();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box hides the clear button; a reload happens only when a search was previously
        // submitted (restoring set).
        if (TextUtils.isEmpty(s)) {
            this.clearLayout.setVisibility(View.GONE);
            if (this.presenter.restoring) {
                this.presenter.filterText = "";
                this.presenter.isReloading = true;
                this.presenter.loadCurrentFolder();
            }

        } else {
            this.clearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                break;
        }
        return false;
    }

    /**
     * Closes this screen when the BUSDOCUMENTMAINACTIVITY broadcast arrives; registerReceiver
     * returning true and setBroadcaseFilter enable that.
     */
    @Override
    protected void oonReceive(String action, int resultCode, Bundle results) {
        if (TextUtils.equals(action, "BUSDOCUMENTMAINACTIVITY")) {
            this.finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("BUSDOCUMENTMAINACTIVITY");

    }

    /**
     * Refreshes module versions, then starts the login; its result comes back through handler as
     * message 257 (success) or 258 (error text in obj).
     */
    public void autoLogin(LoginParameterModel model) {
        ModuleVersionManager.getInstance().fetchModuleVersions(this);
        Logger.forTag("NotificationReceiver--splachActivity").info("login欧克（）");
        LoginInfo_ParseData.getInstance().loginOk(BusdocumentMainShareActivity.this, handler, model);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after finish has begun are dropped, so no dialog is shown on a
            // closing window.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 257:
                    // The progress dialog is dismissed before setData, which may open the
                    // no-authority dialog.
                    dismissDialog();
                    setData();
                    break;
                case 258:
                    final String errorMsg = (String) msg.obj;
                    // The error dialog's OK button closes this activity.
                    DialogHelper.getInstance().showNumberedMessage(BusdocumentMainShareActivity.this, R.string.error, errorMsg, R.string.ok, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, false);
                    break;
            }
        }
    };

    @Override
    public void onSuccess(String requestID, Object resultObj) {
        // Request "0" is the save result. Before the first save it shows dialog type 1. After that
        // it clears the search, setting restoring to false first so setText does not trigger a
        // reload, and reloads the file list from page 0.
        if (TextUtils.equals("0", requestID)) {
            if (this.presenter.hasLoaded) {
                this.presenter.restoring = false;
                this.presenter.filterText = "";
                this.searchEditText.setText("");
                this.presenter.isReloading = true;
                this.presenter.pageStart = 0;
                this.presenter.loadFiles(BusdocumentConstants.busTypeFile);
            } else {
                showResultDialog(1);
            }
        }
    }

    /**
     * Reads the MediaStore DATA column for the URI. A path whose canonical form is this app's data
     * directory or lies inside it is turned into null, as is any canonicalization failure. A null
     * return makes the caller fall back to getRealPathFromUri.
     */
    private String getDataPath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        String path = null;
        if (cursor.moveToNext() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        cursor.close();
        if (path != null) {
            try {
                String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
                String filePath = new File(path).getCanonicalPath();
                if (filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator)) {
                    path = null;
                }
            } catch (IOException e) {
                path = null;
            }
        }
        return path;
    }

    /**
     * Type 1 follows a successful save. Its positive button stays in the app, marks hasLoaded,
     * which changes back handling and the buttons, and reloads the file list. Its negative button
     * closes all activities. Type 2 reports missing permission, and OK closes all activities.
     * Other values show nothing.
     */
    public void showResultDialog(int resultType) {
        if (resultType == 1) {
            final UploadTipDialog tipDialog = new UploadTipDialog(this);
            tipDialog.build();
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setTitle(ResourceCache.getInstance(this).getLabel(R.string.BusDocument_Saved));
            tipDialog.hideMessage();
            tipDialog.setWidthRatio(0.75f);
            tipDialog.setPositiveButton(ResourceCache.getInstance(this).getLabel(R.string.BusDocument_DorrafenPSA), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.hasLoaded = true;
                    presenter.isReloading = true;
                    presenter.pageStart = 0;
                    presenter.loadFiles(BusdocumentConstants.busTypeFile);
                }
            });

            tipDialog.setNegativeButton(ResourceCache.getInstance(this).getLabel(R.string.BusDocument_ThirdParty),
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityTracker.finishAll();
                        }
                    });

            tipDialog.show();
        } else if (resultType == 2) {
            final UploadTipDialog tipDialog = new UploadTipDialog(this);
            tipDialog.build();
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setTitle(ResourceCache.getInstance(this).getLabel(R.string.Message));
            tipDialog.setMessage(ResourceCache.getInstance(this).getLabel(R.string.BusDocument_NoAuthority));
            tipDialog.setWidthRatio(0.75f);
            tipDialog.setPositiveButton(ResourceCache.getInstance(this).getLabel(R.string.ok),
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityTracker.finishAll();
                        }
                    });
            tipDialog.show();

        }
    }

    /**
     * Finds an installed provider whose authority equals the URI's, then reflectively calls
     * FileProvider's private getPathStrategy and PathStrategy.getFileForUri to map the URI back to
     * a file. Any failure, including a URI with no authority, is printed and yields null. The
     * break ends the scan of that package's providers only.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        try {
            /** 首先使用PackageManager获取Android系统的所有provider包，
             * 可以根据provider拿到内容提供者的权限名称和类名
             */
            PackageManager pm = context.getPackageManager();
            /**
             * PackageManager.GET_PROVIDERS也是一个flag，
             * 指示PackageManager返回包中的内容提供者
             */
            List<PackageInfo> packInfos = pm.getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packInfos != null) {
                for (PackageInfo info : packInfos) {
                    ProviderInfo[] providers = info.providers;
                    if (providers != null) {
                        for (ProviderInfo provider : providers) {
                            /**
                             * 这里判断ProviderInfo的权限名是否和uri的Authority相等，代表他们指向同一个内容提供者
                             */
                            if (uri.getAuthority().equals(provider.authority)) {
                                try {
                                    /**
                                     * FileProvider是android support v4里面的类，
                                     * FileProvider的内部类PathStrategy有一个getFileForUri方法，里面有我们需要的方法
                                     *
                                     * getPathStrategy静态方法需要反射，返回PathStrategy的一个对象，而getFileForUri是PathStrategy的非静态方法
                                     */
                                    Method m = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                                    m.setAccessible(true);
                                    Object strategy = m.invoke(null, context, uri.getAuthority());
                                    if (strategy != null) {
                                        Method f = Class.forName(FileProvider.class.getName() + "$PathStrategy").getDeclaredMethod("getFileForUri", Uri.class);
                                        f.setAccessible(true);
                                        Object file = f.invoke(strategy, uri);
                                        if (file instanceof File) {
                                            return ((File) file).getAbsolutePath();
                                        }
                                    }
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
