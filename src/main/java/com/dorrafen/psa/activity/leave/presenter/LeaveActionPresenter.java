/*
 * Turns leave-list commands into server requests or screen changes. handleAction maps an action
 * string to a trail request, a direct or dialog-confirmed postAction, or, for an item tap, an edit
 * or detail screen chosen by the request's status and isCreate. postAction maps a type code to a
 * /app/lv endpoint and its parameters and gives both to dataLoader. dataLoader is public and never
 * set here, so callers must assign it before any request. loadList builds a paged list URL through
 * the same UrlBuilder.
 */
package com.dorrafen.psa.activity.leave.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.leave.Leav_holidayActivity;
import com.dorrafen.psa.activity.leave.activity.LeaveEntryActivity;
import com.dorrafen.psa.activity.leave.network.LeaveNetworkClient;
import com.dorrafen.psa.model.leave.LeaveCollectBean;
import com.dorrafen.psa.model.leave.Leave_holiday_editBean;
import com.dorrafen.psa.model.parsedata.Apply_Errand_ParseData;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;

public class LeaveActionPresenter {

    // 该类用于streamline item的提交、删除、撤销、撤销提交、试算处理
    public LeaveNetworkClient dataLoader;

    /**
     * Type codes that postAction compares against to choose the endpoint; uncancelType reaches the
     * same unsubmit endpoint as unsubmitType.
     */
    public String unsubmitType = "1";
    public String cancelType = "2";
    public String deleteType = "3";
    public String uncancelType = "4";
    public String submitType = "5";

    private Apply_Errand_ParseData epd = Apply_Errand_ParseData.getInstance();


    /**
     * page and pageSize are sent as start and limit unchanged, so page 2 with pageSize 20 sends
     * start=2 and limit=20; status goes out as filter, keyWords as type, and the status parameter
     * is always empty.
     */
    public void loadList(Activity activity, int page, int pageSize, String status, String keyWords, boolean isShowLoading) {
        UrlBuilder builder = UrlBuilder.getInstance();
        String url = builder.buildUrl(activity, "/app/lv/listinfo"
                , "start", page + ""
                , "limit", pageSize + ""
                , "filter", status
                , "type", keyWords
                , "status", "");
        dataLoader.requestList(url, isShowLoading);
    }


    public void handleAction(final Activity activity, Handler handler, String action, final Leave_holiday_editBean bean, boolean isCreate) {
        // An action matching none of the branches does nothing.
        if (TextUtils.equals("trail", action)) {
            //试算
            epd.requestTrailData(handler, bean.getReqid(), activity);
        } else if (TextUtils.equals("unsubmit", action)) {
            // 撤销
            postAction(activity, bean.getReqid(), unsubmitType, "", isCreate);
        } else if (TextUtils.equals("cancel", action)) {
            // Cancel posts only on the comment dialog's click, and postAction reads the typed
            // comment from DialogHelper as memo, so the dialog is dismissed only after the post.
            DialogHelper.getInstance().showCommentDialog(activity, null
                    , null, null
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postAction(activity, bean.getReqid(), cancelType, "", isCreate);
                            DialogHelper.getInstance().dismissContentDialog();
                        }
                    }, false, false);
        } else if (TextUtils.equals("uncancel", action)) {
            // Posts at once with no confirmation dialog.
            postAction(activity, bean.getReqid(), uncancelType, "", isCreate);

        } else if (TextUtils.equals("submit", action)) {
            // Submit here sends an empty approver name as nextapp.
            postAction(activity, bean.getReqid(), submitType, "", isCreate);
        } else if (TextUtils.equals("delete", action)) {
            // Delete posts only from the confirm dialog's click; this click handler makes no
            // dismiss call.
            DialogHelper.getInstance().showResConfirmDialog(activity, R.string.delete_sure, R.string.Message, 0, 0, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postAction(activity, bean.getReqid(), deleteType, "", isCreate);
                }
            }, false);
        } else if (TextUtils.equals("item", action)) {
            // Only statuses 0 and 3 lead to editing; any other status opens Leav_holidayActivity
            // in load mode.
            if (TextUtils.equals("0", bean.getStatus())
                    || TextUtils.equals("3", bean.getStatus())) {
                //0代表Unsubmit；3代表撤销
                if (isCreate) {
                    // When creating, a new collect bean gets the request's type, type description
                    // and notes, and the entry screen starts with the reqid.
                    LeaveCollectBean collectBean = new LeaveCollectBean();
                    collectBean.setType(bean.getType());
                    collectBean.setTypedesc(bean.getTypedesc());
                    collectBean.setLvnotes(bean.getLvnotes());
                    LeaveEntryActivity.start(activity, collectBean, bean.getReqid());
                    return;
                } else {
                    // Otherwise the edit is requested by broadcast, carrying the reqid,
                    // iscreate=false and the half-day flag to any receiver of that action.
                    Intent mIntentEdit = new Intent();
                    Bundle mBundleEdit = new Bundle();
                    mBundleEdit.putString("reqid", bean.getReqid());
                    mBundleEdit.putBoolean("iscreate", false);
                    mBundleEdit.putString("lvhalfdayenable", bean.getLvhalfdayenable());
                    mIntentEdit.setAction("LEAVEDETAIL_EDIT");//要接收的action
                    mIntentEdit.putExtras(mBundleEdit);
                    activity.sendBroadcast(mIntentEdit);
                }

            } else {
                String reqid = bean.getReqid();
                Intent intent = new Intent(activity, Leav_holidayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", bean.getType());
                bundle.putString("notes", bean.getNotes());
                bundle.putString("load", "load");
                bundle.putString("reqid", reqid);
                bundle.putString("status", bean.getStatus());//如果是0说明是未提交的流程
                if (TextUtils.equals("0", bean.getStatus())) {
                    bundle.putString("open", "open");
                }
                bundle.putString("days_taken", bean.getDtaken());
                bundle.putString("asofdate", bean.getAsofdate());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }


    public void postAction(Activity activity, String reqid, String status, String approvalName, boolean isCreate) {
        // A status matching none of the five codes leaves url empty with no parameters, and
        // requestAction is still called with them.
        String url = "";
        RequestParams requestParams = new RequestParams();
        if (TextUtils.equals(unsubmitType, status)) {
            url = UrlBuilder.getInstance().buildUrl(activity, "/app/lv/unsubmit");
            requestParams.put("reqid", reqid);
        } else if (TextUtils.equals(cancelType, status)) {
            url = UrlBuilder.getInstance().buildUrl(activity, "/app/lv/cancel");
            requestParams.put("reqid", reqid);
            requestParams.put("nextapp", approvalName);
            // memo is read from the comment dialog's input at call time, so it holds text only
            // when called from the cancel dialog.
            requestParams.put("memo", DialogHelper.getInstance().getInputText());
        } else if (TextUtils.equals(uncancelType, status)) {
            url = UrlBuilder.getInstance().buildUrl(activity, "/app/lv/unsubmit");
            requestParams.put("reqid", reqid);
        } else if (TextUtils.equals(deleteType, status)) {
            url = UrlBuilder.getInstance().buildUrl(activity, "/app/lv/delete");
            requestParams.put("reqid", reqid);
        } else if (TextUtils.equals(submitType, status)) {
            url = UrlBuilder.getInstance().buildUrl(activity, "/app/lv/submit");
            requestParams.put("reqid", reqid);
            requestParams.put("nextapp", approvalName);
        }

        // isCreate is passed to the network client unchanged.
        dataLoader.requestAction(url, requestParams, isCreate);

    }


    /**
     * Broadcasts a bare LeaveStatusController intent with no extras, so receivers learn only that
     * some status changed.
     */
    public void notifyStatusChanged(Activity activity) {
        Intent mIntentEdit = new Intent();
        mIntentEdit.setAction("LeaveStatusController");//要接收的action
        activity.sendBroadcast(mIntentEdit);
    }


}
