/*
 * Hosts the team timesheet screen, which swaps two fragments in one container: a create/detail
 * fragment at index 0 and a search list at index 1. initDate reads the intent extras into fields
 * and passes them as arguments to both fragments. A delayed handler message then adds the first
 * fragment: the search list when no model, docid or reqid was supplied, otherwise the create
 * fragment. The `state` field (0 create, 1 search) is set by setTabState and decides which
 * fragment receives broadcasts, activity results and EventBus responses. The screen also runs an
 * attachment flow: a four-item menu, permission checks, then AttachmentDetailActivity with a
 * compressed photo or a chosen file. Back navigation finishes screens held in the shared
 * TeamTSActivityStack.
 */
package com.dorrafen.psa.activity.teamtimesheet.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.imageselector.entry.Image;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.expenses.AttachmentDetailActivity;
import com.dorrafen.psa.activity.expenses.AttachmentDetailIntentModel;
import com.dorrafen.psa.activity.leave.ConfirmDialog;
import com.dorrafen.psa.activity.teamts.stack.TeamTSActivityStack;
import com.dorrafen.psa.activity.teamts.common.TeamTSNavState;
import com.dorrafen.psa.activity.teamts.create.TeamTSCreateFragment;
import com.dorrafen.psa.activity.teamts.create.TeamTSSearchFragment;
import com.dorrafen.psa.activity.teamtimesheet.model.TeamTSDetailModel;
import com.dorrafen.psa.activity.timesheet.TimesheetResponse;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.listener.FileCallback;
import com.dorrafen.psa.model.parsedata.Loan_ParseData;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.accessory.AccessoryPicker;
import com.dorrafen.psa.tool.accessory.AccessoryUploader;
import com.dorrafen.psa.tool.filemanager.activity.SDCardActivity;
import com.dorrafen.psa.tool.filemanager.bean.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamTSEntryActivity extends BaseActivity implements OnClickListener,DialogHelper.CallBackListener {
    /**
     * 0 while the create tab is shown and 1 while the search tab is shown; Destroy sets it to 100
     * so every `state == 0` and `state == 1` check fails afterwards.
     */
    protected int state;
    protected LinearLayout createLayout;
    protected TextView createText;
    protected LinearLayout dataLayout;
    protected TextView dataText;

    protected TeamTSDetailModel detailModel;

    protected String reqId, docId, status, isOt;

    /**
     * The fragment now visible in the container; switchFragment hides it before showing the
     * target, so it must be set whenever a fragment is first added.
     */
    protected Fragment currentFragment = null;

    protected Fragment targetFragment;

    /**
     * Filled by initFragments; code casts by index, so index 0 must stay the TeamTSCreateFragment
     * and index 1 the TeamTSSearchFragment.
     */
    protected List<Fragment> fragments = new ArrayList<Fragment>();

    protected Loan_ParseData mLeaveParseData = new Loan_ParseData();

    protected int[] menuItems;
    /**
     * Stays true until the search tab is first shown through switchFragment, and is passed to
     * reloadAfterSave on every later reload of the create fragment.
     */
    protected boolean firstPage = true;
    protected String storageDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    protected File attachFile;
    private FileInfo selectedFile;
    private AccessoryPicker accessory;

    protected String photoName;
    /**
     * Set true only by the FRAGMENT_POSITION0 broadcast; until then a tap on the search tab does
     * nothing.
     */
    protected boolean dataReady;

    /**
     * Lets one SDCardActivity file result open the attachment detail screen; re-armed by
     * TEAMTSATTACHFRAGMENT and cleared after a launch or by allowIntent.
     */
    protected boolean pendingAttach=true;

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.leave_entry_layout;
    }

    @Override
    protected void Destroy() {
        // Setting state to 100 keeps late broadcasts and results from reaching the fragments.
        // Clearing the handler drops pending delayed 100/102 messages, so no fragment transaction
        // is committed after teardown. The unregister matches the register in findViewById.
        state = 100;
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    private void initButtonTexts() {
        ResourceCache rc = ResourceCache.getInstance(this);
        createText.setText(rc.getLabel(R.string.Public_CreatDoc));
        dataText.setText(rc.getLabel(R.string.Public_FindDoc));
    }

    /**
     * When opened with the MqttMsg extra, back goes to mqttBackBtn. On the create tab reached from
     * the search list, it returns to the search tab and finishes every stacked entry screen except
     * the oldest. In every other case it finishes all stacked screens.
     */
    private void handleBack() {
        if (getIntent().getExtras().getBoolean("MqttMsg")) {
            mqttBackBtn(this);
        } else {
            if (state == 0) {
                if (TeamTSNavState.fromSearchList) {
                    switchFragment(1, "");
                    setTabState(1);
                    TeamTSNavState.fromSearchList = false;
                    if (TeamTSActivityStack.activities != null && TeamTSActivityStack.activities.size() > 1) {
                        // Removes from the end, so index 0 (the oldest screen) survives; with two
                        // entries, only the entry at index 1 is finished and removed.
                        while (TeamTSActivityStack.activities.size() > 1) {
                            TeamTSActivityStack.activities.get(TeamTSActivityStack.activities.size() - 1).finish();
                            TeamTSActivityStack.activities.remove(TeamTSActivityStack.activities.size() - 1);
                        }
                    }
                } else {
                    if (TeamTSActivityStack.activities != null && TeamTSActivityStack.activities.size() > 0) {
                        // Finishes and removes from the front until the list is empty, keeping the
                        // list in step with the screens still open.
                        while (!TeamTSActivityStack.activities.isEmpty()) {
                            TeamTSActivityStack.activities.get(0).finish();
                            TeamTSActivityStack.activities.remove(0);
                        }
                    }

                }
            } else {
                if (TeamTSActivityStack.activities != null && TeamTSActivityStack.activities.size() > 0) {
                    while (!TeamTSActivityStack.activities.isEmpty()) {
                        TeamTSActivityStack.activities.get(0).finish();
                        TeamTSActivityStack.activities.remove(0);
                    }
                }
            }
        }
    }

    private void bindClickListeners() {
        createLayout.setOnClickListener(this);     dataLayout.setOnClickListener(this);
    }

    /**
     * Missing string extras become "" (isot becomes "0"), so later isEmpty checks and the fragment
     * arguments never see null for these fields; detailModel may still be null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            detailModel = (TeamTSDetailModel) intent.getSerializableExtra("data");
            reqId = intent.getStringExtra("reqid") == null ? "" : intent.getStringExtra("reqid");

            docId = intent.getStringExtra("docid") == null ? "" : intent.getStringExtra("docid");
            status = intent.getStringExtra("status") == null ? "" : intent.getStringExtra("status");
            isOt = intent.getStringExtra("isot") == null ? "0" : intent.getStringExtra("isot");

        }
    }

    /**
     * Yes asks the create fragment to submit with the arguments shown. No drops the changes by
     * moving to the search tab. The back key can cancel the dialog, but a touch outside cannot.
     */
    private void showSaveDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(ResourceCache.getInstance(this).getLabel(R.string.Message));
        dialog.setMessage(ResourceCache.getInstance(this).getLabel(R.string.TeamS_DetailSaveMsg));
        dialog.setWidthRatio(0.75f);
        dialog.setPositiveButton(ResourceCache.getInstance(this).getLabel(R.string.yes), new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TeamTSCreateFragment)fragments.get(0)).submitRequest(28,"", false);
            }
        });
        dialog.setNegativeButton(ResourceCache.getInstance(this).getLabel(R.string.no), new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(1, "");
                setTabState(1);
            }
        });
        dialog.show();
    }

    /**
     * Highlights the chosen tab and disables its own button, so tapping the active tab fires no
     * click; values other than 0 and 1 only update state.
     */
    public void setTabState(int i) {
        state = i;
        switch (i) {
            case 0:
                dataText.setTextColor(this.getResources()
                        .getColor(R.color.greay));
                createText.setTextColor(this.getResources().getColor(
                        R.color.q_blue));
                createLayout.setEnabled(false);
                dataLayout.setEnabled(true);
                break;
            case 1:
                createText.setTextColor(this.getResources().getColor(
                        R.color.greay));
                dataText.setTextColor(this.getResources().getColor(
                        R.color.q_blue));
                createLayout.setEnabled(true);
                dataLayout.setEnabled(false);
                break;
        }
    }

    /**
     * Both fragments get the same Bundle, so each sees identical data, docid, reqid, status and
     * isot values.
     */
    public void initFragments() {
        fragments.add(new TeamTSCreateFragment());
        fragments.add(new TeamTSSearchFragment());

        Bundle bundle = new Bundle();

        bundle.putSerializable("data", detailModel);
        bundle.putString("reqid", reqId);
        bundle.putString("docid", docId);
        bundle.putString("status", status);
        bundle.putString("isot", isOt);

        fragments.get(0).setArguments(bundle);
        fragments.get(1).setArguments(bundle);

        // Example: launch(context, null, null, ...) leaves docId and reqId as "", so message 102
        // opens the search list; passing a docid instead sends 100 and opens the create fragment.
        if (detailModel==null&& TextUtils.isEmpty(docId)&&TextUtils.isEmpty(reqId)){
            // The 500 ms delay posts the initial fragment transaction to the handler instead of
            // adding it directly during setup.
            handler.sendEmptyMessageDelayed(102, 500);
        }else {
            handler.sendEmptyMessageDelayed(100, 500);
        }
    }

    @Override
    protected void findViewById() {
        // Paired with the unregister in Destroy; the subscription feeds onDataSynEvent.
        EventBus.getDefault().register(this);
        createLayout = findViewById(R.id.ll_add);
        createText = findViewById(R.id.tv_addres);
        dataLayout = findViewById(R.id.ll_data);
        dataText = findViewById(R.id.tv_datares);

        initButtonTexts();
        bindClickListeners();
        mySendBroadcast("TEAMTSENTRYACTIVITY", 0, null);
        // Adding before trimming counts this screen too: a third entry makes size 3, so the loop
        // finishes index 0 and leaves size 2.
        TeamTSActivityStack.add(this);
        // keep at most the two newest entry screens open
        if (TeamTSActivityStack.activities != null && TeamTSActivityStack.activities.size() > 2) {
            while (TeamTSActivityStack.activities.size() > 2) {
                TeamTSActivityStack.activities.get(0).finish();
                TeamTSActivityStack.activities.remove(0);
            }
        }
    }


    @Override
    protected void initDate(Bundle savedInstanceState) {

        // Cases 0–3 in onCallBackListener act in this same order: camera, image library, WeChat
        // file browser, phone storage browser.
        menuItems = new int[]{
                R.string.take_photo,
                R.string.photo_library,
                R.string.Public_WechatFile,
                R.string.Public_MobileStore
        };
        accessory = new AccessoryPicker(this);

        // Reset here so the search tab stays locked until the create fragment reports through
        // FRAGMENT_POSITION0.
        dataReady = false;

        getIntentData();
        initFragments();
    }

    @Override
    protected void initTitle(NavBarLayout mNavBarLayout) {
        navBarLayout = mNavBarLayout;
        navBarLayout.setTitle(R.string.TeamS_Timesheet_ShortFor);
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (state == 0) {
            ((TeamTSCreateFragment) fragments.get(0)).onWbsPicked(requestCode, resultCode, intent);
        }
        accessory.handleActivityResult(requestCode, resultCode, intent, new AccessoryPicker.AccessoryCallback() {
            @Override
            public void onPhotoCropped(String photoName, File targetFile) {
            }

            @Override
            public void onPhotoTaken(String photoName, File targetFile) {
                AccessoryUploader.getInstance().compress(TeamTSEntryActivity.this, targetFile, new FileCallback() {
                    @Override
                    public void onFileResult(File file) {
                        Glide.with(TeamTSEntryActivity.this)
                                .asBitmap()
                                .load(file)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        AttachmentDetailIntentModel model = new AttachmentDetailIntentModel();
                                        // Uses the current docId, which a
                                        // TEAMTSCREATEFRAGMENT_DOCID broadcast may have replaced
                                        // since launch.
                                        model.setDocid(docId);
                                        model.setType(model.type0);
                                        model.setSign("TEAMTS_SIGN");
                                        AttachmentDetailActivity.launch(TeamTSEntryActivity.this, model, null, file);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onPhotoPicked(String photoName, File targetFile) {
                AccessoryUploader.getInstance().compress(TeamTSEntryActivity.this, targetFile, new FileCallback() {
                    @Override
                    public void onFileResult(File file) {
                        Glide.with(TeamTSEntryActivity.this)
                                .asBitmap()
                                .load(file)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        AttachmentDetailIntentModel model = new AttachmentDetailIntentModel();
                                        model.setDocid(docId);
                                        model.setType(model.type0);
                                        model.setSign("TEAMTS_SIGN");
                                        AttachmentDetailActivity.launch(TeamTSEntryActivity.this, model, null, file);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onFileSelected(FileInfo file) {
            }

            @Override
            public void onImagesSelected(ArrayList<Image> images) {
            }
        });
    }

    @Override
    public void onCallBackListener(View v) {
        SpinnerPopTypeBean bean = (SpinnerPopTypeBean) v.getTag();
        photoName = System.currentTimeMillis() + ".jpg";
        String filePath = storageDir + "/" + photoName;
        int markId = bean.getMarkId();

        switch (markId) {
            case 0:
                photoSource = "1";
                // The action starts here only when the check returns true; otherwise it can resume
                // from onRequestPermissionsResult through photoSource.
                if (processingAuthorityNotification(Manifest.permission.CAMERA)) {
                    accessory.takePhoto();
                }
                break;
            case 1:
                photoSource = "2";
                if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    accessory.pickImage();
                }
                break;
            case 2:
                photoSource = "3";
                if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    SDCardActivity.start(TeamTSEntryActivity.this, false,SDCardActivity.TYPE_WECHAT);
                }
                break;
            case 3:
                photoSource = "4";
                if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    SDCardActivity.start(TeamTSEntryActivity.this, false,SDCardActivity.TYPE_PHONE_STORAGE);

                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                TeamTSNavState.fromSearchList = true;
                Intent intent = new Intent(TeamTSEntryActivity.this, TeamTSFindprojectActivity.class);
                intent.putExtra("iscallback", false);
                intent.putExtra("isadddoc", true);
                startActivity(intent);
                break;
            case R.id.ll_data:
                if (fragments.get(0) != null) {
                    if (dataReady){
                        if (((TeamTSCreateFragment) fragments.get(0)).hasUnsavedChanges()) {
                            showSaveDialog();
                        } else {
                            switchFragment(1, "");
                            setTabState(1);
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(TimesheetResponse response) {
        if (state == 1) {
            ((TeamTSSearchFragment) fragments.get(1)).handleResult(response);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getExtras().getBoolean("MqttMsg")) {
                mqttBackBtn(this);
            } else {
                handleBack();
            }

        }
        return false;
    }

    /**
     * "0" until a menu choice; cases 0–3 store "1" to "4", which onRequestPermissionsResult reads
     * to know which action to resume.
     */
    private String photoSource = "0";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 100) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Android may deliver empty arrays when the request is interrupted, so nothing is resumed
        // or reported.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        String permission = "";
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissions[0] != null) {
                permission = permissions[0];
            }
            if (permission.equals(Manifest.permission.CAMERA)) {
                if (processingAuthorityNotification(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    accessory.takePhoto();
                }
            } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Example: choosing the WeChat item stores "3", so the storage grant opens
                // SDCardActivity with TYPE_WECHAT.
                if (TextUtils.equals("1", photoSource)) {
                    accessory.takePhoto();
                } else if (TextUtils.equals("2", photoSource)) {
                    accessory.pickImage();
                } else if (TextUtils.equals("3", photoSource)) {
                    SDCardActivity.start(TeamTSEntryActivity.this, false,SDCardActivity.TYPE_WECHAT);
                }else if (TextUtils.equals("4", photoSource)) {
                    SDCardActivity.start(TeamTSEntryActivity.this, false,SDCardActivity.TYPE_PHONE_STORAGE);
                }
            }
        } else {
            // On denial a toast names the permission that was refused; other permissions are
            // ignored silently.
            if (permissions == null || permissions.length <= 0) {
                return;
            }
            if (permissions[0] != null) {
                permission = permissions[0];
            }
            if (permission.equals(Manifest.permission.CAMERA)) {
                Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.Contact_CameraAuthority), Toast.LENGTH_SHORT).show();
            } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void oonReceive(String action, int code, Bundle bundle) {
        if (TextUtils.equals(action, "TEAMTSFINDPROJECTACTIVITY")) {
            if (state == 0) {
                // A project chosen in the finder is applied only while the create tab is shown.
                String proj = bundle.getString("proj");
                String projdesc = bundle.getString("projdesc");
                ((TeamTSCreateFragment) fragments.get(0)).onProjectChanged(proj, projdesc);
            }
        } else if (TextUtils.equals("TEAMTSCREATEFRAGMENT_REFRESH", action)) {
            // After a save, returns to the search tab and finishes every stacked entry screen but
            // the oldest, as the back path does.
            switchFragment(1, "");
            setTabState(1);
            if (TeamTSActivityStack.activities != null && TeamTSActivityStack.activities.size() > 1) {
                while (TeamTSActivityStack.activities.size() > 1) {
                    TeamTSActivityStack.activities.get(TeamTSActivityStack.activities.size() - 1).finish();
                    TeamTSActivityStack.activities.remove(TeamTSActivityStack.activities.size() - 1);
                }
            }
        }  else if (TextUtils.equals("TEAMTSDOCCONTROLLER_REFRESH", action)) {
            String docid = bundle.getString("docid");
            // Opens the given document on the create tab; switchFragment reloads it only if the
            // create fragment was already added.
            switchFragment(0, docid);
            setTabState(0);
        } else if (TextUtils.equals("TEAMTSCREATEFRAGMENT_ENABLE", action)) {
            if (state == 0) {
                String enable = bundle.getString("enable");
                // "0" locks editing; any other value, including a missing one, unlocks it.
                if (TextUtils.equals("0", enable)) {
                    ((TeamTSCreateFragment) fragments.get(0)).setEditable(false);
                } else {
                    ((TeamTSCreateFragment) fragments.get(0)).setEditable(true);

                }
            }
        } else if (TextUtils.equals(action, "TEAMTSATTACHFRAGMENT")) {
             // Re-arms pendingAttach before showing the menu, so the next file picked from storage
             // can open the attachment screen.
             pendingAttach = true;
            DialogHelper.getInstance().showWindowsDialog(this, menuItems, true);
            DialogHelper.getInstance().setCallBackListener(this);
        } else if (action.equals("SDCardActivity")) {
            if (bundle != null) {
                selectedFile = bundle.getParcelable("file");
                // A broadcast without a "file" parcelable is ignored.
                if (selectedFile == null) {
                    return;
                }
                attachFile = new File(selectedFile.getPath());
                if (pendingAttach){
                    // Cleared before launching so a repeated file broadcast does not open a second
                    // attachment screen.
                    pendingAttach = false;
                    AttachmentDetailIntentModel model = new AttachmentDetailIntentModel();
                    model.setAttach(attachFile);
                    model.setType(model.type0);
                    model.setDocid(docId);
                    model.setSign("TEAMTS_SIGN");
                    AttachmentDetailActivity.launch(this, model, selectedFile, attachFile);
                }

            }

        } else if (action.equals("allowIntent")) {

            // Disarms the file path, so SDCardActivity results are not turned into attachments
            // until the next TEAMTSATTACHFRAGMENT.
            pendingAttach = false;

        } else if (TextUtils.equals("FRAGMENT_POSITION0", action)) {
            // Unlocks the search tab button in onClick.
            dataReady = true;
        }else if (action.equals("TEAMTSCREATEFRAGMENT_DOCID")) {
           if (bundle!=null) {
               // Later attachments are created against this document id.
               docId = bundle.getString("docid");
           }

        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("TEAMTSFINDPROJECTACTIVITY");
        intentFilter.addAction("TEAMTSCREATEFRAGMENT_REFRESH");
        intentFilter.addAction("TEAMTSDOCCONTROLLER_REFRESH");
        intentFilter.addAction("TEAMTSCREATEFRAGMENT_FALSE");
        intentFilter.addAction("SDCardActivity");
        intentFilter.addAction("allowIntent");
        intentFilter.addAction("TEAMTSATTACHFRAGMENT");
        intentFilter.addAction("TEAMTSCREATEFRAGMENT_ENABLE");
        intentFilter.addAction("FRAGMENT_POSITION0");
        intentFilter.addAction("TEAMTSCREATEFRAGMENT_DOCID");

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 100:
                    // Uses add rather than replace, and currentFragment is recorded so
                    // switchFragment can later hide this fragment.
                    FragmentTransaction tb = getSupportFragmentManager().beginTransaction();
                    tb.add(R.id.contant_frg_main, fragments.get(0)).commit();

                    currentFragment = fragments.get(0);
                    setTabState(0);
                    break;

                case 102:
                    // Starting on the search list marks fromSearchList, so back from a create tab
                    // opened later returns to this list.
                    TeamTSNavState.fromSearchList = true;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.contant_frg_main, fragments.get(1)).commit();
                    currentFragment = fragments.get(1);
                    setTabState(1);
                    break;

                case 1028:
                    // Ignored when no list object is attached.
                    if (msg.obj != null) {
                        // Message 1028 carries the approval trail list.
                        List resultList = (List) msg.obj;
                        DialogHelper.getInstance().showApproveTrail(resultList, TeamTSEntryActivity.this);
                    }
                    break;

            }
        };
    };

    /**
     * No reqid extra is set, so reqId becomes "" and the start tab depends only on the model and
     * docId: a null model with a docId opens the create fragment.
     */
    public static void launch(Context context, TeamTSDetailModel model,String docId, String status, String isot) {
        Intent intent = new Intent(context, TeamTSEntryActivity.class);
        intent.putExtra("data", model);
        intent.putExtra("docid", docId);
        intent.putExtra("status", status);
        intent.putExtra("isot", isot);
        context.startActivity(intent);
    }

    /**
     * Hides the current fragment and then adds the target on first use, or shows it and reloads
     * it. When the target is already current it only reloads. commitAllowingStateLoss keeps a
     * switch triggered by a broadcast from throwing after state is saved. Example: from create,
     * switchFragment(1) adds the search list; a later switchFragment(0, id) shows create and calls
     * reloadAfterSave(id, false).
     */
    public void switchFragment(int position, String docid) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        targetFragment = fragments.get(position);

        switch (position) {
            case 1:
                // Any switch to the search tab marks that the first page has been left.
                firstPage = false;
                break;
        }

        if (currentFragment != targetFragment) {
            if (!targetFragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.contant_frg_main, targetFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
                switch (position) {
                    case 0:
                        ((TeamTSCreateFragment) fragments.get(0)).reloadAfterSave(docid, firstPage);
                        break;
                    case 1:
                        ((TeamTSSearchFragment) fragments.get(1)).reload();
                        break;
                }
            }
        } else {
            switch (position) {
                case 0:
                    ((TeamTSCreateFragment) fragments.get(0)).reloadAfterSave(docid, firstPage);
                    break;
                case 1:
                    ((TeamTSSearchFragment) fragments.get(1)).reload();
                    break;
            }
        }
        // Updated after every switch so the next call hides the fragment that is really visible.
        currentFragment = targetFragment;
    }
}
