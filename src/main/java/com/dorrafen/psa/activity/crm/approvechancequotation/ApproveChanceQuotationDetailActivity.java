package com.dorrafen.psa.activity.crm.approvechancequotation;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPlainListActivity;

/**
 * One sales-chance quotation to approve (extra "quoteid"), its fields as /app/tdl/quotedetail returns them.
 */
public class ApproveChanceQuotationDetailActivity extends CrmPlainListActivity {

    @Override
    protected String requestPath() {
        return "/app/tdl/quotedetail";
    }

    @Override
    protected String[] requestParams() {
        return new String[]{"quoteid", extra("quoteid")};
    }

    @Override
    protected int titleRes() {
        return R.string.Quotation_AprTitle;
    }

    @Override
    protected boolean detailMode() {
        return true;
    }
}
