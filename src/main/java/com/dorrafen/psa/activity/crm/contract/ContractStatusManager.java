/*
 * Changes a contract's status (start, pause, close or renewal) and loads the record saved for each
 * of those changes. A caller in the same package or a subclass first sets the protected fields,
 * such as contractId, renewalId, statusType, reason and nextApprover, and then calls submitStatus
 * or one of the load methods. Submissions with attachments go out as a multipart upload whose
 * reply reaches the RequestCallback passed to the constructor. Submissions without attachments,
 * and all renewal submissions, go through ContractModel, which is given the Handler. The load
 * methods fetch JSON and hand parsed models to the ContractStatusCallback, so setCallback must be
 * called before any load reply arrives.
 */
package com.dorrafen.psa.activity.crm.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.crm.model.ContractModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.StringCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理合同状态变更（启动、暂停、关闭、续签）
 */
public class ContractStatusManager {

    /**
     * Receives the reply to the attachment upload in submitStatus, which tags that request
     * "POST_SUCCESS". No other method here uses it.
     */
    public RequestCallback requestCallback;




    /**
     * The load methods call this with code "0" and a null object, or with code "2" and a parsed
     * model. For start, pause and close that model is a ContractStartHoldOnModel, and for renewal
     * it is a RenewaldetailModel. No other reply code leads to a call.
     */
    interface ContractStatusCallback{
        void onResult(String code,Object object);
    }

    /**
     * These are the accepted values of statusType. Matching uses case-sensitive equals, so
     * statusType must match each string exactly, including the upper-case renewal value.
     */
    protected static String finishType = "strtype_finish";
    protected static String renewalType = "STRTYPE_RENEWAL";
    protected static String startType = "strtype_start";
    protected static String holdOnType = "strtype_holdon";

    protected Context context;

    protected Handler handler;
    protected ContractStatusCallback callback;

    /**
     * This shared instance sends the submissions that have no attachment and all renewal
     * submissions, and it reports their replies through handler rather than through callback.
     */
    protected ContractModel contractModel = ContractModel.getInstance();
    protected AsyncHttpController networkHelper;
    /**
     * The constructor replaces these empty lists with lookup entries from LookupCache. No method
     * shown here reads the three lists after that.
     */
    protected List<LookupModel> holdReasons = new ArrayList<>();
    protected List<LookupModel> restartReasons = new ArrayList<>();
    protected List<LookupModel> closeReasons = new ArrayList<>();
    /**
     * Sent as "reason" and "nextapp" only on the attachment path of submitStatus. They stay empty
     * unless the caller assigns them first.
     */
    protected String reason = "";
    protected String nextApprover = "";
    protected String holdReasonText;
    protected String restartReasonText;
    protected String closeReasonText;
    protected String contractId;
    /**
     * Decides which branch submitStatus takes. If it matches none of the four type strings, the
     * no-attachment path sends nothing, and the attachment path leaves its url empty.
     */
    protected String statusType;
    protected String planDate ;
    protected String remindDate;
    protected String renewalId;

    /**
     * Sent as "status" only when a close is submitted with attachments.
     */
    protected String status = "0";
    /**
     * These relative paths are turned into full URLs by UrlBuilder, with contractid, or renewalid
     * for the renewal detail, added as a query parameter.
     */
    protected String restartInfoUrl = "/app/contract/restartinfo";
    protected String pauseInfoUrl = "/app/contract/pauseinfo";
    protected String finishInfoUrl = "/app/contract/finishinfo";
    protected String renewalDetailUrl = "/app/contract/renewaldetail";

    /**
     * Loads the three reason lookup lists and their label texts once, keyed by the same codes in
     * LookupCache and StringCache. A later change to either cache does not reach an instance that
     * already exists.
     */
    public ContractStatusManager(Context context, Handler handler,RequestCallback requestCallback) {
        this.context = context;
        this.handler = handler;
        this.requestCallback=requestCallback;
        networkHelper = AsyncHttpController.getInstance(context);
        holdReasons = LookupCache.getInstance(context).getLookups("CONTRACTHOLDREASON");
        restartReasons = LookupCache.getInstance(context).getLookups("CONTRACTRESTARTREASON");
        closeReasons = LookupCache.getInstance(context).getLookups("CONTRACTCLOSEREASON");
        closeReasonText = StringCache.getValue(context, "CONTRACTCLOSEREASON");
        holdReasonText = StringCache.getValue(context, "CONTRACTHOLDREASON");
        restartReasonText = StringCache.getValue(context, "CONTRACTRESTARTREASON");
    }



    /**
     * The meaning of isHaveAttach depends on the branch. For renewal it chooses between a full
     * renewal and ending the renewal, and in that branch neither notes nor moreAttachLayoutUtils
     * is used. For the other types it chooses between a multipart upload and a bare status-code
     * request. The dateTime argument is used only for pause and close with attachments.
     */
    public void submitStatus(boolean isHaveAttach, String notes, String dateTime, MoreAttachLayoutUtils moreAttachLayoutUtils) {
        if(renewalType.equals(statusType)){
            String url = UrlBuilder.getInstance().buildUrl(context, "/app/contract/renewal");
            RequestParams params = new RequestParams();
            params.put("renewalid", renewalId);
            // A full renewal posts renewalid, contractid, plandate, reminddate and notes to
            // /app/contract/renewal.
            if (isHaveAttach) {
                params.put("contractid", contractId);
                params.put("plandate", planDate);
                params.put("reminddate", remindDate);
                params.put("notes", notes);
            } else {
                // Only the url changes here, so the end request carries renewalid alone.
                url = UrlBuilder.getInstance().buildUrl(context,"/app/renewal/end");
            }
            contractModel.postRequest(handler, context, url, params);
        }else{
            if(isHaveAttach){
                // moreAttachLayoutUtils is read only on this path, so a caller without attachments
                // may pass null.
                ArrayList<File> addAttachList = moreAttachLayoutUtils.getAddAttachList();
                List<String> deleteAttachList = moreAttachLayoutUtils.getDeleteAttachList();
                // Ids of removed attachments are sent as one JSON array string under "photoid". An
                // empty or null delete list sends "[]".
                JSONArray deleteAttachId = new JSONArray();
                if (deleteAttachList != null && deleteAttachList.size() > 0) {
                    for (int i = 0; i < deleteAttachList.size(); i++) {
                        deleteAttachId.put(deleteAttachList.get(i));
                    }
                }
                String url = "";

                // The form values go into setHeaders below, not into the body. LinkedHashMap keeps
                // them in insertion order, with contractid, notes, reason, nextapp and photoid
                // first and then the fields for each type.
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("contractid",contractId);
                params.put("notes",notes);
                params.put("reason",reason);
                params.put("nextapp",nextApprover);
                params.put("photoid",deleteAttachId.toString());
                // The same dateTime argument is sent as "pausedate" for a pause and as
                // "finishdate" for a close. A start sends no date.
                if(startType.equals(statusType)){
                    url = "/app/contract/start";
                }else if(holdOnType.equals(statusType)){
                    params.put("pausedate",dateTime);
                    url = "/app/contract/holdon";
                }else if(finishType.equals(statusType)){
                    params.put("status",status);
                    params.put("finishdate",dateTime);
                    url = "/app/contract/close";
                }
                // Each file in addAttachList is uploaded under the form field "photo". The reply
                // is parsed as DataModel<LoanDocListModel> and delivered to requestCallback.
                DownloadManager manager = DownloadManager.getInstance();
                RequestOptions2 requestOptions=RequestOptions2.create();
                requestOptions.setHeaders(params);
                requestOptions.setContext(context);
                requestOptions.setTag("POST_SUCCESS");
                manager.uploadFiles(url, requestOptions, requestCallback,
                        new TypeToken<DataModel<LoanDocListModel>>() {}.getType(),"photo",addAttachList);
            }else{

                // Without attachments only contractId and a numeric code go out: "1" for start,
                // "0" for pause and "2" for close. Notes, reason, approver and date are not sent
                // on this path.
                if(startType.equals(statusType)){
                    contractModel.requestContractStatus(handler, context, contractId, "1");
                }else if(holdOnType.equals(statusType)){
                    contractModel.requestContractStatus(handler, context, contractId, "0");
                }else if(finishType.equals(statusType)){
                    contractModel.requestContractStatus(handler, context, contractId, "2");
                }
            }
        }
    }


    /**
     * Fetches the close record for contractId and reports each entry through callback.
     */
    public void loadFinishInfo(){
        String url = UrlBuilder.getInstance().buildUrlWithParam(context, finishInfoUrl, "contractid", contractId);
        networkHelper.sendRequest(context, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object result) {
                try {
                    JSONObject object = (JSONObject) result;
                    // getString throws when "code" is missing. The catch below then swallows the
                    // exception, and callback is never called.
                    String code = object.getString("code");
                    if("0".equals(code)){
                        // callback is used without a null check, so setCallback must have been
                        // called before this reply arrives.
                        callback.onResult(code,null);
                    }else if("2".equals(code)){
                        // Each entry in "datas" produces its own onResult call, so a reply with
                        // three entries fires callback three times. An empty array fires nothing.
                        JSONArray datas = ((JSONObject) result).getJSONArray("datas");
                        if(datas!=null && datas.length()>0){
                            for (int i=0;i<datas.length();i++){
                                JSONObject data = datas.getJSONObject(i);
                                // optString returns "" for a missing key, so an absent field
                                // arrives as an empty string rather than null.
                                String status2 = data.optString("status");
                                String notes2 = data.optString("notes");
                                String finishdate = data.optString("finishdate");
                                String reason2 = data.optString("reason");
                                String constatus2 = data.optString("constatus");

                                List<MoreAttachModel> attachlist = new ArrayList<>();
                                // getJSONArray throws when "attach" is missing. That stops the
                                // loop, and callback is not called for this entry or for any later
                                // one, although earlier entries were already delivered.
                                JSONArray attach = data.getJSONArray("attach");
                                if(attach!=null && attach.length()>0){
                                    for (int j=0;j<attach.length();j++){
                                        MoreAttachModel model = new MoreAttachModel();
                                        JSONObject attachJs = attach.getJSONObject(j);
                                        String attachname = attachJs.optString("attachname");
                                        String attachpath = attachJs.optString("attachpath");
                                        String attachorgpath = attachJs.optString("attachorgpath");
                                        String attachid = attachJs.optString("attachid");
                                        String attachformat = attachJs.optString("attachformat");
                                        String isnetworklink = attachJs.optString("isnetworklink");
                                        String attachsize = attachJs.optString("attachsize");

                                        model.setAttachname(attachname);
                                        model.setAttachpath(attachpath);
                                        model.setAttachorgpath(attachorgpath);
                                        model.setAttachid(attachid);
                                        model.setAttachformat(attachformat);
                                        model.setIsnetworklink(isnetworklink);
                                        model.setAttachsize(attachsize);
                                        attachlist.add(model);
                                    }
                                }

                                // Only this method sets status and finishdate on the model. The
                                // pause and restart loaders leave them unset.
                                ContractStartHoldOnModel model = new ContractStartHoldOnModel();
                                model.setStatus(status2);
                                model.setNotes(notes2);
                                model.setFinishdate(finishdate);
                                model.setReason(reason2);
                                model.setAttach(attachlist);
                                model.setConstatus(constatus2);
                                callback.onResult(code,model);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, so the caller gets no callback and no error
                    // signal.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object result) {

            }
        });
    }

    /**
     * Fetches the pause record for contractId. It parses the same way as loadFinishInfo but reads
     * "pausedate" instead of the status and finish date.
     */
    public void loadPauseInfo(){
        String url = UrlBuilder.getInstance().buildUrlWithParam(context, pauseInfoUrl, "contractid", contractId);
        networkHelper.sendRequest(context, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object result) {
                try {
                    JSONObject object = (JSONObject) result;
                    String code = object.getString("code");
                    if("0".equals(code)){
                        callback.onResult(code,null);
                    }else if("2".equals(code)){
                        JSONArray datas = ((JSONObject) result).getJSONArray("datas");
                        if(datas!=null && datas.length()>0){
                            for (int i=0;i<datas.length();i++){
                                JSONObject data = datas.getJSONObject(i);
                                String notes2 = data.optString("notes");
                                String pausedate = data.optString("pausedate");
                                String reason2 = data.optString("reason");
                                String constatus2 = data.optString("constatus");

                                List<MoreAttachModel> attachlist = new ArrayList<>();
                                // A missing "attach" array ends parsing here as well, with no
                                // callback for the remaining entries.
                                JSONArray attach = data.getJSONArray("attach");
                                if(attach!=null && attach.length()>0){
                                    for (int j=0;j<attach.length();j++){
                                        MoreAttachModel model = new MoreAttachModel();
                                        JSONObject attachJs = attach.getJSONObject(j);
                                        String attachname = attachJs.optString("attachname");
                                        String attachpath = attachJs.optString("attachpath");
                                        String attachorgpath = attachJs.optString("attachorgpath");
                                        String attachid = attachJs.optString("attachid");
                                        String attachformat = attachJs.optString("attachformat");
                                        String isnetworklink = attachJs.optString("isnetworklink");
                                        String attachsize = attachJs.optString("attachsize");

                                        model.setAttachname(attachname);
                                        model.setAttachpath(attachpath);
                                        model.setAttachorgpath(attachorgpath);
                                        model.setAttachid(attachid);
                                        model.setAttachformat(attachformat);
                                        model.setIsnetworklink(isnetworklink);
                                        model.setAttachsize(attachsize);
                                        attachlist.add(model);
                                    }
                                }

                                // Each entry is reported separately through callback, with the
                                // same single-or-multiple call behaviour as the close loader.
                                ContractStartHoldOnModel model = new ContractStartHoldOnModel();
                                model.setNotes(notes2);
                                model.setPausedate(pausedate);
                                model.setReason(reason2);
                                model.setAttach(attachlist);
                                model.setConstatus(constatus2);
                                callback.onResult(code,model);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object result) {

            }
        });
    }

    /**
     * Fetches the renewal record for renewalId rather than contractId, so renewalId must be set
     * before this call.
     */
    public void loadRenewalDetail(){
        String url = UrlBuilder.getInstance().buildUrlWithParam(context, renewalDetailUrl, "renewalid", renewalId);
        networkHelper.sendRequest(context, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object result) {
                try {
                    JSONObject object = (JSONObject) result;
                    String code = object.getString("code");
                    if("0".equals(code)){
                        callback.onResult(code,null);
                    }else if("2".equals(code)){
                        JSONArray datas2 = ((JSONObject) result).getJSONArray("datas");
                        // The whole array is read once more here, so it can be mapped field by
                        // field below.
                        JSONArray datas = ((JSONObject) result).getJSONArray("datas");
                        if(datas!=null && datas.length()>0){
                            // fastjson maps every entry of the array onto RenewaldetailModel, but
                            // only the first element is reported. An empty array reports nothing.
                            List<RenewaldetailModel> renewallist = new ArrayList<>(JSON.parseArray(datas.toString(), RenewaldetailModel.class));
                            callback.onResult(code,renewallist.get(0));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object result) {

            }
        });
    }

    /**
     * Fetches the restart record for contractId. It reads notes, reason, constatus and
     * attachments, with no date field.
     */
    public void loadRestartInfo(){
        String url = UrlBuilder.getInstance().buildUrlWithParam(context, restartInfoUrl, "contractid", contractId);
        networkHelper.sendRequest(context, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object result) {
                try {
                    JSONObject object = (JSONObject) result;
                    String code = object.getString("code");
                    if("0".equals(code)){
                        callback.onResult(code,null);
                    }else if("2".equals(code)){
                        JSONArray datas = ((JSONObject) result).getJSONArray("datas");
                        if(datas!=null && datas.length()>0){
                            for (int i=0;i<datas.length();i++) {
                                JSONObject data = datas.getJSONObject(i);
                                String notes2 = data.optString("notes");
                                String reason2 = data.optString("reason");
                                String constatus2 = data.optString("constatus");

                                List<MoreAttachModel> attachlist = new ArrayList<>();
                                // A missing "attach" array skips the rest of the entries through
                                // the catch below.
                                JSONArray attach = data.getJSONArray("attach");
                                if (attach != null && attach.length() > 0) {
                                    for (int j = 0; j < attach.length(); j++) {
                                        MoreAttachModel model = new MoreAttachModel();
                                        JSONObject attachJs = attach.getJSONObject(j);
                                        String attachname = attachJs.optString("attachname");
                                        String attachpath = attachJs.optString("attachpath");
                                        String attachorgpath = attachJs.optString("attachorgpath");
                                        String attachid = attachJs.optString("attachid");
                                        String attachformat = attachJs.optString("attachformat");
                                        String isnetworklink = attachJs.optString("isnetworklink");
                                        String attachsize = attachJs.optString("attachsize");

                                        model.setAttachname(attachname);
                                        model.setAttachpath(attachpath);
                                        model.setAttachorgpath(attachorgpath);
                                        model.setAttachid(attachid);
                                        model.setAttachformat(attachformat);
                                        model.setIsnetworklink(isnetworklink);
                                        model.setAttachsize(attachsize);
                                        attachlist.add(model);
                                    }
                                }

                                // No date is set on this model, unlike the pause and close
                                // loaders.
                                ContractStartHoldOnModel model = new ContractStartHoldOnModel();
                                model.setNotes(notes2);
                                model.setReason(reason2);
                                model.setAttach(attachlist);
                                model.setConstatus(constatus2);
                                callback.onResult(code, model);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object result) {

            }
        });
    }




    /**
     * Builds today's date as year, month and day with no separators, using the device's default
     * time zone. Calendar.MONTH is zero-based, so January is 0, the +1 makes it 1, and twoDigits
     * turns that into "01".
     */
    public String getCurrentDate(){
        String date = "";
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH)+1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        date = String.valueOf(year)+ twoDigits(month) +twoDigits(day);
        return date;
    }

    /**
     * Pads values below ten with a leading zero: 7 becomes "07", while 12 stays "12".
     */
    private String twoDigits(int n) {
        return String.format("%02d", n);
    }

    /**
     * Sends a broadcast to any receiver registered for this action, carrying the given type under
     * the key "wfstatus". This class never calls it, so the caller decides when to announce a
     * change.
     */
    public void sendStatusBroadcast(String type){
        Intent intent = new Intent();
        intent.setAction("CONTRACTSTARTACTIVITY_STRATHOLDON");
        Bundle bundle = new Bundle();
        bundle.putString("wfstatus", type);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * Must be set before any load method's reply arrives, because the response handlers call
     * callback without checking it.
     */
    public void setCallback(ContractStatusCallback callback){
        this.callback = callback;
    }
}
