package com.dorrafen.psa.activity.crm.contractpauseapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One contract pause request (extra "reqid"), its fields as /app/tdl/contractpausedetail returns them.
 */
public class ContractPauseDetailActivity extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/tdl/contractpausedetail";
    }

    @Override
    protected String[] getDetailParams() {
        return new String[]{"reqid", extra("reqid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.ContPause_NavTitleSingular;
    }
}
