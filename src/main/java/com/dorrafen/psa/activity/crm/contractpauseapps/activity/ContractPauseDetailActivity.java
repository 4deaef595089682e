package com.dorrafen.psa.activity.crm.contractpauseapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

/**
 * One contract pause request (extra "reqid"), its fields as /app/tdl/contractpausedetail returns them.
 */
public class ContractPauseDetailActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/contractpausedetail";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected int titleRes() {
        return R.string.ContPause_NavTitleSingular;
    }

    @Override
    protected boolean detailMode() {
        return true;
    }
}
