/*
 * Fills the parent's attachment list with typed rows: a header row first, then attachment rows,
 * and in modes "0" and "3" an add row at the end. Each row's view-sign field marks its kind ("0"
 * header, "1" attachment, "2" add), and the adapter is told the mode after each change. Getters
 * read the list back for saving: new local files, rows with a size, and the ids of deleted
 * uploaded rows.
 */
package com.dorrafen.psa.tool.moreattachupload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.donkingliang.imageselector.entry.Image;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.tool.file.util.FileSizeFormatter;
import com.dorrafen.psa.tool.filemanager.bean.FileInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class MoreAttachLayoutUtils extends MoreAttachLayout{

    /**
     * These values go into each row's view-sign field so the adapter can tell which kind of row it
     * is.
     */
    public String headerViewSign = "0";// itemView的标志
    public String attachViewSign = "1";
    public String addViewSign = "2";

    public MoreAttachLayoutUtils(Context context) {
        super(context);
    }

    public MoreAttachLayoutUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

       /*
    * 设置attachMode， 0新增、附件 1编辑、无附件 2附件查看详情
    * */
    public void setAttachMode(String attachMode){
        this.attachMode = attachMode;
        // The first add row is removed before a new one may be appended at the end, so a mode
        // change keeps a single add row in last place.
        for (int i = 0;i < attachList.size(); i++){
            MoreAttachModel attachModel = attachList.get(i);
            if ("2".equals(attachModel.getIsViewSign())){
                attachList.remove(attachModel);
                break;
            }
        }

        if ("0".equals(attachMode) || "3".equals(attachMode)){
            MoreAttachModel addAttach = new MoreAttachModel();
            addAttach.setIsViewSign(addViewSign);
            attachList.add(addAttach);
        }

        // Here the adapter is only told the mode. setAttachModeWithRefresh and refreshAttachList
        // run the same list steps but call other adapter methods with isRef.
        adapter.setAttachMode(attachMode);
    }

    /*
     * 设置attachMode， 0新增、附件 1编辑、无附件 2附件查看详情
     * */
    public void setAttachModeWithRefresh(String attachMode, boolean isRef){

        this.attachMode = attachMode;

        for (int i = 0;i < attachList.size(); i++){
            MoreAttachModel attachModel = attachList.get(i);
            if ("2".equals(attachModel.getIsViewSign())){
                attachList.remove(attachModel);
                break;
            }
        }

        if ("0".equals(attachMode) || "3".equals(attachMode)){
            MoreAttachModel addAttach = new MoreAttachModel();
            addAttach.setIsViewSign(addViewSign);
            attachList.add(addAttach);
        }

        adapter.setAttachModeWithRefresh(attachMode, isRef);
    }

    public void refreshAttachList(String attachMode, boolean isRef){

        this.attachMode = attachMode;

        for (int i = 0;i < attachList.size(); i++){
            MoreAttachModel attachModel = attachList.get(i);
            if ("2".equals(attachModel.getIsViewSign())){
                attachList.remove(attachModel);
                break;
            }
        }

        if ("0".equals(attachMode) || "3".equals(attachMode)){
            MoreAttachModel addAttach = new MoreAttachModel();
            addAttach.setIsViewSign(addViewSign);
            attachList.add(addAttach);
        }

        adapter.refreshAttachMode(attachMode, isRef);
    }

    private void rebuildAttachList(String attachMode, List<MoreAttachModel> mAttachList, boolean showOnLine) {
        this.attachMode = attachMode;
        // Clearing deletedAttachList also drops any deletions that getDeleteAttachList has not yet
        // read.
        attachList.clear();
        deletedAttachList.clear();

        MoreAttachModel headerAttach = new MoreAttachModel();
        headerAttach.setIsViewSign(headerViewSign);
        headerAttach.setShowOnLine(showOnLine);
        attachList.add(headerAttach);

        if (mAttachList != null && mAttachList.size() > 0) {
            for (MoreAttachModel model : mAttachList) {
                // The caller's model objects are changed in place and then added to the list
                // themselves, not as copies.
                model.setIsViewSign(attachViewSign);
                // attachtype becomes "1" when matchesFormat accepts the format against the empty
                // array passed here, and "2" otherwise; openAttach treats "2" as a file.
                if (FileSizeFormatter.matchesFormat(model.getAttachformat(), new String[]{})) {// 图片类型
                    model.setAttachtype("1");
                } else {
                    model.setAttachtype("2");
                }
            }
            attachList.addAll(mAttachList);
        }

        if ("0".equals(attachMode) || "3".equals(attachMode)) {// 列表最后加一行添加附件
            MoreAttachModel addAttach = new MoreAttachModel();
            addAttach.setIsViewSign(addViewSign);
            attachList.add(addAttach);
        }

        adapter.setAttachMode(attachMode);// 要刷新adapter

    }

    // 为了数据绑定方便，这里attachList中第一个是headerView
    public void setAttachList(String attachMode, List<MoreAttachModel> mAttachList) {
        // This is the same rebuild with the header's online flag set to true.
        rebuildAttachList(attachMode,mAttachList, true);
    }

    public void setAttachListShowOnLine(String attachMode, List<MoreAttachModel> mAttachList, boolean showOnLine) {
        rebuildAttachList(attachMode,mAttachList, showOnLine);
    }

    public boolean hasAttachment(){
        for (MoreAttachModel model : attachList){
            if (attachViewSign.equals(model.getIsViewSign())){
                return true;// 附件列表中有实际的附件
            }
        }
        // Before returning false it also resets the add row and refreshes the adapter, so this
        // check has side effects.
        setAttachModeWithRefresh(attachMode, true);
        return false;
    }

    public ArrayList<File> getAddAttachList() {
        ArrayList<File> addList = new ArrayList<>();
        for (MoreAttachModel model : attachList) {
            // A row is taken when its attachid is empty, which marks it as not uploaded, and it
            // has a local original path.
            if (TextUtils.isEmpty(model.getAttachid()) && !TextUtils.isEmpty(model.getAttachorgpath())) {// 新增加的附件没有attachid
                    addList.add(new File(model.getAttachorgpath()));
            }
        }
        return addList;
    }

    public List<MoreAttachModel> getAttachList() {
        List<MoreAttachModel> addList = new ArrayList<>();
        for (MoreAttachModel model : attachList) {
            // Rows are kept when they have a non-empty size; addAttachFromIntent sets a size on
            // every row it adds.
            if (!TextUtils.isEmpty(model.getAttachsize())) {
                addList.add(model);
            }
        }
        return addList;
    }

    public List<String> getDeleteAttachList() {
        List<String> deleteList = new ArrayList<>();
        for (MoreAttachModel model : deletedAttachList) {
            if (!TextUtils.isEmpty(model.getAttachid())) {
                deleteList.add(model.getAttachid());
            }
        }
        return deleteList;
    }

    public ArrayList<File> getInvoiceAddAttachList() {
        ArrayList<File> addList = new ArrayList<>();
        for (MoreAttachModel model : attachList) {
            // Unlike getAddAttachList, this also includes uploaded rows, as long as they have an
            // original path.
            if (!TextUtils.isEmpty(model.getAttachorgpath())) {
                addList.add(new File(model.getAttachorgpath()));
            }
        }

        return addList;
    }

    public List<MoreAttachModel> getMoreAttachList() {
        // This returns the live list, not a copy; the list is null only when the one-argument
        // constructor was used.
        return attachList == null ? new ArrayList<MoreAttachModel>() : attachList;
    }

    public void addAttachFromIntent(Intent data) {
        if (data == null) {
            return;
        }

        Bundle bundle = data.getExtras();
        File backfile = (File) bundle.getSerializable("pcreturnbitfile");
        FileInfo fileInfo = bundle.getParcelable("file");
        ArrayList<Image> imagesList = bundle.getParcelableArrayList("images");

        // The "sign" extra selects the source: "2" reads the FileInfo under "file", "1" the File
        // under "pcreturnbitfile", and "3" the Image list under "images". Any other value adds
        // nothing, but the add row is still reset below.
        String attachtype = bundle.getString("sign", "");

        if ("2".equals(attachtype)) {
            // For sign "2", fileInfo is used without a null check, so it must be present.
            String filename = fileInfo.getName();
            String path = fileInfo.getPath();
            MoreAttachModel model = new MoreAttachModel();
            model.setAttachsize(FileSizeFormatter.formatSize(fileInfo.getSize()));
            model.setAttachname(filename);
            model.setAttachpath(path);
            model.setAttachorgpath(path);
            model.setIsViewSign(attachViewSign);
            model.setAttachtype(attachtype);
            attachList.add(model);

        } else if ("1".equals(attachtype)) {
            // A file from "pcreturnbitfile" is added only if it exists on disk.
            if (backfile != null && backfile.exists()) {
                String filename = getDisplayName(backfile);
                String path = backfile.getAbsolutePath();
                MoreAttachModel model = new MoreAttachModel();
                model.setAttachsize(FileSizeFormatter.formatSize(backfile.length()));
                model.setAttachname(filename);
                model.setAttachpath(path);
                model.setAttachorgpath(path);
                model.setIsViewSign(attachViewSign);
                model.setAttachtype(attachtype);
                attachList.add(model);
            }

        } else if ("3".equals(attachtype)) {
            if (imagesList != null && imagesList.size() > 0) {
                for (Image image : imagesList) {
                    String filename = image.b();
                    String path = image.c();
                    MoreAttachModel model = new MoreAttachModel();
                    model.setAttachname(filename);
                    model.setAttachpath(path);
                    model.setAttachorgpath(path);
                    model.setIsViewSign(attachViewSign);
                    model.setAttachtype(attachtype);
                    model.setAttachsize(FileSizeFormatter.formatSize(image.a()));
                    attachList.add(model);
                }

            }
        }

        // New rows were appended after the old add row. Removing that row and appending a fresh
        // one puts it back at the end, so [header, A, add] plus B becomes [header, A, B, add].
        for (int i = 0;i < attachList.size(); i++){
            MoreAttachModel attachModel = attachList.get(i);
            if ("2".equals(attachModel.getIsViewSign())){
                attachList.remove(attachModel);
                break;
            }
        }

        if ("0".equals(attachMode) || "3".equals(attachMode)) {// 列表最后加一行添加附件

            MoreAttachModel addAttach = new MoreAttachModel();
            addAttach.setIsViewSign(addViewSign);
            attachList.add(addAttach);
        }

        adapter.setAttachMode(attachMode);// 要刷新adapter
    }

    private String getDisplayName(File backfile) {
        String path = backfile.getName();
        // Names containing "http" are URL-decoded as UTF-8 and cut to the part after the last
        // slash: "http%3Ax%2Fa.pdf" decodes to "http:x/a.pdf" and gives "a.pdf".
        if (!path.contains("http")) {
            return path;
        } else {
            try {
                path = URLDecoder.decode(backfile.getName(), "utf-8");
                if (path.contains("/")) {
                    path = path.substring(path.lastIndexOf("/") + 1);
                }
            } catch (UnsupportedEncodingException e) {
                // If decoding fails, the undecoded file name is returned.
                e.printStackTrace();
            }
            return path;
        }

    }

    @Override
    protected int getLayoutId() {
        // A non-zero id makes the two-argument parent constructor inflate and set up the list.
        return R.layout.more_attach_layout;
    }

    /**
     * Both hooks are empty; all setup happens in the parent constructor.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }
}
