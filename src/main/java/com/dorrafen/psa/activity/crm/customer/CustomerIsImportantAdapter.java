/*
 * Renders the important-customer list as plain views built in code, one vertical LinearLayout per
 * row. The list passed to the constructor or later to setData backs getCount, getItem and getView.
 * A row whose item type is 1 becomes a centred "no more rows" footer instead of a customer. Call
 * and SMS taps do nothing in the adapter itself: they pass the row's phone and a sign to the
 * CallActionListener that the screen sets.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the important-customer list: customer name, contract total and the customer phone with
 * a call and an SMS action. A row of item type 1 is the list footer.
 */
public class CustomerIsImportantAdapter extends BaseAdapter {

    /**
     * Told when the user taps call ("1") or SMS ("0") on a row.
     */
    public interface CallActionListener {
        /**
         * permissionSign is "1" from the call button and "0" from the SMS button; phone is never
         * empty, because the buttons are only added when the row has a phone.
         */
        void handleCallAction(String phone, String permissionSign);
    }

    private final Activity activity;
    private List<CustomerDetailModel> items;
    private final Handler handler;
    /**
     * The listener is read at tap time, so one set after the rows were drawn still gets the taps;
     * while it is null, taps are ignored.
     */
    private CallActionListener callActionListener;

    public CustomerIsImportantAdapter(Activity activity, List<CustomerDetailModel> items, Handler handler) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount and getItem need no null checks.
        this.items = items == null ? new ArrayList<CustomerDetailModel>() : items;
        this.handler = handler;
    }

    public void setCallActionListener(CallActionListener listener) {
        this.callActionListener = listener;
    }

    /**
     * Shows the given rows and closes the loading dialog if it is open.
     */
    public void setData(List<CustomerDetailModel> items, LoadingDialog dialog) {
        // The list is replaced, not copied into, and a null list shows no rows.
        this.items = items == null ? new ArrayList<CustomerDetailModel>() : items;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Without this call the ListView keeps drawing the old rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CustomerDetailModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the rows carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CustomerDetailModel model = getItem(position);
        // A new view tree is built on every call and nothing is taken from convertView, so each
        // row's buttons always belong to its own model.
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        // Footer rows carry no customer data, so they return before any customer field is read.
        if (model.getItemType() == 1) {
            TextView footer = new TextView(activity);
            footer.setGravity(Gravity.CENTER);
            footer.setText(ResourceCache.getInstance(activity).getLabel(R.string.crm_no_more_rows));
            row.addView(footer);
            return row;
        }
        TextView name = new TextView(activity);
        name.setText(model.getCustomname());
        name.setTextSize(16);
        row.addView(name);
        // The amount line is left out when the total is empty. The currency follows after a space
        // only if it is set: "1200" with "EUR" shows "1200 EUR", while "1200" alone shows "1200".
        if (!TextUtils.isEmpty(model.getContracttotalamt())) {
            TextView amount = new TextView(activity);
            amount.setText(model.getContracttotalamt()
                    + (TextUtils.isEmpty(model.getCurrency()) ? "" : " " + model.getCurrency()));
            row.addView(amount);
        }
        final String phone = model.getPrivatephone();
        // Without a phone the row has neither the number nor the call and SMS buttons.
        if (!TextUtils.isEmpty(phone)) {
            LinearLayout actions = new LinearLayout(activity);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            TextView phoneText = new TextView(activity);
            phoneText.setText(phone);
            phoneText.setPadding(0, 0, 24, 0);
            actions.addView(phoneText);
            actions.addView(actionButton(ResourceCache.getInstance(activity).getLabel(R.string.crm_call), phone, "1"));
            actions.addView(actionButton(ResourceCache.getInstance(activity).getLabel(R.string.crm_sms), phone, "0"));
            row.addView(actions);
        }
        return row;
    }

    /**
     * Builds a tappable text label. The phone and sign are captured for each button, so every
     * button reports the row and action it was made for.
     */
    private TextView actionButton(String label, final String phone, final String sign) {
        TextView button = new TextView(activity);
        button.setText(label);
        button.setPadding(16, 0, 16, 0);
        button.setTextColor(0xFF1E88E5);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callActionListener != null) {
                    callActionListener.handleCallAction(phone, sign);
                }
            }
        });
        return button;
    }
}
