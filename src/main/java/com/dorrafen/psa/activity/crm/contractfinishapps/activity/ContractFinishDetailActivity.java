package com.dorrafen.psa.activity.crm.contractfinishapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One contract close request (extra "reqid"), its fields as /app/tdl/contractfinishdetail returns them.
 */
public class ContractFinishDetailActivity extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/tdl/contractfinishdetail";
    }

    @Override
    protected String[] getDetailParams() {
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.ContractFinish_NavTitleSingular;
    }
}
