package com.dorrafen.psa.activity.crm.approvechancequotation;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;

/**
 * One sales-chance quotation to approve (extra "quoteid"), its fields as /app/tdl/quotedetail returns them.
 */
public class ApproveChanceQuotationDetailActivity extends PlainDetailActivity {

    @Override
    protected String getDetailPath() {
        return "/app/tdl/quotedetail";
    }

    @Override
    protected String[] getDetailParams() {
        return new String[]{"quoteid", extra("quoteid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.Quotation_AprTitle;
    }
}
