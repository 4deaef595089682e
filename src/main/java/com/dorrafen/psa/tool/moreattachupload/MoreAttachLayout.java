/*
 * Hosts an attachment list in a RecyclerView that does not scroll, inside a pull-to-refresh layout
 * with both pulls turned off. Row clicks are routed by view id. Link rows copy a network address
 * or open the attachment, delete rows ask for confirmation and move uploaded entries into
 * deletedAttachList, and the add row starts the photo activity. openAttach picks a viewer from
 * selectedAttach and asks for storage permission before opening a file. Subclasses supply the
 * layout id and two setup hooks, and they manage the list contents.
 */
package com.dorrafen.psa.tool.moreattachupload;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.PublicTakePhotoActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.activity.ImageActivity;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.AttachmentOpener2;

import java.util.ArrayList;
import java.util.List;

import q.b.a.c.a.b_2;

public abstract class MoreAttachLayout extends RelativeLayout {

    public View attachView;
    public PullToRefreshLayout refreshLayout;
    public PullableRecycleView recyclerView;
    public AttachAdapter adapter;
    public List<MoreAttachModel> attachList;
    public List<MoreAttachModel> deletedAttachList;

    /**
     * This is set from the clicked row just before openAttach, which reads it.
     */
    public MoreAttachModel selectedAttach = null;
    public String attachMode = "0";// 0新增、附件 1编辑、无附件 2附件查看详情

    /**
     * Only super is called here, so the list, the adapter and the views stay null, and the setup
     * hooks do not run.
     */
    public MoreAttachLayout(Context context) {
        super(context);
    }

    public MoreAttachLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The id only decides whether anything is inflated; the inflated layout is always
        // more_attach_layout.
        if(getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(R.layout.more_attach_layout, this);
            recyclerView = (PullableRecycleView) findViewById(R.id.recyclerView);
            refreshLayout = (PullToRefreshLayout) findViewById(R.id.refreshView);
            attachView = findViewById(R.id.public_attach_view);
            refreshLayout.setIscanPullDown(false);
            refreshLayout.setIscanPullUp(false);
            attachList = new ArrayList<>();
            deletedAttachList = new ArrayList<>();
            // The adapter gets the same list object, so later list changes show once the adapter
            // is notified; the mode passed here is still "0".
            adapter = new AttachAdapter(attachList, context, attachMode);
            // Returning false stops the list from scrolling vertically by itself.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.a(new b_2.f_2() {
                @Override
                public void a(final b_2 baseRecyclerAdapter, View view, final int position) {
                    final MoreAttachModel item = (MoreAttachModel) baseRecyclerAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.ll_link:
                        case R.id.ll_name:
                            // Network-link rows ("1") only copy the original path to the clipboard
                            // and show a toast; nothing is copied when the path is empty.
                            if ("1".equals(item.getIsnetworklink())) {// 网络连接直接复制路径
                                if (!TextUtils.isEmpty(item.getAttachorgpath())) {
                                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipData = ClipData.newPlainText(null, item.getAttachorgpath());
                                    cm.setPrimaryClip(clipData);
                                    Toast.makeText(context, ResourceCache.getInstance(context).getLabel(R.string.Public_CopySucceeded), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                selectedAttach = (MoreAttachModel) baseRecyclerAdapter.getItem(position);
                                openAttach(context);
                            }
                            break;
                        case R.id.ll_delete:
                            String message = ResourceCache.getInstance(context).getLabel(R.string.Public_AttachDeleteMsg);
                            String deleteMessage = DialogHelper.replacePlaceholders(message, new String[]{item.getAttachname()});
                            DialogHelper.getInstance().showConfirmDialog(context, deleteMessage, R.string.Message, 0, 0, null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only rows with an attachid, those already uploaded, are kept
                                    // for deletion; rows without one are just dropped from the
                                    // list.
                                    if (!TextUtils.isEmpty(attachList.get(position).getAttachid())) {// 已上传的附件记入删除列表
                                        deletedAttachList.add(attachList.get(position));
                                    }
                                    attachList.remove(position);
                                    // The whole list is refreshed, because removing one row shifts
                                    // the positions of every row after it.
                                    baseRecyclerAdapter.notifyDataSetChanged();
                                }
                            }, false);
                            break;
                        case R.id.ll_add:
                            // This assumes the context is an Activity; any other context fails
                            // with a ClassCastException.
                            PublicTakePhotoActivity.startWithMoreAttach((Activity) getContext(), true);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // These hooks run inside the superclass constructor, so the subclass field initializers
        // have not run yet when they are called.
        initViews();
        initListeners();

    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    public void openAttach(Context context) {
        // This branch handles a selected row with no attachid, which means it is not uploaded.
        // Types other than "2" open as an image in ImageActivity; type "2" needs a name and
        // storage permission, and it opens from its local path.
        if (selectedAttach != null && TextUtils.isEmpty(selectedAttach.getAttachid())) {// 无附件状态打开附件
            if (!"2".equals(selectedAttach.getAttachtype())) {// 打开图片
                Intent intent = new Intent(getContext(), ImageActivity.class);
                intent.putExtra("filePath", selectedAttach.getAttachorgpath());
                intent.putExtra("imageSign", "1");
                getContext().startActivity(intent);
            } else {// 打开文件
                if (TextUtils.isEmpty(selectedAttach.getAttachname())) {
                    return;
                }
                if (checkStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, (Activity) context)) {
                    new AttachmentOpener2(getContext(), selectedAttach.getAttachorgpath(), selectedAttach.getAttachorgpath());
                }
            }
        } else {// 打开附件，不区分有附件无附件
            // This branch covers uploaded rows and a null selection; nothing happens without a
            // selection or a path.
            if (selectedAttach == null) {
                return;
            }
            if (TextUtils.isEmpty(selectedAttach.getAttachorgpath())) {
                return;
            }
            String attachorgpath = selectedAttach.getAttachorgpath();
            // fileformat is everything after the first dot: "photo.jpg" gives "jpg" and "a.b.pdf"
            // gives "b.pdf"; with no dot, indexOf returns -1 and the whole path is kept.
            String fileformat = attachorgpath.substring(selectedAttach.getAttachorgpath().indexOf(".") + 1, selectedAttach.getAttachorgpath().length());

            if (TextUtils.isEmpty(fileformat)) {
                return;
            }
            // Image formats skip the permission check. Other formats need it, and the
            // online-preview setting decides whether the attachid is passed to the opener.
            if (fileformat.contains("png") || fileformat.contains("jpg") || fileformat.contains("jpeg")) {
                new AttachmentOpener2(getContext(), selectedAttach.getAttachorgpath(), selectedAttach.getAttachpath(), null);
            } else {
                if (checkStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, (Activity) context)) {
                    boolean loadWeb = AmountUtils.isOnlinePreviewEnabled(context);
                    if (loadWeb) {
                        new AttachmentOpener2(getContext(), selectedAttach.getAttachorgpath(), selectedAttach.getAttachpath(), selectedAttach.getAttachid(), 0);
                    } else {
                        new AttachmentOpener2(getContext(), selectedAttach.getAttachorgpath(), selectedAttach.getAttachpath(), null);
                    }
                }
            }
        }
    }

    /**
     * From API level M (23) the permission is checked at run time. If it is missing, it is
     * requested with request code 100 and false is returned, so the caller skips the open this
     * time. Below M, the method always returns true.
     */
    public boolean checkStoragePermission(String permission, Activity activity) {
        List<String> permissions = new ArrayList<>();
        //检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }

            if(permissions.size() == 0) {//说明已经获取到权限
                return true;
            } else {
                String[] permis = permissions.toArray(new String[permissions.size()]);
                activity.requestPermissions(permis, 100);
                return false;
            }
        }else {
            return true;
        }
    }
}
