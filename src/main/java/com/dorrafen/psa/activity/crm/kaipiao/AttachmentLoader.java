/*
 * Fetches an attachment list over HTTP and broadcasts it on the default EventBus instead of
 * returning it. loadAttachments builds the request URL from the type and key. The response handler
 * parses the datas array with fastjson into AppealAttachmentModel items and posts them inside an
 * AttachmentEvent. Subscribers therefore receive results asynchronously, and receive nothing when
 * the reply code is not "2".
 */
package com.dorrafen.psa.activity.crm.kaipiao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.crm.kaipiao.event.AttachmentEvent;
import com.dorrafen.psa.activity.procurement.AppealAttachmentModel;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentLoader {

    protected Context context;
    protected AsyncHttpController httpClient;
    /**
     * Tag carried by every event this class posts, whatever type was requested.
     */
    public static String INVOICE_DATA_TYPE = "ATTACHMENT_DATA_INVOICE";//发票附件
    public static String DETAIL_DATA_TYPE = "ATTACHMENT_DETAIL";//详情附件

    public String attachListUrl; // 附件的列表

    public AttachmentLoader(Context context) {
        this.context = context;
        attachListUrl = "/app/contract/attachlist";
        this.httpClient = AsyncHttpController.getInstance(context);
    }
    public void loadAttachments(String type, String key) {

        String url;
        // "CONTRACT" queries attachListUrl by contractid; any other type, including null, passes a
        // null path with the key as reqid.
        if ("CONTRACT".equals(type))
            url = UrlBuilder.getInstance().buildRequestUrl(context, attachListUrl, "contractid", key);
        else
            url = UrlBuilder.getInstance().buildRequestUrl(context, null, "reqid", key);

        httpClient.doGet(context, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                try {
                    JSONObject jsonObj = (JSONObject) response;
                    // Only code "2" is handled; other codes post no event.
                    if ("2".equals(jsonObj.getString("code"))) {
                        JSONArray jsonArr = jsonObj.getJSONArray("datas");
                        if (jsonArr != null && jsonArr.length() > 0) {
                            List<AppealAttachmentModel> result = JSON.parseArray(jsonArr.toString(), AppealAttachmentModel.class);
                            EventBus.getDefault().post(new AttachmentEvent(new ArrayList<AppealAttachmentModel>(result), INVOICE_DATA_TYPE,0));
                        } else{
                            // An empty array still posts an event, carrying a null list rather
                            // than an empty one.
                            EventBus.getDefault().post(new AttachmentEvent(null, INVOICE_DATA_TYPE,0));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }
}
