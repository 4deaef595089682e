package com.dorrafen.psa.activity.crm.customer;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;

/**
 * The communication records with a customer (extra "customerid"; "type" as the list type), as
 * /app/custom/communicationlist returns them.
 */
public class CustomerCommunicationActivity extends PlainListActivity {

    @Override
    protected String getListPath() {
        return "/app/custom/communicationlist";
    }

    @Override
    protected String[] getListParams() {
        // Name/value pairs: the "customerid" extra goes out as "customer", and the "type" extra is
        // passed through unchanged.
        return new String[]{"customer", extra("customerid"), "type", extra("type")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.customer_comm;
    }

    @Override
    protected String[] getRowKeys() {
        // The fields each row shows, in this order.
        return new String[]{"date", "btime", "etime", "notes", "empname"};
    }
}
