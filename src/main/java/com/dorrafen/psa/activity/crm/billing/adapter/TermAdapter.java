package com.dorrafen.psa.activity.crm.billing.adapter;

import android.app.Activity;

import com.dorrafen.psa.activity.crm.invoicing.adapter.InvoiceTermAdapter;
import com.dorrafen.psa.model.InvoiceTermModel;

import java.util.List;

/**
 * The term rows of the term finder: as InvoiceTermAdapter, with a check mark that a tap turns on
 * or off (the term's select flag).
 */
public class TermAdapter extends InvoiceTermAdapter {

    public TermAdapter(Activity activity, List<InvoiceTermModel> terms) {
        super(activity, terms);
    }

    @Override
    protected void bindExtra(TermHolder holder, InvoiceTermModel term) {
        // Prefixes the box to whatever the title holds at this point, so the base binding must
        // have set the title text before this runs.
        holder.title.setText((term.isSelect() ? "\u2611 " : "\u2610 ") + holder.title.getText());
    }

    @Override
    protected void onRowClick(InvoiceTermModel term, int position) {
        // The flag flips before the redraw and before the base handler runs, so both see the new
        // state.
        term.setSelect(!term.isSelect());
        notifyItemChanged(position);
        super.onRowClick(term, position);
    }
}
