/*
 * Builds clickable item views one at a time and appends each to a LinearLayout supplied by the
 * caller. Each item is a weighted LinearLayout that may hold a centred label, tagged with a
 * SpinnerPopTypeBean carrying its markId so a click handler can tell items apart. All items share
 * one click listener, which forwards to whatever ItemClickListener is set at click time.
 */
package com.dorrafen.psa.tool;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.app.ResourceCache;

public class ItemRowBuilder {
    protected Context context;
    protected LinearLayout container;
    private int itemHeight = 0;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View v);
    }

    public ItemRowBuilder(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        // Default row height, used whenever addItem receives a height of 0.
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.item_height);
    }

    /**
     * Width 0 with weight 1 makes items in a horizontal container split its width equally, each
     * with a 10 px right margin. backgroundMode 0 applies the pressed-state drawable and other
     * values apply none; labelId 0 omits the text and leaves an empty item.
     */
    public void addItem(int labelId, int markId, int height, int textColorId, int backgroundMode) {
        SpinnerPopTypeBean item = new SpinnerPopTypeBean();
        item.setMarkId(markId);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                height == 0 ? itemHeight : height
        );
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height == 0 ? itemHeight : height
        );
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0, height == 0 ? itemHeight : height, 1f
        );

        LinearLayout itemLayout = new LinearLayout(context);
        if (backgroundMode == 0)
            itemLayout.setBackground(context.getResources().getDrawable(R.drawable.assetstackingpressed));
        lp.setMargins(0, 0, 10, 0);
        if (labelId != 0) {
            TextView textView = new TextView(context);
            textView.setText(ResourceCache.getInstance(context).getLabel(labelId));
            textView.setTextColor(context.getResources().getColor(textColorId));
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);
            itemLayout.addView(textView);
        }
        itemLayout.setPadding(0, 1, 0, 0);
        itemLayout.setTag(item);
        itemLayout.setLayoutParams(lp);
        itemLayout.setOnClickListener(clickListener);

        container.addView(itemLayout);
    }

    /**
     * Reads listener at click time, so items added before setItemClickListener still report
     * clicks; with no listener set, clicks are ignored.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onItemClick(v);
        }
    };

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
