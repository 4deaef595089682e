/*
 * Shows invoice request terms as list rows built entirely in code: each row is a vertical
 * LinearLayout holding three TextViews, filled from the term at that position. Taps go through
 * onRowClick, which calls the optional listener. Subclasses hook in through bindExtra and
 * onRowClick. The list is the caller's own reference and is read on every bind and count, so a
 * change to it shows only once the caller notifies the adapter.
 */
package com.dorrafen.psa.activity.crm.invoicing.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.psa.model.InvoiceTermModel;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

import java.util.List;

/**
 * Rows of an invoice request's terms: term, type, appointed and requested amounts, notes. A tap
 * is passed on as action "click".
 */
public class InvoiceTermAdapter extends RecyclerView.Adapter<InvoiceTermAdapter.TermHolder> {

    protected final Activity activity;
    protected final List<InvoiceTermModel> terms;
    /**
     * May stay null or be set at any time; onRowClick checks it on each tap, so a missing listener
     * just drops the click.
     */
    protected OnItemActionListener2 listener;

    public InvoiceTermAdapter(Activity activity, List<InvoiceTermModel> terms) {
        this.activity = activity;
        this.terms = terms;
    }

    public void setOnItemActionListener(OnItemActionListener2 listener) {
        this.listener = listener;
    }

    @Override
    public TermHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes raw pixels, so the gap varies with screen density.
        row.setPadding(24, 16, 24, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TermHolder(row);
    }

    @Override
    public void onBindViewHolder(final TermHolder holder, int position) {
        final InvoiceTermModel term = terms.get(position);
        holder.title.setText(join(term.getTermcode(), term.getTermdesc()));
        // Three values are joined by nesting join; e.g. type "A", appointed "100", requested "80"
        // gives "A  100  80", and with an empty type it gives "100  80".
        holder.amounts.setText(join(join(term.getTermtype(), term.getAppointcash()), term.getReqcash()));
        holder.notes.setText(term.getNotes() == null ? "" : term.getNotes());
        // Null or empty notes hide the view, so a row without notes takes no extra height.
        holder.notes.setVisibility(TextUtils.isEmpty(term.getNotes()) ? View.GONE : View.VISIBLE);
        // Runs after the base fields are set, so a subclass may overwrite them as well as add to
        // them.
        bindExtra(holder, term);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, because rows
                // may have moved since; RecyclerView gives NO_POSITION (-1) for a row being
                // removed.
                int pos = holder.getAdapterPosition();
                onRowClick(term, pos);
            }
        });
    }

    /** a subclass shows more on the row */
    protected void bindExtra(TermHolder holder, InvoiceTermModel term) {
    }

    protected void onRowClick(InvoiceTermModel term, int position) {
        if (listener != null) {
            listener.onItemClick(term, position, "click");
        }
    }

    @Override
    public int getItemCount() {
        return terms == null ? 0 : terms.size();
    }

    /**
     * Two non-empty parts are joined by two spaces; otherwise whichever part is non-empty is
     * returned, e.g. ("T1", null) gives "T1", and (null, null) gives "".
     */
    protected static String join(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return b == null ? "" : b;
        }
        return TextUtils.isEmpty(b) ? a : a + "  " + b;
    }

    public static class TermHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView amounts;
        public final TextView notes;

        /**
         * The order of the addView calls sets the top-to-bottom order: title, amounts, notes.
         */
        TermHolder(LinearLayout row) {
            super(row);
            title = new TextView(row.getContext());
            amounts = new TextView(row.getContext());
            notes = new TextView(row.getContext());
            row.addView(title);
            row.addView(amounts);
            row.addView(notes);
        }
    }
}
