package com.dorrafen.psa.activity.crm;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.app.ResourceCache;

/**
 * A drop-down menu under a nav-bar button: one row per addItem, each tagged with a
 * SpinnerPopTypeBean carrying its mark id, so the listener tells rows apart.
 */
public class ActionPopup {

    public interface PopupItemListener {
        void onItemClick(View item);
    }

    private final View anchor;
    private final Context context;
    private final LinearLayout container;
    private final PopupWindow window;
    private PopupItemListener listener;

    /**
     * @param anchor    the view the menu drops from
     * @param clicked   the tapped view (the same button)
     * @param animStyle the window animation
     * @param mode      unused layout variant (0)
     */
    public ActionPopup(View anchor, View clicked, int animStyle, int mode) {
        this.anchor = anchor;
        this.context = anchor.getContext();
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        window = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        if (animStyle != 0) {
            window.setAnimationStyle(animStyle);
        }
    }

    /**
     * Adds a row with the label labelId; height 0 keeps the row's own height.
     */
    public void addItem(int labelId, int markId, int height, int textColorId, int backgroundColorId, int dividerColorId) {
        SpinnerPopTypeBean bean = new SpinnerPopTypeBean();
        bean.setMarkId(markId);
        TextView row = new TextView(context);
        row.setText(ResourceCache.getInstance(context).getLabel(labelId));
        row.setTextColor(context.getResources().getColor(textColorId));
        row.setBackgroundColor(context.getResources().getColor(backgroundColorId));
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(32, 24, 32, 24);
        row.setTag(bean);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (listener != null) {
                    listener.onItemClick(v);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
        params.bottomMargin = 1;
        container.setBackgroundColor(context.getResources().getColor(dividerColorId));
        container.addView(row, params);
    }

    /**
     * The width as a fraction of the screen (3 is a third), and the height (-2 wraps).
     */
    public void setSize(float widthParts, int height) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        window.setWidth(widthParts > 0 ? (int) (screenWidth / widthParts) : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(height);
    }

    public void setOnItemClickListener(PopupItemListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the menu from the anchor, aligned by gravity (3: left edge, 5: right edge).
     */
    public void show(int gravity) {
        window.showAsDropDown(anchor, gravity == Gravity.RIGHT ? anchor.getWidth() - window.getWidth() : 0, 0);
    }
}
