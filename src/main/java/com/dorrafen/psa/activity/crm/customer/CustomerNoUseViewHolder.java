/*
 * Holds the single text view of a hidden-tab chip, looked up once when the holder is made so that
 * binding code can set the tab name directly.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

/**
 * Holder of a hidden-tab chip (item_nouseview): the tab name.
 */
public class CustomerNoUseViewHolder extends RecyclerView.ViewHolder {

    public TextView name;

    public CustomerNoUseViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the inflated layout has no tv_single.
        name = (TextView) itemView.findViewById(R.id.tv_single);
    }
}
