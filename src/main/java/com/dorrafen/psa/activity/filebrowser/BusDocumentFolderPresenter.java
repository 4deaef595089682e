/*
 * Backs a document browser screen whose list shows either folders or files in one folder. Item
 * taps, path-bar taps and popPath change folderUuid, folderType, viewMode and filterText, then
 * call loadCurrentFolder or loadFiles. Those build a list URL and send it through
 * FileRequestHelper. The host routes each FolderLoadEvent into onFolderLoaded, which fills the
 * shared items list, pushes the tapped folder onto pathStack and sets paging. For customer,
 * contract and deliverables folders, a list of user-defined channels is fetched first. It is
 * merged with lists saved through BankInfoLoader to fill the channel bar, and the first channel
 * becomes the userdefined filter for the list request.
 */
package com.dorrafen.psa.activity.filebrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.donkingliang.imageselector.entry.Image;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.busdocument.activity.ProjChannelActivity;
import com.dorrafen.psa.activity.crm.contract.ContractChannelActivity;
import com.dorrafen.psa.activity.crm.contract.ContractConstants;
import com.dorrafen.psa.activity.crm.contract.ContractUserdefinedlistModel;
import com.dorrafen.psa.activity.crm.customer.CustomerChannelActivityy;
import com.dorrafen.psa.activity.crm.customer.CustomerChannelModel;
import com.dorrafen.psa.activity.crm.customer.CustomerConstants;
import com.dorrafen.psa.activity.crm.customer.UserDefinedListLoader;
import com.dorrafen.psa.activity.crm.customer.UserdefinedListModel;
import com.dorrafen.psa.activity.crm.model.ContractModel;
import com.dorrafen.psa.activity.busdocument.BusdocumentConstants;
import com.dorrafen.psa.activity.busdocument.adapter.BusdocumentAdapter;
import com.dorrafen.psa.activity.busdocument.adapter.CustomerChannelAdapter;
import com.dorrafen.psa.activity.busdocument.adapter.FolderPathAdapter;
import com.dorrafen.psa.activity.filebrowser.dialog.UploadTipDialog;
import com.dorrafen.psa.activity.filebrowser.event.FolderLoadEvent;
import com.dorrafen.psa.activity.filebrowser.request.FileRequestHelper;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.BusdocumentModel;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.AttachmentOpener2;
import com.dorrafen.psa.tool.BankInfoLoader;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.filemanager.bean.FileInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The host must assign refreshLayout, folderList, pathRecycler, filterLayout and channelRecycler
 * before calling initialize or loading a folder, since the init and load methods use them
 * directly. It must also forward activity results to handleSelectionResult and folder events to
 * onFolderLoaded.
 */
public class BusDocumentFolderPresenter implements PullToRefreshLayout.OnRefreshListener, UserDefinedListLoader.OnUserDefinedListListener{


    private Activity activity;
    public PullToRefreshLayout refreshLayout;
    public PullableRecycleView folderList;
    public BusdocumentAdapter folderAdapter;
    public FolderPathAdapter pathAdapter;
    public RecyclerView pathRecycler;//路径导航的recycler
    public CustomerChannelAdapter channelAdapter;//渠道头部的Adapter
    public RecyclerView channelRecycler;//渠道头部的RecycleView
    public LinearLayout filterLayout;
    public ImageView imageView;
    /**
     * Offset of the first row asked for in the next list request; it is reset to 0 before a fresh
     * load and set to the current item count on load-more.
     */
    public int pageStart = 0 ;
    /**
     * Starts at 14 for the first page; onLoadMore sets it to 12, and it stays 12 for all later
     * requests and for the end-of-list check in onFolderLoaded.
     */
    private int pageSize = 14;
    /**
     * Total row count reported by the last loaded event; it is compared with pageStart + pageSize
     * to decide whether pull-up stays enabled.
     */
    private int totalCount = 0;
    /**
     * Set when a load-more request goes out; in onFolderLoaded it makes new rows append instead of
     * replace, and it stops the tapped folder from being pushed onto the path again.
     */
    protected boolean isLoadingMore = false;
    /**
     * Set by the reload-files event so that the reloaded result does not push a path entry; only a
     * folder tap in the list resets it to false.
     */
    public boolean isReloading = false;
    /**
     * Set when a channel is picked so the reloaded list does not push the tapped folder onto the
     * path a second time; loadCurrentFolder clears it.
     */
    public boolean isChannelChanged = false;
    private RequestCallback requestCallback;
    private FileRequestHelper fileRequest;
    /**
     * Backing list shared with folderAdapter; it is mutated in place so the adapter keeps seeing
     * the same instance.
     */
    private List<BusdocumentModel> items = new ArrayList<>();
    /**
     * Breadcrumb entries, root first; the root is a model with empty uuid and foldertype and the
     * short title label. The same list instance is handed to pathAdapter.
     */
    public List<BusdocumentModel> pathStack = new ArrayList<>();
    private boolean isPathNavigating = false;//标记本次加载是由点击路径导航触发，还是进入新文件夹触发
    /**
     * Last tapped row; onFolderLoaded pushes it onto pathStack once its folder's content arrives,
     * so it must stay set until that event.
     */
    private BusdocumentModel selectedItem;
    public boolean hasLoaded = false;
    //可显示的渠道列表
    public ArrayList<CustomerChannelModel> userChannels = new ArrayList<>();
    public ArrayList<CustomerChannelModel> allChannels = new ArrayList<>();
    /**
     * Empty folderUuid and folderType together mean the top level; onFolderLoaded hides the path
     * bar when folderType is empty.
     */
    public String folderUuid = "";
    public String folderType = "";
    public String filterText = "";//filter参数
    public String viewMode = "";//页面模式
    public String uploadFlag = "";//isuploadfile
    public String userDefinedFilter = "";//userdefined参数：渠道uuid
    /**
     * File id used by the next renameFile call, either for a rename from the dialog or for a move
     * started by the "moved" action; renameFile clears it after sending.
     */
    public String renamingFileId = "";


    /**
     * While true, loadCurrentFolder keeps the current channels and userdefined filter and reloads
     * the list directly instead of fetching the channel list again.
     */
    public boolean restoring = false;

    public BusDocumentFolderPresenter(Activity activity, RequestCallback requestCallback) {
        this.activity = activity;
        this.requestCallback = requestCallback;
        this.fileRequest = new FileRequestHelper(activity);
        // Resets the shared static moved flag so each new presenter starts with no pending move.
        BusdocumentConstants.moved = false;
    }

    // ==================== 初始化方法 ====================

    private void initFolderList() {
        // Pull-down is turned off, so onRefresh is never the path to a reload; only pull-up for
        // more rows is used, and onFolderLoaded toggles it.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);
        // The adapter wraps the items list itself, so later clear/addAll calls followed by
        // notifyDataSetChanged are enough to redraw.
        folderAdapter = new BusdocumentAdapter(activity, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        //设置item之间的间隔
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        folderList.addItemDecoration(decoration);
        // Set RecyclerView to use LinearLayoutManager
        folderList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        folderList.setAdapter(folderAdapter);
        folderList.setItemAnimator(new DefaultItemAnimator());
        folderList.setBackgroundResource(R.color.White);

        // The adapter reports the row plus an action string; "delete", "folder", "changename" and
        // "moved" are handled, and any other action is ignored.
        folderAdapter.setListener(new OnItemActionListener2() {
            @Override
            public void onItemClick(Object item, int position, String action) {
                selectedItem = (BusdocumentModel) item;

                if (TextUtils.equals("delete", action)) {
                    DialogHelper.getInstance().showResConfirmDialog(activity, R.string.delete_sure, R.string.Message, 0, 0, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = UrlBuilder.getInstance().buildUrl(activity, BusdocumentConstants.DELETE_URL);
                            RequestParams params = new RequestParams();
                            params.add("foldertype", folderType);
                            params.add("uuid", folderUuid);
                            // The file id is wrapped in brackets so the server receives a
                            // one-element list, for example id 57 is sent as "[57]"; the same form
                            // is used by renameFile.
                            params.add("fileid", "[" + selectedItem.getFileid() + "]");
                            fileRequest.request(url, params,true);
                        }
                    }, false);
                } else if (TextUtils.equals("folder", action)) {

                    // Folderclass "0" opens a folder of files in file mode and keeps its upload
                    // flag; "1" opens a folder of folders; any other value is treated as a file
                    // and opened directly.
                    if (TextUtils.equals("0", selectedItem.getFolderclass())) {
                        folderUuid = selectedItem.getUuid();
                        folderType = selectedItem.getFoldertype();
                        Log.i("tag","setOnItemClickListener==1=="+folderType);
                        isPathNavigating = false;
                        isReloading = false;
                        viewMode = BusdocumentConstants.MODE_FILE;
                        // Upload permission comes from the tapped folder and is only updated here,
                        // so it still holds the last file folder's value while browsing folder
                        // mode.
                        uploadFlag = selectedItem.getIsuploadfile();
                        filterText = "";
                        EventBus.getDefault().post(new FolderLoadEvent(null, BusdocumentConstants.EVENT_OPEN_FOLDER, 0));
                        loadCurrentFolder();
                    } else if (TextUtils.equals("1", selectedItem.getFolderclass())) {
                        folderUuid = selectedItem.getUuid();
                        folderType = selectedItem.getFoldertype();
                        Log.i("tag","setOnItemClickListener==1=="+folderType);
                        isPathNavigating = false;
                        isReloading = false;
                        viewMode = BusdocumentConstants.MODE_FOLDER;
                        filterText = "";
                        EventBus.getDefault().post(new FolderLoadEvent(null, BusdocumentConstants.EVENT_OPEN_FOLDER, 0));
                        loadCurrentFolder();
                    } else {
                        // A plain file row does not change the folder state or post any event; the
                        // same file path is passed as both arguments to open the attachment.
                        new AttachmentOpener2(activity,selectedItem.getFilepath(),selectedItem.getFilepath(),null);
                    }

                } else if (TextUtils.equals("changename", action)) {
                    // The id is captured before the dialog opens, because selectedItem can change
                    // if another row is tapped while the dialog is shown.
                    renamingFileId = selectedItem.getFileid();
                    DialogHelper dialog = DialogHelper.getInstance();
                    dialog.showRenameDialog(activity, selectedItem.getFilename(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String inputText = dialog.getInputText();
                            // An empty name only shows a toast and leaves the dialog open;
                            // renameFile with empty text would post to the move URL, so this check
                            // keeps a rename from being sent as a move.
                            if (TextUtils.isEmpty(inputText)) {
                                ToastUtil.toastShortMessage(ResourceCache.getInstance(activity).getLabel(R.string.BusDocument_NameNotEmpty));
                            } else {
                                renameFile(inputText);
                                dialog.dismissContentDialog();
                            }
                        }
                    }, null, false);
                } else if (TextUtils.equals("moved", action)) {
                    // Starts a move: the file id is remembered, the view jumps to the top-level
                    // folder list and the breadcrumb is reset, so the user can pick a target
                    // before renameFile is called with empty text.
                    viewMode = BusdocumentConstants.MODE_FOLDER;
                    folderType = "";
                    folderUuid = "";
                    pageStart = 0;
                    renamingFileId = selectedItem.getFileid();
                    // Clearing selectedItem stops onFolderLoaded from pushing the moved file's row
                    // onto the fresh path.
                    selectedItem = null;
                    filterText = "";
                    EventBus.getDefault().post(new FolderLoadEvent(null, BusdocumentConstants.EVENT_OPEN_FOLDER, 0));
                    // loadFiles is called instead of loadCurrentFolder, so the channel lists and
                    // the userdefined filter are not reset here.
                    loadFiles(viewMode);
                    BusdocumentModel model = new BusdocumentModel();
                    model.setUuid("");
                    model.setFoldertype("");
                    model.setFoldername(ResourceCache.getInstance(activity).getLabel(R.string.BusDocument_TitleSimple));
                    // The path is rebuilt with only the root entry; the loaded event then hides
                    // the bar because folderType is empty.
                    pathStack.clear();
                    pathStack.add(model);
                }
            }

            @Override
            public void onItemLongClick(Object item, int position, String action) {
             //  不做处理
            }
        });
    }

    /**
     * Builds the horizontal breadcrumb bar; tapping an entry reloads that folder and cuts off
     * every entry after it.
     */
    private void initPathList() {
        pathAdapter = new FolderPathAdapter(activity, pathStack);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Set RecyclerView to use LinearLayoutManager
        pathRecycler.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pathRecycler.setAdapter(pathAdapter);
        pathRecycler.setItemAnimator(new DefaultItemAnimator());

        // isPathNavigating is set after loadCurrentFolder is called; onFolderLoaded reads it to
        // skip pushing a path entry for this load.
        pathAdapter.setItemClickListener(new FolderPathAdapter.OnPathItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, String action) {
                BusdocumentModel selectedModel = (BusdocumentModel) item;
                folderUuid = selectedModel.getUuid();
                folderType = selectedModel.getFoldertype();
                Log.i("tag","setOnItemClickListener==2=="+folderType);
                // Every breadcrumb target is shown in folder mode, even when the deeper entries
                // were file folders.
                viewMode = BusdocumentConstants.MODE_FOLDER;
                filterText = "";
                EventBus.getDefault().post(new FolderLoadEvent(null, BusdocumentConstants.EVENT_OPEN_FOLDER, 0));
                loadCurrentFolder();
                isPathNavigating = true;

                // Position 0 is the root: the bar is hidden and the stack is rebuilt as a new root
                // entry, without notifying the adapter.
                if (position == 0) {
                    pathRecycler.setVisibility(View.GONE);
                    pathStack.clear();
                    BusdocumentModel model = new BusdocumentModel();
                    model.setUuid("");
                    model.setFoldertype("");
                    model.setFoldername(ResourceCache.getInstance(activity).getLabel(R.string.BusDocument_TitleSimple));
                    pathStack.add(model);
                } else {
                    // The loop runs over a copy because removing from pathStack while indexing it
                    // would shift later entries. For example, with [root, A, B, C] and a tap on A
                    // (position 1), copy entries 2 and 3 (B and C) are removed, leaving [root, A].
                    List<BusdocumentModel> copy = new ArrayList<>();
                    copy.addAll(pathStack);
                    // 移除后面的元素
                    for (int i = position + 1; i < copy.size(); i++) {
                        pathStack.remove(copy.get(i));
                    }

                    pathAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(Object item, int position, String action) {
                // 不做处理
            }
        });
    }

    /**
     * Opens the contract channel picker with the visible and full channel lists; result code 101
     * is handled in handleSelectionResult.
     */
    private void openContractSelector() {
        Intent intent = new Intent(activity, ContractChannelActivity.class);
        intent.putExtra("user", userChannels);
        intent.putExtra("all", allChannels);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Opens the project channel picker; its result arrives under request code 102.
     */
    private void openProjectSelector() {
        Intent intent = new Intent(activity, ProjChannelActivity.class);
        intent.putExtra("user", userChannels);
        intent.putExtra("all", allChannels);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * Creates a new adapter over the current userChannels each time, because the build and
     * selection methods may replace that field with a new list. Calling it again is how the
     * channel bar picks up the new list.
     */
    private void initChannelList() {
        channelAdapter = new CustomerChannelAdapter(activity, userChannels);
        LinearLayoutManager channelLayoutManager = new LinearLayoutManager(activity);
        channelRecycler.setLayoutManager(channelLayoutManager);
        channelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channelRecycler.setAdapter(channelAdapter);
        channelRecycler.setItemAnimator(new DefaultItemAnimator());

        channelAdapter.setItemClickListener(new CustomerChannelAdapter.OnChannelItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, String action) {
                // Choosing a channel restarts paging at 0 and marks the change so the reloaded
                // result does not push a path entry.
                channelAdapter.setSelectedPosition(position);
                pageStart = 0;
                CustomerChannelModel model = (CustomerChannelModel) item;
                // The channel uuid becomes the userdefined filter; loadFiles turns the values "0"
                // and "CONTRACT_STRTYPE_ALL" into an empty filter.
                userDefinedFilter = model.getUuid();
                isChannelChanged = true;
                loadFiles(viewMode);
            }

            @Override
            public void onItemLongClick(Object item, int position, String action) {
                // 不做处理
            }
        });
    }

    /**
     * 返回上一级路径。
     */
    public void popPath() {
        // The root entry is never popped: with only one entry the call does nothing. Otherwise the
        // last entry is dropped and the new last entry is reloaded in folder mode.
        if (pathStack.size() > 1) {
            pathStack.remove(pathStack.size() - 1);
            // The entry that is now last is the folder to show, for example popping [root, A, B]
            // leaves A, whose uuid and type drive the reload.
            BusdocumentModel newPathStackTempModel = pathStack.get(pathStack.size() - 1);
            folderUuid = newPathStackTempModel.getUuid();
            folderType = newPathStackTempModel.getFoldertype();
            Log.i("tag","setOnItemClickListener==6=="+folderType);
            viewMode = BusdocumentConstants.MODE_FOLDER;
            filterText = "";
            EventBus.getDefault().post(new FolderLoadEvent(null, BusdocumentConstants.EVENT_OPEN_FOLDER, 0));
            loadCurrentFolder();
            isPathNavigating = true;
            pathAdapter.notifyDataSetChanged();

            if (pathStack.size() == 0) {
                pathRecycler.setVisibility(View.GONE);
                pathStack.clear();
                BusdocumentModel model = new BusdocumentModel();
                model.setUuid("");
                model.setFoldertype("");
                model.setFoldername(ResourceCache.getInstance(activity).getLabel(R.string.BusDocument_TitleSimple));
                pathStack.add(model);
            }
        }
    }

    public void openCustomerSelector() {
        Intent intent = new Intent(activity, CustomerChannelActivityy.class);
        intent.putExtra("user", userChannels);
        intent.putExtra("all", allChannels);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Only the customer, contract and deliverables folder types have a channel picker; for any
     * other folderType nothing opens.
     */
    public void openSelectorByType() {
        if (TextUtils.equals(folderType, "customer")) {
            openCustomerSelector();
        } else if (TextUtils.equals(folderType,"contract")) {
            openContractSelector();
        } else if (TextUtils.equals(folderType,"deliverables")) {
            openProjectSelector();
        }
    }

    /**
     * viewMode must be set before loadFiles, and both lists must be built before any loaded event
     * arrives, because onFolderLoaded uses folderAdapter and pathAdapter.
     */
    public void initialize() {
        viewMode = BusdocumentConstants.MODE_FOLDER;
        initFolderList();
        initPathList();
        // The first load uses the empty folderUuid and folderType, which is the top-level folder
        // list.
        loadFiles(viewMode);
        BusdocumentModel model = new BusdocumentModel();
        model.setUuid("");
        model.setFoldertype("");
        model.setFoldername(ResourceCache.getInstance(activity).getLabel(R.string.BusDocument_TitleSimple));
        // The root breadcrumb entry is added here; popPath and the breadcrumb tap keep it at index
        // 0.
        pathStack.add(model);
    }

    /**
     * 仅在文件内容模式下刷新 adapter
     */
    public void notifyIfFileMode() {
        // In folder mode nothing is redrawn.
        if (TextUtils.equals(viewMode, BusdocumentConstants.MODE_FILE)) {
            folderAdapter.notifyDataSetChanged();
        }
    }

    // ==================== 数据加载方法 ====================

    private void buildCustomerChannels(List<UserdefinedListModel> resultList) {
        // Both lists are rebuilt from scratch and allChannels always starts with the "all" entry.
        // The branch taken depends on whether a visible-channel list was saved earlier under the
        // customer key.
        allChannels.clear();
        userChannels.clear();
        allChannels.add(new CustomerChannelModel(CustomerConstants.CHANNEL_ALL, ResourceCache.getInstance(activity).getLabel(R.string.customer_choose)));
        if (resultList !=null && resultList.size()!=0) {
            // A saved visible list means the user has customised the bar before, so its order is
            // kept and only channels new to the server are added after it.
            ArrayList<CustomerChannelModel> tempSelectedChannels = BankInfoLoader.load(activity, CustomerConstants.USER_CHANNELS_KEY);
            if (tempSelectedChannels!=null && tempSelectedChannels.size()!=0) {
                for (UserdefinedListModel model : resultList) {
                    allChannels.add(new CustomerChannelModel(model.getUuid(), model.getDesc()));
                }

                // Saved channels are looked up in allChannels by uuid, so saved channels the
                // server no longer returns are dropped, and the saved order is kept.
                for (int i = 0; i < tempSelectedChannels.size(); i++) {
                    for (int j = 0; j < allChannels.size(); j++) {
                        if (allChannels.get(j).getUuid().equals(tempSelectedChannels.get(i).getUuid())){
                            userChannels.add(allChannels.get(j));
                            break;
                        }
                    }
                }

                // newList ends up holding the uuids that the server returns but that were neither
                // in the saved full list nor in the saved visible list. For example, server [a, b,
                // c, d], saved full [a, b, c] and saved visible [b] give newList [d], and the bar
                // becomes [b, d]. The full-list key is only read in this class.
                List<String> newList = new ArrayList<>();
                ArrayList<CustomerChannelModel> tempAllChannels = BankInfoLoader.load(activity, CustomerConstants.ALL_CHANNELS_KEY);
                for (UserdefinedListModel model : resultList) {
                    newList.add(model.getUuid());
                }
                // If no full list was saved, nothing is subtracted here, so every server channel
                // not already visible is appended.
                if (tempAllChannels !=null && tempAllChannels.size()>0) {
                    List<String> temp = new ArrayList<>();
                    for (CustomerChannelModel model : tempAllChannels) {
                        temp.add(model.getUuid());
                    }
                    //如果缓存了之前的全部渠道信息，那么新返回的渠道信息只会加上新渠道，把删除的渠道也删除掉
                    newList.removeAll(temp);
                }
                // Removes uuids already added from the saved visible list, so no channel appears
                // twice.
                for (CustomerChannelModel model : tempSelectedChannels) {
                    newList.remove(model.getUuid());
                }
                // Iterates the server list in its own order, so new channels are appended in
                // server order, not newList order.
                for (int i = 0; i < resultList.size(); i++) {
                    for (int j = 0; j < newList.size(); j++) {
                        if (resultList.get(i).getUuid().equals(newList.get(j))) {
                            userChannels.add(new CustomerChannelModel(resultList.get(i).getUuid(), resultList.get(i).getDesc()));
                            break;
                        }
                    }
                }
            } else {
                // First use, or an empty saved list: every server channel is shown after an "all"
                // entry, and this list is saved as the user's visible channels for next time.
                userChannels.add(new CustomerChannelModel(CustomerConstants.CHANNEL_ALL, ResourceCache.getInstance(activity).getLabel(R.string.customer_choose)));
                for (int i = 0; i < resultList.size(); i++) {
                    userChannels.add(new CustomerChannelModel(resultList.get(i).getUuid(), resultList.get(i).getDesc()));
                    allChannels.add(new CustomerChannelModel(resultList.get(i).getUuid(), resultList.get(i).getDesc()));
                }
                BankInfoLoader.clear(activity, CustomerConstants.USER_CHANNELS_KEY);
                BankInfoLoader.save(activity, userChannels, CustomerConstants.USER_CHANNELS_KEY);
            }
        } else {
            // An empty or null server result leaves only the "all" entry in both lists and saves
            // that single entry as the visible list. userChannels is replaced here, so the adapter
            // must be rebuilt afterwards.
            allChannels.clear();
            allChannels.add(new CustomerChannelModel(CustomerConstants.CHANNEL_ALL, ResourceCache.getInstance(activity).getLabel(R.string.customer_choose)));
            userChannels = new ArrayList<>();
            userChannels.add(new CustomerChannelModel(CustomerConstants.CHANNEL_ALL, ResourceCache.getInstance(activity).getLabel(R.string.customer_choose)));
            BankInfoLoader.clear(activity, CustomerConstants.USER_CHANNELS_KEY);
            BankInfoLoader.save(activity, userChannels, CustomerConstants.USER_CHANNELS_KEY);
        }
    }

    /**
     * The parameter shadows the viewMode field, which lets the reload event fetch file mode
     * without changing the field. Paging, filter text and channel come from the fields.
     */
    public void loadFiles(String viewMode) {
        String fileUrl = "";
        // The values "0" and "CONTRACT_STRTYPE_ALL" are sent as an empty userdefined filter and
        // also stored back as empty.
        if (TextUtils.equals(userDefinedFilter,"0") || TextUtils.equals(userDefinedFilter,"CONTRACT_STRTYPE_ALL")) {
            userDefinedFilter = "";
        }
        // Folder mode sends the userdefined channel filter; file mode leaves it out of the URL
        // entirely.
        if (TextUtils.equals(viewMode, BusdocumentConstants.MODE_FOLDER)) {

            fileUrl = UrlBuilder.getInstance().buildUrl(activity, BusdocumentConstants.FOLDER_LIST_URL,
                    "foldertype" , folderType ,
                    "uuid" , folderUuid,
                    "start" , pageStart + "",
                    "limit" , pageSize + "",
                    "filter" , filterText,
                    "userdefined" , userDefinedFilter);
        } else if (TextUtils.equals(viewMode, BusdocumentConstants.MODE_FILE)) {

            fileUrl = UrlBuilder.getInstance().buildUrl(activity, BusdocumentConstants.FILE_LIST_URL,
                    "foldertype" , folderType ,
                    "uuid" , folderUuid,
                    "start" , pageStart + "",
                    "limit" , pageSize + "",
                    "filter" , filterText);
        }
        Log.i("tag","setOnItemClickListener==3=="+folderType);
        // The response is not handled here; it comes back as a FolderLoadEvent that the host
        // routes to onFolderLoaded.
        fileRequest.request(fileUrl,true);
    }

    /**
     * With a non-empty name this renames; with empty text it posts to the move URL with no
     * filename, using the current folderType and folderUuid as the target. Both need
     * renamingFileId set beforehand.
     */
    public void renameFile(String inputText) {

        RequestParams params = new RequestParams();
        params.add("foldertype", folderType);
        params.add("uuid", folderUuid);
        // Same bracketed one-element id form used for delete.
        params.add("fileid", "[" + renamingFileId + "]");

        String url;
        if (TextUtils.isEmpty(inputText)) {
            url = UrlBuilder.getInstance().buildUrl(activity, BusdocumentConstants.MOVE_URL);
        } else {
            url = UrlBuilder.getInstance().buildUrl(activity, BusdocumentConstants.RENAME_URL);
            params.add("filename", inputText);
        }
        fileRequest.request(url, params,true);
        // Cleared right after sending so a later call cannot reuse the same id.
        renamingFileId = "";
    }

    /**
     * Uploads every file in one request into the current folder; folder context goes in headers,
     * not form fields.
     */
    public void uploadFiles(ArrayList<File> files) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // The folder uuid and type are sent as request headers through RequestOptions2.setHeaders,
        // in insertion order.
        linkedHashMap.put("uuid", folderUuid);
        linkedHashMap.put("foldertype", folderType);
        Log.i("tag","setOnItemClickListener==4=="+folderType);
        DownloadManager manager = DownloadManager.getInstance();
        String url = BusdocumentConstants.UPLOAD_URL;
        // The anonymous TypeToken subclass keeps the generic type, so the response can be parsed
        // as DataModel of LoanDocListModel.
        Type type = new TypeToken<DataModel<LoanDocListModel>>() {
        }.getType();
        RequestOptions2 options = RequestOptions2.create();
        options.setHeaders(linkedHashMap);
        options.setTag("POST_SUCCESS");
        // The files are sent under the form field "file", and the result goes to the
        // requestCallback given to the constructor, tagged "POST_SUCCESS".
        manager.upload(url, options, requestCallback, type, "file", files);
    }

    // ==================== 事件处理方法 ====================

    public void onFolderLoaded(FolderLoadEvent event) {
        // Handles four event kinds: folder content loaded, reload of files, contract channel list
        // and project channel list; other types are ignored.
        String eventType = event.getEventType();
        if (TextUtils.equals(BusdocumentConstants.EVENT_FOLDER_LOADED, eventType)) {
            //保存上一页的路径
            if (selectedItem != null && !isPathNavigating && !isLoadingMore && !isReloading && !isChannelChanged) {
                // The tapped row becomes a breadcrumb only for a plain forward navigation; path
                // taps, load-more, reloads and channel changes all skip this. The bar is scrolled
                // to its new last entry.
                pathStack.add(selectedItem);
                pathAdapter.updateData(pathStack);
                pathRecycler.scrollToPosition(pathAdapter.getItemCount() - 1);
            }

            // The data is cast without a type check, so the event producer must send a list of
            // BusdocumentModel for this event type.
            List<BusdocumentModel> data = (List<BusdocumentModel>) event.getData();//加载的数据
            totalCount = event.getTotalCount();
            if (isLoadingMore) {
                // Ends the pull-up spinner before rows are merged; it is only called on a
                // load-more result.
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            if (data != null) {
                // A normal load replaces the list, while load-more appends. A null data list
                // leaves the items untouched but still resets the load-more flag.
                if (!isLoadingMore) {
                    items.clear();
                }
                items.addAll(data);
            }
            isLoadingMore = false;
            // Every row, old and new, gets its item type from the current viewMode (1 in folder
            // mode, 2 otherwise), which the adapter can use to pick a row layout.
            for (BusdocumentModel model : items) {
                if (TextUtils.equals(viewMode, BusdocumentConstants.MODE_FOLDER)) {
                    model.setItemtype(1);
                } else {
                    model.setItemtype(2);
                }
            }
            // Passes the current folder context to the adapter before the redraw.
            folderAdapter.setType(folderType, folderUuid);
            folderAdapter.notifyDataSetChanged();
            // Pull-up stays on only if a full page is shown and more rows remain. For example,
            // first load: 14 items, total 30, start 0, size 14 gives 30 <= 14 false, so it stays
            // on. Load-more: start 14, size 12, 26 items, 30 <= 26 false, so it stays on. Next:
            // start 26, 30 items, 30 <= 38, so it turns off.
            if (items.size() < pageSize || totalCount <= pageStart + pageSize) {
                refreshLayout.setIscanPullUp(false);
            } else {
                refreshLayout.setIscanPullUp(true);
            }

            Log.i("tag","setOnItemClickListener==5=="+folderType);

            //folderType 为空时隐藏路径
            if (TextUtils.isEmpty(folderType)) {
                // At the top level there is nothing above, so the breadcrumb bar is hidden.
                pathRecycler.setVisibility(View.GONE);
            } else {
                pathRecycler.setVisibility(View.VISIBLE);
            }

        } else if (TextUtils.equals(BusdocumentConstants.EVENT_RELOAD_FILES, eventType)) {
            // Reload restarts at row 0 and sets isReloading so the result does not push a path
            // entry; the flag stays set until the next folder tap in the list.
            isReloading = true;
            pageStart = 0;
            BusdocumentConstants.moved = false;
            // Always reloads in file mode, whatever the current viewMode field says.
            loadFiles(BusdocumentConstants.MODE_FILE);
        } else if (TextUtils.equals(ContractConstants.EVENT_USERDEFINED_LIST, eventType)) {
            // 处理合同用户列表
            List<ContractUserdefinedlistModel> models = (List<ContractUserdefinedlistModel>) event.getData();
            // The adapter is rebuilt after the lists because buildContractChannels may replace
            // userChannels with a new list.
            buildContractChannels(models);
            initChannelList();
            pageStart = 0;

            // 加载文件列表
            if (userChannels != null && userChannels.size() > 0) {
                // The first visible channel becomes the active filter; with the "all" entry first,
                // loadFiles turns it into an empty filter if its uuid is one of the two "all"
                // values it checks.
                userDefinedFilter = userChannels.get(0).getUuid();
                loadFiles(viewMode);
            } else {
                userDefinedFilter = "";
                loadFiles(viewMode);
            }

        } else if (TextUtils.equals(BusdocumentConstants.EVENT_PROJECT_USERDEFINED, eventType)) {
            // 处理项目/交付物用户列表
            List<ContractUserdefinedlistModel> models = (List<ContractUserdefinedlistModel>) event.getData();
            buildProjectChannels(models);
            initChannelList();
            pageStart = 0;

            // 加载文件列表
            if (userChannels != null && userChannels.size() > 0) {
                userDefinedFilter = userChannels.get(0).getUuid();
                loadFiles(viewMode);
            } else {
                userDefinedFilter = "";
                loadFiles(viewMode);
            }
        }
    }

    /**
     * Same merge as buildCustomerChannels but with the project keys and the "all" label; saved
     * entries are matched by uuid and only channels new to the server are appended.
     */
    private void buildProjectChannels(List<ContractUserdefinedlistModel> resultList) {

        userChannels.clear();
        allChannels.clear();
        // The default entry uses the contract "all" uuid here, while the empty-result branch below
        // uses the project "all" uuid.
        allChannels.add(new CustomerChannelModel(ContractConstants.CHANNEL_ALL, ResourceCache.getInstance(activity).getLabel(R.string.journal_all)));// 默认添加默认项"全部"
        if (resultList != null && resultList.size() != 0) {
            resultList.size();
            // The saved visible list for projects decides between the merge branch and the
            // first-use branch.
            ArrayList<CustomerChannelModel> tempSelectedChannels = BankInfoLoader.load(activity, BusdocumentConstants.PROJECT_USER_CHANNELS);
            if (tempSelectedChannels != null && tempSelectedChannels.size() != 0) {
                for (ContractUserdefinedlistModel model : resultList) {
                    allChannels.add(new CustomerChannelModel(model.getUuid(), model.getDesc()));
                }

                for (int i = 0; i < tempSelectedChannels.size(); i++) {
                    for (int j = 0; j < allChannels.size(); j++) {
                        if (allChannels.get(j).getUuid().equals(tempSelectedChannels.get(i).getUuid())) {
                            userChannels.add(allChannels.get(j));
                            break;
                        }
                    }
                }

                List<String> newList = new ArrayList<>();
                ArrayList<CustomerChannelModel> tempAllChannels = BankInfoLoader.load(activity, BusdocumentConstants.PROJECT_ALL_CHANNELS);
                for (ContractUserdefinedlistModel model : resultList) {
                    newList.add(model.getUuid());
                }
                if (tempAllChannels != null && tempAllChannels.size() > 0) {
                    List<String> temp = new ArrayList<>();
                    for (CustomerChannelModel model : tempAllChannels) {
                        temp.add(model.getUuid());
                    }
                    //如果缓存了之前的全部渠道信息，那么新返回的渠道信息只会加上新渠道，把删除的渠道也删除掉
                    newList.removeAll(temp);
                }
                for (CustomerChannelModel model : tempSelectedChannels) {
                    newList.remove(model.getUuid());
                }
                for (int i = 0; i < resultList.size(); i++) {
                    for (int j = 0; j < newList.size(); j++) {
                        if (resultList.get(i).getUuid().equals(newList.get(j))) {
                            userChannels.add(new CustomerChannelModel(resultList.get(i).getUuid(), resultList.get(i).getDesc()));
                            break;
                        }
                    }
                }
            } else {
                userChannels.add(new CustomerChannelModel(ContractConstants.CHANNEL_ALL, ResourceCache.getInstance(activity).getLabel(R.string.journal_all)));
                for (int i = 0; i < resultList.size(); i++) {
                    userChannels.add(new CustomerChannelModel(resultList.get(i).getUuid(), resultList.get(i).getDesc()));
                    allChannels.add(new CustomerChannelModel(resultList.get(i).getUuid(), resultList.get(i).getDesc()));
                }
                BankInfoLoader.clear(activity, BusdocumentConstants.PROJECT_USER_CHANNELS);
                BankInfoLoader.save(activity, userChannels, BusdocumentConstants.PROJECT_USER_CHANNELS);
            }

        } else {
            // On an empty result allChannels keeps only its "all" entry, and the visible list is
            // replaced by a single project "all" entry and saved.
            userChannels = new ArrayList<>();
            userChannels.add(new CustomerChannelModel(BusdocumentConstants.PROJECT_CHANNEL_ALL, ResourceCache.getInstance(activity).getLabel(R.string.journal_all)));
            BankInfoLoader.clear(activity, BusdocumentConstants.PROJECT_USER_CHANNELS);
            BankInfoLoader.save(activity, userChannels, BusdocumentConstants.PROJECT_USER_CHANNELS);
        }
    }

    /**
     * Shows a confirm dialog at 75% of the width; only the positive button starts the upload of
     * the given files.
     */
    public void showUploadDialog(final ArrayList<File> files) {
        UploadTipDialog dialog = new UploadTipDialog(activity);
        dialog.build();
        // Tapping outside or pressing back just closes the dialog, the same as the cancel button.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(ResourceCache.getInstance(activity).getLabel(R.string.Message));
        dialog.setMessage(ResourceCache.getInstance(activity).getLabel(R.string.BusDocument_UploadTip));
        dialog.setWidthRatio(0.75f);
        dialog.setPositiveButton(ResourceCache.getInstance(activity).getLabel(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list captured here is the one built in handleUploadResult and may be empty.
                uploadFiles(files);
            }
        });
        dialog.setNegativeButton(ResourceCache.getInstance(activity).getLabel(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消上传，不做任何操作
            }
        });
        dialog.show();
    }

    // ==================== 接口回调方法 ====================

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 不做处理
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The next page starts at the number of rows already shown, so offsets follow the real
        // list size even after the page size changes.
        pageStart = items == null ? 0 : items.size();
        // From the first load-more on, pages hold 12 rows instead of 14, and the end-of-list check
        // in onFolderLoaded uses this new size.
        pageSize = 12;
        loadFiles(viewMode);
        // The flag is set after the request is sent; onFolderLoaded reads it when the result
        // arrives and then clears it.
        isLoadingMore = true;
    }

    /**
     * Callback from UserDefinedListLoader with the customer channel list; it rebuilds the channel
     * bar, restarts paging and reloads with the first visible channel as filter.
     */
    @Override
    public void onListLoaded(List<UserdefinedListModel> resultList) {
        // The lists must be built before initChannelList, because the adapter is created over the
        // current userChannels instance.
        buildCustomerChannels(resultList);
        initChannelList();
        pageStart = 0;

        // 加载文件列表
        if (userChannels != null && userChannels.size() > 0) {
            userDefinedFilter = userChannels.get(0).getUuid();
            loadFiles(viewMode);
        } else {
            userDefinedFilter = "";
            loadFiles(viewMode);
        }
    }

    // ==================== 加载和匹配数据 ====================

    /**
     * 根据当前文件夹类型加载渠道和文件数据。
     */
    public void loadCurrentFolder() {
        // Opening a folder always clears the channel-changed flag, so the next result can push the
        // tapped folder onto the path.
        isChannelChanged = false;
        // Outside restore mode, the filter and both channel lists are emptied so a channel list
        // from the previous folder is not reused.
        if (!restoring) {
            userDefinedFilter = "";
            userChannels.clear();
            allChannels.clear();
        }
        // Customer and contract channels only apply when listing folders; deliverables only at its
        // own top level, where folderUuid is empty. In these three cases the file list is loaded
        // after the channel list arrives.
        if (TextUtils.equals(folderType, "customer") && TextUtils.equals(viewMode,BusdocumentConstants.MODE_FOLDER)) {
            if (restoring) {
                pageStart = 0;
                loadFiles(viewMode);
            } else {
                // The result comes back through onListLoaded, since this presenter is registered
                // as the callback.
                UserDefinedListLoader helper = new UserDefinedListLoader(activity);
                helper.requestUserDefinedList();
                helper.setCallback(this);
            }
            filterLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(folderType, "contract") && TextUtils.equals(viewMode,BusdocumentConstants.MODE_FOLDER)) {
            if (restoring) {
                pageStart = 0;
                loadFiles(viewMode);
            } else {
                // Contract channels are built in onFolderLoaded when an EVENT_USERDEFINED_LIST
                // event arrives; no list load is started here for contracts.
                ContractModel model = ContractModel.getInstance();
                String url = UrlBuilder.getInstance().buildBaseUrl(activity, "/app/contract/userdefinedlist");
                model.loadUserDefinedList(activity, url);
            }
            filterLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(folderType, "deliverables") && TextUtils.isEmpty(folderUuid)) {
            // In restore mode the saved channels and filter are reused and the list is loaded at
            // once.
            if (restoring) {
                pageStart = 0;
                loadFiles(viewMode);
            } else {
                fileRequest.requestProjectList(activity);
            }
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            // Any other folder has no channel bar, so paging restarts and the list loads right
            // away with the filter bar hidden.
            pageStart = 0;
            loadFiles(viewMode);
            filterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 160 is the file picker for uploads, checked regardless of result code; 100, 101
     * and 102 are the customer, contract and project channel pickers and only react to result code
     * 3.
     */
    public void handleSelectionResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 160) {
            handleUploadResult(data);
        } else if (requestCode == 100 && resultCode == 3) {
            // The visible list is reloaded from what the picker saved under the customer key, then
            // the bar is rebuilt and paging restarts at 0.
            userChannels.clear();
            userChannels = BankInfoLoader.load(activity, CustomerConstants.USER_CHANNELS_KEY);
            initChannelList();
            pageStart = 0;
            isChannelChanged = true;
            // The first saved channel becomes the active filter; isChannelChanged keeps the reload
            // from adding a path entry.
            userDefinedFilter = userChannels.get(0).getUuid();
            loadFiles(viewMode);
        } else if (requestCode == 101 && resultCode == 3) {
            userChannels.clear();
            userChannels = BankInfoLoader.load(activity, ContractConstants.USER_CHANNELS_KEY);
            initChannelList();
            pageStart = 0;
            isChannelChanged = true;
            userDefinedFilter = userChannels.get(0).getUuid();
            loadFiles(viewMode);
        } else if (requestCode == 102 && resultCode == 3) {
            userChannels.clear();
            // The project branch reloads only when the saved list is non-empty; otherwise the bar
            // is rebuilt but no list request is sent.
            userChannels = BankInfoLoader.load(activity, BusdocumentConstants.PROJECT_USER_CHANNELS);
            initChannelList();
            pageStart = 0;
            isChannelChanged = true;
            // 加载文件列表
            if (userChannels != null && userChannels.size() > 0) {
                userDefinedFilter = userChannels.get(0).getUuid();
                loadFiles(viewMode);
            }
        }
    }

    /**
     * Reads the picker's bundle and builds the upload list from one of three result shapes chosen
     * by the "sign" extra; the confirm dialog is then shown even if no file was added.
     */
    private void handleUploadResult(Intent data) {
        if (data == null) return;
        final ArrayList<File> files = new ArrayList<>();
        Bundle bundle = data.getExtras();
        // All three extras are read up front; each branch below uses only the one that matches its
        // sign value.
        File file = (File) bundle.getSerializable("pcreturnbitfile");
        FileInfo mFileInfo = (FileInfo) bundle.getParcelable("file");
        ArrayList<Image> allFolderList = bundle.getParcelableArrayList("images");
        String choice = bundle.getString("sign", "");
        // Sign "2" carries a FileInfo whose path is uploaded; "1" a File that is added only if it
        // exists on disk; "3" a list of images, each added by its path.
        if ("2".equals(choice)) {
            String picPath ="";
            picPath = mFileInfo.getPath();
            files.add(new File(picPath));

        } else if ("1".equals(choice)) {
            // A missing or deleted file adds nothing, so the dialog may be shown for an empty
            // list.
            if (file != null && file.exists()) {

                String fileName = getDisplayFileName(file);
                // The file keeps its path on disk. The decoded name is only a display name.
                String filePath = file.getAbsolutePath();
                files.add(new File(filePath));
            }
        } else if ("3".equals(choice)) {
            // An empty or missing image list adds nothing.
            if (allFolderList != null && allFolderList.size() > 0) {

                for (Image image : allFolderList) {
                    String picPath = image.c();
                    files.add(new File(picPath));
                }
            }
        }
        // Uploading only starts when the user confirms in this dialog.
        showUploadDialog(files);
    }

    /**
     * Names that contain "http" are URL-decoded as UTF-8 and cut to the text after the last slash;
     * any other name is returned unchanged.
     */
    private String getDisplayFileName(File file) {
        String sign = file.getName();
        String displayName = sign;
        // For example, "http%2Fdocs%2Freport.pdf" decodes to "http/docs/report.pdf" and is
        // returned as "report.pdf".
        if (sign.contains("http")) {
            try {
                // Decoding uses the file's name only, not its full path.
                displayName = URLDecoder.decode(file.getName(), "utf-8");
                if (displayName.contains("/")) {
                    displayName = displayName.substring(displayName.lastIndexOf("/") + 1);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // If UTF-8 decoding throws, the raw file name is returned.
        return displayName;
    }

    /**
     * Same merge as the project variant but with the contract keys: saved visible channels keep
     * their order, and only server channels missing from both saved lists are appended.
     */
    private void buildContractChannels(List<ContractUserdefinedlistModel> resultList) {
        userChannels.clear(); // 清空之前的数据
        allChannels.clear();
        allChannels.add(new CustomerChannelModel(ContractConstants.CHANNEL_ALL, ResourceCache.getInstance(activity).getLabel(R.string.journal_all)));// 默认添加默认项"全部"
        if (resultList != null && resultList.size() != 0) {
            resultList.size();
            // A saved visible contract list selects the merge branch; otherwise every server
            // channel is shown after an "all" entry and that list is saved.
            ArrayList<CustomerChannelModel> tempSelectedChannels = BankInfoLoader.load(activity, ContractConstants.USER_CHANNELS_KEY);
            if (tempSelectedChannels != null && tempSelectedChannels.size() != 0) {
                for (ContractUserdefinedlistModel model : resultList) {
                    allChannels.add(new CustomerChannelModel(model.getUuid(), model.getDesc()));
                }

                for (int i = 0; i < tempSelectedChannels.size(); i++) {
                    for (int j = 0; j < allChannels.size(); j++) {
                        if (allChannels.get(j).getUuid().equals(tempSelectedChannels.get(i).getUuid())) {
                            userChannels.add(allChannels.get(j));
                            break;
                        }
                    }
                }

                List<String> newList = new ArrayList<>();
                // The saved full contract list is only read here; its uuids are subtracted so
                // channels the user already knew about, but hid, are not shown again.
                ArrayList<CustomerChannelModel> tempAllChannels = BankInfoLoader.load(activity, ContractConstants.ALL_CHANNELS_KEY);
                for (ContractUserdefinedlistModel model : resultList) {
                    newList.add(model.getUuid());
                }
                if (tempAllChannels != null && tempAllChannels.size() > 0) {
                    List<String> temp = new ArrayList<>();
                    for (CustomerChannelModel model : tempAllChannels) {
                        temp.add(model.getUuid());
                    }
                    //如果缓存了之前的全部渠道信息，那么新返回的渠道信息只会加上新渠道，把删除的渠道也删除掉
                    newList.removeAll(temp);
                }
                for (CustomerChannelModel model : tempSelectedChannels) {
                    newList.remove(model.getUuid());
                }
                for (int i = 0; i < resultList.size(); i++) {
                    for (int j = 0; j < newList.size(); j++) {
                        if (resultList.get(i).getUuid().equals(newList.get(j))) {
                            userChannels.add(new CustomerChannelModel(resultList.get(i).getUuid(), resultList.get(i).getDesc()));
                            break;
                        }
                    }
                }
            } else {
                userChannels.add(new CustomerChannelModel(ContractConstants.CHANNEL_ALL, ResourceCache.getInstance(activity).getLabel(R.string.journal_all)));
                for (int i = 0; i < resultList.size(); i++) {
                    userChannels.add(new CustomerChannelModel(resultList.get(i).getUuid(), resultList.get(i).getDesc()));
                    allChannels.add(new CustomerChannelModel(resultList.get(i).getUuid(), resultList.get(i).getDesc()));
                }
                BankInfoLoader.clear(activity, ContractConstants.USER_CHANNELS_KEY);
                BankInfoLoader.save(activity, userChannels, ContractConstants.USER_CHANNELS_KEY);
            }

        } else {
            userChannels = new ArrayList<>();
            userChannels.add(new CustomerChannelModel(ContractConstants.CHANNEL_ALL, ResourceCache.getInstance(activity).getLabel(R.string.journal_all)));
            BankInfoLoader.clear(activity, ContractConstants.USER_CHANNELS_KEY);
            BankInfoLoader.save(activity, userChannels, ContractConstants.USER_CHANNELS_KEY);
        }
    }

}
