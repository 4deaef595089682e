/* Stand-in for the adapter library's view holder (shipped obfuscated as q.b.a.c.a.c_2): a
 * RecyclerView.ViewHolder that finds the row's child views by id (cached) and sets text, images,
 * text colour, visibility and click listeners on them. Views registered with d(id) report their
 * clicks to the adapter's child-click listener (b_2.f_2). */
package q.b.a.c.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class c_2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    /** The adapter that made this holder; set by b_2 when it creates the holder. */
    b_2 adapter;

    public c_2(View view) {
        super(view);
    }

    /** The child view with this id (the row itself when the id is the row's own), or null. */
    public View b(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.getId() == viewId ? itemView : itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return view;
    }

    /** Sets the text of a TextView. */
    public c_2 a(int viewId, CharSequence text) {
        TextView view = (TextView) b(viewId);
        view.setText(text);
        return this;
    }

    /** Sets the picture of an ImageView from a drawable resource. */
    public c_2 a(int viewId, int imageResId) {
        ImageView view = (ImageView) b(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** Shows the view, or hides it (GONE). */
    public c_2 a(int viewId, boolean visible) {
        b(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Sets a click listener on the view. */
    public c_2 a(int viewId, View.OnClickListener listener) {
        b(viewId).setOnClickListener(listener);
        return this;
    }

    /** Sets the text colour of a TextView. */
    public c_2 c(int viewId, int color) {
        TextView view = (TextView) b(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * Makes a click on this child view reach the adapter's child-click listener (set with
     * b_2.a(f_2)) with the view and the row's current position.
     */
    public c_2 d(int viewId) {
        b(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (adapter != null && position != RecyclerView.NO_POSITION) {
                    // The position is passed as is; the library first subtracts its header row
                    // count, and this stub has no headers.
                    adapter.dispatchChildClick(v, position);
                }
            }
        });
        return this;
    }
}
