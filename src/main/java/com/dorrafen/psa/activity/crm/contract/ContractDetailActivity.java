package com.dorrafen.psa.activity.crm.contract;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

/**
 * One contract (extra "contractid"), its fields as /app/contract/finddetail returns them.
 */
public class ContractDetailActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/contract/finddetail";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"contractid", extra("contractid")};
    }

    @Override
    protected int titleRes() {
        return R.string.contract_detail;
    }

    @Override
    protected boolean detailMode() {
        return true;
    }
}
