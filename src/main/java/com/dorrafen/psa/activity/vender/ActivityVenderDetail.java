package com.dorrafen.psa.activity.vender;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

/**
 * One new-vendor request (extra "reqid"), its fields as /app/tdl/vendordetail returns them.
 */
public class ActivityVenderDetail extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/vendordetail";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected int titleRes() {
        return R.string.approve_Vendors;
    }

    @Override
    protected boolean detailMode() {
        return true;
    }
}
