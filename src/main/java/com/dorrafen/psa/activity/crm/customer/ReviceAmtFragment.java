package com.dorrafen.psa.activity.crm.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.dorrafen.psa.activity.crm.CrmPlainListFragment;

/**
 * Page 6 of the customer card: the payments received from the customer (/app/custom/onereceiptlist).
 */
public class ReviceAmtFragment extends CrmPlainListFragment {

    public ReviceAmtFragment() {
    }

    @SuppressLint("ValidFragment")
    public ReviceAmtFragment(Activity activity, boolean editable, String type, String customerId) {
        Bundle args = new Bundle();
        args.putString("customer", customerId);
        args.putString("type", type);
        args.putBoolean("editable", editable);
        setArguments(args);
    }

    @Override
    protected String requestPath() {
        return "/app/custom/onereceiptlist";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"custid", argument("customer"), "type", argument("type"), "start", "0", "limit", "50"};
    }

    @Override
    protected String[] rowKeys() {
        return new String[]{"receiptcode", "date", "amount", "currency"};
    }
}
