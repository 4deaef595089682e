/*
 * Supplies the sizing that CollapsiblePanel relies on, for a parent placed in a LinearLayout. The
 * content height comes from KeyboardHelper for the focus view. setMatchParent returns the parent
 * to full height, and adjustHeight pins it to its current pixel height, minus the last panel
 * height when isKeyboardShowing returns true. The parent's layout params must be
 * LinearLayout.LayoutParams or the casts throw.
 */
package com.dorrafen.psa.activity.journal;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 软键盘或面板弹出、收起时调整主布局的高度
 */
public class PanelHeightAdjuster extends CollapsiblePanel.CollapsiblePanelBase {

    private KeyboardHelper keyboardHelper;

    public PanelHeightAdjuster(Context context, KeyboardHelper tmpKeyboardHelper) {
        super(context);
        keyboardHelper = tmpKeyboardHelper;   //自定义键盘帮助类
    }

    @Override
    protected int getContentHeight() {
        return keyboardHelper.getKeyboardHeight(getFocusView());   //获取键盘高度
    }

    @Override
    protected void setMatchParent() {
        ((LinearLayout.LayoutParams)getParentView().getLayoutParams()).height = ViewGroup.LayoutParams.MATCH_PARENT;                                             //主Parent match_parent
    }

    @Override
    protected void adjustHeight() {
        View parentView = getParentView();    //获取主Parent
        LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams)parentView.getLayoutParams();                                                    //获取主parent
        // Pinning the current height stops the parent from growing back to match_parent. Example:
        // a parent 1600 px tall with a last height of 600 is set to 1000 px when the check is true
        // and kept at 1600 px otherwise.
        int contentHeight = parentView.getHeight();                                                                                                              //计算默认高度
        parentLayoutParams.height = contentHeight;                                                                                                               //自动适配
        if (isKeyboardShowing()) {                                                                                                                              //软键盘是否在在显示？
            parentLayoutParams.height = parentLayoutParams.height- getLastHeight();//减去面板高度
        }
        Log.d("LinearLayoutManager","contentHeight: "+contentHeight+", height: "+parentLayoutParams.height);
        parentView.setLayoutParams(parentLayoutParams);                                                                                                                                       //设置Parent布局属性
    }

    private boolean isKeyboardShowing() {
        View focusView = getFocusView();                                            //获取Parent上面的聚焦
        // Returns false as soon as KeyboardHelper reports soft input for the focus view; only
        // otherwise is the window's visible frame compared with the parent.
        if (keyboardHelper.isSoftInputShown(focusView)) {                                              //判断EditText是否显示键盘
            return false;
        }
        else {
            View parentView = getParentView();                                      //获取主Parent
            Rect rect = new Rect();                                                     //获取Rect（限制区域）
            parentView.getWindowVisibleDisplayFrame(rect);
            int[] location = new int[2];
            parentView.getLocationOnScreen(location);                                   //获取可是区域在屏幕上的位置，数组格式
            // True when the bottom of the visible window frame equals the parent's bottom on
            // screen. Example: a frame bottom of 1800 matches a parent whose top is 200 and whose
            // height is 1600.
            return rect.bottom == location[1] + parentView.getHeight();                                                                             //可见区域底部与主Parent底部对齐
        }
    }
}
