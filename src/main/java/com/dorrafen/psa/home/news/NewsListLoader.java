/*
 * Fetches the news list and the label list with GET requests, parses them into models and hands
 * them to the NewsListCallback set through setListener. News loading is incremental. It sends the
 * last update time stored in preferences; when that value is empty, it uses the sentinel
 * "1900-01-01" and clears NewsCache first, so everything is loaded again. setListener must be
 * called before a response arrives. Both handlers catch every exception and discard it, so a null
 * listener or malformed data ends silently with no callback.
 */
package com.dorrafen.psa.home.news;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.app.NewsCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.home.listener.NewsListCallback;
import com.dorrafen.psa.home.model.NewsLabelListModel;
import com.dorrafen.psa.home.model.NewsListModel;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListLoader {
    private Context context;
    private AsyncHttpController requestClient;
    private NewsListCallback listener;
    /**
     * Public, and set to the ResourceCache singleton by the constructor through initDataManager.
     */
    public ResourceCache dataManager;
    private String labelListUrl = "/app/news/labellist";
    private String newsListUrl = "/app/news/listall";
    /**
     * Package-private and overwritten at the start of every loadNewsList call, so it holds the
     * time sent with the most recent request.
     */
    String lastUpdateTime ;

    public NewsListLoader(Context context) {
        this.context = context;
        requestClient = AsyncHttpController.getInstance(context);
        initDataManager();
    }

    public void loadNewsList() {
        // An absent or empty preference value is replaced just below, so the query parameter
        // always has a date.
        lastUpdateTime = AmountUtils.getPreferenceString("COOKINAME_NEWSLISTALL");
        if(TextUtils.isEmpty(lastUpdateTime))
            lastUpdateTime = "1900-01-01";

        // a full reload starts from an empty cache
        if(TextUtils.equals("1900-01-01", lastUpdateTime))
            NewsCache.getInstance(context).clear();

        // The time goes in as the "lstupdate" query parameter. With "1900-01-01", the request
        // covers all news since that date, which matches the cache having just been cleared.
        String url = UrlBuilder.getInstance().buildUrl(context, newsListUrl, "lstupdate", lastUpdateTime);
        requestClient.doGet(context, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                // Any exception in this block is caught and dropped, including JSON errors and a
                // null listener, so no callback is made.
                try {
                    String code = ((JSONObject) response).optString("code");
                    // Only code "2" carries data. Any other code ends the handler without calling
                    // the listener.
                    if ("2".equals(code)) {
                        JSONArray jsonArray = ((JSONObject) response).getJSONArray("datas");
                        // A LinkedHashMap keeps the server's order and is keyed by newsid. If a
                        // newsid repeats, the later entry replaces the earlier one but keeps the
                        // earlier position. Entries without a newsid all share the key "", so only
                        // the last of them survives.
                        LinkedHashMap<String, NewsListModel> maps = new LinkedHashMap<>();
                        if (null != jsonArray && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // optString turns every missing field into an empty string, so no
                                // model field is ever null.
                                String newsid = jsonObject.optString("newsid");
                                String newstitle = jsonObject.optString("newstitle");
                                String newscontent = jsonObject.optString("newscontent");
                                String isread = jsonObject.optString("isread");
                                String iscollection = jsonObject.optString("iscollection");
                                String issigndelete = jsonObject.optString("issigndelete");
                                String classid = jsonObject.optString("classid");
                                String newsempid = jsonObject.optString("newsempid");
                                String newsdate = jsonObject.optString("newsdate");
                                String reqid = jsonObject.optString("reqid");
                                String type = jsonObject.optString("type");
                                String typedesc = jsonObject.optString("typedesc");
                                String bindto = jsonObject.optString("bindto");
                                String dtype = jsonObject.optString("dtype");
                                String srctype = jsonObject.optString("srctype");
                                String ishaspage = jsonObject.optString("ishaspage");
                                NewsListModel newsListModel = new NewsListModel();
                                newsListModel.setNewsid(newsid);
                                newsListModel.setNewstitle(newstitle);
                                newsListModel.setNewscontent(newscontent);
                                newsListModel.setIsread(isread);
                                newsListModel.setIscollection(iscollection);
                                newsListModel.setIssigndelete(issigndelete);
                                newsListModel.setClassid(classid);
                                newsListModel.setNewsempid(newsempid);
                                newsListModel.setNewsdate(newsdate);
                                newsListModel.setReqid(reqid);
                                newsListModel.setType(type);
                                newsListModel.setTypedesc(typedesc);
                                newsListModel.setBindto(bindto);
                                newsListModel.setDtype(dtype);
                                newsListModel.setSrctype(srctype);
                                newsListModel.setIshaspage(ishaspage);
                                newsListModel.setProj_longitude(jsonObject.optString("proj_longitude"));
                                newsListModel.setProj_latitude(jsonObject.optString("proj_latitude"));
                                newsListModel.setProj_deflocationdesc(jsonObject.optString("proj_deflocationdesc"));
                                newsListModel.setProj(jsonObject.optString("proj"));
                                newsListModel.setProjdesc(jsonObject.optString("projdesc"));
                                newsListModel.setIscreatedprojlocation(jsonObject.optString("iscreatedprojlocation"));
                                newsListModel.setCachedelete(jsonObject.optString("cachedelete"));
                                maps.put(newsid, newsListModel);
                            }
                            // The listener receives the whole map once, after every entry has been
                            // parsed.
                            listener.onNewsListLoaded(maps);
                        } else {
                            // An empty "datas" array is reported as a null map, not an empty one,
                            // so listeners must handle null. The cast gives the null argument a
                            // definite type.
                            listener.onNewsListLoaded((LinkedHashMap<String, NewsListModel>) null);
                        }

                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }

    public void initDataManager() {
        dataManager = ResourceCache.getInstance(context);
    }

    public void setListener(NewsListCallback listener){
        this.listener = listener;
    }

    public void loadLabelList() {
        // null is passed as the extra argument, unlike the news URL, which receives a name and
        // value pair.
        String url = UrlBuilder.getInstance().buildUrl(context, labelListUrl, null);
        requestClient.doGet(context, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object response) {
                try {
                    String code = ((JSONObject) response).optString("code");
                    if ("2".equals(code)) {
                        JSONArray jsonArray = ((JSONObject) response).getJSONArray("datas");
                        if (null != jsonArray && jsonArray.length() > 0) {
                            // fastjson maps each array element onto a NewsLabelListModel by field
                            // name. The copy then hands the listener a new ArrayList, separate
                            // from the parsed list.
                            List<NewsLabelListModel> labelListModels = JSON.parseArray(jsonArray.toString(), NewsLabelListModel.class);
                            List<NewsLabelListModel> list = new ArrayList<>(labelListModels);
                            listener.onLabelListLoaded(list);
                        } else {
                            // As with news, an empty label array is delivered as null rather than
                            // as an empty list.
                            listener.onLabelListLoaded((List<NewsLabelListModel>) null);
                        }

                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }

}
