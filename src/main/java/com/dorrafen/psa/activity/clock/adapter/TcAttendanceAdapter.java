/*
 * Shows attendance entries in a sticky-header list built on BaseStickyAdapter. getLayoutId maps
 * each view type to a layout. bindData fills group titles and entry rows. Tapping a group title
 * flips isSelected on every entry of the same type and rebinds everything, and bindModel then
 * hides the details of unselected entries. Clock times are shown as HH:mm, or as red unclocked or
 * retroactive labels.
 */
package com.dorrafen.psa.activity.clock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.tc.adapter.BaseStickyAdapter;
import com.dorrafen.psa.activity.tc.adapter.StickyViewHolder;
import com.dorrafen.psa.activity.tc.model.TaggedValue;
import com.dorrafen.psa.activity.tc.model.TcAttendanceEmpInfoModel;
import com.dorrafen.psa.activity.tc.view.StickyHeaderHelper;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.DialogHelper;

import java.util.List;
import java.util.Map;

public class TcAttendanceAdapter extends BaseStickyAdapter<TcAttendanceEmpInfoModel, TaggedValue<TcAttendanceEmpInfoModel>> {

    private Context context;
    private String unClockText, retroactiveText;
    private int redColor;

    public TcAttendanceAdapter(Context context, List<TaggedValue<TcAttendanceEmpInfoModel>> data) {
        super(data);
        this.context = context;
        context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS).getString("dateformat", "");
        context.getResources().getColor(R.color.black);
        context.getResources().getColor(R.color.orange);
        redColor = context.getResources().getColor(R.color.red);
        ResourceCache cache = ResourceCache.getInstance(context);
        unClockText = cache.getLabel(R.string.unClock);
        retroactiveText = cache.getLabel(R.string.the_retroactive);
    }

    /**
     * Sticky headers are attached both when the adapter joins a RecyclerView and when each holder
     * enters the window, using the same helper and argument.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        StickyHeaderHelper.attach(recyclerView, this, 2);
    }

    @Override
    public void onViewAttachedToWindow(StickyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        StickyHeaderHelper.attach(holder, this, 2);
    }


    /**
     * View types 1 to 4 each get a layout: content row, group title, sticky data row and stock
     * header. Type 0 and any unknown type return 0.
     */
    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return 0;
            case 1: {
                return R.layout.projlocation_summary_content;
            }
            case 2: {
                return R.layout.tc_summary_emptitle;
            }
            case 3: {
                return R.layout.item_stock_small_sticky_data;
            }
            case 4: {
                return R.layout.item_stock_header;
            }
            default:
                return 0;
        }
    }

    @Override
    public void bindData(StickyViewHolder holder, int sectionPosition, int position, final TcAttendanceEmpInfoModel model) {
        switch (holder.getItemViewType()) {
            case 1:
                bindModel(holder, model, position);
                break;
            // Group title row: shows the header name and an arrow icon, down_up when selected and
            // down otherwise.
            case 2:
                Log.i("tag", "tvStockName=2=" + model.getStickyHeadName());
                holder.setText(R.id.tv_title, model.getStickyHeadName());
                LinearLayout layout = holder.getLinearLayout(R.id.ll_desc);
                ImageView imageView = holder.getImageView(R.id.iv_more);
                if (model.isSelected()) {
                    imageView.setBackgroundResource(R.drawable.down_up);
                } else {
                    imageView.setBackgroundResource(R.drawable.down);
                }
                // Toggles the selection of every entry of the same type
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Matching is by type string over the whole inherited dataList. One tap
                        // therefore expands or collapses every entry of that type at once, and the
                        // full rebind redraws the arrows.
                        for (TaggedValue<TcAttendanceEmpInfoModel> data : dataList) {
                            if (TextUtils.equals(model.getType(), data.getValue().getType())) {
                                data.getValue().setSelected(!data.getValue().isSelected());
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                break;
            // Sticky data rows reuse the content binding and also show the sticky header name in
            // their own label.
            case 3:
                bindModel(holder, model, position);
                holder.setText(R.id.tv_stock_name, model.getStickyHeadName());
                break;
        }
    }

    private void bindModel(StickyViewHolder holder, TcAttendanceEmpInfoModel model, int position) {
        // A null placeholder entry hides the details block and shows the background view, with no
        // text bound.
        if (model.isNull()) {
            holder.setGone(R.id.ll_desc, true);
            holder.setGone(R.id.view_bg, false);
        } else {
            holder.setGone(R.id.ll_desc, false);
            holder.setGone(R.id.view_bg, true);
            String inText = "";
            String clockIn = model.getClockin();
            String clockOut = model.getClockout();
            // Clock-in and clock-out each take one of three paths: empty gives a red unClockText,
            // "-" gives a red retroactiveText, and anything else is formatted as a time.
            if (TextUtils.isEmpty(clockIn)) {
                inText = "<font color='" + redColor + "'>" + unClockText + "</font>";
            } else {
                if (TextUtils.equals("-", clockIn)) {
                    inText = "<font color='" + redColor + "'>" + retroactiveText + "</font>";
                } else {
                    // Reads the value as HHmm, so "0830" becomes "08:30". At least four characters
                    // are required.
                    inText = clockIn.substring(0, 2) + ":" + clockIn.substring(2, 4);
                }
            }
            String outText = "";
            if (TextUtils.isEmpty(clockOut)) {
                outText = "<font color='" + redColor + "'>" + unClockText + "</font>";
            } else {
                if (TextUtils.equals("-", clockOut)) {
                    outText = "<font color='" + redColor + "'>" + retroactiveText + "</font>";
                } else {
                    outText = clockOut.substring(0, 2) + ":" + clockOut.substring(2, 4);
                }
            }
            // Both halves are joined as HTML so that only the red labels get a font colour. The
            // times keep the default colour.
            holder.setText(R.id.tv_desc, Html.fromHtml(inText + " - " + outText));
            holder.setText(R.id.tv_projdesc, model.getProjdesc());
            // The helper returns a map keyed by the model's bgColor value. The same key is looked
            // up straight away to get the row background.
            Map<Integer, Integer> map = DialogHelper.getInstance().getGrayRowColor(context, model.getBgColor());
            holder.setBackgroundColor(R.id.ll_desc, map.get(model.getBgColor()));
            // The last entry always shows the background view, even though the row has content.
            if (model.isLast()) {
                holder.setGone(R.id.view_bg, false);
            }
            // This check runs last, so selection decides whether the details show: an unselected
            // entry hides them even after they were shown above.
            if (model.isSelected()) {
                holder.setGone(R.id.ll_desc, false);
            } else {
                holder.setGone(R.id.ll_desc, true);
            }
        }
    }

}
