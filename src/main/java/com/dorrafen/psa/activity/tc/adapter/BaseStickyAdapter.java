package com.dorrafen.psa.activity.tc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrafen.psa.activity.tc.model.TaggedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a list whose rows are tagged values: the tag is the row's view type (which a subclass maps
 * to a layout), the value is what the row shows.
 */
public abstract class BaseStickyAdapter<T, D extends TaggedValue<T>> extends RecyclerView.Adapter<StickyViewHolder> {
    protected List<D> dataList;

    public BaseStickyAdapter(List<D> data) {
        // A null list becomes empty, so dataList is never null after construction or setData.
        this.dataList = data == null ? new ArrayList<D>() : data;
    }

    /**
     * Returns the adapter's own list; changes to it need a notify call to show.
     */
    public List<D> getData() {
        return dataList;
    }

    public void setData(List<D> data) {
        this.dataList = data == null ? new ArrayList<D>() : data;
        notifyDataSetChanged();
    }

    /** layout of a view type; 0 for none */
    public abstract int getLayoutId(int viewType);

    public abstract void bindData(StickyViewHolder holder, int sectionPosition, int position, T model);

    @Override
    public int getItemViewType(int position) {
        // The row's tag is its view type, so every tag used needs a layout from getLayoutId.
        return dataList.get(position).getTag();
    }

    @Override
    public StickyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = getLayoutId(viewType);
        // Layout 0 gives an empty plain View that shows nothing.
        View view = layout == 0 ? new View(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new StickyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickyViewHolder holder, int position) {
        bindData(holder, sectionOf(position), position, dataList.get(position).getValue());
    }

    /** index of the section the row falls in (rows before the first header are section 0) */
    private int sectionOf(int position) {
        // The first row's tag is taken as the header type, and each row with that tag starts a new
        // section. Tags [H,R,R,H,R] put rows 0–2 in section 0 and rows 3–4 in section 1. The scan
        // runs from the top on every bind.
        int section = -1;
        int headerType = -1;
        for (int i = 0; i <= position; i++) {
            int type = dataList.get(i).getTag();
            if (headerType == -1) {
                headerType = type;
            }
            if (type == headerType) {
                section++;
            }
        }
        return Math.max(section, 0);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
