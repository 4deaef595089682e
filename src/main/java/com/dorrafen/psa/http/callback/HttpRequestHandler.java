/*
 * Sends JSON, GET and multipart HTTP requests built from RequestOptions2 and routes each reply to
 * a callback by the string "code" field in the reply. send and sendFileParts take a Context from
 * the callback (an activity or a fragment's activity) or from the options, and enqueue through
 * DownloadCancelHelper builders. They show a loading indicator at start, dismiss it at finish, and
 * pass the body to handleResponse or to their own code check. Success codes 0/2/6 go to
 * dispatchCode and failure codes 1/3/4/5/7/8 go to handleFailure. Most callbacks and dialogs are
 * posted to DownloadCancelHelper's handler, and an expired session ends in signOut, which wipes
 * saved preferences and restarts at the login screen.
 */
package com.dorrafen.psa.http.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.NetFailBean;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.LoginActivity;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.activity.SplashActivity;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.http.client.DownloadCancelHelper;
import com.dorrafen.psa.http.client.LocationReporter;
import com.dorrafen.psa.http.client.listener.DownloadCallback;
import com.dorrafen.psa.http.client.listener.NetworkListener;
import com.dorrafen.psa.http.client.parser.JsonParser2;
import com.dorrafen.psa.http.client.request.GetRequestBuilder;
import com.dorrafen.psa.http.client.request.JsonRequestBuilder;
import com.dorrafen.psa.http.client.request.MultipartRequestBuilder;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.mqtt.manager.MqttManager;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.accessory.ToastUtil2;
import com.tencent.chatuidemo.utils.TencentChatTool;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Has no fields; each method works only from its arguments and shared singletons such as
 * DownloadCancelHelper, LocationReporter, DialogHelper and TencentChatTool.
 */
public abstract class HttpRequestHandler {
    /**
     * Enqueues a JSON request and reports the outcome to callback; the result arrives later
     * through the NetworkListener below, never as a return value.
     */
    public void send(final RequestOptions2 options, final RequestCallback callback) {
        final Context context;
        // AppCompatActivity is itself a FragmentActivity, so the third branch only matches other
        // FragmentActivity types; a plain Activity callback is not matched here and falls back to
        // options.getContext(). A detached Fragment yields a null context.
        if (callback instanceof AppCompatActivity) {
            context = (AppCompatActivity) callback;
        } else if (callback instanceof Fragment) {
            context = ((Fragment) callback).getActivity();
        } else if (callback instanceof FragmentActivity) {
            context = (FragmentActivity) callback;
        } else {
            context = options.getContext();
        }

        String taskTag;
        // The fallback tag is Class.toString(), so a callback of class com.example.Foo gives
        // "class com.example.Foo". Only the builder gets this value; every callback below still
        // receives options.getTag(), which may be empty.
        if (TextUtils.isEmpty(options.getTag())) {
            taskTag = callback.getClass().toString();
        } else {
            taskTag = options.getTag();
        }

        // Every request setting comes from options and is copied onto the builder before build()
        // and enqueue().
        JsonRequestBuilder jsonRequestBuilder = DownloadCancelHelper.newJsonRequest();
        jsonRequestBuilder.url(options.getPath());
        jsonRequestBuilder.tag(taskTag);
        jsonRequestBuilder.params(options.getParams());
        jsonRequestBuilder.headers(options.getHeaders());
        jsonRequestBuilder.errorMessage(options.getErrorMessage());
        jsonRequestBuilder.retry(options.isRetry());
        jsonRequestBuilder.retryCount(options.getRetryCount());
        jsonRequestBuilder.build();
        jsonRequestBuilder.enqueue(new NetworkListener() {
            @Override
            public void onSuccess(final String json) {
                Log.i("EasyOk==", json);
                // The response type decides the path: null keeps the raw string, anything else is
                // parsed by handleResponse.
                Type type = options.getResponseType();
                // With no response type, the raw JSON goes straight to onSuccess and is not
                // checked for a code.
                if (type == null) {
                    DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(options.getTag(), json);
                        }
                    });
                } else {
                    // The method is fixed to "POST", so in dispatchCode code 2 is reparsed as
                    // ApproveInfo data and code 6 as LoanDocListModel data.
                    handleResponse(context, json, type, callback, options.getTag(), "POST");
                }
            }

            @Override
            public void onError(String errorMsg) {
                // With caching on, a network error still reaches onSuccess, as a NetFailBean, so
                // such a callback must handle either a reply or a NetFailBean there. This call is
                // made directly, not posted through the handler. With caching off the user only
                // sees a toast and no callback fires.
                if (options.isCacheEnabled()) {
                    NetFailBean netFailBean = new NetFailBean(errorMsg);
                    callback.onSuccess(options.getTag(), netFailBean);
                } else {
                    ToastUtil2.show(errorMsg);
                }
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onStart() {
                if (options.isShowLoading()) { // 是否需要显示请求转圈
                    // Fails loudly when a loading indicator is requested but no context was found,
                    // for example a Fragment callback that is not attached to an activity.
                    if (context == null) {
                        throw new NullPointerException("context is null");
                    }
                    LocationReporter.getInstance().showLoading(context);
                }
            }

            @Override
            public void onFinish() {
                // Dismissal is posted through the same handler as the result callbacks, so it runs
                // on that handler's thread.
                DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LocationReporter.getInstance().dismissLoading();
                    }
                });
            }
        });
    }

    /**
     * Enqueues a request whose outcome goes straight to the given DownloadCallback; no code check,
     * loading indicator or dialog is involved here.
     */
    public void sendAsync(final RequestOptions2 options, final DownloadCallback callback) {
        String taskTag;
        if (TextUtils.isEmpty(options.getTag())) {
            taskTag = callback.getClass().toString();
        } else {
            taskTag = options.getTag();
        }

        GetRequestBuilder request = DownloadCancelHelper.newGetRequest();
        request.url(options.getPath());
        request.tag(taskTag);
        // Only the method, apiName and cancelable flag are taken from options besides path and
        // tag; headers, params and retry settings are not applied on this path.
        request.method(options.getMethod());
        request.apiName(options.getApiName());
        request.cancelable(options.isCancelable());
        request.build();
        request.enqueue(callback);
    }

    /**
     * Every file is sent under the same part name. For example, name "img" with files [a, b] gives
     * parts ("img", a) and ("img", b). An empty list gives an empty array.
     */
    public void sendFiles(final RequestOptions2 options, final RequestCallback callback, String name, ArrayList<File> files) {
        Pair[] fileParts = new Pair[files.size()];
        for (int i = 0; i < files.size(); i++) {
            fileParts[i] = new Pair<>(name, files.get(i));
        }
        // The raw Pair array fills the varargs parameter, so all uploads share the single path in
        // sendFileParts.
        sendFileParts(options, callback, fileParts);
    }

    /**
     * Uploads multipart file parts, with headers and retry settings from options. Unlike send, a
     * null response type does not bypass the code check here, and a plain Activity callback is
     * accepted as context.
     */
    public void sendFileParts(final RequestOptions2 options, final RequestCallback callback, final Pair<String, File>... fileParts) {
        final Context context;
        if (callback instanceof AppCompatActivity) {
            context = (AppCompatActivity) callback;
        } else if (callback instanceof Fragment) {
            context = ((Fragment) callback).getActivity();
        } else if (callback instanceof FragmentActivity) {
            context = (FragmentActivity) callback;
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            context = options.getContext();
        }

        String taskTag;
        if (TextUtils.isEmpty(options.getTag())) {
            taskTag = callback.getClass().toString();
        } else {
            taskTag = options.getTag();
        }

        MultipartRequestBuilder multiReqBuilder = DownloadCancelHelper.newMultipartRequest();
        multiReqBuilder.url(options.getPath());
        multiReqBuilder.tag(taskTag);
        // Only files and headers are attached; options params and errorMessage are not set on
        // multipart requests.
        multiReqBuilder.files(fileParts);
        multiReqBuilder.headers(options.getHeaders());
        multiReqBuilder.retry(options.isRetry());
        multiReqBuilder.retryCount(options.getRetryCount());
        multiReqBuilder.build();
        multiReqBuilder.enqueue(new NetworkListener() {
            @Override
            public void onSuccess(final String json) {
                Log.i("EasyOk==", json);
                Type type = options.getResponseType();
                if (type == null) {
                    // With no response type, the raw JSON is routed by its "code" field. Codes
                    // 0/2/6 go to onSuccess, 1/3/4/5/7/8 go to handleFailure, and any other code
                    // goes to onFailure. If the body is not a JSON object, the exception is
                    // swallowed and no callback fires.
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optString returns "" when "code" is absent, and "" matches neither list,
                        // so such a reply goes to onFailure with an empty code.
                        final String code = jsonObject.optString("code");
                        if (TextUtils.equals("0", code) ||
                                TextUtils.equals("2", code) ||
                                TextUtils.equals("6", code)) {
                            DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(options.getTag(), json);
                                }
                            });
                        } else if (TextUtils.equals("1", code) ||
                                TextUtils.equals("3", code) ||
                                TextUtils.equals("4", code) ||
                                TextUtils.equals("5", code) ||
                                TextUtils.equals("7", code) ||
                                TextUtils.equals("8", code)) {
                            // handleFailure gets the raw string, not a parsed model, and reparses
                            // it itself.
                            handleFailure(context, json, code, callback, options.getTag());
                        } else {
                            DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(options.getTag(), code, json);
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                } else {
                    handleResponse(context, json, type, callback, options.getTag(), "POST");
                }
            }

            @Override
            public void onError(String errorMsg) {

                // Same error rule as in send: with caching on, a NetFailBean goes to onSuccess
                // directly; otherwise only a toast is shown.
                if (options.isCacheEnabled()) {
                    NetFailBean netFailBean = new NetFailBean(errorMsg);
                    callback.onSuccess(options.getTag(), netFailBean);
                } else {
                    ToastUtil2.show(errorMsg);
                }
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onStart() {
                if (options.isShowLoading()) { // 是否需要显示请求转圈
                    if (context == null) {
                        throw new NullPointerException("context is null");
                    }
                    LocationReporter.getInstance().showLoading(context);
                }
            }

            @Override
            public void onFinish() {
                DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LocationReporter.getInstance().dismissLoading();
                    }
                });
            }
        });
    }

    /**
     * The type must deserialize to a DataModel. Codes other than 0–8 are still passed to
     * onSuccess with the parsed model. Any exception, including a parse failure, is swallowed
     * with no callback.
     */
    private void handleResponse(final Context context, String response, Type type, final RequestCallback callback,
                                final String tag, String method) {
        // Any exception in this block, including a null parse result, ends the method with no
        // callback and no dialog.
        try {
            // A type that does not produce a DataModel throws ClassCastException here, which the
            // catch below absorbs.
            final DataModel dataModel = (DataModel) JsonParser2.fromJson(response, type);

            final String code = dataModel.getCode();
            // For example, code "9" fails both lists, so the model goes to onSuccess with the
            // caller's tag. Code "3" goes to handleFailure, and code "2" goes to dispatchCode.
            if (!TextUtils.equals("0", code)
                    && !TextUtils.equals("2", code)
                    && !TextUtils.equals("6", code)) {
                if (TextUtils.equals("1", code) ||
                        TextUtils.equals("3", code) ||
                        TextUtils.equals("4", code) ||
                        TextUtils.equals("5", code) ||
                        TextUtils.equals("7", code) ||
                        TextUtils.equals("8", code)) {
                    handleFailure(context, response, code, callback, tag);
                } else {
                    DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(tag, dataModel);
                        }
                    });
                }

            } else {
                // Only 0, 2 and 6 reach dispatchCode, together with the already parsed model for
                // reuse.
                dispatchCode(context, response, code, callback, tag, dataModel, method);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Delivers success replies according to code and method. Any failure while reparsing shows one
     * generic error dialog instead of a callback.
     */
    private void dispatchCode(final Context context, final String json, final String code, final RequestCallback callback,
                              final String tag, final DataModel dataModel, String method) {
        try {
            // Code 0 hands over the raw JSON string rather than the parsed model, and passes the
            // literal tag "0" instead of the caller's tag.
            if (TextUtils.equals("0", code)) {
                DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess("0", json);
                    }
                });
            } else if (TextUtils.equals("2", code)) {
                // For code 2, "GET" reuses the parsed model with the caller's tag. "POST" reparses
                // into DataModel<ApproveInfo> and passes the tag "2". Any other method string
                // delivers nothing.
                if (TextUtils.equals("GET", method)) {
                    DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(tag, dataModel);
                        }
                    });
                } else if (TextUtils.equals("POST", method)) {
                    // Reparsing is needed because the caller's type may not describe ApproveInfo
                    // data; a failure here jumps to the catch and its error dialog.
                    final DataModel<ApproveInfo> approveInfoDataModel = (DataModel<ApproveInfo>) JsonParser2.fromJson(json,
                            new TypeToken<DataModel<ApproveInfo>>() {
                            }.getType());
                    DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess("2", approveInfoDataModel);
                        }
                    });
                }
            } else if (TextUtils.equals("6", code)) {
                // Code 6 delivers only for "POST", reparsed as DataModel<LoanDocListModel> with
                // tag "6"; "GET" and other methods get no callback.
                if (!TextUtils.equals("GET", method)) {
                    if (TextUtils.equals("POST", method)) {
                        final DataModel<LoanDocListModel> model = (DataModel<LoanDocListModel>) JsonParser2.fromJson(json,
                                new TypeToken<DataModel<LoanDocListModel>>() {
                                }.getType());
                        DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess("6", model);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            // Parse failures inside dispatch show one generic error message. The isMessageShowing check
            // keeps it from stacking on a dialog already open.
            DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!DialogHelper.getInstance().isMessageShowing()) {
                        // The application serves as the dialog context when none was resolved from
                        // the callback or options.
                        DialogHelper.getInstance().showResultErrorDialog(context != null ? context : PSAApplication.getInstance(),
                                R.string.error, 500, R.string.ok);
                    }
                }
            });
            e.printStackTrace();
        }
    }

    // 1/4：弹出服务端提示；3/8：带单据数据弹框；5/7：直接回调
    private void handleFailure(final Context context, String response, final String code,
                               final RequestCallback callback, final String tag) {
        // Parsed outside any try, so a body that is not a JSON object throws to the caller; in
        // both callers that exception lands in a try that ends quietly.
        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
        // Assigned only in the 3 and 8 branches; it is final so the dialog click listeners can
        // capture it.
        final DataModel<LoanDocListModel> model;
        if (TextUtils.equals("1", code) ||
                TextUtils.equals("4", code)) {
            try {
                // An absent "msg" gives null, so no setter runs and the description becomes an
                // empty string.
                JsonArray msgArray = jsonObject.getAsJsonArray("msg");
                FailureMsgBean msg = new FailureMsgBean(null);
                StringBuffer buffer = new StringBuffer();
                // Each entry adds its desc plus ";". For example, [{type:"1",desc:"A"},{desc:"B"}]
                // gives "A;B;". The type ends as "" because the last entry has none.
                if (msgArray != null && msgArray.size() > 0) {
                    for (int i = 0; i < msgArray.size(); i++) {
                        // A non-object entry throws ClassCastException here, which goes to the
                        // generic error dialog in the outer catch.
                        JsonObject obj = (JsonObject) msgArray.get(i);
                        String type = "";
                        try {
                            // A missing "type" makes get return null, and the NullPointerException
                            // is caught, so type stays "". A missing "desc" below is not caught
                            // here and goes to the outer catch instead.
                            type = obj.get("type").getAsString();
                        } catch (Exception e) {
                        }
                        String desc = obj.get("desc").getAsString();
                        buffer.append(desc).append(";");
                        // Type and code are overwritten on each pass, so only the last entry's
                        // type is kept. The code is set only when the array has at least one
                        // entry.
                        msg.setType(type);
                        msg.setCode(code);
                    }
                }
                msg.setDesc(buffer.toString());
                boolean isLoginFail = false;
                // The error is suppressed on a LoginActivity for the session-expired pair (type
                // "1", code "4") and on a SplashActivity for every 1/4 reply. In those cases no
                // dialog appears and no callback fires.
                if (context instanceof LoginActivity && "1".equals(msg.getType()) && "4".equals(msg.getCode())) {
                    isLoginFail = true;
                }
                if (context instanceof SplashActivity) {
                    isLoginFail = true;
                }
                final FailureMsgBean msgFinal = msg;
                if (!isLoginFail) {
                    DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is deferred until the user taps OK; the listener then
                            // chooses between signing out and reporting the failure.
                            DialogHelper.getInstance().showNumberedMessage(context, R.string.error, msgFinal.getDesc(), R.string.ok,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // type 1 + code 4 表示会话失效，需重新登录
                                            if ("1".equals(msgFinal.getType()) && "4".equals(msgFinal.getCode())) {
                                                // Passes the captured context, which signOut
                                                // replaces with the application when null.
                                                signOut(context);
                                                Logger.with("AsyncAndroidHttpController").info("session__");
                                            } else {
                                                // For any other 1/4 error, the MQTT connection is
                                                // dropped before onFailure receives the caller's tag
                                                // and the raw response.
                                                MqttManager.getInstance(context).disconnect();
                                                DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        callback.onFailure(tag, code, response);
                                                    }
                                                });
                                            }
                                        }
                                    }, false);
                        }
                    });
                }
            } catch (Exception e) {
                // Any failure while reading the messages shows the generic error dialog, and no
                // callback fires.
                DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!DialogHelper.getInstance().isMessageShowing()) {
                            DialogHelper.getInstance().showResultErrorDialog(context != null ? context : PSAApplication.getInstance(),
                                    R.string.error, 500, R.string.ok);
                        }
                    }
                });
                e.printStackTrace();
            }
        } else if (TextUtils.equals("3", code)) {
            // Code 3 needs the parsed document list for its callback. If parsing fails, the
            // generic dialog is shown and the method returns before any message dialog.
            try {
                model = (DataModel<LoanDocListModel>) JsonParser2.fromJson(response,
                        new TypeToken<DataModel<LoanDocListModel>>() {
                        }.getType());
            } catch (Exception e) {
                DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!DialogHelper.getInstance().isMessageShowing()) {
                            DialogHelper.getInstance().showResultErrorDialog(context != null ? context : PSAApplication.getInstance(),
                                    R.string.error, 500, R.string.ok);
                        }
                    }
                });
                e.printStackTrace();
                return;
            }
            // Builds the description the same way as the 1/4 branch, but here there is no login or
            // splash suppression.
            try {
                JsonArray msgArray = jsonObject.getAsJsonArray("msg");
                FailureMsgBean msg = new FailureMsgBean(null);
                StringBuffer buffer = new StringBuffer();
                if (msgArray != null && msgArray.size() > 0) {
                    for (int i = 0; i < msgArray.size(); i++) {
                        JsonObject obj = (JsonObject) msgArray.get(i);
                        String type = "";
                        try {
                            type = obj.get("type").getAsString();
                        } catch (Exception e) {
                        }
                        String desc = obj.get("desc").getAsString();
                        buffer.append(desc).append(";");
                        msg.setType(type);
                        // Code is already a String; appending "" leaves its value unchanged.
                        msg.setCode(code + "");
                    }
                }
                msg.setDesc(buffer.toString());
                final FailureMsgBean msgFinal = msg;
                // After the user confirms, onFailure receives the literal tag "3" and the parsed
                // model rather than the raw string.
                DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.getInstance().showNumberedMessage(context, R.string.error,
                                msgFinal.getDesc() == null ? "null" : msgFinal.getDesc(), R.string.ok,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        callback.onFailure("3", code, model);
                                    }
                                }, false);
                    }
                });
            } catch (Exception e) {
            }
        } else if (TextUtils.equals("5", code) ||
                TextUtils.equals("7", code)) {
            // Codes 5 and 7 skip dialogs entirely; the caller's tag and the raw response go
            // straight to onFailure.
            DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(tag, code, response);
                }
            });
        } else if (TextUtils.equals("8", code)) {
            // Code 8 follows the code 3 flow: parse first, and return after the generic dialog if
            // parsing fails.
            try {
                model =
                        (DataModel<LoanDocListModel>) JsonParser2.fromJson(response,
                                new TypeToken<DataModel<LoanDocListModel>>() {
                                }.getType());
            } catch (Exception e) {
                DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!DialogHelper.getInstance().isMessageShowing()) {
                            DialogHelper.getInstance().showResultErrorDialog(context != null ? context : PSAApplication.getInstance(),
                                    R.string.error, 500, R.string.ok);
                        }
                    }
                });
                e.printStackTrace();
                return;
            }
            // If reading the messages fails in this branch, the empty catch below means no dialog
            // and no callback.
            try {
                JsonArray msgArray = jsonObject.getAsJsonArray("msg");
                FailureMsgBean msg = new FailureMsgBean(null);
                StringBuffer buffer = new StringBuffer();
                if (msgArray != null && msgArray.size() > 0) {
                    for (int i = 0; i < msgArray.size(); i++) {
                        JsonObject obj = (JsonObject) msgArray.get(i);
                        String type = "";
                        try {
                            type = obj.get("type").getAsString();
                        } catch (Exception e) {
                        }
                        String desc = obj.get("desc").getAsString();
                        buffer.append(desc).append(";");
                        msg.setType(type);
                        msg.setCode(code + "");
                    }
                }
                msg.setDesc(buffer.toString());
                final FailureMsgBean msgFinal = msg;
                DownloadCancelHelper.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses a prompt title and a Continue button; the null argument supplies no
                        // second listener. Tapping Continue passes tag "8" and the parsed model to
                        // onFailure.
                        DialogHelper.getInstance().showNumberedMessageWithButtons(context, R.string.PromptMessage,
                                msgFinal.getDesc() == null ? "null" : msgFinal.getDesc(), R.string.Public_Continue,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        callback.onFailure("8", code, model);
                                    }
                                }, null, false);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static so it can end a session from any caller; a null context falls back to the application
     * so the restart still happens.
     */
    public static void signOut(Context context) {
        if (context == null) {
            context = PSAApplication.getInstance();
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // commit() writes synchronously, so the cleared "config" preferences are already on disk
        // when the login screen starts.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
        // Both extras are set true on the login intent, marking the launch as a session timeout.
        intent.putExtra("The_session_outtime", true);
        intent.putExtra("allowDialog", true);
        // NEW_TASK lets the application context start an activity, and CLEAR_TASK, which needs
        // NEW_TASK, drops the existing back stack so the user cannot navigate back into the old
        // session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Logger.with("AsyncAndroidHttpController").info("signOutAction()");
        context.startActivity(intent);
        // Chat logout and notification clearing run after the login screen is launched, not
        // before.
        TencentChatTool.getInstance().logout();
        TencentChatTool.getInstance().clearNotification();
        // The static MainActivity1 reference is finished only when set; a null reference is
        // skipped.
        if (MainActivity1.mInstance != null) {
            MainActivity1.mInstance.finish();
        }
        // Resetting the chat login flag last marks the chat session as ended once the other
        // cleanup has run.
        TencentChatTool.ISLOGINED = false;
    }

}
