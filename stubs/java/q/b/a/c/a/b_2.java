/* Stand-in for the adapter library's RecyclerView adapter base (shipped obfuscated as
 * q.b.a.c.a.b_2): it keeps the caller's data list (the same list object, so changes to it show
 * after notifyDataSetChanged), inflates one row layout, hands each row to the subclass's
 * a(holder, item) to bind, and dispatches clicks on registered child views (c_2.d) to the
 * listener set with a(f_2). The holder type made is c_2 itself. */
package q.b.a.c.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2<T, K extends c_2> extends RecyclerView.Adapter<K> {

    /** Listener for clicks on a row's child views. */
    public interface f_2 {
        void a(b_2 adapter, View view, int position);
    }

    private final int layoutResId;
    protected List<T> data;
    private f_2 childClickListener;

    public b_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one item to its row. */
    protected abstract void a(K helper, T item);

    /** Sets the listener for clicks on child views registered with c_2.d(id). */
    public void a(f_2 listener) {
        childClickListener = listener;
    }

    /** The item at this position, or null when there is none. */
    public T getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    /** The row layout for a view type; a_2 picks one per type. */
    int layoutFor(int viewType) {
        return layoutResId;
    }

    void dispatchChildClick(View view, int position) {
        if (childClickListener != null) {
            childClickListener.a(this, view, position);
        }
    }

    @Override
    public int getItemCount() {
        // The library also counts header and footer rows here.
        return data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutFor(viewType), parent, false);
        // Always a plain c_2, unlike the library, which builds the K subclass by reflection.
        c_2 holder = new c_2(view);
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        a(holder, data.get(position));
    }
}
