/*
 * Loads one quotation and fills the screen. initDate builds the quotedetail URL from the "quoteid"
 * extra and issues a GET. On reply, read turns the record into a SalesChanceQuoteBean with its
 * line list, and showQuote fills the head fields and hands the lines to a
 * SalesChanceDetailAdapter. showQuote writes into the views found in findViewById. A reply code
 * other than "2", or a reply without a record, leaves the screen unfilled.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One sales-chance quotation (extra "quoteid"): /app/chance/quotedetail read into a
 * SalesChanceQuoteBean, its head above and its lines ("info_doc") in a SalesChanceDetailAdapter.
 */
public class SalesChanceSquoteInfoActivity extends BaseActivity {

    private TextView descText, submitterText, totalText, notesText;
    private ListView linesList;

    @Override
    protected int getLayoutId() {
        return R.layout.saleschance_quote_info;
    }

    @Override
    protected void findViewById() {
        descText = (TextView) findViewById(R.id.sc_quote_desc);
        submitterText = (TextView) findViewById(R.id.sc_quote_submitter);
        totalText = (TextView) findViewById(R.id.sc_quote_total);
        notesText = (TextView) findViewById(R.id.sc_quote_notes);
        linesList = (ListView) findViewById(R.id.sc_quote_lines);
    }

    @Override
    protected void initTitle(NavBarLayout navBar) {
        navBar.setTitle(R.string.sc_quote);
        navBar.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        String quoteId = getIntent().getStringExtra("quoteid");
        // An absent quoteid is sent as an empty value rather than null.
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/chance/quotedetail", "quoteid", quoteId == null ? "" : quoteId);
        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                JSONObject json = (JSONObject) response;
                JSONArray datas = json.optJSONArray("datas");
                // "datas" is accepted either as an array, taking its first object, or as a single
                // object; an empty array gives null, and nothing is shown.
                JSONObject o = datas != null ? datas.optJSONObject(0) : json.optJSONObject("datas");
                if ("2".equals(json.optString("code")) && o != null) {
                    showQuote(read(o));
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {
            }
        });
    }

    /**
     * optString returns "" for absent keys, so a missing field leaves the bean with an empty
     * string, not null.
     */
    private static SalesChanceQuoteBean read(JSONObject o) {
        SalesChanceQuoteBean bean = new SalesChanceQuoteBean(o.optString("quoteid"), o.optString("desc"), o.optString("date"),
                o.optString("submitter"), o.optString("notes"), o.optString("status"), o.optString("submittername"));
        bean.setQuoteTotal(o.optString("quotetotal"));
        bean.setCurrency(o.optString("currency"));
        bean.setDecimal(o.optString("decimal"));
        JSONArray lines = o.optJSONArray("info_doc");
        // A missing "info_doc" gives an empty list, so the adapter always gets a list; fastjson
        // maps each line object onto SalesChanceSquoteInfoDocBean.
        bean.setInfoDocList(lines == null ? new ArrayList<SalesChanceSquoteInfoDocBean>()
                : JSON.parseArray(lines.toString(), SalesChanceSquoteInfoDocBean.class));
        return bean;
    }

    private void showQuote(SalesChanceQuoteBean quote) {
        descText.setText(quote.getDesc());
        // Submitter name and date joined by two spaces.
        submitterText.setText(quote.getSubmitterName() + "  " + quote.getDate());
        // Total then currency, e.g. "1200.00" and "EUR" show as "1200.00 EUR".
        totalText.setText(quote.getQuoteTotal() + " " + quote.getCurrency());
        notesText.setText(quote.getNotes());
        SalesChanceDetailAdapter adapter = new SalesChanceDetailAdapter(this, quote.getInfoDocList());
        // The decimal places reach the adapter only when given: "2" becomes setDecimal(2);
        // otherwise the adapter keeps its own setting.
        if (!TextUtils.isEmpty(quote.getDecimal())) {
            adapter.setDecimal(Integer.parseInt(quote.getDecimal()));
        }
        linesList.setAdapter(adapter);
    }

    @Override
    protected boolean registerReceiver() {
        // No broadcasts are handled here, so the receiver hooks below stay empty.
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
    }

    @Override
    protected void Destroy() {
    }
}
