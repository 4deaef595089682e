/*
 * Fetches an employee's account summary and, for the loan, expense, pay, welfare, overtime and
 * precash categories, the accumulated and written-off detail lists over HTTP, then turns each JSON
 * reply into beans for the caller's Handler. Every fetch method takes the same path: build an
 * AsyncHttpClient, apply CookieSync to it, set the shared timeout, issue a GET on urlPath, decode
 * the body as UTF-8 and branch on the reply's code field. Code "2" maps each element of datas to a
 * bean and sends the list. Code "1" joins the desc values of msg into a FailureMsgBean and sends
 * that. Transport failures send what 1285 with the status in arg1, so callers tell outcomes apart
 * only by Message.what.
 */
package com.dorrafen.psa.model.parsedata;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dorrafen.psa.http2.CookieSync;
import com.dorrafen.psa.model.Employee_accountSummary_bean;
import com.dorrafen.psa.model.Employee_expense_cancelBean;
import com.dorrafen.psa.model.Employee_expense_occurBean;
import com.dorrafen.psa.model.Employee_loan_cancelBean;
import com.dorrafen.psa.model.Employee_loan_occurBean;
import com.dorrafen.psa.model.Employee_overtime_cancelBean;
import com.dorrafen.psa.model.Employee_overtime_occurBean;
import com.dorrafen.psa.model.Employee_pay_cancelBean;
import com.dorrafen.psa.model.Employee_pay_occurBean;
import com.dorrafen.psa.model.Employee_precash_cancelBean;
import com.dorrafen.psa.model.Employee_precash_occurBean;
import com.dorrafen.psa.model.Employee_welfare_cancelBean;
import com.dorrafen.psa.model.Employee_welfare_occurBean;
import com.dorrafen.psa.model.FailureMsgBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state: each call builds its own client and its own anonymous response
 * handler, so concurrent calls share nothing except the value timeout field.
 */
public class Emplpyee_acount_parseData extends BaseParseData{

    /**
     * Created eagerly when the class loads and handed out by getInstance; the field is public and
     * not final, so assigning it elsewhere changes what getInstance returns from then on.
     */
    public static Emplpyee_acount_parseData tsd = new Emplpyee_acount_parseData();
    /**
     * Returns the instance built by the static initializer, which the JVM runs once, so no locking
     * or lazy creation is needed here.
     */
    public static Emplpyee_acount_parseData getInstance() {
        return tsd;
    }

    /**
     * Passed to setTimeout on every client created below; AsyncHttpClient takes milliseconds, so
     * 30000 gives 30 seconds. Changing it on the shared instance affects only requests started
     * afterwards.
     */
    private int value = 30000;

    /**
     * Relative endpoint paths for the summary and per-category lists; the fetch methods never read
     * these constants themselves and instead send their GET to whatever urlPath the caller passes.
     */
    public static final String EMPLOYEE_ACCOUNT = "/app/bk/summarylist";//员工账目查询 汇总
    //账户汇总详细列表
    public static final String EMPLOYEE_LOAN_CANCEL_URL = "/app/bk/loanapplied";//贷款 累计核销
    public static final String EMPLOYEE_LOAN_OCCUR_URL = "/app/bk/loanacc";//贷款  累计发生
    public static final String EMPLOYEE_EXPENSE_CANCEL_URL = "/app/bk/expapplied";//费用 累计核销
    public static final String EMPLOYEE_EXPENSE_OCCUR_URL = "/app/bk/expacc";//费用 累计发生
    public static final String EMPLOYEE_EXPENSE_CANCEL_DETAIL_URL = "/app/bk/finderobp";//费用 累计核销 详细

    public static final String EMPLOYEE_PAY_CANCEL_URL = "/app/bk/salaryapplied";//工资 累计核销
    public static final String EMPLOYEE_PAY_OCCUR_URL = "/app/bk/salaryacc";//工资 累计发生

    public static final String EMPLOYEE_WELFARE_CANCEL_URL = "/app/bk/benefitsapplied";//福利 累计核销
    public static final String EMPLOYEE_WELFARE_OCCUR_URL = "/app/bk/benefitsacc";//福利  累计发生

    public static final String EMPLOYEE_OVERTIME_CANCEL_URL = "/app/bk/otapplied";// 加班 累计核销
    public static final String EMPLOYEE_OVERTIME_OCCUR_URL = "/app/bk/otacc";// 加班 累计发生

    public static final String EMPLOYEE_PRECASH_CANCEL_URL = "/app/bk/advanceapplied";// 现金预支 累计核销
    public static final String EMPLOYEE_PRECASH_OCCUR_URL = "/app/bk/advanceacc";// 现金预支 累计发生

    public static final String EMPLOYEE_DETAIL_WEBVIEW_URL = "/app/bk/payslip";// 工资详细


    /**
     *  账户汇总
     * @param handler
     * @param urlPath
     */
    public void getSummary(final Handler handler, String urlPath){
        // A new client per call, with the library's standard ports 80 and 443 for http and https;
        // nothing is pooled or reused between requests made through this class.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // Must stay ahead of get: anything it configures on this client only affects requests
        // issued after it returns.
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        // Asynchronous GET, so getSummary returns at once; the outcome reaches handler later, only
        // through onSuccess or onFailure below.
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // UTF-8 is a charset every Java platform must support, so the
                    // UnsupportedEncodingException catch at the end of this callback is only there
                    // to satisfy the checked signature.
                    String backData = new String(bytes, "utf-8");
                    // Filled only in the code "2" branch; if datas is an empty array, the handler
                    // still receives this list with zero entries rather than an error.
                    List<Employee_accountSummary_bean> employee_accountSummary_bean_list = new ArrayList<Employee_accountSummary_bean>();
                    // Obtained before the emptiness test because the empty-body branch further
                    // down sends this same message too; Message.obtain takes an instance from the
                    // platform pool.
                    Message message = Message.obtain();

                    // TextUtils.isEmpty is true for null and for "", so a zero-length body skips
                    // parsing and goes to the else branch.
                    if(!TextUtils.isEmpty(backData)){
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            // getString returns any value as text, so both a numeric 2 and the
                            // string "2" match; a reply without a code key throws JSONException
                            // and goes straight to the catch below.
                            if(jsonObject.getString("code").equals("2")){
                                // Each datas element becomes one bean, in array order; every key
                                // is read with getString, so one element missing any of the seven
                                // keys aborts the loop and the catch below takes over.
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_accountSummary_bean bean = new Employee_accountSummary_bean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    bean.setType(object.getString("type"));
                                    bean.setCurrency(object.getString("currency"));
                                    bean.setBalance(object.getString("balance"));
                                    bean.setAccumulate(object.getString("accumulate"));
                                    bean.setChargeoff(object.getString("chargeoff"));
                                    bean.setLstaccu(object.getString("lstaccu"));
                                    bean.setLstcharge(object.getString("lstcharge"));
                                    employee_accountSummary_bean_list.add(bean);
                                }
                                // Success reply for the summary: what 1104, with the List of
                                // Employee_accountSummary_bean in obj.
                                message.obj = employee_accountSummary_bean_list;
                                message.what = 1104;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                // getJSONArray throws JSONException when msg is absent or not an
                                // array, which ends in the catch below rather than in this branch.
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                // Only desc is filled in on this bean; the constructor argument is
                                // null.
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                // Example: msg [{"desc":"A"},{"desc":"B"}] builds "A;B;", each
                                // desc followed by a semicolon including the last; an empty msg
                                // array leaves desc as the empty string.
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for the summary: what 1105, with the FailureMsgBean
                                // in obj.
                                message.what = 1105;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // A malformed body, a missing key or a non-object element ends here
                            // after the stack trace is printed; no Message is sent on this path.
                            e.printStackTrace();
                        }
                    }else{
                        // An empty body is reported with the same what 1105 as an error reply, but
                        // obj stays null, so code handling 1105 cannot assume a FailureMsgBean is
                        // present.
                        message.what = 1105;
                        handler.sendMessage(message);
                    }

                } catch (UnsupportedEncodingException e) {
                    // Reached only if the UTF-8 decoding above throws; nothing is sent to the
                    // handler from here.
                    e.printStackTrace();
                }
            }

            // AsyncHttpResponseHandler calls this for connection errors, timeouts and non-success
            // HTTP statuses; bytes may hold an error body but it is not read here.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // arg1 carries statusCode exactly as the library reports it; neither the body nor
                // the throwable text is forwarded to the handler.
                msg.arg1 = statusCode;
                // what 1285 is used by every onFailure in this class, so one handler case covers
                // transport failures for all of these requests.
                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }

    //---------------------------------贷款--------------------------------//
    /**
     * 贷款 累计核销
     * @param handler
     * @param urlPath
     */
    public void getLoanCancelSummary(final Handler handler, String urlPath){
        // Same setup as getSummary: a new client for each call, CookieSync applied before the
        // request, then the shared timeout from value.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        // Returns immediately; the loan write-off list arrives later through handler, never as a
        // return value.
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // The response bytes are decoded as UTF-8 before any check, so the log line
                    // below shows the decoded text.
                    String backData = new String(bytes, "utf-8");
                    // Logs the full decoded body at info level under tag GRT on every successful
                    // response, before any parsing.
                    Log.i("GRT","\u8d37\u6b3e\u7d2f\u8ba1\u6838\u9500:"+backData);
                    List<Employee_loan_cancelBean> employee_loan_cancelBean_list = new ArrayList<Employee_loan_cancelBean>();
                    // Obtained even when the body is empty, but unlike getSummary this method
                    // sends nothing for an empty body.
                    Message message = Message.obtain();

                    if(!TextUtils.isEmpty(backData)){
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            // As in getSummary, getString makes a numeric or string "2" match, and
                            // a missing code key goes straight to the catch.
                            if(jsonObject.getString("code").equals("2")){
                                // Each element maps desc, type, payamt and paydate, all kept as
                                // strings; no number or date parsing is done here, so formatting
                                // and arithmetic are left to whoever reads the beans.
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_loan_cancelBean bean = new Employee_loan_cancelBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    bean.setDesc(object.getString("desc"));
                                    bean.setType(object.getString("type"));
                                    bean.setPayamt(object.getString("payamt"));
                                    bean.setPaydate(object.getString("paydate"));
                                    employee_loan_cancelBean_list.add(bean);
                                }
                                message.obj = employee_loan_cancelBean_list;
                                // Success reply: what 1424, with a List of
                                // Employee_loan_cancelBean in obj.
                                message.what = 1424;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                // Builds the same semicolon-terminated text as the summary error
                                // branch; for example a single entry with desc "X" gives "X;".
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for loan write-offs: what 1425, with the
                                // FailureMsgBean in obj.
                                message.what = 1425;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // JSON errors, including a missing key in any datas element, stop here
                            // after the stack trace; the handler receives nothing for this
                            // request.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // The status code goes in arg1 and what is the shared 1285, identical to every
                // other onFailure here.
                msg.arg1 = statusCode;

                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * 贷款 累计发生
     * @param handler
     * @param urlPath
     */
    public void getLoanOccurSummary(final Handler handler, String urlPath){
        // Same per-call client, CookieSync step and timeout as the other fetch methods in this
        // class.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String backData = new String(bytes, "utf-8");
                    // Logs the decoded loan accumulation body under tag GRT before it is parsed.
                    Log.i("GRT","\u8d37\u6b3e\u7d2f\u8ba1\u53d1\u751f:"+backData);
                    List<Employee_loan_occurBean> employee_loan_occurBean_list = new ArrayList<Employee_loan_occurBean>();
                    // Only sent from the two code branches below; an empty body produces no
                    // message.
                    Message message = Message.obtain();

                    if(!TextUtils.isEmpty(backData)){
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            // Only the exact text "2" counts as success, after getString has
                            // turned any JSON value into a string.
                            if(jsonObject.getString("code").equals("2")){
                                // Six keys are read per element: desc, curramt, orgamt, paycount,
                                // reqdate and type. paycount is stored as a string like the rest,
                                // so a consumer needing a count must parse it.
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_loan_occurBean bean = new Employee_loan_occurBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    bean.setDesc(object.getString("desc"));
                                    bean.setCurramt(object.getString("curramt"));
                                    bean.setOrgamt(object.getString("orgamt"));
                                    bean.setPaycount(object.getString("paycount"));
                                    bean.setReqdate(object.getString("reqdate"));
                                    bean.setType(object.getString("type"));
                                    employee_loan_occurBean_list.add(bean);
                                }
                                message.obj = employee_loan_occurBean_list;
                                // Success reply: what 1415, with a List of Employee_loan_occurBean
                                // in obj.
                                message.what = 1415;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                // A missing msg key throws and is handled by the catch below, so
                                // this branch only runs when msg is a JSON array.
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for loan accumulation: what 1416, one above the
                                // success value.
                                message.what = 1416;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // Parse failures end here with only a printed stack trace and no
                            // message to the handler.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // Passes the status through arg1; the response body and throwable are not sent on.
                msg.arg1 = statusCode;

                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }


    //---------------------------------费用--------------------------------//
    /**
     * 费用 累计核销
     * @param handler
     * @param urlPath
     */
    public void getExpenseCancelSummary(final Handler handler, String urlPath){
        // New client per call with CookieSync applied first, matching the other methods, so cookie
        // handling changes apply here as well.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String backData = new String(bytes, "utf-8");
                    // Logs the decoded expense write-off body under tag GRT.
                    Log.i("GRT","\u8d39\u7528\u7d2f\u8ba1\u6838\u9500:"+backData);
                    List<Employee_expense_cancelBean> employee_expense_cancelBean_list = new ArrayList<Employee_expense_cancelBean>();
                    Message message = Message.obtain();

                    if(!TextUtils.isEmpty(backData)){
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            // Success is recognised only by a code whose string form is "2".
                            if(jsonObject.getString("code").equals("2")){
                                // Each element maps docid, docdesc, docdate, payamt and type; the
                                // same five keys are read by getPrecashCancelSummary, but into a
                                // different bean class.
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_expense_cancelBean bean = new Employee_expense_cancelBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    bean.setDocid(object.getString("docid"));
                                    bean.setDocdesc(object.getString("docdesc"));
                                    bean.setDocdate(object.getString("docdate"));
                                    bean.setPayamt(object.getString("payamt"));
                                    bean.setType(object.getString("type"));
                                    employee_expense_cancelBean_list.add(bean);
                                }
                                message.obj = employee_expense_cancelBean_list;
                                // Success reply: what 1385, with a List of
                                // Employee_expense_cancelBean in obj.
                                message.what = 1385;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        // Each desc is appended with a trailing semicolon, so two
                                        // entries "A" and "B" give "A;B;".
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for expense write-offs: what 1392, which is not
                                // adjacent to the success value 1385, so handlers must match this
                                // exact pair.
                                message.what = 1392;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // JSON errors end here with a printed stack trace; no message is sent.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // Status code into arg1, shared failure value 1285 below.
                msg.arg1 = statusCode;

                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 费用  累计发生
     * @param handler
     * @param urlPath
     */
    public void getExpenseOccurSummary(final Handler handler, String urlPath){
        // Same client construction, CookieSync call and timeout as the other fetch methods.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String backData = new String(bytes, "utf-8");
                    // This one logs under tag CCG rather than GRT, so filtering logcat by GRT
                    // alone will not show expense accumulation replies.
                    Log.i("CCG","\u8d39\u7528\u7d2f\u8ba1\u53d1\u751f\uff1a"+backData);
                    List<Employee_expense_occurBean> employee_expense_occurBean_list = new ArrayList<Employee_expense_occurBean>();
                    Message message = Message.obtain();

                    if(!TextUtils.isEmpty(backData)){
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            // A code of "1" takes the error branch; any other value than "1" or
                            // "2" sends nothing.
                            if(jsonObject.getString("code").equals("2")){
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                // Each element maps docid, docdate, orgamt, curramt, docdesc and
                                // payamt; unlike the expense write-off list, no type key is read,
                                // so a reply without type still parses.
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_expense_occurBean bean = new Employee_expense_occurBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    bean.setDocid(object.getString("docid"));
                                    bean.setDocdate(object.getString("docdate"));
                                    bean.setOrgamt(object.getString("orgamt"));
                                    bean.setCurramt(object.getString("curramt"));
                                    bean.setDocdesc(object.getString("docdesc"));
                                    bean.setPayamt(object.getString("payamt"));
                                    employee_expense_occurBean_list.add(bean);
                                }
                                message.obj = employee_expense_occurBean_list;
                                // Success reply: what 1383, with a List of
                                // Employee_expense_occurBean in obj.
                                message.what = 1383;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for expense accumulation: what 1384.
                                message.what = 1384;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // Parsing stops here on the first JSON error, and no partial list is
                            // delivered.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // arg1 holds the status code; what is the shared 1285.
                msg.arg1 = statusCode;

                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }


    //---------------------------------工资--------------------------------//
    /**
     * 工资 累计核销
     * @param handler
     * @param urlPath
     */
    public void getPayCancelSummary(final Handler handler, String urlPath){
        // Same per-call client, CookieSync step and timeout as the rest of the class.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String backData = new String(bytes, "utf-8");
                    // Logs the decoded pay write-off body under tag GRT.
                    Log.i("GRT","\u5de5\u8d44\u7d2f\u8ba1\u6838\u9500:"+backData);
                    List<Employee_pay_cancelBean> employee_pay_cancelBean_list = new ArrayList<Employee_pay_cancelBean>();

                    if(!TextUtils.isEmpty(backData)){
                        // Obtained inside the emptiness check, so an empty body neither takes a
                        // pooled Message nor sends one.
                        Message message = Message.obtain();
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            // The success test compares the string form of code with "2".
                            if(jsonObject.getString("code").equals("2")){
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                // Each element maps type, paydate, payamt, bank and bankacc, all
                                // as raw strings; bankacc is stored as received, without any
                                // masking in this code.
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_pay_cancelBean bean = new Employee_pay_cancelBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    bean.setType(object.getString("type"));
                                    bean.setPaydate(object.getString("paydate"));
                                    bean.setPayamt(object.getString("payamt"));
                                    bean.setBank(object.getString("bank"));
                                    bean.setBankacc(object.getString("bankacc"));
                                    employee_pay_cancelBean_list.add(bean);
                                }
                                message.obj = employee_pay_cancelBean_list;
                                // Success reply: what 1381, with a List of Employee_pay_cancelBean
                                // in obj.
                                message.what = 1381;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        // Joins every desc with a trailing semicolon, as in the
                                        // other error branches.
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for pay write-offs: what 1382.
                                message.what = 1382;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // A JSON error here stops the loop and nothing reaches the handler.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // Status code into arg1; what is the shared 1285.
                msg.arg1 = statusCode;

                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 工资 累计发生
     * @param handler
     * @param urlPath
     */
    public void getPayOccurSummary(final Handler handler, String urlPath){
        // Same client setup as the other fetch methods: new client, CookieSync, then the timeout
        // from value.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String backData = new String(bytes, "utf-8");
                    // Logs the decoded pay accumulation body under tag GRT.
                    Log.i("GRT","\u5de5\u8d44\u7d2f\u8ba1\u53d1\u751f:"+backData);
                    List<Employee_pay_occurBean> employee_pay_occurBean_list = new ArrayList<Employee_pay_occurBean>();
                    Message message = Message.obtain();

                    if(!TextUtils.isEmpty(backData)){
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            // Only a code whose string form is "2" builds the list.
                            if(jsonObject.getString("code").equals("2")){
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_pay_occurBean bean = new Employee_pay_occurBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    // period, net, earnings, deductions, benefits and tax are
                                    // required; a missing one throws and drops the whole reply
                                    // into the catch below.
                                    bean.setPeriod(object.getString("period"));
                                    bean.setNet(object.getString("net"));
                                    bean.setEarnings(object.getString("earnings"));
                                    bean.setDeductions(object.getString("deductions"));
                                    bean.setBenefits(object.getString("benefits"));
                                    // The JSON key tax is stored through setTaxl; the key and
                                    // setter names differ, so renaming either side must keep this
                                    // pairing.
                                    bean.setTaxl(object.getString("tax"));
                                    // A missing uuid makes getString throw, and this inner catch
                                    // absorbs it, so the bean is still added without a uuid
                                    // instead of aborting the list as a missing required key
                                    // would.
                                    try{
                                        bean.setUuid(object.getString("uuid"));
                                    }catch (Exception e){
                                        // uuid is optional
                                    }
                                    employee_pay_occurBean_list.add(bean);
                                }
                                message.obj = employee_pay_occurBean_list;
                                // Success reply: what 1379, with a List of Employee_pay_occurBean
                                // in obj.
                                message.what = 1379;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for pay accumulation: what 1380.
                                message.what = 1380;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // Any JSON error outside the uuid read ends here, printed only.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // arg1 takes the status code; what is the shared 1285.
                msg.arg1 = statusCode;

                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }


    //---------------------------------福利--------------------------------//
    /**
     * 福利 累计核销
     * @param handler
     * @param urlPath
     */
    public void getWelfareCancelSummary(final Handler handler, String urlPath){
        // Per-call client with CookieSync and the shared timeout, as elsewhere in this class.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String backData = new String(bytes, "utf-8");
                    // Logs the decoded welfare write-off body under tag GRT.
                    Log.i("GRT","\u798f\u5229\u7d2f\u8ba1\u6838\u9500:"+backData);
                    List<Employee_welfare_cancelBean> employee_welfare_cancelBean_list = new ArrayList<Employee_welfare_cancelBean>();

                    if(!TextUtils.isEmpty(backData)){
                        // Obtained only for a non-empty body; an empty body sends nothing.
                        Message message = Message.obtain();
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            if(jsonObject.getString("code").equals("2")){
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_welfare_cancelBean bean = new Employee_welfare_cancelBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    // bank, bankacc and date are read before the optional type,
                                    // and docid and payamt after it; a missing required key at
                                    // either point still aborts the whole reply.
                                    bean.setBank(object.getString("bank"));
                                    bean.setBankacc(object.getString("bankacc"));
                                    bean.setDate(object.getString("date"));
                                    // Same mechanism as the optional uuid in getPayOccurSummary:
                                    // getString throws on a missing type, the catch swallows it,
                                    // and the bean is kept with type unset.
                                    try{
                                        bean.setType(object.getString("type"));
                                    }catch (Exception e){
                                        // type is optional
                                    }
                                    bean.setDocid(object.getString("docid"));
                                    bean.setPayamt(object.getString("payamt"));
                                    employee_welfare_cancelBean_list.add(bean);
                                }
                                message.obj = employee_welfare_cancelBean_list;
                                // Success reply: what 1409, with a List of
                                // Employee_welfare_cancelBean in obj.
                                message.what = 1409;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for welfare write-offs: what 1410.
                                message.what = 1410;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // Parse failures are printed and no message goes out.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // Status code in arg1; shared failure value 1285.
                msg.arg1 = statusCode;

                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 福利 累计发生
     * @param handler
     * @param urlPath
     */
    public void getWelfareOccurSummary(final Handler handler, String urlPath){
        // Same client setup and timeout as the other fetch methods.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String backData = new String(bytes, "utf-8");
                    // Logs the decoded welfare accumulation body under tag GRT.
                    Log.i("GRT","\u798f\u5229\u7d2f\u8ba1\u53d1\u751f:"+backData);
                    List<Employee_welfare_occurBean> employee_welfare_occurBean_list = new ArrayList<Employee_welfare_occurBean>();

                    if(!TextUtils.isEmpty(backData)){
                        Message message = Message.obtain();
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            // Success is a code whose string form is "2"; "1" takes the error
                            // branch below.
                            if(jsonObject.getString("code").equals("2")){
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_welfare_occurBean bean = new Employee_welfare_occurBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    // Each element maps company, desc, employee, total and type;
                                    // with no optional fields, all five keys are required in every
                                    // element.
                                    bean.setCompany(object.getString("company"));
                                    bean.setDesc(object.getString("desc"));
                                    bean.setEmployee(object.getString("employee"));
                                    bean.setTotal(object.getString("total"));
                                    bean.setType(object.getString("type"));
                                    employee_welfare_occurBean_list.add(bean);
                                }
                                message.obj = employee_welfare_occurBean_list;
                                // Success reply: what 1401, with a List of
                                // Employee_welfare_occurBean in obj.
                                message.what = 1401;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for welfare accumulation: what 1408, not adjacent to
                                // the success value 1401, so handlers must match this exact pair.
                                message.what = 1408;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // A JSON error ends here with only a stack trace.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // Status code in arg1; shared failure value 1285.
                msg.arg1 = statusCode;

                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }


    //---------------------------------加班--------------------------------//
    /**
     * 加班 累计核销
     * @param handler
     * @param urlPath
     */
    public void getOvertimeCancelSummary(final Handler handler, String urlPath){
        // Same client construction, CookieSync call and timeout as the rest of the class.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String backData = new String(bytes, "utf-8");
                    // Logs the decoded overtime write-off body under tag GRT.
                    Log.i("GRT","\u52a0\u73ed\u7d2f\u8ba1\u6838\u9500\uff1a"+backData);
                    List<Employee_overtime_cancelBean> employee_overtime_cancelBean_list = new ArrayList<Employee_overtime_cancelBean>();

                    if(!TextUtils.isEmpty(backData)){
                        // Obtained only once the body is known to be non-empty.
                        Message message = Message.obtain();
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            if(jsonObject.getString("code").equals("2")){
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_overtime_cancelBean bean = new Employee_overtime_cancelBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    // Each element maps action, date, overtime, payamt and notes;
                                    // notes is required like the others, so an element without it
                                    // aborts the reply.
                                    bean.setAction(object.getString("action"));
                                    bean.setDate(object.getString("date"));
                                    bean.setOvertime(object.getString("overtime"));
                                    bean.setPayamt(object.getString("payamt"));
                                    bean.setNotes(object.getString("notes"));
                                    employee_overtime_cancelBean_list.add(bean);
                                }
                                message.obj = employee_overtime_cancelBean_list;
                                // Success reply: what 1399, with a List of
                                // Employee_overtime_cancelBean in obj.
                                message.what = 1399;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for overtime write-offs: what 1400.
                                message.what = 1400;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // Printed only; the handler receives no message for a malformed reply.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // arg1 takes the status code before the shared 1285 is set.
                msg.arg1 = statusCode;
                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 加班  累计发生
     * @param handler
     * @param urlPath
     */
    public void getOvertimeOccurSummary(final Handler handler, String urlPath){
        // Same per-call client, CookieSync step and timeout as the other fetch methods.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String backData = new String(bytes, "utf-8");
                    // Only a fixed label is logged here, without the response body that the
                    // sibling methods append.
                    Log.i("GRT","\u52a0\u73ed\u7d2f\u8ba1\u53d1\u751f");
                    List<Employee_overtime_occurBean> employee_overtime_occurBean_list = new ArrayList<Employee_overtime_occurBean>();
                    if(!TextUtils.isEmpty(backData)){
                        Message message = Message.obtain();
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            // The string form of code must equal "2" for the list to be built.
                            if(jsonObject.getString("code").equals("2")){
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_overtime_occurBean bean = new Employee_overtime_occurBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    // Seven keys are read per element: balance, cashed, date,
                                    // earned, status, taken and writeoff, all as strings, so no
                                    // totals are computed here.
                                    bean.setBalance(object.getString("balance"));
                                    bean.setCashed(object.getString("cashed"));
                                    bean.setDate(object.getString("date"));
                                    bean.setEarned(object.getString("earned"));
                                    bean.setStatus(object.getString("status"));
                                    bean.setTaken(object.getString("taken"));
                                    bean.setWriteoff(object.getString("writeoff"));
                                    employee_overtime_occurBean_list.add(bean);
                                }
                                message.obj = employee_overtime_occurBean_list;
                                // Success reply: what 1397, with a List of
                                // Employee_overtime_occurBean in obj.
                                message.what = 1397;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for overtime accumulation: what 1398.
                                message.what = 1398;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // A JSON error stops here with only a printed stack trace.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // Status code in arg1; shared failure value 1285.
                msg.arg1 = statusCode;
                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }


    //---------------------------------现金预支--------------------------------//
    /**
     * 现金预支 累计核销
     * @param handler
     * @param urlPath
     */
    public void getPrecashCancelSummary(final Handler handler, String urlPath){
        // Same client setup, CookieSync call and timeout as the other fetch methods.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String backData = new String(bytes, "utf-8");
                    // Logs the decoded precash write-off body under tag GRT.
                    Log.i("GRT","\u73b0\u91d1\u9884\u77e5 \u7d2f\u8ba1\u6838\u9500:"+backData);
                    List<Employee_precash_cancelBean> employee_precash_cancelBean_list = new ArrayList<Employee_precash_cancelBean>();
                    // Obtained before the emptiness check, yet an empty body sends nothing from
                    // this method.
                    Message message = Message.obtain();
                    if(!TextUtils.isEmpty(backData)){
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            if(jsonObject.getString("code").equals("2")){
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_precash_cancelBean bean = new Employee_precash_cancelBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    // Reads the same five keys as getExpenseCancelSummary (docid,
                                    // docdesc, docdate, payamt, type) but fills
                                    // Employee_precash_cancelBean, so the two parsers must be
                                    // changed separately.
                                    bean.setDocid(object.getString("docid"));
                                    bean.setDocdesc(object.getString("docdesc"));
                                    bean.setDocdate(object.getString("docdate"));
                                    bean.setPayamt(object.getString("payamt"));
                                    bean.setType(object.getString("type"));
                                    employee_precash_cancelBean_list.add(bean);
                                }
                                message.obj = employee_precash_cancelBean_list;
                                // Success reply: what 1395, with a List of
                                // Employee_precash_cancelBean in obj.
                                message.what = 1395;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        // Each desc is appended with a trailing semicolon, for
                                        // example "A;B;" for two entries.
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for precash write-offs: what 1396.
                                message.what = 1396;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // Parse errors are printed and no message is sent.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // arg1 holds the status code; what is the shared 1285.
                msg.arg1 = statusCode;

                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 现金预支 累计发生
     * @param handler
     * @param urlPath
     */
    public void getPrecashOccurSummary(final Handler handler, String urlPath){
        // New client per call with CookieSync and the shared timeout, like every fetch method
        // here.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        CookieSync.refreshLoginCookie0502(client);
        client.setTimeout(value);
        client.get(urlPath, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String backData = new String(bytes, "utf-8");
                    // Logs the decoded precash accumulation body under tag GRT.
                    Log.i("GRT","\u73b0\u91d1\u9884\u77e5 \u7d2f\u8ba1\u53d1\u751f\uff1a"+backData);
                    List<Employee_precash_occurBean> employee_precash_occurBean_list = new ArrayList<Employee_precash_occurBean>();
                    Message message = Message.obtain();
                    if(!TextUtils.isEmpty(backData)){
                        try {
                            JSONObject jsonObject = new JSONObject(backData);
                            // Only a code whose string form is "2" produces the list.
                            if(jsonObject.getString("code").equals("2")){
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                for (int a = 0;a < jsonArray.length();a++ ){
                                    Employee_precash_occurBean bean = new Employee_precash_occurBean();
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    // Each element maps docid, docdesc, orgamt, curramt, docdate
                                    // and payamt, the same keys as getExpenseOccurSummary, into
                                    // Employee_precash_occurBean.
                                    bean.setDocid(object.getString("docid"));
                                    bean.setDocdesc(object.getString("docdesc"));
                                    bean.setOrgamt(object.getString("orgamt"));
                                    bean.setCurramt(object.getString("curramt"));
                                    bean.setDocdate(object.getString("docdate"));
                                    bean.setPayamt(object.getString("payamt"));
                                    employee_precash_occurBean_list.add(bean);
                                }
                                message.obj = employee_precash_occurBean_list;
                                // Success reply: what 1393, with a List of
                                // Employee_precash_occurBean in obj.
                                message.what = 1393;
                                handler.sendMessage(message);
                            }else if (jsonObject.getString("code").equals("1")) {//此条数据记录访问发生错误，请联系管理员!;
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                FailureMsgBean failureMsgBean=new FailureMsgBean(null);
                                int a=0;
                                StringBuffer sb = new StringBuffer();
                                if(jsonArray!=null&&jsonArray.length()>0){
                                    for(a=0;a<jsonArray.length();a++){
                                        sb.append(jsonArray.getJSONObject(a).getString("desc"));
                                        sb.append(";");
                                    }
                                }
                                failureMsgBean.setDesc(sb.toString());
                                message.obj = failureMsgBean;
                                // Error reply for precash accumulation: what 1394.
                                message.what = 1394;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // A JSON error ends here; the handler gets no message for this
                            // request.
                            e.printStackTrace();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                String  errorText = throwable.getMessage();
                TextUtils.isEmpty(errorText);
                Message msg = Message.obtain();
                // arg1 carries the status code; what is set to the shared 1285.
                msg.arg1 = statusCode;
                msg.what = 1285;
                handler.sendMessage(msg);
            }
        });
    }
}
