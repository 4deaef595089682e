package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

/**
 * One sales-chance quotation (extra "quoteid"), its fields as /app/chance/quotedetail returns them.
 */
public class SalesChanceSquoteInfoActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/chance/quotedetail";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"quoteid", extra("quoteid")};
    }

    @Override
    protected int titleRes() {
        return R.string.sc_quote;
    }

    @Override
    protected boolean detailMode() {
        return true;
    }
}
