/*
 * Gives PlainDetailActivity only the path, the reqid parameter and the title. It has no showRecord
 * of its own, so the record is shown however the base class shows it.
 */
package com.dorrafen.psa.activity.crm.contractstartapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One contract start request (extra "reqid"), its fields as /app/tdl/contractstartdetail returns them.
 */
public class ContractStartDetailActivity extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/tdl/contractstartdetail";
    }

    @Override
    protected String[] getDetailParams() {
        // The reqid extra comes from the list screen's Intent.
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.ContStart_NavTitleSingular;
    }
}
