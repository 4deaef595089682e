/*
 * Wraps the shared HTTP controller for the invoice request screens; no request method returns a
 * result. Each GET goes through get, which hands the reply to a Rows callback only when its code
 * is "2". The callback turns "datas" into model lists with fastjson and posts them on EventBus
 * under an InvoiceConstants key, so callers must be subscribed before requesting. post(url,
 * params, showLoading) is the write path and maps the server's code to a MAIN_CODE_* key. A GET
 * reply with any other code yields no event.
 */
package com.dorrafen.psa.activity.crm.invoicing.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.crm.invoice.constants.InvoiceConstants;
import com.dorrafen.psa.activity.crm.kaipiao.K_Model_KpShenpi;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.InvoiceDefTitleModel;
import com.dorrafen.psa.model.InvoiceDetailModel;
import com.dorrafen.psa.model.InvoiceMainModel;
import com.dorrafen.psa.model.InvoiceTermModel;
import com.dorrafen.psa.tool.UrlBuilder;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests of the invoice-request screens. Every reply is posted on EventBus as an
 * InvoiceConstants event whose key tells which request answered.
 */
public class InvoiceRequester {

    /** the contracts of a customer in a currency; the first one gives the default entity */
    public String contractPath = "/app/invoice/findeasycontract";

    /**
     * Passed to every HTTP call and to UrlBuilder.
     */
    private final Context context;

    public InvoiceRequester(Context context) {
        this.context = context;
    }

    /** GET /app/invoice/list: LIST_SUCCESS with List&lt;InvoiceMainModel&gt;, the total as mode. */
    public void requestList(String url) {
        get(url, new Rows() {
            @Override
            public void onRows(JSONObject json, JSONArray datas) {
                List<InvoiceMainModel> list = parse(datas, InvoiceMainModel.class);
                // An empty result still posts a one-element list holding a blank InvoiceMainModel,
                // so subscribers never get an empty list here; the total falls back to 0 when the
                // reply has none.
                if (list.isEmpty()) {
                    list.add(new InvoiceMainModel());
                }
                EventBus.getDefault().post(new InvoiceConstants(list, InvoiceConstants.LIST_SUCCESS,
                        json.optInt("total", 0)));
            }
        });
    }

    /** GET /app/invoice/finddetail: DETAIL_SUCCESS with List&lt;InvoiceDetailModel&gt;. */
    public void requestDetail(String url) {
        get(url, new Rows() {
            @Override
            public void onRows(JSONObject json, JSONArray datas) {
                post(parse(datas, InvoiceDetailModel.class), InvoiceConstants.DETAIL_SUCCESS);
            }
        });
    }

    /** GET /app/invoice/findinvoicetitle: INVOICE_TITLE with List&lt;InvoiceDefTitleModel&gt;. */
    public void requestTitles(String url) {
        get(url, new Rows() {
            @Override
            public void onRows(JSONObject json, JSONArray datas) {
                post(parse(datas, InvoiceDefTitleModel.class), InvoiceConstants.INVOICE_TITLE);
            }
        });
    }

    /**
     * GET contractPath: DEFAULT_ENTITY with [entity, entitydesc] of the first row that has an
     * entity, and DEF_INVOICE_TITLE with the rows that carry an invoice title.
     */
    public void requestContracts(String url) {
        get(url, new Rows() {
            @Override
            public void onRows(JSONObject json, JSONArray datas) {
                List<InvoiceDefTitleModel> titles = new ArrayList<InvoiceDefTitleModel>();
                boolean entitySent = false;
                // Example: rows [{titleid:"T1"}, {entity:"E1", entitydesc:"X"}, {entity:"E2"}]
                // post DEFAULT_ENTITY ["E1","X"] once, then DEF_INVOICE_TITLE with the single T1
                // row; entries that are not objects are skipped.
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject row = datas.optJSONObject(i);
                    if (row == null) {
                        continue;
                    }
                    if (!entitySent && row.optString("entity").length() > 0) {
                        entitySent = true;
                        post(new ArrayList<String>(Arrays.asList(row.optString("entity"), row.optString("entitydesc"))),
                                InvoiceConstants.DEFAULT_ENTITY);
                    }
                    if (row.optString("titleid").length() > 0) {
                        titles.add(JSON.parseObject(row.toString(), InvoiceDefTitleModel.class));
                    }
                }
                // Unlike the other requests, this posts nothing when no row carries a title.
                if (!titles.isEmpty()) {
                    post(titles, InvoiceConstants.DEF_INVOICE_TITLE);
                }
            }
        });
    }

    /** GET /app/invoice/paymentinvoiceinfo: PAYMENT_INVOICE_INFO with List&lt;InvoiceTermModel&gt;. */
    public void requestPayments(String url) {
        get(url, new Rows() {
            @Override
            public void onRows(JSONObject json, JSONArray datas) {
                post(parse(datas, InvoiceTermModel.class), InvoiceConstants.PAYMENT_INVOICE_INFO);
            }
        });
    }

    /**
     * GET /app/tdl/invoiceapps, a page of the invoice requests waiting for approval: APPROVE_LIST
     * with List&lt;K_Model_KpShenpi&gt;.
     */
    public void requestTerms(int start, int limit) {
        // start and limit are sent as string query parameters for paging.
        String url = UrlBuilder.getInstance().buildUrl(context, "/app/tdl/invoiceapps",
                "start", String.valueOf(start), "limit", String.valueOf(limit));
        get(url, new Rows() {
            @Override
            public void onRows(JSONObject json, JSONArray datas) {
                List<K_Model_KpShenpi> list = new ArrayList<K_Model_KpShenpi>();
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject row = datas.optJSONObject(i);
                    if (row != null) {
                        list.add(approveRow(row));
                    }
                }
                post(list, InvoiceConstants.APPROVE_LIST);
            }
        });
    }

    /** A row of /app/tdl/invoiceapps as the approver's next request: reqid, tid and empname. */
    public static K_Model_KpShenpi approveRow(JSONObject row) {
        // optString turns missing fields into "" rather than null.
        K_Model_KpShenpi model = new K_Model_KpShenpi();
        model.setReqid(row.optString("reqid"));
        model.setTid(row.optString("tid"));
        model.setEmpname(row.optString("empname"));
        return model;
    }

    /**
     * POSTs a list action (submit, unsubmit, cancel, delete): MAIN_CODE_0 when done, MAIN_CODE_2
     * with the reply when approvers are to be chosen, MAIN_CODE_6 when the server asks again.
     */
    public void post(String url, RequestParams params, boolean showLoading) {
        AsyncHttpController.getInstance(context).doPost(context, url, params, 1, showLoading, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                // The reply is cast to JSONObject; for code "0" or "2" the whole reply goes out as
                // the event data.
                String code = ((JSONObject) response).optString("code");
                if ("0".equals(code)) {
                    InvoiceRequester.this.post(response, InvoiceConstants.MAIN_CODE_0);
                } else if ("2".equals(code)) {
                    InvoiceRequester.this.post(response, InvoiceConstants.MAIN_CODE_2);
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {
                // Every reply the handler routes here becomes MAIN_CODE_6, whatever its contents.
                InvoiceRequester.this.post(response, InvoiceConstants.MAIN_CODE_6);
            }
        });
    }

    /**
     * Receives the full reply, for fields such as "total", together with its never-null "datas"
     * array.
     */
    private interface Rows {
        void onRows(JSONObject json, JSONArray datas);
    }

    private void get(String url, final Rows rows) {
        AsyncHttpController.getInstance(context).doGet(context, url, 1, false, true, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                JSONObject json = (JSONObject) response;
                // Only code "2" reaches the callback; a missing "datas" becomes an empty array, so
                // onRows never sees null.
                if ("2".equals(json.optString("code"))) {
                    JSONArray datas = json.optJSONArray("datas");
                    rows.onRows(json, datas == null ? new JSONArray() : datas);
                }
            }

            // These replies are dropped, so subscribers hear nothing for them.
            @Override
            public void onHaiSuccessOther(Object response) {
            }
        });
    }

    private void post(Object data, String key) {
        // Every event from this method carries mode 0; only requestList passes a real value (the
        // total).
        EventBus.getDefault().post(new InvoiceConstants(data, key, 0));
    }

    /**
     * Never returns null: a null or empty array gives an empty list that the caller may add to.
     */
    private static <T> List<T> parse(JSONArray datas, Class<T> type) {
        List<T> list = new ArrayList<T>();
        if (datas != null && datas.length() > 0) {
            list.addAll(JSON.parseArray(datas.toString(), type));
        }
        return list;
    }
}
