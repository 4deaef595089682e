/*
 * Loads lookup choices and hands them to the screen through EventBus, not through a return value.
 * openLookup sends one GET and builds ExpenseCoinList entries from "datas". It then posts a single
 * InvoiceConstants event, which any subscriber registered on the default bus receives.
 */
package com.dorrafen.psa.activity.crm;

import android.content.Context;

import com.dorrafen.psa.activity.crm.invoice.constants.InvoiceConstants;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.ExpenseCoinList;
import com.dorrafen.psa.tool.UrlBuilder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the choices of a CRM lookup field and posts them for the screen to pick from. Type "2"
 * is the currencies of a customer (/app/invoice/findcurrency), posted as InvoiceConstants
 * CURRENCY with a List&lt;ExpenseCoinList&gt;.
 */
public class CrmLookupHelper {

    private final Context context;

    public CrmLookupHelper(Context context) {
        this.context = context;
    }

    /**
     * Only type "2" is handled. Any other type returns at once, with no request and no event.
     */
    public void openLookup(Object anchor, String customer, String filter, String type) {
        if (!"2".equals(type)) {
            return;
        }
        String url = UrlBuilder.getInstance().buildUrl(context, "/app/invoice/findcurrency",
                "customer", customer, "filter", filter);
        AsyncHttpController.getInstance(context).doGet(context, url, 1, true, true, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                JSONObject json = (JSONObject) response;
                // A reply with any code other than "2" posts nothing, so subscribers get no event
                // at all, not an empty list.
                if (!"2".equals(json.optString("code"))) {
                    return;
                }
                List<ExpenseCoinList> list = new ArrayList<ExpenseCoinList>();
                JSONArray datas = json.optJSONArray("datas");
                // If "datas" is missing, the loop does not run and an empty list is still posted.
                for (int i = 0; datas != null && i < datas.length(); i++) {
                    JSONObject row = datas.optJSONObject(i);
                    // Rows without a "currency" key are skipped. A missing "currdec" becomes ""
                    // because optString returns an empty string for an absent key.
                    if (row != null && row.has("currency")) {
                        ExpenseCoinList currency = new ExpenseCoinList();
                        currency.setCurrency(row.optString("currency"));
                        currency.setCurrdec(row.optString("currdec"));
                        list.add(currency);
                    }
                }
                EventBus.getDefault().post(new InvoiceConstants(list, InvoiceConstants.CURRENCY, 0));
            }

            @Override
            public void onHaiSuccessOther(Object response) {
            }
        });
    }
}
