/*
 * Shows and hides a panel below an input area and keeps the parent layout sized around it.
 * CollapsiblePanel is the controller: setPanel must be called first, which hides the panel and
 * registers a global layout listener, and open, hide and toggle then expand or collapse it while
 * showing or hiding the soft keyboard for the focus view. CollapsiblePanelBase holds the focus,
 * parent and panel views plus the last measured content height, and subclasses supply that height
 * and the parent resizing. Those views must be set on the base before it is passed to setPanel.
 */
package com.dorrafen.psa.activity.journal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 控制自定义键盘表情布局的显示和隐藏
 */
public class CollapsiblePanel {
    private Context context;
    private CollapsiblePanelBase panel;

    public CollapsiblePanel(Context context) {
        this.context = context;
    }

    public void setPanel(CollapsiblePanelBase panel) {
        this.panel = panel;
        panel.panelView.setVisibility(View.GONE);                                 //初始时隐藏面板
        this.panel.watchLayout();                                               //增加layoutListener
    }

    /**
     * Requires setPanel to have been called; open, toggle and hide need it too.
     */
    public boolean isPanelVisible() {
        return panel.isContentVisible();                                        //面板是否可见
    }

    public void open() {
        // The panel is sized before the keyboard is shown for the focus view.
        panel.expand();           //panl展开
        if (panel.focusView != null) {
            SoftInputUtils.showSoftInput(context, panel.focusView);    //显示软键盘，
        }
    }

    public void toggle() {
        // A panel counts as visible only when it is shown and taller than 0, so a collapsed panel
        // that is still VISIBLE with height 0 counts as hidden, and toggle opens it.
        if (isPanelVisible()) {
            hide();
        } else {
            open();
        }
    }

    public void hide() {
        setHidden(true);
    }

    /**
     * With immediate true the keyboard is hidden and the panel collapses, leaving the parent reset
     * to the layout listener; with false the keyboard stays and the parent is reset to
     * match_parent and relaid at once.
     */
    public void setHidden(boolean immediate) {
        if (panel.focusView != null && immediate) {
            SoftInputUtils.hideSoftInput(context, panel.focusView);
        }
        panel.collapse(!immediate);
    }

    public static abstract class CollapsiblePanelBase {
        private View focusView;
        private View parentView;
        private View panelView;
        /**
         * The height expand last gave the panel, or the content height seen on the last layout
         * pass; subclasses read it in adjustHeight.
         */
        private int lastHeight = 0;

        public CollapsiblePanelBase(Context context) {
        }

        public View getParentView() {
            return parentView;
        }

        protected View getFocusView() {
            return focusView;
        }

        protected int getLastHeight() {
            return lastHeight;
        }

        public void setParentView(View parentView) {
            this.parentView = parentView;
        }


        public void setFocusView(View focusView) {
            this.focusView = focusView;
        }

        public void setPanelView(View panelView) {
            this.panelView = panelView;
        }

        boolean isContentVisible() {
            return this.panelView.isShown() && this.panelView.getHeight() > 0;
        }

        /**
         * 展开面板，面板高度由子类决定
         */
        void expand() {
            ViewGroup.LayoutParams layoutParams = this.panelView.getLayoutParams();
            layoutParams.height = getContentHeight();                      //由子类决定面板高度
            // Stored before adjustHeight runs, so the subclass can subtract the new panel height.
            lastHeight = layoutParams.height;
            this.panelView.setLayoutParams(layoutParams);
            this.panelView.setVisibility(View.VISIBLE);
            this.adjustHeight();
        }

        /**
         * 收起面板
         */
        void collapse(boolean immediate) {
            // The panel stays VISIBLE with height 0, which isContentVisible then reports as not
            // visible.
            this.panelView.getLayoutParams().height = 0;
            this.panelView.requestLayout();
            if (immediate) {
                this.setMatchParent();
                this.parentView.requestLayout();
            }
        }

        /**
         * 监听布局变化，面板不可见时主布局恢复match_parent
         */
        public void watchLayout() {
            this.panelView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 监听键盘高度
                    int contentHeight = CollapsiblePanelBase.this.getContentHeight();
                    if (CollapsiblePanelBase.this.panelView != null && !CollapsiblePanelBase.this.isContentVisible()) {
                        CollapsiblePanelBase.this.setMatchParent();
                        if (lastHeight != contentHeight) {
                            CollapsiblePanelBase.this.parentView.requestLayout();
                        }
                    }
                    // Recorded on every pass, including while the panel is open, which overwrites
                    // the height that expand set.
                    lastHeight = contentHeight;
                }
            });
        }

        /**
         * 面板的高度由子类决定
         */
        protected abstract int getContentHeight();   //获取panl的高，由子类具体化

        protected abstract void setMatchParent();   //主布局match_parent

        protected abstract void adjustHeight();
    }
}
