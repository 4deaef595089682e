package com.dorrafen.psa.activity.crm.contract;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One contract (extra "contractid"), its fields as /app/contract/finddetail returns them.
 */
public class ContractDetailActivity extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/contract/finddetail";
    }

    @Override
    protected String[] getDetailParams() {
        return new String[]{"contractid", extra("contractid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.contract_detail;
    }
}
