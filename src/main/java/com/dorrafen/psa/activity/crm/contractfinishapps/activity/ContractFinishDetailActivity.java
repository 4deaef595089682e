package com.dorrafen.psa.activity.crm.contractfinishapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

/**
 * One contract close request (extra "reqid"), its fields as /app/tdl/contractfinishdetail returns them.
 */
public class ContractFinishDetailActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/contractfinishdetail";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected int titleRes() {
        return R.string.ContractFinish_NavTitleSingular;
    }

    @Override
    protected boolean detailMode() {
        return true;
    }
}
