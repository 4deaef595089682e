/*
 * Submits batch approvals and rejections of workflow items to the server and reports the outcome
 * through a callback. A caller constructs the helper with an Activity, an HTTP controller and one
 * of the type strings, registers an ApproveCallback with setCallback, then calls submitApprove or
 * submitReject with a list whose element class matches that type. For approval, buildItemArray
 * turns the list into tid/message JSON objects held in approveItems. For rejection, collectIds
 * turns it into plain tid values and also fills the shared docIds field. The type field picks the
 * item class in both methods, and for timesheetEmpType it also switches to the detail endpoints
 * and the empids parameter name.
 */
package com.dorrafen.psa.activity.approveall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.activity.alienchange.projectout.ApprovePjoutBean;
import com.dorrafen.psa.activity.announcement.NoticeappsModel;
import com.dorrafen.psa.activity.archiveapps.model.ArchiveappsMainModel;
import com.dorrafen.psa.activity.archivebwapps.model.ArchivebwappsMainModel;
import com.dorrafen.psa.activity.bidapps.model.BidappsModel;
import com.dorrafen.psa.activity.biddocapps.model.BiddocappsModel;
import com.dorrafen.psa.activity.bidreviewapps.model.BidreviewappsModel;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeappsModel;
import com.dorrafen.psa.activity.cash.model.CashMainModel;
import com.dorrafen.psa.activity.conaccountchange.model.ConaccountchangeModel;
import com.dorrafen.psa.activity.conaccountingapps.model.ConaccountingappsModel;
import com.dorrafen.psa.activity.conchangeapps.model.ConchangeappsMainModel;
import com.dorrafen.psa.activity.crm.approvechancequotation.ChanceQuotationApproveListModel;
import com.dorrafen.psa.activity.crm.kaipiao.K_Model_KpShenpi;
import com.dorrafen.psa.activity.crm.model.ContractApproveModel;
import com.dorrafen.psa.activity.customersapps.model.CustomerappsModel;
import com.dorrafen.psa.activity.docapps.model.DocappsMainModel;
import com.dorrafen.psa.activity.empcontapps.model.EmpcontappsModel;
import com.dorrafen.psa.activity.empregisterapps.model.EmpregisterMainModel;
import com.dorrafen.psa.activity.goodsallocation.GoodsAllListModel;
import com.dorrafen.psa.activity.gradingassessment.model.GraApproveModel;
import com.dorrafen.psa.activity.hrextempreqhlist.model.HrextempApproveListModel;
import com.dorrafen.psa.activity.hrextexph.model.HrextexphlistApproveListModel;
import com.dorrafen.psa.activity.leave.model.HremptransfMainModel;
import com.dorrafen.psa.activity.mark.model.MarkModel;
import com.dorrafen.psa.activity.mvvm_util.ApproveItemViewModel;
import com.dorrafen.psa.activity.pmdispatch.model.PmApproveListModel;
import com.dorrafen.psa.activity.pmproject.model.PmprojectApproveListModel;
import com.dorrafen.psa.activity.pmrecon.model.PmreconApproveListModel;
import com.dorrafen.psa.activity.procurement.ProcurementApprovedModel;
import com.dorrafen.psa.activity.productionvalue.Product_ApproveModel;
import com.dorrafen.psa.activity.projectresult.ProjectResoultBean;
import com.dorrafen.psa.activity.projfinishapps.model.ProjFinishMainModel;
import com.dorrafen.psa.activity.purchaseapps.model.PurchaseappsModel;
import com.dorrafen.psa.activity.refundapps.model.RefundappModel;
import com.dorrafen.psa.activity.report.model.ReportApproveModel;
import com.dorrafen.psa.activity.salaryinfoapps.model.SalaryinfoMainModel;
import com.dorrafen.psa.activity.signapps.model.SignAppsMainModel;
import com.dorrafen.psa.activity.sxdpmestreq.model.SxdpmestreqApproveListModel;
import com.dorrafen.psa.activity.ticketrefundapps.model.TicketrefundModel;
import com.dorrafen.psa.activity.timesheet.model.TimeSheetDocEmpModel;
import com.dorrafen.psa.activity.train.model.TrainModel;
import com.dorrafen.psa.activity.undoarchiveapps.model.UndoarchiveappsMainModel;
import com.dorrafen.psa.activity.userdefined.model.UserDefinedMainModel;
import com.dorrafen.psa.activity.vender.ModelVenderMain;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.ApproveOuterAttendanceModel;
import com.dorrafen.psa.model.ApproveTimeSheet;
import com.dorrafen.psa.model.Approve_Leave_SummaryBean;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.AttendanceMessageModel;
import com.dorrafen.psa.model.ExpenseApprove;
import com.dorrafen.psa.model.MaterialApproveModel;
import com.dorrafen.psa.model.OverTimeCollectBean;
import com.dorrafen.psa.model.contractfinishapps.ContractFinishMainModel;
import com.dorrafen.psa.model.contractpauseapps.ContractPauseMainModel;
import com.dorrafen.psa.model.contractstartapps.ContractStartMainModel;
import com.dorrafen.psa.model.empquitapps.EmpquitappsMainModel;
import com.dorrafen.psa.model.equipment.EquipmentListApproveBean;
import com.dorrafen.psa.model.erout.EroutMainApproveModel;
import com.dorrafen.psa.model.matrec.MatrecappsMainModel;
import com.dorrafen.psa.model.paymentapps.PaymentMainModel;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量审批辅助类
 * <p>
 * 说明：按审批类型构建请求参数，提交批量审批或驳回，结果通过回调返回
 */
public class BatchApproveHelper {
    /**
     * 类型：设备使用
     */
    public static String equipmentUseType = "EQUUSEAPP";
    /**
     * 类型：工时单
     */
    public static String timesheetEmpType = "TIMESHEETEMP";
    /**
     * 类型：委外收货
     */
    public static String outsourceRecType = "OSRECAPP";
    /**
     * 类型：退票
     */
    public static String refundInvoiceType = "TUIPIAO";
    /**
     * 类型：采购申请
     */
    public static String purchaseType = "PURCHASE";
    /**
     * 类型：退款
     */
    public static String refundPaymentType = "TUIKUAN";
    /**
     * 类型：项目检查
     */
    public static String checkProjectType = "CHECKPROJECT";
    /**
     * 类型：培训
     */
    public static String trainingType = "TRAININGAPPLICATION";
    /**
     * 类型：设备分配
     */
    public static String equipmentAssignType = "EQUASSIGNAPP";
    /**
     * 类型：任务分配
     */
    public static String markType = "MARKAPP";
    /**
     * 类型：商机报价
     */
    public static String opportunityQuoteType = "OPPQUOTE";
    /**
     * 类型：供应商档案
     */
    public static String newVendorType = "NEWVENDOR";
    /**
     * 类型：用户自定义
     */
    public static String userDefinedType = "USERDEFINED";
    /**
     * 委外发货
     */
    public static String erroutType = "EROUT";
    /**
     * 文档审核
     */
    public static String docAppsType = "DOCNAME";
    /**
     * 会签
     */
    public static String signAppsType = "SIGNNAME";
    /**
     * 项目成果
     */
    public static String projectResultType = "PROJECTRESOULT";
    /**
     * 上报
     */
    public static String reportedAppType = "REPORTEDAPPLICATION";
    /**
     * 档案
     */
    public static String archiveAppsType = "ARCHIVEAPPS";
    /**
     * 档案撤销
     */
    public static String undoArchiveType = "DCARVCANCEL";
    /**
     * 档案借阅
     */
    public static String archiveBorrowType = "DCBORROW";
    /**
     * 合同暂停
     */
    public static String contractPauseType = "CONTRACTPAUSE";
    /**
     * 合同启动
     */
    public static String contractStartType = "CONTRACTSTART";
    /**
     * 项目启动
     */
    public static String projectStartType = "PROJECTSTART";
    /**
     * 项目停止
     */
    public static String projectStopType = "PROJECTSTOP";
    /**
     * 申请文档审核 submitApprove 申请成功
     */
    public static String appDocsSuccess = "APPDOCS_SUCCESS";
    /**
     * 驳回文档审核 submitReject 驳回成功
     */
    public static String rejectDocsSuccess = "REJECTDOCS_SUCCESS";
    /**
     * 申请文档审核 submitApprove 返回 code 5
     */
    public static String appDocsFailedCode5 = "APPDOCS_FAILED_CODE5";
    /**
     * 申请文档审核 submitApprove 返回 code 10
     */
    public static String appDocsFailedCode10 = "APPDOCS_FAILED_CODE10";
    /**
     * 付款申请
     */
    public static String paymentType = "PAYMENT";
    /**
     * 合同完结
     */
    public static String contractFinishType = "CONTRACTFINISH";
    /**
     * 项目完结
     */
    public static String projectFinishType = "PROJFINISH";
    /**
     * 员工登记
     */
    public static String empRegisterType = "EMPREGISTER";
    /**
     * 材料收货
     */
    public static String matRecType = "MATRECAPPS";
    /**
     * 员工离职
     */
    public static String empQuitType = "EMPQUIT";

    /**
     * 工资信息处理
     */
    public static String salaryInfoType = "PRCSTM";

    /**
     * 银行收款通知
     */
    public static String bkRecNoticeType = "BKRECNOTICE";

    /**
     * 合同变更
     */
    public static String conChangeType = "CONCHANGE";

    /**
     * 采购申请
     */
    public static String purchaseAppsType = "PURCHASEAPPS";

    /**
     * 投标申请
     */
    public static String bidAppsType = "BIDAPPS";

    /**
     * 投标评审
     */
    public static String bidReviewType = "BIDREVIEWAPPS";

    /**
     * 合同核算
     */
    public static String conAccountingType = "CONACCOUNTINGAPPS";

    /**
     * 客户档案变更
     */
    public static String customerAppsType = "CUSTOMERAPPS";
    /**
     * 合同科目审批
     */
    public static String conAccountChangeType = "CONACCOUNTCHANGE";
    /**
     * 内转外
     */
    public static String hrEmpTransfType = "HREMPTRANSF";
    /**
     * 临时人员入职申请
     */
    public static String hrExtempReqType = "HREXTEMPREQHLIST";
    /**
     * 类型：请假
     */
    public static String leaveType = "LEAVE";


    /**
     * 临时人员费用报销
     */
    public static String hrExtExpType= "HREXTEXPHLIST";

    /**
     * 销假
     */
    public static String cancelLeaveType = "CLEAVE";

    /**
     * 工作评估
     */
    public static String pmDispatchType = "PMDISPATCHREQLIST";

    /**
     * 类型：加班
     */
    public static String overtimeType = "OTAPP";

    /**
     * 新增项目交底
     */
    public static String pmProjectType = "PMPROJECTLIST";

    /**
     * 类型：更改出勤
     */
    public static String timesheetType = "TSAPP";

    /**
     * 成本转账
     */
    public static String pmReconType = "PMRECONLIST";

    /**
     * 类型：更改上下班
     */
    public static String attendanceType = "ATTENDANCE";

    /**
     * 成本估算
     */
    public static String sxdpmEstReqType = "SXDPMESTREQ";

    /**
     * 外勤
     */
    public static String errandsType = "ERRANDS";

    /**
     * 费用预支款归还
     */
    public static String errandRepayType = "ERREPAYREQ";

    /**
     * Selects the cash branch of buildItemArray, which casts the data to ArrayList rather than
     * List, so the caller has to pass an ArrayList here. collectIds has no branch for this type,
     * so a rejection of cash items sends an empty tids array.
     */
    public static String cashType = "CASH";

    /**
     * 成果发放
     */
    public static String reportIssuanceType = "REPORTISSUANCELIST";
    /**
     * 费用申请
     */
    public static String expenseType = "EXPAPP";

    /**
     * 等级评估
     */
    public static String gradingType = "GRADINGASSESSMENT";
    /**
     * 设备材料申请
     */
    public static String equipmentMaterialType = "EQMATAPP";
    /**
     * 投标文档流程
     */
    public static String bidDocType = "BIDDOC";
    /**
     * 开票申请
     */
    public static String invoiceRequestType = "INVCREQ";
    /**
     * 通报申请
     */
    public static String noticeAppsType = "NOTICEAPPS";

    /**
     * 合同申请
     */
    public static String contractType = "CONTRACT";
    /**
     * 内部员工合同申请
     */
    public static String empContractType = "EMPCONTAPPS";

    /**
     * JSON array that prepareRequest rebuilds from the caller's list on every submitApprove call.
     * It is sent as docids, or as empids when type is timesheetEmpType.
     */
    protected JSONArray approveItems;
    /**
     * Next approver from the last submitApprove call, kept in a field so that the retry after a
     * code 8 response resends exactly the same value.
     */
    protected String nextApprover;
    /**
     * Approval memo from the last submitApprove call, kept for the code 8 retry. submitReject
     * takes its memo as a parameter and never writes this field.
     */
    protected String memo;
    /**
     * Compared with equals against the static constants in buildItemArray, collectIds and both
     * submit methods. Matching is exact and case-sensitive, and this one value decides which
     * element class the data list is cast to.
     */
    protected String type = "";
    /**
     * Relative endpoint paths that UrlBuilder turns into full URLs. appDocsPath is used for
     * approval and rejDocsPath for rejection, and the two detail paths replace them only when type
     * equals timesheetEmpType.
     */
    protected String appDocsPath = "/app/tdl/appdocs";
    protected String rejDocsPath = "/app/tdl/rejdocs";
    protected String appDetailDocsPath = "/app/tdl/appdetaildocs";
    protected String rejDetailDocsPath = "/app/tdl/rejdetaildocs";
    /**
     * Sent as the validbudget parameter. It starts at "1", becomes "0" only when an approval
     * response carries code 8, and goes back to "1" as soon as the next request's parameters are
     * built.
     */
    protected String validBudget = "1";

    /**
     * Approval endpoint. The constructor builds it from appDocsPath, and submitApprove switches it
     * to appDetailDocsPath for timesheetEmpType. prepareRequest rebuilds it only when it is empty,
     * so a switched value stays for later approvals on the same instance. submitReject builds its
     * own local URL instead.
     */
    protected String url;
    protected Activity activity;
    /**
     * Controller used for the posts. prepareRequest falls back to AsyncHttpController.getInstance
     * when the constructor received null, and submitReject always replaces it with that instance.
     */
    protected AsyncHttpController requestClient;
    /**
     * Item list from the last submitApprove call. The code 8 retry passes it back in so that
     * prepareRequest can rebuild the same items.
     */
    protected Object data;
    /**
     * Receives the outcome of a submission as one of the result constants: appDocsSuccess,
     * appDocsFailedCode5 or appDocsFailedCode10 for approvals, and rejectDocsSuccess for
     * rejections. Responses with other codes, parse failures and the approver-selection case do
     * not call it.
     */
    public interface ApproveCallback {
        void onResult(Object response);

    }
    /**
     * Set through setCallback. The response handlers call it without a null check, so it has to be
     * registered before a submission's response arrives.
     */
    private ApproveCallback callback;
    /**
     * Document ids that collectIds gathers alongside the tids. It is reset to an empty array at
     * the start of each collectIds call and filled only for the hrExtempReq, hrExtExp, pmProject,
     * refundInvoice, refundPayment, training and mark types. submitReject reads it right after
     * collectIds, so it always belongs to the current list.
     */
    protected JSONArray docIds;

    /**
     * Stores the caller's objects and builds the approval URL up front. The client may be null,
     * because prepareRequest obtains the shared controller before any request is made.
     */
    public BatchApproveHelper(Activity activity, AsyncHttpController client, String type) {
        this.activity = activity;
        this.requestClient = client;
        this.type = type;
        this.url = UrlBuilder.getInstance().buildUrl(activity, appDocsPath);
    }

    /**
     * 准备请求参数
     * @param memo 审批意见
     * @param dataList 需处理的审批项
     */
    public void prepareRequest(String memo, Object dataList) {
        // Rebuilds the approval URL only when it is empty. A value set earlier, including the
        // detail path chosen for timesheetEmpType, is therefore kept.
        if (TextUtils.isEmpty(url)) {
            url = UrlBuilder.getInstance().buildUrl(activity, appDocsPath);
        }
        // Uses the shared controller when the constructor was given none, so submitApprove's null
        // check below only fails if getInstance returns null.
        if (requestClient == null) {
            requestClient = AsyncHttpController.getInstance(activity);
        }
        // Converts the caller's list into the JSON array that will be posted. The result is null
        // when type matches none of the branches in buildItemArray.
        approveItems = buildItemArray(dataList);
    }

    /**
     * 批量审批
     *
     * @param memo             审批意见
     * @param data             需处理的审批项
     * @param nextApprover     下一审批人
     */
    public void submitApprove(String memo, Object data, String nextApprover) {
        // Stores the arguments before anything else. When a code 8 response arrives, the handler
        // can then call submitApprove again with exactly the same memo, items and approver.
        this.memo = memo;
        this.data = data;
        this.nextApprover = nextApprover;
        // Fills approveItems and makes sure url and requestClient are set before the guard checks
        // that follow.
        prepareRequest(memo, data);
        // Each guard returns without posting and without calling the callback, so the caller gets
        // no result when the URL, the client or the data is missing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (requestClient == null) {
            return;
        }
        if (data == null) {
            return;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.add("memo", memo);
        // For timesheetEmpType the items are bare employee ids, sent as empids to the detail
        // endpoint. Every other type sends tid/message objects as docids to the standard approval
        // endpoint.
        if (TextUtils.equals(timesheetEmpType, type)) {
            requestParams.add("empids", approveItems.toString());
            url = UrlBuilder.getInstance().buildUrl(activity, appDetailDocsPath);
        } else {
            requestParams.add("docids", approveItems.toString());
        }
        requestParams.add("nextapp", nextApprover);
        requestParams.add("validbudget", validBudget);
        Log.i("tag", "requestParams==" + requestParams);
        Log.i("tag", "url==" + url);
        // Reset right after the parameter is added, so a "0" set by a code 8 response affects only
        // the one retry it triggers. Example: the first call sends 1 and the server answers 8, so
        // the field becomes 0. The retry sends 0 and sets the field back to 1 before posting.
        validBudget = "1";
        // The post is asynchronous. Its result arrives in onHaiSuccess, which expects a JSONObject
        // with a string code field and branches on that code.
        requestClient.doPost(activity, url, requestParams, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object o) {
                try {
                    // If the response has no code field or is not a JSONObject, the code falls
                    // into the catch block below and no callback is made.
                    String code = ((JSONObject) o).getString("code");
                    // Code 2 returns candidate approvers instead of a completed approval, so the
                    // user is asked to pick one.
                    if ("2".equals(code)) {
                        ArrayList<ApproverInfo> approverInfoList = new ArrayList<>();
                        JSONArray datas = ((JSONObject) o).getJSONArray("datas");
                        // Flattens the approvers from every datas entry and each entry's appgroups
                        // array into one list, keeping duplicates. For example, two datas entries
                        // with two groups and one group give three ApproverInfo objects, in that
                        // order.
                        for (int i = 0; i < datas.length(); ++i) {
                            JSONObject jsonObject = datas.getJSONObject(i);
                            JSONArray appgroupsJSONArray = jsonObject.getJSONArray("appgroups");
                            for (int j = 0; j < appgroupsJSONArray.length(); ++j) {
                                ApproverInfo approverInfo = new ApproverInfo();
                                JSONObject appgroupsJSON = appgroupsJSONArray.getJSONObject(j);
                                String approver = appgroupsJSON.getString("approver");
                                String name = appgroupsJSON.getString("name");
                                approverInfo.setApprover(approver);
                                approverInfo.setName(name);
                                approverInfoList.add(approverInfo);
                            }
                        }
                        // Opens the approver picker only when at least one candidate was found. An
                        // empty list ends the handling with no screen and no callback.
                        if (approverInfoList.size() > 0) {
                            Intent intent = new Intent(activity, SelectApproverActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("data", approverInfoList);
                            intent.putExtras(bundle);
                            intent.putExtra("NNUM", 1);
                            // The user's pick goes to the host activity's onActivityResult with
                            // request code 6, not to this helper or its callback. Any resubmission
                            // with the chosen approver therefore has to start from the activity.
                            activity.startActivityForResult(intent, 6);
                        }
                    } else if ("0".equals(code)) {
                        // Code 0 is the only approval response reported as success.
                        callback.onResult(appDocsSuccess);
                    } else if ("5".equals(code)) {
                        // Code 5 and code 10 each map to their own constant, so the caller can
                        // tell the two failures apart.
                        callback.onResult(appDocsFailedCode5);
                    } else if (TextUtils.equals("8", code)) {
                        // code 8：以 validbudget=0 重新提交
                        validBudget = "0";
                        // Calls submitApprove again with the stored fields instead of the
                        // handler's own values. prepareRequest rebuilds approveItems from data,
                        // and a new request is posted with validbudget 0. If the server answers 8
                        // again, each such answer triggers another retry with 0.
                        submitApprove(BatchApproveHelper.this.memo, BatchApproveHelper.this.data, BatchApproveHelper.this.nextApprover);
                    } else if(TextUtils.equals("10", code)){
                        callback.onResult(appDocsFailedCode10);
                    }
                } catch (Exception e) {
                    // Parse errors, such as a missing datas or appgroups array on code 2, are only
                    // printed, and no callback is made.
                    e.printStackTrace();
                }
            }

            // Responses routed to this handler are ignored, so the caller gets no result for them.
            @Override
            public void onHaiSuccessOther(Object o) {

            }
        });
    }

    /**
     * Casts data to the list class that belongs to the current type and turns each item into a
     * JSON entry, in list order. Most branches write a tid plus a message, usually the employee
     * name. A few also write docid, and the timesheetEmpType branch writes bare empid values. The
     * generic casts are unchecked, so a list with the wrong element class fails only when the loop
     * reads its first item. The method returns null when no branch matches.
     */
    private JSONArray buildItemArray(Object data) {
        JSONArray itemArray = new JSONArray();
        if (type.equals(leaveType)) {
            // 请假申请
            List<Approve_Leave_SummaryBean> leaveSummaryList = (List<Approve_Leave_SummaryBean>) data;
            // Example: two selected leave records give a two-element array of {"tid", "message"}
            // objects, the message being each record's employee name, in the order of the list.
            for (Approve_Leave_SummaryBean dateItem : leaveSummaryList) {
                // The try block wraps one item only, so if a put throws, that item is left out and
                // the loop goes on with the rest.
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(cancelLeaveType)) {
            // 销假申请
            List<Approve_Leave_SummaryBean> leaveSummaryList = (List<Approve_Leave_SummaryBean>) data;
            // Uses the same bean class and fields as the leave branch; only the type constant that
            // selects it differs.
            for (Approve_Leave_SummaryBean dateItem : leaveSummaryList) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(overtimeType)) {
            //加班
            List<OverTimeCollectBean> otCollectList = (List<OverTimeCollectBean>) data;
            // Overtime items come as OverTimeCollectBean, which is read for the same tid and
            // employee-name pair.
            for (OverTimeCollectBean dateItem : otCollectList) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(timesheetType)) {
            //出勤
            List<ApproveTimeSheet> approve = (List<ApproveTimeSheet>) data;
            // Attendance-change records. Unlike the leave and overtime types, this type also has a
            // branch in collectIds, so a rejection of these items carries real tids.
            for (ApproveTimeSheet dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }else if (type.equals(attendanceType)) {
            //上下班
            List<AttendanceMessageModel> approve = (List<AttendanceMessageModel>) data;
            // Clock-in/out change items are read as AttendanceMessageModel.
            for (AttendanceMessageModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }else if (type.equals(errandsType)) {
            //外勤
            List<ApproveOuterAttendanceModel> approve = (List<ApproveOuterAttendanceModel>) data;
            // Field-work items are read as ApproveOuterAttendanceModel.
            for (ApproveOuterAttendanceModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }else if (type.equals(cashType)) {
            // The cast is to ArrayList, not List, so a caller passing any other List
            // implementation fails at this line.
            ArrayList<CashMainModel> approve = (ArrayList<CashMainModel>) data;
            for (CashMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }
        else if (type.equals(expenseType)) {
            //费用申请
            List<ExpenseApprove> approve = (List<ExpenseApprove>) data;
            // ExpenseApprove is read through getName rather than getEmpname for the message field.
            for (ExpenseApprove dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getName());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }
        else if (type.equals(equipmentMaterialType)) {
            //设备材料申请
            List<MaterialApproveModel> approve = (List<MaterialApproveModel>) data;
            // Equipment and material items are read as MaterialApproveModel, with the tid and
            // employee-name pair.
            for (MaterialApproveModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }
        else if (type.equals(invoiceRequestType)) {
            //开票申请
            List<K_Model_KpShenpi> approve = (List<K_Model_KpShenpi>) data;
            // Invoice request items are read as K_Model_KpShenpi.
            for (K_Model_KpShenpi dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }
        else if (type.equals(contractType)) {
            //合同申请
            List<ContractApproveModel> approve = (List<ContractApproveModel>) data;
            // Contract items are read as ContractApproveModel. This type is separate from
            // empContractType, which uses EmpcontappsModel further down.
            for (ContractApproveModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }
        else if (type.equals(equipmentUseType)) {
            // 设备使用
            List<EquipmentListApproveBean> approve = (List<EquipmentListApproveBean>) data;
            // Equipment-use items are read as EquipmentListApproveBean.
            for (EquipmentListApproveBean dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(outsourceRecType)) {
            // 委外收货
            List<ApprovePjoutBean> approve = (List<ApprovePjoutBean>) data;
            // Outsourced-receipt items are read as ApprovePjoutBean.
            for (ApprovePjoutBean dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(purchaseType)) {
            // 采购申请
            List<ProcurementApprovedModel> approve = (List<ProcurementApprovedModel>) data;
            // Reads ProcurementApprovedModel. purchaseAppsType is a different type string with its
            // own PurchaseappsModel branch below, so callers must pass the constant that matches
            // their list.
            for (ProcurementApprovedModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(checkProjectType)) {
            // 项目检查
            List<Product_ApproveModel> approve = (List<Product_ApproveModel>) data;
            // Project-check items are read as Product_ApproveModel.
            for (Product_ApproveModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(equipmentAssignType)) {
            // 设备分配
            List<GoodsAllListModel> approve = (List<GoodsAllListModel>) data;
            // Equipment-assignment items are read as GoodsAllListModel.
            for (GoodsAllListModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(opportunityQuoteType)) {
            // 商机报价
            List<ChanceQuotationApproveListModel> approve = (List<ChanceQuotationApproveListModel>) data;
            // The only branch whose message comes from getChancedesc, a description of the quoted
            // opportunity, instead of a person's name.
            for (ChanceQuotationApproveListModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getChancedesc());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(newVendorType)) {
            // 供应商档案
            List<ModelVenderMain> approve = (List<ModelVenderMain>) data;
            // Vendor-record items are read as ModelVenderMain.
            for (ModelVenderMain dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(userDefinedType)) {
            // 用户自定义
            List<UserDefinedMainModel> approve = (List<UserDefinedMainModel>) data;
            // User-defined items. This is the first type in this method that also has a collectIds
            // branch among those that follow.
            for (UserDefinedMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(erroutType)) {
            // 委外发货
            List<EroutMainApproveModel> approve = (List<EroutMainApproveModel>) data;
            // Outsourced-shipment items are read as EroutMainApproveModel.
            for (EroutMainApproveModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(docAppsType)) {
            // 文档审核
            List<DocappsMainModel> approve = (List<DocappsMainModel>) data;
            // Document-review items are read as DocappsMainModel. The appDocsSuccess and related
            // constants are reported for every type, not just this one.
            for (DocappsMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(signAppsType)) {
            // 会签
            List<SignAppsMainModel> approve = (List<SignAppsMainModel>) data;
            // Countersign items are read as SignAppsMainModel.
            for (SignAppsMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(projectResultType)) {
            // 项目成果
            List<ProjectResoultBean> approve = (List<ProjectResoultBean>) data;
            // Project-result items are read as ProjectResoultBean.
            for (ProjectResoultBean dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(reportedAppType)) {
            // 上报
            List<ApproveItemViewModel> approve = (List<ApproveItemViewModel>) data;
            // Reads ApproveItemViewModel through getEmpName, with a capital N. The same class also
            // serves projectStartType and projectStopType.
            for (ApproveItemViewModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpName());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(archiveAppsType)) {
            // 档案
            List<ArchiveappsMainModel> approve = (List<ArchiveappsMainModel>) data;
            // Archive, archive-cancel and archive-borrow items each have their own model class,
            // even though the three branches produce entries of the same shape.
            for (ArchiveappsMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(undoArchiveType)) {
            // 撤销
            List<UndoarchiveappsMainModel> approve = (List<UndoarchiveappsMainModel>) data;
            for (UndoarchiveappsMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(archiveBorrowType)) {
            // 借阅
            List<ArchivebwappsMainModel> approve = (List<ArchivebwappsMainModel>) data;
            for (ArchivebwappsMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(projectStartType)) {
            // 项目启动
            List<ApproveItemViewModel> approve = (List<ApproveItemViewModel>) data;
            // The same view-model class and getter as the reported branch. This type differs only
            // in the constant the caller passes to the constructor.
            for (ApproveItemViewModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpName());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(projectStopType)) {
            // 项目停止
            List<ApproveItemViewModel> approve = (List<ApproveItemViewModel>) data;
            for (ApproveItemViewModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpName());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(contractPauseType)) {
            // 合同暂停
            List<ContractPauseMainModel> approve = (List<ContractPauseMainModel>) data;
            // Contract-pause items are read as ContractPauseMainModel; contract start, payment and
            // contract finish follow with their own classes.
            for (ContractPauseMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(contractStartType)) {
            // 合同启动
            List<ContractStartMainModel> approve = (List<ContractStartMainModel>) data;
            for (ContractStartMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(paymentType)) {
            // 付款申请
            List<PaymentMainModel> approve = (List<PaymentMainModel>) data;
            for (PaymentMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(contractFinishType)) {
            // 合同完结
            List<ContractFinishMainModel> approve = (List<ContractFinishMainModel>) data;
            for (ContractFinishMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(projectFinishType)) {
            // 项目完结
            List<ProjFinishMainModel> approve = (List<ProjFinishMainModel>) data;
            // Project-finish items are read as ProjFinishMainModel.
            for (ProjFinishMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(empRegisterType)) {
            // 员工登记
            List<EmpregisterMainModel> approve = (List<EmpregisterMainModel>) data;
            // Employee-registration items take the message from getName.
            for (EmpregisterMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getName());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(matRecType)) {
            // 材料收货
            List<MatrecappsMainModel> approve = (List<MatrecappsMainModel>) data;
            // Material-receipt items also take the message from getName.
            for (MatrecappsMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getName());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(empQuitType)) {
            // 员工离职
            List<EmpquitappsMainModel> approve = (List<EmpquitappsMainModel>) data;
            // Employee-quit items take the message from getName as well.
            for (EmpquitappsMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getName());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(salaryInfoType)) {
            //工资信息处理
            List<SalaryinfoMainModel> approve = (List<SalaryinfoMainModel>) data;
            // Salary-processing items are read as SalaryinfoMainModel under the "PRCSTM" type
            // string.
            for (SalaryinfoMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(bkRecNoticeType)) {
            // 银行收款通知
            List<BkrecnoticeappsModel> approve = (List<BkrecnoticeappsModel>) data;
            // Bank-receipt notice items are read as BkrecnoticeappsModel.
            for (BkrecnoticeappsModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(conChangeType)) {
            // 合同变更
            List<ConchangeappsMainModel> approve = (List<ConchangeappsMainModel>) data;
            for (ConchangeappsMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(purchaseAppsType)) {
            // 采购申请
            List<PurchaseappsModel> approve = (List<PurchaseappsModel>) data;
            // Reads PurchaseappsModel for the "PURCHASEAPPS" type string, which is distinct from
            // the procurement branch above.
            for (PurchaseappsModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(bidAppsType)) {
            // 投标申请
            List<BidappsModel> approve = (List<BidappsModel>) data;
            // Bid application, bid review, contract accounting, account change and customer change
            // items each use their own model class with the tid and employee-name pair.
            for (BidappsModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        } else if (type.equals(bidReviewType)) {
            // 投标评审
            List<BidreviewappsModel> approve = (List<BidreviewappsModel>) data;
            for (BidreviewappsModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }  else if (type.equals(conAccountingType)) {
            // 合同核算
            List<ConaccountingappsModel> approve = (List<ConaccountingappsModel>) data;
            for (ConaccountingappsModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }else if (type.equals(conAccountChangeType)) {
            // 变更科目
            List<ConaccountchangeModel> approve = (List<ConaccountchangeModel>) data;
            for (ConaccountchangeModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }else if (type.equals(customerAppsType)) {
            // 客户档案变更
            List<CustomerappsModel> approve = (List<CustomerappsModel>) data;
            for (CustomerappsModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }
        else if (type.equals(hrEmpTransfType)) {
            // 内转外
            List<HremptransfMainModel> approve = (List<HremptransfMainModel>) data;
            // Internal-to-external transfer items are read as HremptransfMainModel.
            for (HremptransfMainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }else if(type.equals(hrExtempReqType)) {
            // 临时人员入职申请
            List<HrextempApproveListModel> approve = (List<HrextempApproveListModel>) data;
            // Entries for this type also carry docid, which only this branch, the hrExtExpType
            // branch and the pmProjectType branch add during approval.
            for (HrextempApproveListModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    object.put("docid", dateItem.getDocid());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }else if(type.equals(hrExtExpType)){
            // Temporary-staff expense items. Like the entry-request branch, each entry carries
            // tid, message and docid.
            List<HrextexphlistApproveListModel> approve = (List<HrextexphlistApproveListModel>) data;
            for (HrextexphlistApproveListModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    object.put("docid", dateItem.getDocid());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }
        else if(type.equals(pmDispatchType)) {
            // PmDispatch申请
            List<PmApproveListModel> approve = (List<PmApproveListModel>) data;
            // PmApproveListModel items carry only tid and message, with no docid, in both this
            // method and collectIds.
            for (PmApproveListModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                }catch (Exception e){}
            }
            return itemArray;
        }else if(type.equals(pmProjectType)){
            //pmProject新增项目交底
            List<PmprojectApproveListModel> approve = (List<PmprojectApproveListModel>) data;
            // Project-briefing items add docid, and collectIds fills docIds for the same type, so
            // approval and rejection both send document ids.
            for (PmprojectApproveListModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    object.put("docid", dateItem.getDocid());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }else if (type.equals(pmReconType)){
            // 成本转账
            List<PmreconApproveListModel> approve = (List<PmreconApproveListModel>) data;
            // Cost-transfer items are read as PmreconApproveListModel.
            for (PmreconApproveListModel dataItem : approve){
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid",dataItem.getTid());
                    object.put("message",dataItem.getEmpname());
                    itemArray.put(object);
                }catch (Exception e){}
            }
            return itemArray;
        }else if (type.equals(sxdpmEstReqType)){
            // 成本估算
            List<SxdpmestreqApproveListModel> approve = (List<SxdpmestreqApproveListModel>) data;
            // Cost-estimate items are read as SxdpmestreqApproveListModel.
            for (SxdpmestreqApproveListModel dataItem : approve){
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid",dataItem.getTid());
                    object.put("message",dataItem.getEmpname());
                    itemArray.put(object);
                }catch (Exception e){}
            }
            return itemArray;
        }else if (type.equals(errandRepayType)){
            // 费用预支款归还
            List<CashMainModel> approve = (List<CashMainModel>) data;
            for (CashMainModel dataItem : approve){
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid",dataItem.getTid());
                    object.put("message",dataItem.getEmpname());
                    itemArray.put(object);
                }catch (Exception e){}
            }
            return itemArray;
        }else if (type.equals(reportIssuanceType)){
            // 成果发放
            List<ReportApproveModel> approve = (List<ReportApproveModel>) data;
            // Report-issuance items are read as ReportApproveModel; grading, bid document, notice
            // and employee contract branches follow the same pattern.
            for (ReportApproveModel dataItem : approve){
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid",dataItem.getTid());
                    object.put("message",dataItem.getEmpname());
                    itemArray.put(object);
                }catch (Exception e){}
            }
            return itemArray;
        } else if (type.equals(gradingType)){
            // 等级评估
            List<GraApproveModel> approve = (List<GraApproveModel>) data;
            for (GraApproveModel dataItem : approve){
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid",dataItem.getTid());
                    object.put("message",dataItem.getEmpname());
                    itemArray.put(object);
                }catch (Exception e){}
            }
            return itemArray;
        } else if (type.equals(bidDocType)){
            // 投标文档
            List<BiddocappsModel> approve = (List<BiddocappsModel>) data;
            for (BiddocappsModel dataItem : approve){
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid",dataItem.getTid());
                    object.put("message",dataItem.getEmpname());
                    itemArray.put(object);
                }catch (Exception e){}
            }
            return itemArray;
        }else if (type.equals(noticeAppsType)){
            // 通报申请
            List<NoticeappsModel> approve = (List<NoticeappsModel>) data;
            for (NoticeappsModel dataItem : approve){
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid",dataItem.getTid());
                    object.put("message",dataItem.getEmpname());
                    itemArray.put(object);
                }catch (Exception e){}
            }
            return itemArray;
        }else if (type.equals(empContractType)){
            // 内部员工合同申请
            List<EmpcontappsModel> approve = (List<EmpcontappsModel>) data;
            for (EmpcontappsModel dataItem : approve){
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid",dataItem.getTid());
                    object.put("message",dataItem.getEmpname());
                    itemArray.put(object);
                }catch (Exception e){}
            }
            return itemArray;
        }
        else if (type.equals(timesheetEmpType)){
            // Produces a flat array of employee ids with no tid or message, which matches the
            // empids parameter that submitApprove sends to the detail endpoint.
            List<TimeSheetDocEmpModel> approve = (List<TimeSheetDocEmpModel>) data;
            for (TimeSheetDocEmpModel dataItem : approve){
                try {
                    itemArray.put(dataItem.getEmpid());
                }catch (Exception e){}
            }
            return itemArray;
        } else if(type.equals(refundInvoiceType)){
            // 退票申请
            List<TicketrefundModel> approve = (List<TicketrefundModel>) data;
            // Refund-invoice items take the message from getName. Their docid is read only by
            // collectIds, so only rejections of this type send document ids.
            for (TicketrefundModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getName());
                    itemArray.put(object);
                } catch (Exception e) { }
            }
            return itemArray;
        }else if(type.equals(refundPaymentType)){
            // 退款申请
            List<RefundappModel> approve = (List<RefundappModel>) data;
            // Refund-payment items take the message from getName; as with refund invoices, only
            // collectIds reads the docid.
            for (RefundappModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getName());
                    itemArray.put(object);
                } catch (Exception e) { }
            }
            return itemArray;
        }else if(type.equals(trainingType)){
            // 培训申请
            List<TrainModel> approve = (List<TrainModel>) data;
            // Training items take the message from getName; only collectIds reads their docid.
            for (TrainModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getName());
                    itemArray.put(object);
                } catch (Exception e) { }
            }
            return itemArray;
        }else if(type.equals(markType)) {
            // 任务分配
            List<MarkModel> approve = (List<MarkModel>) data;
            // Task-assignment items use the employee name here, while collectIds uses each item's
            // reqid as its document id.
            for (MarkModel dateItem : approve) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tid", dateItem.getTid());
                    object.put("message", dateItem.getEmpname());
                    itemArray.put(object);
                } catch (Exception e) {
                }
            }
            return itemArray;
        }
        // Reached only when type matches no branch, and gives null rather than an empty array.
        return null;
    }
    /**
     * Posts a rejection for the given items. Unlike submitApprove, it builds its URL in a local
     * variable, stores neither memo nor data, has no retry, and calls back only when the server
     * answers code 0. collectIds has to run before docIds is read, because it resets and fills
     * that field.
     */
    public void submitReject(String memo, Object dataList) {
        // This local variable shadows the url field, so rejecting never changes the endpoint that
        // later approvals use.
        String url = UrlBuilder.getInstance().buildUrl(activity, rejDocsPath);
        RequestParams requestParams = new RequestParams();
        JSONArray tids = collectIds(dataList);
        // For timesheetEmpType only the employee ids are sent, without docids. Every other type
        // sends both tids and docids, with docids as "[]" for types that collect none.
        if (TextUtils.equals(timesheetEmpType, type)) {
            url = UrlBuilder.getInstance().buildUrl(activity, rejDetailDocsPath);
            requestParams.put("empids", tids.toString());
        } else {
            requestParams.put("tids", tids.toString());
            requestParams.put("docids", docIds.toString());
        }
        requestParams.put("memo", memo);
        Log.i("tag", "requestParams==" + requestParams);
        // Always replaces the controller with the shared instance, whatever the constructor
        // received.
        requestClient = AsyncHttpController.getInstance(activity);
        requestClient.doPost(activity, url, requestParams, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object o) {
                try {
                    String code = ((JSONObject) o).getString("code");
                    // Only code 0 triggers the callback. Any other code ends without a result, and
                    // so does a JSONException from a missing code field, which is printed below.
                    if ("0".equals(code)) {
                        callback.onResult(rejectDocsSuccess);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // As in submitApprove, responses routed to this handler are ignored.
            @Override
            public void onHaiSuccessOther(Object o) {

            }
        });
    }

    /**
     * Builds the rejection ids: it returns the item tids in list order, or employee ids for
     * timesheetEmpType. For some types it fills docIds in step, so index i of both arrays refers
     * to the same item. Types without a branch here fall through and return an empty array: leave,
     * cancelLeave, overtime, attendance, errands, cash, expense, equipmentMaterial,
     * invoiceRequest, contract, equipmentUse, outsourceRec, purchase, checkProject,
     * equipmentAssign, opportunityQuote and newVendor.
     */
    public JSONArray collectIds(Object dataList){
        // Reset before branching, so a type that stores no document ids leaves docIds as an empty
        // array rather than holding an earlier list's ids.
        docIds = new JSONArray();
        JSONArray tids = new JSONArray();
        if (type.equals(userDefinedType)) {
            // 用户自定义
            List<UserDefinedMainModel> approve = (List<UserDefinedMainModel>) dataList;
            for (UserDefinedMainModel dateItem : approve) {
                // Unlike buildItemArray, this loop puts the tid value directly, without wrapping
                // it in an object or adding a message.
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(erroutType)) {
            // 委外发货
            List<EroutMainApproveModel> approve = (List<EroutMainApproveModel>) dataList;
            for (EroutMainApproveModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(docAppsType)) {
            // 文档审核
            List<DocappsMainModel> approve = (List<DocappsMainModel>) dataList;
            for (DocappsMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(signAppsType)) {
            // 会签
            List<SignAppsMainModel> approve = (List<SignAppsMainModel>) dataList;
            for (SignAppsMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(projectResultType)) {
            // 项目成果
            List<ProjectResoultBean> approve = (List<ProjectResoultBean>) dataList;
            for (ProjectResoultBean dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(reportedAppType)) {
            // 上报
            List<ApproveItemViewModel> approve = (List<ApproveItemViewModel>) dataList;
            for (ApproveItemViewModel dateItem : approve) {
                // ApproveItemViewModel is shared by the reported, project-start and project-stop
                // branches, which all collect only tids.
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(archiveAppsType)) {
            // 档案
            List<ArchiveappsMainModel> approve = (List<ArchiveappsMainModel>) dataList;
            for (ArchiveappsMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(undoArchiveType)) {
            // 撤销
            List<UndoarchiveappsMainModel> approve = (List<UndoarchiveappsMainModel>) dataList;
            for (UndoarchiveappsMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(archiveBorrowType)) {
            // 借阅
            List<ArchivebwappsMainModel> approve = (List<ArchivebwappsMainModel>) dataList;
            for (ArchivebwappsMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(projectStartType)) {
            // 项目启动
            List<ApproveItemViewModel> approve = (List<ApproveItemViewModel>) dataList;
            for (ApproveItemViewModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(projectStopType)) {
            // 项目停止
            List<ApproveItemViewModel> approve = (List<ApproveItemViewModel>) dataList;
            for (ApproveItemViewModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(contractPauseType)) {
            // 合同暂停
            List<ContractPauseMainModel> approve = (List<ContractPauseMainModel>) dataList;
            for (ContractPauseMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(contractStartType)) {
            // 合同启动
            List<ContractStartMainModel> approve = (List<ContractStartMainModel>) dataList;
            for (ContractStartMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(paymentType)) {
            // 付款申请
            List<PaymentMainModel> approve = (List<PaymentMainModel>) dataList;
            for (PaymentMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(contractFinishType)) {
            // 合同完结
            List<ContractFinishMainModel> approve = (List<ContractFinishMainModel>) dataList;
            for (ContractFinishMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(projectFinishType)) {
            // 项目完结
            List<ProjFinishMainModel> approve = (List<ProjFinishMainModel>) dataList;
            for (ProjFinishMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(empRegisterType)) {
            // 员工登记
            List<EmpregisterMainModel> approve = (List<EmpregisterMainModel>) dataList;
            for (EmpregisterMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(matRecType)) {
            // 材料收货
            List<MatrecappsMainModel> approve = (List<MatrecappsMainModel>) dataList;
            for (MatrecappsMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(empQuitType)) {
            // 员工离职
            List<EmpquitappsMainModel> approve = (List<EmpquitappsMainModel>) dataList;
            for (EmpquitappsMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(salaryInfoType)) {
            //工资信息处理
            List<SalaryinfoMainModel> approve = (List<SalaryinfoMainModel>) dataList;
            for (SalaryinfoMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(bkRecNoticeType)) {
            // 银行收款通知
            List<BkrecnoticeappsModel> approve = (List<BkrecnoticeappsModel>) dataList;
            for (BkrecnoticeappsModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(conChangeType)) {
            // 合同变更
            List<ConchangeappsMainModel> approve = (List<ConchangeappsMainModel>) dataList;
            for (ConchangeappsMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(purchaseAppsType)) {
            // 采购申请
            List<PurchaseappsModel> approve = (List<PurchaseappsModel>) dataList;
            for (PurchaseappsModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(bidAppsType)) {
            // 投标申请
            List<BidappsModel> approve = (List<BidappsModel>) dataList;
            for (BidappsModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(bidReviewType)) {
            // 投标评审
            List<BidreviewappsModel> approve = (List<BidreviewappsModel>) dataList;
            for (BidreviewappsModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        }  else if (type.equals(conAccountingType)) {
            // 合同核算
            List<ConaccountingappsModel> approve = (List<ConaccountingappsModel>) dataList;
            for (ConaccountingappsModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(conAccountChangeType)) {
            // 变更科目
            List<ConaccountchangeModel> approve = (List<ConaccountchangeModel>) dataList;
            for (ConaccountchangeModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(customerAppsType)) {
            // 客户档案变更
            List<CustomerappsModel> approve = (List<CustomerappsModel>) dataList;
            for (CustomerappsModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        } else if (type.equals(hrEmpTransfType)) {
            // 内转外
            List<HremptransfMainModel> approve = (List<HremptransfMainModel>) dataList;
            for (HremptransfMainModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        }else if(type.equals(hrExtempReqType)) {
            // 临时人员入职申请
            List<HrextempApproveListModel> approve = (List<HrextempApproveListModel>) dataList;
            // Adds to tids and docIds together. For example, items (t1, d1) and (t2, d2) give tids
            // [t1, t2] and docIds [d1, d2].
            for (HrextempApproveListModel dateItem : approve) {
                tids.put(dateItem.getTid());
                docIds.put(dateItem.getDocid());
            }
            return tids;
        }else if (type.equals(hrExtExpType)) {
            List<HrextexphlistApproveListModel> approve = (List<HrextexphlistApproveListModel>) dataList;
            for (HrextexphlistApproveListModel dateItem : approve) {
                tids.put(dateItem.getTid());
                // The temporary-staff expense type collects document ids in the same paired way as
                // the entry-request branch.
                docIds.put(dateItem.getDocid());
            }
            return tids;
        }
        else if(type.equals(pmDispatchType)) {
            // PmDispatch申请
            List<PmApproveListModel> approve = (List<PmApproveListModel>) dataList;
            for (PmApproveListModel dateItem : approve) {
                tids.put(dateItem.getTid());
            }
            return tids;
        }else if(type.equals(pmProjectType)){
            //项目交底新增
            List<PmprojectApproveListModel> approve = (List<PmprojectApproveListModel>) dataList;
            for (PmprojectApproveListModel dateItem : approve) {
                tids.put(dateItem.getTid());
                // Project-briefing items also supply docid, matching the docid that buildItemArray
                // adds for this type.
                docIds.put(dateItem.getDocid());
            }
            return tids;
        }else if (type.equals(pmReconType)){
            // 成本转账
            List<PmreconApproveListModel> approve = (List<PmreconApproveListModel>) dataList;
            for (PmreconApproveListModel dataItem : approve){
                tids.put(dataItem.getTid());
            }
            return tids;
        }else if (type.equals(sxdpmEstReqType)){
            // 成本估算
            List<SxdpmestreqApproveListModel> approve = (List<SxdpmestreqApproveListModel>) dataList;
            for (SxdpmestreqApproveListModel dataItem : approve){
                tids.put(dataItem.getTid());
            }
            return tids;
        }else if (type.equals(errandRepayType)){
            // 费用预支款归还
            List<CashMainModel> approve = (List<CashMainModel>) dataList;
            for (CashMainModel dataItem : approve){
               // Collects tids from CashMainModel for the repayment type. The plain cash type has
               // no branch in this method.
               tids.put(dataItem.getTid());
            }
            return tids;
        }else if (type.equals(reportIssuanceType)){
            // 成果发放
            List<ReportApproveModel> approve = (List<ReportApproveModel>) dataList;
            for (ReportApproveModel dataItem : approve){
                tids.put(dataItem.getTid());
            }
            return tids;
        } else if (type.equals(gradingType)){
            // 等级评估
            List<GraApproveModel> approve = (List<GraApproveModel>) dataList;
            for (GraApproveModel dataItem : approve){
                tids.put(dataItem.getTid());
            }
            return tids;
        } else if (type.equals(bidDocType)){
            // 投标文档流程
            List<BiddocappsModel> approve = (List<BiddocappsModel>) dataList;
            for (BiddocappsModel dataItem : approve){
                tids.put(dataItem.getTid());
            }
            return tids;
        } else if (type.equals(noticeAppsType)){
            // 通报申请
            List<NoticeappsModel> approve = (List<NoticeappsModel>) dataList;
            for (NoticeappsModel dataItem : approve){
                tids.put(dataItem.getTid());
            }
            return tids;
        } else if (type.equals(empContractType)){
            // 内部员工合同申请
            List<EmpcontappsModel> approve = (List<EmpcontappsModel>) dataList;
            for (EmpcontappsModel dataItem : approve){
                tids.put(dataItem.getTid());
            }
            return tids;
        }
        else if (type.equals(timesheetEmpType)){
            List<TimeSheetDocEmpModel> approve = (List<TimeSheetDocEmpModel>) dataList;
            for (TimeSheetDocEmpModel dataItem : approve){
                // Employee ids gathered here are sent by submitReject as empids to the detail
                // rejection endpoint, with no docids.
                tids.put(dataItem.getEmpid());
            }
            return tids;
        }else if(type.equals(timesheetType)){
            //出勤
            List<ApproveTimeSheet> approve = (List<ApproveTimeSheet>) dataList;
            for (ApproveTimeSheet dataItem : approve){
                // Attendance-change items collect only tids.
                tids.put(dataItem.getTid());
            }
            return tids;
        }else if(type.equals(refundInvoiceType)){
            // 退票申请
            List<TicketrefundModel> approve = (List<TicketrefundModel>) dataList;
            for (TicketrefundModel dataItem : approve){
                tids.put(dataItem.getTid());
                // Refund-invoice items are one of the types that add a document id for each tid.
                docIds.put(dataItem.getDocid());
            }
            return tids;
        }else if(type.equals(refundPaymentType)){
            // 退款申请
            List<RefundappModel> approve = (List<RefundappModel>) dataList;
            for (RefundappModel dataItem : approve){
                tids.put(dataItem.getTid());
                // Refund-payment items add a document id for each tid.
                docIds.put(dataItem.getDocid());
            }
            return tids;
        }else if(type.equals(trainingType)){
            // 培训申请
            List<TrainModel> approve = (List<TrainModel>) dataList;
            for (TrainModel dataItem : approve){
                tids.put(dataItem.getTid());
                // Training items add a document id for each tid.
                docIds.put(dataItem.getDocid());
            }
            return tids;
        }else if(type.equals(markType)) {
            // 任务分配
            List<MarkModel> approve = (List<MarkModel>) dataList;
            for (MarkModel dateItem : approve) {
                tids.put(dateItem.getTid());
                // Uses reqid as this type's document id. The branch has no return of its own and
                // reaches the shared return below with the same arrays.
                docIds.put(dateItem.getReqid());
            }
        }
        // Reached by the markType branch and by any type with no branch; in the second case tids
        // is still empty.
        return tids;

    }

    /**
     * Replaces any earlier callback. All approvals and rejections made through this helper report
     * to the single callback set here.
     */
    public void setCallback(ApproveCallback callback) {
        this.callback = callback;
    }
}
