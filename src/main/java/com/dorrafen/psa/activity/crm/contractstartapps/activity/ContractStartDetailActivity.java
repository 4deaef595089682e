package com.dorrafen.psa.activity.crm.contractstartapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

/**
 * One contract start request (extra "reqid"), its fields as /app/tdl/contractstartdetail returns them.
 */
public class ContractStartDetailActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/contractstartdetail";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected int titleRes() {
        return R.string.ContStart_NavTitleSingular;
    }

    @Override
    protected boolean detailMode() {
        return true;
    }
}
