/*
 * Keeps one process-wide instance that resets caches, loads the shared tag list and downloads the
 * colleague directory into PhoneBookDao, either in full or as the changes since a stored
 * last-update value. initialize starts two independent requests: loadTags, and prepareRequestUrl,
 * which builds the directory url and calls loadCommunicationData. A non-empty response is parsed
 * and merged off the calling thread by parseContacts and saveContacts, and dataSaved carries the
 * save result to onPostExecute. The result reaches the UI through the Handler set by setHandler,
 * as message 200 after a save or 300 otherwise.
 */
package com.dorrafen.psa.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hyphenate.easemodel.SortModel;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.RestartCookie;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.db.UserDbHelper;
import com.dorrafen.psa.cache.RxCacheHelper;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.phonebook.PhoneBookDao;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.TagManager;
import com.dorrafen.psa.tool.UrlBuilder;
import com.tencent.chatuidemo.utils.TelePhoneUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.common.base.AsyncTaskRunner;
import core.common.base.BaseApplication;
import core.common.base.cache.CacheManager;

/**
 * 应用公共设置
 */

public class PublicDataPreloader extends BaseApplication {

    /**
     * Holds the value insertAll returned in saveContacts; onPostExecute reads it to choose between
     * the broadcast with 200, or 300.
     */
    private boolean dataSaved = false;
    /**
     * Created in initialize, before prepareRequestUrl runs, because that method may clear it.
     */
    public PhoneBookDao contactStore;
    /**
     * Empty until prepareRequestUrl sets it to the login base url plus the directory path and
     * query; loadCommunicationData requests whatever it holds.
     */
    private String url = "";
    /**
     * Null means results are dropped: sendMessage posts nothing until setHandler has been called.
     */
    private Handler handler = null;
    private static String logTag = "PSAApplicationContext";

    /**
     * Set only by init and cleared by reset, so getInstance returns null before init or after
     * reset.
     */
    private static PublicDataPreloader instance;

    public PublicDataPreloader(Context context) {
        super(context);
    }

    public static PublicDataPreloader getInstance() {
        return instance;
    }

    /**
     * Called from initialize, so every run starts from reset database helpers and an empty cache
     * before a new PhoneBookDao is made.
     */
    private void releaseResources() {
        UserDbHelper.reset();
        CacheManager.clear();
    }


    /**
     * 应用状态
     */

    public static void reset() {
        // The next init then builds a fresh instance instead of returning the old one.
        instance = null;
    }

    /**
     * Sends the GET to url and reports through sendMessage. A failure or an empty body gives 300
     * at once. A non-empty body is parsed and stored by an AsyncTaskRunner, whose onPostExecute
     * sends 200 or 300 from dataSaved.
     */
    public void loadCommunicationData() {
        // Uses the default SSL certificate checks (the false flag) and ports 80 and 443.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // The login cookie is put on this new client before the request, since the client starts
        // with no session of its own.
        CookieSync.refreshLoginCookie(client);
        // The timeout is in milliseconds: 20 seconds.
        client.setTimeout(1000 * 20);
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                // Some failures carry no message, so only a non-empty one is logged.
                if (!TextUtils.isEmpty(arg3.getMessage()))
                    Logger.getLogger(logTag).error("onFailure;" + arg3.getMessage());
                PublicDataPreloader.this.sendMessage(300);
                // The failure path, the empty-body branch and onPostExecute each end with this
                // init call, so the phone-number helper is started whether or not the download
                // worked.
                TelePhoneUtils.getIntance().init();
            }

            @Override
            public void onSuccess(int arg0, Header[] header, byte[] arg2) {
                String responseString;
                try {
                    // UTF-8 is a charset every Java platform must support, so the catch below is
                    // not reached in practice.
                    responseString = new String(arg2, "utf-8");
                    if (!TextUtils.isEmpty(responseString)) {
                        new AsyncTaskRunner<Object>(new AsyncTaskRunner.TaskCallback() {

                            @Override
                            public void onPostExecute(Object[] result) {
                                long useTime2 = System.currentTimeMillis();
                                Logger.getLogger(logTag).info("onPostExecute-time=" + useTime2);
                                // dataSaved was set during doInBackground by saveContacts, so the
                                // broadcast and 200 follow only a successful insert.
                                if (dataSaved) {
                                    Intent in2 = new Intent();
                                    // This action string is sent as an app-wide broadcast;
                                    // receivers registered for it learn that the contacts table
                                    // has been rewritten.
                                    in2.setAction("telephone_contact_insert");
                                    context.sendBroadcast(in2);
                                    long useTime3 = System.currentTimeMillis();
                                    Logger.getLogger(logTag).info("onPostExecute-time=" + useTime3);
                                    PublicDataPreloader.this.sendMessage(200);
                                } else {
                                    PublicDataPreloader.this.sendMessage(300);
                                }
                                TelePhoneUtils.getIntance().init();
                            }

                            @Override
                            public void doInBackground(Object[] params) {
                                // The parse and the database rewrite run here, in the runner's
                                // background step, not in the HTTP callback.
                                parseContacts(responseString);
                                long useTime2 = System.currentTimeMillis();
                                Logger.getLogger(logTag).info("doInbackground-time=" + useTime2);
                            }
                        }, 1).start();
                    } else {
                        // An empty body is treated like a failure: 300, then the helper init.
                        PublicDataPreloader.this.sendMessage(300);
                        TelePhoneUtils.getIntance().init();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The order matters: the helper and caches are cleared and contactStore is created before
     * prepareRequestUrl, which may clear contactStore and then starts the download. loadTags runs
     * as its own request, with no ordering against the directory download.
     */
    public void initialize() {
        long useTime1 = System.currentTimeMillis();
        Logger.getLogger(logTag).info("useTime1=" + useTime1);
        TelePhoneUtils.getIntance().clear();
        releaseResources();
        contactStore = new PhoneBookDao(context);
        loadTags();
        prepareRequestUrl();
        // The restart count stored for the login cookie goes back to zero each time the app data
        // is reinitialised.
        RestartCookie.setRestartCount(context, 0);
    }

    /**
     * Tag 功能初始化
     */
    public void loadTags() {
        // buildUrl receives null in place of extra parameters, so the request is the bare taglist
        // path on the configured server.
        String url = UrlBuilder.getInstance().buildUrl(context, "/app/comm/taglist", null);
        AsyncHttpController.getInstance(context).doGet(context, url, 1, true, false,
                new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccessOther(Object message) {

                    }

                    @Override
                    public void onHaiSuccess(Object message) {
                        try {
                            JSONObject jsonObject = (JSONObject) message;
                            // Tags are saved only when code is "2" and datas is a non-empty array.
                            // Any other code, or an empty list, leaves the stored tags as they
                            // were, and a malformed body is only logged.
                            if ("2".equals(jsonObject.getString("code"))) {
                                JSONArray tagsArray = jsonObject.getJSONArray("datas");
                                if (tagsArray != null && tagsArray.length() > 0) {
                                    TagManager.getInstance().saveTags(tagsArray);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only the first call creates the instance; later calls keep it until reset.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new PublicDataPreloader(context);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Chooses the lstupdate sent to the server. "1900-01-01" asks for the whole directory, and the
     * stored value asks for changes since then. A full download follows when no value is stored,
     * when the stored app version code is below the installed one (for example 7 stored, 8
     * installed), or when the package cannot be found. Each of these also clears contactStore
     * first.
     */
    public void prepareRequestUrl() {
        String version = AmountUtils.getString("telephonedate8");

        // url is reassigned from the stored login address on every call, so the later += never
        // stacks a second path onto an earlier one.
        url = CookieTool.getString(context, CookieTool.LoginKeys.loginUrlKey,
                CookieTool.LoginKeys.loginUrlKey, 4);
        Logger.getLogger(logTag).info("lstupdate=" + version);
        if (TextUtils.isEmpty(version)) {
            contactStore.clear();
            version = "1900-01-01";
        } else {
            try {
                int version1 = AmountUtils.getVersionCode();
                int code = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0).versionCode;
                Logger.getLogger(logTag).info("code=" + code + "version=" + version1);
                // An equal or higher stored code keeps the stored lstupdate, so only changes are
                // fetched.
                if (version1 < code) {
                    contactStore.clear();
                    // The cached "filelenth" entry is dropped together with the contact table
                    // whenever a full reload is chosen.
                    RxCacheHelper.remove("filelenth");
                    Logger.getLogger(logTag).info("code=" + code + "version=" + version1);
                    version = "1900-01-01";
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Besides clearing the table and the cache entry, this path removes the stored
                // last-update value itself.
                e.printStackTrace();
                AmountUtils.remove("telephonedate8");
                contactStore.clear();
                RxCacheHelper.remove("filelenth");
                Logger.getLogger(logTag).info("e.getMessage()=" + e.getMessage());
                version = "1900-01-01";
            }
        }

        PackageInfo pi;
        try {
            // The installed version code is stored whatever branch ran above, so the next start
            // compares against this one.
            pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            int code = pi.versionCode;
            AmountUtils.setVersionCode(code);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Logger.getLogger(logTag).info("lstupdate=" + version);


        // The token is read from the stored login data; docEmpKey is read as well but not used in
        // the url.
        Map<String, String> loginInfo = CookieTool.getStrings(context, CookieTool.LoginKeys.loginKey, new String[]{
                CookieTool.LoginKeys.tokenKey,
                CookieTool.LoginKeys.docEmpKey
        });
        try {
            // The token is URL-encoded because it goes into the query string; the lstupdate value
            // is appended as it is.
            url += "/app/comm/communication?token=" + URLEncoder.encode(loginInfo.get("token"), "utf-8")
                    + "&lstupdate=" + version;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The request is started only after url is complete, since loadCommunicationData reads the
        // field directly.
        loadCommunicationData();
    }

    /**
     * Handler.sendMessage may be called from any thread; the message is handled on the handler's
     * own looper. That lets the background steps report as well.
     */
    private void sendMessage(int i) {
        if (handler != null) {
            Message msg = null;
            msg = Message.obtain();
            msg.what = i;
            handler.sendMessage(msg);
        }
    }

    /**
     * Codes "2" and "0" both mean data to store, and "1" reports 300 at once. Any other code does
     * nothing here, so onPostExecute decides from dataSaved.
     */
    private void parseContacts(String responseString) {
        try {
            List<SortModel> dataList = new ArrayList<SortModel>();
            JSONObject object = new JSONObject(responseString);
            if (object.getString("code").equals("2") || object.getString("code").equals("0")) {
                JSONArray array = object.getJSONArray("datas");
                for (int i = 0; i < array.length(); i++) {
                    SortModel contact = new SortModel();
                    JSONObject object2 = array.getJSONObject(i);
                    // getString throws when a key is missing, and JSONException is caught below.
                    // So a row without any of these required fields, or without salutation, stops
                    // the whole parse, and saveContacts is not called.
                    String employee = object2.getString("empid");
                    String empname = object2.getString("empname");
                    String gender = object2.getString("gender");
                    String department = object2.getString("department");
                    String persition = object2.getString("persition");
                    String compphone = object2.getString("compphone");
                    String privatephone = object2.getString("privatephone");
                    String compemail = object2.getString("compemail");
                    String privateemail = object2.getString("privateemail");
                    String webchat = object2.getString("webchat");
                    String hiredate = object2.getString("hiredate");
                    String positivedate = object2.getString("positivedate");
                    String photopath = object2.getString("photopath");
                    String photoorgpath = object2.getString("photoorgpath");
                    String status = object2.getString("status");
                    // The optional fields from here on are read in their own try blocks, so a
                    // missing key leaves that field null instead of ending the parse.
                    String signature = null;
                    try {
                        signature = object2.getString("signature");
                    } catch (Exception e) {

                    }
                    String imID = null;
                    try {
                        imID = object2.getString("imid");
                    } catch (Exception e) {
                    }
                    String entity = null;
                    try {
                        entity = object2.getString("entity");
                    } catch (Exception e) {
                    }
                    String deptcode = null;
                    try {
                        deptcode = object2.getString("deptcode");
                    } catch (Exception e) {
                    }
                    String suvisor1 = null;
                    try {
                        suvisor1 = object2.getString("suvisor1");
                    } catch (Exception e) {
                    }
                    String suvisor2 = null;
                    try {
                        suvisor2 = object2.getString("suvisor2");
                    } catch (Exception e) {
                    }
                    String isprotected = null;
                    try {
                        isprotected = object2.getString("isprotected");
                    } catch (Exception e) {
                    }

                    String skype = null;
                    try {
                        skype = object2.getString("skype");
                    } catch (Exception e) {
                    }
                    JSONArray tags = null;
                    try {
                        tags = object2.getJSONArray("tags");
                    } catch (Exception e) {
                    }
                    // The label stores the tags array as JSON text, for example ["a","b"]; no tags
                    // or an empty array give "".
                    if (tags != null && tags.length() > 0) {
                        contact.setLabel(tags.toString());
                    } else {
                        contact.setLabel("");
                    }
                    contact.setEmployee(employee);
                    contact.setEmpname(empname);
                    contact.setGender(gender);
                    contact.setDepartment(department);
                    contact.setPersition(persition);
                    contact.setCompphone(compphone);
                    contact.setPrivatephone(privatephone);
                    contact.setCompemail(compemail);
                    contact.setPrivateemail(privateemail);
                    contact.setWebchat(webchat);
                    contact.setHiredate(hiredate);
                    contact.setPositivedate(positivedate);
                    contact.setPhotopath(photopath);
                    contact.setPhotoorgpath(photoorgpath);
                    contact.setStatus(status);
                    contact.setSignature(signature);
                    contact.setImid(imID);
                    contact.setEntity(entity);
                    contact.setDeptcode(deptcode);
                    contact.setSuvisor1(suvisor1);
                    contact.setSuvisor2(suvisor2);
                    contact.setIsprotected(isprotected);
                    contact.setSkype(skype);
                    contact.setSalutation(object2.getString("salutation"));
                    dataList.add(contact);
                }
                long useTime2 = System.currentTimeMillis();
                Logger.getLogger(logTag).info("downLoadOk_useTime1=" + useTime2);
                // The return skips the code "1" check; the result is reported later from dataSaved
                // in onPostExecute.
                saveContacts(dataList);
                return;
            } else if (object.getString("code").equals("1")) {
                sendMessage(300);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the parsed contacts into contactStore. With an empty table they are inserted as they
     * are. Otherwise the stored and downloaded lists are merged and the table is rewritten. An
     * empty download sends 300 and leaves the table and dataSaved as they were.
     */
    private void saveContacts(List<SortModel> dataList) {
        Logger.getLogger(logTag).info("downLoad_dataList=" + dataList.size());
        if (dataList != null && dataList.size() != 0) {
            // The whole stored table is loaded, so the merge below compares every downloaded
            // contact against every stored one by employee id.
            List<SortModel> listTable = contactStore.queryAll();
            if (listTable != null && listTable.size() != 0) {
                // Merge downloaded contacts into stored ones; unmatched employees are appended
                List<SortModel> dataList2 = new ArrayList<SortModel>();
                // For example, stored A and B with downloaded B' and C: B takes every field from
                // B', C is added, and A is kept even though it was not downloaded. The table
                // becomes A, B updated, C.
                for (int i = 0; i < dataList.size(); i++) {
                    SortModel model = dataList.get(i);
                    boolean isTure = false;
                    for (int j = 0; j < listTable.size(); j++) {
                        SortModel contact = listTable.get(j);
                        // Each stored contact the scan passes gets its _id reset to 0 before the
                        // table is cleared and filled again.
                        contact.set_id(0);

                        // A match copies every downloaded field onto the stored object and stops
                        // the scan, so the employee is not added a second time.
                        if (model.getEmployee().equals(contact.getEmployee())) {
                            isTure = false;
                            contact.setStatus(model.getStatus());
                            contact.setCompemail(model.getCompemail());
                            contact.setCompphone(model.getCompphone());
                            contact.setDepartment(model.getDepartment());
                            contact.setEmpname(model.getEmpname());
                            contact.setGender(model.getGender());
                            contact.setHiredate(model.getHiredate());
                            contact.setPersition(model.getPersition());
                            contact.setPhotoorgpath(model.getPhotoorgpath());
                            contact.setPhotopath(model.getPhotopath());
                            contact.setPositivedate(model.getPositivedate());
                            contact.setPrivateemail(model.getPrivateemail());
                            contact.setPrivatephone(model.getPrivatephone());
                            contact.setWebchat(model.getWebchat());
                            contact.setSignature(model.getSignature());
                            contact.setImid(model.getImid());
                            contact.setEntity(model.getEntity());
                            contact.setDeptcode(model.getDeptcode());
                            contact.setSuvisor1(model.getSuvisor1());
                            contact.setSuvisor2(model.getSuvisor2());
                            contact.setIsprotected(model.getIsprotected());
                            contact.setSkype(model.getSkype());
                            contact.setLabel(model.getLabel());
                            contact.setSalutation(model.getSalutation());
                            break;
                        } else {
                            isTure = true;
                        }
                        // Reaching the last stored contact without a break means no match, so the
                        // downloaded contact is marked to be appended.
                        if (j == listTable.size() - 1) {
                            isTure = true;
                        }
                    }
                    if (isTure) {
                        dataList2.add(model);
                        isTure = false;
                    }

                }

                if (dataList2.size() != 0) {
                    listTable.addAll(dataList2);
                }
                // The table is emptied and then filled with the merged list, so stored contacts
                // not in the download survive only through listTable.
                contactStore.clear();
                dataSaved = contactStore.insertAll(listTable);
            } else {
                // With an empty table there is nothing to merge, and the download is inserted as
                // it is.
                dataSaved = contactStore.insertAll(dataList);
            }
        } else {
            // An empty list here means the server sent a success code with an empty datas array.
            Logger.getLogger(logTag).info("dataList==null");
            sendMessage(300);
        }
        long useTime3 = System.currentTimeMillis();
        Logger.getLogger(logTag).info("doInbackground-time=" + useTime3 + ";isOk=" + dataSaved);
    }
}
