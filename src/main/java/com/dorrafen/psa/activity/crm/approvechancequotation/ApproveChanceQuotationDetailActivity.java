/*
 * Shows a sales-chance quotation awaiting approval. showRecord takes the record out of
 * /app/tdl/quotedetail and splits off the "quotedetail" array. It parses the rest with fastjson
 * into the header model and builds one line model per array entry. It then writes the screen as
 * text lines: the header first, then a block for each quoted line.
 */
package com.dorrafen.psa.activity.crm.approvechancequotation;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;
import com.dorrafen.psa.model.ChanceQuotationApproveDetailListModel;
import com.dorrafen.psa.model.ChanceQuotationApproveDetailModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One sales-chance quotation to approve (extra "quoteid") as /app/tdl/quotedetail returns it
 * (ChanceQuotationApproveDetailModel): the chance, customer and totals, then each quoted line with
 * its quantity, price, expected and actual cost.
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

    @Override
    protected void showRecord(JSONObject record) {
        // The header's keys are the model's fields; a line's keys are the server's names the line
        // model notes beside its fields.
        JSONArray lines = record.optJSONArray("quotedetail");
        // Removed before the header parse, so fastjson maps only the flat header fields. The lines
        // are built by hand below instead.
        record.remove("quotedetail");
        ChanceQuotationApproveDetailModel quote = JSON.parseObject(record.toString(), ChanceQuotationApproveDetailModel.class);
        List<ChanceQuotationApproveDetailListModel> detail = new ArrayList<ChanceQuotationApproveDetailListModel>();
        // A record without a "quotedetail" array gives an empty line list, and only the header is
        // shown.
        for (int i = 0; lines != null && i < lines.length(); i++) {
            JSONObject line = lines.optJSONObject(i);
            // The values are passed in the order the constructor takes them. "uom" and "UOM" are
            // two separate keys, because JSON keys are case-sensitive.
            detail.add(new ChanceQuotationApproveDetailListModel(line.optString("uuid"), line.optString("number"),
                    line.optString("productdesc"), line.optString("orgnorm"), line.optString("uom"), line.optString("realuom"),
                    line.optString("quotqty"), line.optString("UOM"), line.optString("quotprice"), line.optString("realprice"),
                    line.optString("discount"), line.optString("prodid"), line.optString("unitcost"), line.optString("realcost")));
        }
        // The lines are stored on the model, so the display loop below reads them through
        // getQuotedetail.
        quote.setQuotedetail(detail);

        // super.showRecord is not called, so the screen text is only what these addLine calls add.
        // The first line is the chance description, with no label.
        addLine(quote.getChancedesc());
        addLine(getString(R.string.customer) + ": " + quote.getCustname());
        // Each total is followed by the quotation's currency. With a total of 1200 and currency
        // "EUR", the text after the label is "1200 EUR".
        addLine(getString(R.string.area_approvals_quote_total) + ": " + quote.getQuotetotal() + " " + quote.getCurrency());
        addLine(getString(R.string.costtotal) + ": " + quote.getCosttotal() + " " + quote.getCurrency());
        addLine(getString(R.string.description) + ": " + quote.getQuotedesc());
        for (ChanceQuotationApproveDetailListModel line : quote.getQuotedetail()) {
            // A blank line separates each quoted line's block from the one before it.
            addLine("");
            addLine(line.getProddesc());
            addLine(getString(R.string.area_approvals_quantity) + ": " + line.getCount() + "  "
                    + getString(R.string.area_approvals_price) + ": " + line.getRealprice());
            addLine(getString(R.string.excepted_cost) + ": " + line.getUnitcost() + "  "
                    + getString(R.string.area_approvals_real_cost) + ": " + line.getRealcost());
        }
    }
}
