/*
 * Bottom popup offering the installed map apps plus a cancel button. The constructor inflates the
 * selection layout, makes only the enabled app rows visible, and sends their clicks, and the
 * cancel click, to this window. onClick passes the clicked view to the caller's listener and then
 * dismisses. A touch released above the pop_layout area also dismisses, and the window background
 * is translucent black.
 */
package com.dorrafen.psa.tool.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dorrafen.eworkpad.R;

/**
 * 地图UI界面
 */
public class MapPopupWindow extends PopupWindow implements View.OnClickListener {
    private View   contentView;
    private OnMapSelectListener listener;

    /**
     * Every wired button, cancel included, reaches the listener before the dismiss, so the
     * listener must tell the buttons apart by view id.
     */
    @Override
    public void onClick(View v) {
        listener.onMapSelected(v);
        dismiss();
    }

    public MapPopupWindow(Activity context, OnMapSelectListener listener,boolean gaodevisible,boolean baiduvisible,boolean tencentvisible) {
        super();
        // contentView must be inflated before setContentView and the touch listener use it, which
        // is why setup calls inflateContent first.
        setup(context, listener,gaodevisible,baiduvisible,tencentvisible);
    }

    private void setup(Activity context, OnMapSelectListener listener,boolean gaodevisible,boolean baiduvisible,boolean tencentvisible) {
        this.listener = listener;
        //装载控件
        inflateContent(context,gaodevisible,baiduvisible,tencentvisible);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key events such as Back.
        setFocusable(true);
        setAnimationStyle(R.style.dialog_style);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 点击弹出内容以上的区域时关闭窗口
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch y is compared in contentView coordinates with the top of the button
                // panel. An ACTION_UP above it dismisses, and returning true consumes every touch
                // on the content view.
                int selbtnTop = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int)event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < selbtnTop) {
                        dismiss();
                    }
                }
                return true;
            }

        });
    }

    /**
     * 初始化各个处理逻辑
     * @param context 上下文
     * @param gaodevisible 高德地图显示的条件
     * @param baiduvisible 百度地图显示的条件
     * @param tencentvisible 腾讯地图显示的条件
     */
    private void inflateContent(Activity context,boolean gaodevisible,boolean baiduvisible,boolean tencentvisible) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_popwindow_dialog_select_type, null);
        // A row is made visible and wired only when its flag is true; rows with a false flag keep
        // the visibility and listener state defined in the layout.
        if (gaodevisible){ // 显示高德地图
            Button gaode = (Button) contentView.findViewById(R.id.btn_select_gaode);
            contentView.findViewById(R.id.ll_gaode).setVisibility(View.VISIBLE);
            gaode.setOnClickListener(this);
        }
        if (baiduvisible){ // 显示百度地图
            Button baidu = (Button) contentView.findViewById(R.id.btn_select_baidu);
            contentView.findViewById(R.id.ll_baidu).setVisibility(View.VISIBLE);
            baidu.setOnClickListener(this);
        }
        if (tencentvisible){ // 显示腾讯地图
            Button tencent = (Button) contentView.findViewById(R.id.btn_select_tencent);
            contentView.findViewById(R.id.ll_tencent).setVisibility(View.VISIBLE);
            tencent.setOnClickListener(this);
        }

        // Cancel is always wired, whatever the flags.
        Button btnCancel = (Button)contentView.findViewById(R.id.btn_select_pic_cancel);
        btnCancel.setOnClickListener(this);

    }

    /**
     * 选择地图后的回调
     */
    public interface OnMapSelectListener {
        /**
         * Receives the clicked button view, including the cancel button.
         */
        void onMapSelected(View view);
    }

}
