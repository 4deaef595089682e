/*
 * Shows, edits and routes a single project-approval request on one Android screen. The requester
 * fills in customer, template, contract or sales lead, people, lookup values and dates through
 * picker screens, then validates and saves or submits; an approver can approve, reject, transfer
 * or step to the next pending request. Widgets hold only display text, while the selected ids,
 * codes, flags and state constants live on the SetprojaDetailPresenter created in findViewById, so
 * findViewById must run before initDate, which calls presenter.initData, then setLabelTexts, then
 * initProjectTemplate. Loaded data arrives as SetprojaDataEvent objects on the EventBus and is
 * handled in onDataSynEvent, and action results arrive through onSuccess and onFailure keyed by a
 * return-type string. fillDetail renders a loaded request, and refreshBottomButtons then chooses
 * the button row and the editable state from the request's state.
 */
package com.dorrafen.psa.activity.projectapproval;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.approveall.TransferActivity;
import com.dorrafen.psa.activity.approveall.TransferChooseNameActivity;
import com.dorrafen.psa.activity.bkrecnotice.activity.FinderActivity;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeCustlistModel;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.CustomerContactModel;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.crm.invoice.constants.InvoiceConstants;
import com.dorrafen.psa.activity.crm.kaipiao.KaipiaoConfig;
import com.dorrafen.psa.activity.mtuse.model.LocationModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.dialog.SelectCustomerActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.SetprojContractModel;
import com.dorrafen.psa.model.SetprojProjtemplatelistModel;
import com.dorrafen.psa.model.SetprojSaleModel;
import com.dorrafen.psa.model.SetprojaDetailModel;
import com.dorrafen.psa.model.contractstartapps.ContractStartMainModel;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.model.parsedata.BaseParseData;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;
import com.dorrafen.psa.tool.optionalfield.OptionalfieldsModel;
import com.dorrafen.psa.tool.optionalfield.view.OptionalFieldSearchActivity;
import com.dorrafen.psa.tool.optionalfield.view.OptionalFieldView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for one project-approval request. It acts as the click listener for the form, as the date
 * listener for CalendarDialog, and as the RequestCallback through which presenter actions report
 * their results.
 */
public class SetprojaDetailActivity extends BaseActivity implements View.OnClickListener,
        CalendarDialog.DateSelectedListener, RequestCallback {
    /** 展开状态 */
    protected boolean mainExpanded, personExpanded, dateExpanded;

    // 申请人
    protected LinearLayout prjReqempNameLayout;
    /**
     * Applicant label and value, filled from the loaded detail. Their row is toggled by
     * setDetailVisibility, so it shows in approval mode and is hidden once initProjectTemplate or
     * refreshBottomButtons has run in any other mode.
     */
    protected TextView prjReqempNameLabel;
    protected TextView prjReqempNameValue;
    // 公司
    protected LinearLayout prjReqorgNameLayout;
    /**
     * Company label and value. Tapping the value opens FinderActivity, and the chosen code is kept
     * in presenter.orgCode, which validateAndSave requires before saving.
     */
    protected TextView prjReqorgNameLabel;
    protected TextView prjReqorgNameValue;

    // 主资料
    /** 客户组标题 */
    protected TextView custGroupDescLabel;
    /** 客户组 */
    protected TextView custGroupDescValue;
    /** 客户标题 */
    protected TextView custNameLabel;
    /** 客户 */
    protected TextView custNameValue;
    /** 模板标题 */
    protected TextView projTermsLabel;
    /** 模板 */
    protected TextView projTermsValue;
    /** 合约标题 */
    protected TextView contNameLabel;
    /** 合约 */
    protected TextView contNameValue;
    /** 申请描述标题 */
    protected TextView prjReqDescLabel;
    /** 申请描述 */
    protected EditText prjReqDescEdit;
    /** 计价货币标题 */
    protected TextView homeCurLabel;
    /** 计价货币 */
    protected TextView homeCurValue;
    /** 业务类型标题 */
    protected TextView serviceTypeLabel;
    /** 业务类型 */
    protected TextView serviceTypeValue;
    /** 申请日期标题 */
    protected TextView prjReqreqdateLabel;
    /** 申请日期 */
    protected TextView prjReqreqdateValue;
    /** 项目经理标题 */
    protected TextView prjReqmanagerNameLabel;
    /** 项目经理 */
    protected TextView prjReqmanagerNameValue;
    /** 计划开始日期标题 */
    protected TextView prjReqplansdateLabel;
    /** 计划开始日期 */
    protected TextView prjReqplansdateValue;
    /** 项目总监标题 */
    protected TextView prjReqdirectorNameLabel;
    /** 项目总监 */
    protected TextView prjReqdirectorNameValue;
    /** 计划结束日期标题 */
    protected TextView planeDateLabel;
    /** 计划结束日期 */
    protected TextView planeDateValue;
    /**
     * Owner name row. It is filled either by its own employee picker or, as a side effect, by
     * choosing a template, whose result also overwrites the director, advisor and holder rows.
     */
    protected TextView ownerNameLabel;
    protected TextView ownerNameValue;
    protected TextView advisorNameLabel;
    protected TextView advisorNameValue;
    protected TextView holderNameLabel;
    protected TextView holderNameValue;
    /**
     * Project location shows a lookup display value; the selected key is stored in
     * presenter.proLocal and turned back into text through LookupCache.
     */
    protected TextView proLocalLabel;
    protected TextView proLocalValue;
    /**
     * The bond flag uses an ImageView drawn as a switch, not a checkbox: it is drawn off when
     * presenter.isBond equals presenter.stateSave and on for any other value, and onClick flips
     * the value between "1" and "0".
     */
    protected TextView isBondLabel;
    protected ImageView bondSwitch;
    /**
     * The first-undertaking switch follows the same string-flag scheme as the bond switch, reading
     * and writing presenter.firstUndertake.
     */
    protected TextView firstUndertakeLabel;
    protected ImageView firstUndertakeSwitch;

    // 项目状态
    /** 优先级标题 */
    protected TextView priorityLabel;
    /** 优先级 */
    protected TextView priorityValue;
    /** 评级标题 */
    protected TextView ratingLabel;
    /** 评级 */
    protected TextView ratingValue;
    /** 风险等级标题 */
    protected TextView riskLevelLabel;
    /** 风险等级 */
    protected TextView riskLevelValue;
    /**
     * Weight is read-only text taken from the loaded detail; its row belongs to the group that
     * setDetailVisibility shows or hides.
     */
    protected TextView weightLabel;
    protected TextView weightValue;

    // 收入与成本
    /** 收入总计标题 */
    protected TextView prjReqamountLabel;
    /** 收入总计 */
    protected TextView prjReqamountValue;
    /** 成本总计标题 */
    protected TextView prjReqcostamountLabel;
    /** 成本总计 */
    protected TextView prjReqcostamountValue;
    /** 毛利总计 */
    protected TextView profitTotalLabel;
    /** 毛利总计 */
    protected TextView profitTotalValue;
    /** 毛利率 */
    protected TextView profitRateLabel;
    /** 毛利率 */
    protected TextView profitRateValue;
    /** 评语 */
    protected EditText commentEdit;
    /** 可选字段 */
    protected OptionalFieldView optionalFieldView;
    /** 开工日期 */
    protected TextView prjReqwcadatesidLabel;
    /** 开工日期 */
    protected TextView workDateValue;

    /**
     * Row containers whose visibility is set in code. setDetailVisibility toggles the applicant,
     * currency, weight and four money rows, and fillDetail then decides the money rows again from
     * presenter.showAmount.
     */
    protected LinearLayout homeCurLayout, directorNameLayout, ownerNameLayout, advisorNameLayout,
            holderNameLayout, proLocalLayout, weightLayout, amountLayout, costAmountLayout,
            profitRateLayout, profitTotalLayout;
    /** 分组 */
    protected LinearLayout mainLayout, personLayout, dateLayout, mainGroup, personGroup, dateGroup;
    /** 收/放的箭头 */
    protected ImageView gMainArrow, hPersonArrow, dateArrow;
    /** 按钮栏 */
    protected LinearLayout bottomLayout;
    /** 底部按钮封装 */
    protected ItemRowBuilder buttonBuilder;
    /**
     * Holds the selected ids, codes, flags and state constants this screen reads, and performs
     * loading and saving. It is created in findViewById, so nothing may use it before that call.
     */
    protected SetprojaDetailPresenter presenter;
    /**
     * Used only by the navigation bar's trail button, which asks it to fetch this request's trail
     * and report the result to trailHandler.
     */
    protected KaipiaoConfig kaipiaoConfig = new KaipiaoConfig(this);

    /**
     * Unregisters from the EventBus, undoing the registration made in findViewById, so the bus no
     * longer holds this activity or delivers events to it after it is destroyed.
     */
    @Override
    protected void Destroy() {
        // 注销事件总线
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up the initial form. All three sections start expanded, with their arrows turned to 180
     * degrees. With no docId the page is a new request: optional fields are fetched, detail-only
     * rows and the estimates section are hidden, fields are prefilled from presenter.templateModel
     * when present, and the page becomes editable with Save and Submit buttons. With a docId the
     * request is loaded instead and rendered by fillDetail once a TYPE_DETAIL event arrives.
     */
    public void initProjectTemplate() {
        mainExpanded = true;
        personExpanded = true;
        dateExpanded = true;
        // The arrows start at 180 degrees to match the expanded flags set just above. onClick
        // depends on this: it turns 180 to 0 on collapse and 0 to 180 on expand.
        AmountUtils.rotateArrow(0f, 180f, gMainArrow);
        AmountUtils.rotateArrow(0f, 180f, hPersonArrow);
        AmountUtils.rotateArrow(0f, 180f, dateArrow);
        mainGroup.setVisibility(View.VISIBLE);
        personGroup.setVisibility(View.VISIBLE);
        dateGroup.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(presenter.docId)) {
            loadOptionalFields();
            setDetailVisibility(View.GONE);
            // The estimates section is hidden together with its header, so for a new request it
            // cannot be reopened by tapping its arrow, even though it was made visible a few steps
            // earlier.
            dateLayout.setVisibility(View.GONE);
            dateGroup.setVisibility(View.GONE);
            if (presenter.templateModel != null) {
                custGroupDescValue.setText(presenter.templateModel.getCustgroupdesc());
                custNameValue.setText(presenter.templateModel.getCustname());
                // Type "1" links the request to a sales lead, so the lead name is shown. Any other
                // type, including null, shows the contract name. setLabelTexts and fillDetail
                // branch on the same test.
                if (TextUtils.equals("1", presenter.type)) {
                    contNameValue.setText(presenter.templateModel.getChancename());
                } else {
                    contNameValue.setText(presenter.templateModel.getContname());
                }
                prjReqDescEdit.setText(presenter.templateModel.getPrjreqdesc());
                // Stored dates are turned into display text with presenter.dateFormat.
                // showDatePicker and validateAndSave convert the text back, so both directions
                // must use the same format.
                prjReqreqdateValue.setText(DateFormatter.toDisplayDate(this, presenter.templateModel.getPrjreqreqdate(), presenter.dateFormat));
                prjReqplansdateValue.setText(DateFormatter.toDisplayDate(this, presenter.templateModel.getPrjreqplansdate(), presenter.dateFormat));
                planeDateValue.setText(DateFormatter.toDisplayDate(this, presenter.templateModel.getPrjreqplanedate(), presenter.dateFormat));
                // Lookup rows show the display value for the key held on the presenter, not a
                // value from the template model, so the shown text follows presenter.priority,
                // rating, riskLevel and serviceType.
                priorityValue.setText(LookupCache.getLookupValue(this, presenter.priorityLookup, presenter.priority));
                ratingValue.setText(LookupCache.getLookupValue(this, presenter.ratingLookup, presenter.rating));
                riskLevelValue.setText(LookupCache.getLookupValue(this, presenter.riskLevelLookup, presenter.riskLevel));
                serviceTypeValue.setText(LookupCache.getLookupValue(this, presenter.serviceTypeLookup, presenter.serviceType));
                prjReqmanagerNameValue.setText(presenter.templateModel.getPrjreqmanagername());
                projTermsValue.setText(presenter.templateModel.getProjtermsname());
                prjReqdirectorNameValue.setText(presenter.templateModel.getPrjreqdirectorname());
                ownerNameValue.setText(presenter.templateModel.getPrjreqownername());
                advisorNameValue.setText(presenter.templateModel.getPrjreqadvisorname());
                holderNameValue.setText(presenter.templateModel.getPrjreqholdername());
                proLocalValue.setText(LookupCache.getLookupValue(this, presenter.proLocalLookup, presenter.proLocal));

                // A flag equal to presenter.stateSave draws the switch off; any other value,
                // including null, draws it on. fillDetail and onClick use the same rule.
                if(TextUtils.equals(presenter.stateSave, presenter.firstUndertake)) {
                    firstUndertakeSwitch.setBackgroundResource(R.drawable.switchbutton_off);
                } else {
                    firstUndertakeSwitch.setBackgroundResource(R.drawable.switchbutton_on);
                }

                if(TextUtils.equals(presenter.stateSave, presenter.isBond)) {
                    bondSwitch.setBackgroundResource(R.drawable.switchbutton_off);
                } else {
                    bondSwitch.setBackgroundResource(R.drawable.switchbutton_on);
                }
            }
            // A new request is editable from the start. The bar is cleared before adding so no
            // earlier buttons remain. Mark 28 is handled as save and mark 1 as submit in
            // bottomButtonListener.
            presenter.editable = true;
            bottomLayout.removeAllViews();
            bottomLayout.setVisibility(View.VISIBLE);
            buttonBuilder.addItem(R.string.save, 28, 0, R.color.White, 0);
            buttonBuilder.addItem(R.string.submit, 1, 0, R.color.White, 0);
            // Mode "0" matches what fillDetail passes when the page is editable ("1" when it is
            // read-only), and the null list starts the new request with no attachments.
            presenter.attachLayout.setAttachList("0", (List) null);
        } else{
            // An existing request is loaded; its form is filled by fillDetail when the TYPE_DETAIL
            // event reaches onDataSynEvent.
            presenter.loadDetail();
        }
    }

    /**
     * Leaves or notifies depending on how the page was opened. From a push message it goes back
     * through mqttBackBtn. Otherwise it only sends the SETPROJADETAILACTIVITY broadcast and does
     * not close the page, so its callers in onSuccess follow it with finish or loadDetail as
     * needed.
     */
    public void exitPage() {
        // MQTT推送进入时直接返回
        if (presenter.fromPush) {
            mqttBackBtn(this);
        } else {
            mySendBroadcast("SETPROJADETAILACTIVITY", 0, null);
        }
    }

    /**
     * Registers for events, creates the presenter and binds the view fields. This must happen
     * before initDate runs, and the presenter must exist before presenter.attachLayout is assigned
     * at the end.
     */
    @Override
    protected void findViewById() {
        // 注册事件总线
        EventBus.getDefault().register(this);

        presenter = new SetprojaDetailPresenter(this, this);

        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        gMainArrow = (ImageView) findViewById(R.id.iv_main);
        mainGroup = (LinearLayout) findViewById(R.id.llgroup_main);
        personLayout = (LinearLayout) findViewById(R.id.ll_person);
        hPersonArrow = (ImageView) findViewById(R.id.iv_person);
        personGroup = (LinearLayout) findViewById(R.id.llgroup_person);
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        dateArrow = (ImageView) findViewById(R.id.iv_date);
        dateGroup = (LinearLayout) findViewById(R.id.llgroup_date);
        prjReqempNameLayout = (LinearLayout) findViewById(R.id.ll_empname);
        prjReqempNameLabel = (TextView) findViewById(R.id.tv_empnameres);
        prjReqempNameValue = (TextView) findViewById(R.id.tv_empname);
        prjReqorgNameLayout = (LinearLayout) findViewById(R.id.ll_orgname);
        prjReqorgNameLabel = (TextView) findViewById(R.id.tv_orgnameres);
        prjReqorgNameValue = (TextView) findViewById(R.id.tv_orgname);
        custGroupDescLabel = (TextView) findViewById(R.id.tv_custgroupdescres);
        custGroupDescValue = (TextView) findViewById(R.id.tv_custgroupdesc);
        custNameLabel = (TextView) findViewById(R.id.tv_custnameres);
        custNameValue = (TextView) findViewById(R.id.tv_custname);
        projTermsLabel = (TextView) findViewById(R.id.tv_projtermsnameres);
        projTermsValue = (TextView) findViewById(R.id.tv_projtermsname);
        contNameLabel = (TextView) findViewById(R.id.tv_contnameres);
        contNameValue = (TextView) findViewById(R.id.tv_contname);
        prjReqDescLabel = (TextView) findViewById(R.id.tv_prjreqdescres);
        prjReqDescEdit = (EditText) findViewById(R.id.et_prjreqdesc);
        homeCurLayout = (LinearLayout) findViewById(R.id.ll_prjreqhomecur);
        homeCurLabel = (TextView) findViewById(R.id.tv_prjreqhomecurres);
        homeCurValue = (TextView) findViewById(R.id.tv_prjreqhomecur);
        serviceTypeLabel = (TextView) findViewById(R.id.tv_prjreqservicetyperes);
        serviceTypeValue = (TextView) findViewById(R.id.tv_prjreqservicetype);
        prjReqreqdateLabel = (TextView) findViewById(R.id.tv_prjreqreqdateres);
        prjReqreqdateValue = (TextView) findViewById(R.id.tv_prjreqreqdate);
        prjReqmanagerNameLabel = (TextView) findViewById(R.id.tv_prjreqmanagernameres);
        prjReqmanagerNameValue = (TextView) findViewById(R.id.tv_prjreqmanagername);
        prjReqplansdateLabel = (TextView) findViewById(R.id.tv_prjreqplansdateres);
        prjReqplansdateValue = (TextView) findViewById(R.id.tv_prjreqplansdate);
        directorNameLayout = (LinearLayout) findViewById(R.id.ll_prjreqdirectorname);
        prjReqdirectorNameLabel = (TextView) findViewById(R.id.tv_prjreqdirectornameres);
        prjReqdirectorNameValue = (TextView) findViewById(R.id.tv_prjreqdirectorname);
        planeDateLabel  = (TextView) findViewById(R.id.tv_prjreqplanedateres);
        planeDateValue  = (TextView) findViewById(R.id.tv_prjreqplanedate);
        ownerNameLayout = (LinearLayout) findViewById(R.id.ll_prjreqownername);
        ownerNameLabel = (TextView) findViewById(R.id.tv_prjreqownernameres);
        ownerNameValue = (TextView) findViewById(R.id.tv_prjreqownername);
        advisorNameLayout = (LinearLayout) findViewById(R.id.ll_prjreqadvisorname);
        advisorNameLabel = (TextView) findViewById(R.id.tv_prjreqadvisornameres);
        advisorNameValue = (TextView) findViewById(R.id.tv_prjreqadvisorname);
        holderNameLayout = (LinearLayout) findViewById(R.id.ll_prjreqholdername);
        holderNameLabel = (TextView) findViewById(R.id.tv_prjreqholdernameres);
        holderNameValue = (TextView) findViewById(R.id.tv_prjreqholdername);
        proLocalLayout = (LinearLayout) findViewById(R.id.ll_prjreqprolocal);
        proLocalLabel = (TextView) findViewById(R.id.tv_prjreqprolocalres);
        proLocalValue = (TextView) findViewById(R.id.tv_prjreqprolocal);

        isBondLabel = (TextView) findViewById(R.id.tv_prjreqisbondres);
        bondSwitch = (ImageView) findViewById(R.id.iv_prjreqisbond);
        firstUndertakeLabel = (TextView) findViewById(R.id.tv_prjreqfirstundertakeres);
        firstUndertakeSwitch = (ImageView) findViewById(R.id.iv_prjreqfirstundertake);
        priorityLabel = (TextView) findViewById(R.id.tv_prjreqpriorityres);
        priorityValue = (TextView) findViewById(R.id.tv_prjreqpriority);
        ratingLabel = (TextView) findViewById(R.id.tv_prjreqratingres);
        ratingValue = (TextView) findViewById(R.id.tv_prjreqrating);
        riskLevelLabel = (TextView) findViewById(R.id.tv_prjreqrisklevelres);
        riskLevelValue = (TextView) findViewById(R.id.tv_prjreqrisklevel);
        weightLayout = (LinearLayout) findViewById(R.id.ll_prjreqweight);
        weightLabel = (TextView) findViewById(R.id.tv_prjreqweightres);
        weightValue = (TextView) findViewById(R.id.tv_prjreqweight);
        amountLayout = (LinearLayout) findViewById(R.id.ll_prjreqamount);
        prjReqamountLabel = (TextView) findViewById(R.id.tv_prjreqamountres);
        prjReqamountValue = (TextView) findViewById(R.id.tv_prjreqamount);
        costAmountLayout = (LinearLayout) findViewById(R.id.ll_prjreqcostamount);
        prjReqcostamountLabel = (TextView) findViewById(R.id.tv_prjreqcostamountres);
        prjReqcostamountValue = (TextView) findViewById(R.id.tv_prjreqcostamount);
        profitTotalLayout = (LinearLayout) findViewById(R.id.ll_profittotal);
        profitTotalLabel = (TextView) findViewById(R.id.tv_profittotalres);
        profitTotalValue = (TextView) findViewById(R.id.tv_profittotal);
        profitRateLayout = (LinearLayout) findViewById(R.id.ll_profitrate);
        profitRateLabel = (TextView) findViewById(R.id.tv_profitrateres);
        profitRateValue = (TextView) findViewById(R.id.tv_profitrate);
        commentEdit = (EditText) findViewById(R.id.et_comment);
        optionalFieldView = (OptionalFieldView) findViewById(R.id.optionalFieldView);
        prjReqwcadatesidLabel = (TextView)findViewById(R.id.tv_workdateres);
        workDateValue = (TextView)findViewById(R.id.tv_workdate);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
        // The attachment widget is stored on the presenter, so listing, adding and opening
        // attachments all go through presenter.attachLayout.
        presenter.attachLayout = (MoreAttachLayoutUtils) findViewById(R.id.moreAttachLayoutUtils);

        //点击事件
        bindClickListeners();
    }

    /**
     * Order matters here. The button builder must exist before initProjectTemplate adds buttons,
     * and presenter.initData must run before setLabelTexts and initProjectTemplate, which read
     * presenter.type, docId and templateModel.
     */
    @Override
    protected void initDate(Bundle savedInstanceState) {
        buttonBuilder = new ItemRowBuilder(this, bottomLayout);
        // Every bottom-button click goes to bottomButtonListener, which dispatches on the mark id
        // given to addItem.
        buttonBuilder.setItemClickListener(bottomButtonListener);
        // 数据加载
        presenter.initData(getIntent());
        // 多语言设置
        setLabelTexts();
        // 展开
        initProjectTemplate();
    }

    @Override
    protected void initTitle(NavBarLayout layout) {
        // The bar is kept in navBarLayout because setNavHomeIcon and updateNavDoneButton both use
        // it later.
        this.navBarLayout = layout;
        layout.setTitle(R.string.projapproval);
        setNavHomeIcon();
    }

    @Override
    protected void oonReceive(String action, int resultCode, Bundle bundle) {
        // Reloads the request when a project was added from it or when approver selection
        // finished. A transfer ends this request's approval: from a push the page goes back,
        // otherwise refreshApprovalButtons(false) removes it from the queue and moves on.
        if(TextUtils.equals("SETPROJAADDPROJ", action) || TextUtils.equals("SELECTAPPROVEACTIVITY_FINISH", action)) {
            presenter.loadDetail();
        } else if (TransferActivity.ACTION_TRANSFER.equals(action)) {
            if(presenter.fromPush) {
                mqttBackBtn(this);
            } else {
                refreshApprovalButtons(false);
            }
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        // The actions registered here are the ones oonReceive handles, so the two must stay in
        // step.
        intentFilter.addAction("SETPROJAADDPROJ");
        intentFilter.addAction(TransferActivity.ACTION_TRANSFER);
        intentFilter.addAction("SELECTAPPROVEACTIVITY_FINISH");
    }

    /**
     * 返回按钮
     */
    private void setNavHomeIcon() {
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from a push message, the page goes back through mqttBackBtn instead
                // of finishing; onKeyDown and exitPage make the same choice.
                if(presenter.fromPush) {
                    mqttBackBtn(SetprojaDetailActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setproj_detail_layout;
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    /**
     * Fills labels and hints with localized text from ResourceCache. The contract row's label
     * depends on presenter.type, so initData must have run first; fillDetail sets that label again
     * after each load.
     */
    private void setLabelTexts() {
        ResourceCache rc = ResourceCache.getInstance(this);

        custGroupDescLabel.setText(rc.getLabel(R.string.kh_customerzu));
        custNameLabel.setText(rc.getLabel(R.string.customer));
        projTermsLabel.setText(rc.getLabel(R.string.temptype));
        if (TextUtils.equals("1", presenter.type)) {
            contNameLabel.setText(rc.getLabel(R.string.sales_leads));
        } else {
            contNameLabel.setText(rc.getLabel(R.string.contract_detail));
        }
        prjReqDescLabel   .setText(rc.getLabel(R.string.Initiation_ProjectName));
        homeCurLabel      .setText(rc.getLabel(R.string.currency));
        serviceTypeLabel  .setText(rc.getLabel(R.string.bustype));
        prjReqreqdateLabel.setText(rc.getLabel(R.string.setdate));
        prjReqmanagerNameLabel.setText(rc.getLabel(R.string.proj_manager));
        prjReqplansdateLabel.setText(rc.getLabel(R.string.plansdate));
        prjReqdirectorNameLabel.setText(rc.getLabel(R.string.projceo));
        planeDateLabel        .setText(rc.getLabel(R.string.planedate));
        ownerNameLabel        .setText(rc.getLabel(R.string.responsible));
        advisorNameLabel      .setText(rc.getLabel(R.string.PMChange_Advisor));
        holderNameLabel       .setText(rc.getLabel(R.string.PMChange_Holder));
        proLocalLabel         .setText(rc.getLabel(R.string.projaddress));

        isBondLabel        .setText(rc.getLabel(R.string.impproj));
        firstUndertakeLabel.setText(rc.getLabel(R.string.firstcoop));
        priorityLabel      .setText(rc.getLabel(R.string.sc_priority));
        ratingLabel        .setText(rc.getLabel(R.string.impgrade));
        riskLevelLabel     .setText(rc.getLabel(R.string.sc_risk));
        weightLabel        .setText(rc.getLabel(R.string.Initiation_ProductionRate));

        prjReqamountLabel    .setText(rc.getLabel(R.string.revenuetotal));
        prjReqcostamountLabel.setText(rc.getLabel(R.string.costtotal));
        profitTotalLabel      .setText(rc.getLabel(R.string.profittotal));
        profitRateLabel       .setText(rc.getLabel(R.string.gross_profit_rate));

        commentEdit          .setHint(rc.getLabel(R.string.comment));

        prjReqempNameLabel.setText(rc.getLabel(R.string.proposer));
        prjReqorgNameLabel.setText(rc.getLabel(R.string.ProjChange_Entity));
        prjReqwcadatesidLabel.setText(rc.getLabel(R.string.SetProject_WorkDate));

        // Section headers are not kept as fields, so they are looked up here only to set their
        // text.
        TextView tv_mainRes = (TextView) findViewById(R.id.tv_mainres);
        TextView tv_personRes = (TextView) findViewById(R.id.tv_personres);
        TextView tv_dateRes = (TextView) findViewById(R.id.tv_dateres);

        tv_mainRes.setText(rc.getLabel(R.string.Public_Master));
        tv_personRes.setText(rc.getLabel(R.string.Public_ProjectTitle));
        tv_dateRes.setText(rc.getLabel(R.string.Public_EstimatesTitle));
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Routes taps on pickers, date fields, switches, section arrows and the two money rows to
        // onClick. The two EditText fields are typed into directly and have no listener.
        prjReqreqdateValue.setOnClickListener(this);
        prjReqplansdateValue.setOnClickListener(this);
        planeDateValue.setOnClickListener(this);
        serviceTypeValue.setOnClickListener(this);
        prjReqmanagerNameValue.setOnClickListener(this);
        bondSwitch.setOnClickListener(this);
        firstUndertakeSwitch.setOnClickListener(this);
        priorityValue.setOnClickListener(this);
        ratingValue.setOnClickListener(this);
        riskLevelValue.setOnClickListener(this);
        custGroupDescValue.setOnClickListener(this);
        custNameValue.setOnClickListener(this);
        projTermsValue.setOnClickListener(this);
        contNameValue.setOnClickListener(this);
        prjReqdirectorNameValue.setOnClickListener(this);
        ownerNameValue.setOnClickListener(this);
        advisorNameValue.setOnClickListener(this);
        holderNameValue.setOnClickListener(this);
        proLocalValue.setOnClickListener(this);
        prjReqorgNameValue.setOnClickListener(this);
        workDateValue.setOnClickListener(this);
        gMainArrow.setOnClickListener(this);
        hPersonArrow.setOnClickListener(this);
        dateArrow.setOnClickListener(this);
        amountLayout.setOnClickListener(this);
        costAmountLayout.setOnClickListener(this);
    }

    /**
     * 更新可编辑状态
     */
    private void updateEditableState() {
        // Applies presenter.editable to each input; the money rows stay clickable either way.
        // refreshBottomButtons calls this last, after it has set the flag for the request's state.
        prjReqreqdateValue.setEnabled(presenter.editable);
        prjReqplansdateValue.setEnabled(presenter.editable);
        planeDateValue.setEnabled(presenter.editable);
        serviceTypeValue.setEnabled(presenter.editable);
        prjReqmanagerNameValue.setEnabled(presenter.editable);
        bondSwitch.setEnabled(presenter.editable);
        firstUndertakeSwitch.setEnabled(presenter.editable);
        priorityValue.setEnabled(presenter.editable);
        ratingValue.setEnabled(presenter.editable);
        riskLevelValue.setEnabled(presenter.editable);
        custGroupDescValue.setEnabled(presenter.editable);
        custNameValue.setEnabled(presenter.editable);
        projTermsValue.setEnabled(presenter.editable);
        contNameValue.setEnabled(presenter.editable);
        commentEdit.setEnabled(presenter.editable);
        prjReqDescEdit.setEnabled(presenter.editable);
        prjReqdirectorNameValue.setEnabled(presenter.editable);
        ownerNameValue.setEnabled(presenter.editable);
        advisorNameValue.setEnabled(presenter.editable);
        holderNameValue.setEnabled(presenter.editable);
        proLocalValue.setEnabled(presenter.editable);
        prjReqorgNameValue.setEnabled(presenter.editable);
        workDateValue.setEnabled(presenter.editable);
    }

    /**
     * 审批下一步操作
     */
    private void approveNext() {
        // Opens the request at approvalIndex in the queue. The index is not advanced because
        // refreshApprovalButtons has already removed the handled request, so the next one sits at
        // the same index: with [A, B, C] and index 1, handling B leaves [A, C], and index 1 now
        // points at C.
        if (presenter.approvalList == null) {
            return;
        }

        if (presenter.approvalIndex < presenter.approvalList.size()) {
            // A queue entry without a reqid cannot be loaded, so the tap does nothing.
            if (TextUtils.isEmpty(presenter.approvalList.get(presenter.approvalIndex).getReqid())) {
                return;
            }
            presenter.docId = presenter.approvalList.get(presenter.approvalIndex).getReqid();
            presenter.loadDetail();
        }
    }

    @Override
    public void onClick(View v) {
        // Each picker row calls presenter.openSelector with a search sign or lookup key, the
        // current selection and a request code; the picked value comes back in onActivityResult
        // under that code.
        switch (v.getId()) {
            case R.id.tv_custgroupdesc:
                // Customer groups use an empty sign. Their result comes back under
                // custGroupRequestCode, the same code onDataSynEvent uses when it opens
                // SelectCustomerActivity for a TYPE_CUSTOMER_GROUP event.
                presenter.openSelector("", presenter.custGroupCode, presenter.custGroupRequestCode);
                break;
            case R.id.tv_custname:
                // The customer search is narrowed by the chosen customer-group code.
                presenter.openSelector("FIND_SETPROJ_CUSTOMER", presenter.custGroupCode, presenter.customerRequestCode);
                break;
            case R.id.tv_contname:

                // The link row searches sales leads when type is "1" and contracts otherwise, and
                // both searches are narrowed by the chosen template code.
                if (TextUtils.equals("1", presenter.type)) {
                    presenter.openSelector("FIND_SETPROJ_SALE", presenter.projTermsCode, presenter.saleRequestCode);
                } else {
                    presenter.openSelector("FIND_SETPROJ_CONTRACT", presenter.projTermsCode, presenter.contractRequestCode);
                }
                break;
            case R.id.tv_prjreqservicetype:
                presenter.openSelector(presenter.serviceTypeLookup, presenter.serviceType, presenter.serviceTypeRequestCode);
                break;
            case R.id.tv_prjreqmanagername:
                presenter.openSelector("FIND_SETPROJ_PROJMANAGER", presenter.managerId, presenter.managerRequestCode);
                break;
            case R.id.tv_prjreqpriority:
                presenter.openSelector(presenter.priorityLookup, presenter.priority, presenter.priorityRequestCode);
                break;
            case R.id.tv_prjreqrating:
                presenter.openSelector(presenter.ratingLookup, presenter.rating, presenter.ratingRequestCode);
                break;
            case R.id.tv_prjreqrisklevel:
                presenter.openSelector(presenter.riskLevelLookup, presenter.riskLevel, presenter.riskLevelRequestCode);
                break;
            case R.id.tv_projtermsname:
                presenter.openSelector("FIND_SETPROJ_PROJTERMS", presenter.projTermsCode, presenter.projTermsRequestCode);
                break;
            case R.id.tv_prjreqreqdate:
                // The current text is passed so the calendar opens on it. The numbers 1, 2 and 3
                // come back as the request code in onDateSelected and decide which field receives
                // the date.
                String content = prjReqreqdateValue.getText().toString();
                showDatePicker(content, 1);
                break;
            case R.id.tv_prjreqplansdate:
                String content1 = prjReqplansdateValue.getText().toString();
                showDatePicker(content1, 2);
                break;
            case R.id.tv_prjreqplanedate:
                String content2 = planeDateValue.getText().toString();
                showDatePicker(content2, 3);
                break;
            case R.id.tv_prjreqdirectorname:
                presenter.openSelector("FIND_SETPROJ_PRJREQDIRECTOR", presenter.directorId, presenter.directorRequestCode);
                break;
            case R.id.tv_prjreqownername:
                presenter.openSelector("FIND_SETPROJ_PRJREQOWNER", presenter.ownerId, presenter.ownerRequestCode);
                break;
            case R.id.tv_prjreqadvisorname:
                presenter.openSelector("FIND_SETPROJ_PRJREQADVISOR", presenter.advisorId, presenter.advisorRequestCode);
                break;
            case R.id.tv_prjreqholdername:
                presenter.openSelector("FIND_SETPROJ_PRJREQHOLDER", presenter.holderId, presenter.holderRequestCode);
                break;
            case R.id.iv_prjreqisbond:
                // Flips the flag: a value equal to presenter.stateSave becomes "1" and anything
                // else becomes "0". The drawable is updated to match the rule fillDetail uses.
                if(TextUtils.equals(presenter.stateSave, presenter.isBond)) {
                    presenter.isBond = "1";
                    bondSwitch.setBackgroundResource(R.drawable.switchbutton_on);
                } else {
                    presenter.isBond = "0";
                    bondSwitch.setBackgroundResource(R.drawable.switchbutton_off);
                }
                break;
            case R.id.iv_prjreqfirstundertake:
                if(TextUtils.equals(presenter.stateSave, presenter.firstUndertake)) {
                    presenter.firstUndertake = "1";
                    firstUndertakeSwitch.setBackgroundResource(R.drawable.switchbutton_on);
                } else {
                    presenter.firstUndertake = "0";
                    firstUndertakeSwitch.setBackgroundResource(R.drawable.switchbutton_off);
                }
                break;
            case R.id.tv_prjreqprolocal:
                presenter.openSelector(presenter.proLocalLookup, presenter.proLocal, presenter.proLocalRequestCode);
                break;
            case R.id.iv_main:
                // The flag is toggled before the check, so it already holds the new state.
                // Collapsing turns the arrow from 180 to 0 degrees and hides the group; expanding
                // does the reverse.
                mainExpanded = !mainExpanded;
                if (mainExpanded) {
                    AmountUtils.rotateArrow(0f, 180f, gMainArrow);
                    mainGroup.setVisibility(View.VISIBLE);
                } else {
                    AmountUtils.rotateArrow(180f, 0f, gMainArrow);
                    mainGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_person:
                personExpanded = !personExpanded;
                if (personExpanded) {
                    AmountUtils.rotateArrow(0f, 180f, hPersonArrow);
                    personGroup.setVisibility(View.VISIBLE);
                } else {
                    AmountUtils.rotateArrow(180f, 0f, hPersonArrow);
                    personGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_date:
                dateExpanded = !dateExpanded;
                if (dateExpanded) {
                    AmountUtils.rotateArrow(0f, 180f, dateArrow);
                    dateGroup.setVisibility(View.VISIBLE);
                } else {
                    AmountUtils.rotateArrow(180f, 0f, dateArrow);
                    dateGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_orgname:
                // The company search passes the customer id under "contract", "1" or "0" under
                // "projid" depending on whether the request already has a docId, and the current
                // orgCode under "select".
                Intent intent = new Intent(this, FinderActivity.class);
                intent.putExtra("sign", "FIND_ORGNAME_PROJ");
                intent.putExtra("contract", presenter.custId);
                intent.putExtra("projid", !TextUtils.isEmpty(presenter.docId) ? "1" : "0");
                intent.putExtra("company", "");
                intent.putExtra("select", presenter.orgCode);
                startActivityForResult(intent, presenter.orgRequestCode);
                break;
            case R.id.ll_prjreqamount:
                // The estimates open the request's WBS: revenue, or cost by the budget method.
                ActivityProjApprovalWBSMain.launch(this, presenter.docId, "", presenter.reqDesc, ApprovalMode.REVENUE);
                break;
            // A budgetMethod of "0" opens the basic estimate; any other value, including null,
            // opens the standard estimate.
            case R.id.ll_prjreqcostamount:
                ActivityProjApprovalWBSMain.launch(this, presenter.docId, "", presenter.reqDesc,
                        "0".equals(presenter.budgetMethod) ? ApprovalMode.BASIC_ESTIMATE : ApprovalMode.STANDARD_ESTIMATE);
                break;
            case R.id.tv_workdate:
                // Work date is picked from a FinderActivity list rather than the calendar, and its
                // code is kept in presenter.workDateCode.
                Intent intent2 = new Intent(this, FinderActivity.class);
                intent2.putExtra("sign", "FIND_SETPROJECT_DATE");
                intent2.putExtra("select", presenter.workDateCode);
                startActivityForResult(intent2, presenter.workDateRequestCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestId, int resultCode, Intent data) {
        // Applies a picker's result. Most branches return when data is null, as it is for a
        // cancelled picker, then store the picked code on the presenter and show its text.
        // Customer, template, manager and company also set a white background, which clears the
        // red outline validateAndSave draws on missing required fields.
        super.onActivityResult(requestId, resultCode, data);
        if (requestId == presenter.custGroupRequestCode) { // customer group（kh_customerzu）
            if (data == null) {
                return;
            }
            CustomerContactModel bean = (CustomerContactModel) data.getExtras().getSerializable("model");
            // A group without a code is stored as an empty string, so later customer searches
            // receive "" rather than null.
            presenter.custGroupCode = (bean.getCustgroupcode() == null ? "" : bean.getCustgroupcode());
            custGroupDescValue.setText(bean.getDesc());
        }else if (requestId == presenter.customerRequestCode) { // 客户弹框选择
            if (data == null) {
                return;
            }
            BkrecnoticeCustlistModel item = (BkrecnoticeCustlistModel) data.getExtras().getSerializable("data");
            presenter.custId = item.getCustid();
            custNameValue.setText(item.getCustname());
            custNameValue.setBackgroundResource(R.color.White);
        }else if (requestId == presenter.projTermsRequestCode) { // 模板弹框选择
            if (data == null) {
                return;
            }
            SetprojProjtemplatelistModel item = (SetprojProjtemplatelistModel) data.getExtras().getSerializable("data");
            // Choosing a template also overwrites director, owner, advisor and holder with the
            // template's values, replacing any earlier picks for those four roles.
            presenter.projTermsCode = item.getProjtermscode();
            projTermsValue.setText(item.getProjtermsname());
            projTermsValue.setBackgroundResource(R.color.White);
            presenter.directorId = item.getPrjreqdirector();
            prjReqdirectorNameValue.setText(item.getPrjreqdirectorname());
            presenter.ownerId = item.getPrjreqowner();
            ownerNameValue.setText(item.getPrjreqownername());
            presenter.advisorId = item.getPrjreqadvisor();
            advisorNameValue.setText(item.getPrjreqadvisorname());
            presenter.holderId = item.getPrjreqholder();
            holderNameValue.setText(item.getPrjreqholdername());
        }
        else if (requestId == presenter.contractRequestCode) { // 合同弹框选择
            if (data == null) {
                return;
            }
            SetprojContractModel item = (SetprojContractModel) data.getExtras().getSerializable("data");
            // A contract pick sets only contCode and a sales-lead pick only chanceCode; both show
            // their name in the same row.
            presenter.contCode = item.getContcode();
            contNameValue.setText(item.getContname());
        }
        else if (requestId == presenter.saleRequestCode) { // 销售线索弹框选择
            if (data == null) {
                return;
            }
            SetprojSaleModel item = (SetprojSaleModel) data.getExtras().getSerializable("data");
            presenter.chanceCode = item.getChancecode();
            contNameValue.setText(item.getChancename());
        }
        else if (requestId == presenter.serviceTypeRequestCode) { // 业务类型弹框选择
            if (data == null) {
                return;
            }
            LookupModel item = (LookupModel) data.getExtras().getSerializable("model");
            serviceTypeValue.setText(item.getValue());
            presenter.serviceType = item.getKey();
        }
        else if (requestId == presenter.managerRequestCode) {
            if (data == null) {
                return;
            }
            ContractStartMainModel bean = (ContractStartMainModel) data.getExtras().getSerializable("data");
            presenter.managerId = bean.getEmpid();
            prjReqmanagerNameValue.setText(bean.getEmpname());
            prjReqmanagerNameValue.setBackgroundResource(R.color.White);
        }else if (requestId == presenter.priorityRequestCode) { // 优先级弹框选择
            if (data == null) {
                return;
            }
            LookupModel item = (LookupModel) data.getExtras().getSerializable("model");
            priorityValue.setText(item.getValue());
            presenter.priority = item.getKey();
        }else if (requestId == presenter.ratingRequestCode) { // 评级弹框选择
            if (data == null) {
                return;
            }
            LookupModel item = (LookupModel) data.getExtras().getSerializable("model");
            ratingValue.setText(item.getValue());
            presenter.rating = item.getKey();
        }else if (requestId == presenter.riskLevelRequestCode) { // 风险等级弹框选择
            if (data == null) {
                return;
            }
            LookupModel item = (LookupModel) data.getExtras().getSerializable("model");
            riskLevelValue.setText(item.getValue());
            presenter.riskLevel = item.getKey();
        }else if (requestId == InvoiceConstants.BUFFER_SIZE) { // 审核弹框的选人
            // The approver picked in SelectApproveActivity completes a pending action, and a null
            // approver becomes "". In approval mode, where approveMode equals stateSubmit, the
            // action sent is stateApprove; otherwise it is stateApproved.
            if (data == null) {
                return;
            }
            AppgrousModel approver = (AppgrousModel) data.getExtras().getSerializable("approverInfo");
            String approverId = approver.getApprover() == null ? "" : approver.getApprover();
            if (TextUtils.equals(presenter.stateSubmit, presenter.approveMode)) {
                presenter.doAction(presenter.stateApprove, approverId);
            } else {
                presenter.doAction(presenter.stateApproved, approverId);
            }
        }
        else if (requestId == 160) { // 附件
            // Attachment results are handed to presenter.attachLayout as they are, without the
            // null check the other branches make.
            presenter.attachLayout.addAttachFromIntent(data);
        }else if (requestId == presenter.directorRequestCode) { // 项目总监
            if (data == null) {
                return;
            }
            ContractStartMainModel bean = (ContractStartMainModel) data.getExtras().getSerializable("data");
            presenter.directorId = bean.getEmpid();
            prjReqdirectorNameValue.setText(bean.getEmpname());
        }else if (requestId == presenter.ownerRequestCode) { // 负责人
            if (data == null) {
                return;
            }
            ContractStartMainModel bean = (ContractStartMainModel) data.getExtras().getSerializable("data");
            presenter.ownerId = bean.getEmpid();
            ownerNameValue.setText(bean.getEmpname());
        }
        else if (requestId == presenter.advisorRequestCode) { // 顾问
            if (data == null) {
                return;
            }
            ContractStartMainModel bean = (ContractStartMainModel) data.getExtras().getSerializable("data");
            presenter.advisorId = bean.getEmpid();
            advisorNameValue.setText(bean.getEmpname());
        }
        else if (requestId == presenter.holderRequestCode) { // 持有人
            if (data == null) {
                return;
            }
            ContractStartMainModel bean = (ContractStartMainModel) data.getExtras().getSerializable("data");
            presenter.holderId = bean.getEmpid();
            holderNameValue.setText(bean.getEmpname());
        }
        else if (requestId == presenter.proLocalRequestCode) { // 项目执行地点
            if (data == null) {
                return;
            }
            LookupModel item = (LookupModel) data.getExtras().getSerializable("model");
            proLocalValue.setText(item.getValue());
            presenter.proLocal = item.getKey();
        }else if(requestId == OptionalFieldSearchActivity.REQUEST_CODE) {
            // Optional-field search results are passed back to the field view together with their
            // request code.
            optionalFieldView.handleActivityResult(requestId,data);
        }
        // 公司选择
        else if (requestId == presenter.orgRequestCode) {
            if (data == null) {
                return;
            }
            LocationModel orgBean = (LocationModel) data.getExtras().getSerializable("data");
            if (orgBean == null) {
                return;
            }
            // The company is replaced only when the code changes, so picking the same company
            // again leaves the text and background as they were.
            if (!TextUtils.equals(presenter.orgCode, orgBean.getOrgcode())) {
                presenter.orgCode = orgBean.getOrgcode();
                prjReqorgNameValue.setText(orgBean.getOrgname());
                prjReqorgNameValue.setBackgroundResource(R.color.white);
            }
        }
        else if (requestId == presenter.workDateRequestCode) {
            if (data == null) {
                return;
            }
            LookupModel item = (LookupModel) data.getExtras().getSerializable("data");
            if (item == null) {
                return;
            }
            // Like the company, the work date changes only when a different code is picked.
            if (!TextUtils.equals(presenter.workDateCode, item.getCode())) {
                presenter.workDateCode = item.getCode();
                workDateValue.setText(item.getValue());
            }
        }
    }

    private void showDatePicker(String value, int type) {
        // Converts the shown text back to stored form with presenter.dateFormat and preselects it.
        // The type given here comes back as the request code in onDateSelected.
        String defaultDate = DateFormatter.toStorageDate(this,
                value, presenter.dateFormat);
        CalendarDialog datePickerDialog = new CalendarDialog(this, this, type, false);
        datePickerDialog.selectDay(defaultDate);
        datePickerDialog.show();
    }

    /**
     * 加载可选字段
     */
    private void loadOptionalFields() {
        // Requests the optional-field definitions for the current template code, sending "" when
        // no template is chosen.
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/comm/optfieldlist",
                "key", presenter.projTermsCode == null ? "" : presenter.projTermsCode, "type", "39");

        // Code "2" counts as success. Entries in datas become editable fields, and an empty datas
        // array leaves the view's visibility unchanged. Entries in otherdatas go to setOtherDatas,
        // which receives an empty list when that array is empty. org.json's getJSONArray throws
        // when a key is missing, and the catch swallows that, so a reply without datas or
        // otherdatas stops at that point.
        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object result) {
                try {
                    JSONObject jObj = (JSONObject) result;
                    String ResultCode = jObj.getString("code");
                    if ("2".equals(ResultCode)) {
                        List<OptionalfieldsModel> fieldsModels = new ArrayList<>();
                        JSONArray jsonArray = jObj.getJSONArray("datas");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<OptionalfieldsModel> fieldsModelList = new ArrayList<>(JSON.parseArray(jsonArray.toString(), OptionalfieldsModel.class));
                            if (fieldsModelList.size() == 0) {
                                optionalFieldView.setVisibility(View.GONE);
                            } else {
                                optionalFieldView.setVisibility(View.VISIBLE);
                                optionalFieldView.setFields(fieldsModelList, true);
                            }
                        }

                        JSONArray otherArray = jObj.getJSONArray("otherdatas");
                        if (otherArray != null && otherArray.length() > 0) {
                            fieldsModels.addAll(new ArrayList<>(JSON.parseArray(otherArray.toString(), OptionalfieldsModel.class)));
                        }

                        optionalFieldView.setOtherDatas(fieldsModels);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onHaiSuccessOther(Object result) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SetprojaDataEvent eventBus) {
        if (eventBus == null) {
            return;
        }
        String type = eventBus.getType();
        if (TextUtils.equals(SetprojaDataEvent.TYPE_DETAIL, type)) {
            List<SetprojaDetailModel> detailModels = (List<SetprojaDetailModel>) eventBus.getData();
            if (detailModels != null && detailModels.size() > 0) {
                SetprojaDetailModel DetailModel = detailModels.get(0);
                fillDetail(DetailModel);
            }
        }
        else if (TextUtils.equals(SetprojaDataEvent.TYPE_CUSTOMER_GROUP, type)) {
            List<CustomerContactModel> list = (List<CustomerContactModel>) eventBus.getData();
            // A null customer-group list becomes an empty one, so the picker still opens. Each
            // entry's desc is set from its group description, because that is the text
            // onActivityResult shows after the pick.
            if(list == null) {
                list = new ArrayList<>();
            }
            for (CustomerContactModel bean : list) {
                bean.setDesc(bean.getCustgroupdesc());
            }
            Intent intent = new Intent(this, SelectCustomerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) list);
            bundle.putInt("customer_sign", 6);
            intent.putExtras(bundle);
            startActivityForResult(intent, presenter.custGroupRequestCode);
        }
        else if (TextUtils.equals(SetprojaDataEvent.TYPE_APPROVAL_LIST, type)) { // 审批集合
            List<ModelProjApprovalMain> list = (List<ModelProjApprovalMain>) eventBus.getData();
            // The received page is appended to approvalList. The bar is replaced with the single
            // approve-next button (mark 7) only when an entry at approvalIndex exists and has a
            // reqid.
            presenter.approvalList.addAll(list);
            if (presenter.approvalIndex >= presenter.approvalList.size()) {
                return;
            }
            if (TextUtils.isEmpty(presenter.approvalList.get(presenter.approvalIndex).getReqid())) {
                return;
            }
            bottomLayout.removeAllViews();
            buttonBuilder.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
        }
        else if (TextUtils.equals(SetprojaDataEvent.TYPE_FINISH, type)) {
            // A finish event closes the page only when it was opened from a push message.
            if(presenter.fromPush) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back through mqttBackBtn when the page was opened from a push message
        // and finishes it otherwise; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter.fromPush) {
                mqttBackBtn(this);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 100, a first result of 0, which is PackageManager.PERMISSION_GRANTED,
        // opens the attachment picker. A denied storage permission shows a toast instead.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                presenter.attachLayout.openAttach(this);
            } else if (permissions != null && permissions.length > 0
                    && (permissions[0] == null ? "" : permissions[0]).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(this,
                        ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(String returnType, String successType, Object result) {
        // Only successType "3" is handled: the first item's reqid becomes the docId and the
        // request is reloaded. Any other failure is ignored here.
        if (TextUtils.equals("3", successType)) {
            List list = ((DataModel) result).getDatas();
            presenter.docId = ((LoanDocListModel) list.get(0)).getReqid();
            presenter.loadDetail();
        }
    }

    @Override
    public void onSuccess(String returnType, Object result) {
        // Dispatches presenter results by returnType: "0" follows delete, submit, approve and
        // similar actions, "2" carries approver groups to choose from, and "6" is split between
        // the save action and any other action.
        if (TextUtils.equals("0", returnType)) { // 暂存，提交
            // Deleting from the detail page leaves it: listeners are notified through exitPage,
            // then the page finishes.
            if (presenter.stateDelete.equals(presenter.action)) { // 删除
                // 详情页删除完毕之后，需要返回上一页
                exitPage();
                finish();
            } else if (presenter.stateSubmit.equals(presenter.action)
                    || presenter.stateApproved.equals(presenter.action)
                    || presenter.stateCancel.equals(presenter.action)) {
                // An approved action on a request that has no docId yet takes the new docid from
                // the first returned item before reloading, so loadDetail has an id to fetch.
                if (presenter.stateApproved.equals(presenter.action) && TextUtils.isEmpty(presenter.docId)) {
                    List list = ((DataModel) result).getDatas();
                    presenter.docId = ((LoanDocListModel) list.get(0)).getDocid();
                }
                // 列表界面需要刷新
                exitPage();
                presenter.loadDetail();
            }
            // 审批：审核，驳回
            else if (presenter.stateApprove.equals(presenter.action) || presenter.stateReject.equals(presenter.action)) {
                // The approval comment is cleared so it is not sent with the next request. From a
                // push the page goes back; otherwise the handled request is removed from the queue
                // and the SETPROJADETAILACTIVITY broadcast tells listeners to refresh.
                presenter.approveComment = "";
                if (presenter.fromPush) {
                    mqttBackBtn(this);
                } else {
                    refreshApprovalButtons(false);
                    mySendBroadcast("SETPROJADETAILACTIVITY", 0, null);
                }
            }

        } else if (TextUtils.equals("2", returnType)) { // 审核弹框
            // An empty list opens nothing. Outside approval mode the docId is taken from the
            // approval info. The approver groups go to SelectApproveActivity, whose choice returns
            // under InvoiceConstants.BUFFER_SIZE to the approver branch of onActivityResult.
            List list = ((DataModel) result).getDatas();
            if (list != null && list.size() > 0) {
                if(!TextUtils.equals(presenter.stateSubmit, presenter.approveMode)) {
                    presenter.docId = ((ApproveInfo) list.get(0)).getDocid();
                }
                ArrayList<AppgrousModel> approveList = ((ApproveInfo) list.get(0)).getAppgroups();
                Intent intent = new Intent(this, SelectApproveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", approveList);
                intent.putExtras(bundle);
                startActivityForResult(intent, InvoiceConstants.BUFFER_SIZE);
            }
        }else if (TextUtils.equals("6", returnType)) {
            // A save keeps the page open: listeners are notified, the saved request's reqid
            // becomes the docId and the detail is reloaded, which turns a new request into an
            // existing one. Any other action under this type notifies listeners and closes the
            // page.
            if (presenter.stateSave.equals(presenter.action)) {
                exitPage();
                List list = ((DataModel) result).getDatas();
                presenter.docId = ((LoanDocListModel) list.get(0)).getReqid();
                presenter.loadDetail();
            } else {
                exitPage();
                finish();
            }
        }
    }

    @Override
    public void onDateSelected(String startDate, String endDate, int requestCode) {
        // Request code 1 sets the application date from startDate; codes 2 and 3 set the plan
        // start and end dates from endDate. Each value is converted to display form with
        // presenter.dateFormat.
        if(requestCode == 1) {
            String datestr =DateFormatter.toDisplayDate(this, startDate,presenter.dateFormat);
            prjReqreqdateValue.setText(datestr);
        } else if(requestCode == 2) {
            String datestr =DateFormatter.toDisplayDate(this, endDate,presenter.dateFormat);
            prjReqplansdateValue.setText(datestr);
        } else if(requestCode == 3) {
            String datestr =DateFormatter.toDisplayDate(this, endDate,presenter.dateFormat);
            planeDateValue.setText(datestr);
        }
    }

    public static void start(Context context, SetprojProjtemplatelistModel model, String docid,String type) {
        // Starts the page with the template model under "data", the request id under "docid" and
        // the link type under "type"; presenter.initData receives this intent in initDate.
        Intent intent = new Intent(context, SetprojaDetailActivity.class);
        intent.putExtra("data", model);
        intent.putExtra("docid", docid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void fillDetail(SetprojaDetailModel DetailModel) {
        // Renders a loaded request. presenter.setDetail runs first so the presenter's keys, flags
        // and states are current, because the lookup rows and switches below read those presenter
        // fields, while names, dates and amounts come straight from the model.
        presenter.setDetail(DetailModel);
        prjReqempNameValue.setText(DetailModel.getEmpname());
        prjReqorgNameValue.setText(DetailModel.getOrgname());
        custGroupDescValue.setText(DetailModel.getCustgroupdesc());
        custNameValue.setText(DetailModel.getCustname());
        projTermsValue.setText(DetailModel.getProjtermsname());
        workDateValue.setText(DetailModel.getWorkcadesc());
        if (TextUtils.equals("1", presenter.type)) {
            contNameLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.sales_leads));
            contNameValue.setText(DetailModel.getChanceame());
        } else {
            contNameLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.contract_detail));
            contNameValue.setText(DetailModel.getContname());
        }
        prjReqDescEdit.setText(DetailModel.getPrjreqdesc());
        homeCurValue.setText(DetailModel.getPrjreqhomecur());
        serviceTypeValue.setText(LookupCache.getLookupValue(this, presenter.serviceTypeLookup, presenter.serviceType));
        prjReqreqdateValue.setText(DateFormatter.toDisplayDate(this, DetailModel.getPrjreqreqdate(), presenter.dateFormat));
        prjReqmanagerNameValue.setText(DetailModel.getPrjreqmanagername());
        prjReqplansdateValue.setText(DateFormatter.toDisplayDate(this, DetailModel.getPrjreqplansdate(), presenter.dateFormat));
        planeDateValue.setText(DateFormatter.toDisplayDate(this, DetailModel.getPrjreqplanedate(), presenter.dateFormat));
        ownerNameValue.setText(DetailModel.getPrjreqownername());
        prjReqdirectorNameValue.setText(DetailModel.getPrjreqdirectorname());
        advisorNameValue.setText(DetailModel.getPrjreqadvisorname());
        holderNameValue.setText(DetailModel.getPrjreqholdername());
        // Unlike the other lookups, the location is resolved from the model's own value rather
        // than from presenter.proLocal.
        proLocalValue.setText(LookupCache.getLookupValue(this, presenter.proLocalLookup, DetailModel.getPrjreqprolocal()));
        priorityValue.setText(LookupCache.getLookupValue(this, presenter.priorityLookup, presenter.priority));
        ratingValue.setText(LookupCache.getLookupValue(this, presenter.ratingLookup, presenter.rating));
        riskLevelValue.setText(LookupCache.getLookupValue(this, presenter.riskLevelLookup, presenter.riskLevel));
        weightValue.setText(DetailModel.getPrjreqweight());
        prjReqamountValue.setText(DetailModel.getPrjreqamount());
        prjReqcostamountValue.setText(DetailModel.getPrjreqcostamount());
        profitTotalValue.setText(DetailModel.getProfittotal());
        profitRateValue.setText(DetailModel.getProfitrate());
        commentEdit.setText(DetailModel.getPrjreqnote());
        if(TextUtils.equals(presenter.stateSave, presenter.firstUndertake)) {
            firstUndertakeSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        } else {
            firstUndertakeSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        }
        if(TextUtils.equals(presenter.stateSave, presenter.isBond)) {
            bondSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        } else {
            bondSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        }
        // refreshBottomButtons sets presenter.editable from the request state, so it must run
        // before the attachment mode and the optional fields below read that flag.
        refreshBottomButtons(presenter.proclassState, presenter.docState);

        if(presenter.editable) {
            presenter.attachLayout.setAttachList("0", DetailModel.getAttach());
        } else {
            presenter.attachLayout.setAttachList("1", DetailModel.getAttach());
        }
        // refreshBottomButtons has already toggled these rows through setDetailVisibility, and
        // this block decides them again. When showAmount equals stateSubmit all four money rows
        // show; otherwise only the cost row shows, so the cost estimate stays reachable.
        if (TextUtils.equals(presenter.stateSubmit, presenter.showAmount)) {
            amountLayout.setVisibility(View.VISIBLE);
            costAmountLayout.setVisibility(View.VISIBLE);
            profitTotalLayout.setVisibility(View.VISIBLE);
            profitRateLayout.setVisibility(View.VISIBLE);
        } else {
            costAmountLayout.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.GONE);
            profitTotalLayout.setVisibility(View.GONE);
            profitRateLayout.setVisibility(View.GONE);
        }

        // Optional fields are shown only when the detail carries some, and they are editable only
        // when the page is.
        if(DetailModel.getOptionalfields() == null || DetailModel.getOptionalfields().size() == 0) {
            optionalFieldView.setVisibility(View.GONE);
        } else {
            optionalFieldView.setVisibility(View.VISIBLE);
            optionalFieldView.setFields(DetailModel.getOptionalfields(), presenter.editable);
            optionalFieldView.setOtherDatas(DetailModel.getOtherdatas());
        }
    }

    /**
     * 底部按钮
     */
    public ItemRowBuilder.ItemClickListener bottomButtonListener = new ItemRowBuilder.ItemClickListener() {
        @Override
        public void onItemClick(View v) {
            // Each button's tag is a SpinnerPopTypeBean whose mark id is the second argument given
            // to addItem: 28 save, 1 submit, 2 delete, 4 withdraw, 10 cancel, 5 approve, 6 reject,
            // 7 next, 8 transfer and 14 add project.
            SpinnerPopTypeBean bean = (SpinnerPopTypeBean) v.getTag();
            switch (bean.getMarkId()) {
                case 1: // 提交
                    // Submit and save run the same validation and differ only in the state handed
                    // to saveDocument.
                    validateAndSave(presenter.stateSubmit);
                    break;
                case 2:
                    // 删除
                    DialogHelper.getInstance().showConfirmDialog(
                            SetprojaDetailActivity.this,
                            ResourceCache.getInstance(SetprojaDetailActivity.this).getLabel(R.string.overtime_delete_doc), R.string.Message, 0, 0, null,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    presenter.doAction(presenter.stateDelete, "");
                                }
                            }, false);
                    break;
                case 4: // 取消提交
                    // Withdrawing sends stateSubmit as the action; onSuccess handles it
                    // together with the approved and cancel outcomes.
                    presenter.doAction(presenter.stateSubmit, "");
                    break;
                //作废
                case 10:
                    DialogHelper.getInstance().showConfirmDialog(
                            SetprojaDetailActivity.this,
                            ResourceCache.getInstance(SetprojaDetailActivity.this).getLabel(R.string.surecanceldoc), R.string.Message, 0, 0, null,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    presenter.doAction(presenter.stateCancel, "");
                                }
                            }, false);
                    break;
                case 5: // 审核
                    // Approval keeps the typed comment on presenter.approveComment and sends an
                    // empty second argument, whereas reject passes its text as that argument.
                    // onSuccess clears approveComment afterwards.
                    DialogHelper.getInstance().showCommentDialog(SetprojaDetailActivity.this,null, null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.approveComment = DialogHelper.getInstance().getInputText() == null ? "" : DialogHelper.getInstance().getInputText();
                            presenter.doAction(presenter.stateApprove, "");
                            DialogHelper.getInstance().dismissContentDialog();
                        }
                    }, false, true);

                    break;
                case 6: // 驳回
                    DialogHelper.getInstance().showCommentDialog(SetprojaDetailActivity.this,null, null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String reason = DialogHelper.getInstance().getInputText() == null ? "" : DialogHelper.getInstance().getInputText();
                            presenter.doAction(presenter.stateReject, reason);
                            DialogHelper.getInstance().dismissContentDialog();
                        }
                    }, false, true);
                    break;
                case 7:
                    approveNext();
                    break;
                case 8:
                    // Transfer hands the current approveState to the name chooser.
                    TransferChooseNameActivity.start(SetprojaDetailActivity.this, presenter.approveState, "");
                    break;
                case 14: // 转立项
                    try {
                        // A date that fails to convert falls back to presenter.getDefaultDate
                        // instead of stopping, so adding a project does not block on a bad date
                        // field.
                        presenter.planStartDate = DateFormatter.toStorageDate(SetprojaDetailActivity.this,
                                prjReqplansdateValue.getText().toString(), presenter.dateFormat);
                    }catch (Exception ex){
                        presenter.planStartDate = presenter.getDefaultDate();
                    }
                    try {
                        presenter.planEndDate = DateFormatter.toStorageDate(SetprojaDetailActivity.this,
                                planeDateValue.getText().toString(), presenter.dateFormat);
                    }catch (Exception ex){
                        presenter.planEndDate = presenter.getDefaultDate();
                    }
                    try {
                        presenter.reqDate = DateFormatter.toStorageDate(SetprojaDetailActivity.this,
                                prjReqreqdateValue.getText().toString(), presenter.dateFormat);
                    }catch (Exception ex){
                        presenter.reqDate = presenter.getDefaultDate();
                    }
                    // The list is positional: description, plan start, plan end, application date,
                    // project code, docId, template code, contract info and sales-lead info, in
                    // that order.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(prjReqDescEdit.getText().toString()); //申请描述
                    list.add(presenter.planStartDate); //计划开始日期
                    list.add(presenter.planEndDate); //计划结束日期
                    list.add(presenter.reqDate); //申请日期
                    list.add(presenter.projCode);
                    list.add(presenter.docId);
                    list.add(presenter.projTermsCode);
                    list.add(presenter.contractInfo);
                    list.add(presenter.chanceInfo);
                    SetprojaAddproj.start(SetprojaDetailActivity.this,list);
                    break;
                case 28: // 暂存
                    validateAndSave(presenter.stateSave);
                    break;
                default:
                    break;
            }
        }
    };
    private Handler trailHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Receives the trail request's result. Messages are ignored once the activity is
            // finishing; code 1029 shows the error and code 1028 shows the returned option list.
            if (isFinishing()) {
                return;
            }
            switch(message.what) {
                case 1029:
                    showErrorMessage(message);
                    break;
                // 请求成功，显示选项菜单
                case 1028:
                    Object object = message.obj;
                    if (object != null) {
                        List optionList = (List) object;
                        DialogHelper.getInstance().showApproveTrail(optionList, SetprojaDetailActivity.this);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void refreshApprovalButtons(boolean showApproveButtons) {
        // Rebuilds the bar for the approval queue. With true it shows approve and reject, plus
        // transfer unless transferState equals stateSave, and makes the page read-only; if
        // approveState equals stateSave the bar is hidden instead. With false the current request
        // is removed, and the page then moves to the next pending one, loads another page, or
        // closes.
        bottomLayout.removeAllViews();
        bottomLayout.setVisibility(View.VISIBLE);
        if(showApproveButtons) {
            presenter.editable = false;
            if(!TextUtils.equals(presenter.stateSave, presenter.approveState)) {
                buttonBuilder.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
                buttonBuilder.addItem(R.string.to_Reject, 6, 0, R.color.White, 0);
                if (!TextUtils.equals(presenter.stateSave, presenter.transferState)) {
                    buttonBuilder.addItem(R.string.transfer, 8, 0, R.color.White, 0);
                }
            }else{
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            // Without a queue there is nothing to move to, so listeners receive
            // APPROVEDETAIL_FINISH and the page closes.
            if (presenter.approvalList == null) {
                mySendBroadcast("APPROVEDETAIL_FINISH", 0, null);
                finish();
                return;
            }
            // 移除当前单据
            int size = presenter.approvalList.size();
            // Removes the handled request and lowers the total. For example, with size 3, total 5
            // and index 2, removal gives size 2 and total 4; index 2 is then past the end and 2 <
            // 4, so loadedCount becomes 2 and another page is requested. With total 3 instead, the
            // total drops to 2, nothing is left to load, and the page finishes.
            if (size > presenter.approvalIndex) {
                presenter.approvalList.remove(presenter.approvalIndex);
                presenter.approvalTotal--;
            }
            // When the index runs past the loaded entries but more are expected, the next page is
            // requested, and the approve-next button is added once a TYPE_APPROVAL_LIST event
            // arrives in onDataSynEvent.
            if (presenter.approvalIndex >= presenter.approvalList.size()) { // 需要加载下一页
                if(presenter.approvalList.size() < presenter.approvalTotal) {
                    presenter.loadedCount = presenter.approvalList.size();
                    presenter.loadMoreApprovals();
                    return;
                }
            }
            if (presenter.approvalIndex >= presenter.approvalList.size() && presenter.approvalList.size() >= presenter.approvalTotal) { // 已没有待审批单据
                finish();
                return;
            }
            // Otherwise the next request is already loaded, and only the approve-next button is
            // shown.
            if (presenter.approvalIndex < presenter.approvalList.size()) { // 有下一条
                buttonBuilder.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
            }
        }
    }

    /**
     * 刷新底部按钮
     */
    private void refreshBottomButtons(String proclassSta, String docState) {
        // Chooses buttons and editability from the request state. Approval mode (approveMode
        // equals stateSubmit) shows the detail rows and defers to refreshApprovalButtons(true).
        // Otherwise the detail rows are hidden and proclassSta decides: save, cancelled or
        // rejected give an editable form with save, submit and delete; submitted allows only
        // withdrawal; approved allows cancelling and, when canAddProject equals stateSubmit,
        // adding a project; awaiting approval and "101" hide the bar. A state matching none of
        // these leaves editable unchanged.
        bottomLayout.removeAllViews();
        bottomLayout.setVisibility(View.VISIBLE);

        if(TextUtils.equals(presenter.stateSubmit, presenter.approveMode)) {
            setDetailVisibility(View.VISIBLE);
            refreshApprovalButtons(true);
        } else{
            setDetailVisibility(View.GONE);
            if(TextUtils.equals(presenter.stateSave, proclassSta)
                    || TextUtils.equals(presenter.stateCancel, proclassSta)
                    || TextUtils.equals(presenter.stateReject, proclassSta)){
                buttonBuilder.addItem(R.string.save, 28, 0, R.color.White, 0);
                buttonBuilder.addItem(R.string.submit, 1, 0, R.color.White, 0);
                buttonBuilder.addItem(R.string.delete, 2, 0, R.color.White, 0);
                presenter.editable = true;
            }else if (TextUtils.equals(presenter.stateSubmit, proclassSta)) {
                buttonBuilder.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
                presenter.editable = false;
            }else if (TextUtils.equals(presenter.stateApproved, proclassSta)) {
                buttonBuilder.addItem(R.string.cancel, 10, 0, R.color.White, 0);
                if(TextUtils.equals(presenter.stateSubmit,presenter.canAddProject)){
                    buttonBuilder.addItem(R.string.Initiation_AddProject, 14, 0, R.color.White, 0);
                }
                presenter.editable = false;
            }
            else if (TextUtils.equals(presenter.stateApprove, proclassSta)) { // 待审核
                bottomLayout.setVisibility(View.GONE);

                presenter.editable = false;
            }
            else if("101".equals(proclassSta)){
                bottomLayout.setVisibility(View.GONE);

                presenter.editable = false;
            }

        }
        // These run after editable is set, so the inputs and the trail button reflect the new
        // state; docState is used only for the trail button.
        updateNavDoneButton(docState);
        updateEditableState();
    }

    /**
     * 校验并保存
     */
    private void validateAndSave(String proclassSta) {
        // Checks the required fields, outlines each missing one in red, and saves only when all
        // pass. Every check runs even after a failure, so the user sees all problems at once: an
        // empty description and no manager outline both fields and nothing is sent.
        EditTextBackgroundUtil util = new EditTextBackgroundUtil();
        // Only the description is reset here; picker rows lose their red outline when
        // onActivityResult sets them white after a new pick.
        util.resetBackground(prjReqDescEdit, 0);
        boolean flag = true;

        // reqDesc is stored on the presenter before the check, and it is also the value the money
        // rows pass to the WBS screen.
        presenter.reqDesc = prjReqDescEdit.getText().toString();
        if (TextUtils.isEmpty(presenter.reqDesc)) {
            prjReqDescEdit.setBackgroundResource(R.drawable.read_stroke);
            flag = false;
        }
        // 客户
        if (TextUtils.isEmpty(presenter.custId)) {
            custNameValue.setBackgroundResource(R.drawable.read_stroke);
            flag = false;
        }
        // 公司
        if (TextUtils.isEmpty(presenter.orgCode)) {
            prjReqorgNameValue.setBackgroundResource(R.drawable.read_stroke);
            flag = false;
        }
        // 模板
        if (TextUtils.isEmpty(presenter.projTermsCode)) {
            projTermsValue.setBackgroundResource(R.drawable.read_stroke);
            flag = false;
        }
        // 申请日期
        try {
            // A date that toStorageDate cannot convert throws, and the field is outlined as
            // invalid. A converted value is stored on the presenter for saveDocument; the two plan
            // dates below follow the same pattern.
            presenter.reqDate = DateFormatter.toStorageDate(this,
                    prjReqreqdateValue.getText().toString(), presenter.dateFormat);
        }catch (Exception ex){
            prjReqreqdateValue.setBackgroundResource(R.drawable.read_stroke);
            flag = false;
        }

        // 计划开始日期
        try {
            presenter.planStartDate = DateFormatter.toStorageDate(this,
                    prjReqplansdateValue.getText().toString(), presenter.dateFormat);
        }catch (Exception ex){
            prjReqplansdateValue.setBackgroundResource(R.drawable.read_stroke);
            flag = false;
        }
        // 计划结束日期
        try {
            presenter.planEndDate = DateFormatter.toStorageDate(this,
                    planeDateValue.getText().toString(), presenter.dateFormat);
        }catch (Exception ex){
            planeDateValue.setBackgroundResource(R.drawable.read_stroke);
            flag = false;
        }
        // 项目经理
        if (TextUtils.isEmpty(presenter.managerId)) {
            prjReqmanagerNameValue.setBackgroundResource(R.drawable.read_stroke);
            flag = false;
        }

        // 自定义字段
        if (!optionalFieldView.checkRequired()) {
            // Optional fields are checked by the field view itself, and a failure there also
            // blocks the save.
            flag = false;
        }
        if (!flag) {
            return;
        }
        // The comment box text becomes the request note only after a successful check, and the
        // optional fields' data goes with the state to saveDocument.
        presenter.note = commentEdit.getText().toString();

        presenter.saveDocument(proclassSta, optionalFieldView.getServiceData());
    }

    /**
     * 更新Nav中的Done按钮
     */
    private void updateNavDoneButton(String docState) {
        // A document still in the saved state has no trail, so the done button is removed. Any
        // other state shows a trail button that asks kaipiaoConfig for this docId's trail and
        // reports to trailHandler.
        if (TextUtils.equals(presenter.stateSave, docState)) { // 暂存状态不显示trail
            navBarLayout.setDoneTextView(0, null);
        } else {
            navBarLayout.setDoneTextView(R.string.trail_title,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // kaipiaoConfig is used through its BaseParseData type, whose
                            // requestTrailData does the fetch.
                            BaseParseData config = kaipiaoConfig;
                            config.requestTrailData(trailHandler, presenter.docId, SetprojaDetailActivity.this);
                        }
                    });
        }
    }

    /**
     * trail 时：显示数据请求出错
     *
     */
    public void showErrorMessage(Message msg) {
        try {
            // Shows the trail error text from a FailureMsgBean in msg.obj. Any exception, such as
            // a null or differently typed obj, is swallowed and no dialog appears.
            FailureMsgBean failureMsgBean = (FailureMsgBean) msg.obj;
            String desc = failureMsgBean.getDesc();
            DialogHelper.getInstance().showNumberedMessage(this, R.string.error,
                    desc, R.string.ok, null, false);
        } catch (Exception e) {

        }
    }

    /**
     * 全部展开，全部隐藏
     * @param visibility
     */
    private void setDetailVisibility(int visibility) {
        // Shows or hides the seven rows that apply only to a loaded request. fillDetail may
        // afterwards change the four money rows again based on showAmount.
        prjReqempNameLayout.setVisibility(visibility);
        homeCurLayout.setVisibility(visibility);
        weightLayout.setVisibility(visibility);
        amountLayout.setVisibility(visibility);
        costAmountLayout.setVisibility(visibility);
        profitTotalLayout.setVisibility(visibility);
        profitRateLayout.setVisibility(visibility);
    }
}
