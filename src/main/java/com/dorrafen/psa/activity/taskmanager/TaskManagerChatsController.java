/*
 * Talks to the task-cooperation trend endpoints: loading a trend list, posting a trend or reply,
 * and deleting either. Each request builds its URL from the stored base URL plus a token query and
 * runs asynchronously. Results come back through EventBus ChatsEvent posts tagged chatsEventTag or
 * replyEventTag, or, for deletes, through DeleteResultCallback, which edits cachedChats. init must
 * run before loadTrends, which stays silent without a client, and before getEmployeeName, which
 * reads employees. sendTrends reads the detailId, trendsId, content, projectId, wbsId and taskDesc
 * fields, so callers set those first.
 */
package com.dorrafen.psa.activity.taskmanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.hyphenate.easemodel.SortModel;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.phonebook.PhoneBookDao;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskManagerChatsController {

    private String logTag = "TaskManagerChatsController";

    protected Context context;
    protected ChatsView view;
    /**
     * Each path is appended to the base URL read from CookieTool, and the token query is added
     * after it.
     */
    protected String trendsListPath = "/app/taskcoop/trendslist";//动态列表
    protected String sendTrendsPath = "/app/taskcoop/sendtrends";//发布动态,回复动态
    protected String deleteTrendsPath = "/app/taskcoop/deletetrends";//删除动态或动态回复
    /**
     * Sent as the limit query parameter, so each loadTrends call asks for at most 8 trends.
     */
    protected int pageLimit = 8;

    protected AsyncHttpController requestClient;
    /**
     * The two tags tell subscribers which ChatsEvent they receive: a loaded list uses
     * chatsEventTag and a posted trend or reply uses replyEventTag.
     */
    protected String chatsEventTag = "TMCC";
    protected String replyEventTag = "TMRL";
    protected String photoParam = "photo";

    protected PhoneBookDao employeeDao = null;
    protected List<SortModel> employees = null;

    /**
     * Together with trendsId and content, this is read by sendTrends as a form field at call time.
     * An empty detailId is sent as an empty value.
     */
    protected String detailId = "";//动态回复id

    protected String trendsId = "";//动态id
    protected String content = "";//动态内容或动态回复内容
    protected String employeeCode = "";//员工代码
    /**
     * Replaced with a new list on every successful loadTrends response, then handed out in the
     * ChatsEvent.
     */
    protected List<TaskManagerChatsModel> chats = new ArrayList<TaskManagerChatsModel>();
    protected String defaultType = "1";
    protected String filter = "";
    protected String type = "2";
    protected String beginDate = "";
    protected String endDate = "";
    protected String currentEmpId = "";
    protected String projectId = "";
    protected String wbsId = "";
    protected String uuid = "";
    protected String taskDesc = "";
    /**
     * deleteTrend and RemoveItemTask index into this list by position. It must match what the view
     * shows, or a delete can target the wrong row.
     */
    protected List<TaskManagerChatsModel> cachedChats = new ArrayList<TaskManagerChatsModel>();
    /**
     * Set to true by sendTrends for each returned item and by RemoveItemTask after a delete.
     */
    protected boolean dataLoaded = false;
    protected boolean refreshing = false;
    /**
     * direction and lastTrendsId go out as the direction and trendsid query parameters of
     * loadTrends. They let the server page relative to a given trend.
     */
    protected String direction = "0";
    protected String lastTrendsId = "";
    protected boolean hasMore = false;

    protected TaskManagerChatsController(Context context) {
        this.context = context;
    }

    /**
     * Stores the HTTP client and loads all employees once from PhoneBookDao. It also reads the
     * current employee id from the login cookie store. currentEmpId stays "" when the map is null
     * or has no "empid" entry.
     */
    protected void init(AsyncHttpController controller) {

        this.requestClient = controller;
        employeeDao = new PhoneBookDao(context);
        employees = employeeDao.queryAll();
        Map<String, String> map = CookieTool.getStrings(PSAApplication.getInstance(), CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.LoginKeys.empIdKey});
        if (map != null) {
            currentEmpId = map.get("empid") == null ? "" : map.get("empid");
        }
    }

    protected List<SortModel> getEmployees() {
        return employees;
    }

    /**
     * 加载动态列表
     */
    protected void loadTrends() {

        // Missing query values are filled with defaults and written back to the fields, so later
        // calls keep them. An empty beginDate becomes "1900-01-01" and an empty endDate becomes
        // today's date.
        if (TextUtils.isEmpty(type)) {
            type = "2";
        }

        if (TextUtils.isEmpty(beginDate)) {
            beginDate = "1900-01-01";
        }

        if (TextUtils.isEmpty(endDate)) {
            endDate = AmountUtils.getCurrentDate();
        }

        // If either encoding step fails, filter_t keeps its earlier value, which is "" when the
        // first step fails.
        String filter_t = "";

        try {

            // The filter is URL-encoded twice. For "a b", the first pass gives "a+b" and the
            // second gives "a%2Bb", which is what goes into the query.
            filter_t = URLEncoder.encode(filter, "utf-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        try {

            filter_t = URLEncoder.encode(filter_t, "utf-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        // The token and base URL are read fresh on each call, so a new login takes effect on the
        // next request.
        final String token = CookieTool.getString(context, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
        String url = CookieTool.getString(context, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4) + trendsListPath;

        try {

            // Only the token is encoded here. uuid, type, the dates, proj, direction and trendsid
            // are appended as stored. If encoding throws, url stays as the bare base plus path.
            url = url + "?" + "token=" + URLEncoder.encode(token, "utf-8")
                    + "&" + "uuid=" + uuid
                    + "&" + "filter=" + filter_t
                    + "&" + "type=" + type
                    + "&" + "bdate=" + beginDate
                    + "&" + "edate=" + endDate
                    + "&" + "proj=" + projectId
                    + "&" + "direction=" + direction
                    + "&" + "limit=" + pageLimit
                    + "&" + "trendsid=" + lastTrendsId;
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        // The regex masks the token before logging. For example, "?token=abc&uuid=1" is logged as
        // "?token=***&uuid=1".
        Logger.forTag(logTag).debug("我得到的submit_url=" + url.replaceAll("token=[^&]*", "token=***"));

        // Without a client from init, the request is silently skipped and no event is posted.
        if (requestClient == null) return;

        // The response arrives later in this anonymous handler, so the fields it writes (chats)
        // change after loadTrends has returned.
        requestClient.doGet(context, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object o) {

                // total stays 0 when the key is missing or not a number. The parse failure is
                // swallowed so the list can still load.
                int total = 0;
                try {

                    total = Integer.parseInt(((JSONObject) o).getString("total"));
                } catch (Exception e) {


                }

                try {

                    String code = ((JSONObject) o).getString("code");

                    // Only code "2" is treated as a successful list. Anything else returns without
                    // posting an event, so subscribers see nothing.
                    if (!"2".equals(code)) {

                        return;
                    }

                    JSONArray chatsArray = ((JSONObject) o).getJSONArray("datas");

                    chats = new ArrayList<TaskManagerChatsModel>();

                    if (chatsArray != null && chatsArray.length() > 0) {

                        TaskManagerAttachModel attachModel = null;

                        // Each trend object becomes a TaskManagerChatsModel, built collapsed with
                        // its reply flag off. Its "attach" and "details" arrays are read with
                        // getJSONArray, so a trend lacking either key throws. That exception ends
                        // the whole parse before any event is posted.
                        for (int i = 0; i < chatsArray.length(); i++) {

                            JSONObject chatsObj = chatsArray.getJSONObject(i);

                            String trendsid = chatsObj.optString("trendsid");
                            String empid = chatsObj.optString("empid");
                            String tcontent = chatsObj.optString("content");
                            String date = chatsObj.optString("date");
                            String time = chatsObj.optString("time");
                            String type = chatsObj.optString("type");
                            String notes = chatsObj.optString("notes");
                            String customer = chatsObj.optString("source");
                            String showcancel = chatsObj.optString("showcancel");

                            TaskManagerChatsModel chatModel = new TaskManagerChatsModel(trendsid, empid, tcontent, date, time, type, notes, customer);
                            chatModel.setUnfold(false);
                            chatModel.setReplysifn(false);
                            chatModel.setShowcancel(showcancel);

                            //获取动态的附件（照片，文件，位置）
                            JSONArray chatsAttachArray = chatsObj.getJSONArray("attach");

                            // Each attachment object is mapped by its "type" string. Photo entries
                            // keep paths, name and fileid; location entries keep address and
                            // coordinates; file entries keep name, path and fileid.
                            if (chatsAttachArray != null && chatsAttachArray.length() > 0) {

                                List<TaskManagerAttachModel> chatsAttachList = new ArrayList<TaskManagerAttachModel>();

                                for (int m = 0; m < chatsAttachArray.length(); m++) {

                                    JSONObject chatsAttachObj = chatsAttachArray.getJSONObject(m);

                                    String attrType = chatsAttachObj.optString("type");

                                    if ("0".equals(attrType)) {//照片类附件

                                        attachModel = new TaskManagerAttachModel();

                                        String photopath = chatsAttachObj.optString("photopath");
                                        String photorgpath = chatsAttachObj.optString("photoorgpath");
                                        String photoname = chatsAttachObj.optString("photoname");
                                        String fileid = chatsAttachObj.optString("fileid");

                                        attachModel.setPhotopath(photopath);
                                        attachModel.setPhotoorgpath(photorgpath);
                                        attachModel.setPhotoname(photoname);
                                        attachModel.setFileid(fileid);
                                        attachModel.setType(attrType);
                                    } else if ("1".equals(attrType)) {//位置类附件

                                        attachModel = new TaskManagerAttachModel();

                                        String address = chatsAttachObj.optString("address");
                                        String longitude = chatsAttachObj.optString("longitude");
                                        String latitude = chatsAttachObj.optString("latitude");

                                        attachModel.setAddress(address);
                                        attachModel.setLongitude(longitude);
                                        attachModel.setLatitude(latitude);
                                        attachModel.setType(attrType);
                                    } else if ("2".equals(attrType)) {//文件类附件

                                        attachModel = new TaskManagerAttachModel();

                                        String attachname = chatsAttachObj.optString("attachname");
                                        String attachpath = chatsAttachObj.optString("attachpath");
                                        String fileid = chatsAttachObj.optString("fileid");

                                        attachModel.setAttachname(attachname);
                                        attachModel.setAttachpath(attachpath);
                                        attachModel.setFileid(fileid);
                                        attachModel.setType(attrType);
                                    }

                                    chatsAttachList.add(attachModel);
                                }

                                chatModel.setAttachlist(chatsAttachList);
                            }

                            //获取动态回复
                            JSONArray detailArray = chatsObj.getJSONArray("details");
                            // detailList is created for every trend, even with no replies. The
                            // model therefore always holds a non-null list that deleteTrend and
                            // RemoveItemTask can index into.
                            List<TaskManagerChatsDetailModel> detailList = new ArrayList<TaskManagerChatsDetailModel>();

                            if (detailArray != null && detailArray.length() > 0) {


                                for (int j = 0; j < detailArray.length(); j++) {

                                    TaskManagerChatsDetailModel detailModel = new TaskManagerChatsDetailModel();

                                    JSONObject detailObj = detailArray.getJSONObject(j);

                                    String detailid = detailObj.optString("detailid");
                                    String d_empid = detailObj.optString("empid");
                                    String d_content = detailObj.optString("content");
                                    String d_date = detailObj.optString("date");
                                    String d_time = detailObj.optString("time");
                                    String d_customer = detailObj.optString("source");
                                    // Each reply's showcancel value is read from the trend object
                                    // chatsObj, not from detailObj.
                                    String showcel = chatsObj.optString("showcancel");

                                    detailModel.setDetailid(detailid);
                                    detailModel.setEmpid(d_empid);
                                    detailModel.setContent(d_content);
                                    detailModel.setDate(d_date);
                                    detailModel.setTime(d_time);
                                    detailModel.setSource(d_customer);
                                    detailModel.setShowcancel(showcel);

                                    //获取动态回复的附件（照片，文件，位置）
                                    JSONArray detailAttachArray = detailObj.getJSONArray("attach");

                                    if (detailAttachArray != null && detailAttachArray.length() > 0) {

                                        List<TaskManagerAttachModel> attachList = new ArrayList<TaskManagerAttachModel>();

                                        for (int n = 0; n < detailAttachArray.length(); n++) {

                                            JSONObject detailAttachObj = detailAttachArray.getJSONObject(n);

                                            String d_type = detailAttachObj.optString("type");

                                            if ("0".equals(d_type)) {//照片类附件

                                                attachModel = new TaskManagerAttachModel();

                                                String d_photopath = detailAttachObj.optString("photopath");
                                                String d_photoorgpath = detailAttachObj.optString("photoorgpath");
                                                String d_photoname = detailAttachObj.optString("photoname");
                                                String d_fileid = detailAttachObj.optString("fileid");

                                                attachModel.setPhotopath(d_photopath);
                                                attachModel.setPhotoorgpath(d_photoorgpath);
                                                attachModel.setPhotoname(d_photoname);
                                                attachModel.setFileid(d_fileid);
                                                attachModel.setType(d_type);
                                            } else if ("1".equals(d_type)) {//位置类附件

                                                attachModel = new TaskManagerAttachModel();

                                                String d_address = detailAttachObj.optString("address");
                                                String d_longitude = detailAttachObj.optString("longitude");
                                                String d_latitude = detailAttachObj.optString("latitude");

                                                attachModel.setAddress(d_address);
                                                attachModel.setLongitude(d_longitude);
                                                attachModel.setLatitude(d_latitude);
                                                attachModel.setType(d_type);
                                            } else if ("2".equals(d_type)) {//文件类附件

                                                attachModel = new TaskManagerAttachModel();

                                                String attachname = detailAttachObj.optString("attachname");
                                                String attachpath = detailAttachObj.optString("attachpath");
                                                String fileid = detailAttachObj.optString("fileid");

                                                attachModel.setAttachname(attachname);
                                                attachModel.setAttachpath(attachpath);
                                                attachModel.setFileid(fileid);
                                                attachModel.setType(d_type);
                                            }

                                            attachList.add(attachModel);
                                        }

                                        detailModel.setAttachlist(attachList);
                                    }

                                    detailList.add(detailModel);
                                }
                            }

                            //设置动态回复
                            chatModel.setDetaillist(detailList);

                            // The adapter wraps the same detailList instance stored on the model.
                            // Removing a reply from that list, as RemoveItemTask does, changes
                            // what this adapter would show.
                            DetailAdapter adapter = new DetailAdapter(context, detailList, employees);
                            //设置动态回复适配器
                            chatModel.setAdapter(adapter);

                            // Every trend gets its own freshly inflated row view, created here
                            // rather than by a list adapter.
                            chatModel.setView(LayoutInflater.from(context).inflate(R.layout.taskmanagerchatsadapter_item, null));

                            chats.add(chatModel);
                        }
                    }

                    // The event carries the new list, the list tag and the parsed total. An empty
                    // "datas" array still posts an event with an empty list.
                    EventBus.getDefault().post(new ChatsEvent(chats, chatsEventTag, total));
                } catch (JSONException e) {

                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object o) {


            }
        });
    }

    /**
     * 发布动态或回复动态
     */
    protected void sendTrends(List<File> files, List<EmplyModel> attentions) {

        // The token goes in the query string, and everything else is sent as form fields of a
        // multipart POST.
        final String token = CookieTool.getString(context, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
        String url = CookieTool.getString(context, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4) + sendTrendsPath;

        try {

            url = url + "?" + "token=" + URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        // These four values come from fields the caller must have set. uuid and trendsid identify
        // the target, and detailid marks a reply.
        RequestParams requestParams = new RequestParams();
        requestParams.add("uuid", uuid);
        requestParams.add("trendsid", trendsId);
        requestParams.add("detailid", detailId);
        requestParams.add("content", content);

        try {

            // Multipart is forced so the request has the same shape whether or not a photo is
            // attached.
            requestParams.setForceMultipartEntityContentType(true);

            // Only the first file in the list is uploaded as "photo". Any further files are not
            // sent.
            if (files != null && files.size() > 0) {
                File file = files.get(0);
                requestParams.put("photo", file, "multipart/form-data");

            } else {

                // With no file, "photo" is still sent, as an empty string, so the field is always
                // present.
                requestParams.put("photo", "");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        String attention = "";

        // Only the first attention entry's empid is sent. An empty or null list sends "".
        if (attentions != null && attentions.size() > 0) {

            attention = attentions.get(0).getEmpid();
        }

        requestParams.add("attention", attention);
        requestParams.add("proj", projectId);
        requestParams.add("wbs", wbsId);
        requestParams.add("taskdesc", taskDesc);

        Logger.forTag("cccczzzzxxxxxxxxxsseeeeee").debug("submit_url=" + url.replaceAll("token=[^&]*", "token=***"));
        Logger.forTag("cccczzzzxxxxxxxxxsseeeeee").debug("requestParams=" + requestParams);

        // The client is replaced with the shared AsyncHttpController instance, so a later
        // loadTrends also uses it.
        requestClient = AsyncHttpController.getInstance(context);
        requestClient.doPost(context, url, requestParams, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object o) {

                try {

                    String code = ((JSONObject) o).getString("code");

                    // As with the list, only code "2" counts as success. Otherwise no reply event
                    // is posted.
                    if (!"2".equals(code)) {

                        return;
                    }

                    JSONArray dataAry = ((JSONObject) o).getJSONArray("datas");

                    // These hold the values of the last element in "datas". With several elements,
                    // the earlier trendsid, date and time are overwritten, while attachments from
                    // all elements accumulate in attachmodels.
                    String d_trendsId = "";
                    String d_date = "";
                    String d_time = "";

                    List<TaskManagerAttachModel> attachmodels = new ArrayList<TaskManagerAttachModel>();

                    if (dataAry != null && dataAry.length() > 0) {

                        for (int i = 0; i < dataAry.length(); i++) {
                            JSONObject dataObj = dataAry.getJSONObject(i);

                            TaskManagerAttachModel attachModel = null;

                            d_trendsId = dataObj.optString("trendsid");
                            d_date = dataObj.optString("date");
                            d_time = dataObj.optString("time");

                            // getJSONArray throws when "attach" is missing, ending the handler
                            // before the event is posted.
                            JSONArray attachArray = dataObj.getJSONArray("attach");

                            if (attachArray != null && attachArray.length() > 0) {

                                for (int j = 0; j < attachArray.length(); j++) {

                                    JSONObject attachObj = attachArray.getJSONObject(j);

                                    String type = attachObj.optString("type");

                                    if ("0".equals(type)) {//照片类附件

                                        attachModel = new TaskManagerAttachModel();

                                        String photopath = attachObj.optString("photopath");
                                        String photorgpath = attachObj.optString("photoorgpath");
                                        String photoname = attachObj.optString("photoname");
                                        String fileid = attachObj.optString("fileid");

                                        attachModel.setPhotopath(photopath);
                                        attachModel.setPhotoorgpath(photorgpath);
                                        attachModel.setPhotoname(photoname);
                                        attachModel.setFileid(fileid);
                                        attachModel.setType(type);
                                    } else if ("1".equals(type)) {//位置类附件

                                        attachModel = new TaskManagerAttachModel();

                                        String address = attachObj.optString("address");
                                        String longitude = attachObj.optString("longitude");
                                        String latitude = attachObj.optString("latitude");

                                        attachModel.setAddress(address);
                                        attachModel.setLongitude(longitude);
                                        attachModel.setLatitude(latitude);
                                        attachModel.setType(type);
                                    } else if ("2".equals(type)) {//文件类附件

                                        attachModel = new TaskManagerAttachModel();

                                        String attachname = attachObj.optString("attachname");
                                        String attachpath = attachObj.optString("attachpath");
                                        String fileid = attachObj.optString("fileid");

                                        attachModel.setAttachname(attachname);
                                        attachModel.setAttachpath(attachpath);
                                        attachModel.setFileid(fileid);
                                        attachModel.setType(type);
                                    }

                                    attachmodels.add(attachModel);
                                }
                            }

                            // Set once for each element in "datas", so an empty array leaves
                            // dataLoaded unchanged.
                            dataLoaded = true;
                        }
                    }

                    // The reply event is posted even when "datas" is empty. In that case it
                    // carries empty strings and no attachments, with total fixed at 0.
                    EventBus.getDefault().post(new ChatsEvent(d_trendsId, d_date, d_time, attachmodels, replyEventTag, 0));
                } catch (JSONException e) {

                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object o) {

            }
        });
    }

    /**
     * 删除动态或动态回复
     *
     * @param detailid 动态回复id
     */
    protected void deleteTrend(String trendsid, String detailid, int position, int index, String fileid) {

        // Sends the trend id, the reply id and a JSON array of attachment file ids. position and
        // index are passed on to DeleteResultCallback so the matching cached item can be removed
        // after success.
        final String token = CookieTool.getString(context, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
        String url = CookieTool.getString(context, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4) + deleteTrendsPath;

        try {

            url = url + "?" + "token=" + URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams();

        JSONArray fileidArray = new JSONArray();

        // position must be a valid index into cachedChats, since get is called before any check.
        // The model is needed here to collect attachment ids.
        TaskManagerChatsModel chatsModel = cachedChats.get(position);

        // For a whole trend, the fileid of the first attachment of the trend and of each reply is
        // gathered. Later attachments in those lists are not added.
        if (TextUtils.isEmpty(detailid)) {//如果是删除动态，需要携带动态及其对应回复的附件id

            if (chatsModel != null) {

                List<TaskManagerAttachModel> chatsAttachlist = chatsModel.getAttachlist();

                if (chatsAttachlist != null && chatsAttachlist.size() > 0) {

                    fileidArray.put(chatsAttachlist.get(0).getFileid());
                }

                List<TaskManagerChatsDetailModel> chatsDetaillist = chatsModel.getDetaillist();

                if (chatsDetaillist != null && chatsDetaillist.size() > 0) {

                    for (int f = 0; f < chatsDetaillist.size(); f++) {

                        TaskManagerChatsDetailModel detailModel = chatsDetaillist.get(f);

                        List<TaskManagerAttachModel> detailAttachlist = detailModel.getAttachlist();

                        if (detailAttachlist != null && detailAttachlist.size() > 0) {

                            fileidArray.put(detailAttachlist.get(0).getFileid());
                        }
                    }
                }
            }
        } else {
            // A reply delete sends only the fileid supplied by the caller. When that is empty, the
            // array stays empty.
            if (!TextUtils.isEmpty(fileid)) {
                fileidArray.put(fileid);
            }
        }

        requestParams.add("trendsid", trendsid);
        requestParams.add("detailid", detailid);
        // The ids go out as one JSON array string: ids "11" and "12" give ["11","12"], and none
        // gives [].
        requestParams.add("fileid", fileidArray.toString());

        Logger.forTag("bvvvvvccxxzzzzcsccccdddddd").debug("submit_url=" + url.replaceAll("token=[^&]*", "token=***"));
        Logger.forTag("bvvvvvccxxzzzzcsccccdddddd").debug("requestParams=" + requestParams);

        requestClient = AsyncHttpController.getInstance(context);
        // The callback keeps detailid, position and index. RemoveItemTask uses them to tell a
        // trend delete from a reply delete and to locate the item.
        requestClient.doPost(context, url, requestParams, 1, true, false, new DeleteResultCallback(this, detailid, position, index));
    }

    /**
     * Looks up the display name for employeeCode in the employees loaded by init. It returns ""
     * when the code is empty or not found.
     */
    protected String getEmployeeName() {

        String empName = "";

        if (!TextUtils.isEmpty(employeeCode)) {

            for (int i = 0; i < employees.size(); i++) {
                SortModel sortModel = employees.get(i);

                // The loop does not stop at a match, so with duplicate codes the last matching
                // employee's name is returned.
                if (employeeCode.equals(sortModel.getEmployee())) {

                    empName = sortModel.getEmpname();
                }
            }
        }

        return empName;
    }
}
