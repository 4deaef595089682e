package com.dorrafen.psa.activity.vender;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One new-vendor request (extra "reqid"), its fields as /app/tdl/vendordetail returns them.
 */
public class ActivityVenderDetail extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/tdl/vendordetail";
    }

    @Override
    protected String[] getDetailParams() {
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.approve_Vendors;
    }
}
