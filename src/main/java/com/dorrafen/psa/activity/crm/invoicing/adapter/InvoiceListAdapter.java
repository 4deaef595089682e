/*
 * Binds invoice requests into a RecyclerView, each row two text lines built in code. A tap reports
 * "detail", and a long press opens a popup whose choices report "submit", "unsubmit", "cancle" or
 * "delete". Both go to one OnItemActionListener2 with the row's model and current position; the
 * adapter itself changes nothing. A row of item type 1 shows the "no more rows" footer and reacts
 * to no touch.
 */
package com.dorrafen.psa.activity.crm.invoicing.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.InvoiceMainListModel;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

import java.util.List;

/**
 * Rows of the invoice-request list: customer, date, amount and status. A tap is passed on as
 * action "detail"; a long press offers "submit", "unsubmit", "cancle" and "delete". A row of item
 * type 1 is the list footer.
 */
public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.RowHolder> {

    /**
     * ACTIONS and LABELS are parallel: index i gives a menu entry's action and its label, and the
     * menu item id is that same index. Both arrays need the same length and order, or a choice
     * reports the wrong action.
     */
    private static final String[] ACTIONS = {"submit", "unsubmit", "cancle", "delete"};
    private static final int[] LABELS = {R.string.submit, R.string.unsubmit, R.string.cancel, R.string.delete};

    private final Activity activity;
    /**
     * The caller's list is kept by reference, so its changes show once the adapter is notified.
     */
    private final List<InvoiceMainListModel> rows;
    private OnItemActionListener2 listener;

    public InvoiceListAdapter(Activity activity, List<InvoiceMainListModel> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    public void setOnItemActionListener(OnItemActionListener2 listener) {
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // There is one holder type for all rows; footer and data rows differ only in how they are
        // bound.
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final InvoiceMainListModel model = rows.get(position);
        // Holders are reused, so the footer clears the second line and both listeners; otherwise
        // it would keep the text and actions of a data row bound there before.
        if (model.getItemType() == 1) {
            holder.first.setGravity(Gravity.CENTER);
            holder.first.setText(ResourceCache.getInstance(activity).getLabel(R.string.crm_no_more_rows));
            holder.second.setText("");
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        // Gravity is reset for the same reason, so a holder that last showed the footer is not
        // left centred.
        holder.first.setGravity(Gravity.START);
        holder.first.setText(model.getCompname());
        // The fields are joined as they are, e.g. invoicecash "500" and currency "EUR" read "500
        // EUR" between the date and the status.
        holder.second.setText(model.getDate() + "  " + model.getInvoicecash() + " " + model.getCurrency()
                + "  " + model.getStatus());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, because the one passed to binding can be
                    // stale after inserts or removals; while the row is being removed it is
                    // RecyclerView.NO_POSITION (-1).
                    listener.onItemClick(model, holder.getAdapterPosition(), "detail");
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupMenu menu = new PopupMenu(activity, v);
                for (int i = 0; i < ACTIONS.length; i++) {
                    // A new popup is built for each long press; each entry's id and order are both
                    // its index in ACTIONS.
                    menu.getMenu().add(0, i, i, ResourceCache.getInstance(activity).getLabel(LABELS[i]));
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (listener != null) {
                            listener.onItemClick(model, holder.getAdapterPosition(), ACTIONS[item.getItemId()]);
                        }
                        return true;
                    }
                });
                menu.show();
                // Returning true consumes the long press, so no ordinary tap follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return rows == null ? 0 : rows.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final TextView first;
        final TextView second;

        /**
         * Both TextViews are created here and added in order, so first sits above second in the
         * vertical row.
         */
        RowHolder(LinearLayout row) {
            super(row);
            first = new TextView(row.getContext());
            second = new TextView(row.getContext());
            row.addView(first);
            row.addView(second);
        }
    }
}
