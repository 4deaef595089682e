package com.dorrafen.psa.activity.crm.model;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.crm.contract.ContractConstants;
import com.dorrafen.psa.activity.crm.contract.ContractEvent;
import com.dorrafen.psa.activity.crm.contract.ContractUserdefinedlistModel;
import com.dorrafen.psa.activity.filebrowser.event.FolderLoadEvent;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.parsedata.BaseParseData;
import com.dorrafen.psa.tool.UrlBuilder;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests of the contract screens. The user-defined lists arrive as EventBus events; status
 * changes answer the caller's Handler with 1539 (done, the reply in obj) or 1540 (a
 * FailureMsgBean), or 1285 when the server does not answer.
 */
public class ContractModel extends BaseParseData {

    /**
     * Created lazily on first use; getInstance is synchronized so two threads cannot create two
     * instances.
     */
    private static ContractModel instance;

    public static synchronized ContractModel getInstance() {
        if (instance == null) {
            instance = new ContractModel();
        }
        return instance;
    }

    /**
     * GET /app/contract/userdefinedlist for the contract list: posts ContractEvent
     * USER_DEFINED_LIST with the list (empty when the server sends none).
     */
    public void requestUserDefinedList(Context context, String url) {
        loadLists(context, url, new ListReceiver() {
            @Override
            public void onLists(List<ContractUserdefinedlistModel> list) {
                EventBus.getDefault().post(new ContractEvent(ContractEvent.USER_DEFINED_LIST, list));
            }
        });
    }

    /**
     * The same request for the document folders: posts a FolderLoadEvent of type
     * ContractConstants.EVENT_USERDEFINED_LIST.
     */
    public void loadUserDefinedList(Context context, String url) {
        loadLists(context, url, new ListReceiver() {
            @Override
            public void onLists(List<ContractUserdefinedlistModel> list) {
                EventBus.getDefault().post(new FolderLoadEvent(list, ContractConstants.EVENT_USERDEFINED_LIST, 0));
            }
        });
    }

    /**
     * POSTs params to url (a renewal or its end).
     */
    public void postRequest(final Handler handler, Context context, String url, RequestParams params) {
        requestPost(handler, url, params, 0, new Reply() {
            @Override
            public void onReply(String code, JSONObject json) {
                // Both "0" and "2" count as done (1539). Any other code, including a missing one,
                // goes out as 1540 with a FailureMsgBean.
                if ("0".equals(code) || "2".equals(code)) {
                    deliver(handler, 1539, json);
                } else {
                    deliver(handler, 1540, failure(json));
                }
            }
        });
    }

    /**
     * Changes a contract's status without attachments: "1" starts it (/app/contract/start), "0"
     * holds it (/app/contract/holdon), "2" closes it (/app/contract/close).
     */
    public void requestContractStatus(Handler handler, Context context, String contractId, String status) {
        // Any status other than "1" or "0", null included, closes the contract, e.g. "3" goes to
        // /app/contract/close.
        String path = "1".equals(status) ? "/app/contract/start"
                : "0".equals(status) ? "/app/contract/holdon" : "/app/contract/close";
        RequestParams params = new RequestParams();
        // contractid is the only parameter sent.
        params.put("contractid", contractId);
        postRequest(handler, context, UrlBuilder.getInstance().buildUrl(context, path), params);
    }

    private interface ListReceiver {
        void onLists(List<ContractUserdefinedlistModel> list);
    }

    private void loadLists(Context context, String url, final ListReceiver receiver) {
        AsyncHttpController.getInstance(context).doGet(context, url, 1, false, true, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                List<ContractUserdefinedlistModel> list = new ArrayList<ContractUserdefinedlistModel>();
                JSONArray datas = ((JSONObject) response).optJSONArray("datas");
                // A list is delivered on every success, empty when the code is not "2" or datas is
                // missing, so receivers always get an event.
                if ("2".equals(((JSONObject) response).optString("code")) && datas != null && datas.length() > 0) {
                    list.addAll(JSON.parseArray(datas.toString(), ContractUserdefinedlistModel.class));
                }
                receiver.onLists(list);
            }

            // These replies deliver nothing, so no event follows.
            @Override
            public void onHaiSuccessOther(Object response) {
            }
        });
    }
}
