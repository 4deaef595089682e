package com.dorrafen.psa.activity.crm.contract;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One contract to approve (extra "contractid"), its fields as /app/tdl/contractdetail returns them.
 */
public class ContractApproveDetailActivity extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/tdl/contractdetail";
    }

    @Override
    protected String[] getDetailParams() {
        // Parameters are name and value pairs. The id comes from the "contractid" extra that the
        // approval list puts in.
        return new String[]{"contractid", extra("contractid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.contract_detail;
    }
}
