package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One sales-chance quotation (extra "quoteid"), its fields as /app/chance/quotedetail returns them.
 */
public class SalesChanceSquoteInfoActivity extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/chance/quotedetail";
    }

    @Override
    protected String[] getDetailParams() {
        return new String[]{"quoteid", extra("quoteid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.sc_quote;
    }
}
