package com.dorrafen.psa.activity.crm.customer;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * The business-partner data of a customer (extra "customer"), its fields as /app/custom/customcard
 * returns them.
 */
public class CustomerUpDataBusiPartnerActivity extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/custom/customcard";
    }

    @Override
    protected String[] getDetailParams() {
        // The "customer" extra goes out as the customer parameter, to the same endpoint as the
        // customer card header.
        return new String[]{"customer", extra("customer")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.customer;
    }
}
