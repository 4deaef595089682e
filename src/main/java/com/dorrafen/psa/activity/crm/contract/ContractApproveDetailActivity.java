package com.dorrafen.psa.activity.crm.contract;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

/**
 * One contract to approve (extra "contractid"), its fields as /app/tdl/contractdetail returns them.
 */
public class ContractApproveDetailActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/contractdetail";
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
