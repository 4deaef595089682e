/*
 * Coordinates an mtuse document detail screen by reading launch extras and settings, loading the
 * detail and a paged list through MtuseDetailRepository, and sending document actions through
 * DownloadManager with callback as the response target. The constructor must run first, then init;
 * adapter and attachUtils must be assigned before setDetail or submitForm, because both
 * dereference them. setDetail fills detailList and the originalDetails snapshot. submitForm diffs
 * these two lists and sends new, changed and removed rows, the form fields and attachment changes
 * in one upload. performAction and submitForm store their key in action before sending with the
 * tag "POST_SUCCESS".
 */
package com.dorrafen.psa.activity.mtuse.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.activity.material.MaterialConstants;
import com.dorrafen.psa.activity.mtuse.model.MtuseCatedataModel;
import com.dorrafen.psa.activity.mtuse.model.MtuseDetailModel;
import com.dorrafen.psa.activity.mtusedetail.adapter.MtuseDetailAdapter;
import com.dorrafen.psa.activity.mtusedetail.repository.MtuseDetailRepository;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.MaterialApproveModel;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter层：业务逻辑与请求调度
 */
public class MtuseDetailPresenter {

    // ========== 基础成员 ==========
    private Activity activity;
    /**
     * Receives the response of every request that performAction and submitForm send; the
     * repository calls do not use it.
     */
    public RequestCallback callback;
    /**
     * Built in the constructor from the same activity; loadDetail and loadList pass it finished
     * URLs.
     */
    private MtuseDetailRepository repository;
    /**
     * Set in init from the "config" preferences, and "" when the key is missing; showPicker
     * formats dates with it.
     */
    public String dateFormat;
    public String sysParam;

    // ========== 输入/状态数据 ==========
    public MtuseDetailModel detail;
    /**
     * loadFromIntent appends the launch rows here, and setDetail replaces the whole content;
     * classifyDetails walks this list to find new and changed rows.
     */
    public List<MtuseCatedataModel> detailList = new ArrayList<>();       // 页面全量明细
    /**
     * Only setDetail fills this list, and findDetailByUuid searches it, so before setDetail runs
     * no row can be matched as unchanged.
     */
    public List<MtuseCatedataModel> originalDetails = new ArrayList<>();   // 初始快照
    public List<MtuseCatedataModel> updatedDetails = new ArrayList<>();    // 修改的明细
    public List<MtuseCatedataModel> newDetails = new ArrayList<>();        // 新增的明细
    /**
     * Nothing in this class adds entries; buildRemovedJson reads this list when submitForm runs.
     */
    public List<String> removedUuids = new ArrayList<>();                  // 删除的明细uuid
    public int requestCode, pickRequestCode;
    /**
     * Passed with startActivityForResult and FindTaskActvitiy.start so the activity can tell
     * results apart; the three values are distinct.
     */
    public int projectSearchRequestCode = 100;
    public int findTaskRequestCode = 101;
    public int attachRequestCode = 103;
    public String requestType, reqId;

    // ========== 表单字段 ==========
    public String projId, wbsCode, locId, requiredDate, note, reference, desc;
    /**
     * detailJson, nextApp and validBudget go into formdata; memo is sent only by the approve and
     * reject actions.
     */
    public String detailJson, nextApp, validBudget, memo;
    public String taskId, showTransfer;

    // ========== 动作常量 ==========
    public String action = "";
    /**
     * performAction reacts to "1" through "5", and submitForm maps "0" and "1" to URLs; the same
     * "1" key leads to different endpoints in the two methods.
     */
    public String actionSave = "0";
    public String actionSubmit = "1";
    public String actionNext = "2";
    public String actionDelete = "3";
    public String actionApprove = "4";
    public String actionReject = "5";

    // ========== 状态标记 ==========
    public boolean hasChanges = false;
    public boolean fromMqtt = false;
    public boolean saveEnabled = false;
    public boolean submitEnabled = false;

    // ========== 列表数据 ==========
    public List<MaterialApproveModel> nextModels = new ArrayList<>();
    /**
     * Read from the launch intent with a default of 0; no shown method uses them after that.
     */
    public int position = 0, total = 0;
    /**
     * loadList sends these as start and limit, and no method here advances start.
     */
    public int start = 0, pageSize = 10;

    // ========== 工具类 ==========
    public MoreAttachLayoutUtils attachUtils;

    // ========== 适配器引用 ==========
    public MtuseDetailAdapter adapter;

    /**
     * 构造函数
     *
     * @param activity 上下文
     * @param callback 请求回调
     */
    public MtuseDetailPresenter(Activity activity, RequestCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.repository = new MtuseDetailRepository(activity);
    }

    /**
     * 初始化：加载配置和Intent数据
     *
     * @param intent 启动Intent
     */
    public void init(Intent intent) {
        // MODE_MULTI_PROCESS makes Android reload the file from disk on access, so another
        // process's writes to "config" can be seen.
        dateFormat = activity.getSharedPreferences("config", Context.MODE_MULTI_PROCESS)
                .getString("dateformat", "");
        sysParam = CookieTool.getStrings(activity, CookieTool.LoginDataKeys.loginDataKey,
                new String[]{CookieTool.LoginDataKeys.assOptItemCostingByKey})
                .get(CookieTool.LoginDataKeys.assOptItemCostingByKey);
        loadFromIntent(intent);
    }

    /**
     * 从Intent提取数据到业务字段
     */
    private void loadFromIntent(Intent intent) {
        detail = (MtuseDetailModel) intent.getSerializableExtra("data");
        // Missing extras become "", so reqId and requestType can go into URLs and headers without
        // a null check.
        requestType = intent.getStringExtra("type") == null ? "" : intent.getStringExtra("type");
        reqId = intent.getStringExtra("reqid") == null ? "" : intent.getStringExtra("reqid");
        fromMqtt = intent.getBooleanExtra("MqttMsg", false);
        // When no "data" extra is present, projId, wbsCode and locId stay null; buildFormData
        // later sends them as "".
        if (detail != null) {
            projId = detail.getProj() == null ? "" : detail.getProj();
            wbsCode = detail.getWbs() == null ? "" : detail.getWbs();
            locId = detail.getLocid() == null ? "" : detail.getLocid();
            if (detail.getDetails() != null && detail.getDetails().size() > 0) {
                detailList.addAll(detail.getDetails());
            }
        }
        // getSerializableExtra returns null when "NextModel" is absent, so nextModels can become
        // null here, replacing the empty list it started with.
        nextModels = (List<MaterialApproveModel>) intent.getSerializableExtra("NextModel");
        position = intent.getIntExtra("position", 0);
        total = intent.getIntExtra("total", 0);
    }

    /**
     * 打开项目搜索页面
     */
    public void openProjectSearch() {
        Intent intent = new Intent(activity, ProjectSearchActivity.class);
        intent.putExtra("UriType", "mat");
        // The result reaches the activity's onActivityResult with request code 100, and "mat" is
        // sent to the search page as UriType.
        activity.startActivityForResult(intent, projectSearchRequestCode);
    }

    /**
     * 打开任务搜索页面
     */
    public void openFindTask() {
        FindTaskActvitiy.start
                (activity, FindTaskActvitiy.TYPE_MTUSE, wbsCode, projId, findTaskRequestCode);
    }

    /**
     * 执行单据操作（删除/撤回/提交审批/同意/不同意）
     *
     * @param actionKey 操作标识
     */
    public void performAction(String actionKey) {
        this.action = actionKey;
        // Every branch sends reqId. The branches differ only in the endpoint and the extra
        // headers, and any key outside "1" to "5" only sets action and sends nothing.
        if (actionDelete.equals(actionKey)) {
            LinkedHashMap<String, String> headers = AmountUtils.toMap("reqid", reqId);
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(headers);
            options.setTag("POST_SUCCESS");
            manager.request("/app/mtuse/delete", options, callback,
                    new TypeToken<DataModel<LoanDocListModel>>() {}.getType());
        } else if (actionSubmit.equals(actionKey)) {
            LinkedHashMap<String, String> headers = AmountUtils.toMap("reqid", reqId);
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(headers);
            options.setTag("POST_SUCCESS");
            manager.request("/app/mtuse/unsubmit", options, callback,
                    new TypeToken<DataModel<LoanDocListModel>>() {}.getType());
        } else if (actionNext.equals(actionKey)) {
            // Only this action takes its endpoint from MaterialConstants and also sends proj and
            // validbudget.
            String url = MaterialConstants.approveUrl;
            LinkedHashMap<String, String> headers = AmountUtils.toMap("reqid", reqId, "proj", projId,
                    "nextapp", nextApp, "validbudget", validBudget);
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(headers);
            options.setTag("POST_SUCCESS");
            manager.request(url, options, callback,
                    new TypeToken<DataModel<LoanDocListModel>>() {}.getType());
        } else if (actionApprove.equals(actionKey)) {
            LinkedHashMap<String, String> headers = AmountUtils.toMap("reqid", reqId, "memo", memo, "nextapp", nextApp);
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(headers);
            options.setTag("POST_SUCCESS");
            manager.request("/app/tdl/appmt", options, callback,
                    new TypeToken<DataModel<LoanDocListModel>>() {}.getType());
        } else if (actionReject.equals(actionKey)) {
            // The reject endpoint takes a JSON array of ids, so the single reqId is wrapped in
            // one; for reqId "R1" the reqids header is the text ["R1"].
            JSONArray array = new JSONArray();
            array.put(reqId);
            LinkedHashMap<String, String> headers = AmountUtils.toMap("memo", memo, "reqids", array.toString());
            DownloadManager manager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(headers);
            options.setTag("POST_SUCCESS");
            manager.request("/app/tdl/rejmt", options, callback,
                    new TypeToken<DataModel<LoanDocListModel>>() {}.getType());
        }
    }

    // ========== 详情视图操作 ==========

    /**
     * 设置详情数据到页面字段
     */
    public void setDetail(MtuseDetailModel detailModelData) {
        // Unlike loadFromIntent, null values from the model are copied as they are; buildFormData
        // turns them into "" when sending.
        projId = detailModelData.getProj();
        wbsCode = detailModelData.getWbs();
        locId = detailModelData.getLocid();
        taskId = detailModelData.getTid();
        showTransfer = detailModelData.getShowtransfer();
        detailList.clear();
        // detailList takes the rows converted by AmountUtils.toCatedataList, while originalDetails
        // takes getDetails() directly; classifyDetails later pairs the two lists by uuid.
        detailList.addAll(AmountUtils.toCatedataList(detailModelData.getDetails()));
        originalDetails.clear();
        originalDetails.addAll(detailModelData.getDetails());
        // adapter must already be set, or this line throws a NullPointerException.
        adapter.notifyDataSetChanged();
        // The document status is passed along with the attachments, so attachUtils receives both.
        attachUtils.setAttachList(detailModelData.getStatus(), detailModelData.getAttach());
    }

    /**
     * 构建详情接口地址并加载详情
     */
    public void loadDetail() {
        // The result is handled by the repository, not by callback; reqId and requestType are the
        // values taken from the intent.
        String url = UrlBuilder.getInstance().buildUrl(activity, "/app/mtuse/finddetail", "reqid", reqId, "type", requestType);
        repository.fetchDetail(url);
    }

    /**
     * 构建列表接口地址并加载列表
     */
    public void loadList() {
        // start and pageSize are sent as the strings start and limit, so the first call asks for
        // rows 0 to 9.
        String url = UrlBuilder.getInstance().buildListUrl(activity, "/app/tdl/mtapps", "start", "" + start, "limit", "" + pageSize);
        repository.fetchList(url);
    }

    /**
     * 构建表单提交的JSON数据
     *
     * @return formdata的JSONObject
     */
    private JSONObject buildFormData() {
        // Every null field is sent as "", except validbudget, which falls back to "1".
        JSONObject formObj = new JSONObject();
        try {
            formObj.put("reqid", reqId == null ? "" : reqId);
            formObj.put("desc", desc == null ? "" : desc);
            formObj.put("proj", projId == null ? "" : projId);
            formObj.put("wbs", wbsCode == null ? "" : wbsCode);
            formObj.put("requireddate", requiredDate == null ? "" : requiredDate);
            formObj.put("locid", locId == null ? "" : locId);
            formObj.put("note", note == null ? "" : note);
            formObj.put("reference", reference == null ? "" : reference);
            // detailJson is placed as a string value, so it reaches the server as escaped text
            // inside formdata.
            formObj.put("detail", detailJson == null ? "" : detailJson);
            formObj.put("nextapp", nextApp == null ? "" : nextApp);
            formObj.put("validbudget", validBudget == null ? "1" : validBudget);
        } catch (Exception ignored) {}
        return formObj;
    }

    /**
     * 将列表数据转换为JSON字符串
     *
     * @param list 数据列表
     * @return JSON字符串
     */
    private String toJsonArray(List<MtuseCatedataModel> list) {
        // Builds one object for each row in list order; an empty list gives "[]".
        JSONArray array = new JSONArray();
        for (MtuseCatedataModel vo : list) {
            try {
                JSONObject obj = new JSONObject();
                // New rows have no uuid and are sent with "". For the other keys, org.json's put
                // leaves a key out when its value is null.
                obj.put("uuid", vo.getUuid() == null ? "" : vo.getUuid());
                obj.put("matcode", vo.getMatcode());
                obj.put("useqty", vo.getUseqty());
                obj.put("uom", vo.getUom());
                obj.put("uomdesc", vo.getUomdesc());
                obj.put("notes", vo.getNotes());
                obj.put("catecode", vo.getCatecode());
                obj.put("matdesc", vo.getMatdesc());
                obj.put("catedesc", vo.getCatedesc());
                obj.put("stockqty", vo.getStockqty());
                obj.put("pendingqty", vo.getPendingqty());
                obj.put("brand", vo.getBrand());
                obj.put("model", vo.getModel());
                obj.put("spec", vo.getSpec());
                obj.put("wbs", vo.getWbs());
                obj.put("matid", vo.getMatid());
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * 对比新旧数据，分类为修改、新增
     */
    private void classifyDetails() {
        // Both lists are cleared first so that repeated submitForm calls do not send rows twice.
        updatedDetails.clear();
        newDetails.clear();
        for (MtuseCatedataModel item : detailList) {
            // An empty or null uuid marks a row that the server has not stored, so it counts as
            // new whatever its isChanged flag says.
            if (TextUtils.isEmpty(item.getUuid())) {
                newDetails.add(item);
            } else if (item.isChanged()) {
                // The lookup searches originalDetails, which setDetail fills. A changed row with no
                // matching snapshot entry is sent as updated.
                MtuseCatedataModel original = findDetailByUuid(item.getUuid());
                // Only useqty and wbs are compared. A row flagged changed whose useqty goes from
                // "3" to "5" is sent as updated; if both fields still equal the snapshot, it is
                // left out despite the flag.
                boolean unchanged = original != null
                        && TextUtils.equals(item.getUseqty(), original.getUseqty())
                        && TextUtils.equals(item.getWbs(), original.getWbs());
                if (!unchanged) {
                    updatedDetails.add(item);
                }
            }
        }
    }

    /**
     * 根据uuid在原始列表中查找对应的明细项
     */
    public MtuseCatedataModel findDetailByUuid(String uuid) {
        // A linear scan that returns the first row whose uuid matches, and null when none does or
        // when the snapshot is empty.
        for (MtuseCatedataModel vo : originalDetails) {
            if (TextUtils.equals(uuid, vo.getUuid())) {
                return vo;
            }
        }
        return null;
    }

    /**
     * 构建删除明细的JSON字符串
     */
    private String buildRemovedJson() {
        // For removedUuids ["a","b"] the result is [{"uuid":"a"},{"uuid":"b"}]; an empty list
        // gives "[]".
        JSONArray array = new JSONArray();
        try {
            if (removedUuids != null && removedUuids.size() > 0) {
                for (int i = 0; i < removedUuids.size(); i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("uuid", removedUuids.get(i));
                    array.put(obj);
                }
            }
        } catch (Exception e) {}
        return array.toString();
    }

    /**
     * 提交表单：保存或提交详情
     *
     * @param actionKey 执行动作
     */
    public void submitForm(String actionKey) {
        this.action = actionKey;
        // Only "0" and "1" give a path; any other key leaves url as "".
        String url = actionSave.equals(actionKey) ? "/app/mtuse/save" :
                actionSubmit.equals(actionKey) ? "/app/mtuse/submitdetail" : "";

        // attachUtils supplies the files to upload and the ids of attachments to delete; those ids
        // are sent as the photoid array.
        ArrayList<File> addAttachList = attachUtils.getAddAttachList();
        List<String> deleteAttachList = attachUtils.getDeleteAttachList();
        JSONArray deleteArray = new JSONArray();
        if (deleteAttachList != null && deleteAttachList.size() > 0) {
            for (int i = 0; i < deleteAttachList.size(); i++) {
                deleteArray.put(deleteAttachList.get(i));
            }
        }
        // Must run before the two toJsonArray calls, because it refills updatedDetails and
        // newDetails from the current detailList.
        classifyDetails();
        String updatedJson = toJsonArray(updatedDetails);
        String newJson = toJsonArray(newDetails);
        String removedJson = buildRemovedJson();
        JSONObject formObj = buildFormData();

        // The whole payload goes as string parameters. The upload call adds addAttachList as files
        // under the "photo" field, and callback receives a DataModel<LoanDocListModel> response.
        LinkedHashMap<String, String> headers = AmountUtils.toMap(
                "formdata", formObj.toString(),
                "updatedrecord", updatedJson,
                "newrecord", newJson,
                "removedrecord", removedJson,
                "nextapp", nextApp == null ? "" : nextApp,
                "photoid", deleteArray.toString());

        DownloadManager manager = DownloadManager.getInstance();
        RequestOptions2 options = RequestOptions2.create();
        options.setHeaders(headers);
        options.setTag("POST_SUCCESS");
        manager.upload(url, options, callback,
                new TypeToken<DataModel<LoanDocListModel>>() {}.getType(), "photo", addAttachList);
    }

    /**
     * 打开日期选择器
     *
     * @param currentDate  当前日期
     * @param requestCode 请求码
     */
    public void showPicker(String currentDate, int requestCode) {
        // The current date is reformatted with dateFormat from init before the dialog selects it.
        String formattedDate = DateFormatter.format
                (activity, currentDate, dateFormat);
        // The activity is cast to CalendarDialog.DateSelectedListener, so an activity that does
        // not implement it throws ClassCastException. The chosen date is reported with the given
        // requestCode.
        CalendarDialog calendarDialog = new CalendarDialog(activity, (CalendarDialog.DateSelectedListener) activity, requestCode, false);
        calendarDialog.selectDay(formattedDate);
        calendarDialog.show();
    }
}
