/*
 * Sends news and label actions to the server as POST requests, each to a relative path that
 * UrlBuilder joins with the configured base. All requests go through the shared
 * AsyncHttpController instance fetched in the constructor. Results are reported only through the
 * label or news listener registered beforehand, or through an EventBus NewsEvent when newsId is
 * one of two event tags. A null listener drops the result without any notice. Responses whose code
 * does not match the expected value produce no callback, and every onHaiSuccessOther handler is
 * empty.
 */
package com.dorrafen.psa.home.news;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.home.constants.NewsConstants;
import com.dorrafen.psa.home.event.NewsEvent;
import com.dorrafen.psa.home.listener.LabelActionCallback;
import com.dorrafen.psa.home.listener.NewsActionCallback;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActionService {
    private String labelSaveUrl = "/app/news/labelsave";
    private String labelDeleteUrl = "/app/news/labeldelete";
    private Context context;
    private AsyncHttpController requestClient;
    private LabelActionCallback labelListener;
    private NewsActionCallback newsListener;
    private String collectionUrl = "/app/news/collection";
    private String deleteUrl = "/app/news/delete";
    private String cancelCollectionUrl = "/app/news/cancelcollection";
    /**
     * Unlike the other paths, this one is public and static, so it is readable without an instance
     * and shared by all instances.
     */
    public static String allReadUrl = "/app/news/allread";
    private String allRecoveryUrl = "/app/news/allrecovery";

    public NewsActionService(Context context) {
        this.context = context;
        requestClient = AsyncHttpController.getInstance(context);
    }

    public void saveLabel(RequestParams params) {
        String url = UrlBuilder.getInstance().buildUrl(context, labelSaveUrl);
        // The request data comes entirely from the caller's params; this method adds nothing to
        // them.
        requestClient.doPost(context, url, params, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                // optString returns an empty string when "code" is absent, so a response without a
                // code falls through with no callback rather than throwing.
                String code = ((JSONObject) response).optString("code");
                // Saving expects code "2", which signals a data array; the other actions in this
                // class expect "0".
                if ("2".equals(code)) {
                    try {
                        // getJSONArray throws JSONException when "datas" is missing or not an
                        // array; the catch below prints it, and no listener call is made.
                        JSONArray jsonArray = ((JSONObject) response).getJSONArray("datas");
                        if (null != jsonArray && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String labelid = jsonObject.optString("labelid");
                                // The listener is called once for each returned entry, so a
                                // response with two labels gives two onSuccess calls; a missing
                                // "labelid" is passed as an empty string.
                                if (null != labelListener) {
                                    labelListener.onSuccess(labelid);
                                }
                            }

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }

    public void setLabelListener(LabelActionCallback listener) {
        this.labelListener = listener;
    }

    /**
     * newsId is not sent to the server here; the server reads its data from params. newsId only
     * decides where the success is reported.
     */
    public void deleteNews(RequestParams params, final String newsId) {
        String url = UrlBuilder.getInstance().buildUrl(context, deleteUrl);
        requestClient.doPost(context, url, params, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                String code = ((JSONObject) response).optString("code");
                if ("0".equals(code)) {
                    // When newsId matches one of the two event tags, the success goes to EventBus
                    // subscribers as a NewsEvent tagged with that value, and the news listener is
                    // skipped. Any other id, for example "1234", goes to the news listener
                    // instead.
                    if (NewsConstants.EVENT_TAG_PRIMARY.equals(newsId) || NewsConstants.EVENT_TAG_SECONDARY.equals(newsId)) {
                        EventBus.getDefault().post(new NewsEvent(null, newsId, 0));
                    } else if (null != newsListener) {
                        newsListener.onSuccess(newsId);
                    }
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }

    public void setNewsListener(NewsActionCallback listener) {
        this.newsListener = listener;
    }

    /**
     * If isColl equals COLLECT_FLAG, the news item is collected; any other value, null included,
     * cancels the collection, because equals is called on the constant.
     */
    public void updateCollection(String newsId, String isColl) {
        String url;
        if (NewsConstants.COLLECT_FLAG.equals(isColl)) {
            url = UrlBuilder.getInstance().buildUrl(context, collectionUrl);
        } else {
            url = UrlBuilder.getInstance().buildUrl(context, cancelCollectionUrl);
        }
        // Unlike the other actions, this method builds its own params, holding only "newsid".
        RequestParams params = new RequestParams();
        params.put("newsid", newsId);
        requestClient.doPost(context, url, params, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                String code = ((JSONObject) response).optString("code");
                if ("0".equals(code)) {
                    if (null != newsListener) {
                        // The listener receives the fixed COLLECTION_CHANGED_TAG instead of
                        // newsId, and it does so for both collecting and cancelling.
                        newsListener.onSuccess(NewsConstants.COLLECTION_CHANGED_TAG);
                    }
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });

    }

    public void markAllRead(RequestParams params) {
        String url = UrlBuilder.getInstance().buildUrl(context, allReadUrl);
        // This method fetches the controller again instead of using requestClient, and it passes
        // false as the fourth flag where every other call passes true.
        AsyncHttpController.getInstance(context).doPost(context,
                url,
                params,
                1, false, false, new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object t) {
                        String code = ((JSONObject) t).optString("code");
                        if ("0".equals(code)) {
                            // nothing further to do on success
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object t) {

                    }
                });
    }

    public void deleteLabel(RequestParams params) {
        String url = UrlBuilder.getInstance().buildUrl(context, labelDeleteUrl);
        requestClient.doPost(context, url, params, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                String code = ((JSONObject) response).optString("code");
                if ("0".equals(code)) {
                    if (null != labelListener) {
                        // An empty string is passed where saveLabel passes a label id, so
                        // listeners cannot tell which label was deleted.
                        labelListener.onSuccess("");
                    }
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }

    public void recoverNews(RequestParams params, final String newsId) {
        // The request goes to the allrecovery path. Success is routed exactly as in deleteNews:
        // the two event tags go to EventBus, and other ids go to the news listener.
        String url = UrlBuilder.getInstance().buildUrl(context, allRecoveryUrl);
        requestClient.doPost(context, url, params, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                String code = ((JSONObject) response).optString("code");
                if ("0".equals(code)) {
                    if (NewsConstants.EVENT_TAG_PRIMARY.equals(newsId) || NewsConstants.EVENT_TAG_SECONDARY.equals(newsId)) {
                        EventBus.getDefault().post(new NewsEvent(null, newsId, 0));
                    } else if (null != newsListener) {
                        newsListener.onSuccess(newsId);
                    }
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }
}
