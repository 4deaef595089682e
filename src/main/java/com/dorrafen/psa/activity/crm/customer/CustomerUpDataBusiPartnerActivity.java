package com.dorrafen.psa.activity.crm.customer;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

/**
 * The business-partner data of a customer (extra "customer"), its fields as /app/custom/customcard
 * returns them.
 */
public class CustomerUpDataBusiPartnerActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/custom/customcard";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"customer", extra("customer")};
    }

    @Override
    protected int titleRes() {
        return R.string.customer;
    }

    @Override
    protected boolean detailMode() {
        return true;
    }
}
