package com.dorrafen.psa.activity.crm.customer;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

/**
 * The communication records with a customer (extra "customerid"; "type" as the list type), as
 * /app/custom/communicationlist returns them.
 */
public class CustomerCommunicationActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/custom/communicationlist";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"customer", extra("customerid"), "type", extra("type"), "start", "0", "limit", "50"};
    }

    @Override
    protected int titleRes() {
        return R.string.customer_comm;
    }

    @Override
    protected String[] rowKeys() {
        return new String[]{"date", "btime", "etime", "notes", "empname"};
    }
}
