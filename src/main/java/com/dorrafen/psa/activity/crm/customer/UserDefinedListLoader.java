/*
 * Fetches the user-defined customer list from the server and hands it to a listener.
 * requestUserDefinedList builds a GET URL from the stored base URL, a fixed path and the encoded
 * token, then sends it through AsyncHttpController. The response handler uses fastjson to parse
 * the datas array into UserdefinedListModel objects. setCallback must be called before the
 * response arrives.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.http.AsyncHttpController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserDefinedListLoader {

    private Context context;
    private String userDefinedListPath = "/app/custom/userdefinedlist";
    private AsyncHttpController httpClient;
    private OnUserDefinedListListener callback;

    public UserDefinedListLoader(Context context){
        this.context = context;
        httpClient = AsyncHttpController.getInstance(context);
    }

    public void setCallback(OnUserDefinedListListener serverTypeListener) {
        callback = serverTypeListener;
    }

    public void requestUserDefinedList(){
        String url = CookieTool.getString(context, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS);
        String[] prefsKey = { CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey };
        Map<String, String> info = CookieTool.getStrings(context, CookieTool.LoginKeys.loginKey, prefsKey);
        try {
            url += userDefinedListPath+"?token="
                    + URLEncoder.encode(info.get("token"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The listener is called only when the response code is "2": with a list for a non-empty
        // array, and with null for an empty one. Other codes, a missing array or any parse error
        // end in the empty catch, and the listener is not called.
        httpClient.doGet(context,url,1, true, false, new HaiResponseHandler() {
            @Override public void onHaiSuccess(Object response) {
                try {
                    if ("2".equals(((JSONObject) response).optString("code"))) {
                        JSONArray array = ((JSONObject) response).getJSONArray("datas");
                        if (array != null && array.length() > 0) {
                            ArrayList<UserdefinedListModel> list = null;
                            // The array is turned back into text so fastjson can map each element
                            // to a UserdefinedListModel.
                            list = new ArrayList<UserdefinedListModel>(JSON.parseArray(array.toString(),
                                    UserdefinedListModel.class));
                            callback.onListLoaded(list);
                        } else {
                            callback.onListLoaded(null);
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Responses delivered here are ignored, so the listener hears nothing.
            @Override public void onHaiSuccessOther(Object response) {

            }
        });

    }

    /**
     * Receives the parsed list, or null when the server returned an empty array.
     */
    public interface OnUserDefinedListListener{
        public void onListLoaded(List<UserdefinedListModel> list);
    }

}
