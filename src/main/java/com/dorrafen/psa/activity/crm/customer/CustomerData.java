package com.dorrafen.psa.activity.crm.customer;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.model.parsedata.BaseParseData;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests of the customer screens. Replies go to the caller's Handler: 1429 a page of rows
 * (total in arg1), 1430 a FailureMsgBean, 1285 no reply (HTTP status in arg1), 1539/1540 a
 * submit done or refused. The customer card goes to the DataCallback.
 */
public class CustomerData extends BaseParseData {

    private static CustomerData instance;

    private DataCallback callback;

    /**
     * One shared instance; synchronized so two threads can't each create their own.
     */
    public static synchronized CustomerData getInstance() {
        if (instance == null) {
            instance = new CustomerData();
        }
        return instance;
    }

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    /**
     * GET /app/custom/customcard: the first datas entry as a CustomerTitleDetailModel, given to
     * the callback (the one passed here, or else the one set before).
     */
    public void request(final Handler handler, String url, DataCallback dataCallback, boolean showError) {
        // Only a non-null callback replaces the stored one, so passing null keeps the previous
        // callback.
        if (dataCallback != null) {
            callback = dataCallback;
        }
        requestGet(handler, url, 905, new Reply() {
            @Override
            public void onReply(String code, JSONObject json) throws JSONException {
                if ("2".equals(code)) {
                    JSONArray datas = json.optJSONArray("datas");
                    // The first entry when datas is a non-empty array, otherwise whatever datas
                    // holds, such as a single object.
                    Object data = datas != null && datas.length() > 0 ? datas.get(0) : json.opt("datas");
                    // With no datas at all the callback still gets a model, an empty one.
                    CustomerTitleDetailModel model = data == null ? new CustomerTitleDetailModel()
                            : JSON.parseObject(data.toString(), CustomerTitleDetailModel.class);
                    // The callback is read when the reply arrives, not when the request was made.
                    // A callback set in between therefore receives this reply.
                    final DataCallback target = callback;
                    if (target != null) {
                        target.onDataLoaded(model);
                    }
                } else if ("1".equals(code)) {
                    deliver(handler, 1430, failure(json));
                }
            }
        });
    }

    /** GET /app/custom/list: 1429 with List&lt;CustomerDetailModel&gt;. */
    public void requestCustomerList(Handler handler, String url) {
        requestPage(handler, url, CustomerDetailModel.class);
    }

    /** GET /app/custom/getcustomers or /app/invoice/custlist: 1429 with List&lt;CustomerSearchModel&gt;. */
    public void requestCustomers(Handler handler, String url) {
        requestPage(handler, url, CustomerSearchModel.class);
    }

    /** GET /app/custom/getvipcustoms: 1429 with List&lt;CustomerSearchModel&gt;. */
    public void loadCustomers(Handler handler, String url) {
        requestPage(handler, url, CustomerSearchModel.class);
    }

    /** POST (e.g. /app/custom/addvipcustom): 1539 when done ("0"), 1540 with the reason. */
    public void submit(final Handler handler, String url, RequestParams params) {
        requestPost(handler, url, params, 905, new Reply() {
            @Override
            public void onReply(String code, JSONObject json) {
                // Both "0" and "2" count as success here.
                if ("0".equals(code) || "2".equals(code)) {
                    deliver(handler, 1539, null);
                } else {
                    deliver(handler, 1540, failure(json));
                }
            }
        });
    }

    private <T> void requestPage(final Handler handler, String url, final Class<T> type) {
        requestGet(handler, url, 905, new Reply() {
            @Override
            public void onReply(String code, JSONObject json) {
                if ("2".equals(code)) {
                    JSONArray datas = json.optJSONArray("datas");
                    List<T> list = new ArrayList<T>();
                    // A missing or empty datas still sends 1429, with an empty list.
                    if (datas != null && datas.length() > 0) {
                        list.addAll(JSON.parseArray(datas.toString(), type));
                    }
                    Message msg = Message.obtain();
                    msg.what = 1429;
                    msg.obj = list;
                    // Without "total" the page's row count is used: 20 rows and no total give arg1
                    // = 20.
                    msg.arg1 = json.optInt("total", list.size());
                    handler.sendMessage(msg);
                } else {
                    // Any code but "2", including "0", is reported as a failure.
                    deliver(handler, 1430, failure(json));
                }
            }
        });
    }
}
