/*
 * Abstract RelativeLayout base for showing one attachment, with its file details (URL, name, type,
 * path, File, FileInfo, remark) held in public fields that subclasses fill and read. Subclasses
 * supply a layout id, initData and initListeners. The attribute-set constructor inflates the
 * shared attachment layout when that id is nonzero, binds its child views to the public view
 * fields, and then calls initData and initListeners. Because those two hooks run inside the
 * superclass constructor, subclass field initializers have not yet run when they are called.
 */
package com.dorrafen.psa.tool.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.tool.filemanager.bean.FileInfo;

import java.io.File;

/**
 * 附件显示布局
 */
public abstract class AccessoryLayout extends RelativeLayout {
    public boolean visible = true;
    public boolean editable;
    public LinearLayout accessoryContainer;
    public TextView resultText;
    public TextView accessoryText;
    public ImageView photoView;
    public ImageView deleteView;
    // 文件Url
    public String fileUrl;
    // 文件名
    public String fileName;
    // 文件类型
    public String fileType;
    public String description = "";

    public String filePath;

    public File file;

    public FileInfo fileInfo;

    public String remark;
    protected abstract int getLayoutId();
    protected abstract void initData();
    protected abstract void initListeners();

    /**
     * Unlike the attribute-set constructor, this one neither inflates views nor calls initData or
     * initListeners, so every view field stays null.
     */
    public AccessoryLayout(Context context) {
        super(context);
    }

    public AccessoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getLayoutId();
        // When getLayoutId returns zero, no views are inflated and the view fields stay null, yet
        // initData and initListeners still run below.
        if(layoutId != 0){
            LayoutInflater.from(context).inflate(R.layout.publicdetailaccessory_layout, this);
            this.accessoryContainer = (LinearLayout) findViewById(R.id.llAccessory);
            this.resultText = (TextView) findViewById(R.id.tvAccessoryRes);
            this.accessoryText = (TextView) findViewById(R.id.tvAccessory);
            this.photoView = (ImageView) findViewById(R.id.ivPhoto);
            this.deleteView = (ImageView) findViewById(R.id.ivDelete);
        }
        this.initData();
        this.initListeners();
    }

}
