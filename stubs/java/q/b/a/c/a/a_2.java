/* Stand-in for the adapter library's multi-type adapter (shipped obfuscated as q.b.a.c.a.a_2):
 * a b_2 whose row layout depends on the item's type. a(type, layout) maps a type to a layout;
 * an item's type is MultiItemEntity.getItemType(), or 0 for items that are not MultiItemEntity. */
package q.b.a.c.a;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class a_2<T, K extends c_2> extends b_2<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public a_2(List<T> data) {
        super(0, data);
    }

    /** Uses this layout for rows of this item type. */
    protected void a(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        T item = data.get(position);
        return item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : 0;
    }

    @Override
    int layoutFor(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalStateException("No layout for item type " + viewType);
        }
        return layout;
    }
}
